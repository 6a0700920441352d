/*
 * Builds the web page addresses the app opens by joining the shared server address with a page
 * path under one of two bundled web apps.
 */
package cn.melbelia.handshake.util;

import com.library.http.Http;

public class H5UrlConstant {

    /**
     * These fields are not final. They are computed once when the class initializes, so a later
     * change to Http.baseUrl does not reach them unless they are reassigned.
     */
    public static String BASE = Http.baseUrl + "resources/api/help/index.html#/";
    public static String HELP_PAGE = BASE + "home";
    public static String ABOUT_US = BASE + "aboutus";
    public static String AGREEMENT = BASE + "agreement";
    public static String INTEGRAL_RULE = BASE + "integralrule";
    public static String NEW_LIFE = BASE + "newlife";
    public static String INVITATION = BASE + "Invitation";
    public static String PROTOCOL = BASE + "warning";
    public static String REMANDRELEASE = BASE + "remandRelease";
    public static String SKILLRELEASE = BASE + "skillRelease";
    /**
     * These four end in "sessionId=", so a caller must append the session id before loading the
     * page.
     */
    public static String DINNER_ORDER_LIST = Http.baseUrl + "resources/api/theme/index.html#/weorder?sessionId=";
    public static String DINNER_HOME = Http.baseUrl + "resources/api/theme/index.html#/index?sessionId=";
    public static String DINNER_DETAIL = Http.baseUrl + "resources/api/theme/index.html#/dinnerparty?sessionId=";
    public static String EVALUATE_DETAIL = Http.baseUrl + "resources/api/theme/index.html#/commentDetails?sessionId=";
}
