package com.valvitro.app.event;

/**
 * Tells the title that the page has switched.
 */
public class ActionEvent {

    // String resource id of the title.
    private int mTitle;

    public ActionEvent(int title) {
        mTitle = title;
    }

    public int getTitle() {
        return mTitle;
    }
}
