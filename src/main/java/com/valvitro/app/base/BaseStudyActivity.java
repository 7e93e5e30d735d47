package com.valvitro.app.base;

import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * 大多数界面的基类：setContentView 时即绑定视图（子类在调用 ButterKnife.bind 之前就用到
 * Toolbar 等字段），可在 Toolbar 上显示返回文字，并支持从左边缘右滑关闭界面。
 */
public class BaseStudyActivity extends BaseActivity {

    protected Toolbar mToolbar;

    /** 右滑关闭是否开启 */
    private boolean mSwipeBackEnable = true;
    /** 按下点在左边缘时记录的横坐标，-1 表示本次手势不是右滑关闭 */
    private float mSwipeStartX = -1;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    /**
     * 标题由布局里的 content_title 显示，不再显示应用名
     */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * 在 Toolbar 左侧显示返回文字，点击关闭当前界面
     */
    public void setBackText(String text) {
        if (mToolbar == null) {
            return;
        }
        TextView back = new TextView(this);
        back.setText("< " + text);
        back.setTextColor(0xFFFFFFFF);
        back.setTextSize(16);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.addView(back, 0, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT, Gravity.START));
    }

    /**
     * 开启或关闭从左边缘右滑关闭界面
     */
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackEnable) {
            int width = getWindow().getDecorView().getWidth();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // 只有从左边缘开始的手势才算右滑关闭
                    mSwipeStartX = ev.getX() <= ViewConfiguration.get(this).getScaledEdgeSlop() * 2 ? ev.getX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    if (mSwipeStartX >= 0 && width > 0 && ev.getX() - mSwipeStartX > width / 3) {
                        mSwipeStartX = -1;
                        finish();
                        return true;
                    }
                    mSwipeStartX = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mSwipeStartX = -1;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
