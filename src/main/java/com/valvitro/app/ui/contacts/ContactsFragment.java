/*
 * Shows the user's contact list with a side letter index and an in-place search box, plus a link
 * to a separate exact-search screen. Contacts are fetched through ContactsServer on every resume
 * and on every ContactsEvent. The request runs on a new thread and its result arrives on the main
 * thread. A successful response refills mlist in place, pushes each contact into the RongIM user
 * cache and the DemoContext store, then sends a Handler message that redraws ItemBeanAdapter from
 * mlist. Typing in the search box builds a SearchCityAdapter over mlist and swaps the city
 * container for the search container.
 */
package com.valvitro.app.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevio.core.http.ResponseEntity;
import com.study.client.dao.DemoContext;
import com.study.client.dao.bean.UserInfos;
import com.valvitro.app.R;
import com.valvitro.app.adapter.ItemBeanAdapter;
import com.valvitro.app.adapter.SearchCityAdapter;
import com.valvitro.app.api.ContactsServer;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.base.BaseFragment;
import com.valvitro.app.event.ActionEvent;
import com.valvitro.app.event.ContactsEvent;
import com.valvitro.app.modle.contacts.Contacts;
import com.valvitro.app.modle.contacts.SearchRequest;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.widget.ClearEditText;
import com.valvitro.app.widget.MyLetterSortView;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ContactsFragment extends BaseFragment implements View.OnClickListener{
    @Bind(R.id.et_msg_search)
    ClearEditText mClearEditText;
    @Bind(R.id.list)
    ListView listView;
    View headView;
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
    TextView mTvEmpty;
    /**
     * Passed to ItemBeanAdapter and to every SearchCityAdapter. getContactsOfStudent clears and
     * refills this same list object rather than replacing it.
     */
    private List<Contacts> mlist = new ArrayList<Contacts>();
    private List<Contacts> mSearchList = new ArrayList<>();
    private ItemBeanAdapter mAdapter;
    private InputMethodManager inputMethodManager;
    /**
     * Set in onViewCreated. It decides whether a clicked search result opens a student or a
     * teacher detail screen.
     */
    boolean isTeacher;

    private ContactsServer mServer;
    /** Requests in flight; onDestroyView ends them, so they no longer run after the view is gone. */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @OnClick(R.id.layout_gk)
    void goSearch() {
        startActivity(new Intent(getActivity(),ExactSearchActivty.class));
    }

    /**
     * Tied to the looper of the thread that constructs the fragment. Only message 0 is handled,
     * and it redraws the main list from mlist after a successful fetch.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mAdapter.updateListView(mlist);
                    break;
            }
        }
    };
    /**
     * A new instance replaces this on every text change. It stays null until filterData first
     * runs, and the search list only becomes visible through filterData.
     */
    private SearchCityAdapter mSearchCityAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        // Must be set before initData, because the adapter is handed mServer. onResume creates it
        // again before each fetch.
        mServer = createApi(ContactsServer.class);
        isTeacher = ClientUserManager.isTeacher();
        setLinstener();
        initData();
    }

    protected void initView() {
        right_letter.setTextView(tv_mid_letter);
        mSearchListView.setEmptyView(mSearchEmpty);
        // Search results stay hidden until filterData sees non-empty text while at least one
        // contact is loaded.
        mSearchContainer.setVisibility(View.GONE);
    }

    protected void initData() {
        // The adapter keeps a reference to mlist, so later in-place refills reach it when
        // updateListView is called.
        mAdapter = new ItemBeanAdapter(getActivity(), mlist, ClientUserManager.isTeacher(), mServer);
        listView.setEmptyView(mTvEmpty);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("ww", isHidden() + "---" + isResumed() + "---" + isVisible());
        EventBus.getDefault().post(new ActionEvent(R.string.contacts_title));
        Log.i("ww", "通讯录 .... onResume");
        mServer = createApi(ContactsServer.class);
        // Refetches on every resume, so returning from another screen reloads the list.
        getContactsOfStudent(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending fetches are unsubscribed before the views are unbound, so a late response is not
        // delivered. clear(), unlike unsubscribe(), leaves the CompositeSubscription usable for
        // requests made after the view is created again.
        mSubscriptions.clear();
        ButterKnife.unbind(this);
    }

    /**
     * EventBus delivers each ContactsEvent here on the main thread, and each one triggers a full
     * refetch.
     */
    public void onEventMainThread(ContactsEvent event) {
        getContactsOfStudent(true);
    }

    protected void setLinstener() {
        // Returns false so the list still gets the touch for scrolling and item clicks. The
        // keyboard is hidden only when the window's soft input mode is not the hidden state and
        // some view currently has focus.
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //隐藏软键盘
                if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (getActivity().getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getActivity().
                                        getCurrentFocus().getWindowToken()
                                ,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
        right_letter.setOnTouchingLetterChangedListener(new MyLetterSortView.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. A position of -1 means
                // no section matches that letter, and the list does not move.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);

                }
            }
        });

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including deleting back to empty text, which brings the main
                // list back.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //监听搜索列表点击
        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Teachers open a student's detail and others open a teacher's detail. The id is
                // String.valueOf of the clicked search item's id.
                if (isTeacher) {
                    startActivity(new Intent(getActivity(), StudentDetailActivity.class)
                            .putExtra("id", String.valueOf(mSearchCityAdapter.getItem(position).getId())));
                } else {
                    startActivity(new Intent(getActivity(), TeacherDetailActivity.class)
                            .putExtra("id", String.valueOf(mSearchCityAdapter.getItem(position).getId())));
                }
            }
        });
    }


    /**
     * 搜索框输入监听
     */
    private void filterData(String filterStr) {
        mSearchCityAdapter = new SearchCityAdapter(getActivity(), mlist, isTeacher);
        mSearchListView.setAdapter(mSearchCityAdapter);
        mSearchListView.setTextFilterEnabled(true);

        // With no contacts loaded, or with empty text, the main container is shown and the search
        // container hidden. Otherwise the new adapter's filter narrows the whole of mlist, and
        // that filtering runs asynchronously. For example, typing "a" shows the search results for
        // "a", and deleting it returns to the main list.
        if (mlist.size() >= 1 && !TextUtils.isEmpty(filterStr)) {
            mCityContainer.setVisibility(View.INVISIBLE);
            mSearchContainer.setVisibility(View.VISIBLE);
            mSearchCityAdapter.getFilter().filter(filterStr);
        } else {
            mCityContainer.setVisibility(View.VISIBLE);
            mSearchContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    private void getContactsOfStudent(boolean isReload) {

        // The request wraps a SearchRequest built with an empty string, passed through ReqManager.
        // The subscription is added to mSubscriptions so onDestroyView can cancel it.
        Observable<ResponseEntity<ArrayList<Contacts>>> observable = mServer.getStudentContacts(ReqManager.getRequest(new SearchRequest("")));
        mSubscriptions.add(observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<ArrayList<Contacts>>>() {
                    @Override
                    public void call(ResponseEntity<ArrayList<Contacts>> data) {
                        // Success means code 0 together with status 1. Any other response leaves
                        // mlist and the screen as they were, and a thrown error is only logged.
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            mlist.clear();
                            mlist.addAll(data.getData());
                            // Runs on the main thread for every contact, before the redraw message
                            // is sent.
                            setInitUser(mlist);
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                }));
    }

    /**
     * For each contact, writes a UserInfos row into DemoContext and a RongIM UserInfo into
     * RongIM's user cache. Both are keyed by the contact id turned into a string.
     */
    public void setInitUser(List<Contacts> list) {
        boolean isT = ClientUserManager.isTeacher();
        for (Contacts e : list) {
            final UserInfos addFriend = new UserInfos();
            addFriend.setUsername(e.getName());
            addFriend.setUserid(e.getId() + "");
            addFriend.setPortrait(e.getHeadImg());
            addFriend.setStatus("0");
            addFriend.setSchoolName(e.getSchoolName());
            String schoolClass = "";
            // The school class is trimmed only for the emptiness test. A blank value is stored as
            // "", and any other value is kept untrimmed. For example, "  " becomes "", while "
            // Class 3 " is stored as " Class 3 ".
            if (TextUtils.isEmpty(e.getSchoolClass().trim())) {
                schoolClass = "";
            } else {
                schoolClass = e.getSchoolClass();
            }
            // When the signed-in user is a teacher, the contact's school class is stored as
            // duties; otherwise the contact's duties are stored. ConversationActivity later puts
            // duties into the chat title.
            addFriend.setDuties(isT ? e.getSchoolClass() : e.getDuties());
            addFriend.setSchoolClass(schoolClass);
            // When there is no head image, the portrait Uri is null instead of the result of
            // parsing null.
            UserInfo user = new UserInfo(String.valueOf(e.getId()), e.getName(), e.getHeadImg() == null ? null : Uri.parse(e.getHeadImg()));
            RongIM.getInstance().refreshUserInfoCache(user);
            if (DemoContext.getInstance() != null) {
                LogUtil.e("----i---n---");
            }
            DemoContext.getInstance().insertOrReplaceUserInfos(addFriend);
        }

    }
}
