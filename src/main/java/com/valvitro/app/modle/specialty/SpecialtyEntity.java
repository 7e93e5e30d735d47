/*
 * A student's specialty. Its keys id, name, img and content match four of NormalEntity's keys, so
 * the same JSON object can fill either class.
 */
package com.valvitro.app.modle.specialty;

import com.solnevio.core.ParamName;

import java.io.Serializable;

/**
 * A student's specialty.
 */
public class SpecialtyEntity implements Serializable {

    @ParamName("id") private int mId;
    @ParamName("name") private String mName;
    @ParamName("img") private String mImg;
    @ParamName("content") private String mContent;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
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

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
