package com.valvitro.app.modle.account;

import android.text.TextUtils;

import com.solnevio.core.ParamName;

/**
 * Second step of teacher registration: school details and ID photos.
 */
public class TeacherRegisterRequest {

    @ParamName("phone") private String mPhone;
    @ParamName("province_name") private String mProvinceName;
    @ParamName("city_name") private String mCityName;
    @ParamName("school_name") private String mSchoolName;
    // Teaching stage.
    @ParamName("school_class") private String mSchoolClass;
    // Job title.
    @ParamName("duties") private String mDuties;
    // ID card photo (its path after upload).
    @ParamName("certificates_img") private String mCertificatesImg;
    // Work card photo (its path after upload).
    @ParamName("work_img") private String mWorkImg;

    /**
     * Phone, province, city, school, teaching stage and job title are all filled in; the photos may
     * be left out.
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
