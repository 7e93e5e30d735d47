package com.valvitro.app.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters: characters that break the rule are dropped as they are typed, and no more input
 * is taken once the length limit is reached.
 */
public class InputFilterUtils {

    /**
     * Phone number: digits only, at most 11.
     */
    public static InputFilter[] getPhoneFilter() {
        return new InputFilter[]{new KeepFilter("0123456789"), new InputFilter.LengthFilter(11)};
    }

    /**
     * Password: English letters and digits only, at most 16 (the form checks the minimum of 6).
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
