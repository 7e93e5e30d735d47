package com.valvitro.app.event;

/**
 * 关闭收到它的页面
 */
public class DestroyEvent {
}
