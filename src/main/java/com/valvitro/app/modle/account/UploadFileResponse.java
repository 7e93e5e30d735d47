package com.valvitro.app.modle.account;

import com.solnevio.core.ParamName;

/**
 * 上传文件的结果，path 为文件在图片服务器上的路径
 */
public class UploadFileResponse {

    @ParamName("path") private String mPath;

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    // 图片服务器上的完整地址
    public String getServicePath() {
        if (mPath == null || mPath.startsWith("http")) {
            return mPath;
        }
        return "http://www.campus-host.example:9100" + mPath;
    }
}
