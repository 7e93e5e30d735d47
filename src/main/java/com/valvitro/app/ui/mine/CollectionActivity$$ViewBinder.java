/*
 * ButterKnife view binder for CollectionActivity. After the base activity binder runs, bind stores
 * the title, toolbar and collection list views from source in the activity's fields. unbind calls
 * the base unbind and then nulls those fields.
 */
package com.valvitro.app.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvitro.app.R;
import com.valvitro.app.base.BaseStudyActivity$$ViewBinder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class CollectionActivity$$ViewBinder<T extends com.valvitro.app.ui.mine.CollectionActivity> extends BaseStudyActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.content_title, "field 'mContentTitle'");
    target.mContentTitle = finder.castView(view, R.id.content_title, "field 'mContentTitle'");
    view = finder.findRequiredView(source, R.id.action_toolbar, "field 'mActionToolbar'");
    target.mActionToolbar = finder.castView(view, R.id.action_toolbar, "field 'mActionToolbar'");
    // The list must be a PullLoadMoreRecyclerView; castView fails naming mCollectionList if the
    // layout holds another type.
    view = finder.findRequiredView(source, R.id.collection_list, "field 'mCollectionList'");
    target.mCollectionList = finder.castView(view, R.id.collection_list, "field 'mCollectionList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mContentTitle = null;
    target.mActionToolbar = null;
    target.mCollectionList = null;
  }
}
