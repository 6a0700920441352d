/*
 * Stand-in for the Alipay SDK's AuthTask (authorising through Alipay cannot be done from this
 * host): authV2 grants at once and answers with a stand-in account's auth code, in the result
 * form the app reads: resultStatus, result (key=value pairs joined by '&') and memo.
 */
package com.alipay.sdk.app;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private static final String AUTH_CODE = "alipay_auth_code_0001";
    private static final String USER_ID = "2088000000000001";

    public AuthTask(Context context) {
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + AUTH_CODE + "&user_id=" + USER_ID);
        result.put("memo", "");
        return result;
    }
}
