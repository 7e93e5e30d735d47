// Stand-in for the BugHD crash SDK's class aa: the install information (none is kept here).
package im.fir.sdk;

import android.content.Context;

final class aa {

    aa(Context context, k config) {
    }

    void a(l device) {
    }

    void a(a app) {
    }
}
