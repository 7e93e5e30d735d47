/*
 * ButterKnife view binder for CenterFragment: bind resolves eleven views from source into the
 * fragment's fields and wires six of them to the fragment's click methods, and unbind nulls every
 * field it set. It implements ViewBinder directly and calls no super binder. Each lookup is
 * required, so a layout missing any of these ids fails at bind time with a message naming the
 * field.
 */
package com.valvitro.app.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class CenterFragment$$ViewBinder<T extends com.valvitro.app.ui.mine.CenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_center_user_icon, "field 'mImCenterUserIcon'");
    target.mImCenterUserIcon = finder.castView(view, R.id.im_center_user_icon, "field 'mImCenterUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_center_user_name, "field 'mTvCenterUserName'");
    target.mTvCenterUserName = finder.castView(view, R.id.tv_center_user_name, "field 'mTvCenterUserName'");
    // The description names both the field and the method, so the error for a missing view reports
    // everything that depended on it.
    view = finder.findRequiredView(source, R.id.rl_name_lay, "field 'mRlNameLay' and method 'linkUserInfo'");
    target.mRlNameLay = finder.castView(view, R.id.rl_name_lay, "field 'mRlNameLay'");
    // ButterKnife's DebouncingOnClickListener forwards a click to doClick only when no other
    // debounced click is pending, so a quick double tap opens the next screen once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.linkUserInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center_school, "field 'mTvCenterSchool' and method 'linkSchool'");
    target.mTvCenterSchool = finder.castView(view, R.id.tv_center_school, "field 'mTvCenterSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.linkSchool();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center_specialty, "field 'mTvCenterSpecialty' and method 'linkSpecialty'");
    target.mTvCenterSpecialty = finder.castView(view, R.id.tv_center_specialty, "field 'mTvCenterSpecialty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.linkSpecialty();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center_collection, "field 'mTvCenterCollection' and method 'linkCollection'");
    target.mTvCenterCollection = finder.castView(view, R.id.tv_center_collection, "field 'mTvCenterCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.linkCollection();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center_setting, "field 'mTvCenterSetting' and method 'linkSetting'");
    target.mTvCenterSetting = finder.castView(view, R.id.tv_center_setting, "field 'mTvCenterSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.linkSetting();
      }
    });
    // These two views get no click handler; CenterFragment fills and reveals them only in its
    // teacher branch.
    view = finder.findRequiredView(source, R.id.user_signed, "field 'mUserSigned'");
    target.mUserSigned = finder.castView(view, R.id.user_signed, "field 'mUserSigned'");
    view = finder.findRequiredView(source, R.id.user_signed_layout, "field 'mUserSignedLayout'");
    target.mUserSignedLayout = finder.castView(view, R.id.user_signed_layout, "field 'mUserSignedLayout'");
    view = finder.findRequiredView(source, R.id.tv_center_show, "field 'mTvCenterShow' and method 'linkShowCount'");
    target.mTvCenterShow = finder.castView(view, R.id.tv_center_show, "field 'mTvCenterShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.linkShowCount();
      }
    });
    view = finder.findRequiredView(source, R.id.item_line1, "field 'mItemLine1'");
    // The divider is kept as a plain View, so no castView step is needed.
    target.mItemLine1 = view;
  }

  /**
   * Clears each of the eleven fields; the listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mImCenterUserIcon = null;
    target.mTvCenterUserName = null;
    target.mRlNameLay = null;
    target.mTvCenterSchool = null;
    target.mTvCenterSpecialty = null;
    target.mTvCenterCollection = null;
    target.mTvCenterSetting = null;
    target.mUserSigned = null;
    target.mUserSignedLayout = null;
    target.mTvCenterShow = null;
    target.mItemLine1 = null;
  }
}
