/*
 * Shows the user agreement screen with a fixed title in content_title.
 */
package com.valvitro.app.ui.account;

import android.os.Bundle;
import android.widget.TextView;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity;

/**
 * User agreement: shows the string resource user_agreement.
 */
public class AgreementActivity extends BaseStudyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseStudyActivity binds views here, so mToolbar must be filled before the next line
        // passes it on.
        setContentView(R.layout.activity_agreement);
        setSupportActionBar(mToolbar);
        ((TextView) findViewById(R.id.content_title)).setText("用户协议");
    }
}
