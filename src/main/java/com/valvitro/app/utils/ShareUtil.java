package com.valvitro.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valvitro.app.modle.finds.NoticeEntity;

/**
 * 分享：文字交给系统的分享选择器，四个入口只是选择器标题不同。
 */
public class ShareUtil {

    private static Context mContext;

    /**
     * 记下应用的 Context，分享时在分享框所在的界面取不到时使用。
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
     * 公告的分享文字：标题，换行后接正文；缺的部分略去。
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
