package com.valvitro.app.event;

/**
 * The teacher's registration was sent; show the review notice.
 */
public class TeacherRegisterEvent {
}
