/*
 * Callback that receives an integer progress value through onUpdate.
 */
package com.valvitro.app.widget;

public interface ImageDownloadListener {

    void onUpdate(int progress);

}
