/*
 * Shows the user's notices as a paged list that loads from the network. getNotice fetches the page
 * held in mPage and is called on create, on pull-to-refresh, on load-more, and on
 * NoticeNotifyEvent. Each refresh path first resets mPage to 1. Results are appended to mList,
 * which the adapter shares. mHashMap records which days already have a header entry. The floating
 * button and the publish menu item both open PublishArticlesActivity.
 */
package com.valvitro.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.adapter.SpaceAdapter;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.event.NoticeNotifyEvent;
import com.valvitro.app.modle.GroupEntity;
import com.valvitro.app.modle.space.NoticeRequest;
import com.valvitro.app.modle.space.NoticeResponse;
import com.valvitro.app.utils.DateUtil;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ReqManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SpaceActivity extends BaseStudyActivity {
	@Bind(R.id.content_title)
	TextView mContentTitle;
	@Bind(R.id.action_toolbar)
	Toolbar mActionToolbar;
	@Bind(R.id.fab)
	FloatingActionButton mFab;
	@Bind(R.id.pull_list)
	PullLoadMoreRecyclerView mPullList;

	/**
	 * mPage is 1-based. It is reset to 1 on refresh and on NoticeNotifyEvent, incremented before
	 * each load-more request, and taken back when that request fails.
	 */
	private int                   mPage     = 1;
	/**
	 * Used as the request size and as the threshold for more pages, so a page shorter than 10 ends
	 * load-more.
	 */
	private int                   PAGE_SIZE = 10;
	List<NoticeResponse>          mList     = new ArrayList<>();
	/**
	 * Keys are year-month-day strings of days that already have a header entry. It is cleared
	 * together with mList whenever page 1 arrives.
	 */
	HashMap<String,Boolean>       mHashMap  = new HashMap<>();
	private ApiServer             mApiServer;
	private SpaceAdapter          mSpaceAdapter;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_space);
		ButterKnife.bind(this);
		// Registered here and unregistered in onDestroy, so notice events reach this screen only
		// while it exists.
		EventBus.getDefault().register(this);
		mContentTitle.setText(R.string.personal_space);
		setSupportActionBar(mActionToolbar);

		mApiServer = createApi(ApiServer.class);
		mFab.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				startActivity(new Intent(SpaceActivity.this, PublishArticlesActivity.class));
			}
		});

		initView();
		getNotice();
	}

	/**
	 * EventBus calls this on the main thread. It restarts paging at page 1 before asking the list
	 * to refresh.
	 */
	public void onEventMainThread(NoticeNotifyEvent event) {
		mPage = 1;
		mPullList.refresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initView() {
		mPullList.setLinearLayout();
		mSpaceAdapter = new SpaceAdapter(this, mList);
		mPullList.setAdapter(mSpaceAdapter);
		mPullList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
			@Override
			public void onRefresh() {
				mPage = 1;
				getNotice();
			}

			@Override
			public void onLoadMore() {
				// The page advances before the request is sent. Both failure paths step it back so
				// a retry asks for the same page.
				mPage++;
				getNotice();
			}
		});
	}

	private void getNotice() {
		NoticeRequest request = new NoticeRequest();
		request.setPage(mPage);
		request.setPageSize(PAGE_SIZE);
		// The refresh indicator is turned on only when the list does not already report a refresh
		// in progress.
		if (!mPullList.isRefresh()) {
			mPullList.setRefreshing(true);
		}
		Observable<ResponseEntity<GroupEntity<NoticeResponse>>> noticeList = mApiServer.getNoticeList(ReqManager.getRequest(request));
		// The request runs on a new thread and the callbacks run on the main thread, so mList and
		// the adapter are only touched there.
		noticeList.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Action1<ResponseEntity<GroupEntity<NoticeResponse>>>() {
			@Override
			public void call(ResponseEntity<GroupEntity<NoticeResponse>> entity) {
				// Success requires status 1 and code 0. Any other pair takes the failure branch
				// below.
				if (entity.getStatus() == 1 && entity.getCode() == 0) {
					// Page 1 replaces the list. Clearing mHashMap lets each day's first entry
					// become a header again.
					if (mPage == 1) {
						mList.clear();
						mHashMap.clear();
					}
					// The first entry of each day is marked as the date header
					for (NoticeResponse ent : entity.getData().getList()) {
						// The date is multiplied by 1000 to give milliseconds, and the long
						// literal keeps the product from overflowing int. Two notices from the
						// same day give the same key: the first becomes a header, the second does
						// not.
						String key = DateUtil.formatDateYMD(ent.getDate() * 1000L);
						// get returns null for a day not seen yet, so it is checked before
						// unboxing.
						if (mHashMap.get(key) != null && mHashMap.get(key)) {
							ent.setDataHead(false);
						} else {
							ent.setDataHead(true);
							mHashMap.put(key, true);
						}
						mList.add(ent);
					}
					// A full page of 10 keeps load-more enabled, while 7 items disable it.
					mPullList.setHasMore(entity.getData().getList().size() >= PAGE_SIZE);
					mPullList.setPullLoadMoreCompleted();
					mSpaceAdapter.notifyDataSetChanged();
				} else {
					// Page 1 is never decremented, so mPage stays at least 1.
					if (mPage > 1)
						mPage--;
					mPullList.setPullLoadMoreCompleted();
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				LogUtil.i(throwable);
				if (mPage > 1)
					mPage--;
				mPullList.setPullLoadMoreCompleted();
				mSpaceAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_publish_articles, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_publish_articles) {
			startActivity(new Intent(this, PublishArticlesActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
