package com.valvitro.app.event;

/**
 * 通讯录有变化，重新加载
 */
public class ContactsEvent {
}
