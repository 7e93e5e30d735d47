package com.valvitro.app.utils;

/**
 * AndSy 处理完图片后的回调，path 为要使用的文件路径（失败时为 null）。
 */
public class onSaveEnd {

    public void onSaveEnd(String path) {
    }
}
