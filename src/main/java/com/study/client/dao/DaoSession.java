/*
 * greenDAO session holding one DAO per entity: User, Find, Images and UserInfos. The constructor
 * copies each DAO's config from the supplied map, applies the requested identity scope type,
 * builds the DAO around that copy and this session, and registers it by entity class. The getters
 * return those DAOs. clear empties their in-memory identity caches.
 */
package com.study.client.dao;

import android.database.sqlite.SQLiteDatabase;

import com.study.client.dao.bean.Find;
import com.study.client.dao.bean.Images;
import com.study.client.dao.bean.User;
import com.study.client.dao.bean.UserInfos;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * 主数据库操作类。
 */

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig    userDaoConfig;
    private final UserDao      userDao;
    private final DaoConfig    findDaoConfig;
    private final FindDao      findDao;
    private final DaoConfig    imagesDaoConfig;
    private final ImagesDao    imagesDao;
    private final DaoConfig    userInfosDaoConfig;
    private final UserInfosDao userInfosDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone gives this session its own identity scope, apart from the config in the map. A
        // DAO class missing from the map yields null here and fails with a NullPointerException.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        findDaoConfig = daoConfigMap.get(FindDao.class).clone();
        findDaoConfig.initIdentityScope(type);

        imagesDaoConfig = daoConfigMap.get(ImagesDao.class).clone();
        imagesDaoConfig.initIdentityScope(type);

        userInfosDaoConfig = daoConfigMap.get(UserInfosDao.class).clone();
        userInfosDaoConfig.initIdentityScope(type);

        // Each DAO gets this session so it can reach the other DAOs through it.
        userDao = new UserDao(userDaoConfig, this);
        findDao = new FindDao(findDaoConfig, this);
        imagesDao = new ImagesDao(imagesDaoConfig, this);
        userInfosDao = new UserInfosDao(userInfosDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load and delete
        // calls find the matching DAO.
        registerDao(User.class, userDao);
        registerDao(Find.class, findDao);
        registerDao(Images.class, imagesDao);
        registerDao(UserInfos.class, userInfosDao);
    }

    /**
     * 清空各表的实体缓存（identity scope）
     */
    public void clear() {
        // Only cached entity objects are dropped. Rows in the database stay as they are.
        userDaoConfig.getIdentityScope().clear();
        findDaoConfig.getIdentityScope().clear();
        imagesDaoConfig.getIdentityScope().clear();
        userInfosDaoConfig.getIdentityScope().clear();

    }

    public UserDao getUserDao() {
        return userDao;
    }

    public FindDao getFindDao() {
        return findDao;
    }

    public ImagesDao getImagesDao() {
        return imagesDao;
    }

    public UserInfosDao getUserInfosDao() {
        return userInfosDao;
    }

}
