/*
 * Searches the user's chat partners by username. On create it loads, on an IO thread, the user
 * info for each conversation target into mAllList. Each change of the search field, or an editor
 * action, filters that list into mUserInfoses, which the adapter displays, and updates the hint
 * text below it. The adapter's change callback is posted through EventBus so the list refresh runs
 * on the main thread. The activity is registered with EventBus from onCreate to onDestroy.
 */
package com.valvitro.app.ui.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.study.client.dao.DemoContext;
import com.study.client.dao.bean.UserInfos;
import com.valvitro.app.R;
import com.valvitro.app.adapter.SearchAdapter;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.widget.ClearEditText;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexSearchActivity extends BaseStudyActivity {

    @Bind(R.id.et_name_search)
    ClearEditText mEtNameSearch;
    @Bind(R.id.text_cancel)
    TextView mTextCancel;
    @Bind(R.id.list)
    ListView mList;
    @Bind(R.id.list_msg)
    TextView mListMsg;
    /**
     * The filtered results; the adapter gets this same list, so clearing and refilling it changes
     * what is shown.
     */
    ArrayList<UserInfos> mUserInfoses = new ArrayList<>();
    /**
     * Every candidate user, filled by the loader in initView and read by onSearch.
     */
    ArrayList<UserInfos> mAllList = new ArrayList<>();
    SearchAdapter mSearchAdapter;
    @Bind(R.id.content_title)
    TextView mContentTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_search);
        setSupportActionBar(mToolbar);
        getSupportActionBar().hide();
        // Binding must come before initView, which uses every bound view.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @OnClick(R.id.text_cancel)
    void onCancel() {
        finish();

    }

    @OnTextChanged(R.id.et_name_search)
    void onEditTextChage(CharSequence s) {


        onSearch(s);
    }

    private void onSearch(CharSequence s) {
        // Cleared first so an empty query, or one with no match, leaves the list empty.
        mUserInfoses.clear();
        if (!TextUtils.isEmpty(s)) {

            // Until the loader has delivered, mAllList is empty and every non-empty query finds
            // nothing.
            if(mAllList!=null&&mAllList.size()!=0)
            for (UserInfos userInfos : mAllList) {
                // A case-sensitive substring match: the query "an" matches "Jane" but not "ANNA".
                if (userInfos.getUsername().contains(s)) {
                    mUserInfoses.add(userInfos);
                }
            }
            mListMsg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_data, 0, 0);
            // The no-result message shows only when nothing matched.
            mListMsg.setVisibility(mUserInfoses.size() > 0 ? View.GONE : View.VISIBLE);
            mListMsg.setText("未找到此内容对应的搜索结果");
            LogUtil.e(mUserInfoses.size() + "==========");
        } else {
            // An empty query shows the search prompt with the search icon instead of a result
            // message.
            if (mListMsg != null) {
                mListMsg.setVisibility(View.VISIBLE);
                mListMsg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.search_icon, 0, 0);
                mListMsg.setText("根据关键字进行搜索");
            }

        }
        mSearchAdapter.notifyDataSetChanged();
    }

    SearchAdapter.onSearchChageLinsiter mLinsiter = new SearchAdapter.onSearchChageLinsiter() {
        @Override
        public void onSearchChage() {

            // Posts an event instead of refreshing directly; onEventMainThread then updates the
            // list on the main thread.
            EventBus.getDefault().post(new SeachEvent());
        }
    };

    /**
     * EventBus calls methods named onEventMainThread on the main thread for each posted
     * SeachEvent.
     */
    public void onEventMainThread(SeachEvent event){

        mSearchAdapter.notifyDataSetChanged();

    }
    class SeachEvent{}

    private void initView() {

        mSearchAdapter = new SearchAdapter(this, mUserInfoses, mListMsg);
        mSearchAdapter.setOnSearchChageLinsiter(mLinsiter);
        mList.setTextFilterEnabled(true);
        mList.setAdapter(mSearchAdapter);
        // Returning true consumes the action; an empty field shows an error instead of searching.
        mEtNameSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (TextUtils.isEmpty(v.getText().toString())) {
                    showError("请输入关键字");
                } else
                    onSearch(v.getText().toString());
                return true;
            }
        });
        // The loading runs on an IO thread and its result is delivered on the main thread, where
        // onSearch reads mAllList.
        Observable<ArrayList<UserInfos>> myObservable = Observable.create(new Observable.OnSubscribe<ArrayList<UserInfos>>() {
            @Override
            public void call(Subscriber<? super ArrayList<UserInfos>> sub) {
                try {
                    List<Conversation> conversationList = RongIM.getInstance().getRongIMClient().getConversationList();
                    ArrayList<UserInfos> userInfoses = new ArrayList<>();
                    for (Conversation conversation : conversationList) {

                        // Conversations whose target has no local user info are skipped.
                        UserInfos infosById = DemoContext.getInstance().getUserInfosById(conversation.getTargetId());
                        if (infosById != null)
                            userInfoses.add(infosById);
                    }

                    sub.onNext(userInfoses);
                } catch (Exception e) {
                    // On any failure the list stays empty and the subscriber shows a generic
                    // error.
                    sub.onError(e);
                }
                sub.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Subscriber<ArrayList<UserInfos>> mySubscriber = new Subscriber<ArrayList<UserInfos>>() {



            @Override
            public void onNext(ArrayList<UserInfos> userInfoses) {
                // Replaced rather than appended, so a repeated delivery would not duplicate users.
                mAllList.clear();
                mAllList.addAll(userInfoses);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showError();
            }
        };

        myObservable.subscribe(mySubscriber);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
