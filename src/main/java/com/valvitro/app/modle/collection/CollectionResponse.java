/*
 * A notice that the user has collected, as the server sends it. The shared Gson reads and writes
 * each field under the key in its @ParamName, so the annotation value, not the Java field name,
 * sets the JSON key. It is Serializable, so a whole item can go through Java serialization.
 */
package com.valvitro.app.modle.collection;

import com.solnevio.core.ParamName;

import java.io.Serializable;

/**
 * A collected notice.
 */
public class CollectionResponse implements Serializable {

    // Notice id.
    @ParamName("nid") private int mNid;
    @ParamName("title") private String mTitle;
    @ParamName("name") private String mName;
    @ParamName("img") private String mImg;
    /**
     * This is the same duties key that TeacherRegisterRequest uses for a teacher's job title.
     */
    @ParamName("duties") private String mDuties;
    @ParamName("school_name") private String mSchoolName;

    public int getNid() {
        return mNid;
    }

    public void setNid(int nid) {
        mNid = nid;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getImg() {
        return mImg;
    }

    public void setImg(String img) {
        mImg = img;
    }

    public String getDuties() {
        return mDuties;
    }

    public void setDuties(String duties) {
        mDuties = duties;
    }

    public String getSchoolName() {
        return mSchoolName;
    }

    public void setSchoolName(String schoolName) {
        mSchoolName = schoolName;
    }
}
