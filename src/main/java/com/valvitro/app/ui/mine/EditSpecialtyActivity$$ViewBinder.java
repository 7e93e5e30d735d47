/*
 * Binds the views of the specialty edit screen to the activity's fields, after the base binder has
 * bound the inherited ones. It wires three of those views to activity methods through click
 * listeners, and unbind clears the same seven fields.
 */
package com.valvitro.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;

public class EditSpecialtyActivity$$ViewBinder<T extends com.valvitro.app.ui.mine.EditSpecialtyActivity> extends BaseStudyActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the inherited fields are set before this class binds its own
    // fields; unbind calls it first as well.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is
    // missing from the layout, so a renamed or removed view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
    target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
    view = finder.findRequiredView(source, R.id.edit_specialty, "field 'mEditSpecialty'");
    target.mEditSpecialty = finder.castView(view, R.id.edit_specialty, "field 'mEditSpecialty'");
    // The description names both the field and a method because this view is also wired for
    // clicks; submit_add and specialty_type are handled the same way.
    view = finder.findRequiredView(source, R.id.im_fsz, "field 'mImFsz' and method 'setSpecialtyImage'");
    target.mImFsz = finder.castView(view, R.id.im_fsz, "field 'mImFsz'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable post has run, so a
    // quick double tap calls setSpecialtyImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.setSpecialtyImage();
      }
    });
    view = finder.findRequiredView(source, R.id.add_zf_photo, "field 'mAddZfPhoto'");
    target.mAddZfPhoto = finder.castView(view, R.id.add_zf_photo, "field 'mAddZfPhoto'");
    view = finder.findRequiredView(source, R.id.submit_add, "field 'mSubmitAdd' and method 'submitAddSpecialty'");
    target.mSubmitAdd = finder.castView(view, R.id.submit_add, "field 'mSubmitAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.submitAddSpecialty();
      }
    });
    view = finder.findRequiredView(source, R.id.specialty_type, "field 'mSpecialtyType' and method 'onLinkSpecialtyType'");
    target.mSpecialtyType = finder.castView(view, R.id.specialty_type, "field 'mSpecialtyType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onLinkSpecialtyType();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields removes every view reference that bind gave the activity.
    target.mContentTitle = null;
    target.mActionToolbar = null;
    target.mEditSpecialty = null;
    target.mImFsz = null;
    target.mAddZfPhoto = null;
    target.mSubmitAdd = null;
    target.mSpecialtyType = null;
  }
}
