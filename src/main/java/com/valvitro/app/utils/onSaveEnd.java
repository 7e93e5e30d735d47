package com.valvitro.app.utils;

/**
 * Callback after AndSy has processed an image; path is the file to use (null on failure).
 */
public class onSaveEnd {

    public void onSaveEnd(String path) {
    }
}
