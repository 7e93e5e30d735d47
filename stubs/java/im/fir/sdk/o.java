// Stand-in for the BugHD crash SDK's class o: sends an error report. There is no BugHD server
// here, so the report goes to the log and sending fails.
package im.fir.sdk;

import android.util.Log;

final class o implements ak {

    private n mReport;

    o(k config) {
    }

    void a(n report) {
        mReport = report;
    }

    @Override
    public String a() throws w {
        Log.e("FIR", "Error report:\n" + mReport);
        throw new w("No BugHD server");
    }
}
