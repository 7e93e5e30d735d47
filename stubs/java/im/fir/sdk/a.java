// Stand-in for the BugHD crash SDK's class a: facts about the app.
package im.fir.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;

final class a {

    private final String mPackage;
    private String mVersionName;
    private int mVersionCode;

    a(Context context, k config) {
        mPackage = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(mPackage, 0);
            mVersionName = info.versionName;
            mVersionCode = info.versionCode;
        } catch (Exception e) {
            ah.a("Could not read the app's version", e);
        }
    }

    /** The app's version name. */
    String a() {
        return mVersionName;
    }

    @Override
    public String toString() {
        return "package=" + mPackage + "\nversionName=" + mVersionName + "\nversionCode=" + mVersionCode;
    }
}
