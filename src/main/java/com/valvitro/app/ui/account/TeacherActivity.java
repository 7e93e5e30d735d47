/*
 * Collects a teacher's extra registration details and two photos, then submits them as one
 * request. Province, city, school and two other values are picked in DataListActivity, which is
 * opened with a tag. The choice comes back as a DataTypeEvent whose tag decides which view and
 * which field of mRequest it fills. Photos come from the camera or gallery and are copied to
 * positive.png or reverse.png, and the copy paths survive a restart through the instance state.
 * Submitting uploads the positive copy, then the reverse one, each through an UploadEvent on
 * EventBus, and postData sends mRequest after the last upload.
 */
package com.valvitro.app.ui.account;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solnevio.core.RetrofitUtils;
import com.solnevio.core.http.HttpResultFunc;
import com.solnevio.core.http.ResponseEntity;
import com.solnevio.core.subscribers.CoreSubscriber;
import com.solnevio.core.subscribers.SubscriberOnNextListener;
import com.valvitro.app.R;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.event.DataTypeEvent;
import com.valvitro.app.modle.account.DataEntity;
import com.valvitro.app.modle.account.DataRequest;
import com.valvitro.app.modle.account.TeacherRegisterRequest;
import com.valvitro.app.modle.account.UploadFileResponse;
import com.valvitro.app.modle.school.CourseDataResponse;
import com.valvitro.app.utils.AndSy;
import com.valvitro.app.utils.FileUtil;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.PhotoUtils;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.utils.onSaveEnd;
import com.valvitro.app.widget.UpLoadFileDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 老师基本信息补充
 */
public class TeacherActivity extends BaseStudyActivity {

    public static final String BUNDLE_KEY = "BUNDLE_PHONE";
    /**
     * Request codes for startActivityForResult. Camera and gallery codes differ per slot, so
     * resultByCode can tell both the source and the slot from the code alone.
     */
    private static final int CAMERA_POSITIVE_CODE = 1001;
    private static final int CAMERA_REVERSE_CODE = 1002;
    private static final int PHOTO_POSITIVE_CODE = 1003;
    private static final int PHOTO_REVERSE_CODE = 1004;
    /**
     * These names are the file names of the saved copies and also the Bundle keys for their paths
     * in onSaveInstanceState.
     */
    public static final String POSITIVE_PNG = "positive.png";
    public static final String REVERSE_PNG = "reverse.png";
    /** Instance-state keys of the camera target Uris. */
    private static final String CAMERA_POSITIVE_URI = "camera_positive_uri";
    private static final String CAMERA_REVERSE_URI = "camera_reverse_uri";
    @Bind(R.id.content_title) TextView mContentTitle;
    @Bind(R.id.action_toolbar) Toolbar mActionToolbar;

    @Bind(R.id.btn_register_add_sfz) Button mBtnRegisterAddSfz;
    @Bind(R.id.btn_register_add_gzz) Button mBtnRegisterAddGzz;
    @Bind(R.id.tv_province) TextView mTvProvince;
    @Bind(R.id.im_province_arrow) ImageView mImProvinceArrow;
    @Bind(R.id.ed_province) TextView mEdProvince;
    @Bind(R.id.reg_province) RelativeLayout mRegProvince;
    @Bind(R.id.tv_city) TextView mTvCity;
    @Bind(R.id.im_city_arrow) ImageView mImCityArrow;
    @Bind(R.id.ed_city) TextView mEdCity;
    @Bind(R.id.reg_city) RelativeLayout mRegCity;
    @Bind(R.id.tv_teach_type) TextView mTvTeachType;
    @Bind(R.id.im_teach_type_arrow) ImageView mImTeachTypeArrow;
    @Bind(R.id.ed_teach) TextView mEdTeach;
    @Bind(R.id.reg_teach_type) RelativeLayout mRegTeachType;
    @Bind(R.id.tv_school) TextView mTvSchool;
    @Bind(R.id.im_school_arrow) ImageView mImSchoolArrow;
    @Bind(R.id.ed_school) TextView mEdSchool;
    @Bind(R.id.reg_school) RelativeLayout mRegSchool;
    @Bind(R.id.tv_title) TextView mTvTitle;
    @Bind(R.id.im_title_arrow) ImageView mImTitleArrow;
    @Bind(R.id.ed_title) TextView mEdTitle;
    @Bind(R.id.reg_job) RelativeLayout mRegJob;
    @Bind(R.id.btn_register) Button mBtnRegister;
    @Bind(R.id.im_idcard_photo) SimpleDraweeView mImIdcardPhoto;
    @Bind(R.id.im_work_photo) SimpleDraweeView mImWorkPhoto;

    /**
     * Filled in piece by piece by the event handler, the school-name dialog and the upload
     * callbacks, then sent as it stands by postData.
     */
    private TeacherRegisterRequest mRequest = new TeacherRegisterRequest();
    /**
     * Ids of the chosen province, city and school. They start at 0, which getCity and getSchool
     * treat as nothing chosen.
     */
    private int mProvinceCode;
    private int mCityCode;
    private int mSchoolCode;
    private Context mContext;

    private ApiServer mServer;
    /**
     * Cached course data, so the school-type and job rows fetch it only while it, or the list they
     * test, is null.
     */
    private CourseDataResponse mDataResponse;

    /**
     * Uris of the MediaStore entries created for the camera to write into. They are kept in fields
     * because camera results are looked up through them, not through the result intent.
     */
    private Uri mPositivePhotouri;
    private Uri mReversePhotouri;
    /**
     * Paths of the copies written by FileUtil.saveBitmap. A null or empty path means no photo for
     * that slot, and the upload chain skips it.
     */
    private String mPositivePath;
    private String mReversePath;


    /**
     * Binding comes before any view is touched, and mServer is created before any handler that
     * uses it can be clicked.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        ButterKnife.bind(this);
        // Holds this activity for building intents inside callbacks, as postData does.
        mContext = this;
        mServer = createApi(ApiServer.class);
        mContentTitle.setText("老师注册");
        setSupportActionBar(mActionToolbar);
        // The phone number is read from the starting intent's "phone" extra.
        mRequest.setPhone(getIntent().getStringExtra("phone"));
        // After a restore, the previews reload from the saved copy paths, which go back into the
        // upload chain, and a camera still open writes to its saved Uri. A missing path falls
        // back to "".
        if (savedInstanceState != null) {  // "内存重启"时调用
            //获取文件名
            String positivePath = savedInstanceState.getString(POSITIVE_PNG, "");
            String reversePath = savedInstanceState.getString(REVERSE_PNG, "");
            mPositivePath = positivePath;
            mReversePath = reversePath;
            mPositivePhotouri = savedInstanceState.getParcelable(CAMERA_POSITIVE_URI);
            mReversePhotouri = savedInstanceState.getParcelable(CAMERA_REVERSE_URI);
            Glide.with(this)
                .load(positivePath)
                .placeholder(R.drawable.default_error)
                .centerCrop()
                .into(mImIdcardPhoto);
            Glide.with(this)
                .load(reversePath)
                .placeholder(R.drawable.default_error)
                .centerCrop()
                .into(mImWorkPhoto);
        }
        // Registered after the views are ready because both onEventMainThread methods write to
        // views. Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    /**
     * EventBus calls this on the main thread for each DataTypeEvent. The tags match the data_tag
     * values this activity sends: 1 province, 2 city, 3 school, 5 from linkSchoolType, 6 from
     * linkTeachType; any other tag is ignored. Only province, city and school keep their ids,
     * because getCity and getSchool need them.
     */
    public void onEventMainThread(DataTypeEvent event) {
        String text = event.getInfo().getName();
        int id = event.getInfo().getId();
        switch (event.getTag()) {
            // Storing the id here is what lets getCity go ahead, while the name goes into
            // mRequest.
            case 1: //省份
                mEdProvince.setText(text);
                mProvinceCode = id;
                mRequest.setProvinceName(text);
                break;
            case 2: //城市
                mEdCity.setText(text);
                mCityCode = id;
                mRequest.setCityName(text);
                break;
            case 3: //学校

                mSchoolCode = id;
                mRequest.setSchoolName(text);
                mEdSchool.setText(text);
                break;
            case 5: //教学组
                mRequest.setSchoolClass(text);
                mEdTeach.setText(text);
                break;
            case 6: //职称

                mEdTitle.setText(text);
                mRequest.setDuties(text);
                break;

            default:
                break;
        }
    }


    /**
     * Requests the top-level list with parent id 0, then opens the picker tagged 1. A reply that
     * is not code 0 with status 1 does nothing visible, and a network error is only logged.
     */
    @OnClick( R.id.reg_province) void getProvince() {
        Observable<ResponseEntity<ArrayList<DataEntity>>> observable = mServer.getProvince(
            ReqManager.getRequest(new DataRequest(0)));
        observable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<ResponseEntity<ArrayList<DataEntity>>>() {
                @Override public void call(ResponseEntity<ArrayList<DataEntity>> data) {
                    if (data.getCode() == 0 && data.getStatus() == 1) {
                        Intent intent = new Intent(TeacherActivity.this,
                            DataListActivity.class);
                        intent.putExtra("data_info", data.getData());
                        intent.putExtra("data_tag", 1);
                        startActivity(intent);
                    }
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    LogUtil.e(throwable);
                }
            });
    }



    @OnClick( R.id.reg_city) void getCity() {
        // Without a province id the city list cannot be requested, so this stops with a message.
        // After a pick, mProvinceCode holds that province's positive id.
        if (mProvinceCode <= 0) {
            showError("请先选择省份");
            return;
        }

        //请求数据
        Observable<ResponseEntity<ArrayList<DataEntity>>> observable = mServer.getProvince(
            ReqManager.getRequest(new DataRequest(mProvinceCode)));
        // Cities come from the same getProvince endpoint with the province id as parent. For
        // example, a province with id 11 sends DataRequest(11), and the reply opens as tag 2.
        observable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<ResponseEntity<ArrayList<DataEntity>>>() {
                @Override public void call(ResponseEntity<ArrayList<DataEntity>> data) {
                    if (data.getCode() == 0 && data.getStatus() == 1) {
                        Intent intent = new Intent(TeacherActivity.this,
                            DataListActivity.class);
                        intent.putExtra("data_info", data.getData());
                        intent.putExtra("data_tag", 2);
                        startActivity(intent);
                    }
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    LogUtil.e(throwable);
                }
            });
    }


    @OnClick( R.id.reg_school)  void getSchool() {
        // Same guard for the city. Schools are then fetched by city id and opened as tag 3.
        if (mCityCode <= 0) {
            showError("请先选择城市");
            return;
        }
        Observable<ResponseEntity<ArrayList<DataEntity>>> observable = mServer.getSchool(ReqManager.getRequest(
            new DataRequest(mCityCode)));
        observable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<ResponseEntity<ArrayList<DataEntity>>>() {
                @Override public void call(ResponseEntity<ArrayList<DataEntity>> data) {
                    if (data.getCode() == 0 && data.getStatus() == 1) {
                        Intent intent = new Intent(TeacherActivity.this,
                            DataListActivity.class);
                        intent.putExtra("data_info", data.getData());
                        intent.putExtra("data_tag", 3);
                        startActivity(intent);
                    }
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    LogUtil.e(throwable);
                }
            });
    }

    //学校类型
    @OnClick( R.id.reg_teach_type) void getSchoolType() {

        // Reuses the cached response when its school-type list exists. Otherwise it fetches first,
        // and getCourseData opens the picker when the data arrives.
        if (mDataResponse != null && mDataResponse.getSchoolTypeList() != null) {
            linkSchoolType();
        } else { //请求数据
            getCourseData(3);
        }
    }

    //教学班级
    @OnClick( R.id.reg_job) void getTeachType() {
        // Same pattern; type 2 makes getCourseData call linkTeachType after the fetch.
        if (mDataResponse != null && mDataResponse.getClassList() != null) {
            linkTeachType();
        } else { //请求数据
            getCourseData(2);
        }
    }


    /**
     * If the chosen school is "其他", a dialog asks for a name, and the chain starts only from its
     * callback; otherwise it starts at once. The chain uploads the positive photo if there is one,
     * else the reverse one, else posts the form with no upload.
     */
    @OnClick( R.id.btn_register) void uploadFile() {

        if ("其他".equals(mRequest.getSchoolName())) {
            // inputRangeRes limits the name to 2 to 20 characters and shows the given color when
            // out of range. The callback stores the typed name in the view and in mRequest before
            // continuing.
            new MaterialDialog.Builder(this).title("请输入学校名称")
                .inputRangeRes(2, 20, R.color.bg_red_light)
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override public void onInput(MaterialDialog dialog, CharSequence input) {

                        mEdSchool.setText(input.toString());
                        mRequest.setSchoolName(input.toString());
                        if (!TextUtils.isEmpty(mPositivePath)) {
                            EventBus.getDefault().post(new UploadEvent(mPositivePath));
                        } else if (!TextUtils.isEmpty(mReversePath)) {
                            EventBus.getDefault().post(new UploadEvent(mReversePath));
                        } else {
                            postData();
                        }
                    }
                })
                .show();
        } else {

            // The event reaches onEventMainThread(UploadEvent) below, which shows loading and
            // calls upload.
            if (!TextUtils.isEmpty(mPositivePath)) {
                EventBus.getDefault().post(new UploadEvent(mPositivePath));
            } else if (!TextUtils.isEmpty(mReversePath)) {
                EventBus.getDefault().post(new UploadEvent(mReversePath));
            } else {
                postData();
            }
        }
    }

    /**
     * AndSy is run on the original path and reports a saved path through onSaveEnd, and that saved
     * file is what gets uploaded. The original path is kept final so the callback can compare it
     * with mPositivePath and mReversePath to learn which slot finished. A path matching neither
     * ends the chain without posting.
     */
    public void upload(final String path) {
        AndSy andSy = new AndSy(this, new onSaveEnd() {
            @Override public void onSaveEnd(String savedPath) {
                super.onSaveEnd(savedPath);
                // toSubscribe runs the upload and reports through the CoreSubscriber listener
                // methods below, tied to this activity.
                Observable<UploadFileResponse> observable = mServer.upload(ReqManager.getFileParameter(savedPath))
                    .map(new HttpResultFunc<UploadFileResponse>());
                RetrofitUtils.toSubscribe(observable, new CoreSubscriber<>(
                    new SubscriberOnNextListener<UploadFileResponse>() {

                        @Override public void onStart() {
                            super.onStart();
                        }

                        @Override public void onNext(UploadFileResponse uploadFileResponse) {
                            super.onNext(uploadFileResponse);
                            // Finishing the positive image posts the reverse image next, or the
                            // form when there is no reverse image. This sets the certificates image
                            // before the work image.
                            if (!TextUtils.isEmpty(path) && path.equals(mPositivePath)) {
                                mRequest.setCertificatesImg(uploadFileResponse.getPath());
                                if (TextUtils.isEmpty(mReversePath)) {
                                    postData();
                                } else {
                                    EventBus.getDefault().post(new UploadEvent(mReversePath));
                                }
                            } else if (!TextUtils.isEmpty(path) && path.equals(mReversePath)) {
                                mRequest.setWorkImg(uploadFileResponse.getPath());

                                postData();
                            }
                        }

                        // A failed upload shows the error and stops the chain, so postData is not
                        // reached.
                        @Override public void onError(Throwable e) {
                            super.onError(e);
                            showError();
                        }

                        @Override public void onComplete() {
                            super.onComplete();
                        }
                    }, TeacherActivity.this));
            }
        });
        andSy.execute(path);
    }


    /**
     * mRequest.isQualified decides whether the form may be sent; if not, only the message is
     * shown. Loading is shown unless the upload step already did so.
     */
    public void postData() {
        if (mRequest != null && mRequest.isQualified()) {
            if (!isLoading()) {
                showLoading();
            }
            Observable<ResponseEntity<List>> observable = mServer.registerTeacherTwo(ReqManager.getRequest(
                mRequest));
            observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<List>>() {
                    @Override public void call(ResponseEntity<List> data) {
                        // Only code 0 with status 1 counts as registered. Any other reply shows
                        // the server's message, and a thrown error shows a fixed failure text.
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            showSuccess();
                            Intent intent = new Intent(mContext, StartRegisterActivity.class);
                            intent.putExtra(RegisterActivity.REGIST, true);
                            // NEW_TASK with CLEAR_TOP clears any activities above
                            // StartRegisterActivity when it is already in the task. REGIST set to
                            // true is passed along to it.
                            intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            showError(data.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                        showError("提交失败");
                    }
                });
        } else {
            showError("请完善个人信息");
        }
    }

    /**
     * EventBus delivers each UploadEvent here on the main thread, whether it was posted from
     * uploadFile or from the upload callback. The isLoading check keeps the loading view from
     * being shown a second time when two uploads follow each other.
     */
    public void onEventMainThread(UploadEvent event) {
        if (!isLoading()) {
            showLoading();
        }
        upload(event.getPath());
    }

    /**
     * Pairs with register in onCreate so the bus stops holding this activity once it is destroyed.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Carries the original image path from the chain to onEventMainThread(UploadEvent). As an
     * inner class, each instance also holds a reference to this activity.
     */
    public class UploadEvent {
        private String path;

        public UploadEvent(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }


    /**
     * The add button and the preview image open the same chooser for the positive slot.
     */
    @OnClick({ R.id.btn_register_add_sfz, R.id.im_idcard_photo })
    void selectIdCardPositive() {
        showSelectActionDialog(true);
    }

    @OnClick({ R.id.btn_register_add_gzz, R.id.im_work_photo })
    void selectIdCardReverse() {
        showSelectActionDialog(false);
    }

    /**
     * positive true selects the positive slot (codes 1001 and 1003); false selects the reverse slot
     * (1002 and 1004).
     */
    void showSelectActionDialog(final boolean positive) {

        UpLoadFileDialog dialog = new UpLoadFileDialog(this);
        dialog.setActionListener(new UpLoadFileDialog.ActionListener() {
            @Override public void onCamera(UpLoadFileDialog dialog) {
                // The camera is launched only while external storage is mounted, because its photo
                // goes into a new entry of the external images table. Otherwise a short snackbar
                // is shown.
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();
                    // Inserting empty ContentValues creates an image entry and returns its Uri,
                    // which the camera writes to through EXTRA_OUTPUT. The field keeps it for
                    // resultByCode and the saved state. Launching again for the same slot replaces
                    // the earlier Uri.
                    Uri photouri = TeacherActivity.this.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values);
                    if (positive) {
                        mPositivePhotouri = photouri;
                    } else {
                        mReversePhotouri = photouri;
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        positive ? mPositivePhotouri : mReversePhotouri);
                    startActivityForResult(intent, positive ? CAMERA_POSITIVE_CODE : CAMERA_REVERSE_CODE);
                } else {
                    Snackbar.make(mActionToolbar, getString(R.string.no_space),
                        Snackbar.LENGTH_SHORT).show();
                }
            }

            // Picks an existing file of any image type.
            @Override public void onPhoto(UpLoadFileDialog dialog) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // On API 20 and above, ACTION_OPEN_DOCUMENT replaces the GET_CONTENT action set
                // just before. CATEGORY_OPENABLE limits results to content that can be opened as a
                // stream.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT_WATCH){
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                }else{
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                }
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent,
                    positive ? PHOTO_POSITIVE_CODE : PHOTO_REVERSE_CODE);
            }

            // Cancelling leaves both slots as they were.
            @Override public void onCancel(UpLoadFileDialog dialog) {
            }
        });
        dialog.show();
    }

    /**
     * The request code decides both where the Uri comes from and which slot gets the result.
     * Gallery results carry the Uri in the intent, so a null intent ends here, while camera
     * results use the Uri stored at launch. The file path is read from the DATA column, with
     * PhotoUtils.getPath as the fallback when that column is empty.
     */
    private void resultByCode(int requestCode, Intent data) {
        Uri photouri = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        if (requestCode == TeacherActivity.PHOTO_REVERSE_CODE
            || TeacherActivity.PHOTO_POSITIVE_CODE == requestCode) {
            if (data == null) {
                return;
            }
            photouri = data.getData();
        } else if (requestCode == TeacherActivity.CAMERA_POSITIVE_CODE) {
            photouri = mPositivePhotouri;
        } else if (requestCode == TeacherActivity.CAMERA_REVERSE_CODE) {
            photouri = mReversePhotouri;
        }
        if (photouri != null) {
            // managedQuery leaves the cursor to the activity's lifecycle. The explicit close below
            // runs only under API 14.
            Cursor cursor = managedQuery(photouri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                cursor.moveToFirst();
                //图片路径
                String path = cursor.getString(column_index);
                if (TextUtils.isEmpty(path)) {
                    path = PhotoUtils.getPath(TeacherActivity.this,
                        photouri);
                }

                // A positive result hides its add button and saves a decoded copy as positive.png.
                // The returned copy path is kept for upload and saved state, while the preview
                // loads the picked file itself. The reverse branch does the same with reverse.png.
                if (CAMERA_POSITIVE_CODE == requestCode
                    || PHOTO_POSITIVE_CODE == requestCode) { //身份证正面

                    mBtnRegisterAddSfz.setVisibility(View.GONE);

                   mPositivePath = FileUtil.saveBitmap(getPackageName(),
                        POSITIVE_PNG,
                        FileUtil.convertToBitmap(path));
                    Glide.with(TeacherActivity.this)
                        .load(path)
                        .placeholder(R.drawable.default_error)
                        .centerCrop()
                        .into(mImIdcardPhoto);
                } else if (CAMERA_REVERSE_CODE == requestCode
                    || PHOTO_REVERSE_CODE == requestCode) {
                    mBtnRegisterAddGzz.setVisibility(View.GONE);
                    mReversePath = FileUtil.saveBitmap(getPackageName(),
                        REVERSE_PNG,
                        FileUtil.convertToBitmap(path));
                    Glide.with(TeacherActivity.this)
                        .load(path)
                        .placeholder(R.drawable.default_error)
                        .centerCrop()
                        .into(mImWorkPhoto);
                }
            }
            // Build.VERSION.SDK holds the API level as a string. Any exception while parsing it or
            // closing the cursor is logged under "tag" and ignored.
            try {
                int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
                if (currentapiVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("tag", "error:" + e);
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, so the slot keeps its earlier photo and path.
        if (resultCode == RESULT_OK) {
            resultByCode(requestCode, data);
        }
    }

    @Override protected void onPause() {
        super.onPause();
    }

    /**
     * Keys reuse the file-name constants. Values are the saved copy paths and stay null until an
     * image is picked; the camera Uris stay null until the camera is launched.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(POSITIVE_PNG, mPositivePath);
        outState.putString(REVERSE_PNG, mReversePath);
        // The camera Uris are saved too, so a result that arrives after the activity is recreated
        // still finds the Uri for its code.
        outState.putParcelable(CAMERA_POSITIVE_URI, mPositivePhotouri);
        outState.putParcelable(CAMERA_REVERSE_URI, mReversePhotouri);
    }

    private Uri getParse(String path) {
        return Uri.parse("file://" + path);
    }

    /**
     * Wraps a string as an OkHttp body of type text/plain.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public static RequestBody toRequestBody(File value) {
        return RequestBody.create(MediaType.parse("image/*"), value);
    }


    //请求列表数据
    private void getCourseData(final int type){

        // Shows loading for the fetch; both the success and the error callbacks hide it.
        showLoading();
        Observable<ResponseEntity<CourseDataResponse>> mainObservable = mServer.getCourseList(
            ReqManager.getRequest(null));
        mainObservable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<ResponseEntity<CourseDataResponse>>() {
                @Override public void call(ResponseEntity<CourseDataResponse> res) {
                    hideLoading();
                    // Only code 0 with status 1 replaces the cache. Any other reply shows the
                    // error but keeps an earlier response, so the picker can still open below from
                    // that earlier data.
                    if(res.getCode()==0 && res.getStatus()==1){
                        mDataResponse = res.getData();
                    }else {
                        showError("抱歉，获取数据失败");
                    }
                    if (mDataResponse != null) {
                        // Type 2 opens the title list and type 3 the school-type list; any other
                        // type only refreshes the cache.
                        switch (type) {
                            case 2:
                                linkTeachType();
                                break;
                            case 3:
                                linkSchoolType();
                                break;
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    showError("抱歉，获取数据失败");
                    hideLoading();
                }
            });
    }

    /**
     * Sends the title list from the cached response, tagged 6 so the event handler fills mEdTitle
     * and duties.
     */
    private void linkTeachType() {
        Intent intent = new Intent(this, DataListActivity.class);
        intent.putExtra("data_info", mDataResponse.getTheTitleEntityList());
        intent.putExtra("data_tag", 6);
        startActivity(intent);
    }

    /**
     * Sends the school-type entity list, tagged 5 so the event handler writes it to mEdTeach and
     * schoolClass.
     */
    private void linkSchoolType() {
        Intent intent = new Intent(this, DataListActivity.class);
        intent.putExtra("data_info", mDataResponse.getSchoolTypeEntityList());
        intent.putExtra("data_tag", 5);
        startActivity(intent);
    }
}
