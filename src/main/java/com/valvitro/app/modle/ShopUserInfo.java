package com.valvitro.app.modle;

/**
 * User details (the reply of getUserInfo).
 */
public class ShopUserInfo {
}
