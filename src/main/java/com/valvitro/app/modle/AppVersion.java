package com.valvitro.app.modle;

import com.solnevio.core.ParamName;

/**
 * Version check: the request carries the current version number, the reply the new version's
 * download address and update notes.
 */
public class AppVersion {

    // Current version number.
    @ParamName("version") private String mVersion;
    // Download address.
    @ParamName("url") private String mUrl;
    // Update notes.
    @ParamName("up_massage") private String mUpMassage;

    public AppVersion(String version) {
        mVersion = version;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUpMassage() {
        return mUpMassage;
    }

    public void setUpMassage(String upMassage) {
        mUpMassage = upMassage;
    }
}
