/*
 * Writes error and info messages to the Android log under one shared tag. A static switch gates
 * every call; openLog turns it on and nothing here turns it off.
 */
package com.valvitro.app.utils;

import android.util.Log;

/**
 * Runtime log: calls made before openLog print nothing.
 */
public class LogUtil {
    private static final String TAG = "Valvitro";

    private static boolean mOpen = false;

    public static void openLog() {
        mOpen = true;
    }

    public static void e(String msg) {
        if (mOpen) {
            // String.valueOf turns a null message into the text "null".
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(Throwable tr) {
        if (mOpen) {
            // The Throwable form also writes the stack trace.
            Log.e(TAG, String.valueOf(tr), tr);
        }
    }

    public static void i(String msg) {
        if (mOpen) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void i(Throwable tr) {
        if (mOpen) {
            Log.i(TAG, String.valueOf(tr), tr);
        }
    }
}
