/*
 * Gathers a teacher's school details for a request: duties, school name, school type, province and
 * city as both ids and names, and a list of CertificateRequest entries. Like the student request,
 * it has plain getters and setters with no checks, but it has no time or course fields, and its
 * school type uses a different key.
 */
package com.valvitro.app.modle.school;

import com.solnevio.core.ParamName;

import java.io.Serializable;
import java.util.List;

/**
 * 教师使用的，保存学校信息
 */
public class SchoolByTeacherRequest implements Serializable {


    //职责
    @ParamName("duties") private String mDuties;
    //学校名字
    @ParamName("school_name")
    private String mSchoolName;
    //学校类型
    @ParamName("school_class")
    private String mSchoolType;
    //证书列表
    @ParamName("list") private List<CertificateRequest> mList;
    //省份id
    @ParamName("province_id") private int mProvinceId;
    //城市id
    @ParamName("city_id") private int mCityId;
    //省份名字
    @ParamName("province_name") private String mProvinceName;
    //城市名字
    @ParamName("city_name") private String mCityName;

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

    public String getDuties() {
        return mDuties;
    }

    public void setDuties(String duties) {
        mDuties = duties;
    }

    /**
     * Returns the stored certificate list itself, which stays null until setList is called.
     */
    public List<CertificateRequest> getList() {
        return mList;
    }

    public void setList(List<CertificateRequest> list) {
        mList = list;
    }
}
