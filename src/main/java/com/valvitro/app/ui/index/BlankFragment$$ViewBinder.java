/*
 * Connects the views of BlankFragment's layout to its fields and click handlers, and releases them
 * again. bind looks up each required id in source, casts it into the matching field, and gives the
 * search box and the notice row a click listener that calls back into the target. unbind nulls the
 * same five fields, so the fragment keeps no views once its view is gone.
 */
package com.valvitro.app.ui.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;

public class BlankFragment$$ViewBinder<T extends BlankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so a layout missing any
    // of these ids cannot be bound at all.
    view = finder.findRequiredView(source, R.id.et_msg_search, "field 'mEtMsgSearch' and method 'onLinkSearch'");
    target.mEtMsgSearch = finder.castView(view, R.id.et_msg_search, "field 'mEtMsgSearch'");
    // The debouncing listener filters out rapid repeat clicks before forwarding to onLinkSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.ic_xinglanguangfan, "field 'mIcXinglanguangfan'");
    target.mIcXinglanguangfan = finder.castView(view, R.id.ic_xinglanguangfan, "field 'mIcXinglanguangfan'");
    view = finder.findRequiredView(source, R.id.item_data_guanfan, "field 'mItemDataGuanfan' and method 'onLinkGuanFan'");
    target.mItemDataGuanfan = finder.castView(view, R.id.item_data_guanfan, "field 'mItemDataGuanfan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkGuanFan();
      }
    });
    view = finder.findRequiredView(source, R.id.rc_conversation_content, "field 'mRcConversationContent'");
    target.mRcConversationContent = finder.castView(view, R.id.rc_conversation_content, "field 'mRcConversationContent'");
    view = finder.findRequiredView(source, R.id.rc_conversation_time, "field 'mRcConversationTime'");
    target.mRcConversationTime = finder.castView(view, R.id.rc_conversation_time, "field 'mRcConversationTime'");
  }

  @Override
  public void unbind(T target) {
    target.mEtMsgSearch = null;
    target.mIcXinglanguangfan = null;
    target.mItemDataGuanfan = null;
    target.mRcConversationContent = null;
    target.mRcConversationTime = null;
  }
}
