// Stand-in for the BugHD crash SDK's class p: keeps unsent reports for later (none are kept here).
package im.fir.sdk;

import android.content.Context;

final class p {

    p(k config, Context context) {
    }

    void a() {
    }

    void a(n report) {
    }
}
