// Stand-in for the BugHD crash SDK's class ah: its logger.
package im.fir.sdk;

import android.util.Log;

final class ah {

    private ah() {
    }

    static void a(String message, Throwable e) {
        Log.w("FIR", message, e);
    }
}
