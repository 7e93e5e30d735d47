package com.valvitro.app.modle.space;

import com.solnevio.core.ParamName;

/**
 * 个人空间的公告
 */
public class NoticeResponse {

    @ParamName("id") private int mId;
    @ParamName("title") private String mTitle;
    @ParamName("content") private String mContent;
    @ParamName("img") private String mImg;
    // 秒
    @ParamName("date") private long mDate;
    // 是否当天第一条，只在本地使用
    private transient boolean mDataHead;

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

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getImg() {
        return mImg;
    }

    public void setImg(String img) {
        mImg = img;
    }

    public long getDate() {
        return mDate;
    }

    public void setDate(long date) {
        mDate = date;
    }

    public boolean isDataHead() {
        return mDataHead;
    }

    public void setDataHead(boolean dataHead) {
        mDataHead = dataHead;
    }
}
