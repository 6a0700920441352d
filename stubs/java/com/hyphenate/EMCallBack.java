/*
 * Stand-in for the Hyphenate chat SDK's EMCallBack (the chat service cannot run on this host): the
 * callback of login, logout and message sending. The stand-in calls it on the main looper.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
