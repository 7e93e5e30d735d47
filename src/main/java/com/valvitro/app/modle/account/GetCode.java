package com.valvitro.app.modle.account;

import com.solnevio.core.ParamName;

/**
 * 获取验证码
 */
public class GetCode {

    @ParamName("phone") private String mPhone;
    // 1 注册，2 找回密码
    @ParamName("type") private int mType;

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
