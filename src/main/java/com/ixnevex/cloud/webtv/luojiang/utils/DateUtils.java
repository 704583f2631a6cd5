package com.ixnevex.cloud.webtv.luojiang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the APIs write them ("yyyy-MM-dd HH:mm:ss").
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTime() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * A recent date reads relative to now: "刚刚" under a minute, "N分钟前" under an hour,
     * "N小时前" under a day; older ones read as their day. Text that is not such a date stays.
     */
    public static String mTranslateDate(String date) {
        try {
            Date time = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date);
            long minutes = (System.currentTimeMillis() - time.getTime()) / 60000;
            if (minutes < 1) {
                return "刚刚";
            } else if (minutes < 60) {
                return minutes + "分钟前";
            } else if (minutes < 24 * 60) {
                return minutes / 60 + "小时前";
            }
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }
}
