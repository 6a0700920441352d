/*
 * Walks the app's screens to three static web pages and checks each one. While signed out, the
 * user menu leads to the sign-in screen, whose agreement link opens the agreement page. After
 * signing in, the settings screen opens the help and about pages. For each page, assertPage checks
 * the shown title and the URL the web view loaded, then fetches that URL over HTTP to confirm the
 * server really serves an HTML page there.
 */
package cn.melbelia.handshake.jobs;

import android.app.Activity;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.webview.WebViewActivity;
import cn.melbelia.handshake.ui.n_auth.NLoginActivity;
import cn.melbelia.handshake.ui.n_user.SettingActivity;
import cn.melbelia.handshake.util.H5UrlConstant;

import com.library.http.Http;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The static web pages open in WebViewActivity with their titles, served by the app's server. */
public class WebPagesTest extends AppTest {

    @Test
    public void agreementHelpAndAboutPages() throws Exception {
        MainActivity main = launch();
        click(main, R.id.main_menu_user);
        NLoginActivity login = next(NLoginActivity.class);
        click(login, R.id.tv_protocol);
        WebViewActivity page = next(WebViewActivity.class);
        assertPage(page, "全城握手用户协议", H5UrlConstant.PROTOCOL);
        click(page, R.id.iv_back);
        assertTrue(page.isFinishing());

        click(login, R.id.login_back_iv);

        click(main, R.id.main_menu_user);
        signIn("13810000030");
        // Clears the activity starts Robolectric has recorded so far, so the starts made during
        // sign-in are not taken for the settings screen opened next.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(main, R.id.main_menu_user);
        settle();
        click(main, R.id.item_setting_setting_layout);
        SettingActivity setting = SignInTest.open(SettingActivity.class);
        click(setting, R.id.tv_help_center);
        assertPage(next(WebViewActivity.class), "帮助中心", H5UrlConstant.HELP_PAGE);
        click(setting, R.id.tv_about_us);
        assertPage(next(WebViewActivity.class), "关于我们", H5UrlConstant.ABOUT_US);
    }

    /** The page shows the title, loads the url, which is the server's page. */
    private static void assertPage(Activity page, String title, String url) throws Exception {
        assertEquals(title, text(page, R.id.tv_title));
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // The X5 WebView wraps a system WebView, and getView returns it so that Robolectric's
        // shadow can report the URL last passed to loadUrl.
        assertEquals(url, Shadows.shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        assertTrue(url.startsWith(Http.baseUrl));
        // This opens a real connection, so the server behind Http.baseUrl must be running. Any
        // status other than 200 fails the test before the body is read.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // With the \A delimiter, next() returns the whole stream as one token, so the check
            // finds <html> anywhere in the page.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<html>"));
        }
    }
}
