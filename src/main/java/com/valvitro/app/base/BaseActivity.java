/*
 * Base activity that subclasses extend for shared screen transitions, soft-keyboard control, a
 * lazily created progress HUD, forced re-login dialogs and contact syncing. The contact fetchers
 * call mServer on a new thread, handle the reply on the main thread, refill mBaseList and pass it
 * to setInitUser. setInitUser writes each contact into the IM user cache and the local database.
 * Keyboard hides are routed through a KeyboardEvent on EventBus, whose handler here does a delayed
 * second hide. LoginEvent and kicked-offline statuses open a dialog that clears the session and
 * restarts at the registration screen in a fresh task.
 */
package com.valvitro.app.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.solnevio.core.LoginEvent;
import com.solnevio.core.RetrofitUtils;
import com.solnevio.core.http.ResponseEntity;
import com.study.client.dao.DemoContext;
import com.study.client.dao.bean.UserInfos;
import com.valvitro.app.R;
import com.valvitro.app.api.ContactsServer;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.event.DestroyEvent;
import com.valvitro.app.event.KeyboardEvent;
import com.valvitro.app.modle.contacts.Contacts;
import com.valvitro.app.modle.contacts.ContactsOfTeacher;
import com.valvitro.app.modle.contacts.SearchRequest;
import com.valvitro.app.ui.account.StartRegisterActivity;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ReqManager;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Activity基类
 * 可以实现统一的跳转动画
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * getContactsOfStudent1 and getContactsOfTeacher1 dereference this, so it must be assigned
     * before either is called.
     */
    public ContactsServer mServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard from opening when the window first gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    /**
     * 创建API接口
     */
    public <T> T createApi(Class<T> cls) {
        // Builds a Retrofit service for the given interface against a fixed base address, using
        // this activity as the context.
        return RetrofitUtils.createApi(this, "http://valvitro.example:9100/index.php/", cls);
    }

    /**
     * 启动一个新的Activity
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition must be set right after starting, so every start through this class
        // slides the new screen in from the right.
        overridePendingTransition(R.anim.slide_fade_in_right, R.anim.slide_fade_out_left);
    }

    @Override
    public void finish() {
        super.finish();
        // Uses the mirror pair of the forward animation, so closing a screen slides it back out to
        // the right.
        overridePendingTransition(R.anim.slide_fade_in_left, R.anim.slide_fade_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only posts a KeyboardEvent, so any hide happens in the event handler below, if the
        // activity receives it.
        hideKeyboard();
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides using the view's window token only while the input method is active, then still
        // posts the event so the delayed hide also runs.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        EventBus.getDefault().post(new KeyboardEvent(false));
    }

    public void hideKeyboard() {
        EventBus.getDefault().post(new KeyboardEvent(false));
    }



    /**
     * One HUD per activity, created on first use by any show method, so loading, success and error
     * messages replace each other in the same view.
     */
    private SVProgressHUD mSVProgressHUD;

    /**
     * 默认显示加载中
     */
    public void showLoading() {
        showLoading("加载中...");
    }
    public void showLoading(String message) {
        if (mSVProgressHUD == null) {
            mSVProgressHUD = new SVProgressHUD(this);
        }
        mSVProgressHUD.showWithStatus(message);
        // Calls show() only when the HUD is not already visible, so repeated calls just update the
        // status text.
        if(!isLoading()){
            mSVProgressHUD.show();
        }
    }

    public boolean isLoading() {
        // Reports false when no HUD has been created yet rather than failing.
        return mSVProgressHUD == null ? false : mSVProgressHUD.isShowing();
    }

    /**
     * 默认显示提交成功
     */
    public void showSuccess() {
        showSuccess("恭喜，提交成功！");
    }
    public void showSuccess(String message) {
        if (mSVProgressHUD == null) {
            mSVProgressHUD = new SVProgressHUD(this);
        }
        mSVProgressHUD.showSuccessWithStatus(message);
        if (!mSVProgressHUD.isShowing()) {
            mSVProgressHUD.show();
        }
    }

    /**
     * 默认显示异常
     */
    public void showError() {
        showError("抱歉，加载失败");
    }
    public void showError(String message) {
        if (mSVProgressHUD == null) {
            mSVProgressHUD = new SVProgressHUD(this);
        }
        mSVProgressHUD.showErrorWithStatus(message);
        if (!mSVProgressHUD.isShowing()) {
            mSVProgressHUD.show();
        }
    }

    /**
     * 隐藏加载
     */
    public void hideLoading() {
        // Safe to call when nothing was ever shown: it does nothing if the HUD is null or hidden.
        if (mSVProgressHUD != null && mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
    }

    public void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED requests the keyboard even when the user did not explicitly ask for it; the
        // posted true event makes the handler below return early.
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        EventBus.getDefault().post(new KeyboardEvent(true));
    }


    /**
     * 登陆事件异常处理
     *
     */
    public void onEventMainThread(LoginEvent event) {
        final BaseActivity activity = this;
        // The dialog cannot be cancelled, so the user's only way out is the button that ends the
        // session.
        new MaterialDialog.Builder(this)
                .title("账号异常")
                .content("账号未登录或者登录已过期,请重新登录")
                .cancelable(false)
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(activity, StartRegisterActivity.class);
                        // NEW_TASK with CLEAR_TASK discards the whole back stack, so the
                        // registration screen becomes the only remaining activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ClientUserManager.clearUser();
                        RongIM.getInstance().disconnect();
                        // Goes through the overridden startActivity, so the forward slide
                        // animation applies here too.
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 登陆事件异常处理
     */
    public void onEventMainThread(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        // Reacts only when the account was signed in on another device; every other connection
        // status is ignored.
        if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {
            final BaseActivity activity = this;
            new MaterialDialog.Builder(this)
                    .title("账号异常")
                    .content("该账号已在其他设备上登录")
                    .cancelable(false)
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(activity, StartRegisterActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ClientUserManager.clearUser();
                            RongIM.getInstance().disconnect();
                            startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    /**
     * Shared by both contact fetchers: each successful reply clears it and refills it, so the
     * latest reply wins.
     */
    List<Contacts> mBaseList = new ArrayList<>();

    /**
     * 获取学生通讯录
     */
    public void getContactsOfStudent1() {
        // Asks for student contacts with an empty search string.
        Observable<ResponseEntity<ArrayList<Contacts>>> observable = mServer.getStudentContacts(ReqManager.getRequest(new SearchRequest("")));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<ResponseEntity<ArrayList<Contacts>>>() {
                    @Override
                    public void call(ResponseEntity<ArrayList<Contacts>> data) {
                        // A reply counts as success only with code 0 and status 1; any other reply
                        // leaves mBaseList untouched.
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            mBaseList.clear();
                            mBaseList.addAll(data.getData());
                            setInitUser(mBaseList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                });
    }


    /**
     * 获取老师通讯录
     */
    public void getContactsOfTeacher1() {
        // Unlike the student fetch, a failure here also dismisses the loading HUD.
        Observable<ResponseEntity<ContactsOfTeacher>> observable = mServer.getContacts(ReqManager.getRequest(null));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<ResponseEntity<ContactsOfTeacher>>() {
                    @Override
                    public void call(ResponseEntity<ContactsOfTeacher> data) {
                        if (data.getCode() == 0 && data.getStatus() == 1) {
                            mBaseList.clear();
                            // Concatenates the follow, friends and general lists in that order
                            // without removing duplicates; a contact in two lists is written
                            // twice, and the later write replaces the earlier one.
                            mBaseList.addAll(data.getData().getFollowList());
                            mBaseList.addAll(data.getData().getFriendsList());
                            mBaseList.addAll(data.getData().getList());
                            setInitUser(mBaseList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                        hideLoading();
                    }
                });
    }

    /**
     * 保存用户到数据库中
     */
    public void setInitUser(List<Contacts> list) {
        // Read once before the loop, because it decides which field fills duties for every
        // contact.
        boolean isTeacher = ClientUserManager.isTeacher();
        for (Contacts e : list) {
            UserInfos users = new UserInfos();
            users.setUsername(e.getName());
            // The numeric id is stored as text, for example 42 becomes "42", matching the string
            // id given to the IM user below.
            users.setUserid(e.getId() + "");
            users.setPortrait(e.getHeadImg());
            users.setStatus("0");
            users.setSchoolName(e.getSchoolName());
            String gradeName;
            // A class name made only of spaces, such as "  ", is stored as an empty string; any
            // other value is stored unchanged.
            if (TextUtils.isEmpty(e.getSchoolClass().trim())) {
                gradeName = "";
            } else {
                gradeName = e.getSchoolClass();
            }
            // For a teacher user the contact's class goes into duties; otherwise the contact's own
            // duties are used.
            users.setDuties(isTeacher ? e.getSchoolClass() : e.getDuties());
            users.setSchoolClass(gradeName);

            // A missing head image gives a null portrait Uri instead of parsing null.
            UserInfo user = new UserInfo(String.valueOf(e.getId()), e.getName(), e.getHeadImg() == null ? null : Uri.parse(e.getHeadImg()));
            // Refreshes the IM library's cached name and portrait, so chat screens show the newest
            // contact data.
            RongIM.getInstance().refreshUserInfoCache(user);
            if (DemoContext.getInstance() != null) {
                LogUtil.e("----i---n---");
            }

            DemoContext.getInstance().insertOrReplaceUserInfos(users);
        }
    }


    /**
     * True between onResume and onPause, that is, while this activity is in the foreground.
     */
    private boolean isShow = true;

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    public void onEventMainThread(DestroyEvent event) {
        // Any DestroyEvent this activity receives closes it, using the backward transition from
        // finish.
        finish();
    }

    public void onEventMainThread(KeyboardEvent event) {
        LogUtil.i("KeyboardEvent :" + event + " :" + event.isShow());
        // Show requests need no work here; only hide requests continue.
        if (event.isShow()) return;
        getWindow().peekDecorView();
        // Starts a 20-microsecond timer on a new thread, then hides the keyboard on the main
        // thread using the content view's window token, so no focused view is needed.
        Observable.timer(20, TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(throwable);
            }
        });
    }
}
