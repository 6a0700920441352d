/*
 * Null-tolerant string helpers for emptiness checks, lenient number parsing, formatting and phone
 * masking.
 */
package com.library.utils;

import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 为null或长度为0时返回true
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 转为double，不能转换时返回0
     */
    public static double toDouble(Object obj) {
        if (obj == null) {
            return 0;
        }
        try {
            // Whitespace is trimmed first, so " 3.5 " gives 3.5, while text like "abc" lands in
            // the catch and yields 0.
            return Double.parseDouble(obj.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 转为字符串，null时返回""
     */
    public static String toString(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }

    /**
     * 保留两位小数，如 12.5 -> "12.50"
     */
    public static String to2Decimal(double value) {
        // A fixed locale keeps '.' as the decimal separator whatever the device locale is.
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * 隐藏手机号码中间四位，如 13812345678 -> 138****5678
     */
    public static String phone2Unknown(String phone) {
        // Shorter input comes back unchanged; otherwise characters 0-2 and everything from index 7
        // are kept.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
