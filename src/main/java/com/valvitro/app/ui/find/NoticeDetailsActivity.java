/*
 * Shows one notice with its author, tag, up to three images, time, read count, title and body, and
 * lets the user like, favourite and share it. initView picks the notice's source from the starting
 * intent: an id to fetch, a favourites record whose id is fetched, or a ready notice object.
 * Whether fetched or passed, the notice lands in mNoticeEntity, and initViewByNotice fills the
 * views from it. The like, favourite and share button handlers then read and update that same
 * object, so they do nothing until it is set. Network calls run asynchronously through Retrofit
 * and count as successful only when the body's code is 0 and its status is 1.
 */
package com.valvitro.app.ui.find;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.api.MineServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.modle.collection.CollectRequest;
import com.valvitro.app.modle.collection.CollectionResponse;
import com.valvitro.app.modle.finds.NoticeEntity;
import com.valvitro.app.ui.test.BrowseActivity;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.utils.ShareUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeDetailsActivity extends BaseStudyActivity {
    /**
     * Intent extra key holding an int notice id; its presence alone selects the fetch path in
     * initView.
     */
    public static final String KEY_FROM_TEACHER_DETAIL = "KEY_FROM_TEACHER_DETAIL";
    @Bind(R.id.content_title)
    TextView mContentTitle;
    /**
     * Set to this activity in onCreate before initView, and used for Glide and string lookups in
     * initViewByNotice.
     */
    Context mContext;
    @Bind(R.id.notice_user_icon)
    SimpleDraweeView mNoticeUserIcon;
    @Bind(R.id.notice_name)
    TextView mNoticeName;
    @Bind(R.id.notice_tag)
    TextView mNoticeTag;
    @Bind(R.id.tv_liulan)
    TextView mTvLiulan;
    @Bind(R.id.notice_content)
    TextView mNoticeContent;
    @Bind(R.id.notice_img1)
    SimpleDraweeView mNoticeImg1;
    @Bind(R.id.notice_img2)
    SimpleDraweeView mNoticeImg2;
    @Bind(R.id.notice_img3)
    SimpleDraweeView mNoticeImg3;
    @Bind(R.id.notice_time)
    TextView mNoticeTime;
    @Bind(R.id.btn_zan)
    Button mBtnZan;
    @Bind(R.id.btn_shoucan)
    Button mBtnShoucan;
    @Bind(R.id.btn_share)
    Button mBtnShare;
    @Bind(R.id.notice_photo_lay)
    PercentLinearLayout mNoticePhotoLay;
    @Bind(R.id.notice_title)
    TextView mNoticeTitle;
    @Bind(R.id.content_lay)
    LinearLayout mContentLay;
    /**
     * Used only to fetch notice details, while mApiServer handles the like and favourite calls.
     */
    MineServer mServer;
    /**
     * Favourites record passed in when the screen is opened from the favourites list; only its nid
     * is used.
     */
    private CollectionResponse mResponse;
    /**
     * The current notice: null until it is passed in or fetched, and updated in place when a like
     * or favourite succeeds.
     */
    private NoticeEntity mNoticeEntity;
    private ApiServer mApiServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding so every required view exists; binding first would
        // throw.
        setContentView(R.layout.activity_notice_details);
        ButterKnife.bind(this);
        mContext = this;
        setSupportActionBar(mToolbar);
        mContentTitle.setText("详情");
        // Share platforms are set up here, before any share dialog can be opened.
        ShareUtil.initPlatform(this);

        // Both API clients are created before initView, which may issue a request through mServer
        // at once.
        mApiServer = createApi(ApiServer.class);
        mServer = createApi(MineServer.class);
        initView();
    }

    private void initView() {
        // An id extra, whatever its value, is fetched from the server straight away.
        int noticeId = getIntent().getIntExtra(KEY_FROM_TEACHER_DETAIL, 291);
        if (getIntent().hasExtra(KEY_FROM_TEACHER_DETAIL)) {//从老师详情进入此界面
            getNoticeDetails(noticeId);
        } else {
            // Without the id extra, a favourites record is checked first and its notice is
            // refetched by nid. Otherwise the passed notice object is shown as it is, with no
            // request.
            mResponse = (CollectionResponse) getIntent().getSerializableExtra("BUNDLE_INFO");
            mNoticeEntity = (NoticeEntity) getIntent().getSerializableExtra("info_notice");
            if (mResponse != null) {//说明是从我的收藏跳转过来的
                getNoticeDetails(mResponse.getNid());
            } else {
                initViewByNotice(mNoticeEntity);
            }
        }

    }

    /**
     * Collects the non-empty image URLs in display order, so list positions skip gaps. For
     * example, img "", img2 "b" and img3 "c" give ["b", "c"].
     */
    private ArrayList<String> getImages(NoticeEntity entity) {
        boolean emptyImg = TextUtils.isEmpty(entity.getImg());
        boolean emptyImg2 = TextUtils.isEmpty(entity.getImg2());
        boolean emptyImg3 = TextUtils.isEmpty(entity.getImg3());
        ArrayList<String> images = new ArrayList<>();
        if (!emptyImg)
            images.add(entity.getImg());
        if (!emptyImg2)
            images.add(entity.getImg2());
        if (!emptyImg3)
            images.add(entity.getImg3());
        return images;
    }

    void getNoticeDetails(int noticeId) {
        // The request body is a notice that carries only the id, wrapped by ReqManager.
        NoticeEntity entity = new NoticeEntity();
        entity.setId(noticeId);
        // The loading indicator shown here is hidden at the end of initViewByNotice when the data
        // arrives.
        showLoading();
        Call<ResponseEntity<NoticeEntity>> call = mServer.getNoticeDetails(ReqManager.getRequest(entity));
        call.enqueue(new Callback<ResponseEntity<NoticeEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<NoticeEntity>> call, Response<ResponseEntity<NoticeEntity>> response) {
                // HTTP-level and server-level failures are reported separately. A non-success
                // response shows a fixed retry message, while a body with code other than 0 or
                // status other than 1 shows the server's own message.
                if (response.isSuccess()) {
                    ResponseEntity<NoticeEntity> body = response.body();
                    if (body.getCode() == 0 && body.getStatus() == 1) {
                        NoticeEntity data = body.getData();
                        // Stored before the views are filled, so the button handlers act on the
                        // fetched notice.
                        NoticeDetailsActivity.this.mNoticeEntity = data;
                        initViewByNotice(data);
                    } else {
                        showError(body.getMessage());
                    }
                } else {
                    showError("加载失败，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<NoticeEntity>> call, Throwable t) {
                showError("加载失败，请稍后再试");
            }
        });
    }

    @OnClick(R.id.btn_zan)
    void onZanByBtn() {
        // Nothing to act on while the notice failed to load.
        if (mNoticeEntity == null) return;
        // A zan of 0 means not yet liked, so the tap sends an add; any other value sends a
        // removal.
        onZan(mNoticeEntity.getZan() == 0, mNoticeEntity.getId());

    }

    @OnClick(R.id.btn_share)
    void onShareByBtn() {
        if (mNoticeEntity == null) return;
        showPopWindow(mNoticeEntity);
    }

    @OnClick(R.id.btn_shoucan)
    void onShoucanByBtn() {
        if (mNoticeEntity == null) return;
        // Follows the same toggle rule as likes: collect 0 sends an add, and any other value sends
        // a delete.
        onCollect(mNoticeEntity.getCollect() == 0, mNoticeEntity.getId());
    }

    @OnClick({R.id.notice_img1, R.id.notice_img2, R.id.notice_img3})
    void imageLink(View view) {
        // The browser receives only the non-empty URLs, so its positions follow getImages rather
        // than the three view slots.
        ArrayList<String> images = getImages(mNoticeEntity);
        Intent intent = new Intent(this, BrowseActivity.class);
        intent.putExtra("pic_list", images);
        int index;
        // The index is the tapped image's place in the list, which skips empty images, and is
        // passed as the starting position for the browser.
        switch (view.getId()) {
            case R.id.notice_img1:
                index = 0;
                break;
            case R.id.notice_img2:
                // img2 sits at position 1 unless img1 is empty. With img1 empty and img2 and img3
                // set, the list is [img2, img3], so img2 gets 0.
                index = TextUtils.isEmpty(mNoticeEntity.getImg()) ? 0 : 1;
                break;
            case R.id.notice_img3:
                // A non-empty img3 is always the last URL in the list. In the example above it
                // gets 1, and with only img1 and img3 set it also gets 1.
                index = images.size() - 1;
                break;
            default:
                index = 0;
        }
        intent.putExtra("Index", index);
        intent.putExtra("ISBRO", true);
        startActivity(intent);
    }

    private void initViewByNotice(NoticeEntity noticeEntity) {
        // The selected state of each button mirrors its flag: 0 means unselected, and any other
        // value means selected.
        mBtnZan.setSelected(noticeEntity.getZan() == 0 ? false : true);
        mBtnShoucan.setSelected(noticeEntity.getCollect() == 0 ? false : true);
        mNoticeUserIcon.setImageURI(Uri.parse(noticeEntity.getHeadImg()));
        mNoticeName.setText(noticeEntity.getName());

        boolean emptyImg = TextUtils.isEmpty(noticeEntity.getImg());
        boolean emptyImg2 = TextUtils.isEmpty(noticeEntity.getImg2());
        boolean emptyImg3 = TextUtils.isEmpty(noticeEntity.getImg3());
        // An empty URL is passed to Glide as null instead of being parsed, and that view is hidden
        // below.
        Glide.with(mContext)
                .load(emptyImg ? null : Uri.parse(noticeEntity.getImg()))
                .dontAnimate()
                .placeholder(R.drawable.ic_default)
                .crossFade()
                .centerCrop()
                .into(mNoticeImg1);
        Glide.with(mContext)
                .load(emptyImg2 ? null : Uri.parse(noticeEntity.getImg2()))
                .dontAnimate()
                .placeholder(R.drawable.ic_default)
                .crossFade()
                .centerCrop()
                .into(mNoticeImg2);
        Glide.with(mContext)
                .load(emptyImg3 ? null : Uri.parse(noticeEntity.getImg3()))
                .dontAnimate()
                .placeholder(R.drawable.ic_default)
                .crossFade()
                .centerCrop()
                .into(mNoticeImg3);
        // Each image view is shown only when it has a URL, and the whole photo row is hidden only
        // when all three URLs are empty.
        mNoticeImg1.setVisibility(emptyImg ? View.GONE : View.VISIBLE);
        mNoticeImg2.setVisibility(emptyImg2 ? View.GONE : View.VISIBLE);
        mNoticeImg3.setVisibility(emptyImg3 ? View.GONE : View.VISIBLE);
        mNoticePhotoLay.setVisibility((emptyImg && emptyImg2 && emptyImg3) ? View.GONE : View.VISIBLE);

        String schoolName = noticeEntity.getSchoolName();
        String identity = noticeEntity.getDuties();
        // Null parts become empty strings joined by a tab. For example, school "A" with no duties
        // gives "A\t". The tag is hidden only when both parts are empty.
        String tag = (schoolName == null ? "" : schoolName) + "\t" + (identity == null ? "" : identity);
        mNoticeTag.setText(tag);
        // The pattern is applied in the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm");
        // getDate is in seconds. Multiplying by 1000L converts it to milliseconds in long
        // arithmetic, so 90 becomes 90000 ms.
        mNoticeTime.setText(format.format(new Date(noticeEntity.getDate() * 1000L)));
        mNoticeTag.setVisibility(TextUtils.isEmpty(identity) && TextUtils.isEmpty(schoolName) ?
                View.GONE : View.VISIBLE);
        // The read count is inserted into the liulan format string.
        mTvLiulan.setText(mContext.getString(R.string.liulan, noticeEntity.getReadNum()));
        mNoticeTitle.setVisibility(TextUtils.isEmpty(noticeEntity.getTitle()) ? View.GONE : View.VISIBLE);
        mNoticeContent.setVisibility(TextUtils.isEmpty(noticeEntity.getContent()) ? View.GONE : View.VISIBLE);
        mNoticeTitle.setText(noticeEntity.getTitle());
        mNoticeContent.setText(noticeEntity.getContent());
        // The content block is revealed only after every field is filled, and then the loading
        // indicator is hidden.
        mContentLay.setVisibility(View.VISIBLE);
        hideLoading();
    }


    /**
     * isSave chooses between addZan and delZan. On success, the local zan flag and the button
     * state are set to match, so the next tap sends the opposite request. On any failure, neither
     * one changes.
     */
    private void onZan(final boolean isSave, int id) {
        showLoading();
        Call<ResponseEntity<List>> call = isSave ? mApiServer.addZan(ReqManager.getRequest(new CollectRequest(id))) : mApiServer.delZan(ReqManager.getRequest(new CollectRequest(id)));
        call.enqueue(new Callback<ResponseEntity<List>>() {
            @Override
            public void onResponse(Call<ResponseEntity<List>> call, Response<ResponseEntity<List>> response) {
                if (!response.isSuccess()) {
                    showError(isSave ? "点赞失败" : "取消失败");
                    return;
                }
                ResponseEntity<List> body = response.body();
                if (body.getCode() == 0 && body.getStatus() == 1) {
                    mNoticeEntity.setZan(isSave ? 1 : 0);
                    showSuccess(isSave ? "成功点赞" : "取消点赞");
                    mBtnZan.setSelected(isSave ? true : false);
                } else {
                    showError(body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<List>> call, Throwable t) {
                showError(isSave ? "点赞失败" : "取消失败");
            }
        });
    }

    /**
     * Mirrors onZan for favourites, using addCollect and delCollect, and updates collect and the
     * favourite button only on a successful reply.
     */
    private void onCollect(final boolean isSave, int id) {
        Call<ResponseEntity<List>> call = isSave ? mApiServer.addCollect(ReqManager.getRequest(new CollectRequest(id))) : mApiServer.delCollect(ReqManager.getRequest(new CollectRequest(id)));
        call.enqueue(new Callback<ResponseEntity<List>>() {
            @Override
            public void onResponse(Call<ResponseEntity<List>> call, Response<ResponseEntity<List>> response) {
                if (!response.isSuccess()) {
                    showError(isSave ? "收藏失败" : "删除失败");
                    return;
                }
                ResponseEntity<List> body = response.body();
                if (body.getCode() == 0 && body.getStatus() == 1) {
                    mNoticeEntity.setCollect(isSave ? 1 : 0);
                    showSuccess(isSave ? "收藏成功" : "取消收藏");
                    mBtnShoucan.setSelected(isSave ? true : false);
                } else {
                    showError(body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<List>> call, Throwable t) {
                showError(isSave ? "收藏失败" : "删除失败");
            }
        });
    }

    private void showPopWindow(NoticeEntity entity) {
        View view = getLayoutInflater().inflate(R.layout.popwin_web_share, null);
        // The dialog uses the ShareDialog style and fills the width, with its height wrapping the
        // share buttons.
        final Dialog dialog = new Dialog(this, R.style.ShareDialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each platform button hands the current notice and the dialog to ShareUtil.
                ShareUtil.shareWechat(mNoticeEntity, dialog);
            }
        });
        view.findViewById(R.id.share_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareWechatMoments(mNoticeEntity, dialog);
            }
        });
        view.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareQQ(mNoticeEntity, dialog);
            }
        });
        view.findViewById(R.id.share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareQZone(mNoticeEntity, dialog);
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets the window along y by the full display height, with x at 0 and the width
        // matching the parent.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        dialog.show();
    }
}
