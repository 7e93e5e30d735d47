/*
 * Carries the phone and password sent at login, under "phone" and "password". Both stay null until
 * their setters are called.
 */
package com.valvitro.app.modle;

import com.solnevio.core.ParamName;

/**
 * Login request.
 */
public class LoginQuest {

    @ParamName("phone") private String mPhone;
    @ParamName("password") private String mPassword;

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }
}
