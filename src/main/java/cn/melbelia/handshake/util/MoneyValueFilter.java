/*
 * Checks each edit to a money field by building the full text the edit would produce; for
 * InputFilter, returning "" blocks the whole edit and returning null accepts it unchanged.
 */
package cn.melbelia.handshake.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入限制：只能输入数字和一个小数点，小数点后最多两位，不能以小数点开头
 */
public class MoneyValueFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The candidate text is the old text before the replaced range, then the inserted slice,
        // then the old text after it; typing "5" after "12.3" gives "12.35" and is accepted, while
        // another digit gives "12.356" and is rejected.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length()).toString();
        // Deleting everything is allowed.
        if (result.isEmpty()) {
            return null;
        }
        if (result.startsWith(".")) {
            return "";
        }
        // 不能以多个0开头，如"00"、"01"
        if (result.length() > 1 && result.charAt(0) == '0' && result.charAt(1) != '.') {
            return "";
        }
        int dot = -1;
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c == '.') {
                if (dot >= 0) {
                    return "";
                }
                dot = i;
            } else if (c < '0' || c > '9') {
                return "";
            }
        }
        if (dot >= 0 && result.length() - dot - 1 > DECIMAL_DIGITS) {
            return "";
        }
        return null;
    }
}
