/*
 * Signs a teacher or a student in by phone and password; a boolean intent extra picks which.
 * onLogin validates the fields, then requestLogin posts them to the matching endpoint on a new
 * thread. On success it stores the user through ClientUserManager, caches and saves the profile
 * for the RongIM chat client, connects to RongIM, loads contacts and opens MainActivity. The
 * pending subscription is kept so onDestroy can end it, and the forgot-password link forwards the
 * same teacher flag.
 */
package com.valvitro.app.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevio.core.http.ResponseEntity;
import com.study.client.dao.DemoContext;
import com.study.client.dao.bean.UserInfos;
import com.valvitro.app.R;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.api.ContactsServer;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.modle.LoginQuest;
import com.valvitro.app.modle.UserBase;
import com.valvitro.app.ui.main.MainActivity;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseStudyActivity
{
    /**
     * The intent extra key is shared with GetPassWordActivty, which reads the same flag to pick
     * its reset endpoint.
     */
    public static final String BUNDLE_KEY = "Bundle_is_teacher";

    @Bind(R.id.btn_login)
    Button mBtnLogin;

    @Bind(R.id.content_title)
    TextView mContentTitle;

    @Bind(R.id.action_toolbar)
    Toolbar mLoginToolbar;

    @Bind(R.id.edit_login_phone)
    EditText     mEditLoginPhone;

    @Bind(R.id.edit_login_password)
    EditText     mEditLoginPassword;

    @Bind(R.id.tv_get_password)
    TextView     mTvGetPassword;

    ApiServer mApiServer;
    private boolean isLoginTeacher = false;
    /** The login request in flight; onDestroy ends it, so it no longer reaches a closed screen. */
    private Subscription mLoginSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_login );
        ButterKnife.bind( this );
        setSwipeBackEnable( false );
        setSupportActionBar(mLoginToolbar);

        mApiServer = createApi(ApiServer.class);

        mServer = createApi(ContactsServer.class);


        isLoginTeacher = getIntent().getBooleanExtra(BUNDLE_KEY, false);
        // The flag defaults to false. It selects the title here, and later both the login endpoint
        // and the forwarded extra.
        mContentTitle.setText(isLoginTeacher ? "老师登录" : "学生登录");
    }

    @OnClick(R.id.tv_get_password)
    void linkGetPassWord() {
        Intent getPassWorsIntent = new Intent(this, GetPassWordActivty.class);
        // Forwarding the flag keeps the reset on the same account type as this login.
        getPassWorsIntent.putExtra( BUNDLE_KEY, isLoginTeacher);
        startActivity(getPassWorsIntent);
    }

    @OnClick(R.id.btn_login)
    void onLogin()
    {

        if (validation()) {
            requestLogin(isLoginTeacher);

        }
    }

    /**
     * The parameter shadows the field, so this argument alone picks the endpoint and is the value
     * stored on the user.
     */
    void requestLogin(boolean isLoginTeacher) {
        LoginQuest quest = new LoginQuest();
        // showLoading is called before the request, and each callback path follows it with
        // showSuccess or showError.
        showLoading();
        quest.setPhone(mEditLoginPhone.getText().toString());
        quest.setPassword(mEditLoginPassword.getText().toString());

        Observable<ResponseEntity<UserBase>> observable;

        if (isLoginTeacher) {
            observable = mApiServer.getUserByTeacher( ReqManager.getRequest(quest) );
        } else {
            observable = mApiServer.getUserByStudents(ReqManager.getRequest(quest));

        }

        mLoginSubscription = observable
                .subscribeOn( Schedulers.newThread() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe ( new Action1<ResponseEntity<UserBase>>() {

                    @Override
                    public void call(ResponseEntity<UserBase> data)
                    {
                        // Success needs code 0 and status 1; anything else shows the server's
                        // message and leaves the screen open.
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            UserBase user = data.getData();
                            // The teacher flag is written into the user before ClientUserManager
                            // stores it.
                            user.setTeacher(isLoginTeacher);
                            ClientUserManager.setUser(user);
                            showSuccess();
                            hideKeyboard(mEditLoginPhone);
                            UserInfos userInfos = new UserInfos();
                            userInfos.setUsername(user.getName());
                            userInfos.setUserid(""+user.getId());
                            userInfos.setPortrait(user.getHeadImg());
                            userInfos.setStatus("0");
                            userInfos.setSchoolName(user.getSchoolClass());
                            // Teachers get the school class as their duties; students get the
                            // duties field from the response.
                            userInfos.setDuties(isLoginTeacher? user.getSchoolClass():user.getDuties());
                            userInfos.setSchoolClass(user.getSchoolClass());

                            // A null head image gives a null portrait URI instead of being parsed.
                            UserInfo rongUserInfo = new UserInfo(String.valueOf(user.getId()), user.getName(), user.getHeadImg() == null ? null : Uri.parse(user.getHeadImg()));
                            RongIM.getInstance().refreshUserInfoCache(rongUserInfo);
                            // If DemoContext has no instance, the local save is skipped and the
                            // rest of the login goes on.
                            if (DemoContext.getInstance() != null) {
                                DemoContext.getInstance().insertOrReplaceUserInfos(userInfos);//存数据库
                            }

                            loginRongIM(ClientUserManager.getToken());
                            if (isLoginTeacher) {
                                getContactsOfStudent1();
                            } else {
                                getContactsOfTeacher1();
                            }


                            // Finishing after starting MainActivity takes the login screen off the
                            // back stack.
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();

                        } else {
                            showError(data.getMessage());
                        }
                    }
                }, new Action1<Throwable>()
                {

                    @Override
                    public void call(Throwable throwable)
                    {
                        showError();

                        LogUtil.e( throwable );
                    }
                } );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is null when no login was sent, hence the check.
        if (mLoginSubscription != null) {
            mLoginSubscription.unsubscribe();
        }
    }

    private void loginRongIM(String token) {

        // The connect callbacks only log, so a bad token or a connection error does not stop
        // navigation to MainActivity.
        RongIM.connect(token, new RongIMClient.ConnectCallback(){

            @Override
            public void onTokenIncorrect() {

                Log.d("token","token失效了");

            }

            @Override
            public void onSuccess(String userId) {
                Log.e("tt", "——onSuccess— -"+userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("tt", "——onError— -"+errorCode );

            }
        });
    }

    /**
     * Checks the phone with StringUtils.isMobileNO, then the password length. Only the first
     * failing field gets an error and focus; for example, a 5-character password fails because 5 <
     * 6.
     */
    boolean validation() {
        boolean valid = false;
        if ( !StringUtils.isMobileNO( mEditLoginPhone.getText().toString() ) )
        {
            mEditLoginPhone.setError( getString( R.string.phone_style_error ) );
            mEditLoginPhone.requestFocus();
        }  else {
            String passwrod = mEditLoginPassword.getText().toString();
            if (TextUtils.isEmpty(passwrod) || passwrod.length() < 6) {
                mEditLoginPassword.setError(getString(R.string.passwrod_style_error));
                mEditLoginPassword.requestFocus();
            } else {
                valid = true;
            }
        }
        return valid;
    }



}
