/*
 * ButterKnife binder for CertificateAdapter.ViewHolder. bind looks up each of the seven views by
 * id in the source, casts it to its field's type and assigns it to the holder. unbind sets the
 * same seven fields back to null.
 */
package com.valvitro.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitro.app.R;

public class CertificateAdapter$ViewHolder$$ViewBinder<T extends CertificateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent. A layout
    // missing any of these ids therefore fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.certificate_edit, "field 'mCertificateEdit'");
    // castView casts to the field's type and names the field in its error if the view's type does
    // not match.
    target.mCertificateEdit = finder.castView(view, R.id.certificate_edit, "field 'mCertificateEdit'");
    view = finder.findRequiredView(source, R.id.certificate_delete, "field 'mCertificateDelete'");
    target.mCertificateDelete = finder.castView(view, R.id.certificate_delete, "field 'mCertificateDelete'");
    view = finder.findRequiredView(source, R.id.certificate_content, "field 'mCertificateContent'");
    target.mCertificateContent = finder.castView(view, R.id.certificate_content, "field 'mCertificateContent'");
    view = finder.findRequiredView(source, R.id.certificate_icon, "field 'mCertificateIcon'");
    target.mCertificateIcon = finder.castView(view, R.id.certificate_icon, "field 'mCertificateIcon'");
    view = finder.findRequiredView(source, R.id.btn_certificate_delete, "field 'mBtnCertificateDelete'");
    target.mBtnCertificateDelete = finder.castView(view, R.id.btn_certificate_delete, "field 'mBtnCertificateDelete'");
    // The description names mButCertificateEdit, the field's spelling in ViewHolder.
    view = finder.findRequiredView(source, R.id.btn_certificate_edit, "field 'mButCertificateEdit'");
    target.mButCertificateEdit = finder.castView(view, R.id.btn_certificate_edit, "field 'mButCertificateEdit'");
    view = finder.findRequiredView(source, R.id.swipe_certificate, "field 'mSwipeCertificate'");
    target.mSwipeCertificate = finder.castView(view, R.id.swipe_certificate, "field 'mSwipeCertificate'");
  }

  /**
   * Dropping the references keeps the holder from holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mCertificateEdit = null;
    target.mCertificateDelete = null;
    target.mCertificateContent = null;
    target.mCertificateIcon = null;
    target.mBtnCertificateDelete = null;
    target.mButCertificateEdit = null;
    target.mSwipeCertificate = null;
  }
}
