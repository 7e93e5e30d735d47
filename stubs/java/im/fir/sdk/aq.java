// Stand-in for the BugHD crash SDK's class aq: tells whether this is the app's first start (never
// here, so no first-start report is queued).
package im.fir.sdk;

import android.content.Context;

final class aq {

    aq(Context context) {
    }

    void a(long started) {
    }

    void a(String key) {
    }

    boolean e() {
        return false;
    }
}
