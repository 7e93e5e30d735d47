// Stand-in for the BugHD crash SDK's class o: sends error reports. There is no BugHD server here,
// so sending always fails as without network.
package im.fir.sdk;

import android.util.Log;

final class o implements ak {

    private final k mConfig;
    private n mReport;

    o(k config) {
        mConfig = config;
    }

    void a(n report) {
        mReport = report;
    }

    @Override
    public String a() throws w {
        Log.e("FIR", "Error report:\n" + mReport);
        throw new w("No network: the BugHD server cannot be reached");
    }
}
