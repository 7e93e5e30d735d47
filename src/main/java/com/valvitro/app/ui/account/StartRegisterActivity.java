/*
 * Start screen for choosing registration or login as a teacher or student, shown full screen. It
 * registers with the default EventBus in onCreate and unregisters in onDestroy. While it is
 * registered, a TeacherRegisterEvent shows the account review notice on the main thread. The same
 * notice appears at creation when the intent carries RegisterActivity.REGIST as true. linkRegister
 * closes this screen after opening the form, while linkLogin leaves it on the back stack.
 */
package com.valvitro.app.ui.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvitro.app.R;
import com.valvitro.app.base.BaseActivity;
import com.valvitro.app.event.TeacherRegisterEvent;

import de.greenrobot.event.EventBus;

public class StartRegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(R.layout.activity_register);
        //EventBus 注册
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // The notice appears when this screen is opened with the REGIST extra set to true.
        if (getIntent().getBooleanExtra(RegisterActivity.REGIST, false)) {
            showTips();
        }
    }

    @OnClick({R.id.btn_register_teacher, R.id.btn_register_students})
    void linkRegister(View view) {

        Intent intent = new Intent(StartRegisterActivity.this, RegisterActivity.class);
        // The flag is true only for the teacher button; RegisterActivity reads it as its teacher
        // flag.
        intent.putExtra(RegisterActivity.BUNDLE_KEY,R.id.btn_register_teacher==view.getId());

        startActivity(intent);
        finish();
    }

    @OnClick({R.id.btn_student_login, R.id.btn_teacher_login})
    void linkLogin(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        // The flag is true only for the teacher login button. This screen stays open, so back
        // returns to it.
        intent.putExtra(LoginActivity.BUNDLE_KEY,R.id.btn_teacher_login==view.getId());
        startActivity(intent);
    }

    /**
     * Shows the same notice text as showTips, using a plain AlertDialog.
     */
    private void noticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("请等待1-2个工作日，新注册的账号我们会进行审核，请耐心等候");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("StartRegisterActivity:", "==============onDestroy");
        // Unregistering here pairs with the register call in onCreate, so a closed screen no
        // longer receives events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this method on the main thread because of its name and parameter type, so it
     * must keep this name and stay public.
     */
    public void onEventMainThread(TeacherRegisterEvent event) {
        showTips();
    }

    private void showTips() {
        // The dialog closes when its single confirm button is tapped.
        MaterialDialog tipsDialog = new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("请等待1-2个工作日，新注册的账号我们会进行审核，请耐心等候")
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).build();
        tipsDialog.show();
    }
}
