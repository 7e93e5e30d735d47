// Stand-in for the BugHD crash SDK's class n: one error report.
package im.fir.sdk;

import android.util.Log;

final class n {

    private final k mConfig;
    private final Throwable mThrowable;
    private final long mTime = System.currentTimeMillis();
    private boolean mUncaught;
    private final StringBuilder mDetails = new StringBuilder();

    n(k config, Throwable throwable) {
        mConfig = config;
        mThrowable = throwable;
    }

    /** Lets the callback look at (and add to) the report. */
    void a(al callback) {
        if (callback != null) {
            callback.a(this);
        }
    }

    /** Marks the report as an uncaught crash. */
    void a() {
        mUncaught = true;
    }

    void a(l device) {
        mDetails.append("\n[device]\n").append(device);
    }

    void a(a app) {
        mDetails.append("\n[app]\n").append(app);
    }

    void a(m state) {
        mDetails.append("\n[state]\n").append(state);
    }

    @Override
    public String toString() {
        return "key=" + mConfig.e + "\ntime=" + mTime + "\nuncaught=" + mUncaught
                + (mConfig.g == null ? "" : "\n" + mConfig.g) + mDetails
                + "\n[exception]\n" + Log.getStackTraceString(mThrowable);
    }
}
