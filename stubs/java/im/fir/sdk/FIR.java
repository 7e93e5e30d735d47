// Stand-in for the BugHD crash SDK's entry class im.fir.sdk.FIR (the SDK is served by no registry here).
package im.fir.sdk;

import android.content.Context;

/**
 * Starts crash reporting: the client reads the key from the manifest meta-data
 * BUG_HD_SDK_GENERAL_KEY and installs the uncaught-exception handler.
 */
public final class FIR {

    private static c sClient;

    private FIR() {
    }

    public static void init(Context context) {
        sClient = new c(context);
    }
}
