/*
 * ButterKnife binder that wires ContactsFragment's views and its search click. bind looks up each
 * required view by id in the given source, casts it, and stores it in the matching package-private
 * field on the target. It also attaches a debounced click listener to layout_gk that calls
 * goSearch. unbind sets the same nine fields back to null, so the fragment keeps no views after
 * unbinding. ContactsFragment reaches this through ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView.
 */
package com.valvitro.app.ui.contacts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;
import com.valvitro.app.widget.ClearEditText;
import com.valvitro.app.widget.MyLetterSortView;

public class ContactsFragment$$ViewBinder<T extends com.valvitro.app.ui.contacts.ContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is not in the inflated layout, findRequiredView throws an error. The quoted field
    // description is used only in that error message.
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
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    // layout_gk is looked up only to receive the click listener and is never stored in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_gk, "method 'goSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
        // goSearch only once.
        @Override public void doClick(View p0) {
          target.goSearch();
        }
      });
  }

  /**
   * Clears the fields in the same order bind set them. The click listener on layout_gk stays
   * attached to its view.
   */
  @Override public void unbind(T target) {
    target.mClearEditText = null;
    target.listView = null;
    target.tv_mid_letter = null;
    target.right_letter = null;
    target.mCityContainer = null;
    target.mSearchListView = null;
    target.mSearchEmpty = null;
    target.mSearchContainer = null;
    target.mTvEmpty = null;
  }
}
