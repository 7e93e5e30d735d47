/*
 * Shows the user's saved items in a pull-to-refresh list. onCreate binds views, builds the API
 * client, sets up the adapter and listeners, then loads the list; a pull refresh reloads it. The
 * adapter reports a delete request, which is sent to the server by delCollect, and an item tap,
 * which opens NoticeDetailsActivity with that item. mResponseList is the one list shared by the
 * adapter and the load callback.
 */
package com.valvitro.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.adapter.CollectionAdapter;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.modle.collection.CollectRequest;
import com.valvitro.app.modle.collection.CollectionResponse;
import com.valvitro.app.ui.find.NoticeDetailsActivity;
import com.valvitro.app.utils.ReqManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CollectionActivity extends BaseStudyActivity {
    /**
     * 标题
     */
    @Bind(R.id.content_title)
    TextView mContentTitle;
    /**
     * ToolBar
     */
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;
    /**
     * Adapter
     */
    CollectionAdapter mAdapter;
    /**
     * 我收藏
     */
    @Bind(R.id.collection_list)
    PullLoadMoreRecyclerView mCollectionList;
    /**
     * Handed to the adapter in initView; each load refills this same instance instead of assigning
     * a new list.
     */
    List<CollectionResponse> mResponseList = new ArrayList<>();
    /**
     * 请求
     */
    private ApiServer mApiServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        // Must exist before getCollectList, which onCreate calls last, after initView has made the
        // adapter and list that the load callbacks use.
        mApiServer = createApi(ApiServer.class);
        setSupportActionBar(mActionToolbar);
        initView();
        getCollectList();
    }

    private void initView() {
        mContentTitle.setText("我的收藏");
        mAdapter = new CollectionAdapter(this, mResponseList);
        mAdapter.setCollectionDelListener(new CollectionAdapter.CollectionDelListener() {
            @Override
            public void onDelCollect(int collectId) {
                delCollect(collectId);
            }

            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(CollectionActivity.this,NoticeDetailsActivity.class);
                // Reads the item at the tapped position from the same list the adapter shows;
                // putExtra accepts it because CollectionResponse is Serializable or Parcelable.
                intent.putExtra("BUNDLE_INFO",mResponseList.get(position));
                startActivity(intent);
            }
        });
        mCollectionList.setLinearLayout();
        mCollectionList.setAdapter(mAdapter);
        mCollectionList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                getCollectList();
            }

            // Left empty, since setHasMore(false) in getCollectList tells the list there is
            // nothing more to load.
            @Override
            public void onLoadMore() {

            }
        });
        mAdapter.notifyDataSetChanged();
    }

    void getCollectList() {
        // Shows the refresh spinner for the load started from onCreate; a pull refresh has already
        // set it.
        if (!mCollectionList.isRefresh()) {
            mCollectionList.setRefreshing(true);
        }
        Observable<ResponseEntity<ArrayList<CollectionResponse>>> collectList = mApiServer.getCollectList(ReqManager.getRequest(null));
        // The request runs on a new thread and results come back on the main thread, where the
        // list and adapter are touched.
        collectList.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEntity<ArrayList<CollectionResponse>>>() {
            @Override
            public void call(ResponseEntity<ArrayList<CollectionResponse>> entity) {
                // Only status 1 with code 0 counts as success; any other reply leaves the list
                // untouched and shows no message, though the completion action below still ends
                // the spinner.
                if (entity.getStatus() == 1 && entity.getCode() == 0) {
                    mResponseList.clear();
                    mResponseList.addAll(entity.getData());
                    // The server returns the whole list at once, so load-more is switched off.
                    mCollectionList.setHasMore(false);
                }
            }
        }, new Action1<Throwable>() {
            // On an error the list keeps its last contents; the indicator ends and a message shows.
            @Override
            public void call(Throwable throwable) {
                mCollectionList.setPullLoadMoreCompleted();
                showError();
            }
        }, new Action0() {
            @Override
            public void call() {
                // RxJava runs this after onNext but not after an error, so the adapter is redrawn
                // only on this path.
                mCollectionList.setPullLoadMoreCompleted();

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 删除收藏
     * @param id
     */
    private void delCollect(int id) {
        // Wraps the id with the same ReqManager call as the list request and handles the reply
        // asynchronously; Retrofit on Android delivers these callbacks on the main thread, so
        // showSuccess and showError run there.
        Call<ResponseEntity<List>> call = mApiServer.delCollect(ReqManager.getRequest(new CollectRequest(id)));
        call.enqueue(new Callback<ResponseEntity<List>>() {
            @Override
            public void onResponse(Call<ResponseEntity<List>> call, Response<ResponseEntity<List>> response) {
                ResponseEntity<List> responseEntity = response.body();
                // Uses the same success test as the list request: code 0 and status 1. An HTTP error
                // has no body.
                if (responseEntity != null && responseEntity.getCode() == 0 && responseEntity.getStatus() == 1) {
                    CollectionActivity.this.showSuccess("恭喜,删除成功");
                } else {
                    // A reply with a body but a failure code shows the server's message instead of
                    // the fixed text.
                    CollectionActivity.this.showError(responseEntity == null ? "抱歉,删除失败" : responseEntity.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseEntity<List>> call, Throwable t) {
                CollectionActivity.this.showError("抱歉,删除失败");
            }
        });
    }

}
