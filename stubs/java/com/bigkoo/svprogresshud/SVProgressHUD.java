// Stand-in for Bigkoo's Android-SVProgressHUD (com.bigkoo.svprogresshud.SVProgressHUD): a small
// overlay over the activity's content with a spinner or a mark and a status text, built in code.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

    /** How long a success or error mark stays before it goes away by itself, in ms. */
    private static final long MARK_DURATION = 1000;

    private final Activity mActivity;
    private final FrameLayout mOverlay;
    private final ProgressBar mSpinner;
    private final TextView mMark;
    private final TextView mStatus;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public SVProgressHUD(Context context) {
        mActivity = (Activity) context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        mOverlay = new FrameLayout(context);
        // Touches on the overlay do not reach the screen below while it shows.
        mOverlay.setClickable(true);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackgroundDrawable(background);

        mSpinner = new ProgressBar(context);
        mMark = new TextView(context);
        mMark.setTextColor(Color.WHITE);
        mMark.setTextSize(32);
        mMark.setGravity(Gravity.CENTER);
        mStatus = new TextView(context);
        mStatus.setTextColor(Color.WHITE);
        mStatus.setGravity(Gravity.CENTER);
        mStatus.setPadding(0, pad / 2, 0, 0);
        box.addView(mSpinner);
        box.addView(mMark);
        box.addView(mStatus);

        mOverlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the spinner with the status text until dismiss. */
    public void showWithStatus(String status) {
        setContent(true, null, status);
        show();
    }

    /** Shows a tick with the status text; it goes away by itself. */
    public void showSuccessWithStatus(String status) {
        setContent(false, "\u2713", status);
        show();
        mHandler.postDelayed(mDismiss, MARK_DURATION);
    }

    /** Shows a cross with the status text; it goes away by itself. */
    public void showErrorWithStatus(String status) {
        setContent(false, "\u2715", status);
        show();
        mHandler.postDelayed(mDismiss, MARK_DURATION);
    }

    /** Puts the overlay over the activity's content, if it is not there yet. */
    public void show() {
        if (!isShowing()) {
            ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
            content.addView(mOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return mOverlay.getParent() != null;
    }

    public void dismiss() {
        mHandler.removeCallbacks(mDismiss);
        if (isShowing()) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    private void setContent(boolean spinner, String mark, String status) {
        // A mark shown before may still be waiting to go away; the new content starts afresh.
        mHandler.removeCallbacks(mDismiss);
        mSpinner.setVisibility(spinner ? View.VISIBLE : View.GONE);
        mMark.setVisibility(spinner ? View.GONE : View.VISIBLE);
        mMark.setText(mark);
        mStatus.setText(status);
        mStatus.setVisibility(status == null || status.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
