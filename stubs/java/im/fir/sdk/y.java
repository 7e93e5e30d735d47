// Stand-in for the BugHD crash SDK's class y: the request for the client's settings.
package im.fir.sdk;

final class y {

    private final k mConfig;
    private final StringBuilder mDetails = new StringBuilder();

    y(k config) {
        mConfig = config;
    }

    void a(l device) {
        mDetails.append("\n[device]\n").append(device);
    }

    void a(a app) {
        mDetails.append("\n[app]\n").append(app);
    }

    @Override
    public String toString() {
        return "key=" + mConfig.e + "\nstarted=" + mConfig.f + mDetails;
    }
}
