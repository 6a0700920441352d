/*
 * Stand-in for the Hyphenate (Easemob) chat client, EMClient. The served SDK needs Android native
 * libraries and cannot run on this host, so this chat service lives in the app's own process and
 * memory: login records who the current user is (kept in the app's preferences, so it survives a
 * restart as an automatic login would), and EMChatManager keeps every user's conversations and
 * routes each sent message to the conversations of its sender and its recipients. Callbacks run on
 * the main looper.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;

public class EMClient {

    static final int ERROR_INVALID_USER_NAME = 101;
    static final int ERROR_USER_NOT_LOGIN = 201;

    private static final String TAG = "EMClient";
    private static final String PREFS_NAME = "em_client";
    private static final String KEY_CURRENT_USER = "current_user";

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();

    private Context context;
    private EMOptions options;
    private boolean debugMode;
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Starts the client once per process: the chat memory starts empty and the user logged in
     * before is logged in again.
     */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
        chatManager.reset();
        contactManager.reset();
        currentUser = preferences().getString(KEY_CURRENT_USER, null);
        log("init, current user " + currentUser);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Any password is accepted: accounts are the app server's, the stand-in only needs the name.
     */
    public void login(final String username, String password, final EMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username)) {
                    callback.onError(ERROR_INVALID_USER_NAME, "用户名为空");
                    return;
                }
                setCurrentUser(username);
                log("login " + username);
                callback.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        log("logout " + currentUser);
        setCurrentUser(null);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    private void setCurrentUser(String username) {
        currentUser = username;
        if (context != null) {
            preferences().edit().putString(KEY_CURRENT_USER, username).apply();
        }
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
