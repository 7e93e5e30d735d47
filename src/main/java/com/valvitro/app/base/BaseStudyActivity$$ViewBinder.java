package com.valvitro.app.base;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitro.app.R;

/**
 * Binds the toolbar the base class keeps; it is optional, since not every screen has one.
 */
public class BaseStudyActivity$$ViewBinder<T extends BaseStudyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.action_toolbar, null);
        target.mToolbar = finder.castView(view, R.id.action_toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
    }
}
