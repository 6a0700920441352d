/*
 * Null-tolerant string checks and validation of mainland mobile numbers.
 */
package com.library.utils;

import java.util.regex.Pattern;

/**
 * 校验工具类
 */
public class CheckUtil {

    /**
     * 手机号码：1开头的11位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 字符串为null或只有空白时返回true
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 两个字符串是否相等，都为null时也相等
     */
    public static boolean checkEqual(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equals(str2);
    }

    /**
     * 是否为正确的手机号码
     */
    public static boolean isMobileCorrect(String phone) {
        // matches() must cover the whole string, so "13800000000" passes but a trailing space or a
        // second digit of 2 fails.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
