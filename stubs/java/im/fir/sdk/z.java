// Stand-in for the BugHD crash SDK's class z: fetches the client's settings. There is no BugHD
// server here, so the request always fails as without network.
package im.fir.sdk;

final class z implements ak {

    private final k mConfig;
    private y mRequest;

    z(k config) {
        mConfig = config;
    }

    void a(y request) {
        mRequest = request;
    }

    @Override
    public String a() throws w {
        throw new w("No network: settings for " + mConfig.e + " not fetched (" + mRequest.toString().length() + " chars)");
    }
}
