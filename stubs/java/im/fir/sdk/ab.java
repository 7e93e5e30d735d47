// Stand-in for the BugHD crash SDK's class ab: sends the install information. There is no BugHD
// server here, so sending always fails as without network.
package im.fir.sdk;

final class ab implements ak {

    private final k mConfig;
    private aa mInstall;

    ab(k config) {
        mConfig = config;
    }

    void a(aa install) {
        mInstall = install;
    }

    @Override
    public String a() throws w {
        throw new w("No network: install information for " + mConfig.e + " not sent (" + mInstall.toString().length() + " chars)");
    }
}
