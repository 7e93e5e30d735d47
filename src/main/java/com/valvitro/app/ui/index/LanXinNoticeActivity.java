/*
 * Lists official notices in a pull-to-refresh list. It fetches the same notice endpoint the
 * messages tab polls, replaces the whole list with the reply on success and refreshes the adapter.
 * The first load starts in onCreate and each pull-down repeats it. Load-more is switched off, so
 * the list always holds a single reply's worth of notices.
 */
package com.valvitro.app.ui.index;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.adapter.OffcialNoticeAdapter;
import com.valvitro.app.api.MineServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.modle.GroupEntity;
import com.valvitro.app.modle.finds.Official;
import com.valvitro.app.utils.ReqManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanXinNoticeActivity extends BaseStudyActivity {


    @Bind(R.id.notice_list)
    PullLoadMoreRecyclerView mNoticeList;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    private MineServer mMineServer;
    /**
     * The adapter gets this same list, so it is refilled in place instead of being replaced.
     */
    ArrayList<Official> mList = new ArrayList<>();
    OffcialNoticeAdapter mNoticeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lan_xin_notice);
        // Bound before mContentTitle is used on the next lines.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        mContentTitle.setText("星蓝官方账号");
        mMineServer = createApi(MineServer.class);


        EventBus.getDefault().register(this);
        mNoticeAdapter = new OffcialNoticeAdapter(this, mList);
        // The adapter reports a position, and the listener scrolls the inner RecyclerView to it.
        mNoticeAdapter.setPositionListener(new OffcialNoticeAdapter.OnSocPositionListener() {
            @Override
            public void onSocPosition(int position) {

                mNoticeList.getRecyclerView().scrollToPosition(position);
            }
        });

        mNoticeList.setLinearLayout();
        // With no more pages and an empty onLoadMore, only refresh fetches data.
        mNoticeList.setHasMore(false);
        mNoticeList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadNotices();
            }

            @Override
            public void onLoadMore() {

            }
        });
        mNoticeList.setAdapter(mNoticeAdapter);

        // Starts the first fetch without a pull gesture.
        loadNotices();

    }

    private void loadNotices() {


        Call<ResponseEntity<GroupEntity<Official>>> guanFan = mMineServer.getGuanFan(ReqManager.getRequest(null));
        guanFan.enqueue(new Callback<ResponseEntity<GroupEntity<Official>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<GroupEntity<Official>>> call, Response<ResponseEntity<GroupEntity<Official>>> response) {
                // Ends the refresh indicator whatever the reply, so a refused or failed request
                // does not leave it spinning.
                mNoticeList.setPullLoadMoreCompleted();
                if (response.isSuccess()) {
                    ResponseEntity<GroupEntity<Official>> body = response.body();
                    if (body.isSuccess()) {
                        mList.clear();
                        // Clearing first means each refresh replaces the notices instead of adding
                        // duplicates.
                        mList.addAll(body.getData().getList());
                        mNoticeAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<GroupEntity<Official>>> call, Throwable t) {
                // A failed request also ends the refresh indicator and shows a generic error.
                mNoticeList.setPullLoadMoreCompleted();
                showError();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        EventBus.getDefault().unregister(this);

    }
}
