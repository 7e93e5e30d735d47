package com.valvitro.app.ui.mine;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnevio.core.RetrofitUtils;
import com.solnevio.core.http.HttpResultFunc;
import com.solnevio.core.http.ResponseEntity;
import com.solnevio.core.subscribers.CoreSubscriber;
import com.solnevio.core.subscribers.SubscriberOnNextListener;
import com.valvitro.app.R;
import com.valvitro.app.api.MineServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.event.SchoolEvent;
import com.valvitro.app.modle.account.UploadFileResponse;
import com.valvitro.app.modle.school.CertificateRequest;
import com.valvitro.app.utils.AndSy;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.utils.onSaveEnd;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

/**
 * Adds or edits a qualification certificate, saved through teacher/member/addCertificate; on
 * success it posts SchoolEvent.
 * When adding, Bundle_url is the path of the picture already picked; when editing,
 * bundle_info_certificate is the certificate to change.
 */
public class EditCertificateActivity extends BaseStudyActivity {
    private SimpleDraweeView mImCertificate;
    private EditText mEditName;
    private MineServer mMineServer;
    private CertificateRequest mEntity;
    /**
     * Local picture path; when not empty it is uploaded before submitting.
     */
    private String mImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_certificate);
        setSupportActionBar(mToolbar);
        mImCertificate = (SimpleDraweeView) findViewById(R.id.im_certificate);
        mEditName = (EditText) findViewById(R.id.edit_certificate_name);
        Button submit = (Button) findViewById(R.id.submit_certificate);
        mMineServer = createApi(MineServer.class);
        mEntity = (CertificateRequest) getIntent().getSerializableExtra("bundle_info_certificate");
        boolean edit = mEntity != null;
        if (edit) {
            mEditName.setText(mEntity.getName());
            if (!TextUtils.isEmpty(mEntity.getImg()))
                mImCertificate.setImageURI(Uri.parse(mEntity.getImg()));
        } else {
            mEntity = new CertificateRequest();
            mImagePath = getIntent().getStringExtra("Bundle_url");
            mImCertificate.setImageURI(Uri.parse("file://" + mImagePath));
        }
        ((TextView) findViewById(R.id.content_title)).setText(edit ? "编辑证书" : "添加证书");
        submit.setText(edit ? "确认修改" : "确认添加");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEntity.setName(mEditName.getText().toString().trim());
                if (!TextUtils.isEmpty(mImagePath)) {
                    upload(mImagePath);
                } else if (TextUtils.isEmpty(mEntity.getImg())) {
                    showError("请选择证书图片");
                } else {
                    saveCertificate();
                }
            }
        });
    }

    /**
     * Compresses and uploads the picture, then saves the certificate with the returned address.
     */
    void upload(String path) {
        new AndSy(this, new onSaveEnd() {
            @Override
            public void onSaveEnd(String savedPath) {
                super.onSaveEnd(savedPath);
                Observable<UploadFileResponse> observable = mMineServer.upload(ReqManager.getFileParameter(savedPath))
                        .map(new HttpResultFunc<UploadFileResponse>());
                RetrofitUtils.toSubscribe(observable, new CoreSubscriber<UploadFileResponse>(
                        new SubscriberOnNextListener<UploadFileResponse>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoading();
                            }

                            @Override
                            public void onNext(UploadFileResponse data) {
                                super.onNext(data);
                                mEntity.setImg(data.getServicePath());
                                saveCertificate();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideLoading();
                            }
                        }, EditCertificateActivity.this));
            }
        }).execute(path);
    }

    /**
     * Adding and changing use the same API; an id of 0 means adding.
     */
    void saveCertificate() {
        if (!isLoading())
            showLoading();
        Call<ResponseEntity<List>> call = mMineServer.addCertificate(ReqManager.getRequest(mEntity));
        call.enqueue(new Callback<ResponseEntity<List>>() {
            @Override
            public void onResponse(Call<ResponseEntity<List>> call, Response<ResponseEntity<List>> response) {
                hideLoading();
                if (!response.isSuccess()) {
                    showError("抱歉，保存失败");
                    return;
                }
                ResponseEntity<List> res = response.body();
                if (res.getCode() == 0 && res.getStatus() == 1) {
                    EventBus.getDefault().post(new SchoolEvent());
                    Toast.makeText(EditCertificateActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(EditCertificateActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<List>> call, Throwable t) {
                hideLoading();
                showError("抱歉，保存失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard(mEditName);
    }
}
