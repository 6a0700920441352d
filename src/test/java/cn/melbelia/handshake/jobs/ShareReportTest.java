/*
 * Checks sharing and reporting another user's page, driven through the screens. An author
 * publishes a circle post through the server's API, and a second user, signed in on the app, opens
 * the post from the circle list and then the author's page. From that page openShare opens the
 * share dialog once per platform, and the Weibo share's log line is compared with the share info
 * the server returns. The same dialog leads to the report dialog, whose single button refuses an
 * empty choice and a fourth reason before a three-reason report goes through.
 */
package cn.melbelia.handshake.jobs;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.n_api.NCircleApi;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NShareInfoDto;
import cn.melbelia.handshake.ui.n_circle.NCircleDetailTwoActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.library.http.Http;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sharing another user's page to the platforms, and reporting him with one to three reasons. */
public class ShareReportTest extends AppTest {

    @Test
    public void shareAndReportAUser() throws Exception {
        String author = "13810000061";
        // The author is signed in only on the server side, so the app's own session, made next,
        // belongs to a different user who sees the author's post.
        String session = signInByServer(author);
        Http.http.createApi(NCircleApi.class).pushCircle(session, 1, 1, 2, "周末爬山", "一起去白云山", 0, "",
                Http.baseUrl + "static/banner1.png", "", 113.3, 23.1, "750", "400").execute();

        // the user lets the app locate him, as the home screen asks
        System.setProperty("standin.location", "23.1291,113.2644");
        // Granted before launchSignedIn so the permission prompts are already answered when the
        // home screen starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A different phone from the author, so Http.sessionId from here on is the viewer's, not
        // the author's.
        MainActivity main = launchSignedIn("13810000062");
        click(main, R.id.main_menu_circle);
        settle();
        click(main, R.id.n_fragment_newst_ll);
        settle();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.n_fragment_hot_list);
        // Without a measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();
        idle(10);
        // open skips started intents without a component, such as permission requests, before
        // taking the detail screen.
        NCircleDetailTwoActivity detail = SignInTest.open(NCircleDetailTwoActivity.class);
        settle();
        click(detail, R.id.n_activity_circle_title_iv);
        NUserPageActivity page = SignInTest.open(NUserPageActivity.class);
        settle();

        // share to each platform the dialog offers
        int[] platforms = {R.id.ll_wechat, R.id.ll_frinend, R.id.ll_qq, R.id.ll_qzone, R.id.ll_weibo};
        for (int platform : platforms) {
            // The dialog is reopened on each pass because a finished share closes it, as the
            // assert below checks.
            Dialog share = openShare(page);
            share.findViewById(platform).performClick();
            settle();
            assertFalse(share.isShowing());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
        // Weibo, shared last, takes the page's image URL as it is and the introduction with the link as its text
        NShareInfoDto info = Http.http.createApi(NUserApi.class)
                .getShareInfo(Http.sessionId, 4, page.getIntent().getIntExtra("uId", 0)).execute().body().data;
        // The last ShareSDK entry comes from Weibo, the loop's final platform.
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareSDK");
        assertEquals("SinaWeibo shared: type 0, " + info.getTitle() + ", " + info.getContent() + " " + info.getLink()
                + ", null, " + info.getImageUrl(), shared.get(shared.size() - 1).msg);

        // report: none chosen is refused, a fourth reason is refused, three are sent with a note
        Dialog share = openShare(page);
        assertTrue(share.findViewById(R.id.tv_report).isShown());
        share.findViewById(R.id.tv_report).performClick();
        idle(10);
        // The report dialog is the latest one shown after tapping tv_report.
        Dialog report = ShadowDialog.getLatestDialog();
        // btn_cancel is the submit button: with nothing checked it only toasts, and the dialog
        // stays open.
        report.findViewById(R.id.btn_cancel).performClick();
        assertEquals("你还没有选择", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isShowing());
        int[] reasons = {R.id.topic_item_spam, R.id.topic_item_zapian, R.id.topic_item_other, R.id.topic_item_gamble};
        for (int reason : reasons) {
            ((CheckBox) report.findViewById(reason)).performClick();
        }
        // The fourth click is refused, so the limit toast is the latest and three reasons stay
        // checked.
        assertEquals("最多只能选择三个哦", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) report.findViewById(R.id.topic_item_gamble)).isChecked());
        ((android.widget.EditText) report.findViewById(R.id.report_eidt)).setText("发广告");
        report.findViewById(R.id.btn_cancel).performClick();
        settle();
        assertFalse(report.isShowing());
        assertEquals("举报成功，感谢您的举报", ShadowToast.getTextOfLatestToast());
        // The server's acknowledgement arrives as the viewer's first system message.
        assertEquals("您的举报已收到，我们会尽快处理",
                Http.http.createApi(NFriendApi.class).getFirstSystemMsg(Http.sessionId, 1).execute().body().data.getMessage());
    }

    /**
     * settle runs before getLatestDialog so the dialog opened by the tap already exists.
     */
    private static Dialog openShare(NUserPageActivity page) {
        click(page, R.id.n_userpager_jubao_iv);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Signs a user in through the server's endpoints, as another device would; returns the session. */
    private String signInByServer(String phone) throws Exception {
        // The SMS request must come first: server.lastCode reads the code it produced for this
        // phone.
        Api.AUTH_API.msg(phone, 11).execute();
        return Http.http.createApi(NUserApi.class).userLoginOrRegister(phone, Http.user_la, 1, server.lastCode(phone))
                .execute().body().data.getLoginUser().getSessionId();
    }
}
