/*
 * Stand-in for Mob's MobSDK, the base of the ShareSDK sign-in and share SDK (its servers cannot be
 * reached from this host): init keeps the application context for the ShareSDK stand-in.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static synchronized void init(Context ctx, String appKey, String appSecret) {
        context = ctx.getApplicationContext();
    }

    public static synchronized Context getContext() {
        return context;
    }
}
