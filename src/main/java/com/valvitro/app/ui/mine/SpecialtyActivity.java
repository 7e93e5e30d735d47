/*
 * Lists the user's specialty entries, fetched in a single unpaged request. getSpecialtyList
 * reloads the whole list on create, on pull-to-refresh and on SpecialtyNotifyEvent. It replaces
 * mEntities, which the adapter shares, in place. Adapter callbacks delete an entry through
 * MineServer or open EditSpecialtyActivity with that entry. The add menu item opens the same
 * editor with no entry.
 */
package com.valvitro.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.adapter.base.SpecialtyAdapter;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.api.MineServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.event.SpecialtyNotifyEvent;
import com.valvitro.app.modle.specialty.SpecialtyEntity;
import com.valvitro.app.utils.ReqManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SpecialtyActivity extends BaseStudyActivity {
	@Bind(R.id.content_title)
	TextView         mContentTitle;
	@Bind(R.id.action_toolbar)
	Toolbar          mActionToolbar;
	@Bind(R.id.collection_list)
	PullLoadMoreRecyclerView mCollectionList;

	/**
	 * This same list instance is handed to the adapter, so it is cleared and refilled rather than
	 * reassigned.
	 */
	private List<SpecialtyEntity> mEntities = new ArrayList<>();

	private SpecialtyAdapter mAdapter;
	private MineServer       mMineServer;
	private ApiServer        mApiServer;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		setSupportActionBar(mActionToolbar);
		initView();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread and reloads every entry.
	 */
	public void onEventMainThread(SpecialtyNotifyEvent event) {
		getSpecialtyList();
	}

	private void initView() {
		mContentTitle.setText(R.string.specialty);
		mApiServer = createApi(ApiServer.class);
		mMineServer = createApi(MineServer.class);
		mAdapter = new SpecialtyAdapter(this, mEntities);
		mAdapter.setListener(new SpecialtyAdapter.SpecialtyListener() {
			// The position indexes mEntities, the same list the adapter displays.
			@Override public void onDelete(int position) {
				deleteSpecialty(mEntities.get(position));
			}

			@Override public void onEdit(int position) {
				editSpecialty(mEntities.get(position));
			}
		});
		mCollectionList.setLinearLayout();
		// The list is not paged, so load-more is switched off and only a pull refresh triggers a
		// reload.
		mCollectionList.setHasMore(false);
		mCollectionList.setAdapter(mAdapter);
		mCollectionList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
			@Override
			public void onRefresh() {
				getSpecialtyList();
			}

			@Override
			public void onLoadMore() {
			}
		});
		getSpecialtyList();
	}

	private void getSpecialtyList() {
		// The indicator is shown for every load, including the first one from initView.
		mCollectionList.setRefreshing(true);
		Observable<ResponseEntity<List<SpecialtyEntity>>> specialty = mApiServer.getSpecialty(ReqManager.getRequest(null));
		specialty.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Action1<ResponseEntity<List<SpecialtyEntity>>>() {
				  @Override
				  public void call(ResponseEntity<List<SpecialtyEntity>> entity) {
					  // Entries are replaced only on status 1 with code 0. Any other response
					  // keeps the previous entries, and onCompleted still ends the refresh.
					  if (entity.getStatus() == 1 && entity.getCode() == 0) {
						  mEntities.clear();
						  mEntities.addAll(entity.getData());
					  }
				  }
			  }, new Action1<Throwable>() {
				  // After an error the list keeps its entries; the indicator ends and a message shows.
				  @Override
				  public void call(Throwable throwable) {
					  mCollectionList.setPullLoadMoreCompleted();
					  showError();
				  }
			  }, new Action0() {
				  // This runs only after a value without an error. After onError RxJava skips
				  // onCompleted, which is why the error handler ends the indicator itself.
				  @Override
				  public void call() {
					  mCollectionList.setPullLoadMoreCompleted();
					  mCollectionList.setPullRefreshEnable(true);
					  mAdapter.notifyDataSetChanged();
				  }
			  }
		);
	}

	void deleteSpecialty(SpecialtyEntity entity) {
		// The entity is passed to ReqManager.getRequest to build the delete request, which is sent
		// asynchronously. Retrofit delivers its callbacks on the Android main thread.
		Call<ResponseEntity<List>> delSpecialty = mMineServer.delSpecialty(ReqManager.getRequest(entity));
		delSpecialty.enqueue(new retrofit2.Callback<ResponseEntity<List>>() {
			@Override
			public void onResponse(Call<ResponseEntity<List>> call, Response<ResponseEntity<List>> response) {
				// The transport-level success check comes first. The response body's own isSuccess
				// then decides between the success and failure messages.
				if (response.isSuccess()) {
					ResponseEntity<List> body = response.body();
					if (body.isSuccess()) {
						showSuccess("删除成功");
					} else {
						showError("删除失败");
					}
				} else {
					showError("删除失败");
				}
			}

			@Override
			public void onFailure(Call<ResponseEntity<List>> call, Throwable t) {
				showError("删除失败");
			}
		});
	}

	void editSpecialty(SpecialtyEntity entity) {
		Intent intent = new Intent(this, EditSpecialtyActivity.class);
		// The chosen entity travels under the key "bundle_specialty". The add menu item opens the
		// same screen without this extra.
		intent.putExtra("bundle_specialty", entity);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_specialt, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_add_specialty) {
			startActivity(new Intent(this, EditSpecialtyActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
