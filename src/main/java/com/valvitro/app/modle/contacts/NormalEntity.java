/*
 * A general row for detail screens, filled from JSON through the @ParamName keys. GradesAdapter
 * reads only the name and value fields of each row; other screens can use title, img and content.
 */
package com.valvitro.app.modle.contacts;

import com.solnevio.core.ParamName;

import java.io.Serializable;

/**
 * List item of a detail screen (certificate, article, specialty, grade).
 */
public class NormalEntity implements Serializable {

    @ParamName("id") private int mId;
    @ParamName("title") private String mTitle;
    @ParamName("name") private String mName;
    @ParamName("img") private String mImg;
    @ParamName("content") private String mContent;
    // Grade.
    @ParamName("value") private String mValue;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * This reads the name key. GradesAdapter puts it in the upper line of a row, as the course
     * name.
     */
    public String getnName() {
        return mName;
    }

    public void setnName(String name) {
        mName = name;
    }

    public String getImg() {
        return mImg;
    }

    public void setImg(String img) {
        mImg = img;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    /**
     * GradesAdapter shows this in the lower line of the row, under the course name.
     */
    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
