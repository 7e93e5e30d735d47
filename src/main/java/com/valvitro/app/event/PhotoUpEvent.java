package com.valvitro.app.event;

/**
 * 浏览时删除了一张图片，path 为它的路径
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
