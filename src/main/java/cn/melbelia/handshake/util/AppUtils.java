/*
 * Supplies two device identifiers. getIMEI reads the telephony device id and turns every failure
 * into an empty string, and getPesudoUniqueID builds a UUID string purely from Build fields for
 * use when the first is empty.
 */
package cn.melbelia.handshake.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.melbelia.handshake.app.MyApplication;

import java.util.UUID;

/**
 * 设备标识
 */
public class AppUtils {

    /**
     * 设备的IMEI；没有读取手机状态的权限或取不到时返回空字符串
     */
    public static String getIMEI() {
        Context context = MyApplication.getContext();
        if (context == null) {
            return "";
        }
        // Any exception from the service lookup or getDeviceId, such as the SecurityException
        // raised without phone-state permission, is swallowed and returned as empty.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 由设备的硬件信息生成的伪唯一标识，同一型号同一系统版本的设备可能相同
     */
    public static String getPesudoUniqueID() {
        // The result is a two-character prefix plus one digit for each of the twelve Build fields,
        // each digit being that field's length mod 10; for example, a 7-letter MODEL adds "7" and
        // a 12-letter one adds "2".
        String devIDShort = "35"
                + Build.BOARD.length() % 10
                + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10
                + Build.DISPLAY.length() % 10
                + Build.HOST.length() % 10
                + Build.ID.length() % 10
                + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10
                + Build.TAGS.length() % 10
                + Build.TYPE.length() % 10
                + Build.USER.length() % 10;
        String hardware = Build.HARDWARE + Build.FINGERPRINT;
        // The two int hashes are sign-extended into the UUID's high and low 64 bits, so identical
        // Build values always give the same string.
        return new UUID(devIDShort.hashCode(), hardware.hashCode()).toString();
    }
}
