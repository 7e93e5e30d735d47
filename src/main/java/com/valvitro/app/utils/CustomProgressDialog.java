/*
 * Shows a centered dialog built from layout_img. createDialog stores an image URI on the dialog.
 * On each focus change, gained or lost, onWindowFocusChanged loads that URI into the img_1
 * SimpleDraweeView.
 */
package com.valvitro.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;

public class CustomProgressDialog extends Dialog {
    private Context context = null;
    private String mUri = null;

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each call makes a new dialog that keeps its own URI, so a focus change loads that dialog's
     * image.
     */
    public static CustomProgressDialog createDialog(Context context, String strUri) {

        CustomProgressDialog customProgressDialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
        customProgressDialog.mUri = strUri;
        customProgressDialog.setContentView(R.layout.layout_img);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return customProgressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        SimpleDraweeView mImg1 = (SimpleDraweeView)findViewById(R.id.img_1);
        // Dialogs made with the public constructor instead of createDialog reach this line with
        // mUri still null.
        mImg1.setImageURI(Uri.parse(mUri));
        LogUtil.i(" mImg1.setImageURI(Uri.parse(mUri));");
    }



}
