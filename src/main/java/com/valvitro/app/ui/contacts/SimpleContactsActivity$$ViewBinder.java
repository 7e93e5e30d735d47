/*
 * Connects the contacts screen's view fields to the views in its layout, following ButterKnife's
 * generated-binder pattern. bind runs the base binder for the inherited fields first, then looks
 * up each of ten ids in the source and stores the cast view in the matching field of the target.
 * unbind reverses this by clearing the same ten fields after the base fields are cleared. The
 * binder is driven by ButterKnife.bind and ButterKnife.unbind, which the activity calls in
 * onCreate and onDestroy.
 */
package com.valvitro.app.ui.contacts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;
import com.valvitro.app.widget.ClearEditText;
import com.valvitro.app.widget.MyLetterSortView;

public class SimpleContactsActivity$$ViewBinder<T extends SimpleContactsActivity>
    extends BaseStudyActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so inherited fields, such as the toolbar used by the activity,
    // are set before this screen's own fields.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks the id, so
    // a renamed or removed id is caught at bind time rather than as a later null. castView then
    // casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.et_msg_search, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.et_msg_search, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_mid_letter, "field 'tv_mid_letter'");
    target.tv_mid_letter = finder.castView(view, R.id.tv_mid_letter, "field 'tv_mid_letter'");
    view = finder.findRequiredView(source, R.id.right_letter, "field 'right_letter'");
    target.right_letter = finder.castView(view, R.id.right_letter, "field 'right_letter'");
    view = finder.findRequiredView(source, R.id.city_content_container, "field 'mCityContainer'");
    target.mCityContainer = finder.castView(view, R.id.city_content_container, "field 'mCityContainer'");
    view = finder.findRequiredView(source, R.id.search_list, "field 'mSearchListView'");
    target.mSearchListView = finder.castView(view, R.id.search_list, "field 'mSearchListView'");
    view = finder.findRequiredView(source, R.id.search_empty, "field 'mSearchEmpty'");
    target.mSearchEmpty = finder.castView(view, R.id.search_empty, "field 'mSearchEmpty'");
    view = finder.findRequiredView(source, R.id.search_content_container, "field 'mSearchContainer'");
    target.mSearchContainer = finder.castView(view, R.id.search_content_container, "field 'mSearchContainer'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.tv_empty, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, so a destroyed activity no longer holds references to
    // its old view tree.
    super.unbind(target);
    target.mContentTitle = null;
    target.mClearEditText = null;
    target.listView = null;
    target.tv_mid_letter = null;
    target.right_letter = null;
    target.mCityContainer = null;
    target.mSearchListView = null;
    target.mSearchEmpty = null;
    target.mSearchContainer = null;
    target.mEmptyView = null;
  }
}
