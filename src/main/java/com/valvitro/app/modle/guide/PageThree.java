package com.valvitro.app.modle.guide;

/**
 * Guide page (3).
 */
public class PageThree {
}
