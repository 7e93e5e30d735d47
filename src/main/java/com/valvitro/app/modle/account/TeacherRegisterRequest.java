package com.valvitro.app.modle.account;

import android.text.TextUtils;

import com.solnevio.core.ParamName;

/**
 * 老师注册第二步：学校信息和证件照片
 */
public class TeacherRegisterRequest {

    @ParamName("phone") private String mPhone;
    @ParamName("province_name") private String mProvinceName;
    @ParamName("city_name") private String mCityName;
    @ParamName("school_name") private String mSchoolName;
    // 教学阶段
    @ParamName("school_class") private String mSchoolClass;
    // 职务
    @ParamName("duties") private String mDuties;
    // 身份证照片（上传后的路径）
    @ParamName("certificates_img") private String mCertificatesImg;
    // 工作证照片（上传后的路径）
    @ParamName("work_img") private String mWorkImg;

    /**
     * 手机号、省份、城市、学校、教学阶段、职务都已填写；照片可以不传
     */
    public boolean isQualified() {
        return !TextUtils.isEmpty(mPhone) && !TextUtils.isEmpty(mProvinceName)
                && !TextUtils.isEmpty(mCityName) && !TextUtils.isEmpty(mSchoolName)
                && !TextUtils.isEmpty(mSchoolClass) && !TextUtils.isEmpty(mDuties);
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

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

    public String getSchoolName() {
        return mSchoolName;
    }

    public void setSchoolName(String schoolName) {
        mSchoolName = schoolName;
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

    public String getCertificatesImg() {
        return mCertificatesImg;
    }

    public void setCertificatesImg(String certificatesImg) {
        mCertificatesImg = certificatesImg;
    }

    public String getWorkImg() {
        return mWorkImg;
    }

    public void setWorkImg(String workImg) {
        mWorkImg = workImg;
    }
}
