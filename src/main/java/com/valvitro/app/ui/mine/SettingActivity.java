/*
 * Settings screen that shows the app version and links to the edit, app information, update check
 * and logout actions. The click handlers are wired through @OnClick. linkAppVersion sends the
 * current version number to MineServer and offers a download dialog when the reply contains a URL.
 * Logout disconnects RongIM, starts the register screen in a cleared task, clears the stored user
 * and closes this screen.
 */
package com.valvitro.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.api.MineServer;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.modle.AppVersion;
import com.valvitro.app.ui.account.StartRegisterActivity;
import com.valvitro.app.utils.ReqManager;
import com.valvitro.app.utils.UpdateUtil;

import io.rong.imkit.RongIM;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseStudyActivity {


    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;
    @Bind(R.id.tv_setting_version)
    TextView mTvSettingVersion;
    MineServer mMineServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setSupportActionBar(mActionToolbar);
        mMineServer = createApi(MineServer.class);
        mContentTitle.setText(R.string.setting);
        // The number that linkAppVersion sends matches this string with its dots removed.
        mTvSettingVersion.setText("1.00.00.36");
    }

    @OnClick({R.id.tv_setting_jianyi, R.id.tv_setting_tousu})
    void linkEditPage(View v) {
        Intent intent = new Intent(this, EditPageActivity.class);
        // EDIT_TYPE is true for tv_setting_jianyi and false for tv_setting_tousu, which lets
        // EditPageActivity tell the two entries apart.
        intent.putExtra("EDIT_TYPE", v.getId() == R.id.tv_setting_jianyi);
        startActivity(intent);
    }

    @OnClick(R.id.tv_setting_jianjie)
    void linkAppInformation(View v) {
        Intent intent = new Intent(this, AppInformationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.app_version_lay)
    void linkAppVersion() {
        // hideLoading is called only on the new-version branch; every other outcome goes to
        // showSuccess or showError.
        showLoading("检测更新中");
        Call<ResponseEntity<AppVersion>> version = mMineServer.getAppVersion(ReqManager.getRequest
                (new AppVersion(String.valueOf(1000036))));
        version.enqueue(new Callback<ResponseEntity<AppVersion>>() {
            @Override
            public void onResponse(Call<ResponseEntity<AppVersion>> call, Response<ResponseEntity<AppVersion>> response) {
                if (response.isSuccess()) {
                    final ResponseEntity<AppVersion> data = response.body();
                    // A newer version is signalled by a successful reply with a non-empty URL. A
                    // successful reply with an empty URL shows app_version_top instead.
                    if (data.isSuccess() && !TextUtils.isEmpty(data.getData().getUrl())) {
                        hideLoading();
                        new MaterialDialog.Builder(SettingActivity.this)
                                .title("发现新版本")
                                .content(data.getData().getUpMassage())
                                .positiveText("更新")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Uses the URL from the final data captured by this
                                        // callback, and passes the app name along with it.
                                        UpdateUtil.downloadAndInstall(SettingActivity.this, data.getData().getUrl(), SettingActivity.this.getString(R.string.app_name));
                                    }
                                }).show();
                    } else if (data.isSuccess()) {
                        showSuccess(getString(R.string.app_version_top));
                    } else {
                        showError();
                    }
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<AppVersion>> call, Throwable t) {
                showError();
            }
        });
    }

    @OnClick(R.id.out_login)
    void onClickOutLogin() {
        Intent i = new Intent(this, StartRegisterActivity.class);
        // The RongIM connection is closed before the user data is cleared.
        RongIM.getInstance().disconnect();
        // NEW_TASK together with CLEAR_TASK removes the existing activities, so Back cannot return
        // to logged-in screens.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // The user is cleared after the register screen has been started, and finish then closes
        // the settings screen.
        ClientUserManager.clearUser();
        finish();
    }
}
