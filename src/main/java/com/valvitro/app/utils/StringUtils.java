package com.valvitro.app.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 大陆手机号：11 位数字，以 1 开头。
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * 普通邮箱：用户名@域名.后缀，不含空白。
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isMobileNO(String mobiles) {
        return !TextUtils.isEmpty(mobiles) && MOBILE.matcher(mobiles).matches();
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    /**
     * name 原样显示，其后的 sub（如“(学校 职务)”）以灰色、较小字号紧跟。
     */
    public static CharSequence Spannable(String name, String sub) {
        String head = name == null ? "" : name;
        SpannableString ss = new SpannableString(head + sub);
        ss.setSpan(new ForegroundColorSpan(Color.GRAY), head.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.75f), head.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 日期角标：big（日）大字号，small（月）小字号，例如 "5" + "6月"。
     */
    public static CharSequence SpannableByStr(String big, String small) {
        SpannableString ss = new SpannableString(big + small);
        ss.setSpan(new AbsoluteSizeSpan(22, true), 0, big.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true), big.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
