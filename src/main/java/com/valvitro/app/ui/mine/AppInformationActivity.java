/*
 * Shows app information: onCreate inflates the layout, binds the three annotated views through the
 * generated binder, sets the title text and installs the toolbar as the action bar.
 */
package com.valvitro.app.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity;

public class AppInformationActivity extends BaseStudyActivity {
    /**
     * 标题
     */
    @Bind(R.id.content_title)
    TextView mContentTitle;
    /**
     * ToolBar
     */
    @Bind(R.id.action_toolbar)
    Toolbar mActionToolbar;
    /**
     * 应用信息
     */
    @Bind(R.id.tv_ap_information)
    TextView mTvApInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_information);
        // Must follow setContentView, because binding looks the ids up in the inflated content
        // view and fails on any missing one.
        ButterKnife.bind(this);
        mContentTitle.setText(R.string.app_information);
        setSupportActionBar(mActionToolbar);
    }
}
