/*
 * A test screen for picking an image, copying it and uploading it. onBtn1 opens a multi-image
 * picker whose result arrives in onActivityResult and fills mTextPath. onCopy copies that path
 * into the external cache directory and shows the new path. onBtn2 hands the same path to AndSy
 * and uploads the path its callback returns, and mNextListener then shows the server's image or an
 * error toast. mTextPath is the shared state that ties the picker result to the copy and upload
 * actions.
 */
package com.valvitro.app.ui.test;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnevio.core.RetrofitUtils;
import com.solnevio.core.http.HttpResultFunc;
import com.solnevio.core.subscribers.CoreSubscriber;
import com.solnevio.core.subscribers.SubscriberOnNextListener;
import com.study.photomodule.activity.MultiImageSelectorActivity;
import com.valvitro.app.R;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.modle.account.UploadFileResponse;
import com.valvitro.app.utils.AndSy;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.onSaveEnd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class EditTestActivity extends BaseStudyActivity {

    /**
     * The request code is shared by onBtn1 and onActivityResult, so the result can be matched to
     * the picker launch.
     */
    private static final int REQUEST_IMAGE = 100;
    @Bind(R.id.action_back)
    TextView mActionBack;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;
    @Bind(R.id.text_path)
    TextView mTextPath;
    @Bind(R.id.btn_1)
    Button mBtn1;
    @Bind(R.id.btn_2)
    Button mBtn2;
    @Bind(R.id.image)
    SimpleDraweeView mImage;
    ApiServer mApiServer;
    @Bind(R.id.btn_4)
    Button mBtn4;
    @Bind(R.id.new_text_path)
    TextView mNewTextPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_test);
        ButterKnife.bind(this);
        mApiServer = createApi(ApiServer.class);

        setSupportActionBar(mActionToolbar);

    }

    @OnClick(R.id.btn_1)
    void onBtn1() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image count
        intent.putExtra("max_select_count", 3);
        // select mode
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
        // The selection comes back through onActivityResult under REQUEST_IMAGE.
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @OnClick(R.id.btn_2)
    void onBtn2() {
        // AndSy runs on the current mTextPath text, and the file is uploaded only when its
        // onSaveEnd callback delivers a path.
        new AndSy(this, new onSaveEnd() {
            @Override
            public void onSaveEnd(String path) {
                super.onSaveEnd(path);
                Map<String, RequestBody> map = new HashMap<String, RequestBody>();
                File file = new File(path);
                // The key closes the part name and appends a filename attribute, e.g. a.jpg gives
                // name"; filename="a.jpg, so a header written as name="key" also carries the file
                // name.
                map.put("name\"; filename=\"" + file.getName(), filesToMultipartBody(file));

                Observable<UploadFileResponse> upload = mApiServer.upload(map)
                        .map(new HttpResultFunc<UploadFileResponse>());
                RetrofitUtils.toSubscribe(upload, new CoreSubscriber<UploadFileResponse>(mNextListener, EditTestActivity.this));
            }
        }).execute(mTextPath.getText().toString());
    }

    @OnClick(R.id.btn_4)
    void onCopy() {
        copyFile(mTextPath.getText().toString());
    }

    @OnClick(R.id.btn_3)
    void onBtn3() {
    }


    public static RequestBody filesToMultipartBody(File file) {
        // Every file is labelled image/jpg regardless of its real format.
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JPG, file);
        return requestBody;
    }

    SubscriberOnNextListener<UploadFileResponse> mNextListener = new SubscriberOnNextListener<UploadFileResponse>() {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onNext(UploadFileResponse response) {
            super.onNext(response);
            // The response's server path is loaded as a URI into mImage, showing the uploaded
            // image.
            mImage.setImageURI(Uri.parse(response.getServicePath()));

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.e(e.getMessage());
            Toast.makeText(EditTestActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }
    };


    public void copyFile(String oldPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            File dirFile = getApplication().getExternalCacheDir();
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // The copy keeps the source file name inside the app's external cache directory, so
            // copying a second file with the same name overwrites the first.
            String newPath = dirFile + "/" + oldfile.getName();

            // When the source is missing nothing is copied, yet newPath is still shown below.
            if (oldfile.exists()) { // 文件存在时
                InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    byte[] buffer = new byte[1444];
                    // read returns -1 at end of stream, and only the byteread bytes actually
                    // filled are written, so a short last chunk writes no stale buffer bytes.
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; // 字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    inStream.close();
                    if (fs != null) {
                        fs.close();
                    }
                }
            }
            mNewTextPath.setText(newPath);
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> selectedPaths = data.getStringArrayListExtra("select_result");
                // Each selected path overwrites the text, so only the last of up to three choices
                // is kept.
                for (String path : selectedPaths) {
                    mTextPath.setText(path);
                }
            }
        }
    }
}
