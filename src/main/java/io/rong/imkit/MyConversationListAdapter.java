package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.study.client.dao.DemoContext;
import com.study.client.dao.bean.UserInfos;
import com.valvitro.app.utils.StringUtils;

import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

/**
 * Conversation rows that add the contact's school and duties (students also see the class) after
 * the name, read from the contacts cached in DemoContext.
 */
public class MyConversationListAdapter extends ConversationListAdapter {
    private boolean mIsTeacher;

    public MyConversationListAdapter(Context context, boolean isTeacher) {
        super(context);
        mIsTeacher = isTeacher;
    }

    @Override
    protected void bindView(View v, int position, Conversation data) {
        super.bindView(v, position, data);
        // Null when the contact has not been loaded yet; the row then keeps the plain name.
        UserInfos userInfos = DemoContext.getInstance().getUserInfosById(data.getTargetId());
        if (userInfos != null && (!TextUtils.isEmpty(userInfos.getSchoolName()) || !TextUtils.isEmpty(userInfos.getDuties()))) {
            String title = "(" + userInfos.getSchoolName() + " " + userInfos.getDuties() + ")";
            String titleStudent = "(" + userInfos.getSchoolName() + " " + userInfos.getDuties() + " " + userInfos.getSchoolClass() + ")";
            ViewHolder holder = (ViewHolder) v.getTag();
            holder.mTitle.setText(StringUtils.Spannable(userInfos.getUsername(), mIsTeacher ? title : titleStudent));
        }
    }
}
