/*
 * Binds SpecialtyActivity's title, toolbar and collection list fields to views found by id, after
 * the inherited fields are bound by the base binder. unbind clears the three fields again.
 */
package com.valvitro.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;

public class SpecialtyActivity$$ViewBinder<T extends SpecialtyActivity> extends BaseStudyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
    target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
    // A missing collection_list view makes binding fail with the quoted field description instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.collection_list, "field 'mCollectionList'");
    target.mCollectionList = finder.castView(view, R.id.collection_list, "field 'mCollectionList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops the references to the bound views once the activity is unbound.
    target.mContentTitle = null;
    target.mActionToolbar = null;
    target.mCollectionList = null;
  }
}
