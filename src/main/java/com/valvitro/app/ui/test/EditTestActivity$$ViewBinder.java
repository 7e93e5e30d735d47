/*
 * After the superclass binds its own fields, this binds EditTestActivity's nine view fields by id
 * and hooks four buttons to onBtn1, onBtn2, onCopy and onBtn3 through debounced click listeners.
 * unbind releases the superclass fields first and then these.
 */
package com.valvitro.app.ui.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;

public class EditTestActivity$$ViewBinder<T extends EditTestActivity> extends BaseStudyActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup fails with the quoted description if the layout lacks the id, and castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.action_back, "field 'mActionBack'");
    target.mActionBack = finder.castView(view, R.id.action_back, "field 'mActionBack'");
    view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
    target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
    view = finder.findRequiredView(source, R.id.btn_1, "field 'mBtn1' and method 'onBtn1'");
    target.mBtn1 = finder.castView(view, R.id.btn_1, "field 'mBtn1'");
    // Debounced, so one burst of taps starts only one image picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBtn1();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_2, "field 'mBtn2' and method 'onBtn2'");
    target.mBtn2 = finder.castView(view, R.id.btn_2, "field 'mBtn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBtn2();
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text_path, "field 'mTextPath'");
    target.mTextPath = finder.castView(view, R.id.text_path, "field 'mTextPath'");
    view = finder.findRequiredView(source, R.id.btn_4, "field 'mBtn4' and method 'onCopy'");
    target.mBtn4 = finder.castView(view, R.id.btn_4, "field 'mBtn4'");
    // The same debounce applies to the copy button, so a quick double tap copies the file once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCopy();
      }
    });
    view = finder.findRequiredView(source, R.id.new_text_path, "field 'mNewTextPath'");
    target.mNewTextPath = finder.castView(view, R.id.new_text_path, "field 'mNewTextPath'");
    // btn_3 has only a click method and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_3, "method 'onBtn3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBtn3();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Base class fields are released before this class's own.
    super.unbind(target);

    target.mContentTitle = null;
    target.mActionBack = null;
    target.mActionToolbar = null;
    target.mBtn1 = null;
    target.mBtn2 = null;
    target.mImage = null;
    target.mTextPath = null;
    target.mBtn4 = null;
    target.mNewTextPath = null;
  }
}
