package com.valvitro.app.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框过滤：不合规则的字符在输入时直接丢掉，长度到上限后不再接受输入。
 */
public class InputFilterUtils {

    /**
     * 手机号：只收数字，最多 11 位。
     */
    public static InputFilter[] getPhoneFilter() {
        return new InputFilter[]{new KeepFilter("0123456789"), new InputFilter.LengthFilter(11)};
    }

    /**
     * 密码：只收英文字母与数字，最多 16 位（最少 6 位由表单校验）。
     */
    public static InputFilter[] getPassWordFilter() {
        return new InputFilter[]{new KeepFilter("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"),
                new InputFilter.LengthFilter(16)};
    }

    /**
     * Keeps only the characters listed in mAllowed; returns null (accept as is) when nothing is dropped.
     */
    private static class KeepFilter implements InputFilter {
        private final String mAllowed;

        KeepFilter(String allowed) {
            mAllowed = allowed;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (mAllowed.indexOf(c) >= 0) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept;
        }
    }
}
