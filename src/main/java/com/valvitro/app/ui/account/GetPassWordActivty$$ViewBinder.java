/*
 * Finds each view that GetPassWordActivty needs in the given source by resource id, casts it into
 * the matching field of the target, and attaches debounced click listeners that call getCode and
 * resetPassWord. bind runs the base binder first and then binds this screen's views. unbind
 * mirrors it: it calls the base first and then clears each field it set, so bind must run before
 * those fields are used.
 */
package com.valvitro.app.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;

public class GetPassWordActivty$$ViewBinder<T extends com.valvitro.app.ui.account.GetPassWordActivty> extends com.valvitro.app.base.BaseStudyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing view makes findRequiredView fail at bind time, and the quoted text names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.btn_get_passwordsend_code, "field 'mBtnGetPasswordsendCode' and method 'getCode'");
    target.mBtnGetPasswordsendCode = finder.castView(view, R.id.btn_get_passwordsend_code, "field 'mBtnGetPasswordsendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view is passed on so getCode can hide the keyboard from it.
        target.getCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_get_passwordphone, "field 'mEditGetPasswordphone'");
    target.mEditGetPasswordphone = finder.castView(view, R.id.edit_get_passwordphone, "field 'mEditGetPasswordphone'");
    view = finder.findRequiredView(source, R.id.edit_get_passwordcode, "field 'mEditGetPasswordcode'");
    target.mEditGetPasswordcode = finder.castView(view, R.id.edit_get_passwordcode, "field 'mEditGetPasswordcode'");
    view = finder.findRequiredView(source, R.id.edit_get_password, "field 'mEditGetPassword'");
    target.mEditGetPassword = finder.castView(view, R.id.edit_get_password, "field 'mEditGetPassword'");
    view = finder.findRequiredView(source, R.id.btn_reg_next, "field 'mBtnRegNext' and method 'resetPassWord'");
    target.mBtnRegNext = finder.castView(view, R.id.btn_reg_next, "field 'mBtnRegNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.resetPassWord();
      }
    });
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing every field set in bind lets the views be released once the target is unbound.
    target.mBtnGetPasswordsendCode = null;
    target.mEditGetPasswordphone = null;
    target.mEditGetPasswordcode = null;
    target.mEditGetPassword = null;
    target.mBtnRegNext = null;
    target.mContentTitle = null;
  }
}
