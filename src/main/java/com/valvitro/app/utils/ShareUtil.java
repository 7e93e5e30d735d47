package com.valvitro.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valvitro.app.modle.finds.NoticeEntity;

/**
 * Sharing: the text goes to the system share chooser; the four entries differ only in the
 * chooser title.
 */
public class ShareUtil {

    private static Context mContext;

    /**
     * Keeps the app's Context, used when sharing cannot get one from the screen of the share panel.
     */
    public static void initPlatform(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void shareWechat(String text, Dialog dialog) {
        share(text, "分享到微信", dialog);
    }

    public static void shareWechatMoments(String text, Dialog dialog) {
        share(text, "分享到朋友圈", dialog);
    }

    public static void shareQQ(String text, Dialog dialog) {
        share(text, "分享到QQ", dialog);
    }

    public static void shareQZone(String text, Dialog dialog) {
        share(text, "分享到QQ空间", dialog);
    }

    public static void shareWechat(NoticeEntity entity, Dialog dialog) {
        shareWechat(noticeText(entity), dialog);
    }

    public static void shareWechatMoments(NoticeEntity entity, Dialog dialog) {
        shareWechatMoments(noticeText(entity), dialog);
    }

    public static void shareQQ(NoticeEntity entity, Dialog dialog) {
        shareQQ(noticeText(entity), dialog);
    }

    public static void shareQZone(NoticeEntity entity, Dialog dialog) {
        shareQZone(noticeText(entity), dialog);
    }

    /**
     * Share text of a notice: the title, then a new line and the body; missing parts are left out.
     */
    private static String noticeText(NoticeEntity entity) {
        if (entity == null) {
            return "";
        }
        String title = TextUtils.isEmpty(entity.getTitle()) ? "" : entity.getTitle();
        String content = TextUtils.isEmpty(entity.getContent()) ? "" : entity.getContent();
        return title.length() > 0 && content.length() > 0 ? title + "\n" + content : title + content;
    }

    /**
     * Closes the share dialog and opens the chooser from the dialog's screen (its Context wraps
     * that Activity); without a dialog the chooser starts from the application in a new task.
     */
    private static void share(String text, String title, Dialog dialog) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, title);
        Context context;
        if (dialog != null) {
            context = dialog.getContext();
            dialog.dismiss();
        } else {
            context = mContext;
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
