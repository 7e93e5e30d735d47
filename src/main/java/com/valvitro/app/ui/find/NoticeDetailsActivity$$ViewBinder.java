/*
 * Connects the notice-details screen's views to its activity. bind looks up each required view in
 * source by id, casts it to the field's type and stores it on the target. For the three images and
 * three buttons it also installs click listeners that forward to the activity's handlers. unbind
 * clears the same fields after the base class clears its own, so bind must run before the activity
 * touches any of these fields.
 */
package com.valvitro.app.ui.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;

public class NoticeDetailsActivity$$ViewBinder<T extends com.valvitro.app.ui.find.NoticeDetailsActivity> extends com.valvitro.app.base.BaseStudyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base screen's views are bound as well. Each lookup below throws if the
    // layout lacks that id, and the quoted text names the field and handler in the error.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.notice_user_icon, "field 'mNoticeUserIcon'");
    target.mNoticeUserIcon = finder.castView(view, R.id.notice_user_icon, "field 'mNoticeUserIcon'");
    view = finder.findRequiredView(source, R.id.notice_name, "field 'mNoticeName'");
    target.mNoticeName = finder.castView(view, R.id.notice_name, "field 'mNoticeName'");
    view = finder.findRequiredView(source, R.id.notice_tag, "field 'mNoticeTag'");
    target.mNoticeTag = finder.castView(view, R.id.notice_tag, "field 'mNoticeTag'");
    view = finder.findRequiredView(source, R.id.tv_liulan, "field 'mTvLiulan'");
    target.mTvLiulan = finder.castView(view, R.id.tv_liulan, "field 'mTvLiulan'");
    view = finder.findRequiredView(source, R.id.notice_content, "field 'mNoticeContent'");
    target.mNoticeContent = finder.castView(view, R.id.notice_content, "field 'mNoticeContent'");
    // All three images forward to the same imageLink handler and pass the clicked view, which the
    // handler uses to tell them apart by id.
    view = finder.findRequiredView(source, R.id.notice_img1, "field 'mNoticeImg1' and method 'imageLink'");
    target.mNoticeImg1 = finder.castView(view, R.id.notice_img1, "field 'mNoticeImg1'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.imageLink(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.notice_img2, "field 'mNoticeImg2' and method 'imageLink'");
    target.mNoticeImg2 = finder.castView(view, R.id.notice_img2, "field 'mNoticeImg2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.imageLink(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.notice_img3, "field 'mNoticeImg3' and method 'imageLink'");
    target.mNoticeImg3 = finder.castView(view, R.id.notice_img3, "field 'mNoticeImg3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.imageLink(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.notice_time, "field 'mNoticeTime'");
    target.mNoticeTime = finder.castView(view, R.id.notice_time, "field 'mNoticeTime'");
    // The button handlers take no arguments, because they act on the activity's current notice
    // rather than on the clicked view.
    view = finder.findRequiredView(source, R.id.btn_zan, "field 'mBtnZan' and method 'onZanByBtn'");
    target.mBtnZan = finder.castView(view, R.id.btn_zan, "field 'mBtnZan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onZanByBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_shoucan, "field 'mBtnShoucan' and method 'onShoucanByBtn'");
    target.mBtnShoucan = finder.castView(view, R.id.btn_shoucan, "field 'mBtnShoucan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onShoucanByBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onShareByBtn'");
    target.mBtnShare = finder.castView(view, R.id.btn_share, "field 'mBtnShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onShareByBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.notice_photo_lay, "field 'mNoticePhotoLay'");
    target.mNoticePhotoLay = finder.castView(view, R.id.notice_photo_lay, "field 'mNoticePhotoLay'");
    view = finder.findRequiredView(source, R.id.notice_title, "field 'mNoticeTitle'");
    target.mNoticeTitle = finder.castView(view, R.id.notice_title, "field 'mNoticeTitle'");
    view = finder.findRequiredView(source, R.id.content_lay, "field 'mContentLay'");
    target.mContentLay = finder.castView(view, R.id.content_lay, "field 'mContentLay'");
  }

  @Override public void unbind(T target) {
    // Base fields are cleared first, then this class's own. Only the field references are cleared;
    // the listeners set in bind stay on the views.
    super.unbind(target);

    target.mContentTitle = null;
    target.mNoticeUserIcon = null;
    target.mNoticeName = null;
    target.mNoticeTag = null;
    target.mTvLiulan = null;
    target.mNoticeContent = null;
    target.mNoticeImg1 = null;
    target.mNoticeImg2 = null;
    target.mNoticeImg3 = null;
    target.mNoticeTime = null;
    target.mBtnZan = null;
    target.mBtnShoucan = null;
    target.mBtnShare = null;
    target.mNoticePhotoLay = null;
    target.mNoticeTitle = null;
    target.mContentLay = null;
  }
}
