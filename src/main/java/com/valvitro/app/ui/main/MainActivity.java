package com.valvitro.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.valvitro.app.R;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.event.ActionEvent;
import com.valvitro.app.ui.account.StartRegisterActivity;
import com.valvitro.app.ui.contacts.ContactsFragment;
import com.valvitro.app.ui.contacts.ContanctsFragmentForStudent;
import com.valvitro.app.ui.find.NoticeActivity;
import com.valvitro.app.ui.index.BlankFragment;
import com.valvitro.app.ui.mine.CenterFragment;
import com.valvitro.app.utils.LogUtil;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Main screen: messages, contacts, notices, me. When not logged in it opens the register/login
 * entry and closes itself.
 */
public class MainActivity extends BaseStudyActivity implements View.OnClickListener {

    TextView mContentTitle;
    TextView mTabMessage;
    TextView mTabContacts;
    TextView mTabNotice;
    TextView mTabMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ClientUserManager.isLogin()) {
            startActivity(new Intent(this, StartRegisterActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        setSupportActionBar(mToolbar);
        mContentTitle = (TextView) findViewById(R.id.content_title);
        mTabMessage = (TextView) findViewById(R.id.tab_message);
        mTabContacts = (TextView) findViewById(R.id.tab_contacts);
        mTabNotice = (TextView) findViewById(R.id.tab_notice);
        mTabMe = (TextView) findViewById(R.id.tab_me);
        mTabMessage.setOnClickListener(this);
        mTabContacts.setOnClickListener(this);
        mTabNotice.setOnClickListener(this);
        mTabMe.setOnClickListener(this);

        // BaseActivity handles the dialog for account problems (login expired, kicked offline).
        EventBus.getDefault().register(this);
        connectRongIM();

        if (savedInstanceState == null) {
            onClick(mTabMessage);
        }
    }

    /**
     * Connects to RongCloud with the saved token and hands the connection state to EventBus.
     */
    private void connectRongIM() {
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus status) {
                EventBus.getDefault().post(status);
            }
        });
        RongIM.connect(ClientUserManager.getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LogUtil.e("RONG_YUN: token incorrect");
            }

            @Override
            public void onSuccess(String userId) {
                LogUtil.i("RONG_YUN: connected " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.e("RONG_YUN: " + errorCode);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mTabNotice) {
            startActivity(new Intent(this, NoticeActivity.class));
            return;
        }
        Fragment fragment;
        if (v == mTabContacts) {
            fragment = ClientUserManager.isTeacher() ? new ContactsFragment() : new ContanctsFragmentForStudent();
            mContentTitle.setText(R.string.contacts_title);
        } else if (v == mTabMe) {
            fragment = new CenterFragment();
            mContentTitle.setText(R.string.tab_me);
        } else {
            fragment = new BlankFragment();
            mContentTitle.setText(R.string.tab_message);
        }
        mTabMessage.setSelected(v == mTabMessage);
        mTabContacts.setSelected(v == mTabContacts);
        mTabMe.setSelected(v == mTabMe);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
    }

    public void onEventMainThread(ActionEvent event) {
        mContentTitle.setText(event.getTitle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
