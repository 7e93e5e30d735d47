package com.valvitro.app.event;

/**
 * 用户资料已修改，刷新个人中心
 */
public class EditUserEvent {
}
