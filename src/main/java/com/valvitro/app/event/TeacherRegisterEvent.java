package com.valvitro.app.event;

/**
 * 老师注册已提交，显示审核提示
 */
public class TeacherRegisterEvent {
}
