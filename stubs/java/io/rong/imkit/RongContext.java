/*
 * Stand-in for RongCloud IM Kit's io.rong.imkit.RongContext (the kit is served by no registry
 * here): the application context the kit works in, set up by RongIM.init.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext sInstance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        sInstance = new RongContext(context.getApplicationContext());
    }

    /** Null before RongIM.init. */
    public static RongContext getInstance() {
        return sInstance;
    }
}
