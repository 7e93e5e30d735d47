/*
 * Carries the filters of an exact search: province, city, class, start and end out values, and a
 * specialty, each a String tagged with its @ParamName key. Every field starts null and is set one
 * at a time through its setter; nothing here requires any filter to be present.
 */
package com.valvitro.app.modle.contacts;

import com.solnevio.core.ParamName;

import java.io.Serializable;

public class ExactSearchRequest implements Serializable {

    @ParamName("city_name")
    private String mCityName;

    @ParamName("province_name")
    private String mProvinceName;

    @ParamName("school_class")
    private String mSchoolClass;

    /**
     * start_out and end_out are both Strings, so no numeric parsing happens here and nothing
     * requires the start to be at most the end.
     */
    @ParamName("start_out")
    private String mStartOut;

    @ParamName("end_out")
    private String mEndOut;

    @ParamName("specialty")
    private String mSpecialty;


    public void setProvinceName(String provinceName) {
        this.mProvinceName = provinceName;
    }


    public void setCityName(String cityName) {
        this.mCityName = cityName;
    }


    public void setSchoolClass(String schoolClass) {
        this.mSchoolClass = schoolClass;
    }


    public void setStartOut(String startOut) {
        this.mStartOut = startOut;
    }


    public void setEndOut(String endOut) {
        this.mEndOut = endOut;
    }


    public void setSpecialty(String specialty) {
        this.mSpecialty = specialty;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getSchoolClass() {
        return mSchoolClass;
    }

    public String getStartOut() {
        return mStartOut;
    }

    public String getEndOut() {
        return mEndOut;
    }

    public String getSpecialty() {
        return mSpecialty;
    }
}
