// Stand-in for the BugHD crash SDK's class n: one error report, its exception alone.
package im.fir.sdk;

import android.util.Log;

final class n {

    private final Throwable mThrowable;
    private boolean mUncaught;

    n(k config, Throwable throwable) {
        mThrowable = throwable;
    }

    void a(al callback) {
    }

    /** Marks the report as an uncaught crash. */
    void a() {
        mUncaught = true;
    }

    void a(l device) {
    }

    void a(a app) {
    }

    void a(m state) {
    }

    @Override
    public String toString() {
        return "uncaught=" + mUncaught + "\n" + Log.getStackTraceString(mThrowable);
    }
}
