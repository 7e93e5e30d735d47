/*
 * Carries the four profile fields returned after an edit: name, head image, mail and content. They
 * use the same keys as the matching fields of UserBase.
 */
package com.valvitro.app.modle.account;

import com.solnevio.core.ParamName;

/**
 * The user's details after an edit.
 */
public class EditUserResponse {

    @ParamName("name") private String mName;
    @ParamName("head_img") private String mHeadImg;
    @ParamName("mail") private String mMail;
    @ParamName("content") private String mContent;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getHeadImg() {
        return mHeadImg;
    }

    public void setHeadImg(String headImg) {
        mHeadImg = headImg;
    }

    public String getMail() {
        return mMail;
    }

    public void setMail(String mail) {
        mMail = mail;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
