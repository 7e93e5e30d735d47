/*
 * Finds the item_data_name view in a data row and assigns it to DataAdapter.ViewHolder.mName on
 * bind, then sets that field back to null on unbind.
 */
package com.valvitro.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitro.app.R;

public class DataAdapter$ViewHolder$$ViewBinder<T extends DataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_data_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.item_data_name, "field 'mName'");
    }

    @Override public void unbind(T target) {
        target.mName = null;
    }
}
