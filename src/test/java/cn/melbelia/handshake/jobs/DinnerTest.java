/*
 * Drives the dinner web pages through their hosting activity under Robolectric. The test plays the
 * page's side by handing URLs straight to the web view client's shouldOverrideUrlLoading and by
 * calling its JavaScript interface, then checks toasts, dialogs, log lines and what the server
 * reports back. The pay test sets the pay password by API first, because payWithPassword types
 * that same password digit by digit on the app's dialog. The visitor test clears the session so
 * the app starts signed out. Both tests reach the page through openDinnerHome, which forgets
 * earlier started activities so each call finds the page it just opened.
 */
package cn.melbelia.handshake.jobs;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.api.UserApi;
import cn.melbelia.handshake.n_api.NPayApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_interface.NJavaScriptInterface;
import cn.melbelia.handshake.n_widget.webview.WebViewActivity;
import cn.melbelia.handshake.n_widget.webview.WebViewDinnerHomeActivity;
import cn.melbelia.handshake.ui.n_auth.NLoginActivity;
import cn.melbelia.handshake.util.H5UrlConstant;
import cn.melbelia.handshake.util.MD5Utils;

import com.library.http.Http;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The dinner pages: the page's calls into the app (pay with the balance, share) as the page makes them. */
public class DinnerTest extends AppTest {

    /**
     * payWithPassword clicks these pad keys in this order. They spell 135790, the pay password set
     * through the API in bookWithBalanceAndShare, so changing either side alone makes every
     * payment fail.
     */
    private static final int[] DIGITS = {R.id.n_pwd_one, R.id.n_pwd_three, R.id.n_pwd_five, R.id.n_pwd_seven,
            R.id.n_pwd_nine, R.id.n_pwd_zero};

    @Test
    public void bookWithBalanceAndShare() throws Exception {
        MainActivity main = launchSignedIn("13810000070");
        // the pay password as the app's set-password screen sends it
        Http.http.createApi(NUserApi.class).changePayPassword("1", MD5Utils.md5("135790")).execute();
        WebViewDinnerHomeActivity page = openDinnerHome(main);
        // A positive height shows the web view was laid out inside the page and not collapsed.
        assertTrue(page.findViewById(R.id.web_view).getHeight() > 0);
        // The web view widget wraps a platform WebView; getView returns it, and Robolectric's
        // shadow of that view exposes the loaded URL, the client and the JavaScript interfaces.
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) page.findViewById(R.id.web_view)).getView();
        ShadowWebView shadow = Shadows.shadowOf(web);
        // The home page is loaded with the current session id appended to the base address.
        assertEquals(H5UrlConstant.DINNER_HOME + Http.sessionId, shadow.getLastLoadedUrl());

        // the page asks to pay for two places (2 x 48) from the balance: refused at 0.00, paid after a recharge
        String pay = H5UrlConstant.DINNER_DETAIL + Http.sessionId + "&\"isHelp\":\"0\",\"joinNum\":\"2\",\"dinnerId\":\"D70\","
                + "\"name\":\"小明\",\"phone\":\"13810000070\",\"email\":\"a@b.cn\",\"payMethod\":3&dinnerh5pay";
        // This first attempt runs against an empty balance, so the 96 needed for two places at 48
        // cannot be taken and the failure toast is expected.
        payWithPassword(web, pay);
        assertEquals("支付失败,请重新支付", ShadowToast.getTextOfLatestToast());
        // The server's order status is still 1 after the refused payment; after the paid attempt
        // it must differ, so the two outcomes are told apart by the order record as well as by the
        // toast.
        assertEquals(Integer.valueOf(1), Http.http.createApi(NPayApi.class)
                .getDinnerOrderStatus(Http.sessionId, "D70", Http.user_la).execute().body().data);
        // Recharges 100 for this phone through the API; the bill it creates counts only once the
        // test server settles it on the next line.
        Http.http.createApi(NUserApi.class).toRecharge(Http.sessionId, "1", "100", 2, "13810000070", 1).execute();
        // The test server marks this phone's latest unpaid bill as paid, which is what puts the
        // recharge into the balance before the second attempt.
        server.paid(server.lastUnpaid("13810000070"));
        payWithPassword(web, pay);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("16", Http.http.createApi(UserApi.class).getWallet(Http.sessionId).execute().body().data.getBalance());
        // Lets the page's delayed close and the start of the order list run before both are
        // checked.
        idle(2000);
        assertTrue(page.isFinishing());
        // The order list opens in a plain web activity titled 饭局订单 once the dinner page closes.
        WebViewActivity orders = SignInTest.open(WebViewActivity.class);
        assertEquals("饭局订单", text(orders, R.id.tv_title));
        assertNotEquals(Integer.valueOf(1), Http.http.createApi(NPayApi.class)
                .getDinnerOrderStatus(Http.sessionId, "D70", Http.user_la).execute().body().data);

        // paid already: the page's second request is refused
        page = openDinnerHome(main);
        web = (android.webkit.WebView) ((WebView) page.findViewById(R.id.web_view)).getView();
        shadow = Shadows.shadowOf(web);
        // Called directly, as the page's own navigation would trigger it; the client intercepts
        // the URL instead of loading it.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, pay);
        settle();
        assertEquals("该订单已经支付", ShadowToast.getTextOfLatestToast());
        // the loading shown for the status request is closed again
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // an Alipay order for one place of another dinner goes out for its price
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, pay.replace("D70", "D71").replace("\"2\"", "\"1\"")
                .replace("\"payMethod\":3", "\"payMethod\":2"));
        settle();
        List<ShadowLog.LogItem> billing = ShadowLog.getLogsForTag("Billing");
        // The last line logged under the Billing tag carries the order's amount: one place at 48
        // gives total_amount=48.
        assertTrue(billing.get(billing.size() - 1).msg.contains("total_amount=48&"));

        // the page names the dinner to share, then asks for the share dialog: WeChat and Moments only
        ((NJavaScriptInterface) shadow.getJavascriptInterface("app")).toShare("\"D70\"", "\"0\"");
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, H5UrlConstant.DINNER_DETAIL + Http.sessionId + "&share");
        settle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.findViewById(R.id.ll_wechat).isShown());
        // Both the third target and the report entry must be hidden, so the dialog offers only the
        // two sharing targets.
        assertTrue(!share.findViewById(R.id.ll_qq).isShown() && !share.findViewById(R.id.tv_report).isShown());
        share.findViewById(R.id.ll_frinend).performClick();
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** A visitor's page asks for a login: the login screen opens and, signed in, returns to the dinner home with the session. */
    @Test
    public void visitorIsSentToLoginAndBack() throws Exception {
        String phone = "13810000071";
        Api.AUTH_API.msg(phone, 11).execute();
        String session = Http.http.createApi(NUserApi.class).userLoginOrRegister(phone, Http.user_la, 1, server.lastCode(phone))
                .execute().body().data.getLoginUser().getSessionId();
        Http.http.createApi(NUserApi.class).updateUserInfo(session, "饭友", "1990-01-01", "", "", "",
                Http.baseUrl + "static/banner1.png", "", "", 2, 1, 0).execute();
        // Clearing the session after the account is made lets launch() start the app signed out,
        // while the account already has the profile that signIn needs.
        Http.sessionId = null;

        MainActivity main = launch();
        WebViewDinnerHomeActivity page = openDinnerHome(main);
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) page.findViewById(R.id.web_view)).getView();
        // A visitor's page puts the text null where the session would be, followed by the unlogin
        // marker, since it has no session to send.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, H5UrlConstant.DINNER_HOME + "null&unlogin");
        assertEquals("请登录后再进行操作", ShadowToast.getTextOfLatestToast());
        NLoginActivity login = signIn(phone);
        assertTrue(login.isFinishing());
        WebViewDinnerHomeActivity again = SignInTest.open(WebViewDinnerHomeActivity.class);
        // After sign-in the dinner home is opened again, now with the new session at the end of
        // its URL.
        assertEquals(H5UrlConstant.DINNER_HOME + Http.sessionId, Shadows.shadowOf(
                (android.webkit.WebView) ((WebView) again.findViewById(R.id.web_view)).getView()).getLastLoadedUrl());
    }

    /** The page's pay request, confirmed with the pay password on the app's dialog. */
    private static void payWithPassword(android.webkit.WebView web, String url) {
        // The client intercepts the URL as a pay request; settle lets the app check the order and
        // show the password dialog.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        settle();
        // The newest dialog is taken as the password pad, so nothing may open another dialog
        // between the request and the digits.
        Dialog password = ShadowDialog.getLatestDialog();
        for (int digit : DIGITS) {
            password.findViewById(digit).performClick();
        }
        // settle lets the payment request that follows the digits finish, so the caller can read
        // its toast.
        settle();
    }

    private WebViewDinnerHomeActivity openDinnerHome(MainActivity main) {
        // Forgets activities started earlier, so SignInTest.open returns the dinner page started
        // by this click and not one left from a previous call.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(main, R.id.main_menu_home);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.home_list_rv);
        // The entry sits further down the home list; scrolling to position 3 gets it bound to a
        // view, so findViewById can reach it after idle lets layout run.
        list.scrollToPosition(3);
        idle(10);
        main.findViewById(R.id.item_entry_2).performClick();
        idle(10);
        return SignInTest.open(WebViewDinnerHomeActivity.class);
    }
}
