package com.valvitro.app.event;

/**
 * The contacts have changed; reload them.
 */
public class ContactsEvent {
}
