/*
 * Holds one row of FIND (id, content, userId) plus two relations resolved lazily through the
 * DaoSession that FindDao attaches. getUser loads the User whose id is userId, and getImages lists
 * the Images whose findId is this id. A Find with no attached session throws DaoException from
 * both getters.
 */
package com.study.client.dao.bean;

import com.study.client.dao.DaoSession;
import com.study.client.dao.ImagesDao;
import com.study.client.dao.UserDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "FIND".
 */
public class Find {

    private Long id;
    private String content;
    private Long userId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private User user;
    /**
     * The userId that user was loaded for; if it differs from the current userId, the next getUser
     * call loads again.
     */
    private Long user__resolvedKey;

    private List<Images> images;

    public Find() {
    }

    public Find(Long id, String content, Long userId) {
        this.id = id;
        this.content = content;
        this.userId = userId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        Long __key = this.userId;
        // Reloads when userId has changed since the last lookup, for example resolved for 4 and
        // then set to 9; when userId is null the cached key stays null as well, so every call goes
        // to the DAO again.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User userNew = targetDao.load(__key);
            // Sets user and its resolved key together inside one lock.
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Images> getImages() {
        if (images == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImagesDao targetDao = daoSession.getImagesDao();
            List<Images> imagesNew = targetDao._queryFind_Images(id);
            synchronized (this) {
                // Checked again under the lock, so if two threads query at once, the first list
                // stored wins and the later ones are dropped.
                if (images == null) {
                    images = imagesNew;
                }
            }
        }
        return images;
    }

}
