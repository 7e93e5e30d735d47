/*
 * Sets up app-wide services once per process in onCreate: Fresco image loading, the user manager,
 * screen utilities, logging, the RongIM chat SDK, DemoContext and FIR. After the SDKs start, it
 * registers a RongIM user-info provider backed by DemoContext and a conversation behaviour
 * listener.
 */
package com.valvitro.app.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.study.client.dao.DemoContext;
import com.valvitro.app.config.ConfigConstants;
import com.valvitro.app.rongyun.MyConversationBehaviorListener;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ScreenUtil;

import im.fir.sdk.FIR;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class StudyApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();

        //初始Fresco图片加载库
        Fresco.initialize(this, ConfigConstants.getImagePipelineConfig(this));
        //初始用户管理器
        ClientUserManager.init(this);
        //初始化屏幕工具类
        ScreenUtil.init(this);
        //开启运行期(logcat)日志打印

        LogUtil.openLog();

        Log.i("RONG_YUN:","---------------------");
        RongIM.init(this);
        Log.i("RONG_YUN:","RONGYUN_INIT");
        // DemoContext is initialised before the provider below is registered, because the
        // provider's lookups go through DemoContext.getInstance().
        DemoContext.init(this);
        FIR.init(this);

        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

            @Override
            public UserInfo getUserInfo(String userId) {

                // For a null id, or when DemoContext has no instance, the provider returns null
                // and leaves the user unresolved instead of throwing.
                if (userId != null && DemoContext.getInstance() != null)
                    return DemoContext.getInstance().getUserInfoById(userId);

                return null;
            }

        }, true);

        RongIM.setConversationBehaviorListener(new MyConversationBehaviorListener());

    }

    /**
     * Finds this process's name by matching its pid against the running app processes, and returns
     * null when no entry matches.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
