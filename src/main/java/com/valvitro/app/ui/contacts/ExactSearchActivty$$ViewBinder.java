/*
 * Connects the exact-search screen's views to fields on ExactSearchActivty and sends clicks on
 * five of them to its methods, after the parent binder has run. bind looks up each view by id
 * through the Finder, casts it to the field's declared type, and attaches a
 * DebouncingOnClickListener where the activity has a handler method. unbind clears the same fields
 * after the parent has cleared its own, so the activity must not touch these fields before bind or
 * after unbind.
 */
package com.valvitro.app.ui.contacts;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;

public class ExactSearchActivty$$ViewBinder<T extends com.valvitro.app.ui.contacts.ExactSearchActivty> extends com.valvitro.app.base.BaseStudyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so whatever it binds on the base activity is in place before
    // the fields below are set.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming this description when the id is missing from the
    // layout, so a layout without any of these views stops binding at that view.
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
    target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
    // One lookup serves both the field and the click handler, which is why the same view object is
    // used for setOnClickListener below.
    view = finder.findRequiredView(source, R.id.layout_province, "field 'mLayoutProvince' and method 'getProvince'");
    target.mLayoutProvince = finder.castView(view, R.id.layout_province, "field 'mLayoutProvince'");
    // The debouncing listener ignores rapid repeat taps, so one quick double tap starts at most
    // one province request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getProvince();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_city, "field 'mLayoutCity' and method 'getCity'");
    target.mLayoutCity = finder.castView(view, R.id.layout_city, "field 'mLayoutCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getCity();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory'");
    target.mLayoutCategory = finder.castView(view, R.id.layout_category, "field 'mLayoutCategory'");
    view = finder.findRequiredView(source, R.id.layout_grades, "field 'mLayoutGrades'");
    target.mLayoutGrades = finder.castView(view, R.id.layout_grades, "field 'mLayoutGrades'");
    view = finder.findRequiredView(source, R.id.layout_specialty, "field 'mLayoutSpecialty'");
    target.mLayoutSpecialty = finder.castView(view, R.id.layout_specialty, "field 'mLayoutSpecialty'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'mTvProvince'");
    target.mTvProvince = finder.castView(view, R.id.tv_province, "field 'mTvProvince'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    // The click handler sits on the category text view itself, not on layout_category, so a tap
    // elsewhere in that row does nothing.
    view = finder.findRequiredView(source, R.id.tv_category, "field 'mTvCategory' and method 'getCategory'");
    target.mTvCategory = finder.castView(view, R.id.tv_category, "field 'mTvCategory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getCategory();
        }
      });
    view = finder.findRequiredView(source, R.id.et_grades_low, "field 'mEtGradesLow'");
    target.mEtGradesLow = finder.castView(view, R.id.et_grades_low, "field 'mEtGradesLow'");
    view = finder.findRequiredView(source, R.id.et_grades_high, "field 'mEtGradesHigh'");
    target.mEtGradesHigh = finder.castView(view, R.id.et_grades_high, "field 'mEtGradesHigh'");
    // As with category, only the specialty text view reacts to clicks; layout_specialty has no
    // handler.
    view = finder.findRequiredView(source, R.id.tv_special, "field 'mTvSpecial' and method 'getSpecail'");
    target.mTvSpecial = finder.castView(view, R.id.tv_special, "field 'mTvSpecial'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getSpecail();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    // The search trigger is bound only for its click and is stored in no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_fucous, "method 'getSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getSearch();
        }
      });
  }

  /**
   * Click listeners set in bind are not removed here; they stay attached to the views while the
   * fields are cleared.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContentTitle = null;
    target.mActionToolbar = null;
    target.mLayoutProvince = null;
    target.mLayoutCity = null;
    target.mLayoutCategory = null;
    target.mLayoutGrades = null;
    target.mLayoutSpecialty = null;
    target.mListView = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvCategory = null;
    target.mEtGradesLow = null;
    target.mEtGradesHigh = null;
    target.mTvSpecial = null;
    target.mTvEmpty = null;
  }
}
