/*
 * Binds the title view and the pull-to-refresh notice list of LanXinNoticeActivity after the base
 * binder's views, and nulls both on unbind after the base binder has cleared its own.
 */
package com.valvitro.app.ui.index;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class LanXinNoticeActivity$$ViewBinder<T extends LanXinNoticeActivity> extends BaseStudyActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.notice_list, "field 'mNoticeList'");
    target.mNoticeList = finder.castView(view, R.id.notice_list, "field 'mNoticeList'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mContentTitle = null;
    target.mNoticeList = null;
  }
}
