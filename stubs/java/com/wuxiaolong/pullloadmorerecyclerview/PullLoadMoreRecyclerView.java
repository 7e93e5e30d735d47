// Stand-in for WuXiaolong's PullLoadMoreRecyclerView
// (com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView): a SwipeRefreshLayout around a
// RecyclerView, built in code. Pulling down calls onRefresh; reaching the last item calls
// onLoadMore while more is allowed.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final RecyclerView mRecyclerView;
    private PullLoadMoreListener mListener;
    private boolean mHasMore = true;
    private boolean mIsRefresh;
    private boolean mIsLoadMore;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Layout also calls onScrolled with 0, 0; only a real scroll loads more.
                if (dx <= 0 && dy <= 0 || !(manager instanceof LinearLayoutManager) || adapter == null
                        || adapter.getItemCount() == 0) {
                    return;
                }
                int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                if (last == adapter.getItemCount() - 1 && mHasMore && !mIsRefresh && !mIsLoadMore && mListener != null) {
                    mIsLoadMore = true;
                    mListener.onLoadMore();
                }
            }
        });
    }

    /** A vertical list. */
    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mListener = listener;
    }

    /** Whether reaching the end asks for more. */
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public void setPullRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    /** Shows or hides the refresh indicator. */
    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /** Whether a refresh (a pull or refresh()) is running and not yet completed. */
    public boolean isRefresh() {
        return mIsRefresh;
    }

    /** Refreshes as a pull does: shows the indicator and calls onRefresh. */
    public void refresh() {
        mIsRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /** Ends a refresh or load more and hides the indicator. */
    public void setPullLoadMoreCompleted() {
        mIsRefresh = false;
        mIsLoadMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
