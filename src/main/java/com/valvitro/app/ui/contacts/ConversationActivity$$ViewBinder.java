/*
 * ButterKnife binder for ConversationActivity. It runs the BaseStudyActivity binder first, then
 * binds content_title to mContentTitle. On unbind it clears the base fields, then nulls
 * mContentTitle.
 */
package com.valvitro.app.ui.contacts;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;

public class ConversationActivity$$ViewBinder<T extends com.valvitro.app.ui.contacts.ConversationActivity> extends BaseStudyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mContentTitle = null;
  }
}
