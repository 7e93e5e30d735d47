/*
 * Binds the eight view fields of a SpecialtyAdapter.ViewHolder to child views of its row, and
 * clears them again on unbind. Each view is found by resource id with findRequiredView, which
 * fails with the quoted field description when the id is missing. castView then converts it to the
 * field's declared type. The row holds two edit buttons and two delete buttons, which
 * SpecialtyAdapter wires to the same handlers.
 */
package com.valvitro.app.adapter.base;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitro.app.R;

public class SpecialtyAdapter$ViewHolder$$ViewBinder<T extends SpecialtyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.specialty_edit, "field 'mSpecialtyEdit'");
        target.mSpecialtyEdit = finder.castView(view, R.id.specialty_edit, "field 'mSpecialtyEdit'");
        view = finder.findRequiredView(source, R.id.specialty_delete, "field 'mSpecialtyDelete'");
        target.mSpecialtyDelete = finder.castView(view, R.id.specialty_delete, "field 'mSpecialtyDelete'");
        view = finder.findRequiredView(source, R.id.specialty_tag, "field 'mSpecialtyTag'");
        target.mSpecialtyTag = finder.castView(view, R.id.specialty_tag, "field 'mSpecialtyTag'");
        view = finder.findRequiredView(source, R.id.specialty_content, "field 'mSpecialtyContent'");
        target.mSpecialtyContent = finder.castView(view, R.id.specialty_content, "field 'mSpecialtyContent'");
        view = finder.findRequiredView(source, R.id.specialty_icon, "field 'mSpecialtyIcon'");
        target.mSpecialtyIcon = finder.castView(view, R.id.specialty_icon, "field 'mSpecialtyIcon'");
        // The swipe layout found here has the same id that getSwipeLayoutResourceId reports to the
        // adapter's base class.
        view = finder.findRequiredView(source, R.id.swipe_specialty, "field 'mSwipe'");
        target.mSwipe = finder.castView(view, R.id.swipe_specialty, "field 'mSwipe'");
        view = finder.findRequiredView(source, R.id.btn_specialty_edit, "field 'mEdit'");
        target.mEdit = finder.castView(view, R.id.btn_specialty_edit, "field 'mEdit'");
        view = finder.findRequiredView(source, R.id.btn_specialty_delete, "field 'mDelete'");
        target.mDelete = finder.castView(view, R.id.btn_specialty_delete, "field 'mDelete'");
    }

    @Override
    public void unbind(T target) {
        // Every bound field is nulled, so the holder keeps no reference to the row's views.
        target.mSpecialtyEdit = null;
        target.mSpecialtyDelete = null;
        target.mSpecialtyTag = null;
        target.mSpecialtyContent = null;
        target.mSpecialtyIcon = null;
        target.mSwipe = null;
        target.mEdit = null;
        target.mDelete = null;
    }
}
