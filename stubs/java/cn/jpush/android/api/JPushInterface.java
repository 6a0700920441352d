/*
 * Stand-in for the JPush push SDK's JPushInterface (no push service can be reached from this
 * host): init and the device alias only. The push service's side is pushNotification and
 * openNotification: they send the app the broadcast the push service sends when a notice arrives
 * for an alias, or when the user taps it, with the actions and extras the app's receiver reads.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPushInterface";

    private static Context appContext;
    private static boolean debugMode;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        log("init");
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        log("alias " + newAlias + " (" + sequence + ")");
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            alias = newAlias;
        }
        log("alias " + newAlias);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(0, newAlias, null);
                }
            }
        });
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        log("alias " + alias + " deleted (" + sequence + ")");
        alias = null;
    }

    /**
     * A notice pushed to the device set to toAlias: false when that is not this device.
     */
    public static boolean pushNotification(String toAlias, String title, String alert, String extra) {
        return send(ACTION_NOTIFICATION_RECEIVED, toAlias, title, alert, extra);
    }

    /**
     * The user tapped the notice of pushNotification.
     */
    public static boolean openNotification(String toAlias, String title, String alert, String extra) {
        return send(ACTION_NOTIFICATION_OPENED, toAlias, title, alert, extra);
    }

    private static synchronized boolean send(String action, String toAlias, String title, String alert,
                                             String extra) {
        if (appContext == null || alias == null || !alias.equals(toAlias)) {
            return false;
        }
        Intent intent = new Intent(action);
        intent.setPackage(appContext.getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_ALERT, alert);
        intent.putExtra(EXTRA_EXTRA, extra);
        appContext.sendBroadcast(intent);
        log(action + " to " + toAlias);
        return true;
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
