// Stand-in for the BugHD crash SDK's class as: the version-check request. There is no BugHD server
// here, so the request always fails as without network.
package im.fir.sdk;

import java.io.InputStream;

final class as {

    private final k mConfig;
    private final String mVersion;
    private final String mAppId;
    private final int mType;

    as(k config, String version, String appId, int type) {
        mConfig = config;
        mVersion = version;
        mAppId = appId;
        mType = type;
    }

    /** Opens the server's reply. */
    InputStream b() throws w {
        throw new w("No network: cannot check for a version newer than " + mVersion + " of " + mAppId
                + " (type " + mType + ", key " + mConfig.e + ")");
    }
}
