/*
 * ButterKnife binder that finds the dialog's three buttons by id, casts them into its fields, and
 * sets those fields back to null on unbind.
 */
package com.valvitro.app.widget;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.valvitro.app.R;

public class UpLoadFileDialog$$ViewBinder<T extends UpLoadFileDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.btn_link_camera, "field 'mBtnLinkCamera'");
    target.mBtnLinkCamera = finder.castView(view, R.id.btn_link_camera, "field 'mBtnLinkCamera'");
    view = finder.findRequiredView(source, R.id.btn_link_photo, "field 'mBtnLinkPhoto'");
    target.mBtnLinkPhoto = finder.castView(view, R.id.btn_link_photo, "field 'mBtnLinkPhoto'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
  }

  /**
   * Clearing the fields drops the dialog's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mBtnLinkCamera = null;
    target.mBtnLinkPhoto = null;
    target.mBtnCancel = null;
  }
}
