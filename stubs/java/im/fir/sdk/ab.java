// Stand-in for the BugHD crash SDK's class ab: sends the install information. There is no BugHD
// server here, so sending always fails.
package im.fir.sdk;

final class ab implements ak {

    ab(k config) {
    }

    void a(aa install) {
    }

    @Override
    public String a() throws w {
        throw new w("No BugHD server");
    }
}
