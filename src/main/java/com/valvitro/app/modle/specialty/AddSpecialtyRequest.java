/*
 * Holds the name, img and content strings for adding a specialty, each under a @ParamName key;
 * unlike the request classes above, it does not implement Serializable.
 */
package com.valvitro.app.modle.specialty;

import com.solnevio.core.ParamName;

public class AddSpecialtyRequest {

    @ParamName("name") private String mName;
    @ParamName("img") private String mImg;
    @ParamName("content") private String mContent;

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
