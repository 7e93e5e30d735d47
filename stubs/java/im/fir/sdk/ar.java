// Stand-in for the BugHD crash SDK's class ar: reports the first start of a new app version. There
// is no BugHD server here, so sending always fails as without network.
package im.fir.sdk;

import android.content.Context;

final class ar implements ak {

    private final String mPackage;
    private final k mConfig;
    private aq mStart;

    ar(Context context, k config) {
        mPackage = context.getPackageName();
        mConfig = config;
    }

    void a(aq start) {
        mStart = start;
    }

    @Override
    public String a() throws w {
        throw new w("No network: first start of " + mPackage + " (" + mStart + ") not sent for " + mConfig.e);
    }
}
