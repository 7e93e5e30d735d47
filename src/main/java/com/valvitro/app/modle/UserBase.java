/*
 * Holds the logged-in user's identity and profile. Each field maps through @ParamName to a reply
 * key, except mTeacher, which has no key.
 */
package com.valvitro.app.modle;

import com.solnevio.core.ParamName;

/**
 * Details of the logged-in user.
 * ClientUserManager saves it with fastjson (through getters and setters), so it needs a
 * no-argument constructor.
 */
public class UserBase {

    @ParamName("id") private int mId;
    /**
     * sid and token are the values that Request says go into every POST body.
     */
    @ParamName("sid") private String mSid;
    @ParamName("token") private String mToken;
    @ParamName("name") private String mName;
    @ParamName("head_img") private String mHeadImg;
    @ParamName("phone") private String mPhone;
    @ParamName("mail") private String mMail;
    @ParamName("school_class") private String mSchoolClass;
    @ParamName("duties") private String mDuties;
    @ParamName("content") private String mContent;
    // Whether the user is a teacher; set by the client at login.
    private boolean mTeacher;

    /**
     * Every field starts at its default: 0 for the id, null for each string, and false for
     * mTeacher.
     */
    public UserBase() {
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getSid() {
        return mSid;
    }

    public void setSid(String sid) {
        mSid = sid;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getHeadImg() {
        return mHeadImg;
    }

    public void setHeadImg(String headImg) {
        mHeadImg = headImg;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getMail() {
        return mMail;
    }

    public void setMail(String mail) {
        mMail = mail;
    }

    public String getSchoolClass() {
        return mSchoolClass;
    }

    public void setSchoolClass(String schoolClass) {
        mSchoolClass = schoolClass;
    }

    public String getDuties() {
        return mDuties;
    }

    public void setDuties(String duties) {
        mDuties = duties;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    /**
     * Stays false until setTeacher is called, since no reply key fills it.
     */
    public boolean isTeacher() {
        return mTeacher;
    }

    public void setTeacher(boolean teacher) {
        mTeacher = teacher;
    }
}
