/*
 * Stand-in for ShareSDK's Platform (sign-in with and sharing to WeChat, QQ, Weibo... cannot be done
 * from this host). Every platform's client counts as installed; showUser signs in a stand-in
 * account of that platform (a fixed id, name, icon and token, the same every time) and share
 * succeeds. Both report to the listener on the main looper.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Locale;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;
    private static final String TAG = "ShareSDK";

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private String titleUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        @Override
        public String toString() {
            return "type " + shareType + ", " + title + ", " + text + ", " + (url != null ? url : titleUrl)
                    + ", " + imageUrl;
        }
    }

    private final String name;
    private final String accountName;
    private final String unionId;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    /**
     * @param accountName the stand-in account's name
     * @param unionId     the stand-in account's union id, on platforms that report one
     */
    protected Platform(String name, String accountName, String unionId) {
        this.name = name;
        this.accountName = accountName;
        this.unionId = unionId;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in the stand-in account; the listener gets it with the platform's db filled.
     */
    public void showUser(String account) {
        post(new Runnable() {
            @Override
            public void run() {
                String id = name.toLowerCase(Locale.US) + "_user_0001";
                db.put(id, accountName, iconUri(), name.toLowerCase(Locale.US) + "_token_0001");
                HashMap<String, Object> result = new HashMap<>();
                result.put("nickname", accountName);
                if (unionId != null) {
                    result.put("unionid", unionId);
                }
                Log.i(TAG, name + " signed in " + id + (ssoDisabled ? "" : " (sso)"));
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, result);
                }
            }
        });
    }

    public void share(final ShareParams params) {
        post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, name + " shared: " + params);
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /**
     * The app's own icon stands for the account's avatar.
     */
    private static String iconUri() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return null;
        }
        int icon = context.getApplicationInfo().icon;
        return "android.resource://" + context.getPackageName() + "/"
                + (icon != 0 ? icon : android.R.drawable.sym_def_app_icon);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
