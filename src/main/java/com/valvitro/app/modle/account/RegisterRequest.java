/*
 * Carries the fields sent to register or to reset the password: phone, verification code, name,
 * password and mail, each under its own key. There is only the default constructor, so every field
 * starts null and is set through its setter.
 */
package com.valvitro.app.modle.account;

import com.solnevio.core.ParamName;

/**
 * Register, or reset the password.
 */
public class RegisterRequest {

    @ParamName("phone") private String mPhone;
    // Verification code.
    @ParamName("code") private String mCode;
    @ParamName("name") private String mName;
    /**
     * Sent under the same "password" key as in LoginQuest.
     */
    @ParamName("password") private String mPassword;
    @ParamName("mail") private String mMail;

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getMail() {
        return mMail;
    }

    public void setMail(String mail) {
        mMail = mail;
    }
}
