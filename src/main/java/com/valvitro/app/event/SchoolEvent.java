package com.valvitro.app.event;

/**
 * The school or a certificate has changed; reload it.
 */
public class SchoolEvent {
}
