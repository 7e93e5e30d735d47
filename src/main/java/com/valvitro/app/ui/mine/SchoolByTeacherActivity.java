/*
 * Shows and edits a teacher's school record: province, city, school, school category, teaching
 * role, and a list of certificates. On creation it loads the saved record and fills the views and
 * the certificate adapter. Tapping a row fetches choices and opens DataListActivity with a numeric
 * tag; the pick comes back as a DataTypeEvent carrying that tag, which updates the text and the id
 * fields. Those ids gate the city and school lookups. Saving sends the displayed names. The
 * add-certificate button picks or shoots an image, copies it, and hands the copy to
 * EditCertificateActivity, and a SchoolEvent reloads the record.
 */
package com.valvitro.app.ui.mine;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.adapter.CertificateAdapter;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.api.MineServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.event.DataTypeEvent;
import com.valvitro.app.event.SchoolEvent;
import com.valvitro.app.modle.account.DataEntity;
import com.valvitro.app.modle.account.DataRequest;
import com.valvitro.app.modle.school.CertificateRequest;
import com.valvitro.app.modle.school.CourseDataResponse;
import com.valvitro.app.modle.school.SchoolByStudentsRequest;
import com.valvitro.app.modle.school.SchoolByTeacherRequest;
import com.valvitro.app.ui.account.DataListActivity;
import com.valvitro.app.utils.FileUtil;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.PhotoUtils;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.widget.UpLoadFileDialog;
import com.zhy.android.percent.support.PercentLinearLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*老师个人中心 学校信息*/
public class SchoolByTeacherActivity extends BaseStudyActivity {
    /**
     * The camera and picker request codes; onActivityResult and resultByCode use them to tell
     * which source the image came from.
     */
    private static final int CAMERA_CODE = 1001;
    private static final int PHOTO_CODE = 1003;
    /**
     * Set to the typed name when the custom-school dialog is used and cleared for a normal save,
     * so the retry in showErrorDetails resends the same choice.
     */
    private String mSchoolName;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;

    ApiServer mServer;
    MineServer mMineServer;
    @Bind(R.id.tv_province)
    TextView mTvProvince;
    @Bind(R.id.layout_province)
    PercentLinearLayout mLayoutProvince;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.layout_city)
    PercentLinearLayout mLayoutCity;
    @Bind(R.id.tv_category)
    TextView mTvCategory;
    @Bind(R.id.layout_category)
    PercentLinearLayout mLayoutCategory;
    @Bind(R.id.tv_school)
    TextView mTvSchool;
    @Bind(R.id.layout_specialty)
    PercentLinearLayout mLayoutSpecialty;
    @Bind(R.id.tv_teach_type)
    TextView mTvTeachType;
    @Bind(R.id.layout_teachtype)
    PercentLinearLayout mLayoutTeachtype;
    @Bind(R.id.school_recy)
    RecyclerView mSchoolRecy;
    @Bind(R.id.btn_add_certificate)
    Button mBtnAddCertificate;
    private CertificateAdapter mCertificateAdapter;
    /**
     * The list is shared with mCertificateAdapter and is always refilled in place, so the adapter
     * keeps seeing the same instance.
     */
    private List<CertificateRequest> mList = new ArrayList<>();
    /**
     * The school, city and province ids are set from loaded data or from picks. A value of 0
     * (never set) or -1 (cleared because a parent pick changed) counts as "not chosen" in getCity
     * and getSchool.
     */
    private int mSchoolCode;
    private int mCityCode;
    private int mProvinceCode;
    /**
     * The MediaStore row created before launching the camera. It is read back in resultByCode, or
     * deleted if the capture is cancelled.
     */
    private Uri mCameraUri;//相机调取URI
    private String mImagePath;
    /**
     * Caches the course data so the category and teaching-role rows fetch it once and reuse it
     * after that.
     */
    private CourseDataResponse mDataResponse;
    /**
     * The adapter reports item actions by position in mList. Edit passes that certificate to
     * EditCertificateActivity; delete sends it to the server.
     */
    private CertificateAdapter.CertificateListener mListener=new CertificateAdapter.CertificateListener() {
        @Override
        public void edit(int position) {
            Intent intent = new Intent(SchoolByTeacherActivity.this, EditCertificateActivity.class);
            intent.putExtra("bundle_info_certificate", mList.get(position));
            startActivity(intent);
        }

        @Override
        public void delete(int position) {
            deleteCertificate(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getSchoolByTeacher runs before the adapter exists. This is fine because its result is
        // delivered through the main-thread scheduler, which runs only after onCreate has returned
        // and mCertificateAdapter has been set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_teacher);
        ButterKnife.bind(this);
        // Registration lets the pick screens and other screens reach the two onEventMainThread
        // handlers; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mServer = createApi(ApiServer.class);
        mMineServer = createApi(MineServer.class);
        mContentTitle.setText(R.string.school_information);
        setSupportActionBar(mActionToolbar);
        getSchoolByTeacher();
        mCertificateAdapter = new CertificateAdapter(this, mList);
        mCertificateAdapter.setListener(mListener);
        mSchoolRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSchoolRecy.setAdapter(mCertificateAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // If the school text is the literal "其他", the real name must first be typed. The dialog
        // accepts 2 to 20 characters and marks out-of-range input in the red colour. Any other
        // value saves the displayed name directly.
        if (item.getItemId() == R.id.action_save) {
            if (TextUtils.equals("其他", mTvSchool.getText().toString())) {
                new MaterialDialog.Builder(this).title("请输入学校名字")
                        .inputRangeRes(2, 20, R.color.bg_red_light)
                        .input(null, null, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                mSchoolName=input.toString();
                                saveSchoolByTeacher(mSchoolName);
                            }
                        }).show();
            } else {
                // Null means the name is taken from the school text view, also by the retry.
                mSchoolName = null;
                saveSchoolByTeacher(null);
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tag 5 makes the pick come back to the category case of the DataTypeEvent handler, which sets
     * only the text.
     */
    private void linkSchoolType() {
        Intent intent = new Intent(this, DataListActivity.class);
        intent.putExtra("data_info", mDataResponse.getSchoolTypeEntityList());
        intent.putExtra("data_tag", 5);
        startActivity(intent);
    }

    /**
     * Fetches course data, then continues to the list that type asks for: 1 opens school
     * categories and 2 opens teaching roles. For example, getTeachType with an empty cache calls
     * this with 2, and a good response leads to linkTeachType.
     */
    private void getCourseData(final int type) {
        showLoading();
        Observable<ResponseEntity<CourseDataResponse>> observable = mServer.getCourseList(ReqManager.getRequest(null));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<CourseDataResponse>>() {
                               @Override
                               public void call(ResponseEntity<CourseDataResponse> res) {
                                   hideLoading();
                                   // Code 0 together with status 1 is the success test used by
                                   // every request in this screen.
                                   if (res.getCode() == 0 && res.getStatus() == 1) {
                                       mDataResponse = res.getData();
                                   } else {
                                       showError("抱歉，获取数据失败");
                                   }
                                   // On a refused response, mDataResponse keeps any earlier value,
                                   // so navigation can still follow the error message when an
                                   // older cache exists.
                                   if (mDataResponse != null) {
                                       switch (type) {
                                           case 1:
                                               linkSchoolType();
                                               break;
                                           case 2:
                                               linkTeachType();
                                               break;
                                       }
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError("抱歉，获取数据失败");
                        hideLoading();
                    }
                });
    }

    /**
     * Tag 6 routes the pick to the teaching-role case, which sets only the text.
     */
    private void linkTeachType() {
        Intent intent = new Intent(this, DataListActivity.class);
        intent.putExtra("data_info", mDataResponse.getTheTitleEntityList());
        intent.putExtra("data_tag", 6);
        startActivity(intent);
    }

    /**
     * The tag matches the data_tag sent to DataListActivity. Picking a different province clears
     * the city text and sets mCityCode to -1. Picking a different city clears the school and sets
     * mSchoolCode to -1. For example, after a province change the school row refuses until a city
     * is picked again. Re-picking the same name keeps the child values.
     */
    public void onEventMainThread(DataTypeEvent event) {
        String name = event.getInfo().getName();
        int id = event.getInfo().getId();
        switch (event.getTag()) {
            case 1:
                if (!TextUtils.equals(name, mTvProvince.getText().toString())) {
                    mCityCode = -1;
                    mTvCity.setText("");
                }
                mTvProvince.setText(name);
                mProvinceCode = id;
                break;
            case 2:
                if (!TextUtils.equals(name, mTvCity.getText().toString())) {
                    mSchoolCode = -1;
                    mTvSchool.setText("");
                }
                mTvCity.setText(name);
                mCityCode = id;
                break;
            case 3:
                mSchoolCode = id;
                mTvSchool.setText(name);
                break;
            case 5:
                mTvCategory.setText(name);
                break;
            case 6:
                mTvTeachType.setText(name);
                break;
        }
    }

    /**
     * Any SchoolEvent reloads the whole record, which is how the certificate list is refreshed
     * after changes made elsewhere.
     */
    public void onEventMainThread(SchoolEvent event) {
        getSchoolByTeacher();
    }

    @OnClick(R.id.btn_add_certificate)
    void addCertificate() {
        showSelectActionDialog();
    }

    //获取学校信息，老师
    void getSchoolByTeacher() {
        // On success the loading indicator is hidden in initViewByTeacher, an error replaces it on
        // a refusal, and the error handler hides it on failure.
        showLoading();
        Observable<ResponseEntity<SchoolByTeacherRequest>> observable = mMineServer.getSchool(ReqManager.getRequest(null));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<SchoolByTeacherRequest>>() {
                               @Override
                               public void call(ResponseEntity<SchoolByTeacherRequest> data) {
                                   if (data.getCode() == 0 && data.getStatus() == 1) {
                                      SchoolByTeacherRequest school = data.getData();
                                       // The ids are copied here before initViewByTeacher, which
                                       // sets them again from the same object.
                                       mProvinceCode = school.getProvinceId();
                                       mCityCode = school.getCityId();
                                       initViewByTeacher(school);
                                   } else {
                                       showError("抱歉，获取数据失败");
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                       hideLoading();
                    }
                });
    }

    //保存
    void saveSchoolByTeacher(String schoolName) {
        showLoading();
        SchoolByTeacherRequest request = new SchoolByTeacherRequest();
        request.setProvinceName(mTvProvince.getText().toString());
        request.setCityName(mTvCity.getText().toString());
        request.setSchoolType(mTvCategory.getText().toString());
        request.setDuties(mTvTeachType.getText().toString());
        request.setSchoolName(TextUtils.isEmpty(schoolName)?mTvSchool.getText().toString():schoolName);
        Call<ResponseEntity<SchoolByStudentsRequest>> call = mMineServer.saveSchool(ReqManager.getRequest(request));
        call.enqueue(new Callback<ResponseEntity<SchoolByStudentsRequest>>() {
            @Override
            public void onResponse(Call<ResponseEntity<SchoolByStudentsRequest>> call, Response<ResponseEntity<SchoolByStudentsRequest>> response) {
                // isSuccess covers only the HTTP status. The body's status and code then decide
                // between the success message and the retry Snackbar.
                if (response.isSuccess()) {
                    ResponseEntity<SchoolByStudentsRequest> res = response.body();
                    if (res.getStatus() == 1 && res.getCode() == 0) {
                        showSuccess("保存成功");
                    } else {
                        showErrorDetails();
                    }
                } else {
                    showErrorDetails();
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<SchoolByStudentsRequest>> call, Throwable t) {
                showErrorDetails();
            }
        });
    }

    /**
     * Hides the loading indicator and offers a retry Snackbar, anchored on the title view, that
     * repeats the save.
     */
    private void showErrorDetails() {
        hideLoading();
        Snackbar.make(mContentTitle, "保存失败,请重新保存", Snackbar.LENGTH_LONG)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends mSchoolName, which is null unless the custom-name dialog was used
                        // for this save, so the school text view is read again.
                        saveSchoolByTeacher(mSchoolName);

                    }
                }).show();
    }

    //老师
    void initViewByTeacher(SchoolByTeacherRequest response) {
        mTvProvince.setText(response.getProvinceName());
        mTvCity.setText(response.getCityName());
        mTvSchool.setText(response.getSchoolName());
        mTvCategory.setText(response.getSchoolType());
        mTvTeachType.setText(response.getDuties());
        mProvinceCode = response.getProvinceId();
        mCityCode = response.getCityId();
        mList.clear();
        mList.addAll(response.getList());
        mCertificateAdapter.notifyDataSetChanged();
        LogUtil.e(mCertificateAdapter.getItemCount()+"======");
        hideLoading();
    }


    /**
     * Sends the certificate at this position to the server. Only a message is shown here; mList
     * changes when getSchoolByTeacher reloads it.
     */
    void deleteCertificate(int position) {
        Call<ResponseEntity<List>> call = mMineServer.deleteCertificate(ReqManager.getRequest(mList.get(position)));
        call.enqueue(new Callback<ResponseEntity<List>>() {
            @Override
            public void onResponse(Call<ResponseEntity<List>> call, Response<ResponseEntity<List>> response) {
                if (response.isSuccess()) {
                    ResponseEntity<List> body = response.body();
                    if (body.getStatus() == 1 && body.getCode() == 0) {
                        showSuccess("删除成功");
                    } else {
                        showError("删除失败");
                    }
                } else {
                    showError("删除失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<List>> call, Throwable t) {
                showError("删除失败");
            }
        });
    }


    /**
     * A DataRequest with 0 asks for the top-level list, which opens as tag 1. Failures are only
     * logged, so the row simply does nothing.
     */
    @OnClick(R.id.layout_province)
    void getProvince() {

        Observable<ResponseEntity<ArrayList<DataEntity>>> observable = mServer.getProvince(ReqManager.getRequest(
                new DataRequest(0)));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<ArrayList<DataEntity>>>() {
                               @Override
                               public void call(ResponseEntity<ArrayList<DataEntity>> data) {
                                   if (data.getCode() == 0 && data.getStatus() == 1) {
                                       Intent intent = new Intent(SchoolByTeacherActivity.this, DataListActivity.class);
                                       intent.putExtra("data_info", data.getData());
                                       intent.putExtra("data_tag", 1);
                                       startActivity(intent);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                });
    }

    @OnClick(R.id.layout_city)
    void getCity() {
        // The same endpoint is asked for the children of the chosen province id. It needs a
        // positive id, and the result opens as tag 2.
        if (mProvinceCode <= 0) {
            showError("请先选择省份");
        } else {
            Observable<ResponseEntity<ArrayList<DataEntity>>> observable = mServer.getProvince(ReqManager.getRequest(
                    new DataRequest(mProvinceCode)));
            observable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity<ArrayList<DataEntity>>>() {
                                   @Override
                                   public void call(ResponseEntity<ArrayList<DataEntity>> data) {
                                       if (data.getCode() == 0 && data.getStatus() == 1) {
                                           Intent intent = new Intent(SchoolByTeacherActivity.this, DataListActivity.class);
                                           intent.putExtra("data_info", data.getData());
                                           intent.putExtra("data_tag", 2);
                                           startActivity(intent);
                                       }
                                   }
                               }
                            , new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtil.e(throwable);
                        }
                    });
        }
    }

    @OnClick(R.id.layout_category)
    void getSchoolType() {
        // Runs the network fetch only when no course data is cached. Otherwise it goes straight to
        // the list.
        if (mDataResponse == null || mDataResponse.getSchoolTypeList() == null) {
            getCourseData(1);
        } else {
            linkSchoolType();
        }
    }

    @OnClick(R.id.layout_teachtype)
    void getTeachType() {

        // This row uses the same cache test as the category row, then goes on with type 2.
        if (mDataResponse == null || mDataResponse.getSchoolTypeList() == null) {
            getCourseData(2);
        } else {
            linkTeachType();
        }
    }

    @OnClick(R.id.layout_specialty)
    void getSchool() {

        // Needs a positive city id. The school list comes from a separate endpoint on the io
        // scheduler and opens as tag 3.
        if (mCityCode <= 0) {
            showError("请先选择城市");
        } else {
            Observable<ResponseEntity<ArrayList<DataEntity>>> observable = mServer.getSchool(ReqManager.getRequest(
                    new DataRequest(mCityCode)));
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity<ArrayList<DataEntity>>>() {
                                   @Override
                                   public void call(ResponseEntity<ArrayList<DataEntity>> data) {
                                       if (data.getCode() == 0 && data.getStatus() == 1) {
                                           Intent intent = new Intent(SchoolByTeacherActivity.this, DataListActivity.class);
                                           intent.putExtra("data_info", data.getData());
                                           intent.putExtra("data_tag", 3);
                                           startActivity(intent);
                                       }
                                   }
                               }
                            , new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtil.e(throwable);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The row inserted in onCamera exists before the camera runs, so a cancelled capture would
        // otherwise leave an empty image entry behind.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker returns no image, so nothing is done but removing the empty
        // MediaStore row made for the camera.
        if (resultCode != RESULT_OK && requestCode == CAMERA_CODE && mCameraUri != null)
            getContentResolver().delete(mCameraUri, null, null);
        if (resultCode != RESULT_OK)
            return;
        resultByCode(requestCode, data);
    }

    /**
     * Offers camera or gallery. Both results come back through onActivityResult to resultByCode
     * under CAMERA_CODE or PHOTO_CODE.
     */
    void showSelectActionDialog() {
        UpLoadFileDialog dialog = new UpLoadFileDialog(this);
        dialog.setActionListener(new UpLoadFileDialog.ActionListener() {
            @Override
            public void onCamera(UpLoadFileDialog dialog) {
                // Inserting an empty MediaStore row gives the camera a Uri to write the photo
                // into. mCameraUri keeps it, because the camera's result intent is not relied on
                // for the image.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();
                    mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                    // 照相获取图片
                    startActivityForResult(intent, CAMERA_CODE);
                } else {
                    Snackbar.make(mActionToolbar, getString(R.string.no_space), Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPhoto(UpLoadFileDialog dialog) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // KITKAT_WATCH is API 20. From there on, ACTION_OPEN_DOCUMENT replaces the
                // ACTION_GET_CONTENT set just above, and CATEGORY_OPENABLE limits the results to
                // streams that can be opened.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                } else {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                }
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, PHOTO_CODE);
            }

            @Override
            public void onCancel(UpLoadFileDialog dialog) {

            }
        });
        dialog.show();
    }


    /**
     * Resolves the picked or captured image to a file path, copies it through FileUtil under the
     * package name, and opens EditCertificateActivity with that copy's path.
     */
    private void resultByCode(int code, Intent data) {
        String[] cols = {MediaStore.Images.Media.DATA};
        Uri uri = null;
        // Any request code other than the two leaves uri null and returns below, so the later code
        // check always passes when reached.
        switch (code) {
            case PHOTO_CODE:
                if (data == null)
                    return;
                uri = data.getData();
                break;
            case CAMERA_CODE:
                uri = mCameraUri;
                break;
        }
        if (uri == null)
            return;
        // managedQuery ties the cursor to this activity's lifecycle. The DATA column holds the
        // file path when the provider fills it in.
        Cursor cursor = managedQuery(uri, cols, null, null, null);
        if (cursor == null)
            return;
        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String pickedPath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        // Some providers leave DATA empty or out, so PhotoUtils works out the path from the Uri.
        if (TextUtils.isEmpty(pickedPath)) {
            pickedPath = PhotoUtils.getPath(this, uri);
        }
        // Without a file path there is no picture for a certificate.
        if (pickedPath == null)
            return;
        if (CAMERA_CODE == code || code == PHOTO_CODE) {
            File pickedFile = new File(pickedPath);
            Bitmap bitmap = FileUtil.convertToBitmap(pickedPath);
            mImagePath = FileUtil.saveBitmap(getPackageName(), pickedFile.getName(), bitmap);
            Intent intent = new Intent(SchoolByTeacherActivity.this, EditCertificateActivity.class);
            intent.putExtra("Bundle_url", mImagePath);
            startActivity(intent);
        }
        try {
            // Build.VERSION.SDK is a string, so it is parsed. Below API 14 the cursor is closed
            // here; on newer levels it is left to the activity that manages it.
            int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
            if (sdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH && cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("tag", "error:" + e);
        }
    }
}
