package com.valvitro.app.modle;

import com.solnevio.core.ParamName;

/**
 * 版本检查：请求带当前版本号，回复带新版本的下载地址和更新说明
 */
public class AppVersion {

    // 当前版本号
    @ParamName("version") private String mVersion;
    // 下载地址
    @ParamName("url") private String mUrl;
    // 更新说明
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
