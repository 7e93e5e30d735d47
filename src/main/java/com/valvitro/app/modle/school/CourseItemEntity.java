/*
 * A course and its grade, both held as text and mapped under the name and value keys.
 */
package com.valvitro.app.modle.school;

import com.solnevio.core.ParamName;

import java.io.Serializable;

/**
 * A course grade.
 */
public class CourseItemEntity implements Serializable {

    // Course.
    @ParamName("name") private String mName;
    // Grade.
    @ParamName("value") private String mValue;

    /**
     * This lets a caller create an empty item and fill it later through the setters.
     */
    public CourseItemEntity() {
    }

    /**
     * Creates a filled item in one step; the course name comes first, then the grade.
     */
    public CourseItemEntity(String name, String value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
