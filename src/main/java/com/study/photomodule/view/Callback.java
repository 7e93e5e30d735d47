package com.study.photomodule.view;

import java.io.File;

/**
 * The two onCameraShot overloads receive the shot as a File or as a path. onSingleImageSelected
 * fires only in single-select mode.
 */
public interface Callback {

    /**
     * 选中
     *
     * @param path 路径
     */
    void onImageSelected(String path);

    /**
     * 未选中
     *
     * @param path 路径
     */
    void onImageUnselected(String path);

    /**
     * 拍照完成
     *
     * @param imageFile 路径
     */
    void onCameraShot(File imageFile);

    /**
     * 拍照完成
     *
     * @param imagePath 路径
     */
    void onCameraShot(String imagePath);

    /**
     * 当且仅当单选的时候选择完成后执行此方法
     *
     * @param imagePath 路径
     */
    void onSingleImageSelected(String imagePath);
}
