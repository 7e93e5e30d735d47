// Stand-in for the BugHD crash SDK's class z: fetches the client's settings. There is no BugHD
// server here, so the request always fails.
package im.fir.sdk;

final class z implements ak {

    z(k config) {
    }

    void a(y request) {
    }

    @Override
    public String a() throws w {
        throw new w("No BugHD server");
    }
}
