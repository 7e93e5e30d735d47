/*
 * Keeps the logged-in user in memory and as fastjson text in a private SharedPreferences file.
 * init must run before any method that touches storage, or getSharePreferences throws. getUser
 * lazily restores the cached object from storage, and the sid, token, login and teacher checks all
 * go through it.
 */
package com.valvitro.app.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valvitro.app.modle.UserBase;

public class ClientUserManager {

    private static final String USER_INFO = "user_info";
    private static final String USER_INFO_DATA = "data";
    private static Context sContext;
    /**
     * Cached user; it is null until it is loaded, after clearUser, or when nothing has been
     * stored.
     */
    private static UserBase sUserInfo;

    public static void init(Context context) {
        sContext = context;
    }

    public static boolean setUser(UserBase userInfo) {
        sUserInfo = userInfo;
        String value = JSON.toJSONString(userInfo);
        // commit writes synchronously and returns whether the write succeeded, and setUser passes
        // that result back to its caller.
        return getSharePreferences().edit().putString(USER_INFO_DATA, value).commit();
    }

    public static UserBase getUser() {
        if (sUserInfo == null) {
            String userString = getSharePreferences().getString(USER_INFO_DATA, "");
            if (!TextUtils.isEmpty(userString)) {
                sUserInfo = JSON.parseObject(userString, UserBase.class);
            }
        }
        return sUserInfo;
    }

    private static SharedPreferences getSharePreferences() {
        if (sContext == null) {
            throw new RuntimeException("add init（） in the onCreate() of the application.");
        }
        return sContext.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
    }

    public static String getSid() {
        return getUser() != null ? getUser().getSid() : "";
    }

    public static String getToken() {
        return getUser() != null ? getUser().getToken() : "";
    }

    public static boolean isLogin() {
        // Logged in means a user is stored and its sid is non-empty, so a stored user with an
        // empty sid still counts as logged out.
        return getUser() != null && !TextUtils.isEmpty(getUser().getSid());
    }

    public static boolean isTeacher(){
        return getUser() != null && getUser().isTeacher();
    }

    public static boolean clearUser() {
        sUserInfo = null;
        return getSharePreferences().edit().remove(USER_INFO_DATA).commit();
    }
}
