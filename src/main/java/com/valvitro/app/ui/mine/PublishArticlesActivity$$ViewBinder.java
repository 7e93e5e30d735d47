/*
 * Binds the views of the article-publishing screen into its fields. bind first runs the parent
 * binder, then finds each of the five views by id and casts it into the field of the same name.
 * unbind runs the parent unbind and sets those same five fields back to null. The fields can only
 * be used between the two calls.
 */
package com.valvitro.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;

public class PublishArticlesActivity$$ViewBinder<T extends PublishArticlesActivity> extends BaseStudyActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is missing from the source, and the quoted field
        // name goes into the message, so a layout without any of these ids fails at bind time
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
        target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
        view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
        target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
        view = finder.findRequiredView(source, R.id.input_content, "field 'mInputContent'");
        target.mInputContent = finder.castView(view, R.id.input_content, "field 'mInputContent'");
        view = finder.findRequiredView(source, R.id.rcv_photo, "field 'mRcvPhoto'");
        target.mRcvPhoto = finder.castView(view, R.id.rcv_photo, "field 'mRcvPhoto'");
        view = finder.findRequiredView(source, R.id.edit_title, "field 'mEditTitle'");
        target.mEditTitle = finder.castView(view, R.id.edit_title, "field 'mEditTitle'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mContentTitle = null;
        target.mActionToolbar = null;
        target.mInputContent = null;
        target.mRcvPhoto = null;
        target.mEditTitle = null;
    }
}
