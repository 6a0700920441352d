/*
 * Treats the user as logged in only when both the session id stored in Hawk and the one held in
 * Http are non-empty. Two overloads also open the login screen when that check fails.
 */
package cn.melbelia.handshake.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.melbelia.handshake.ui.n_auth.NLoginActivity;

import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

public class LoginUtil {
    public static boolean checkLogin(Context context) {
        // If either id is missing, the user counts as logged out, so a value present in only one
        // store still sends them to log in. The extra marks the launch as a visitor login.
        if (TextUtils.isEmpty(Hawk.get("hawk_session_id", "")) || TextUtils.isEmpty(Http.sessionId)) {
            Intent intent = new Intent(context, NLoginActivity.class);
            intent.putExtra("isVisitorLogin", true);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    public static boolean checkLogin(Context context, boolean isH5) {
        if (TextUtils.isEmpty(Hawk.get("hawk_session_id", "")) || TextUtils.isEmpty(Http.sessionId)) {
            Intent intent = new Intent(context, NLoginActivity.class);
            intent.putExtra("isVisitorLogin", true);
            // Forwarded to the login screen alongside the visitor flag.
            intent.putExtra("isH5", isH5);
            context.startActivity(intent);
            return false;
        }
        return true;
    }


    /**
     * Runs the same check with no side effect, for callers that only need the answer.
     */
    public static boolean checkLogin() {
        if (TextUtils.isEmpty(Hawk.get("hawk_session_id", "")) || TextUtils.isEmpty(Http.sessionId)) {
            return false;
        }
        return true;
    }
}
