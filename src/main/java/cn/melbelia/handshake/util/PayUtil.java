/*
 * Runs a WeChat or Alipay payment with order parameters from the server and reports the outcome
 * through a one-method callback. The payment call runs synchronously on the caller's thread and
 * returns a boolean. The result is then posted to the main looper with a fixed success or unpaid
 * message.
 */
package cn.melbelia.handshake.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.billing.BillingStandIn;

/**
 * 微信支付、支付宝支付。The result comes back to the callback on the main thread.
 */
public class PayUtil {

    public interface WXPayCallback {
        void wxCallback(boolean isSuccess, String msg);
    }

    public interface ZFBPayCallback {
        void zfbCallback(boolean isSuccess, String msg);
    }

    /**
     * 微信支付，参数为服务端下单返回的支付参数
     */
    public static void wxPay(Context context, String appId, String partnerId, String prepayId,
                             String packageValue, String nonceStr, String timeStamp, String sign,
                             final WXPayCallback callback) {
        final boolean paid = BillingStandIn.payWechat(appId, partnerId, prepayId, packageValue,
                nonceStr, timeStamp, sign);
        // Because the result is posted rather than called directly, the callback runs as a later
        // main-thread message even when wxPay is called on the main thread; callback must not be
        // null.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.wxCallback(paid, paid ? "支付成功" : "未支付");
            }
        });
    }

    /**
     * 支付宝支付，orderInfo为服务端下单返回的订单信息
     */
    public static void zfbPay(String orderInfo, Activity activity, final ZFBPayCallback callback) {
        final boolean paid = BillingStandIn.payAlipay(orderInfo);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.zfbCallback(paid, paid ? "支付成功" : "未支付");
            }
        });
    }
}
