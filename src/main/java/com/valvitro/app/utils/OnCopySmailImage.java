/*
 * Callback base whose path, bitmap and cancel hooks do nothing unless overridden.
 */
package com.valvitro.app.utils;

import android.graphics.Bitmap;

public abstract class OnCopySmailImage {

    void onPath(String path){}

    void onBitmap(Bitmap bitmap){}

    void onCancel(Bitmap bitmap){}

}
