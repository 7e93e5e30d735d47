/*
 * Sends a phone number and a type under "phone" and "type". The type stays 0 until it is set.
 */
package com.valvitro.app.modle.account;

import com.solnevio.core.ParamName;

/**
 * Asks for a verification code.
 */
public class GetCode {

    @ParamName("phone") private String mPhone;
    // 1 register, 2 reset password.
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
