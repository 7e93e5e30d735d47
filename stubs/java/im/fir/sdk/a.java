// Stand-in for the BugHD crash SDK's class a: facts about the app (none are kept here).
package im.fir.sdk;

import android.content.Context;

final class a {

    a(Context context, k config) {
    }

    /** The app's version name, unknown here. */
    String a() {
        return null;
    }
}
