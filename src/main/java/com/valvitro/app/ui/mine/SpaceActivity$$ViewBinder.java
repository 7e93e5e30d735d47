/*
 * Binds SpaceActivity's title, toolbar, floating button and pull list fields to the views with
 * matching ids in the given source, after the base binder has filled the inherited fields. unbind
 * releases the same four references.
 */
package com.valvitro.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;

public class SpaceActivity$$ViewBinder<T extends SpaceActivity> extends BaseStudyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is absent. castView then
    // converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
    target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab'");
    target.mFab = finder.castView(view, R.id.fab, "field 'mFab'");
    view = finder.findRequiredView(source, R.id.pull_list, "field 'mPullList'");
    target.mPullList = finder.castView(view, R.id.pull_list, "field 'mPullList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each field after unbind stops the activity from keeping views that are no longer
    // bound.
    target.mContentTitle = null;
    target.mActionToolbar = null;
    target.mFab = null;
    target.mPullList = null;
  }
}
