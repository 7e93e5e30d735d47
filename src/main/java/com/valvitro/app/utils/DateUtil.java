package com.valvitro.app.utils;

import org.joda.time.DateTime;

public class DateUtil {

    /**
     * 毫秒时间戳按本地时区格式化为 yyyy-MM-dd，同一天得到同一个值。
     */
    public static String formatDateYMD(long millis) {
        return new DateTime(millis).toString("yyyy-MM-dd");
    }

    /**
     * 月份文字，例如 6 月得到 "6月"。
     */
    public static String getMonth(DateTime dateTime) {
        return dateTime.getMonthOfYear() + "月";
    }
}
