/*
 * Binds the sixteen NoticeAdapter.ViewHolder fields to views of a row by resource id, and clears
 * them again. bind looks up each id with findRequiredView, which fails when the view is absent,
 * then casts it to the field's type through castView; the quoted field description is what appears
 * in error messages. unbind sets the same sixteen fields to null so the holder no longer
 * references the row's views.
 */
package com.valvitro.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * The bound on T lets this binder serve NoticeAdapter.ViewHolder and any subclass of it.
 */
public class NoticeAdapter$ViewHolder$$ViewBinder<T extends NoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to ButterKnife.bind in the holder's constructor; finder resolves
   * every id against it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast use the same id and field description, so a missing view or a type
    // mismatch names the right field.
    view = finder.findRequiredView(source, R.id.notice_user_icon, "field 'mNoticeUserIcon'");
    target.mNoticeUserIcon = finder.castView(view, R.id.notice_user_icon, "field 'mNoticeUserIcon'");
    view = finder.findRequiredView(source, R.id.notice_name, "field 'mNoticeName'");
    target.mNoticeName = finder.castView(view, R.id.notice_name, "field 'mNoticeName'");
    view = finder.findRequiredView(source, R.id.notice_tag, "field 'mNoticeTag'");
    target.mNoticeTag = finder.castView(view, R.id.notice_tag, "field 'mNoticeTag'");
    view = finder.findRequiredView(source, R.id.tv_liulan, "field 'mTvLiulan'");
    target.mTvLiulan = finder.castView(view, R.id.tv_liulan, "field 'mTvLiulan'");
    view = finder.findRequiredView(source, R.id.notice_title, "field 'mNoticeTitle'");
    target.mNoticeTitle = finder.castView(view, R.id.notice_title, "field 'mNoticeTitle'");
    view = finder.findRequiredView(source, R.id.notice_content, "field 'mNoticeContent'");
    target.mNoticeContent = finder.castView(view, R.id.notice_content, "field 'mNoticeContent'");
    view = finder.findRequiredView(source, R.id.notice_img1, "field 'mNoticeImg1'");
    target.mNoticeImg1 = finder.castView(view, R.id.notice_img1, "field 'mNoticeImg1'");
    view = finder.findRequiredView(source, R.id.notice_img2, "field 'mNoticeImg2'");
    target.mNoticeImg2 = finder.castView(view, R.id.notice_img2, "field 'mNoticeImg2'");
    view = finder.findRequiredView(source, R.id.notice_img3, "field 'mNoticeImg3'");
    target.mNoticeImg3 = finder.castView(view, R.id.notice_img3, "field 'mNoticeImg3'");
    view = finder.findRequiredView(source, R.id.notice_time, "field 'mNoticeTime'");
    target.mNoticeTime = finder.castView(view, R.id.notice_time, "field 'mNoticeTime'");
    view = finder.findRequiredView(source, R.id.btn_zan, "field 'mBtnZan'");
    target.mBtnZan = finder.castView(view, R.id.btn_zan, "field 'mBtnZan'");
    view = finder.findRequiredView(source, R.id.btn_shoucan, "field 'mBtnShoucan'");
    target.mBtnShoucan = finder.castView(view, R.id.btn_shoucan, "field 'mBtnShoucan'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare'");
    target.mBtnShare = finder.castView(view, R.id.btn_share, "field 'mBtnShare'");
    // expand_collapse is bound to mButtonQuanBu, a TextView that NoticeAdapter uses as the expand
    // and collapse toggle for the notice content.
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'mButtonQuanBu'");
    target.mButtonQuanBu = finder.castView(view, R.id.expand_collapse, "field 'mButtonQuanBu'");
    view = finder.findRequiredView(source, R.id.photo_lay, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.photo_lay, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'mItemLayout'");
    target.mItemLayout = finder.castView(view, R.id.item_layout, "field 'mItemLayout'");
  }

  /**
   * Clears each field that bind set; any use of the holder after this sees null fields.
   */
  @Override public void unbind(T target) {
    target.mNoticeUserIcon = null;
    target.mNoticeName = null;
    target.mNoticeTag = null;
    target.mTvLiulan = null;
    target.mNoticeTitle = null;
    target.mNoticeContent = null;
    target.mNoticeImg1 = null;
    target.mNoticeImg2 = null;
    target.mNoticeImg3 = null;
    target.mNoticeTime = null;
    target.mBtnZan = null;
    target.mBtnShoucan = null;
    target.mBtnShare = null;
    target.mButtonQuanBu = null;
    target.mLayout = null;
    target.mItemLayout = null;
  }
}
