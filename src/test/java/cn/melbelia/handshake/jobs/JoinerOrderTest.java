/*
 * Follows the joiner's screens of a requirement order through withdrawing, checking in, and the
 * two ways of cancelling. The publisher acts only through API calls with its own session, while
 * the joiner drives the screens and calls the API with Http.sessionId. Each test must call
 * joined() first, because it sets ownerSession and orderId, which later steps and assertions read.
 */
package cn.melbelia.handshake.jobs;

import com.andview.refreshview.XRefreshView;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.ui.n_join_detail.NJoinReqCancelFragment;
import cn.melbelia.handshake.ui.n_join_detail.NJoinReqFinishFragment;
import cn.melbelia.handshake.ui.n_join_detail.NJoinReqRootActivity;
import cn.melbelia.handshake.ui.n_join_detail.NJoinReqWaitPassFragment;
import cn.melbelia.handshake.ui.n_join_detail.NJoinReqWaitServerFragment;

import com.library.http.Http;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The joiner's side of a requirement order after applying. */
public class JoinerOrderTest extends TwoUserTest {

    /**
     * Set by joined() and read by the API checks later in the same test: the publisher's session
     * and the published order's id.
     */
    private String ownerSession;
    private int orderId;

    /** The publisher posts a requirement and the joiner, signed in on the screens, applies; chosen, the publisher prepays him. */
    private MainActivity joined(String owner, String joiner, String title, boolean chosen) {
        ownerSession = apiSignIn(owner);
        orderId = publishRequirement(ownerSession, title, 40f);
        // The joiner signs in on the screens before applying, so the apply call goes out with the
        // joiner's Http.sessionId rather than the publisher's.
        MainActivity main = launchSignedIn(joiner);
        apply(Http.sessionId, orderId, 40f);
        // Only when chosen does the publisher get a pay password and a balance of 100, enough for
        // the 40 reward, and then pick and prepay the joiner; otherwise the order stays waiting
        // for approval.
        if (chosen) {
            setPayPassword(ownerSession);
            recharge(ownerSession, owner, 100);
            chooseAndPrepay(ownerSession, orderId);
        }
        return main;
    }

    private NJoinReqRootActivity openJoined(MainActivity main) {
        return openOrder(main, R.id.n_user_center_requirement_tv, false, NJoinReqRootActivity.class);
    }

    @Test
    public void joinerWithdrawsApplication() {
        MainActivity main = joined("13850002402", "13850002401", "周末羽毛球24", false);
        NJoinReqRootActivity root = openJoined(main);
        awaitFragment(root, NJoinReqWaitPassFragment.class);
        assertEquals("周末羽毛球24", text(root, R.id.n_activity_detail_order_title_tv));
        pickMenu(root, "取消订单");
        clickInDialog("确定");
        awaitFragment(root, NJoinReqFinishFragment.class);
        assertEquals("取消订单成功。", toast());
        // After the withdrawal, the publisher's own view of the waiting order must list no
        // applicants.
        assertEquals(0, ok(Http.http.createApi(NOrderDetailsApi.class).getMyPushOrderDetailWaitJoin(1, ownerSession, orderId))
                .getApplyPeopleList().size());
    }

    @Test
    public void joinerChecksInThenAgreesToPublishersCancel() {
        MainActivity main = joined("13850002412", "13850002411", "陪同看展24", true);
        // Read after the prepay, so the 40 is already taken; the last assertion expects exactly
        // that 40 back, to within 0.001.
        double ownerPaid = Double.parseDouble(balance(ownerSession));
        NJoinReqRootActivity root = openJoined(main);
        awaitFragment(root, NJoinReqWaitServerFragment.class);
        assertEquals("我到了", text(root, R.id.n_activity_detail_bottom_confirm_tv));
        assertOnScreen(root.findViewById(R.id.n_activity_detail_bottom_confirm_tv));
        click(root, R.id.n_activity_detail_bottom_confirm_tv);
        clickInDialog("确定");
        awaitText(root, R.id.n_activity_detail_bottom_confirm_tv, "签到成功");

        // The publisher cancels through the API, and the joiner's screen only sees it after a
        // pull-to-refresh, which is why startRefresh comes before waiting for the 点击查看 link.
        ok(Http.http.createApi(NOrderDetailsApi.class).cancelMyPushOrderWaitServer(1, ownerSession, orderId));
        ((XRefreshView) root.findViewById(R.id.xRefreshView)).startRefresh();
        awaitText(root, R.id.n_activity_detail_agree_cancel_tv, "点击查看");
        click(root, R.id.n_activity_detail_agree_cancel_tv);
        clickInDialog("同意");
        awaitFragment(root, NJoinReqCancelFragment.class);
        assertEquals(ownerPaid + 40, Double.parseDouble(balance(ownerSession)), 0.001);
    }

    @Test
    public void joinerAsksToCancelThenForcesIt() {
        MainActivity main = joined("13850002502", "13850002501", "搬家帮手25", true);
        // The balance is taken after the prepay here as well, so that forcing the cancel can be
        // checked as a refund of exactly 40.
        double ownerPaid = Double.parseDouble(balance(ownerSession));
        NJoinReqRootActivity root = openJoined(main);
        awaitFragment(root, NJoinReqWaitServerFragment.class);
        pickMenu(root, "取消订单");
        clickInDialog("继续申请取消");
        awaitFragment(root, NJoinReqCancelFragment.class);
        assertEquals("取消申请发送成功，请等待对方确认", toast());
        // asking twice is refused while the first request waits
        assertEquals("已申请取消，请等待对方处理", refused(Http.http.createApi(NOrderDetailsApi.class)
                .cancelOrderWaitServer(1, Http.sessionId, root.getIntent().getExtras().getInt("orderid"))));
        // While the request is pending, the bottom chat button reads 强制取消; confirming it is
        // expected to refund the full 40 to the publisher.
        assertEquals("强制取消", text(root, R.id.n_activity_detail_bottom_chat_tv));
        click(root, R.id.n_activity_detail_bottom_chat_tv);
        clickInDialog("确定");
        settle();
        assertEquals(ownerPaid + 40, Double.parseDouble(balance(ownerSession)), 0.001);
    }
}
