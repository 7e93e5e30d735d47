// Stand-in for the BugHD crash SDK's entry class im.fir.sdk.FIR (the SDK is served by no registry here).
package im.fir.sdk;

import android.content.Context;

/** Starts crash reporting: the client reads its key from the manifest and installs the handler. */
public final class FIR {

    private FIR() {
    }

    public static void init(Context context) {
        new c(context);
    }
}
