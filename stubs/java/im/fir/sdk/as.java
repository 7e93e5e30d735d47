// Stand-in for the BugHD crash SDK's class as: the version-check request. There is no BugHD server
// here, so the request always fails.
package im.fir.sdk;

import java.io.InputStream;

final class as {

    as(k config, String version, String appId, int type) {
    }

    InputStream b() throws w {
        throw new w("No BugHD server");
    }
}
