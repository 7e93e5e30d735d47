/*
 * Lets the user add a new specialty, or edit one passed in through the "bundle_specialty" extra,
 * with a type, a text and a certificate image. A non-null mEntity selects edit mode everywhere:
 * the titles, the submit routing and the upload result. The list of types is fetched when the
 * screen starts. Tapping the type opens DataListActivity with tag 9, and the chosen name comes
 * back as a DataTypeEvent that sets the type label. A picked camera or gallery image is re-saved
 * to a local file, and on submit that file goes through AndSy and is uploaded. The returned path
 * then feeds editSpecialty or addSpecialty, which post SpecialtyNotifyEvent and finish on success.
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
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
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
import com.valvitro.app.api.MineServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.event.DataTypeEvent;
import com.valvitro.app.event.SpecialtyNotifyEvent;
import com.valvitro.app.modle.account.DataEntity;
import com.valvitro.app.modle.account.UploadFileResponse;
import com.valvitro.app.modle.school.CourseDataResponse;
import com.valvitro.app.modle.specialty.AddSpecialtyRequest;
import com.valvitro.app.modle.specialty.SpecialtyEntity;
import com.valvitro.app.ui.account.DataListActivity;
import com.valvitro.app.utils.AndSy;
import com.valvitro.app.utils.FileUtil;
import com.valvitro.app.utils.PhotoUtils;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.utils.onSaveEnd;
import com.valvitro.app.widget.UpLoadFileDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 特长Activity
 */

public class EditSpecialtyActivity extends BaseStudyActivity {
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;
    @Bind(R.id.im_fsz)
    SimpleDraweeView mImFsz;
    @Bind(R.id.add_zf_photo)
    Button mAddZfPhoto;
    @Bind(R.id.edit_specialty)
    EditText mEditSpecialty;
    @Bind(R.id.submit_add)
    Button mSubmitAdd;
    @Bind(R.id.specialty_type)
    TextView mSpecialtyType;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    private ArrayList<DataEntity> mDataEntities = new ArrayList<>();
    /**
     * The two request codes let onActivityResult tell a camera result from a gallery result.
     */
    private static final int CAMERA_CODE = 1001;
    private static final int PHOTO_CODE = 1003;
    /**
     * This is a MediaStore entry inserted before the camera starts, so the camera writes into it.
     * It is deleted again if the capture is cancelled.
     */
    private Uri mCameraUri;
    /**
     * This stays null until an image is picked. A non-empty value makes submission upload the
     * image first.
     */
    private String mImagePath;
    private ApiServer mApiServer;
    private MineServer mMineServer;
    /**
     * This is re-read from the type label on each submit, and replaced by the typed name in the
     * custom-type dialog.
     */
    private String mSpecialtyName;
    /**
     * This caches the list of types. It stays null until getSpecail succeeds, which decides
     * whether a tap on the type opens the picker at once.
     */
    private CourseDataResponse mResponse;
    public static final String SPECIALTY_PNG = "edit_specialty.png";
    /**
     * This is null in add mode. In edit mode the same object is changed and sent back by
     * editSpecialty.
     */
    private SpecialtyEntity mEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_specialty);
        // Views must be bound before the toolbar is set and before initView fills them.
        ButterKnife.bind(this);
        setSupportActionBar(mActionToolbar);
        // Registering here lets DataTypeEvent reach this screen. The matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Only tag 9 is handled, the tag this screen passes to DataListActivity, so other tags are
     * ignored. The label then holds the chosen name, which submitAddSpecialty reads back.
     */
    public void onEventMainThread(DataTypeEvent event) {
        String name = event.getInfo().getName();
        switch (event.getTag()) {
            case 9:  //特长类型
                mSpecialtyType.setText(name);
                break;
        }

    }

    private void initView() {
        // Both services must exist before getSpecail and any submit, which use them.
        mApiServer = createApi(ApiServer.class);
        mMineServer = createApi(MineServer.class);
        // The types are prefetched with openPicker false, so a later tap can open the picker
        // without waiting.
        getSpecail(false);
        mEntity = (SpecialtyEntity) getIntent().
                getSerializableExtra("bundle_specialty");
        if (mEntity != null) {
            mEditSpecialty.setText(mEntity.getContent());
            mImFsz.setImageURI(getParse(mEntity.getImg()));
            mSpecialtyType.setText(mEntity.getName());
        }
        mContentTitle.setText(mEntity != null ? "编辑特长" : "添加特长");
        mSubmitAdd.setText(mEntity != null ? "确认修改" : "确认添加");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard(mEditSpecialty);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.specialty_type)
    void onLinkSpecialtyType() {
        if (mResponse != null) {
            // The cached types go to DataListActivity under tag 9. If none are cached yet, the
            // list is fetched again with openPicker true, so the picker opens once it arrives.
            Intent intent = new Intent(this, DataListActivity.class);
            intent.putExtra("data_info", mResponse.getSpecialtyEntityList());
            intent.putExtra("data_tag", 9);
            startActivity(intent);
        } else
            getSpecail(true);
    }

    /**
     * This expects mSpecialtyName to be set by submitAddSpecialty. imagePath is the uploaded path,
     * or "" when no image is sent.
     */
    private void addSpecialty(String imagePath) {
        AddSpecialtyRequest request = new AddSpecialtyRequest();
        request.setContent(mEditSpecialty.getText().toString());
        request.setImg(imagePath);
        request.setName(mSpecialtyName);
        Observable<ResponseEntity<List>> addSpecialty =
                mApiServer.addSpecialty(ReqManager.getRequest(request));
        // The request runs on a new thread and its result is handled on the main thread. Success
        // needs both code 0 and status 1, and anything else, including an error, shows the same
        // failure message.
        addSpecialty.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<List>>() {
                    @Override
                    public void call(ResponseEntity<List> data) {
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            showSuccess("恭喜，添加成功");
                            EventBus.getDefault().post(new SpecialtyNotifyEvent());
                            finish();
                        } else
                            showSuccess("抱歉，失败");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSuccess("抱歉，失败");
                    }
                });
    }


    /**
     * AndSy processes the path first, and its onSaveEnd callback gives the file that is actually
     * uploaded. The upload result is mapped by HttpResultFunc before onNext receives it.
     */
    public void upload(final String path) {
        final AndSy andSy = new AndSy(EditSpecialtyActivity.this, new onSaveEnd() {
            @Override
            public void onSaveEnd(String savedPath) {
                super.onSaveEnd(savedPath);
                Observable<UploadFileResponse> observable =
                        mApiServer.upload(ReqManager.getFileParameter(savedPath)).
                                map(new HttpResultFunc<UploadFileResponse>());
                RetrofitUtils.toSubscribe(observable, new CoreSubscriber<UploadFileResponse>(new
                        SubscriberOnNextListener<UploadFileResponse>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoading();
                            }

                            @Override
                            public void onNext(UploadFileResponse data) {
                                super.onNext(data);
                                // In edit mode the new path is stored on mEntity and the whole
                                // entity is sent. In add mode the path goes straight into a new
                                // record.
                                if (mEntity != null) {
                                    mEntity.setImg(data.getPath());
                                    editSpecialty();
                                } else
                                    addSpecialty(data.getPath());
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showError("抱歉，提交失败");
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        }, EditSpecialtyActivity.this));
            }
        });

        andSy.execute(path);
    }


    /**
     * This is reached only when mEntity is non-null: uploadData and the upload callback check that
     * first. Loading is shown only if the upload has not already shown it.
     */
    void editSpecialty() {
        mSpecialtyName = mSpecialtyType.getText().toString();
        if (!isLoading())
            showLoading();
        mEntity.setName(mSpecialtyName);
        mEntity.setContent(mEditSpecialty.getText().toString());
        // All three failure paths show the same message: a non-success HTTP response, a body that
        // is not successful, and a failed call.
        Call<ResponseEntity<List>> call = mMineServer.editSpecialty(ReqManager.getRequest(mEntity));
        call.enqueue(new Callback<ResponseEntity<List>>() {
            @Override
            public void onResponse(Call<ResponseEntity<List>> call, Response<ResponseEntity<List>> response) {
                if (response.isSuccess()) {
                    ResponseEntity<List> data = response.body();
                    if (data.isSuccess()) {
                        EventBus.getDefault().post(new SpecialtyNotifyEvent());
                        finish();
                    } else
                        showError("修改失败");
                } else
                    showError("修改失败");
            }

            @Override
            public void onFailure(Call<ResponseEntity<List>> call, Throwable t) {
                showError("修改失败");
            }
        });
    }


    /**
     * The checks run in order. First, empty text with no image is rejected. Next, an empty label
     * or the placeholder label is rejected. Then the label that asks for a custom name opens an
     * input dialog. For example, a new record with text "piano", no image and type "Music" passes
     * the first two checks, and then opens the image picker instead of submitting.
     */
    @OnClick(R.id.submit_add)
    void submitAddSpecialty() {
        mSpecialtyName = mSpecialtyType.getText().toString();
        if (TextUtils.isEmpty(mEditSpecialty.getText().toString()) &&
                TextUtils.isEmpty(mImagePath)) {
            showError("请完善特长信息");
        } else if (TextUtils.isEmpty(mSpecialtyName) ||
                TextUtils.equals(mSpecialtyName, "请选择获奖类别")) {
            showError("请选择特长类型");
        } else if (TextUtils.equals(mSpecialtyName, "其他")) {
            // In add mode without an image, the picker is shown before anything is sent, both here
            // and in the else branch below.
            if (mEntity == null && TextUtils.isEmpty(mImagePath)) {
                showSelectActionDialog();
            } else {
                new MaterialDialog.Builder(this)
                        .title("请输入特长类型")
                        .inputRangeRes(2, 20, R.color.bg_red_light)
                        .input(null, null, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                mSpecialtyType.setText(input.toString());
                                mSpecialtyName = input.toString();
                                uploadData();
                            }
                        })
                        .show();
            }
        } else {
            if (mEntity == null && TextUtils.isEmpty(mImagePath)) {
                showSelectActionDialog();
            } else {
                uploadData();
            }
        }
    }

    /**
     * A picked image always goes through upload first. Without one, edit mode sends the entity as
     * it is, and add mode sends an empty image path.
     */
    private void uploadData() {
        if (!TextUtils.isEmpty(mImagePath))
            upload(mImagePath);
        else if (mEntity != null)
            editSpecialty();
        else
            addSpecialty("");
    }

    @OnClick(R.id.im_fsz)
    void setSpecialtyImage() {
        showSelectActionDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For any result other than OK, a gallery pick changes nothing, so an earlier mImagePath
        // is kept.
        if (resultCode == RESULT_OK) {
            resultByCode(requestCode, data);
        } else if (requestCode == CAMERA_CODE && mCameraUri != null) {
            // A cancelled camera leaves the empty entry made for it.
            getContentResolver().delete(mCameraUri, null, null);
        }
    }

    void showSelectActionDialog() {
        final UpLoadFileDialog dialog =
                new UpLoadFileDialog(this);
        dialog.setActionListener(new UpLoadFileDialog.ActionListener() {

            @Override
            public void onCamera(UpLoadFileDialog dialog) {
                // The camera path needs mounted external storage. Otherwise only a Snackbar is
                // shown.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // An empty MediaStore row is inserted to obtain the output Uri that the
                    // capture will fill.
                    ContentValues values = new ContentValues();
                    mCameraUri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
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
                // The version check replaces the action set above: ACTION_OPEN_DOCUMENT is used
                // from API 20 up, and ACTION_GET_CONTENT below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                } else {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                }
                // CATEGORY_OPENABLE limits the choices to Uris whose content can be opened as a
                // stream.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, PHOTO_CODE);
            }

            // Cancelling the dialog leaves the current image and path as they are.
            @Override
            public void onCancel(UpLoadFileDialog dialog) {

            }
        });
        dialog.show();

    }

    /**
     * Camera results read mCameraUri because a capture given EXTRA_OUTPUT may return no data
     * Intent. Gallery results use data.getData(), and a null Intent is ignored. Results with any
     * other request code leave uri null and do nothing.
     */
    private void resultByCode(int requestCode, Intent data) {
        Uri uri = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        if (PHOTO_CODE == requestCode) {
            if (data == null) {
                return;
            }
            uri = data.getData();
        } else if (requestCode == CAMERA_CODE) {

            uri = mCameraUri;
        }
        if (uri != null) {
            // managedQuery leaves the cursor's lifecycle to the activity.
            Cursor cursor = managedQuery(uri, proj, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA);
                // pickedPath stays null when the column is missing or the cursor has no rows.
                String pickedPath = columnIndex >= 0 && cursor.moveToFirst()
                        ? cursor.getString(columnIndex) : null;
                // Document-provider Uris often have no DATA column or value, so PhotoUtils.getPath
                // resolves the file path instead.
                if (TextUtils.isEmpty(pickedPath)) {
                    pickedPath = PhotoUtils.getPath(this, uri);
                }
                // Only the camera and gallery codes leave uri non-null, so this check holds for
                // every result that reaches it.
                if (CAMERA_CODE == requestCode || requestCode == PHOTO_CODE) {
                    Glide.with(this).load(pickedPath).centerCrop().placeholder(R.drawable.ic_image)
                            .into(mImFsz);
                    mAddZfPhoto.setText("更换证书图片");
                    // The picked image is re-saved under the fixed name SPECIALTY_PNG, so each new
                    // pick overwrites the last. A non-empty mImagePath is what later marks that an
                    // image must be uploaded.
                    Bitmap bitmap = FileUtil.convertToBitmap(pickedPath);
                    mImagePath = FileUtil.saveBitmap(getPackageName(), SPECIALTY_PNG, bitmap);
                }
            }
            // The cursor is closed explicitly only below API 14; from then on the activity handles
            // it. Any parse or close error is only logged.
            try {
                if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (cursor != null)
                        cursor.close();
                }
            } catch (Exception e) {
                Log.e("tag", "error:" + e);
            }

        }
    }

    /**
     * Holds one int visibility that can be read and replaced.
     */
    class ShowEditEvent {
        private int visibility;

        public ShowEditEvent(int visibility) {
            this.visibility = visibility;
        }

        public int getVisibility() {
            return visibility;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }
    }


    private Uri getParse(String path) {
        return Uri.parse(path.contains("http") ? path : "file://" + path);
    }

    /**
     * 获取特长类型列表
     *
     * @param openPicker 获取成功后是否打开类型选择页
     */
    void getSpecail(final boolean openPicker) {
        Observable<ResponseEntity<CourseDataResponse>> observable =
                mApiServer.getCourseList(ReqManager.getRequest(null));
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<CourseDataResponse>>() {
                               @Override
                               public void call(ResponseEntity<CourseDataResponse> res) {
                                   // Loading is hidden before the result is checked. Success needs
                                   // code 0 and status 1.
                                   hideLoading();
                                   if (res.getCode() == 0 && res.getStatus() == 1) {
                                       // The list is cached even when openPicker is false, so
                                       // onLinkSpecialtyType can use it later.
                                       mResponse = res.getData();
                                       // The picker opens only on request and only with data. It
                                       // uses the same extras and tag 9 as onLinkSpecialtyType.
                                       if (openPicker && mResponse != null) {
                                           Intent intent = new Intent(EditSpecialtyActivity.this, DataListActivity.class);
                                           intent.putExtra("data_info", res.getData().getSpecialtyEntityList());
                                           intent.putExtra("data_tag", 9);
                                           startActivity(intent);
                                       }
                                   } else
                                       showError("抱歉，获取数据失败");
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // A failed fetch leaves mResponse as it was, so the next tap on
                                   // the type tries again.
                                   showError("抱歉，获取数据失败");
                                   hideLoading();
                               }
                           }
                );

    }
}
