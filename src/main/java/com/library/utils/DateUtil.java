/*
 * Formats millisecond timestamps in the device time zone with Locale.CHINA: fixed patterns,
 * same-month checks, day labels relative to today, and text for elapsed time.
 */
package com.library.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类，时间均为毫秒
 */
public class DateUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    /**
     * 按默认格式 yyyy-MM-dd 格式化
     */
    public static String parseToString(long time) {
        return parseToString(time, DEFAULT_PATTERN);
    }

    /**
     * 按pattern格式化
     */
    public static String parseToString(long time, String pattern) {
        // A new SimpleDateFormat is built on every call because instances are not meant to be
        // shared across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 两个时间是否在同一年的同一月
     */
    public static boolean isSameMonth(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
    }

    /**
     * 今天、明天、后天显示为 "今天 HH:mm" 等，其他日期显示为 "yyyy-MM-dd HH:mm"
     *
     * @param time 毫秒数的字符串
     */
    public static String getBetweenThreeDay(String time) {
        // Throws NumberFormatException when the trimmed text is not a whole number.
        long millis = Long.parseLong(time.trim());
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Both days are set to local midnight and the difference is rounded, so a 23- or 25-hour
        // daylight-saving day still counts as one; tomorrow at 00:30 gives 1, and yesterday gives
        // -1, which falls through to the full date.
        long days = Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
        String hm = parseToString(millis, "HH:mm");
        if (days == 0) {
            return "今天 " + hm;
        } else if (days == 1) {
            return "明天 " + hm;
        } else if (days == 2) {
            return "后天 " + hm;
        }
        return parseToString(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * 距现在的时间，如 "刚刚"、"5分钟前"、"3小时前"、"2天前"，超过30天显示日期
     */
    public static String getTimeDistance(long time) {
        // A future time gives a negative distance, which is below one minute and so is shown as
        // just now.
        long distance = System.currentTimeMillis() - time;
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (distance < minute) {
            return "刚刚";
        } else if (distance < hour) {
            return distance / minute + "分钟前";
        } else if (distance < day) {
            // Division truncates, so 119 minutes shows as 1 hour.
            return distance / hour + "小时前";
        } else if (distance < 30 * day) {
            return distance / day + "天前";
        }
        return parseToString(time);
    }
}
