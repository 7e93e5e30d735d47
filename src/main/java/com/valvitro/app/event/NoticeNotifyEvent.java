package com.valvitro.app.event;

/**
 * A new notice was published; refresh the list.
 */
public class NoticeNotifyEvent {
}
