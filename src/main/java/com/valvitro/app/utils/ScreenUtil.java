package com.valvitro.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具：init 记下屏幕宽高（像素）与密度。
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
     * dp 转像素，四舍五入；init 之前用 context 的密度。
     */
    public static int getPxByDp(int dp, Context context) {
        float density = mDensity > 0 ? mDensity : context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
