/*
 * Carries an edit message request: a mid string, the content text and two int codes, model and
 * type, each tagged with a @ParamName key.
 */
package com.valvitro.app.modle.message;

import com.solnevio.core.ParamName;

import java.io.Serializable;

public class EditMessageRequest implements Serializable {
    //投诉
    public static final int TYPE_COMPLAIN = 1;
    //建议
    public static final int TYPE_PROPOSE = 2;
    //学生
    public static final int MODEL_STUDENT = 1;
    //教师
    public static final int MODEL_TEACHER = 2;

    @ParamName("mid") private String mMid;
    @ParamName("content") private String mContent;
    /**
     * The constants above give values 1 and 2 for both model and type, but the setters accept any
     * int, and both fields read 0 until set.
     */
    @ParamName("model") private int mModel;
    @ParamName("type") private int mType;

    public String getMid() {
        return mMid;
    }

    public void setMid(String mid) {
        mMid = mid;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public int getModel() {
        return mModel;
    }

    public void setModel(int model) {
        mModel = model;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
