/*
 * Holds one string under the @ParamName key mark, with a plain getter and setter, no checks and no
 * default.
 */
package com.valvitro.app.modle.guide;

import com.solnevio.core.ParamName;

import java.io.Serializable;

public class PageOne implements Serializable {


    @ParamName("mark")
    private String mMark;

    public String getMark() {
        return mMark;
    }

    public void setMark(String mark) {
        mMark = mark;
    }
}
