/*
 * Binds the eight views of one notice row to the matching fields of an
 * OffcialNoticeAdapter.ViewHolder, and later clears those fields. ButterKnife calls bind when the
 * holder's constructor runs ButterKnife.bind(this, view). Each field is filled in two steps: first
 * a lookup by id, then a cast to the field's declared type. unbind drops the same references.
 */
package com.valvitro.app.adapter;

import android.view.View;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;

public class OffcialNoticeAdapter$ViewHolder$$ViewBinder<T extends OffcialNoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. findRequiredView fails with the quoted field description if the id
    // is absent from the row layout. castView then converts the view to the field's type, for
    // example SimpleDraweeView for ic_xinglanguangfan and ExpandableTextView for
    // expandableTextView.
    View view;
    view = finder.findRequiredView(source, R.id.ic_xinglanguangfan, "field 'mIcXinglanguangfan'");
    target.mIcXinglanguangfan = finder.castView(view, R.id.ic_xinglanguangfan, "field 'mIcXinglanguangfan'");
    view = finder.findRequiredView(source, R.id.rc_conversation_title, "field 'mRcConversationTitle'");
    target.mRcConversationTitle = finder.castView(view, R.id.rc_conversation_title, "field 'mRcConversationTitle'");
    view = finder.findRequiredView(source, R.id.item_tag, "field 'mItemTag'");
    target.mItemTag = finder.castView(view, R.id.item_tag, "field 'mItemTag'");
    view = finder.findRequiredView(source, R.id.time_tag, "field 'mTimeTag'");
    target.mTimeTag = finder.castView(view, R.id.time_tag, "field 'mTimeTag'");
    view = finder.findRequiredView(source, R.id.rc_conversation_time, "field 'mRcConversationTime'");
    target.mRcConversationTime = finder.castView(view, R.id.rc_conversation_time, "field 'mRcConversationTime'");
    view = finder.findRequiredView(source, R.id.rc_conversation_content, "field 'mRcConversationContent'");
    target.mRcConversationContent = finder.castView(view, R.id.rc_conversation_content, "field 'mRcConversationContent'");
    view = finder.findRequiredView(source, R.id.expandableTextView, "field 'mExpandableTextView'");
    target.mExpandableTextView = finder.castView(view, R.id.expandableTextView, "field 'mExpandableTextView'");
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.expand_collapse, "field 'mTextView'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field that bind set, so the holder no longer keeps this row's views. A field
    // added to bind but not here would keep its view.
    target.mIcXinglanguangfan = null;
    target.mRcConversationTitle = null;
    target.mItemTag = null;
    target.mTimeTag = null;
    target.mRcConversationTime = null;
    target.mRcConversationContent = null;
    target.mExpandableTextView = null;
    target.mTextView = null;
  }
}
