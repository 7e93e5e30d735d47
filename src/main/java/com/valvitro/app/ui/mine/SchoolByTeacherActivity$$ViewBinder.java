/*
 * Binds the school-information screen's views to the activity's fields and wires its tappable rows
 * and button to the activity's handlers. bind runs after the base class has bound its own views.
 * It looks up each id in source, casts the view to the field's type and stores it on target. For
 * each clickable row it also attaches a debounced listener that calls one target method. unbind
 * first lets the base class clear its fields, then nulls every field that bind set.
 */
package com.valvitro.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;

public class SchoolByTeacherActivity$$ViewBinder<T extends com.valvitro.app.ui.mine.SchoolByTeacherActivity> extends BaseStudyActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView throws, naming the quoted field or method, if the id is missing from the
   * layout. Each castView fails in the same way if the view's type does not fit the field, so a
   * layout change shows up here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
    target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'mTvProvince'");
    target.mTvProvince = finder.castView(view, R.id.tv_province, "field 'mTvProvince'");
    // This row fills a field and also takes a click handler, so its description names both. A
    // failed lookup then points at both uses.
    view = finder.findRequiredView(source, R.id.layout_province, "field 'mLayoutProvince' and method 'getProvince'");
    target.mLayoutProvince = finder.castView(view, R.id.layout_province, "field 'mLayoutProvince'");
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier one is still
    // being handled, so a quick double tap on the row starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getProvince();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.layout_city, "field 'mLayoutCity' and method 'getCity'");
    target.mLayoutCity = finder.castView(view, R.id.layout_city, "field 'mLayoutCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_category, "field 'mTvCategory'");
    target.mTvCategory = finder.castView(view, R.id.tv_category, "field 'mTvCategory'");
    view = finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory' and method 'getSchoolType'");
    target.mLayoutCategory = finder.castView(view, R.id.layout_category, "field 'mLayoutCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getSchoolType();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
    target.mTvSchool = finder.castView(view, R.id.tv_school, "field 'mTvSchool'");
    // The view stored as mLayoutSpecialty is the row that opens the school list, through
    // getSchool.
    view = finder.findRequiredView(source, R.id.layout_specialty, "field 'mLayoutSpecialty' and method 'getSchool'");
    target.mLayoutSpecialty = finder.castView(view, R.id.layout_specialty, "field 'mLayoutSpecialty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getSchool();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teach_type, "field 'mTvTeachType'");
    target.mTvTeachType = finder.castView(view, R.id.tv_teach_type, "field 'mTvTeachType'");
    view = finder.findRequiredView(source, R.id.layout_teachtype, "field 'mLayoutTeachtype' and method 'getTeachType'");
    target.mLayoutTeachtype = finder.castView(view, R.id.layout_teachtype, "field 'mLayoutTeachtype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getTeachType();
      }
    });
    // The certificate list has no click binding here; its item actions go through the activity's
    // adapter listener instead.
    view = finder.findRequiredView(source, R.id.school_recy, "field 'mSchoolRecy'");
    target.mSchoolRecy = finder.castView(view, R.id.school_recy, "field 'mSchoolRecy'");
    view = finder.findRequiredView(source, R.id.btn_add_certificate, "field 'mBtnAddCertificate' and method 'addCertificate'");
    target.mBtnAddCertificate = finder.castView(view, R.id.btn_add_certificate, "field 'mBtnAddCertificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addCertificate();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views, and each still
   * holds target until those views are released.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContentTitle = null;
    target.mActionToolbar = null;
    target.mTvProvince = null;
    target.mLayoutProvince = null;
    target.mTvCity = null;
    target.mLayoutCity = null;
    target.mTvCategory = null;
    target.mLayoutCategory = null;
    target.mTvSchool = null;
    target.mLayoutSpecialty = null;
    target.mTvTeachType = null;
    target.mLayoutTeachtype = null;
    target.mSchoolRecy = null;
    target.mBtnAddCertificate = null;
  }
}
