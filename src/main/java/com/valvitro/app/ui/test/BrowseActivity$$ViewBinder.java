package com.valvitro.app.ui.test;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Puts browse layout views into BrowseActivity fields and sends delete and back clicks to its
 * methods.
 */
public class BrowseActivity$$ViewBinder<T extends BrowseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the layout, so every id bound here must
    // exist there.
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (CirclePageIndicator) finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = (View) finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = (TextView) finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = (View) finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
    target.mActionToolbar = (Toolbar) finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
    view = (View) finder.findRequiredView(source, R.id.action_delete, "field 'mActionDelete' and method 'photoDelete'");
    target.mActionDelete = (TextView) finder.castView(view, R.id.action_delete, "field 'mActionDelete'");
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // deletes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.photoDelete();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.action_back, "field 'mActionBack' and method 'onBack'");
    target.mActionBack = (TextView) finder.castView(view, R.id.action_back, "field 'mActionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners set in bind stay on the views.
    target.mViewPager = null;
    target.mIndicator = null;
    target.mContentTitle = null;
    target.mActionToolbar = null;
    target.mActionDelete = null;
    target.mActionBack = null;
  }
}
