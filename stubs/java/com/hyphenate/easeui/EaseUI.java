/*
 * Stand-in for EaseUI, the Hyphenate chat UI kit: it holds the app's user-profile provider (which
 * fills in a chat user's nickname and avatar) and the notifier that tells the user of a new
 * message. It works on top of the in-memory chat stand-in (com.hyphenate.chat).
 */
package com.hyphenate.easeui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {

    private static EaseUI instance;

    private Context appContext;
    private EaseUserProfileProvider userProvider;
    private EaseNotifier notifier;

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * The chat client itself is started by EMClient.init; this sets up the UI kit's part.
     */
    public synchronized void init(Context context, EMOptions options) {
        appContext = context.getApplicationContext();
        notifier = new EaseNotifier(appContext);
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public interface EaseUserProfileProvider {

        EaseUser getUser(String username);

        void setUserInfo(Context context, String username, TextView nickname, ImageView avatar);
    }
}
