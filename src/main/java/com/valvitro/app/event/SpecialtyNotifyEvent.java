package com.valvitro.app.event;

/**
 * The specialties have changed; refresh the list.
 */
public class SpecialtyNotifyEvent {
}
