// Stand-in for the BugHD crash SDK's class aa: the install information sent when the app starts.
package im.fir.sdk;

import android.content.Context;

final class aa {

    private final k mConfig;
    private long mFirstInstall;
    private final StringBuilder mDetails = new StringBuilder();

    aa(Context context, k config) {
        mConfig = config;
        try {
            mFirstInstall = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            ah.a("Could not read the install time", e);
        }
    }

    void a(l device) {
        mDetails.append("\n[device]\n").append(device);
    }

    void a(a app) {
        mDetails.append("\n[app]\n").append(app);
    }

    @Override
    public String toString() {
        return "key=" + mConfig.e + "\nfirstInstall=" + mFirstInstall + mDetails;
    }
}
