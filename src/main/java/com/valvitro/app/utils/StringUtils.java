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
     * Mainland phone number: 11 digits starting with 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * Plain e-mail address: user@domain.suffix, with no whitespace.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isMobileNO(String mobiles) {
        return !TextUtils.isEmpty(mobiles) && MOBILE.matcher(mobiles).matches();
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    /**
     * Shows name as is, followed by sub (such as "(school job title)") in grey and a smaller size.
     */
    public static CharSequence Spannable(String name, String sub) {
        String head = name == null ? "" : name;
        SpannableString ss = new SpannableString(head + sub);
        ss.setSpan(new ForegroundColorSpan(Color.GRAY), head.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.75f), head.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Date badge: big (the day) in a large size, small (the month) in a small size, for example
     * "5" + "6月".
     */
    public static CharSequence SpannableByStr(String big, String small) {
        SpannableString ss = new SpannableString(big + small);
        ss.setSpan(new AbsoluteSizeSpan(22, true), 0, big.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true), big.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
