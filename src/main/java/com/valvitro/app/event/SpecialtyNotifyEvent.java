package com.valvitro.app.event;

/**
 * 特长已修改，刷新列表
 */
public class SpecialtyNotifyEvent {
}
