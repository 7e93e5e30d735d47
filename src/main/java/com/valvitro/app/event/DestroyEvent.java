package com.valvitro.app.event;

/**
 * Closes the page that receives it.
 */
public class DestroyEvent {
}
