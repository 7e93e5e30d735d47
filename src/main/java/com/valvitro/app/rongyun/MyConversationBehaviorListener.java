/*
 * Handles taps on avatars in a RongIM conversation. It opens the other side's detail screen and
 * passes the tapped user's id.
 */
package com.valvitro.app.rongyun;

import android.content.Context;
import android.content.Intent;

import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.ui.contacts.StudentDetailActivity;
import com.valvitro.app.ui.contacts.TeacherDetailActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Tapping an avatar in a conversation: a teacher opens the student's detail, a student the
 * teacher's detail.
 */
public class MyConversationBehaviorListener implements RongIM.ConversationBehaviorListener {

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // The role is checked on each tap, so it follows the account that is logged in at that
        // moment.
        if (ClientUserManager.isTeacher()) {
            context.startActivity(new Intent(context, StudentDetailActivity.class)
                    .putExtra("id", userInfo.getUserId()));
        } else {
            context.startActivity(new Intent(context, TeacherDetailActivity.class)
                    .putExtra("id", userInfo.getUserId()));
        }
        // Returns true to report to RongIM that this listener has handled the tap.
        return true;
    }
}
