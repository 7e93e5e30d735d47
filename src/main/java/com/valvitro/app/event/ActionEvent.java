package com.valvitro.app.event;

/**
 * 页面切换时通知标题
 */
public class ActionEvent {

    // 标题的字符串资源 id
    private int mTitle;

    public ActionEvent(int title) {
        mTitle = title;
    }

    public int getTitle() {
        return mTitle;
    }
}
