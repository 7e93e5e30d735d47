package com.study.client.dao;

import android.content.Context;
import android.net.Uri;

import com.study.client.dao.bean.UserInfos;

import io.rong.imlib.model.UserInfo;

/**
 * Entry to the local database: init is called when the app starts, then friend details are read
 * and written through getInstance.
 */
public class DemoContext {

    private static final String DB_NAME = "study-client-db";

    private static DemoContext mDemoContext;

    private DaoSession mDaoSession;

    private DemoContext(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null);
        mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    /**
     * Initialises the database (called once each time the app starts).
     */
    public static void init(Context context) {
        mDemoContext = new DemoContext(context);
    }

    /**
     * Returns null before init.
     */
    public static DemoContext getInstance() {
        return mDemoContext;
    }

    /**
     * Saves a friend's details, replacing the old record with the same userid.
     */
    public void insertOrReplaceUserInfos(UserInfos userInfos) {
        mDaoSession.getUserInfosDao().insertOrReplace(userInfos);
    }

    /**
     * Finds a friend's details by userid. Returns null if there are none.
     */
    public UserInfos getUserInfosById(String userId) {
        return mDaoSession.getUserInfosDao().load(userId);
    }

    /**
     * Gets the RongCloud user info by userid. Returns null if there is none.
     */
    public UserInfo getUserInfoById(String userId) {
        UserInfos userInfos = getUserInfosById(userId);
        if (userInfos == null) {
            return null;
        }
        Uri portrait = userInfos.getPortrait() == null ? null : Uri.parse(userInfos.getPortrait());
        return new UserInfo(userInfos.getUserid(), userInfos.getUsername(), portrait);
    }

}
