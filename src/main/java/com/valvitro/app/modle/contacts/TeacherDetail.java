/*
 * Serializable holder for one teacher's profile: id, head image, name, school, duties, content,
 * two int status values and two lists of NormalEntity under certificateList and spaceList. Each
 * field has a @ParamName key, and its getter and setter store or return the value unchanged,
 * including list references.
 */
package com.valvitro.app.modle.contacts;

import com.solnevio.core.ParamName;

import java.io.Serializable;
import java.util.List;

public class TeacherDetail implements Serializable{

    @ParamName("id")
    private int mId;

    @ParamName("head_img")
    private String mHeadImg;

    @ParamName("name")
    private String mName;

    @ParamName("school_name")
    private String mSchoolName;

    @ParamName("duties")
    private String mDuties;

    @ParamName("content")
    private String mContent;

    /**
     * Contacts keeps its follow state as an untagged boolean, but this class keeps it as an int
     * tagged isFollow; nothing here converts between the two forms.
     */
    @ParamName("isFollow")
    private int mIsFollow; // 关注状态

    @ParamName("isContacts")
    private int mIsContacts; // 通讯录状态

    /**
     * Both lists start null, and in this class only setCertificateList and setSpaceList assign
     * them, so callers should allow for null before iterating.
     */
    @ParamName("certificateList")
    private List<NormalEntity> mCertificateList;

    @ParamName("spaceList")
    private List<NormalEntity> mSpaceList;

    public void setId(int id) {
        this.mId = id;
    }

    public void setHeadImg(String headImg) {
        this.mHeadImg = headImg;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setSchoolName(String schoolName) {
        this.mSchoolName = schoolName;
    }

    public void setDuties(String duties) {
        this.mDuties = duties;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setIsContacts(int isContacts) {
        this.mIsContacts = isContacts;
    }

    public void setCertificateList(List<NormalEntity> certificateList) {
        this.mCertificateList = certificateList;
    }

    public void setSpaceList(List<NormalEntity> spaceList) {
        this.mSpaceList = spaceList;
    }

    public int getId() {
        return mId;
    }

    public String getHeadImg() {
        return mHeadImg;
    }

    public String getName() {
        return mName;
    }

    public String getSchoolName() {
        return mSchoolName;
    }

    public String getDuties() {
        return mDuties;
    }

    public String getContent() {
        return mContent;
    }

    public int getIsContacts() {
        return mIsContacts;
    }

    public List<NormalEntity> getCertificateList() {
        return mCertificateList;
    }

    public List<NormalEntity> getSpaceList() {
        return mSpaceList;
    }

    public int getIsFollow() {
        return mIsFollow;
    }

    public void setIsFollow(int isFollow) {
        this.mIsFollow = isFollow;
    }
}
