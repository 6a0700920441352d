/*
 * Stand-in for ShareSDK's PlatformActionListener: told how a sign-in (showUser) or a share ended.
 * The ShareSDK stand-in calls it on the main looper.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
