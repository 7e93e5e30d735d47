/*
 * Binds the six view fields of a SpaceAdapter.ViewHolder to child views of its row, and clears
 * them again on unbind. Each field is first located by resource id with findRequiredView, which
 * fails with the quoted field description if the id is absent. castView then converts it to the
 * field's declared type.
 */
package com.valvitro.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitro.app.R;

public class SpaceAdapter$ViewHolder$$ViewBinder<T extends SpaceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row root passed to ButterKnife.bind(this, view) in the holder constructor, so
     * each lookup searches only that row.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.space_item_date, "field 'mSpaceItemDate'");
        target.mSpaceItemDate = finder.castView(view, R.id.space_item_date, "field 'mSpaceItemDate'");
        view = finder.findRequiredView(source, R.id.space_item_icon, "field 'mSpaceItemIcon'");
        target.mSpaceItemIcon = finder.castView(view, R.id.space_item_icon, "field 'mSpaceItemIcon'");
        view = finder.findRequiredView(source, R.id.space_item_title, "field 'mSpaceItemTitle'");
        target.mSpaceItemTitle = finder.castView(view, R.id.space_item_title, "field 'mSpaceItemTitle'");
        view = finder.findRequiredView(source, R.id.space_item_content, "field 'mSpaceItemContent'");
        target.mSpaceItemContent = finder.castView(view, R.id.space_item_content, "field 'mSpaceItemContent'");
        view = finder.findRequiredView(source, R.id.title_link, "field 'mTitleLink'");
        target.mTitleLink = finder.castView(view, R.id.title_link, "field 'mTitleLink'");
        view = finder.findRequiredView(source, R.id.space_item_layout, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.space_item_layout, "field 'mLayout'");
    }

    /**
     * Nulling every field drops the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
        target.mSpaceItemDate = null;
        target.mSpaceItemIcon = null;
        target.mSpaceItemTitle = null;
        target.mSpaceItemContent = null;
        target.mTitleLink = null;
        target.mLayout = null;
    }
}
