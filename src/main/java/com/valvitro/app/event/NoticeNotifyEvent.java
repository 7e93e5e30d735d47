package com.valvitro.app.event;

/**
 * 发布了新的招生公告，刷新列表
 */
public class NoticeNotifyEvent {
}
