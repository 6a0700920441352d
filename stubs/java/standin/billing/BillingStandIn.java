/*
 * Stand-in for the payment services the app pays through, WeChat Pay and Alipay (neither can be
 * reached from this host; cn.melbelia.handshake.util.PayUtil hands its payments here). Every
 * payment answers unpaid. The one switch, paid, is set to true only by tests, to take the paid
 * path.
 */
package standin.billing;

import android.util.Log;

public class BillingStandIn {

    /**
     * false: every payment answers unpaid. Only tests set it to true.
     */
    public static volatile boolean paid = false;

    private static final String TAG = "Billing";

    /**
     * A WeChat Pay payment of a prepaid order; true when it was paid.
     */
    public static boolean payWechat(String appId, String partnerId, String prepayId, String packageValue,
                                    String nonceStr, String timeStamp, String sign) {
        boolean result = paid;
        Log.i(TAG, "WeChat Pay " + prepayId + " (" + partnerId + "): " + (result ? "paid" : "unpaid"));
        return result;
    }

    /**
     * An Alipay payment of an order string; true when it was paid.
     */
    public static boolean payAlipay(String orderInfo) {
        boolean result = paid;
        Log.i(TAG, "Alipay " + orderInfo + ": " + (result ? "paid" : "unpaid"));
        return result;
    }
}
