package com.solnevio.core;

import android.util.Log;

/**
 * 日志工具，输出到 Android 的 Log
 */
public class Logger {

    private static final String TAG = "core";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
