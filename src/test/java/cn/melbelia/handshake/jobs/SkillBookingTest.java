/*
 * Tests booking, paying for and settling a skill order, from the buyer's NJoinSkill screens and
 * the seller's NPushSkill screens. Each test publishes a skill through inherited API helpers, then
 * books it either on the screens (openBooking followed by confirmBooking) or with bookByApi. The
 * order's later steps are taken partly on the screens and partly through NOrderDetailsApi, and
 * awaitFragment checks that the root screen shows the matching state. Money checks read a balance
 * before and after a step and compare within 0.001. The order of calls matters: openBooking signs
 * the buyer in and funds him before searching, and confirmBooking works on the booking screen that
 * openBooking returns.
 */
package cn.melbelia.handshake.jobs;

import android.support.v7.widget.SearchView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.ui.n_home.NSearchOrderActivity;
import cn.melbelia.handshake.ui.n_join_detail.NJoinSkillCancelFragment;
import cn.melbelia.handshake.ui.n_join_detail.NJoinSkillRootActivity;
import cn.melbelia.handshake.ui.n_join_detail.NJoinSkillWaitConfirmFragment;
import cn.melbelia.handshake.ui.n_join_detail.NJoinSkillWaitEvaluateFragment;
import cn.melbelia.handshake.ui.n_join_detail.NJoinSkillWaitPassFragment;
import cn.melbelia.handshake.ui.n_join_detail.NJoinSkillWaitServerFragment;
import cn.melbelia.handshake.ui.n_order.NSkillApplyPayActivity1_1_7;
import cn.melbelia.handshake.ui.n_order.NSkillApplySuccessActivity;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;
import cn.melbelia.handshake.ui.n_push_detail.NPushSkillCancelFragment;
import cn.melbelia.handshake.ui.n_push_detail.NPushSkillRootActivity;
import cn.melbelia.handshake.ui.n_push_detail.NPushSkillWaitConfirmFragment;
import cn.melbelia.handshake.ui.n_push_detail.NPushSkillWaitEvaluateFragment;
import cn.melbelia.handshake.ui.n_push_detail.NPushSkillWaitPassFragment;
import cn.melbelia.handshake.ui.n_push_detail.NPushSkillWaitServerFragment;

import com.andview.refreshview.XRefreshView;
import com.library.http.Http;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Book and pay for a skill, then the buyer's and the seller's order screens. */
public class SkillBookingTest extends TwoUserTest {

    /** The seller publishes; the buyer, signed in on the screens with money and a pay password, opens the skill's booking screen. */
    private NSkillApplyPayActivity1_1_7 openBooking(String seller, String buyer, String title, float price, int money) {
        // The seller is signed in through the API only, so after launchSignedIn Http.sessionId is
        // the buyer's.
        String sellerSession = apiSignIn(seller);
        publishSkill(sellerSession, seller, title, price);
        MainActivity main = launchSignedIn(buyer);
        // A money of 0 skips the top-up, which the low-balance test relies on.
        if (money > 0) {
            recharge(Http.sessionId, buyer, money);
        }
        // Set on every booking, since paying from the balance asks for PAY_PASSWORD.
        setPayPassword(Http.sessionId);
        click(main, R.id.main_menu_home);
        click(main, R.id.order_header_search_iv);
        NSearchOrderActivity search = next(NSearchOrderActivity.class);
        ((SearchView) search.findViewById(R.id.fragment_header_title)).setQuery(title, true);
        clickFirstRow(search, R.id.n_activity_task_viewpager);
        NSkillDetailActivity detail = next(NSkillDetailActivity.class);
        settle();
        click(detail, R.id.n_activity_detail_skill_apply_btn);
        NSkillApplyPayActivity1_1_7 pay = next(NSkillApplyPayActivity1_1_7.class);
        settle();
        return pay;
    }

    /** Picks the offered service time, accepts the agreement and opens the payment choice. */
    private PopupWindow confirmBooking(NSkillApplyPayActivity1_1_7 pay) {
        // The service time has to be picked and confirmed with "确定" before the agreement box is
        // checked and the apply button pressed.
        click(pay, R.id.n_activity_skill_apply_servertime_iv);
        clickInDialog("确定");
        ((CheckBox) pay.findViewById(R.id.heckBox)).setChecked(true);
        click(pay, R.id.n_activity_detail_skill_apply_btn);
        // The payment choice is a PopupWindow, taken as the latest one the application showed.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void bookAndPayFromBalance() {
        String buyer = "13850002601";
        NSkillApplyPayActivity1_1_7 pay = openBooking("13850002602", buyer, "陪练羽毛球26", 50f, 200);
        // The price of 50f is shown with two decimals, followed by " 元".
        assertEquals("50.00 元", text(pay, R.id.n_activity_detail_skill_money_btn));
        // Read after openBooking's top-up, so the later check isolates the 50 paid for this order.
        double before = Double.parseDouble(balance(Http.sessionId));
        click(pay, R.id.read);
        // The agreement opens in its own popup; closing it must bring the booking button back on
        // screen.
        PopupWindow agreement = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertOnScreen(agreement.getContentView().findViewById(R.id.m_popu_user_agree_webview));
        agreement.getContentView().findViewById(R.id.m_popu_user_agree_close).performClick();
        assertOnScreen(pay.findViewById(R.id.n_activity_detail_skill_apply_btn));
        PopupWindow choice = confirmBooking(pay);
        // With a top-up of 200 the balance is preselected; with no top-up, WeChat is preselected
        // instead.
        assertTrue(((CheckBox) choice.getContentView().findViewById(R.id.n_activity_pay_yue_cb)).isChecked());
        choice.getContentView().findViewById(R.id.m_skill_popupwindow_pay).performClick();
        settle();
        typePayPassword(PAY_PASSWORD);
        settle();
        idle(1000);
        NSkillApplySuccessActivity success = next(NSkillApplySuccessActivity.class);
        // The balance drops by exactly the price: if before is 200, after is 150.
        assertEquals(before - 50, Double.parseDouble(balance(Http.sessionId)), 0.001);
        click(success, R.id.n_activity_skill_apply_success_order_tv);
        settle();
        NJoinSkillRootActivity root = next(NJoinSkillRootActivity.class);
        // A new booking waits for the seller's acceptance, so the buyer's root screen opens on
        // WaitPass.
        awaitFragment(root, NJoinSkillWaitPassFragment.class);
        awaitText(root, R.id.n_activity_detail_order_title_tv, "陪练羽毛球26");
    }

    @Test
    public void buyerChecksInAndConfirmsCompletion() {
        String seller = "13850002702";
        String buyer = "13850002701";
        String sellerSession = apiSignIn(seller);
        int serverId = publishSkill(sellerSession, seller, "上门修电脑27", 50f);
        MainActivity main = launchSignedIn(buyer);
        int orderId = bookByApi(Http.sessionId, buyer, serverId, 50f);
        // The seller accepts through the API, which moves the order to the wait-server state the
        // buyer's screen then shows.
        ok(Http.http.createApi(NOrderDetailsApi.class).agreeApplyServerDetail(1, sellerSession, orderId, LNG, LAT, "", "", "", "", 1));
        // Taken before the buyer confirms, so the +50 check shows the payout that confirmation
        // releases.
        double sellerBefore = Double.parseDouble(balance(sellerSession));

        // false opens the order from the buyer's side; the seller tests pass true and the
        // NPushSkill root.
        NJoinSkillRootActivity root = openSkillOrder(main, false, NJoinSkillRootActivity.class);
        awaitFragment(root, NJoinSkillWaitServerFragment.class);
        assertEquals("上门修电脑27", text(root, R.id.n_activity_detail_order_title_tv));
        assertEquals("我到了", text(root, R.id.n_activity_detail_sign_tv));
        click(root, R.id.n_activity_detail_sign_tv);
        clickInDialog("确定");
        // After check-in the label changes from "我到了" to "签到成功".
        awaitText(root, R.id.n_activity_detail_sign_tv, "签到成功");
        click(root, R.id.n_activity_detail_finish_tv);
        clickInDialog("确认");
        awaitFragment(root, NJoinSkillWaitEvaluateFragment.class);
        // After the buyer confirms, the seller's view of the order reports status 4.
        assertEquals(4, (int) ok(Http.http.createApi(NOrderDetailsApi.class).getServerOrderStatus(1, sellerSession, orderId)));
        assertEquals(sellerBefore + 50, Double.parseDouble(balance(sellerSession)), 0.001);
    }

    /** Both have signed in: the buyer's finish dialog shows the arrival as made. */
    @Test
    public void buyerFinishesAfterBothSignedIn() {
        String seller = "13850002722";
        String buyer = "13850002721";
        String sellerSession = apiSignIn(seller);
        int serverId = publishSkill(sellerSession, seller, "上门插花27", 60f);
        MainActivity main = launchSignedIn(buyer);
        int orderId = bookByApi(Http.sessionId, buyer, serverId, 60f);
        NOrderDetailsApi api = Http.http.createApi(NOrderDetailsApi.class);
        ok(api.agreeApplyServerDetail(1, sellerSession, orderId, LNG, LAT, "", "", "", "", 1));
        // Both sides check in through the API, seller first, so the screen opens straight on
        // WaitConfirm.
        ok(api.signInServerDetail(1, sellerSession, orderId, LNG, LAT, "", "", "", ""));
        ok(api.signInServerDetail(1, Http.sessionId, orderId, LNG, LAT, "", "", "", ""));

        NJoinSkillRootActivity root = openSkillOrder(main, false, NJoinSkillRootActivity.class);
        awaitFragment(root, NJoinSkillWaitConfirmFragment.class);
        awaitText(root, R.id.n_activity_detail_sign_tv, "签到成功");
        click(root, R.id.n_activity_detail_finish_tv);
        // The finish dialog marks the arrival as made, because both check-ins are already
        // recorded.
        assertEquals("已到场", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.is_ot)).getText().toString());
    }

    @Test
    public void buyerWithdrawsBookingAndGetsRefund() {
        String seller = "13850002712";
        String buyer = "13850002711";
        String sellerSession = apiSignIn(seller);
        int serverId = publishSkill(sellerSession, seller, "代遛狗27", 30f);
        MainActivity main = launchSignedIn(buyer);
        int orderId = bookByApi(Http.sessionId, buyer, serverId, 30f);
        // Read after booking, so the refund check adds the 30 back to what remained.
        double paid = Double.parseDouble(balance(Http.sessionId));

        NJoinSkillRootActivity root = openSkillOrder(main, false, NJoinSkillRootActivity.class);
        awaitFragment(root, NJoinSkillWaitPassFragment.class);
        assertOnScreen(root.findViewById(R.id.n_activity_detail_cancel_btn));
        click(root, R.id.n_activity_detail_cancel_btn);
        // "继续" confirms the withdrawal in the dialog the cancel button opens.
        clickInDialog("继续");
        awaitFragment(root, NJoinSkillCancelFragment.class);
        // a cancelled order hides the phone key, and its word with it
        assertFalse(showsWord(root.findViewById(R.id.n_activity_detail_user_connect_iv), "电话"));
        assertEquals(paid + 30, Double.parseDouble(balance(Http.sessionId)), 0.001);
        // the seller can no longer accept it: the server refuses
        assertEquals("订单状态已改变，请刷新", refused(Http.http.createApi(NOrderDetailsApi.class)
                .agreeApplyServerDetail(1, sellerSession, orderId, LNG, LAT, "", "", "", "", 1)));
    }

    @Test
    public void sellerAcceptsChecksInAndIsPaid() {
        String seller = "13850002801";
        String buyer = "13850002802";
        String sellerSession = apiSignIn(seller);
        int serverId = publishSkill(sellerSession, seller, "摄影跟拍28", 80f);
        // The buyer is signed in only through the API, so the screens opened below are the
        // seller's.
        String buyerSession = apiSignIn(buyer);
        int orderId = bookByApi(buyerSession, buyer, serverId, 80f);
        MainActivity main = launchSignedIn(seller);

        NPushSkillRootActivity root = openSkillOrder(main, true, NPushSkillRootActivity.class);
        awaitFragment(root, NPushSkillWaitPassFragment.class);
        click(root, R.id.n_activity_detail_confirm_btn);
        awaitFragment(root, NPushSkillWaitServerFragment.class);
        click(root, R.id.n_activity_detail_sign_tv);
        clickInDialog("确定");
        awaitFragment(root, NPushSkillWaitConfirmFragment.class);
        // After the seller checks in on screen, the buyer's view reports status 3.
        assertEquals(3, (int) ok(Http.http.createApi(NOrderDetailsApi.class).getServerOrderStatus(1, buyerSession, orderId)));
        double before = Double.parseDouble(balance(Http.sessionId));
        // The buyer confirms through the API while the seller's screen is open; that screen
        // changes only after the refresh below.
        ok(Http.http.createApi(NOrderDetailsApi.class).confirmCompleteServerDetail(1, buyerSession, orderId));
        ((XRefreshView) root.findViewById(R.id.xRefreshView)).startRefresh();
        awaitFragment(root, NPushSkillWaitEvaluateFragment.class);
        // The state line shows the amount settled, here 80.
        assertEquals("已结算80元", text(root, R.id.n_activity_detail_order_state_tv));
        assertEquals(before + 80, Double.parseDouble(balance(Http.sessionId)), 0.001);
    }

    @Test
    public void wrongPasswordLowBalanceAndUnpaidWechatBookNothing() {
        String buyer = "13850002621";
        NSkillApplyPayActivity1_1_7 pay = openBooking("13850002622", buyer, "家教辅导26", 50f, 200);
        double before = Double.parseDouble(balance(Http.sessionId));
        PopupWindow choice = confirmBooking(pay);
        choice.getContentView().findViewById(R.id.m_skill_popupwindow_pay).performClick();
        settle();
        typePayPassword("000000");
        settle();
        // The server refuses the password and nothing is taken: the balance is unchanged.
        assertEquals("支付密码错误", toast());
        assertEquals(before, Double.parseDouble(balance(Http.sessionId)), 0.001);

        // WeChat: the billing stand-in answers unpaid, the booking stays unpaid
        ShadowDialog.getLatestDialog().dismiss();
        // Switches the choice to WeChat and pays again; that payment answers unpaid.
        choice.getContentView().findViewById(R.id.n_activity_pay_weixi_rv).performClick();
        choice.getContentView().findViewById(R.id.m_skill_popupwindow_pay).performClick();
        settle();
        assertEquals("支付失败！", toast());
        // No success screen is started, and the buyer's order list stays empty.
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ok(Http.http.createApi(NOrderApi.class).getMyAllServer(1, Http.sessionId, 1, 20, 2, 0))
                .getServerOrderDetails().isEmpty());
    }

    @Test
    public void balanceBelowThePriceCannotBeChosen() {
        NSkillApplyPayActivity1_1_7 pay = openBooking("13850002632", "13850002631", "健身私教26", 50f, 0);
        PopupWindow choice = confirmBooking(pay);
        CheckBox balance = (CheckBox) choice.getContentView().findViewById(R.id.n_activity_pay_yue_cb);
        // With no top-up the balance can't cover 50, so WeChat is preselected.
        assertTrue(((CheckBox) choice.getContentView().findViewById(R.id.n_activity_pay_weixi_rv)).isChecked());
        // Choosing the balance anyway toasts and leaves its box unchecked.
        balance.performClick();
        assertEquals("可用余额不足，请选择其他支付方式", toast());
        assertTrue(!balance.isChecked());
    }

    @Test
    public void sellerRefusesOneCancelRequestAndAgreesToAnother() {
        String seller = "13890902801";
        String sellerSession = apiSignIn(seller);
        int serverId = publishSkill(sellerSession, seller, "陪练跑步28", 40f);
        NOrderDetailsApi api = Http.http.createApi(NOrderDetailsApi.class);
        String first = apiSignIn("13890902802");
        int refusedId = bookByApi(first, "13890902802", serverId, 40f);
        ok(api.agreeApplyServerDetail(1, sellerSession, refusedId, LNG, LAT, "", "", "", "", 1));
        // The first buyer asks to cancel after acceptance, so the seller's WaitServer screen
        // offers "点击查看".
        ok(api.cancelServerDetail(1, first, refusedId));
        MainActivity main = launchSignedIn(seller);

        NPushSkillRootActivity root = openSkillOrder(main, true, NPushSkillRootActivity.class);
        awaitFragment(root, NPushSkillWaitServerFragment.class);
        awaitText(root, R.id.n_activity_detail_user_cancel_confirm_tv, "点击查看");
        click(root, R.id.n_activity_detail_user_cancel_confirm_tv);
        clickInDialog("拒绝");
        // Refusing disables the label, keeps the order at status 2 and leaves the buyer charged
        // 40.
        awaitText(root, R.id.n_activity_detail_user_cancel_confirm_tv, "已拒绝");
        assertTrue(!root.findViewById(R.id.n_activity_detail_user_cancel_confirm_tv).isEnabled());
        assertEquals(2, (int) ok(api.getServerOrderStatus(1, Http.sessionId, refusedId)));
        assertEquals("已支付40元", ok(api.getServerDetail(1, first, refusedId)).getCostStr());
        // Finished so that the next openSkillOrder opens a fresh root for the second order.
        root.finish();

        String second = apiSignIn("13890902803");
        int agreedId = bookByApi(second, "13890902803", serverId, 40f);
        // Read after the second booking, so the check after agreeing expects exactly 40 back.
        double paid = Double.parseDouble(balance(second));
        ok(api.agreeApplyServerDetail(1, sellerSession, agreedId, LNG, LAT, "", "", "", "", 1));
        ok(api.cancelServerDetail(1, second, agreedId));
        root = openSkillOrder(main, true, NPushSkillRootActivity.class);
        awaitFragment(root, NPushSkillWaitServerFragment.class);
        click(root, R.id.n_activity_detail_user_cancel_confirm_tv);
        clickInDialog("同意");
        // Agreeing moves the seller's screen to the cancel fragment, sets status 6 and refunds the
        // 40.
        awaitFragment(root, NPushSkillCancelFragment.class);
        assertEquals("操作成功", toast());
        assertEquals(6, (int) ok(api.getServerOrderStatus(1, second, agreedId)));
        assertEquals(paid + 40, Double.parseDouble(balance(second)), 0.001);
    }
}
