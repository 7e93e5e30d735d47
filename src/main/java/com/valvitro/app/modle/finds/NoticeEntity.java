/*
 * Serializable data holder for one notice: title, author name, head image, school, duties, read
 * count, like and collect values, date, content and up to three images. Fields carry @ParamName
 * keys, and most accessors store or return values unchanged. The three image getters are the
 * exception: each joins a fixed server prefix to the stored path when it reads it, unless the
 * value is empty or already holds that prefix.
 */
package com.valvitro.app.modle.finds;

import android.text.TextUtils;

import com.solnevio.core.ParamName;

import java.io.Serializable;

/**
 * <p>
 * 发现界面校友通知
 * </p>
 *
 */
public class NoticeEntity implements Serializable {

    @ParamName("id")
    private int mId;

    @ParamName("title")
    private String mTitle;

    @ParamName("name")
    private String mName;

    @ParamName("head_img")
    private String mHeadImg;

    @ParamName("read_num")
    private int mReadNum;

    @ParamName("zan")
    private int zan; //是否赞过(1:赞过 0:默认)


    @ParamName("school_name")
    private String mSchoolName;

    @ParamName("duties")
    private String mDuties;

    @ParamName("img")
    private String mImg;

    @ParamName("img2")
    private String mImg2;

    @ParamName("img3")
    private String mImg3;

    /**
     * mDate is a long with no unit conversion here; getDate returns it exactly as set.
     */
    @ParamName("date")
    private long mDate;

    @ParamName("content")
    private String mContent;

    /**
     * collect is a plain int like zan; no range is enforced here.
     */
    @ParamName("collect")
    private int collect;

    /**
     * BUNDLE_INFO is public, and getBundleInfo just returns it, so both give the same string.
     */
    public static final String BUNDLE_INFO = "info_notice";


    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public static String getBundleInfo() {
        return BUNDLE_INFO;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getHeadImg() {
        return mHeadImg;
    }

    public void setHeadImg(String headImg) {
        this.mHeadImg = headImg;
    }

    public int getReadNum() {
        return mReadNum;
    }

    public void setReadNum(int readNum) {
        this.mReadNum = readNum;
    }


    public String getDuties() {
        return mDuties;
    }

    public void setDuties(String duties) {
        this.mDuties = duties;
    }

    // 相对路径补全为服务器地址
    public String getImg() {
        // A null or empty path is returned as it is, so a missing image stays null or empty
        // instead of becoming the bare prefix.
        if(TextUtils.isEmpty(mImg))
            return mImg;
        // The test is contains, not startsWith, so a value holding the prefix anywhere is returned
        // untouched; otherwise a stored /upload/a.jpg comes back as the prefix followed by
        // /upload/a.jpg.
        if(mImg.contains("http://www.campus-host.example:9100"))
            return mImg;
        return "http://www.campus-host.example:9100" + mImg;
    }

    /**
     * mImg2 goes through the same three cases as getImg; the prefixed result is never written
     * back, so calling the getter twice never doubles the prefix.
     */
    public String getImg2() {
        if(TextUtils.isEmpty(mImg2))
            return mImg2;
        if(mImg2.contains("http://www.campus-host.example:9100"))
            return mImg2;
        return "http://www.campus-host.example:9100" + mImg2;
    }

    public void setImg2(String img2) {
        this.mImg2 = img2;
    }

    /**
     * mImg3 follows the same rules; passing a getter's result back into setImg3 gives the same
     * result on the next read, because the stored value then already contains the prefix.
     */
    public String getImg3() {
        if(TextUtils.isEmpty(mImg3))
            return mImg3;
        if(mImg3.contains("http://www.campus-host.example:9100"))
            return mImg3;
        return "http://www.campus-host.example:9100" + mImg3;
    }

    public void setImg3(String img3) {
        this.mImg3 = img3;
    }

    public void setImg(String img) {
        this.mImg = img;
    }

    public long getDate() {
        return mDate;
    }

    public void setDate(long date) {
        mDate = date;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }


    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getSchoolName() {
        return mSchoolName;
    }

    public void setSchoolName(String schoolName) {
        this.mSchoolName = schoolName;
    }
}
