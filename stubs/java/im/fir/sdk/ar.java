// Stand-in for the BugHD crash SDK's class ar: reports the first start. There is no BugHD server
// here, so sending always fails.
package im.fir.sdk;

import android.content.Context;

final class ar implements ak {

    ar(Context context, k config) {
    }

    void a(aq start) {
    }

    @Override
    public String a() throws w {
        throw new w("No BugHD server");
    }
}
