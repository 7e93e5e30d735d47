/*
 * Connects the four buttons of the start screen to StartRegisterActivity. Both register buttons
 * call linkRegister and both login buttons call linkLogin. Each call passes the clicked view, so
 * the target can tell the buttons apart by id. The listeners ignore clicks that come too quickly
 * after another. No fields are stored, so unbind has nothing to clear.
 */
package com.valvitro.app.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;

public class StartRegisterActivity$$ViewBinder<T extends StartRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names the method the view is needed for, since there is no field for it.
    view = finder.findRequiredView(source, R.id.btn_register_teacher, "method 'linkRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.linkRegister(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_students, "method 'linkRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.linkRegister(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_student_login, "method 'linkLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.linkLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_teacher_login, "method 'linkLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.linkLogin(p0);
      }
    });
  }

  /**
   * Empty because bind sets no fields on the target.
   */
  @Override public void unbind(T target) {
  }
}
