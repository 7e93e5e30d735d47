/*
 * Screen for writing an article with a title, text and up to three photos, and then publishing it.
 * Photos picked in the image selector are stored in mList, which PicAdapter shows in the grid; a
 * PhotoUpEvent removes one of them. The publish menu item checks the input and builds a new
 * request. Selected photos are uploaded one at a time through upload(index), and each returned
 * path fills the next image slot. The last upload, or the publish step itself when there are no
 * photos, calls addNotice, which closes the screen on success and posts a NoticeNotifyEvent.
 */
package com.valvitro.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnevio.core.RetrofitUtils;
import com.solnevio.core.http.HttpResultFunc;
import com.solnevio.core.http.ResponseEntity;
import com.solnevio.core.subscribers.CoreSubscriber;
import com.solnevio.core.subscribers.SubscriberOnNextListener;
import com.study.photomodule.activity.MultiImageSelectorActivity;
import com.valvitro.app.R;
import com.valvitro.app.adapter.PicAdapter;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.event.NoticeNotifyEvent;
import com.valvitro.app.event.PhotoUpEvent;
import com.valvitro.app.modle.account.UploadFileResponse;
import com.valvitro.app.modle.space.AddNoticeRequest;
import com.valvitro.app.ui.test.BrowseActivity;
import com.valvitro.app.utils.AndSy;
import com.valvitro.app.utils.FileUtil;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.utils.onSaveEnd;
import com.valvitro.app.widget.PhotoLayoutManage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PublishArticlesActivity extends BaseStudyActivity {
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.input_content)
    EditText mInputContent;
    @Bind(R.id.rcv_photo)
    RecyclerView mRcvPhoto;
    @Bind(R.id.edit_title)
    EditText mEditTitle;
    /**
     * Displays mList, so it has to be notified after every change to that list.
     */
    private PicAdapter mAdapter;
    /**
     * Request code that onActivityResult matches to recognise the image selector's result.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Holds the title, the content and the uploaded image paths. It is replaced on each publish
     * attempt.
     */
    private AddNoticeRequest mRequest = new AddNoticeRequest();
    /**
     * Local paths of the selected images. The adapter, the selector's default_list, the browse
     * screen and the upload chain all read this one list, and the upload chain uses a position in
     * it as its index.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private ApiServer mApiServer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_articles);
        ButterKnife.bind(this);
        // Registration is what lets onEventMainThread receive PhotoUpEvent; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        // Has to exist before upload or addNotice runs, because both call it.
        mApiServer = createApi(ApiServer.class);
        setSupportActionBar(mActionToolbar);
        mContentTitle.setText(R.string.publish_articles);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mAdapter = new PicAdapter(this, mList, new PicAdapter.OnTypeClicek() {
            @Override
            public void OnJump() {
                // 打开相册并选择照片
                Intent intent = new Intent(PublishArticlesActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                // The limit of 3 matches the three image slots, img1 to img3, that onNext fills.
                intent.putExtra("max_select_count", 3);
                intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
                // Passes the current selection so the selector opens with it already picked.
                if (mList != null && mList.size() > 0) {
                    intent.putExtra("default_list", mList);
                }
                startActivityForResult(intent, REQUEST_IMAGE);
            }

            @Override
            public void onLok(int index, String url) {
                Intent intent = new Intent(PublishArticlesActivity.this, BrowseActivity.class);
                intent.putExtra("Index", index);
                // The browse screen gets the whole list along with the position that was tapped.
                intent.putStringArrayListExtra("pic_list", mList);
                startActivity(intent);
            }
        });
        PhotoLayoutManage manager = new PhotoLayoutManage(this, 4, mRcvPhoto, mAdapter);
        mRcvPhoto.setLayoutManager(manager);
        mRcvPhoto.setAdapter(mAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the selector changes anything; a cancelled pick leaves mList as
        // it was.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Get the result list of select image paths
            mList.clear();
            ArrayList<String> imagPaths = data.getStringArrayListExtra("select_result");
            mList.addAll(imagPaths);
            LogUtil.e(mList.size()+"===");
            mAdapter.notifyDataSetChanged();
        }
    }

    //删除图片
    public void onEventMainThread(PhotoUpEvent event) {
        mList.remove(event.getPath());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_publish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item except publish is passed to the superclass.
        boolean isconsume = true;
        if (item.getItemId() == R.id.action_publish) {
            // The title is required. Without it an error is shown, focus moves to the title field
            // and nothing is sent.
            if (TextUtils.isEmpty(mEditTitle.getText())) {
                showError("请填写文章标题");
                mEditTitle.requestFocus();
            } else {
                // A fresh request, so no image of an earlier attempt is sent again.
                mRequest = new AddNoticeRequest();
                mRequest.setTitle(mEditTitle.getText().toString());
                // Either photos or text is needed; with neither, a snackbar appears and nothing is
                // sent.
                if (mList.size() <= 0 && TextUtils.isEmpty(mInputContent.getText().toString())) {
                    Snackbar.make(mActionToolbar, "请先填写内容，或者添加照片", Snackbar.LENGTH_SHORT).show();
                } else {
                    mRequest.setContent(mInputContent.getText().toString());
                    // With photos, the chain starts at index 0 and addNotice runs from the last
                    // upload. Without photos the article is posted right away.
                    if (mList.size() > 0) {
                        upload(0);
                    } else {
                        addNotice();
                    }
                }
            }
        } else {
            isconsume = super.onOptionsItemSelected(item);
        }
        return isconsume;
    }

    //图片文件处理
    public static RequestBody filesToMultipartBody(File file) {
        MediaType mediaType = MediaType.parse("image/jpg");
        return RequestBody.create(mediaType, file);
    }

    /**
     * Uploads image index and then continues the chain. AndSy is executed with the image path, and
     * its onSaveEnd callback receives the path that is actually uploaded.
     */
    private void upload(final int index) {
        final String imagepath = mList.get(index);
        if (index < mList.size()) {
            AndSy andSy = new AndSy(this, new onSaveEnd() {
                @Override
                public void onSaveEnd(final String path) {
                    super.onSaveEnd(path);
                    Map<String, RequestBody> map = new HashMap<>();
                    final File file = new File(path);
                    // The key closes the part name's quote and adds a filename attribute, so when
                    // it is used as a multipart part name the header also carries the file name.
                    map.put("name\"; filename=\"" + file.getName(), filesToMultipartBody(file));
                    Observable<UploadFileResponse> observable =
                            mApiServer.upload(map).map(new HttpResultFunc<>());
                    RetrofitUtils.toSubscribe(observable, new CoreSubscriber<>(new SubscriberOnNextListener<UploadFileResponse>() {

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading();
                            if (!isLoading()) {
                                showLoading();
                            }
                        }

                        @Override
                        public void onNext(UploadFileResponse uploadFileResponse) {
                            super.onNext(uploadFileResponse);
                            // Indexes 0, 1 and 2 go to img1, img2 and img3. A higher index is
                            // stored in no slot.
                            switch (index) {
                                case 0:
                                    mRequest.setImg1(uploadFileResponse.getPath());
                                    break;
                                case 1:
                                    mRequest.setImg2(uploadFileResponse.getPath());
                                    break;
                                case 2:
                                    mRequest.setImg3(uploadFileResponse.getPath());
                                    break;
                                default:
                                    break;
                            }

                            // Example with two images: at index 0, 2-1<=0 is false, so upload(1)
                            // runs; at index 1, 1<=1 is true, so addNotice runs. Each upload
                            // starts only after the previous one has succeeded.
                            if (mList.size() - 1 <= index) {
                                addNotice();
                            } else {
                                upload(index + 1);
                            }
                            // The uploaded file is deleted only when FileUtil._nativeImage returns
                            // true for its name.
                            if (FileUtil._nativeImage(file.getName())) {
                                FileUtil.deleteFile(file);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // An error stops the chain, so addNotice is not called. Paths that
                            // were already set stay in mRequest until the next publish replaces
                            // it.
                            showError("抱歉，提交失败");
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    }, PublishArticlesActivity.this));
                }
            });
            andSy.execute(imagepath);
        }
    }

    private void addNotice() {
        // Sends mRequest after ReqManager.getRequest has wrapped it.
        Observable<ResponseEntity<List>> responseEntityObservable = mApiServer.addNotic(ReqManager.getRequest(mRequest));
        // The request runs on a new thread and the result comes back on the main thread, because
        // finish and showError touch the UI.
        responseEntityObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<ResponseEntity<List>>() {
                    @Override
                    public void call(ResponseEntity<List> data) {
                        // Success needs both code 0 and status 1. Any other pair shows an error
                        // and keeps the screen open so the user can publish again.
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            finish();
                            // Posting the event lets NoticeNotifyEvent subscribers react to the
                            // new article.
                            EventBus.getDefault().post(new NoticeNotifyEvent());
                        } else {
                            showError("抱歉，发布失败请重新发布");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError("抱歉，发布失败请重新发布");
                    }
                });
    }
}
