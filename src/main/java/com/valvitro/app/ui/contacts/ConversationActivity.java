/*
 * Chat screen whose title comes from the intent's data Uri. The title query parameter is shown
 * first. It is replaced by the user's name plus a bracketed school line when DemoContext holds a
 * user for the targetId parameter and that user has a school name or duties. The menu's user
 * action opens a student or teacher detail screen, depending on the signed-in role, and passes
 * targetId as the id extra.
 */
package com.valvitro.app.ui.contacts;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.study.client.dao.DemoContext;
import com.study.client.dao.bean.UserInfos;
import com.valvitro.app.R;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.base.BaseStudyActivity;
import com.valvitro.app.utils.StringUtils;

public class ConversationActivity extends BaseStudyActivity {
    private static final String TAG = ConversationActivity.class.getSimpleName();

    @Bind(R.id.content_title)
    TextView mContentTitle;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.conversation);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        setBackText("咨询");

        Uri uri = getIntent().getData();

        // The intent must carry a data Uri. Its title parameter stays as the title when no stored
        // user qualifies.
        mContentTitle.setText(uri.getQueryParameter("title"));

        UserInfos userInfos = DemoContext.getInstance().getUserInfosById(uri.getQueryParameter("targetId"));

        if (userInfos != null) {
            // For example, school "North High" with duties "Math" gives "(North High Math)", and
            // the student form adds the class: "(North High Math Class 2)". For a contact saved
            // while the user was a teacher, duties already holds the school class.
            String title = "(" + userInfos.getSchoolName() + " " + userInfos.getDuties() + ")";
            String titleStudent = "(" + userInfos.getSchoolName() + " " + userInfos.getDuties() + " " + userInfos.getSchoolClass() + ")";
            if (!TextUtils.isEmpty(userInfos.getSchoolName()) || !TextUtils.isEmpty(userInfos.getDuties())) {
                mContentTitle.setText(StringUtils.Spannable(userInfos.getUsername(), ClientUserManager.isTeacher() ? title : titleStudent));
            }


        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_conversation, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_user) {

            // targetId is already a String. String.valueOf only changes a missing parameter into
            // the text "null".
            String targetId = getIntent().getData().getQueryParameter("targetId");
            if (ClientUserManager.isTeacher()) {
                startActivity(new Intent(this, StudentDetailActivity.class)
                        .putExtra("id", String.valueOf(targetId)));

            } else {
                startActivity(new Intent(this, TeacherDetailActivity.class)
                        .putExtra("id", String.valueOf(targetId)));

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
