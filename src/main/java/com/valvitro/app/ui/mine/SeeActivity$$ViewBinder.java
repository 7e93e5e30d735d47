/*
 * Binds the viewer-count screen's toolbar, title and count text into its fields. bind runs the
 * parent binder first and then finds and casts each required view by id; unbind runs the parent
 * unbind and clears the same three fields.
 */
package com.valvitro.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;

public class SeeActivity$$ViewBinder<T extends SeeActivity> extends BaseStudyActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
        target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
        view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
        target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
        // A layout without R.id.count throws here and names mCount in the message.
        view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
        target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mContentTitle = null;
        target.mActionToolbar = null;
        target.mCount = null;
    }
}
