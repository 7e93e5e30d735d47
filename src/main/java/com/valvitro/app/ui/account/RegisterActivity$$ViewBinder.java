/*
 * Binds the registration screen's views to a RegisterActivity and clears those bindings again.
 * bind first lets the parent binder handle the base class's fields. It then looks up each view by
 * id in the source, casts it to the field's type and stores it on the target. If a view is
 * missing, the lookup's message names the field. Three of the views also get click listeners that
 * call back into the target. unbind calls the parent first, then sets every field bound here to
 * null so the activity no longer refers to its old views.
 */
package com.valvitro.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseStudyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder must run first so the fields of the base activity are set before this
    // screen's fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.btn_reg_send_code, "field 'mBtnRegSendCode' and method 'getCode'");
    target.mBtnRegSendCode = finder.castView(view, R.id.btn_reg_send_code, "field 'mBtnRegSendCode'");
    // The debouncing listener ignores a click that follows another too quickly. It passes the
    // clicked view on, because getCode uses it to hide the keyboard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_reg_phone, "field 'mEditRegPhone'");
    target.mEditRegPhone = finder.castView(view, R.id.edit_reg_phone, "field 'mEditRegPhone'");
    view = finder.findRequiredView(source, R.id.edit_reg_code, "field 'mEditRegCode'");
    target.mEditRegCode = finder.castView(view, R.id.edit_reg_code, "field 'mEditRegCode'");
    view = finder.findRequiredView(source, R.id.edit_reg_password, "field 'mEditRegPassword'");
    target.mEditRegPassword = finder.castView(view, R.id.edit_reg_password, "field 'mEditRegPassword'");
    view = finder.findRequiredView(source, R.id.edit_reg_name, "field 'mEditRegName'");
    target.mEditRegName = finder.castView(view, R.id.edit_reg_name, "field 'mEditRegName'");
    view = finder.findRequiredView(source, R.id.edit_reg_mail, "field 'mEditRegMail'");
    target.mEditRegMail = finder.castView(view, R.id.edit_reg_mail, "field 'mEditRegMail'");
    view = finder.findRequiredView(source, R.id.btn_reg_next, "field 'mBtnRegNext' and method 'linkNext'");
    target.mBtnRegNext = finder.castView(view, R.id.btn_reg_next, "field 'mBtnRegNext'");
    // linkNext takes no argument, so the clicked view is dropped here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.linkNext();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'mCbAgreement'");
    target.mCbAgreement = finder.castView(view, R.id.cb_agreement, "field 'mCbAgreement'");
    view = finder.findRequiredView(source, R.id.text_agreement, "field 'mTextAgreement' and method 'linkAgreement'");
    target.mTextAgreement = finder.castView(view, R.id.text_agreement, "field 'mTextAgreement'");
    // Opens the agreement screen through the target's linkAgreement.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.linkAgreement();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Each field set in bind is reset here. A field added to bind needs a matching line in this
    // list.
    target.mContentTitle = null;
    target.mBtnRegSendCode = null;
    target.mEditRegPhone = null;
    target.mEditRegCode = null;
    target.mEditRegPassword = null;
    target.mEditRegName = null;
    target.mEditRegMail = null;
    target.mBtnRegNext = null;
    target.mCbAgreement = null;
    target.mTextAgreement = null;
  }
}
