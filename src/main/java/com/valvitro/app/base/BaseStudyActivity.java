package com.valvitro.app.base;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Base class of most screens. It binds the views as soon as the content view is set (subclasses use
 * fields such as the Toolbar before they call ButterKnife.bind), can show a back text on the
 * Toolbar, and lets a swipe right from the left edge close the screen.
 */
public class BaseStudyActivity extends BaseActivity {

    protected Toolbar mToolbar;

    /** Whether swipe right to close is on. */
    private boolean mSwipeBackEnable = true;
    /** X of a press on the left edge; -1 means this gesture is not a swipe to close. */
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
     * The title is shown by content_title in the layout, not the app name.
     */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Shows a back text on the left of the Toolbar; tapping it closes this screen.
     */
    public void setBackText(String text) {
        if (mToolbar == null) {
            return;
        }
        TextView back = new TextView(this);
        back.setText("< " + text);
        back.setTextColor(Color.WHITE);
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
     * Turns closing the screen with a swipe right from the left edge on or off.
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
                    // Only a gesture that starts at the left edge counts as a swipe to close.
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
