package com.valvitro.app.utils;

import org.joda.time.DateTime;

public class DateUtil {

    /**
     * Formats a millisecond timestamp as yyyy-MM-dd in the local time zone, so the same day gives
     * the same value.
     */
    public static String formatDateYMD(long millis) {
        return new DateTime(millis).toString("yyyy-MM-dd");
    }

    /**
     * Month text, for example month 6 gives "6月".
     */
    public static String getMonth(DateTime dateTime) {
        return dateTime.getMonthOfYear() + "月";
    }
}
