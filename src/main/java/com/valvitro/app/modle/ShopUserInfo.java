package com.valvitro.app.modle;

/**
 * 用户信息（getUserInfo 的回复）
 */
public class ShopUserInfo {
}
