package com.valvitro.app.event;

/**
 * An image was deleted while browsing; path is its path.
 */
public class PhotoUpEvent {

    private String mPath;

    public PhotoUpEvent(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
