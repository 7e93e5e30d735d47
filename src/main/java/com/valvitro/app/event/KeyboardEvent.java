package com.valvitro.app.event;

/**
 * The soft keyboard was shown or hidden.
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
