/*
 * Gathers a student's school details for a request: start and end time strings, section class,
 * school type, an out value, school name, province and city as both names and int ids, and a list
 * of CourseItemEntity items. Each field is tagged with a @ParamName key, and each setter stores
 * what it gets with no parsing or checks. The int ids read 0 until set, while the strings and the
 * list start null.
 */
package com.valvitro.app.modle.school;

import com.solnevio.core.ParamName;

import java.io.Serializable;
import java.util.List;

/**
 * 用于修改学校信息的，学生修改
 */
public class SchoolByStudentsRequest implements Serializable {


    /**
     * The start and end times are free-form strings; nothing here checks their format or that
     * start comes before end.
     */
    @ParamName("start_time")
    private String mStartTime;
    @ParamName("end_time")
    private String mEndTime;
    @ParamName("section_class")
    private String mSectionClass;
    @ParamName("school_type")
    private String mSchoolType;
    @ParamName("out")
    private String mOut;
    @ParamName("school_name")
    private String mSchoolName;
    /**
     * Each name is set apart from its matching id below, so the caller must keep a name and its id
     * consistent.
     */
    @ParamName("province_name") private String mProvinceName;
    @ParamName("city_name") private String mCityName;
    //这里保存到课程数据列表
    @ParamName("list") private List<CourseItemEntity> mCourseItemList;
    //省份id
    @ParamName("province_id") private int mProvinceId;
    //城市id
    @ParamName("city_id") private int mCityId;

    public String getProvinceName() {
        return mProvinceName;
    }

    public void setProvinceName(String provinceName) {
        mProvinceName = provinceName;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public String getSchoolType() {
        return mSchoolType;
    }

    public void setSchoolType(String schoolType) {
        mSchoolType = schoolType;
    }

    public String getSchoolName() {
        return mSchoolName;
    }

    public void setSchoolName(String schoolName) {
        mSchoolName = schoolName;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public String getSectionClass() {
        return mSectionClass;
    }

    public void setSectionClass(String sectionClass) {
        mSectionClass = sectionClass;
    }

    public String getOut() {
        return mOut;
    }

    public void setOut(String out) {
        mOut = out;
    }

    public int getProvinceId() {
        return mProvinceId;
    }

    public void setProvinceId(int provinceId) {
        mProvinceId = provinceId;
    }

    public int getCityId() {
        return mCityId;
    }

    public void setCityId(int cityId) {
        mCityId = cityId;
    }

    /**
     * Returns the stored list itself, so changes made to it show up in this request.
     */
    public List<CourseItemEntity> getCourseItemList() {
        return mCourseItemList;
    }

    public void setCourseItemList(List<CourseItemEntity> courseItemList) {
        mCourseItemList = courseItemList;
    }
}
