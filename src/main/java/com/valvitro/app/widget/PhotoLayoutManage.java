/*
 * Grid layout manager that, when its PicAdapter reports a positive item height, sets its own
 * measured height to fit every row instead of using the default grid measurement. The width is
 * taken straight from the width spec. Any other case, including any exception, defers to
 * GridLayoutManager.
 */
package com.valvitro.app.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.valvitro.app.adapter.PicAdapter;

public class PhotoLayoutManage extends GridLayoutManager {

    PicAdapter mAdapter;
    RecyclerView mRcvPic;

    public PhotoLayoutManage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PhotoLayoutManage(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Only this constructor stores the adapter and RecyclerView; the other two leave them null, so
     * onMeasure always falls back to the default measurement for them.
     */
    public PhotoLayoutManage(Context context, int spanCount, RecyclerView rcvPic,
                             PicAdapter picAdapter) {
        super(context, spanCount);

        mAdapter=picAdapter;
        mRcvPic=rcvPic;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        try {
            if (mAdapter != null&&mAdapter.getItemHeight()>0) {
                //                    查找RecyclerView的父容器的宽度
                int measuredWidth = View.MeasureSpec.getSize(widthSpec);

                int itemHeight = mAdapter.getItemHeight();


                // Rows are rounded up: 7 items over 3 spans give 2, and the remainder of 1 adds a
                // third row.
                int line = mAdapter.getItemCount() / getSpanCount();

                if (mAdapter.getItemCount() % getSpanCount() > 0) {
                    line++;
                }
                // Padding is counted once: item height 100, padding 10+10 and 3 rows give 320.
                setMeasuredDimension(measuredWidth, itemHeight * line + mRcvPic.getPaddingBottom() + mRcvPic.getPaddingTop());
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        } catch (Exception e) {
            // A zero span count, or a null RecyclerView passed to the constructor, throws here and
            // ends up using the default grid measurement.
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
