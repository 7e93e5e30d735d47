/*
 * Shows the messages tab: an embedded conversation list plus a pinned row with the latest official
 * notice. On view creation it restores the last notice cached in the activity's preferences. It
 * then starts a ten-second interval that asks the server for notices and writes the first one back
 * to the cache and to the row, and hosts the conversation list in a child fragment. Clicks on the
 * search box and the notice row open IndexSearchActivity and LanXinNoticeActivity. The polling
 * subscription lives from onViewCreated until onDestroyView, where it is cancelled before the
 * views are unbound.
 */
package com.valvitro.app.ui.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.api.MineServer;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.base.BaseFragment;
import com.valvitro.app.modle.GroupEntity;
import com.valvitro.app.modle.finds.Official;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ReqManager;

import io.rong.imkit.MyConversationListAdapter;
import io.rong.imkit.MyConversationListFragment;
import io.rong.imkit.RongContext;
import io.rong.imkit.util.TimeUtils;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class BlankFragment extends BaseFragment {


    /**
     * These fields are set by ButterKnife.bind in onCreateView and nulled by unbind in
     * onDestroyView, so late callbacks must check them.
     */
    @Bind(R.id.et_msg_search)
    TextView mEtMsgSearch;
    @Bind(R.id.ic_xinglanguangfan)
    SimpleDraweeView mIcXinglanguangfan;
    @Bind(R.id.item_data_guanfan)
    LinearLayout mItemDataGuanfan;
    @Bind(R.id.rc_conversation_content)
    TextView mRcConversationContent;
    @Bind(R.id.rc_conversation_time)
    TextView mRcConversationTime;
    /**
     * Handle of the polling interval, set at the end of initView and cancelled in onDestroyView.
     */
    Subscription subscription;
    MineServer mMineServer;

    public BlankFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        // Binding before returning lets initView, called from onViewCreated, use the bound text
        // views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Assigned after initView has started the interval, which is still in time because the
        // first tick comes only after ten seconds.
        mMineServer = createApi(MineServer.class);

        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        final MyConversationListFragment fragment = MyConversationListFragment.getInstance();
        // The adapter is told whether the current user is a teacher.
        MyConversationListAdapter adapter = new MyConversationListAdapter(RongContext.getInstance(),ClientUserManager.isTeacher());
        fragment.setAdapter(adapter);
        // In the list URI only group conversations are aggregated; the other listed types, marked
        // false, each get their own row.
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true") //设置群组会话，该会话聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//设置公共服务号会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//设置订阅号会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话，该会话非聚合显示
                .build();
        getLayoutInflater(null).inflate(R.layout.conversation_header_view, null);
        fragment.setUri(uri);

        fragment.getAdapter().isEmpty();
        // Places the conversation list into the id_content_layou container of this fragment's
        // layout.
        transaction.replace(R.id.id_content_layou,fragment).commit();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * The activity's own preference file; read in initView and written by the polling callback,
     * which checks it for null.
     */
    SharedPreferences mPreferences;
    /**
     * Preference key under which the first notice of the last successful poll is stored as JSON.
     */
    public static final String OFFICIAL = "Official";

    @OnClick(R.id.item_data_guanfan)
    void onLinkGuanFan(){
        startActivity(new Intent(getActivity(),LanXinNoticeActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks; a request already enqueued can still answer afterwards, which is
        // why the callback checks the views for null.
        if (subscription!=null&&!subscription.isUnsubscribed())
            subscription.unsubscribe();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.et_msg_search)
    void onLinkSearch(){
        startActivity(new Intent(getActivity(), IndexSearchActivity.class));


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    Observer<Long> observer;

    private void initView() {
        // The interval emits its first value after ten seconds and then every ten seconds, on a
        // background scheduler.
        Observable<Long> interval = Observable.interval(10, TimeUnit.SECONDS);

        mPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        // The empty default means nothing is cached yet, and the row keeps its layout text.
        String officialJson = mPreferences.getString(OFFICIAL, "");

        if(!TextUtils.isEmpty(officialJson)){
            Official official = JSON.parseObject(officialJson, Official.class);
            mRcConversationContent.setText(official.getName());
            // The stored date is in seconds and formatTime needs milliseconds: 90 becomes 90000.
            long time = official.getDate() * 1000L;
            mRcConversationTime.setText(TimeUtils.formatTime(time));

        }
           observer = new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // Each tick enqueues one new request, whether or not the previous one has
                // answered.
                Call<ResponseEntity<GroupEntity<Official>>> guanFan = mMineServer.getGuanFan(ReqManager.getRequest(null));
                guanFan.enqueue(new Callback<ResponseEntity<GroupEntity<Official>>>() {
                    @Override
                    public void onResponse(Call<ResponseEntity<GroupEntity<Official>>> call, Response<ResponseEntity<GroupEntity<Official>>> response) {
                        LogUtil.e("首页：消息回来");
                        // The first check is the HTTP status and the second the success flag
                        // inside the response body; both must pass.
                        if (response.isSuccess()) {
                            ResponseEntity<GroupEntity<Official>> body = response.body();
                            if (body.isSuccess()) {
                                List<Official> list = body.getData().getList();
                                // Only the first entry of a non-empty list is cached and shown.
                                if (list != null && !list.isEmpty()) {
                                    Official official = list.get(0);
                                    // commit writes the preference synchronously, so the next
                                    // initView reads this notice.
                                    if(mPreferences!=null)
                                    mPreferences.edit().putString(OFFICIAL,JSON.toJSONString(official)).commit();
                                    // Only the content view is checked, since unbind nulls it
                                    // together with the time view.
                                    if(mRcConversationContent!=null){
                                        mRcConversationContent.setText(official.getName());
                                        mRcConversationTime.setText(TimeUtils.formatTime(official.getDate()*1000L));
                                    }


                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseEntity<GroupEntity<Official>>> call, Throwable t) {

                    }
                });
            }
        };
        // Kept so onDestroyView can cancel polling when the view is torn down.
        subscription = interval.subscribe(observer);



    }


}
