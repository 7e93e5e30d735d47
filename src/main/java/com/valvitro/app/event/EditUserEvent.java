package com.valvitro.app.event;

/**
 * The user's details have changed; refresh the personal centre.
 */
public class EditUserEvent {
}
