/*
 * Serializable holder for one student's profile: name, head image, content, province, city, school
 * and section class, two int status values, an out value and two lists of NormalEntity. Each field
 * has a @ParamName key and a plain getter and setter with no checks, so strings and lists may be
 * null and the ints start at zero.
 */
package com.valvitro.app.modle.contacts;

import com.solnevio.core.ParamName;

import java.io.Serializable;
import java.util.List;

public class StudentDetail implements Serializable{

    @ParamName("name")
    private String mName;

    @ParamName("head_img")
    private String mHeadImg;

    @ParamName("content")
    private String mContent;

    @ParamName("province_name")
    private String mProvinceName;

    @ParamName("city_name")
    private String mCityName;

    @ParamName("school_name")
    private String mSchoolName;

    @ParamName("section_class")
    private String mSectionClass;

    /**
     * isContacts and isBlack are ints rather than booleans, and this class does not restrict them
     * to 0 or 1.
     */
    @ParamName("isContacts")
    private int mIsContacts;


    /**
     * Both lists are kept by reference: getSpecialtyList and getList return the same list object
     * the matching setter received.
     */
    @ParamName("specialtyList")
    private List<NormalEntity> mSpecialtyList;

    @ParamName("list")
    private List<NormalEntity> mList;

    @ParamName("isBlack")
    private int mIsBlack;


    /**
     * out is a plain int under the same key name that Contacts uses for its own out field.
     */
    @ParamName("out")
    private int mOut;


    public void setName(String name) {
        this.mName = name;
    }

    public void setHeadImg(String headImg) {
        this.mHeadImg = headImg;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setProvinceName(String provinceName) {
        this.mProvinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.mCityName = cityName;
    }

    public void setSchoolName(String schoolName) {
        this.mSchoolName = schoolName;
    }

    public void setSectionClass(String sectionClass) {
        this.mSectionClass = sectionClass;
    }

    public void setIsContacts(int isContacts) {
        this.mIsContacts = isContacts;
    }

    public void setSpecialtyList(List<NormalEntity> specialtyList) {
        this.mSpecialtyList = specialtyList;
    }

    public void setList(List<NormalEntity> list) {
        this.mList = list;
    }

    public String getName() {
        return mName;
    }

    public String getHeadImg() {
        return mHeadImg;
    }

    public String getContent() {
        return mContent;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getSchoolName() {
        return mSchoolName;
    }

    public String getSectionClass() {
        return mSectionClass;
    }

    public int getIsContacts() {
        return mIsContacts;
    }

    public List<NormalEntity> getSpecialtyList() {
        return mSpecialtyList;
    }

    public List<NormalEntity> getList() {
        return mList;
    }

    public int getIsBlack() {
        return mIsBlack;
    }

    public void setIsBlack(int isBlack) {
        this.mIsBlack = isBlack;
    }

    public int getOut() {
        return mOut;
    }

    public void setOut(int out) {
        this.mOut = out;
    }

}
