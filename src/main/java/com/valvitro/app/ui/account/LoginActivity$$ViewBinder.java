/*
 * Binds LoginActivity's login button, title, toolbar, phone and password fields and
 * forgot-password link by resource id, after the base binder has run. Clicks on the button call
 * onLogin and clicks on the link call linkGetPassWord, each through a debounced listener. unbind
 * clears the same six fields after the base unbind.
 */
package com.valvitro.app.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;

public class LoginActivity$$ViewBinder<T extends com.valvitro.app.ui.account.LoginActivity> extends com.valvitro.app.base.BaseStudyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing required view fails the bind, and the quoted text names the field and method
    // involved.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onLogin'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    // The toolbar is bound here so onCreate can pass it to setSupportActionBar.
    view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mLoginToolbar'");
    target.mLoginToolbar = finder.castView(view, R.id.action_toolbar, "field 'mLoginToolbar'");
    view = finder.findRequiredView(source, R.id.edit_login_phone, "field 'mEditLoginPhone'");
    target.mEditLoginPhone = finder.castView(view, R.id.edit_login_phone, "field 'mEditLoginPhone'");
    view = finder.findRequiredView(source, R.id.edit_login_password, "field 'mEditLoginPassword'");
    target.mEditLoginPassword = finder.castView(view, R.id.edit_login_password, "field 'mEditLoginPassword'");
    view = finder.findRequiredView(source, R.id.tv_get_password, "field 'mTvGetPassword' and method 'linkGetPassWord'");
    target.mTvGetPassword = finder.castView(view, R.id.tv_get_password, "field 'mTvGetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.linkGetPassWord();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each bound field lets the screen's views be released after unbinding.
    target.mBtnLogin = null;
    target.mContentTitle = null;
    target.mLoginToolbar = null;
    target.mEditLoginPhone = null;
    target.mEditLoginPassword = null;
    target.mTvGetPassword = null;
  }
}
