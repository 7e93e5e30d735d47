/*
 * Shows the user's contact list with a letter sidebar and a search box, and opens a detail screen
 * for a tapped search result. The list is fetched through ContactsServer in getContactsOfTeacher:
 * in onCreate with a loading indicator, and in onResume and on each ContactsEvent without one. A
 * successful reply rebuilds the shared mlist, with followed contacts first, and posts message 0 so
 * the handler pushes mlist into the main adapter. Typing in the search box runs filterData, which
 * hides the full list and shows a filtered copy in a separate container. The order in onCreate
 * matters: views are bound before anything touches them, and mServer is created before initData
 * hands it to the adapter and starts the first request.
 */
package com.valvitro.app.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.adapter.ItemBeanAdapter;
import com.valvitro.app.adapter.SearchCityAdapter;
import com.valvitro.app.api.ContactsServer;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.event.ContactsEvent;
import com.valvitro.app.modle.contacts.Contacts;
import com.valvitro.app.modle.contacts.ContactsOfTeacher;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.widget.ClearEditText;
import com.valvitro.app.widget.MyLetterSortView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SimpleContactsActivity extends BaseStudyActivity implements View.OnClickListener {
    private InputMethodManager inputMethodManager;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.et_msg_search)
    ClearEditText mClearEditText;
    @Bind(R.id.list)
    ListView listView;
    @Bind(R.id.tv_mid_letter)
    TextView tv_mid_letter;
    @Bind(R.id.right_letter)
    MyLetterSortView right_letter;
    @Bind(R.id.city_content_container)
    RelativeLayout mCityContainer;
    @Bind(R.id.search_list)
    ListView mSearchListView;
    @Bind(R.id.search_empty)
    TextView mSearchEmpty;
    @Bind(R.id.search_content_container)
    FrameLayout mSearchContainer;
    @Bind(R.id.tv_empty)
    TextView mEmptyView;
    private ItemBeanAdapter mAdapter;
    private SearchCityAdapter mSearchCityAdapter;
    private ContactsServer mServer;
    private List<Contacts> mlist = new ArrayList<>();
    private List<Contacts> mSearchList = new ArrayList<>();
    /** Requests in flight; onDestroy ends them, so they no longer reach a closed screen. */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

/**
 * Message 0 is the only case; it hands the freshly rebuilt mlist to the main adapter. The message
 * is sent from a subscriber that already runs on the main thread, so the refresh happens after
 * that callback returns.
 */
private Handler mHandler= new Handler(){
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                mAdapter.updateListView(mlist);
                break;
        }

    }
};

    /**
     * Read once in onCreate; it picks the search adapter's mode and which detail screen a tapped
     * search result opens.
     */
    boolean isTeacher;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setSupportActionBar(mToolbar);
        mContentTitle.setText("通讯录");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initView();
        mServer = createApi(ContactsServer.class);
        // This is set after initView but before setLinstener and initData, because the search
        // click handler and filterData read it.
        isTeacher = ClientUserManager.isTeacher();
        setLinstener();
        initData();


    }

    /**
     * The sidebar is given the middle letter view to write into. The search container starts
     * hidden until filterData has a non-empty query.
     */
    protected void initView() {
        right_letter.setTextView(tv_mid_letter);
        mSearchListView.setEmptyView(mSearchEmpty);
        mSearchContainer.setVisibility(View.GONE);
    }

    protected void initData() {
        mAdapter = new ItemBeanAdapter(this, mlist,  ClientUserManager.isTeacher(), mServer);
        listView.setEmptyView(mEmptyView);
        listView.setAdapter(mAdapter);
        // On first launch onResume also runs right after this, so a second request is made without
        // the loading indicator.
        getContactsOfTeacher(true);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unsubscribing before ButterKnife.unbind stops pending replies from calling back into the
        // screen after its views are nulled.
        mSubscriptions.unsubscribe();
        ButterKnife.unbind(this);
    }
    /**
     * Delivered by EventBus on the main thread. It reloads silently, without the loading
     * indicator.
     */
    public void onEventMainThread(ContactsEvent event){
        getContactsOfTeacher(false);
    }

    protected void setLinstener() {
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getWindow().getAttributes().softInputMode !=
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    // 隐藏软键盘
                    if (getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(
                                getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Returning false lets the list still handle the touch, so scrolling works while
                // the keyboard is dismissed.
                return false;
            }
        });
        right_letter.setOnTouchingLetterChangedListener(new MyLetterSortView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection returns -1 when no contact falls under the touched letter.
                // In that case the list keeps its current position.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(isTeacher){
                    // The tapped search result's id is passed as a string extra named "id".
                    startActivity(new Intent(SimpleContactsActivity.this, StudentDetailActivity.class).putExtra(
                            "id", String.valueOf(mSearchCityAdapter.getItem(position).getId())
                    ));
                }else{
                    startActivity(new Intent(SimpleContactsActivity.this, TeacherDetailActivity.class).putExtra(
                            "id", String.valueOf(mSearchCityAdapter.getItem(position).getId())
                    ));
                }
            }
        });

    }




    /**
     * A new SearchCityAdapter is built over the current mlist on every text change, so the search
     * always reflects the latest loaded contacts. If mlist is empty or the query is empty, for
     * example after the box is cleared to "", the full list is shown again. Otherwise the search
     * container replaces it, and the adapter's Filter runs the query, posting its results
     * asynchronously.
     */
    private void filterData(String filterStr) {
        mSearchCityAdapter = new SearchCityAdapter(this, mlist, isTeacher);
        mSearchListView.setAdapter(mSearchCityAdapter);
        mSearchListView.setTextFilterEnabled(true);
        if (mlist.size() < 1 || TextUtils.isEmpty(filterStr)) {
            mCityContainer.setVisibility(View.VISIBLE);
            mSearchContainer.setVisibility(View.INVISIBLE);
        } else {
            mCityContainer.setVisibility(View.INVISIBLE);
            mSearchContainer.setVisibility(View.VISIBLE);
            mSearchCityAdapter.getFilter().filter(filterStr);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }

    }
    private void getContactsOfTeacher(boolean isShowLoading) {
        // The isLoading check stops a second indicator from being stacked over one that is already
        // showing.
        if (isShowLoading && !isLoading()) {
            showLoading();
        }

        Observable<ResponseEntity<ContactsOfTeacher>> observable = mServer.getContacts(ReqManager
                .getRequest(null));
        mSubscriptions.add(observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<ContactsOfTeacher>>() {
                    @Override
                    public void call(ResponseEntity<ContactsOfTeacher> data) {
                        hideLoading();
                        // Only code 0 together with status 1 counts as success. Any other reply
                        // just hides the indicator and keeps the current mlist.
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            mlist.clear();
                            // Followed contacts go first. For example, a reply with 2 followed and
                            // 5 other contacts yields 7 entries: the first one carries the group
                            // title, and only the first two are flagged as followed, because the
                            // loop runs before the other list is appended.
                            if(data.getData().getFollowList()!=null&&data.getData().getFollowList().size()!=0){
                                mlist.addAll(data.getData().getFollowList());
                                mlist.get(0).setTitle("关注组老师");
                                for (Contacts info :mlist){
                                    info.setIsFollow(true);
                                }
                            }
                            mlist.addAll(data.getData().getList());
                            setInitUser(mlist);
                            // Message 0 makes the handler push the rebuilt mlist into the main
                            // adapter.
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the error is logged and the indicator hidden, and the
                        // previously loaded list stays on screen.
                        LogUtil.e(throwable);
                        hideLoading();
                    }


                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This refreshes the list each time the screen returns to the foreground, for example
        // after coming back from a detail screen.
        getContactsOfTeacher(false);
    }
}
