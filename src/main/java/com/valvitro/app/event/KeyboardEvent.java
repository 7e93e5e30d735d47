package com.valvitro.app.event;

/**
 * 软键盘显示或隐藏
 */
public class KeyboardEvent {

    private boolean mShow;

    public KeyboardEvent(boolean show) {
        mShow = show;
    }

    public boolean isShow() {
        return mShow;
    }
}
