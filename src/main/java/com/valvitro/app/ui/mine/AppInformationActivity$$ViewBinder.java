/*
 * ButterKnife view binder for AppInformationActivity. It extends the base activity's binder, so
 * bind and unbind first run the base class's step. Then bind stores the title, toolbar and
 * information text views from source in the activity's fields, and unbind clears them.
 */
package com.valvitro.app.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;

public class AppInformationActivity$$ViewBinder<T extends com.valvitro.app.ui.mine.AppInformationActivity> extends BaseStudyActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and castView fails
    // with the quoted field name if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
    target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
    view = finder.findRequiredView(source, R.id.tv_ap_information, "field 'mTvApInformation'");
    target.mTvApInformation = finder.castView(view, R.id.tv_ap_information, "field 'mTvApInformation'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mContentTitle = null;
    target.mActionToolbar = null;
    target.mTvApInformation = null;
  }
}
