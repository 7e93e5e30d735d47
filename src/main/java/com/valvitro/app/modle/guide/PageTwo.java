/*
 * Holds three separate strings under the @ParamName keys school, teacher and student. Each setter
 * stores its argument as given, so every field starts null and stays null until set.
 */
package com.valvitro.app.modle.guide;

import com.solnevio.core.ParamName;

import java.io.Serializable;

public class PageTwo implements Serializable {

    @ParamName("school")
    private String mSchool;
    @ParamName("teacher")
    private String mTeacher;
    @ParamName("student")
    private String mStudent;

    public String getSchool() {
        return mSchool;
    }

    public void setSchool(String school) {
        mSchool = school;
    }

    public String getTeacher() {
        return mTeacher;
    }

    public void setTeacher(String teacher) {
        mTeacher = teacher;
    }

    public String getStudent() {
        return mStudent;
    }

    public void setStudent(String student) {
        mStudent = student;
    }
}
