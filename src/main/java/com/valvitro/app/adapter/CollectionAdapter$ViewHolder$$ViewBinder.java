/*
 * Looks up each of seven views in a collection row by id and assigns it to the matching field of a
 * CollectionAdapter.ViewHolder, then clears those fields again on unbind. bind has to run before
 * the holder's fields are read, and unbind sets every one of them back to null so the holder no
 * longer refers to the row views.
 */
package com.valvitro.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitro.app.R;

public class CollectionAdapter$ViewHolder$$ViewBinder<T extends CollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field gets a required lookup followed by a cast; the quoted field name is the
     * description the finder reports for a missing or mistyped view, so a row layout lacking any
     * of these ids fails here rather than at first use.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
        target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
        view = finder.findRequiredView(source, R.id.collection_icon, "field 'mCollectionIcon'");
        target.mCollectionIcon = finder.castView(view, R.id.collection_icon, "field 'mCollectionIcon'");
        view = finder.findRequiredView(source, R.id.collection_name, "field 'mCollectionName'");
        target.mCollectionName = finder.castView(view, R.id.collection_name, "field 'mCollectionName'");
        view = finder.findRequiredView(source, R.id.collection_content, "field 'mCollectionContent'");
        target.mCollectionContent = finder.castView(view, R.id.collection_content, "field 'mCollectionContent'");
        view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
        target.mSwipe = finder.castView(view, R.id.swipe, "field 'mSwipe'");
        view = finder.findRequiredView(source, R.id.item_tag, "field 'tag'");
        target.tag = finder.castView(view, R.id.item_tag, "field 'tag'");
        view = finder.findRequiredView(source, R.id.collection_school, "field 'schoolName'");
        target.schoolName = finder.castView(view, R.id.collection_school, "field 'schoolName'");
    }

    @Override public void unbind(T target) {
        target.mDelete = null;
        target.mCollectionIcon = null;
        target.mCollectionName = null;
        target.mCollectionContent = null;
        target.mSwipe = null;
        target.tag = null;
        target.schoolName = null;
    }
}
