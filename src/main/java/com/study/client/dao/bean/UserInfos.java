/*
 * Plain holder for the seven text columns of USER_INFOS; UserInfosDao fills it from cursors, and
 * DemoContext reads it and turns userid, username and portrait into a UserInfo for the messaging
 * library.
 */
package com.study.client.dao.bean;

/**
 * Entity mapped to table "USER_INFOS". Friend details, keyed by userid.
 */
public class UserInfos {

    /**
     * The table key: it must be non-null before saving, and saving again with the same value
     * replaces the stored row.
     */
    private String userid;
    private String username;
    /**
     * DemoContext.getUserInfoById parses this into a Uri when it is non-null; a null portrait
     * gives a UserInfo with no portrait.
     */
    private String portrait;
    private String status;
    private String schoolName;
    private String duties;
    private String schoolClass;

    public UserInfos() {
    }

    /**
     * The argument order matches the column order, which UserInfosDao.readEntity relies on.
     */
    public UserInfos(String userid, String username, String portrait, String status, String schoolName, String duties, String schoolClass) {
        this.userid = userid;
        this.username = username;
        this.portrait = portrait;
        this.status = status;
        this.schoolName = schoolName;
        this.duties = duties;
        this.schoolClass = schoolClass;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getDuties() {
        return duties;
    }

    public void setDuties(String duties) {
        this.duties = duties;
    }

    public String getSchoolClass() {
        return schoolClass;
    }

    public void setSchoolClass(String schoolClass) {
        this.schoolClass = schoolClass;
    }

}
