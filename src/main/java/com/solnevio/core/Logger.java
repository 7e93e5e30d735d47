package com.solnevio.core;

import android.util.Log;

/**
 * Logging helper that writes to Android's Log.
 */
public class Logger {

    private static final String TAG = "core";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
