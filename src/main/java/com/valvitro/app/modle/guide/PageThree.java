package com.valvitro.app.modle.guide;

/**
 * 引导页（3）
 */
public class PageThree {
}
