/*
 * Binds and unbinds the three views that DataListActivity declares: the title TextView, the
 * toolbar and the RecyclerView. bind runs the base binder first, then finds each required view by
 * id in source and casts it into the target field. unbind runs the base unbind and then clears the
 * same fields.
 */
package com.valvitro.app.ui.account;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;

public class DataListActivity$$ViewBinder<T extends DataListActivity> extends BaseStudyActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is missing from the layout; the string argument only
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
        target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
        view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
        target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
        view = finder.findRequiredView(source, R.id.re_data, "field 'mReData'");
        target.mReData = finder.castView(view, R.id.re_data, "field 'mReData'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Setting these to null drops the view references after unbinding.
        target.mContentTitle = null;
        target.mActionToolbar = null;
        target.mReData = null;
    }
}
