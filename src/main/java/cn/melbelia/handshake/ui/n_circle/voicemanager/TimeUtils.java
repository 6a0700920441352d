/*
 * Formats a millisecond duration as zero-padded minutes and seconds; minutes are not folded into
 * hours, so 3725000 ms gives "62:05".
 */
package cn.melbelia.handshake.ui.n_circle.voicemanager;

import java.util.Locale;

public class TimeUtils {

    /**
     * 毫秒转为"分:秒"，如 65000 为 "01:05"
     */
    public static String long2String(long time) {
        int sec = (int) (time / 1000);
        int min = sec / 60;
        sec = sec % 60;
        return String.format(Locale.CHINA, "%02d:%02d", min, sec);
    }
}
