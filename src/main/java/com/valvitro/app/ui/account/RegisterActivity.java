/*
 * Registers a student or teacher account. The teacher flag from the starting intent picks both the
 * title and the server endpoint. getCode checks the phone number, starts a 60-second countdown on
 * the code button and asks the server for an SMS code; a failure resets the button. linkNext
 * checks every field, then loadRegister posts the form. On success a teacher is sent to
 * TeacherActivity with the phone number, while a student is logged in straight away through
 * requestLogin. requestLogin stores the user, updates the Rong IM cache and the local contact
 * store, connects to Rong IM and opens MainActivity. Each request runs on a new thread and its
 * result is handled on the main thread.
 */
package com.valvitro.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.modle.LoginQuest;
import com.valvitro.app.modle.UserBase;
import com.valvitro.app.modle.account.GetCode;
import com.valvitro.app.modle.account.RegisterRequest;
import com.valvitro.app.ui.main.MainActivity;
import com.valvitro.app.utils.InputFilterUtils;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fields marked with Bind are filled by the view binder after setContentView, so they are null
 * before ButterKnife.bind runs in onCreate.
 */
public class RegisterActivity extends BaseStudyActivity {

    /**
     * Boolean extra: true means register a teacher. LoginActivity.BUNDLE_KEY holds the same
     * "Bundle_is_teacher" key, so both must stay equal.
     */
    public final static String BUNDLE_KEY = "Bundle_is_teacher";
    /**
     * Boolean extra key that StartRegisterActivity reads; when it is true, that screen shows the
     * account review notice on creation.
     */
    public final static String REGIST = "fromRegist";


    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.btn_reg_send_code)
    Button mBtnRegSendCode;
    @Bind(R.id.edit_reg_phone)
    EditText mEditRegPhone;
    @Bind(R.id.edit_reg_code)
    EditText mEditRegCode;
    @Bind(R.id.edit_reg_password)
    EditText mEditRegPassword;
    @Bind(R.id.edit_reg_name)
    EditText mEditRegName;
    @Bind(R.id.edit_reg_mail)
    EditText mEditRegMail;
    @Bind(R.id.btn_reg_next)
    Button mBtnRegNext;
    @Bind(R.id.cb_agreement)
    CheckBox mCbAgreement;
    @Bind(R.id.text_agreement)
    TextView mTextAgreement;
    /**
     * Set to this in onCreate. The teacher branch of loadRegister starts TeacherActivity through
     * it.
     */
    private Context mContext;
    /**
     * Created in onCreate, before any click handler can use it for the code, register or login
     * requests.
     */
    ApiServer mApiServer;
    /**
     * Read from the intent in initView and passed to loadRegister by linkNext. A missing extra
     * leaves it false, which means student.
     */
    private boolean isRegisterTeacher=false;


    /**
     * Runs for 60 s and ticks once a second, showing the whole seconds left. For example, 42,300
     * ms left gives 42300 / 1000 = 42. The check skips a tick that reports the full 60000 ms, for
     * which disableCaptchButton has already written 60.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished < 60000) {
                mBtnRegSendCode.setEnabled(false);
                mBtnRegSendCode.setText(String.format(getString(R.string.account_get_captcha_left_time), millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes usable again with its default label.
            resetCaptchButton();
        }
    };


    /**
     * Cancels first, so a reset in the middle of a countdown (for example after a failed send)
     * stops later ticks from disabling the button again.
     */
    private void resetCaptchButton() {
        mCountDownTimer.cancel();
        mBtnRegSendCode.setEnabled(true);
        mBtnRegSendCode.setText(R.string.account_get_phone_check_num);
    }

    /**
     * Starts the countdown and writes the 60-second label at once, without waiting for the first
     * tick.
     */
    private void disableCaptchButton() {
        mCountDownTimer.start();
        mBtnRegSendCode.setEnabled(false);
        mBtnRegSendCode.setText(String.format(getString(R.string.account_get_captcha_left_time), 60));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would go on holding and updating this closed screen.
        mCountDownTimer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_info);
        // Must follow setContentView, because the views have to exist before they can be bound.
        ButterKnife.bind(this);
        mContext = this;
        mApiServer = createApi(ApiServer.class);
        Toolbar toolbar = (Toolbar) findViewById(R.id.action_toolbar);
        setSupportActionBar(toolbar);
        // Keeps Next usable only while the agreement box is ticked. This fires only on a change,
        // so initView sets the starting state as well.
        mCbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBtnRegNext.setEnabled(mCbAgreement.isChecked());
            }
        });
        initView(getIntent());
    }

    private void initView(Intent intent){
        mEditRegPhone.setFilters(InputFilterUtils.getPhoneFilter());
        mEditRegPassword.setFilters(InputFilterUtils.getPassWordFilter());
        // Defaults to false, so an intent without the extra opens the student form.
        isRegisterTeacher=intent.getBooleanExtra(RegisterActivity.BUNDLE_KEY,false);
        // The title is the teacher text when the flag is true and the student text otherwise.
        mContentTitle.setText(isRegisterTeacher?"老师注册":"学生注册");
        mBtnRegNext.setEnabled(mCbAgreement.isChecked());
    }

    @OnClick(R.id.btn_reg_next)
    void linkNext() {
        // Checks every field, stops at the first one that fails and shows the error there, so no
        // request is sent until the whole form passes.
        if(validation(true)){
            loadRegister(isRegisterTeacher);
        }
    }


    @Override
    public void onBackPressed() {
        // Back always returns to the start screen in a new task that clears the back stack, then
        // closes this screen.
        Intent intent = new Intent(RegisterActivity.this, StartRegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    void loadRegister(final boolean isTeacher) {

        // The request takes the text of each field exactly as typed, with no trimming.
        final RegisterRequest register =new RegisterRequest();
        register.setPhone(mEditRegPhone.getText().toString());
        register.setCode(mEditRegCode.getText().toString());
        register.setName(mEditRegName.getText().toString());
        register.setPassword(mEditRegPassword.getText().toString());
        register.setMail(mEditRegMail.getText().toString());
        // Both endpoints get the same request wrapped by ReqManager.getRequest; only the endpoint
        // depends on the teacher flag.
        Observable<ResponseEntity<UserBase>> observable=isTeacher?mApiServer.registerTeacher(ReqManager.getRequest(register)):mApiServer.registerStudents(ReqManager.getRequest(register));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<UserBase>>() {
                    @Override
                    public void call(ResponseEntity<UserBase> response) {
                        // A registration counts as successful only when the code is 0 and the
                        // status is 1 together. Any other pair shows the server's message.
                        if (response.getCode() == 0 && response.getStatus() == 1) {
                            // A teacher goes on to TeacherActivity with the phone number, and this
                            // screen stays open below it.
                            if(isTeacher){
                                Intent intent = new Intent();
                                intent.setClass(mContext, TeacherActivity.class);
                                intent.putExtra("phone", register.getPhone());
                                mContext.startActivity(intent);
                            }else{
                                //学生注册成功后直接登录
                                requestLogin(mEditRegPhone.getText().toString(), mEditRegPassword.getText().toString());
                            }
                            // Only the student path closes this screen here. The login request
                            // keeps running, and its callback opens the next screen.
                            if(!isTeacher){
                                finish();
                            }
                        } else {
                            showError(response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors show a general error and are logged. The form
                        // stays as it is so the user can try again.
                        showError();
                        LogUtil.e(throwable);
                    }
                });
    }

    @OnClick(R.id.btn_reg_send_code)
    void getCode(View view) {
        // Passing false checks only the phone number, which is all that sending a code needs.
        if (validation(false)) {
            // The countdown starts before the request, so the button cannot be tapped again while
            // the request is in flight. Both failure callbacks reset it.
            disableCaptchButton();
            hideKeyboard(view);
            GetCode entity = new GetCode();
            entity.setPhone(mEditRegPhone.getText().toString());
            entity.setType(1);
            Observable<ResponseEntity<GetCode>> observable = mApiServer.getCode(ReqManager.getRequest(entity));
            observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEntity<GetCode>>() {
                @Override
                public void call(ResponseEntity<GetCode> response) {
                    // The message stays empty unless the send succeeds. An empty message makes the
                    // Snackbar show the server's own message instead of the local one.
                    String message = "";
                    if (response.getStatus() == 1 && response.getCode() == 0) {
                        message = getString(R.string.code_send_your_phone);
                    } else {
                        resetCaptchButton();
                    }
                    Snackbar.make(findViewById(android.R.id.content), TextUtils.isEmpty(message) ? response.getMessage() : message, Snackbar.LENGTH_LONG).show();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failed request frees the button at once, so the user can retry without
                    // waiting out the countdown.
                    resetCaptchButton();
                    Snackbar.make(findViewById(android.R.id.content), "发送验证码失败,请重试", Snackbar.LENGTH_SHORT).show();
                    LogUtil.e(throwable);
                }
            });
        }
    }


    @OnClick(R.id.text_agreement)
    void linkAgreement() {
        // Opens the agreement screen on top; this screen stays open underneath.
        startActivity(new Intent(this, AgreementActivity.class));
    }


    /**
     * Returns true only if the checks pass in this order: phone, then with checkAll the code (at
     * least 4 characters), password (at least 6), name (at least 2) and email. The first failure
     * sets the error and focus on its field and skips the rest. For example, code "123" has length
     * 3, which is less than 4, so the code field gets the error and the password is not checked.
     */
    boolean validation(boolean checkAll) {
        boolean isSuccess = false;
        if (!StringUtils.isMobileNO(mEditRegPhone.getText().toString())) {
            mEditRegPhone.setError(getString(R.string.phone_style_error));
            mEditRegPhone.requestFocus();
        } else if (checkAll){
            String code = mEditRegCode.getText().toString();
            if (TextUtils.isEmpty(code) || code.length() < 4) {
                mEditRegCode.setError(getString(R.string.code_error));
                mEditRegCode.requestFocus();
            } else {
                String password = mEditRegPassword.getText().toString();
                if (TextUtils.isEmpty(password) || password.length() < 6) {
                    mEditRegPassword.setError(getString(R.string.passwrod_style_error));
                    mEditRegPassword.requestFocus();
                } else {
                    String name = mEditRegName.getText().toString();
                    if (TextUtils.isEmpty(name) || name.length() < 2) {
                        mEditRegName.setError(getString(R.string.name_style_error));
                        mEditRegName.requestFocus();
                    } else if (!StringUtils.isEmail(mEditRegMail.getText().toString())) {
                        mEditRegMail.setError(getString(R.string.email_style_error));
                        mEditRegMail.requestFocus();
                    } else {
                        isSuccess = true;
                    }
                }
            }
        } else isSuccess=true;
        return isSuccess;

    }

    /**
     * Logs in with the new student's phone and password. On success it stores the user, fills the
     * chat caches, connects to Rong IM and opens MainActivity. On a rejection or an error it opens
     * the student login screen instead. Every path closes this screen.
     */
    void requestLogin(String phone,String password) {
        final LoginQuest quest = new LoginQuest();
        showLoading();
        quest.setPhone(phone);
        quest.setPassword(password);
        Observable<ResponseEntity<UserBase>> observable = mApiServer.getUserByStudents(ReqManager.getRequest(quest));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<UserBase>>() {
                    @Override
                    public void call(ResponseEntity<UserBase> data) {
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            UserBase user = data.getData();
                            // This path serves only student accounts, so the stored user is marked
                            // as not a teacher.
                            user.setTeacher(false);
                            // Stored before the Rong IM connection below, which reads its token
                            // from ClientUserManager.
                            ClientUserManager.setUser(user);
                            showSuccess();
                            hideKeyboard(mEditRegCode);
                            UserInfos userInfos = new UserInfos();
                            userInfos.setUsername(user.getName());
                            userInfos.setUserid(user.getId()+"");
                            userInfos.setPortrait(user.getHeadImg());
                            userInfos.setStatus("0");
                            userInfos.setSchoolName(user.getSchoolClass());
                            userInfos.setDuties(user.getDuties());
                            userInfos.setSchoolClass(user.getSchoolClass());
                            // A missing head image gives a null portrait instead of being passed
                            // to Uri.parse.
                            UserInfo rongUserInfo = new UserInfo(String.valueOf(user.getId()), user.getName(), user.getHeadImg() == null ? null : Uri.parse(user.getHeadImg()));
                            RongIM.getInstance().refreshUserInfoCache(rongUserInfo);

                            // The local contact store may not be set up yet, so the save is
                            // skipped when its instance is null.
                            if (DemoContext.getInstance() != null) {
                                //存储好友信息
                                DemoContext.getInstance().insertOrReplaceUserInfos(userInfos);
                            }

                            loginRongIM(ClientUserManager.getToken());
                            startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                            finish();

                        } else {
                            // If the server rejects the login, the student is sent to the student
                            // login screen (flag false) to sign in by hand.
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            intent.putExtra(LoginActivity.BUNDLE_KEY,false);
                            startActivity(intent);
                            finish();

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                        intent.putExtra(LoginActivity.BUNDLE_KEY,false);
                        startActivity(intent);
                        finish();

                    }
                });
    }


    /**
     * 融云login
     */
    private void loginRongIM(String token) {

        // Each connection result is only logged. Nothing here retries the connection or reports it
        // to the user.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.d("token", "token失效了");
            }

            @Override
            public void onSuccess(String userId) {
                Log.e("tt", "——onSuccess— -" + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("tt", "——onError— -" + errorCode);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed, so it returns to the start screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        // Returns true for every key code, so no key event reaches the parent activity's handling.
        return true;
    }
}
