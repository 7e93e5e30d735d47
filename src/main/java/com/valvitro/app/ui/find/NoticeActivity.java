/*
 * Shows a paged, searchable list of notices with pull-to-refresh, load-more, and like, collect,
 * share and detail actions on each item. Every fetch goes through getNoticeList, which reads the
 * shared mPage when it builds the request, replaces mList on page 1, appends to it otherwise, and
 * steps mPage back when a later page fails. Refresh, search, load-more and the NoticeNotifyEvent
 * differ only in how they set mPage and which key they pass. Like and collect change a flag on the
 * entity in mList only after the server accepts the change, and then redraw the list.
 */
package com.valvitro.app.ui.find;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.adapter.NoticeAdapter;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.event.NoticeNotifyEvent;
import com.valvitro.app.modle.GroupEntity;
import com.valvitro.app.modle.collection.CollectRequest;
import com.valvitro.app.modle.finds.NoticeEntity;
import com.valvitro.app.modle.finds.NoticeListRequest;
import com.valvitro.app.ui.mine.PublishArticlesActivity;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.utils.ShareUtil;
import com.valvitro.app.widget.ClearEditText;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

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

public class NoticeActivity extends BaseStudyActivity {

    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;
    @Bind(R.id.et_msg_search)
    ClearEditText mEtMsgSearch;
    @Bind(R.id.notice_list)
    PullLoadMoreRecyclerView mNoticeList;

    /**
     * Built over mList itself, so any change to mList shows once notifyDataSetChanged is called.
     */
    private NoticeAdapter mNoticeAdapter;

    private ApiServer mApiServer;

    /**
     * One-based number of the last requested page: set to 1 by refresh, search and the event,
     * raised by load-more, and lowered again when a page above 1 fails.
     */
    private int mPage = 1;

    /**
     * Also the threshold for hasMore: a page with fewer items than this ends load-more.
     */
    private int PAGE_SIZE = 10;

    ArrayList<NoticeEntity> mList = new ArrayList<>();
    /**
     * Last key sent from the keyboard's search action; it starts as null.
     */
    private String mSearchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        setSupportActionBar(mActionToolbar);
        // Must exist before initView runs, because initView starts the first fetch through it.
        mApiServer = createApi(ApiServer.class);
        ButterKnife.bind(this);
        ShareUtil.initPlatform(NoticeActivity.this);
        // Lets onEventMainThread receive NoticeNotifyEvent; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        // Runs last because it uses the bound views and starts the first request.
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the list from page 1 with the search field's text, as a pull to refresh does.
     */
    public void onEventMainThread(NoticeNotifyEvent e) {
        mPage = 1;
        getNoticeList(mEtMsgSearch.getText().toString());
    }

    private void initView() {
        mContentTitle.setText(R.string.notice_title);
        mNoticeList.setLinearLayout();
        mNoticeAdapter = new NoticeAdapter(this, mList, new NoticeAdapter.NoticeListener() {
            @Override
            public void onShare(int position) {
                // Opens the share dialog for the item at that position.
                showPopWindow(mList.get(position));
            }

            @Override
            public void onNice(int position) {
                final NoticeEntity noticeEntity = mList.get(position);
                // A zan of 0 means the item is not liked, so isSave is true and the like is added;
                // any other value removes it.
                onZan(noticeEntity.getZan() == 0, noticeEntity.getId(), noticeEntity);
            }

            @Override
            public void onCollection(int position) {
                final NoticeEntity noticeEntity = mList.get(position);
                // Same toggle as onNice: a collect of 0 adds the item to the collection, and any
                // other value removes it.
                onCollect(noticeEntity.getCollect() == 0, noticeEntity.getId(), noticeEntity);
            }

            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(NoticeActivity.this, NoticeDetailsActivity.class);
                // Hands the tapped entity to the detail screen under the key "info_notice".
                intent.putExtra("info_notice", mList.get(position));
                startActivity(intent);
            }
        });

        mEtMsgSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String search = v.getText().toString();
                // Only a changed key triggers a fetch. On the first search, even empty text
                // differs from the null mSearchKey, so "" still fetches; sending the same text
                // again does nothing.
                if (!TextUtils.equals(search, mSearchKey)) {
                    // This must be reset before the fetch, because getNoticeList reads mPage when
                    // it builds the request.
                    mPage = 1;
                    getNoticeList(search);
                    // Recorded after the request is built, which already carries the key.
                    mSearchKey = search;
                    hideKeyboard(mEtMsgSearch);
                }
                // Returns true for every action, so the action is consumed even when no fetch
                // runs.
                return true;
            }
        });

        mNoticeList.setAdapter(mNoticeAdapter);
        mNoticeList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Uses the field's current text, so text typed but not yet submitted also filters
                // the refresh.
                getNoticeList(mEtMsgSearch.getText().toString());
            }

            @Override
            public void onLoadMore() {
                // mPage is raised before the request is built. Load-more reads the current text of
                // the search field, not mSearchKey.
                mPage++;
                getNoticeList(mEtMsgSearch.getText().toString());
            }
        });
        // Initial load: page 1, empty key, and mSearchKey left at null.
        getNoticeList("");
    }


    /**
     * Requests page mPage of PAGE_SIZE notices matching key, shows the refresh spinner, and runs
     * the call on a new thread with the result handled on the main thread.
     */
    void getNoticeList(String key) {
        NoticeListRequest noticeListRequest = new NoticeListRequest();
        noticeListRequest.setPage(mPage);
        noticeListRequest.setPageSize(PAGE_SIZE);
        noticeListRequest.setKey(key);
        // Skips starting the spinner when a pull gesture has already started it.
        if (!mNoticeList.isRefresh()) {
            mNoticeList.setRefreshing(true);
        }
        Observable<ResponseEntity<GroupEntity<NoticeEntity>>> noticeList = mApiServer.getNotice(ReqManager.getRequest(noticeListRequest));

        final Action1<ResponseEntity<GroupEntity<NoticeEntity>>> success = new Action1<ResponseEntity<GroupEntity<NoticeEntity>>>() {
            @Override
            public void call(ResponseEntity<GroupEntity<NoticeEntity>> entity) {
                // Success needs both status 1 and code 0; any other pair is treated as a rejected
                // page.
                if (entity.getStatus() == 1 && entity.getCode() == 0) {
                    // Example: page 2 returns 10 items, so the list grows from 10 to 20 and
                    // hasMore stays true; if it returned 3, the list would reach 13 and hasMore
                    // would be false.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(entity.getData().getList());
                    // a full page means more items may follow
                    mNoticeList.setHasMore(entity.getData().getList().size() >= PAGE_SIZE);
                } else {
                    // The page was not loaded, so the next load-more asks for it again.
                    if (mPage > 1) mPage--;
                    showError(entity.getMessage());
                }
                // Both branches end the pull or load-more state and redraw the list.
                mNoticeList.setPullLoadMoreCompleted();
                mNoticeAdapter.notifyDataSetChanged();
            }
        };
        final Action1<Throwable> threadError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A thrown error rolls back the page the same way as a rejected response. On page
                // 1 mPage stays 1 and mList keeps its previous content, because it is cleared only
                // on success.
                if (mPage > 1) mPage--;
                // No server message exists here, so the no-argument showError is used.
                showError();
                mNoticeList.setPullLoadMoreCompleted();
                mNoticeAdapter.notifyDataSetChanged();
            }
        };
        // Both callbacks run on the main thread, where they change the list and its views.
        noticeList.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(success, threadError);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_publish, menu);
        // the publish menu is only shown to teachers
        return ClientUserManager.isTeacher();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_publish) {
            // Opens the publishing screen; only teachers see this item.
            startActivity(new Intent(this, PublishArticlesActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sends addZan when isSave is true and delZan otherwise, both with a CollectRequest for id;
     * the entity's zan flag changes only when the server accepts.
     */
    private void onZan(final boolean isSave, final int id, final NoticeEntity entity) {

        Call<ResponseEntity<List>> call = isSave ? mApiServer.addZan(ReqManager.getRequest(new CollectRequest(id))) :
                mApiServer.delZan(ReqManager.getRequest(new CollectRequest(id)));

        call.enqueue(new Callback<ResponseEntity<List>>() {
            @Override
            public void onResponse(Call<ResponseEntity<List>> call, Response<ResponseEntity<List>> response) {
                // A response outside the success range gets the same message as a network failure,
                // chosen by isSave.
                if (!response.isSuccess()) {
                    showError(isSave ? "点赞失败" : "取消失败");
                    return;
                }
                ResponseEntity<List> result = response.body();
                // Same success test as the list fetch (code 0 and status 1), checked in the other
                // order.
                if (result.getCode() == 0 && result.getStatus() == 1) {
                    showSuccess(isSave ? "成功点赞" : "取消点赞");
                    // The entity is the same object held in mList, so the redraw shows the new
                    // state.
                    entity.setZan(isSave ? 1 : 0);
                    mNoticeAdapter.notifyDataSetChanged();
                } else {
                    showError(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<List>> call, Throwable t) {
                showError(isSave ? "点赞失败" : "取消失败");
            }
        });
    }

    /**
     * Same pattern as onZan, using the collect endpoints and the collect flag.
     */
    private void onCollect(final boolean isSave, final int id, final NoticeEntity entity) {

        Call<ResponseEntity<List>> call = isSave ? mApiServer.addCollect(ReqManager.getRequest(new CollectRequest(id))) :
                mApiServer.delCollect(ReqManager.getRequest(new CollectRequest(id)));

        call.enqueue(new Callback<ResponseEntity<List>>() {
            @Override
            public void onResponse(Call<ResponseEntity<List>> call, Response<ResponseEntity<List>> response) {
                // An unsuccessful HTTP response shows the add or remove failure message picked by
                // isSave.
                if (!response.isSuccess()) {
                    showError(isSave ? "收藏失败" : "删除失败");
                    return;
                }
                ResponseEntity<List> result = response.body();
                if (result.getCode() == 0 && result.getStatus() == 1) {
                    showSuccess(isSave ? "收藏成功" : "取消收藏");
                    // Changes the mList element in place, so the redrawn item shows its new
                    // collect state.
                    entity.setCollect(isSave ? 1 : 0);
                    mNoticeAdapter.notifyDataSetChanged();
                } else {
                    showError(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<List>> call, Throwable t) {
                // The flag stays unchanged on failure, so the item keeps its old state.
                showError(isSave ? "收藏失败" : "删除失败");
            }
        });
    }

    /**
     * Builds a new share dialog from popwin_web_share on each call; the cancel button dismisses
     * it, and each share button passes the entity and the dialog to ShareUtil.
     */
    private void showPopWindow(final NoticeEntity entity) {
        View view = getLayoutInflater().inflate(R.layout.popwin_web_share, null);
        final Dialog dialog = new Dialog(this, R.style.ShareDialog);
        // The content fills the dialog's width and wraps its height.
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
                ShareUtil.shareWechat(entity,dialog);
            }
        });

        view.findViewById(R.id.share_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareWechatMoments(entity,dialog);            }
        });

        view.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareQQ(entity,dialog);
            }
        });

        view.findViewById(R.id.share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareQZone(entity,dialog);
            }
        });

        // place the dialog at the bottom of the screen, full width
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is set to the display height.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // Shown only after the window attributes are set, so it opens in that position.
        dialog.show();
    }
}
