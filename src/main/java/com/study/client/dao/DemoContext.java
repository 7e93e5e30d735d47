package com.study.client.dao;

import android.content.Context;
import android.net.Uri;

import com.study.client.dao.bean.UserInfos;

import io.rong.imlib.model.UserInfo;

/**
 * 本地数据库入口：应用启动时 init，之后通过 getInstance 读写好友信息。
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
     * 初始化（每次应用启动调用一次）
     */
    public static void init(Context context) {
        mDemoContext = new DemoContext(context);
    }

    /**
     * 未 init 时返回 null
     */
    public static DemoContext getInstance() {
        return mDemoContext;
    }

    /**
     * 保存好友信息，同一 userid 的旧记录被替换
     */
    public void insertOrReplaceUserInfos(UserInfos userInfos) {
        mDaoSession.getUserInfosDao().insertOrReplace(userInfos);
    }

    /**
     * 按 userid 查好友信息，没有时返回 null
     */
    public UserInfos getUserInfosById(String userId) {
        return mDaoSession.getUserInfosDao().load(userId);
    }

    /**
     * 按 userid 取融云的用户信息，没有时返回 null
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
