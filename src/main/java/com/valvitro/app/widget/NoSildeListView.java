package com.valvitro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView inside a ScrollView: measured at the height of all its rows, so it does not scroll
 * itself.
 */
public class NoSildeListView extends ListView {

    public NoSildeListView(Context context) {
        super(context);
    }

    public NoSildeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSildeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size makes ListView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
