package cn.melbelia.handshake.jobs;

import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_widget.webview.WebViewDinnerHomeActivity;
import cn.melbelia.handshake.ui.n_friend.NSystemMessageActivity;
import cn.melbelia.handshake.ui.n_user.NWalletDetailActivity;
import cn.melbelia.handshake.util.H5UrlConstant;
import cn.melbelia.stub.server.ServerNotices;

import com.library.http.Http;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The notices about money: what the wallet's system messages open. */
public class SystemMessageTest extends TwoUserTest {

    /** A booking of my skill is confirmed done; the wallet notice of its income opens my wallet's history. */
    @Test
    public void walletNoticeOpensWalletHistory() {
        String seller = "13892001101";
        String buyer = "13892001102";
        String sellerSession = apiSignIn(seller);
        int serverId = publishSkill(sellerSession, seller, "钢琴陪练59", 80f);
        String buyerSession = apiSignIn(buyer);
        int orderId = bookByApi(buyerSession, buyer, serverId, 80f);
        ok(Http.http.createApi(NOrderDetailsApi.class).agreeApplyServerDetail(1, sellerSession, orderId, LNG, LAT, "", "", "", "", 1));
        ok(Http.http.createApi(NOrderDetailsApi.class).confirmCompleteServerDetail(1, buyerSession, orderId));

        NSystemMessageActivity sys = openNotices(launchSignedIn(seller), "“钢琴陪练59”已确认完成，收入80元已到账");
        FriendsTest.clickText(sys, "技能收入：钢琴陪练59，80元已到账");
        NWalletDetailActivity wallet = next(NWalletDetailActivity.class);
        settle();
        View row = (View) FriendsTest.waitFor(wallet, "技能收入：钢琴陪练59").getParent();
        assertEquals("+80", ((TextView) row.findViewById(R.id.tv_pay_number)).getText().toString());
        assertEquals("80", balance(Http.sessionId));
    }

    /** A reminder of a collected dinner opens that dinner's page by its theme and list ids. */
    @Test
    public void dinnerReminderOpensItsPage() {
        String phone = "13892001103";
        MainActivity main = launchSignedIn(phone);
        ServerNotices.dinnerReminder(server, phone, 7, 21, "您收藏的饭局明天开席");
        FriendsTest.clickText(openNotices(main, "您收藏的饭局明天开席"), "您收藏的饭局明天开席");
        WebViewDinnerHomeActivity page = next(WebViewDinnerHomeActivity.class);
        assertEquals(H5UrlConstant.DINNER_DETAIL + Http.sessionId + "&themeId=7&listId=21", page.getIntent().getStringExtra("url"));
    }

    /** Message tab → the system-message row, which shows the latest notice → the system messages. */
    private static NSystemMessageActivity openNotices(MainActivity main, String latest) {
        click(main, R.id.main_menu_message);
        settle();
        FriendsTest.clickText(main, latest);
        NSystemMessageActivity sys = next(NSystemMessageActivity.class);
        settle();
        return sys;
    }
}
