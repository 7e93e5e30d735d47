/*
 * Binds BrowseActivity's six view fields to their layout views by id. It also attaches debounced
 * click handlers that forward the delete and back buttons to photoDelete and onBack, and unbind
 * clears the fields again.
 */
package com.valvitro.app.ui.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;

public class BrowseActivity$$ViewBinder<T extends BrowseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, and castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
    target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
    view = finder.findRequiredView(source, R.id.action_delete, "field 'mActionDelete' and method 'photoDelete'");
    target.mActionDelete = finder.castView(view, R.id.action_delete, "field 'mActionDelete'");
    // DebouncingOnClickListener ignores clicks that arrive in the same instant, so a rapid double
    // tap does not call photoDelete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.photoDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.action_back, "field 'mActionBack' and method 'onBack'");
    target.mActionBack = finder.castView(view, R.id.action_back, "field 'mActionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views and still hold target.
    target.mViewPager = null;
    target.mIndicator = null;
    target.mContentTitle = null;
    target.mActionToolbar = null;
    target.mActionDelete = null;
    target.mActionBack = null;
  }
}
