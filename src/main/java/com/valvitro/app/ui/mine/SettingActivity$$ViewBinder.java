/*
 * Binds the settings screen's views and click handlers. bind runs the parent binder, assigns the
 * three text and toolbar fields, and attaches a debouncing click listener to each of five
 * clickable views, each calling its handler on the target. unbind runs the parent unbind and
 * clears only the three fields.
 */
package com.valvitro.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseStudyActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
        target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
        view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
        target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
        view = finder.findRequiredView(source, R.id.tv_setting_version, "field 'mTvSettingVersion'");
        target.mTvSettingVersion = finder.castView(view, R.id.tv_setting_version, "field 'mTvSettingVersion'");
        // The tv_setting_jianyi and tv_setting_tousu views both call linkEditPage with the clicked
        // view, and that method reads the view's id to pick the edit type.
        view = finder.findRequiredView(source, R.id.tv_setting_jianyi, "method 'linkEditPage'");
        // ButterKnife's debouncing listener ignores further clicks until the first one has been
        // handled, so a double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linkEditPage(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_setting_tousu, "method 'linkEditPage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linkEditPage(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_setting_jianjie, "method 'linkAppInformation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linkAppInformation(p0);
            }
        });
        // linkAppVersion takes no view, so the clicked view p0 is not passed on.
        view = finder.findRequiredView(source, R.id.app_version_lay, "method 'linkAppVersion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linkAppVersion();
            }
        });
        // The logout handler also takes no arguments.
        view = finder.findRequiredView(source, R.id.out_login, "method 'onClickOutLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOutLogin();
            }
        });
    }

    /**
     * Only the three view fields are cleared. The click listeners stay on their views.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mContentTitle = null;
        target.mActionToolbar = null;
        target.mTvSettingVersion = null;
    }
}
