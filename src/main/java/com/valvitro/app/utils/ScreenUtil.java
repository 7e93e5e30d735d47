package com.valvitro.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helper: init records the screen width and height (pixels) and the density.
 */
public class ScreenUtil {
    private static int mScreenWidth;
    private static int mScreenHeight;
    private static float mDensity;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mDensity = dm.density;
    }

    public static int getScreenWidth() {
        return mScreenWidth;
    }

    public static int getScreenHeight() {
        return mScreenHeight;
    }

    /**
     * Converts dp to pixels, rounded; before init it uses the context's density.
     */
    public static int getPxByDp(int dp, Context context) {
        float density = mDensity > 0 ? mDensity : context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
