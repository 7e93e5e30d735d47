/*
 * Fills the activity's view fields from its layout and wires clicks on some of those views to its
 * handler methods. The base binder does its own part first, and unbind later clears the same
 * fields. Each view is looked up by id, cast to the field's declared type and stored on the
 * target. Clickable views also get a listener that calls a no-argument method on the target. Each
 * photo slot can be reached from both an add button and its preview image, while the province,
 * city, school, teach-type and job rows each have their own handler.
 */
package com.valvitro.app.ui.account;

import android.view.View;

import com.valvitro.app.R;

/**
 * The bound on T lets the field writes and handler calls type-check against TeacherActivity, and
 * extending the base binder lets the base class bind its own fields through the super calls.
 */
public class TeacherActivity$$ViewBinder<T extends com.valvitro.app.ui.account.TeacherActivity> extends com.valvitro.app.base.BaseStudyActivity$$ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without any of these ids makes bind throw
   * instead of leaving a null field. The quoted text names the field and the method for that
   * error.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base activity's fields are bound before any handler here can fire.
    super.bind(finder, target, source);

    View view;
    // The one local view is reused for every id. Each lookup is followed by a cast, so a view of
    // the wrong class fails at the cast with the same description.
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
    target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
    // The description names both a field and a handler because this view is stored and also
    // clickable.
    view = finder.findRequiredView(source, R.id.btn_register_add_sfz, "field 'mBtnRegisterAddSfz' and method 'selectIdCardPositive'");
    target.mBtnRegisterAddSfz = finder.castView(view, R.id.btn_register_add_sfz, "field 'mBtnRegisterAddSfz'");
    // The debouncing listener ignores a second tap that arrives before the main thread re-enables
    // it, so a quick double tap calls the handler once. The View argument is not passed on because
    // the handler takes none.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectIdCardPositive();
      }
    });
    // This button and im_work_photo both call selectIdCardReverse, mirroring the positive pair.
    view = finder.findRequiredView(source, R.id.btn_register_add_gzz, "field 'mBtnRegisterAddGzz' and method 'selectIdCardReverse'");
    target.mBtnRegisterAddGzz = finder.castView(view, R.id.btn_register_add_gzz, "field 'mBtnRegisterAddGzz'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectIdCardReverse();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_province, "field 'mTvProvince'");
    target.mTvProvince = finder.castView(view, R.id.tv_province, "field 'mTvProvince'");
    view = finder.findRequiredView(source, R.id.im_province_arrow, "field 'mImProvinceArrow'");
    target.mImProvinceArrow = finder.castView(view, R.id.im_province_arrow, "field 'mImProvinceArrow'");
    view = finder.findRequiredView(source, R.id.ed_province, "field 'mEdProvince'");
    target.mEdProvince = finder.castView(view, R.id.ed_province, "field 'mEdProvince'");
    // The whole row is the click area. The text, arrow and value views inside it are bound only
    // for display.
    view = finder.findRequiredView(source, R.id.reg_province, "field 'mRegProvince' and method 'getProvince'");
    target.mRegProvince = finder.castView(view, R.id.reg_province, "field 'mRegProvince'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getProvince();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.im_city_arrow, "field 'mImCityArrow'");
    target.mImCityArrow = finder.castView(view, R.id.im_city_arrow, "field 'mImCityArrow'");
    view = finder.findRequiredView(source, R.id.ed_city, "field 'mEdCity'");
    target.mEdCity = finder.castView(view, R.id.ed_city, "field 'mEdCity'");
    view = finder.findRequiredView(source, R.id.reg_city, "field 'mRegCity' and method 'getCity'");
    target.mRegCity = finder.castView(view, R.id.reg_city, "field 'mRegCity'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getCity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teach_type, "field 'mTvTeachType'");
    target.mTvTeachType = finder.castView(view, R.id.tv_teach_type, "field 'mTvTeachType'");
    view = finder.findRequiredView(source, R.id.im_teach_type_arrow, "field 'mImTeachTypeArrow'");
    target.mImTeachTypeArrow = finder.castView(view, R.id.im_teach_type_arrow, "field 'mImTeachTypeArrow'");
    view = finder.findRequiredView(source, R.id.ed_teach, "field 'mEdTeach'");
    target.mEdTeach = finder.castView(view, R.id.ed_teach, "field 'mEdTeach'");
    // reg_teach_type calls getSchoolType, and reg_job below calls getTeachType. Check the target
    // method before renaming either side.
    view = finder.findRequiredView(source, R.id.reg_teach_type, "field 'mRegTeachType' and method 'getSchoolType'");
    target.mRegTeachType = finder.castView(view, R.id.reg_teach_type, "field 'mRegTeachType'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getSchoolType();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
    target.mTvSchool = finder.castView(view, R.id.tv_school, "field 'mTvSchool'");
    view = finder.findRequiredView(source, R.id.im_school_arrow, "field 'mImSchoolArrow'");
    target.mImSchoolArrow = finder.castView(view, R.id.im_school_arrow, "field 'mImSchoolArrow'");
    view = finder.findRequiredView(source, R.id.ed_school, "field 'mEdSchool'");
    target.mEdSchool = finder.castView(view, R.id.ed_school, "field 'mEdSchool'");
    view = finder.findRequiredView(source, R.id.reg_school, "field 'mRegSchool' and method 'getSchool'");
    target.mRegSchool = finder.castView(view, R.id.reg_school, "field 'mRegSchool'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getSchool();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.im_title_arrow, "field 'mImTitleArrow'");
    target.mImTitleArrow = finder.castView(view, R.id.im_title_arrow, "field 'mImTitleArrow'");
    view = finder.findRequiredView(source, R.id.ed_title, "field 'mEdTitle'");
    target.mEdTitle = finder.castView(view, R.id.ed_title, "field 'mEdTitle'");
    view = finder.findRequiredView(source, R.id.reg_job, "field 'mRegJob' and method 'getTeachType'");
    target.mRegJob = finder.castView(view, R.id.reg_job, "field 'mRegJob'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getTeachType();
      }
    });
    // The register button starts the upload-then-submit chain in the activity.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'uploadFile'");
    target.mBtnRegister = finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.uploadFile();
      }
    });
    // The preview image shares selectIdCardPositive with the add button, so tapping an existing
    // photo opens the chooser again and a new pick replaces it.
    view = finder.findRequiredView(source, R.id.im_idcard_photo, "field 'mImIdcardPhoto' and method 'selectIdCardPositive'");
    target.mImIdcardPhoto = finder.castView(view, R.id.im_idcard_photo, "field 'mImIdcardPhoto'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectIdCardPositive();
      }
    });
    // Same sharing for the reverse slot.
    view = finder.findRequiredView(source, R.id.im_work_photo, "field 'mImWorkPhoto' and method 'selectIdCardReverse'");
    target.mImWorkPhoto = finder.castView(view, R.id.im_work_photo, "field 'mImWorkPhoto'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectIdCardReverse();
      }
    });
  }

  /**
   * Drops the stored references so the views can be collected. The click listeners set in bind
   * remain on the views.
   */
  @Override public void unbind(T target) {
    // Lets the base binder clear its own fields too.
    super.unbind(target);

    // Each field assigned in bind is nulled here. A field added to bind needs a matching line
    // here, or it keeps its view after unbind.
    target.mContentTitle = null;
    target.mActionToolbar = null;
    target.mBtnRegisterAddSfz = null;
    target.mBtnRegisterAddGzz = null;
    target.mTvProvince = null;
    target.mImProvinceArrow = null;
    target.mEdProvince = null;
    target.mRegProvince = null;
    target.mTvCity = null;
    target.mImCityArrow = null;
    target.mEdCity = null;
    target.mRegCity = null;
    target.mTvTeachType = null;
    target.mImTeachTypeArrow = null;
    target.mEdTeach = null;
    target.mRegTeachType = null;
    target.mTvSchool = null;
    target.mImSchoolArrow = null;
    target.mEdSchool = null;
    target.mRegSchool = null;
    target.mTvTitle = null;
    target.mImTitleArrow = null;
    target.mEdTitle = null;
    target.mRegJob = null;
    target.mBtnRegister = null;
    target.mImIdcardPhoto = null;
    target.mImWorkPhoto = null;
  }
}
