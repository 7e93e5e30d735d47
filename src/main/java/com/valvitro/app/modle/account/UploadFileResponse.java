package com.valvitro.app.modle.account;

import com.solnevio.core.ParamName;

/**
 * Result of a file upload; path is the file's path on the image server.
 */
public class UploadFileResponse {

    @ParamName("path") private String mPath;

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    // Full address on the image server.
    public String getServicePath() {
        if (mPath == null || mPath.startsWith("http")) {
            return mPath;
        }
        return "http://www.campus-host.example:9100" + mPath;
    }
}
