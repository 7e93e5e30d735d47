/*
 * After the base class binding, binds the single PhotoView field mImagView by its id and clears it
 * again on unbind.
 */
package com.valvitro.app.ui.test;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;

public class ImageViewActivity$$ViewBinder<T extends ImageViewActivity> extends BaseStudyActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Fails with the quoted field name if the layout has no imag_view.
    view = finder.findRequiredView(source, R.id.imag_view, "field 'mImagView'");
    target.mImagView = finder.castView(view, R.id.imag_view, "field 'mImagView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mImagView = null;
  }
}
