/*
 * Serializable data holder for one contact: id, name, class, head image, duties, school name,
 * three pinyin strings, an integer out value, a follow flag and a title. Every field except the
 * follow flag and the title carries a @ParamName key; those two have no key and no initializer. No
 * method checks or derives anything, so null strings and zero ints pass through as they were
 * stored.
 */
package com.valvitro.app.modle.contacts;

import com.solnevio.core.ParamName;

import java.io.Serializable;

public class Contacts implements Serializable{

    @ParamName("id")
    private int mId;

    @ParamName("name")
    private String mName;

    @ParamName("school_class")
    private String mSchoolClass;

    @ParamName("head_img")
    private String mHeadImg;

    @ParamName("duties")
    private String mDuties;

    @ParamName("school_name")
    private String mSchoolName;

    /**
     * The three pinyin fields are stored and returned as given; nothing here builds one from mName
     * or from another pinyin field.
     */
    @ParamName("all_py") // 全拼
    private String allPY;

    @ParamName("all_frist_py") //全拼首字母
    private String allFristPY;

    @ParamName("first_py")
    private String firstPY;

    /**
     * out is a raw int kept as received; no range is checked.
     */
    @ParamName("out")
    private int out;

    // 是否关注
    private boolean isFollow;


    // 用户标题
    private String mTitle;

    /**
     * Within this class only setTitle assigns mTitle, so the title stays null until it is called.
     */
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setSchoolClass(String schoolClass) {
        this.mSchoolClass = schoolClass;
    }

    public void setHeadImg(String headImg) {
        this.mHeadImg = headImg;
    }

    public void setDuties(String duties) {
        this.mDuties = duties;
    }

    public String getFirstPY() {
        return firstPY;
    }

    public void setFirstPY(String firstPY) {
        this.firstPY = firstPY;
    }

    public String getAllPY() {
        return allPY;
    }

    public void setAllPY(String allPY) {
        this.allPY = allPY;
    }

    public String getAllFristPY() {
        return allFristPY;
    }

    public void setAllFristPY(String allFristPY) {
        this.allFristPY = allFristPY;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getSchoolClass() {
        return mSchoolClass;
    }

    public String getHeadImg() {
        return mHeadImg;
    }

    public String getDuties() {
        return mDuties;
    }

    public String getSchoolName() {
        return mSchoolName;
    }

    public void setSchoolName(String schoolName) {
        this.mSchoolName = schoolName;
    }

    /**
     * The names differ: reading uses isFollow, writing uses setIsFollow; the flag starts false.
     */
    public boolean isFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public int getOut() {
        return out;
    }

    public void setOut(int out) {
        this.out = out;
    }
}
