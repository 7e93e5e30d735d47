/*
 * A notice in the personal space, read from JSON through its @ParamName keys. It also carries a
 * transient flag that belongs only to the client.
 */
package com.valvitro.app.modle.space;

import com.solnevio.core.ParamName;

/**
 * A notice in the personal space.
 */
public class NoticeResponse {

    @ParamName("id") private int mId;
    @ParamName("title") private String mTitle;
    @ParamName("content") private String mContent;
    @ParamName("img") private String mImg;
    // Seconds.
    @ParamName("date") private long mDate;
    // Whether it is the first of its day; used only locally.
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

    /**
     * The value is in seconds, so it must be multiplied by 1000 for millisecond APIs; for example,
     * 60 becomes 60000 ms.
     */
    public long getDate() {
        return mDate;
    }

    public void setDate(long date) {
        mDate = date;
    }

    /**
     * Gson skips transient fields, so this is false on every parsed notice until a caller sets it.
     */
    public boolean isDataHead() {
        return mDataHead;
    }

    public void setDataHead(boolean dataHead) {
        mDataHead = dataHead;
    }
}
