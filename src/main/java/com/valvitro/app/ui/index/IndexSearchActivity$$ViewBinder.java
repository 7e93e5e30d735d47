/*
 * Binds the views of IndexSearchActivity after the base activity binder has bound its own, and
 * routes the name field's text changes and the cancel button to the activity. bind calls super
 * first and unbind calls super before clearing, so the base fields follow the same lifecycle as
 * the five fields set here.
 */
package com.valvitro.app.ui.index;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;
import com.valvitro.app.widget.ClearEditText;

public class IndexSearchActivity$$ViewBinder<T extends IndexSearchActivity> extends BaseStudyActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    // The description names both the field and the handler, so a missing id is reported for both
    // uses.
    view = finder.findRequiredView(source, R.id.et_name_search, "field 'mEtNameSearch' and method 'onEditTextChage'");
    target.mEtNameSearch = finder.castView(view, R.id.et_name_search, "field 'mEtNameSearch'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextChage(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {

      }
    });
    view = finder.findRequiredView(source, R.id.text_cancel, "field 'mTextCancel' and method 'onCancel'");
    target.mTextCancel = finder.castView(view, R.id.text_cancel, "field 'mTextCancel'");
    // The cancel click goes through a debouncing listener, so quick repeat taps are filtered
    // before reaching onCancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.list_msg, "field 'mListMsg'");
    target.mListMsg = finder.castView(view, R.id.list_msg, "field 'mListMsg'");
  }

  @Override
  public void unbind(T target) {
    // The base binder clears its fields first; then this binder nulls its own five.
    super.unbind(target);

    target.mContentTitle = null;
    target.mEtNameSearch = null;
    target.mTextCancel = null;
    target.mList = null;
    target.mListMsg = null;
  }
}
