package com.valvitro.app.event;

/**
 * 学校或证书已修改，重新加载
 */
public class SchoolEvent {
}
