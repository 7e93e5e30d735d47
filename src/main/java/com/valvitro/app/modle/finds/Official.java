package com.valvitro.app.modle.finds;

import com.solnevio.core.ParamName;

import java.io.Serializable;

/**
 * 官方信息
 * BlankFragment 用 fastjson 缓存，需要无参构造和 getter/setter
 */
public class Official implements Serializable {

    @ParamName("id") private int mId;
    @ParamName("name") private String mName;
    @ParamName("content") private String mContent;
    // 秒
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
