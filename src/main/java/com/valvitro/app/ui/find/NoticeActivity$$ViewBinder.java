/*
 * Finds each of the notice screen's four views by id in the source, casts it to its target field's
 * type and stores it there, after the base binder has bound its own views; unbind first runs the
 * base unbind, then clears those four fields to null.
 */
package com.valvitro.app.ui.find;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;
import com.valvitro.app.widget.ClearEditText;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class NoticeActivity$$ViewBinder<T extends com.valvitro.app.ui.find.NoticeActivity> extends BaseStudyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name is
    // the text that goes into that failure message.
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
    target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
    view = finder.findRequiredView(source, R.id.et_msg_search, "field 'mEtMsgSearch'");
    target.mEtMsgSearch = finder.castView(view, R.id.et_msg_search, "field 'mEtMsgSearch'");
    view = finder.findRequiredView(source, R.id.notice_list, "field 'mNoticeList'");
    target.mNoticeList = finder.castView(view, R.id.notice_list, "field 'mNoticeList'");
  }

  /**
   * Clearing the fields drops the target's references to views once it is unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContentTitle = null;
    target.mActionToolbar = null;
    target.mEtMsgSearch = null;
    target.mNoticeList = null;
  }
}
