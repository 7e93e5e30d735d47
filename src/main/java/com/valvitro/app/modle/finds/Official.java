package com.valvitro.app.modle.finds;

import com.solnevio.core.ParamName;

import java.io.Serializable;

/**
 * Official information.
 * BlankFragment caches it with fastjson, so it needs a no-argument constructor and getters and
 * setters.
 */
public class Official implements Serializable {

    @ParamName("id") private int mId;
    @ParamName("name") private String mName;
    @ParamName("content") private String mContent;
    // Seconds.
    @ParamName("date") private long mDate;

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

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public long getDate() {
        return mDate;
    }

    public void setDate(long date) {
        mDate = date;
    }
}
