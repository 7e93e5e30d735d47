/*
 * Body for publishing a notice: a title, the content and up to three image fields. Each field is
 * written under its @ParamName key.
 */
package com.valvitro.app.modle.space;

import com.solnevio.core.ParamName;

/**
 * Publishes a notice.
 */
public class AddNoticeRequest {

    @ParamName("title") private String mTitle;
    @ParamName("content") private String mContent;
    /**
     * The first image is sent under img, not img1. The second and third use img2 and img3. The
     * annotation, not the field name, decides the key.
     */
    @ParamName("img") private String mImg1;
    @ParamName("img2") private String mImg2;
    @ParamName("img3") private String mImg3;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getImg1() {
        return mImg1;
    }

    public void setImg1(String img1) {
        mImg1 = img1;
    }

    public String getImg2() {
        return mImg2;
    }

    public void setImg2(String img2) {
        mImg2 = img2;
    }

    public String getImg3() {
        return mImg3;
    }

    public void setImg3(String img3) {
        mImg3 = img3;
    }
}
