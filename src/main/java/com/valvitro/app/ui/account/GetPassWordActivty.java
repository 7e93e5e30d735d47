/*
 * Drives a password-reset screen: the user enters a phone number, asks for a verification code,
 * then submits the code with a new password. getCode checks only the phone, locks the send button
 * under a 60-second CountDownTimer and asks the server for a code; it unlocks the button early on
 * a refusal or an error. resetPassWord checks all three fields and posts them to a teacher or
 * student endpoint, chosen from the flag read in onCreate. Both requests run on a new thread and
 * report back on the main thread through a Snackbar. The timer and the send button are state that
 * the code request shares with the countdown.
 */
package com.valvitro.app.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.api.ApiServer;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.modle.account.GetCode;
import com.valvitro.app.modle.account.RegisterRequest;
import com.valvitro.app.utils.InputFilterUtils;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.utils.StringUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GetPassWordActivty extends BaseStudyActivity
{


    @Bind(R.id.btn_get_passwordsend_code)
    Button       mBtnGetPasswordsendCode;
    @Bind(R.id.edit_get_passwordphone)
    EditText     mEditGetPasswordphone;
    @Bind(R.id.edit_get_passwordcode)
    EditText     mEditGetPasswordcode;
    @Bind(R.id.edit_get_password)
    EditText     mEditGetPassword;
    @Bind(R.id.btn_reg_next)
    Button       mBtnRegNext;

    @Bind(R.id.content_title)
    TextView     mContentTitle;

    ApiServer mApiServer;

    private Context      mContext;
    private boolean isLoginTeacher = false;
    /**
     * Runs 60 seconds with a tick each second. Both callbacks touch the send button, so they rely
     * on onCreate having bound it before disableCaptchButton starts the timer.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer( 1000 * 60, 1000 )
    {
        @Override
        public void onTick(long millisUntilFinished)
        {
            // A tick that still reports the full 60000 ms is skipped, since disableCaptchButton
            // already shows 60; a later tick with, say, 45300 ms left shows 45300 / 1000 = 45.
            if ( millisUntilFinished < 60000 )
            {
                mBtnGetPasswordsendCode.setEnabled( false );
                mBtnGetPasswordsendCode.setText( String.format( getString( R.string.account_get_captcha_left_time ), millisUntilFinished / 1000 ) );
            }
        }
        @Override
        public void onFinish()
        {
            resetCaptchButton();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_get_pass_word_activty );
        ButterKnife.bind( this );
        mApiServer = createApi(ApiServer.class);
        Toolbar toolbar = (Toolbar) findViewById( R.id.action_toolbar );
        setSupportActionBar( toolbar );
        mContentTitle.setText("找回密码");
        // The flag comes from the starting intent and defaults to false, so without it the student
        // endpoint is used.
        isLoginTeacher = getIntent().getBooleanExtra(LoginActivity.BUNDLE_KEY, false);
        // Input filters limit what the phone and password fields accept before validation reads
        // them.
        mEditGetPasswordphone.setFilters(InputFilterUtils.getPhoneFilter());
        mEditGetPassword.setFilters(InputFilterUtils.getPassWordFilter());
    }
    @OnClick( R.id.btn_reg_next )
    void resetPassWord() {
        // validation(true) marks the first bad field and returns false, so nothing is sent until
        // all three fields pass.
        if (validation(true)) {
            RegisterRequest register = new RegisterRequest();
            register.setPhone( mEditGetPasswordphone.getText().toString() );
            register.setCode( mEditGetPasswordcode.getText().toString() );
            register.setPassword( mEditGetPassword.getText().toString() );

            Observable<ResponseEntity<List<String>>> observable;
            // Teachers and students reset through separate endpoints that take the same request
            // body.
            if (isLoginTeacher) {
                observable = mApiServer.resetPassWordByTeacher( ReqManager.getRequest( register ) );
            } else {
                observable = mApiServer.resetPassWord( ReqManager.getRequest( register ) );
            }

            // The network call runs on a new thread, and results come back on the main thread
            // because both callbacks touch views.
            observable
                    .subscribeOn( Schedulers.newThread() )
                    .observeOn( AndroidSchedulers.mainThread() )
                    .subscribe( new Action1<ResponseEntity<List<String>>>()
                    {

                        @Override
                        public void call(ResponseEntity<List<String>> response)
                        {
                            String message = "";

                            // Success needs both status 1 and code 0. Any other pair leaves
                            // message empty, so the server's own message is shown.
                            if ( response.getStatus() == 1 && response.getCode() == 0 )
                            {
                                message = "";
                                // Only a successful reset closes the screen; on a refusal the
                                // input and the message stay.
                                finish();
                            }


                            View view = findViewById( android.R.id.content );
                            Snackbar.make( view, TextUtils.isEmpty( message ) ? response.getMessage() : message, Snackbar.LENGTH_LONG ).show();
                        }
                    }, new Action1<Throwable>()
                    {
                        @Override
                        public void call(Throwable throwable)
                        {
                            Snackbar.make( findViewById( android.R.id.content ), R.string.modify_password_failed, Snackbar.LENGTH_SHORT )
                                    .setAction( R.string.retry, new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            // Retry goes through resetPassWord again, so the
                                            // fields are validated again and read afresh before
                                            // the next send.
                                            resetPassWord();
                                        }
                                    } ).show();
                            // Nothing else changes on an error, so the typed input stays for the
                            // retry.
                            LogUtil.e( throwable );
                        }
                    } );
        }
    }
    @OnClick(R.id.btn_get_passwordsend_code)
    void getCode(View view)
    {
        if ( validation( false ) )
        {
            // The button is locked before the request goes out, so a second tap cannot ask for
            // another code while this one is pending.
            disableCaptchButton();
            hideKeyboard( view );

            GetCode entity = new GetCode();
            entity.setPhone(mEditGetPasswordphone.getText().toString());
            entity.setType(2);
            Observable<ResponseEntity<GetCode>> observable = mApiServer.getCode(ReqManager.getRequest(entity));
            observable

                    .subscribeOn( Schedulers.newThread() )
                    .observeOn( AndroidSchedulers.mainThread() )
                    .subscribe( new Action1<ResponseEntity<GetCode>>()
                    {

                        @Override
                        public void call(ResponseEntity<GetCode> response)
                        {
                            String message = "";

                            // Only on success does the countdown keep running. A refusal unlocks
                            // the button at once and shows the server's message instead of the
                            // sent notice.
                            if ( response.getStatus() == 1 && response.getCode() == 0 )
                            {
                                message = getString( R.string.code_send_your_phone );


                            } else
                            {
                                resetCaptchButton();
                            }
                            View view = findViewById( android.R.id.content );
                            Snackbar.make( view, TextUtils.isEmpty( message ) ? response.getMessage() : message, Snackbar.LENGTH_LONG ).show();
                        }
                    }, new Action1<Throwable>()
                    {
                        @Override
                        public void call(Throwable throwable)
                        {
                            // On any error the button is unlocked too, so the user can ask again
                            // without waiting out the 60 seconds.
                            resetCaptchButton();
                            Snackbar.make( findViewById( android.R.id.content ), "发送验证码失败请重试", Snackbar.LENGTH_SHORT ).show();
                            LogUtil.e( throwable );
                        }
                    } );
        }
    }

    /**
     * 重置获取验证码按钮
     */
    private void resetCaptchButton()
    {
        // The timer is cancelled first; otherwise its next tick would disable the button again.
        mCountDownTimer.cancel();
        mBtnGetPasswordsendCode.setEnabled( true );
        mBtnGetPasswordsendCode.setText( R.string.account_get_phone_check_num );
    }

    /**
     * 60秒后重新获取验证码
     */
    private void disableCaptchButton()
    {
        // Starting the timer and showing 60 straight away covers the first second, which onTick
        // skips.
        mCountDownTimer.start();
        mBtnGetPasswordsendCode.setEnabled( false );
        mBtnGetPasswordsendCode.setText( String.format( getString( R.string.account_get_captcha_left_time ), 60 ) );
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // A countdown still running would go on holding and updating this closed screen.
        mCountDownTimer.cancel();
    }
    /**
     * With checkAll true, this checks phone, then code (at least 4 characters), then password (at
     * least 6). With checkAll false it checks the phone only. Only the first failing field gets an
     * error and focus. Returns true only when every checked field passes.
     */
    boolean validation(boolean checkAll) {
        // valid stays false on every failing branch. For example, a code of "123" has length 3 <
        // 4, so the code field gets the error and the password is never read.
        boolean valid = false;
        if ( !StringUtils.isMobileNO( mEditGetPasswordphone.getText().toString() ) )
        {
            mEditGetPasswordphone.setError( getString( R.string.phone_style_error ) );
            mEditGetPasswordphone.requestFocus();
        } else{
            if(checkAll) {
                String code = mEditGetPasswordcode.getText().toString();
                if (TextUtils.isEmpty(code) || code.length() < 4) {
                    mEditGetPasswordcode.setError(getString(R.string.code_error));
                    mEditGetPasswordcode.requestFocus();

                } else {
                    String passwrod = mEditGetPassword.getText().toString();
                    if (TextUtils.isEmpty(passwrod) || passwrod.length() < 6) {
                        mEditGetPassword.setError(getString(R.string.passwrod_style_error));
                        mEditGetPassword.requestFocus();
                    } else {
                        valid = true;
                    }
                }
            }else{
                valid = true;
            }

        }
        return valid;
    }
}
