/*
 * Robolectric tests that drive the app's own screens as the publisher of a requirement order,
 * while the rest of the setup is done directly through the server's Retrofit endpoints. Each test
 * signs the app in as one phone with launchAs, then creates orders, applicants, payments and
 * cancel requests through helpers such as publish, apply, apiSession and prepay. It then walks
 * User tab → 需求订单 → 我发起的 → row into NPushReqRootActivity and checks texts, toasts and dialogs,
 * plus the order status and wallet balances read back from the server. Http.sessionId is the app's
 * signed-in session and is shared by the screens and the helpers that act as the publisher.
 */
package cn.melbelia.handshake.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.api.UserApi;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_api.NPayApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NPushDetailWaitJoin;
import cn.melbelia.handshake.n_widget.payview.PasswordPopupDialog;
import cn.melbelia.handshake.ui.n_friend.NChatActivity;
import cn.melbelia.handshake.ui.n_order.NOrderPayActivity;
import cn.melbelia.handshake.ui.n_order.NRequirementPushActivity;
import cn.melbelia.handshake.ui.n_push_detail.NPushReqRootActivity;
import cn.melbelia.handshake.ui.n_task.NMyPushTaskFragment;
import cn.melbelia.handshake.ui.n_task.NSubTaskFragment;
import cn.melbelia.handshake.ui.n_task.NTaskActivity;
import cn.melbelia.handshake.util.MD5Utils;

import com.andview.refreshview.XRefreshView;
import com.library.http.Http;
import com.library.http.JsonResult;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The publisher's side of a requirement order, from the order list to its end. */
public class PublisherOrderTest extends AppTest {

    /**
     * Must be digits only: typePassword maps each character to a keypad key by its distance from
     * '0'. setPayPassword stores its MD5, so typing these six digits in the pay dialog matches,
     * while payBranches types 654321 to get the wrong-password path.
     */
    private static final String PAY_PASSWORD = "123456";

    // ---- data made through the server's endpoints ----

    /** Signs a second user in through the login endpoints, apart from the app's own session. */
    private String apiSession(final String phone) throws IOException {
        // Asks for the SMS code first, so that the stub server has a code for this phone when
        // lastCode is read; the reply is not checked.
        Api.AUTH_API.msg(phone, 11).execute();
        // The session returned here is separate from Http.sessionId, so calls made with it act as
        // the applicant while the app stays signed in as the publisher.
        JsonResult<cn.melbelia.handshake.n_dto.LoginOrRegisterDto> r = Http.http.createApi(NUserApi.class)
                .userLoginOrRegister(phone, Http.user_la, 1, server.lastCode(phone)).execute().body();
        return r.data.getLoginUser().getSessionId();
    }

    /**
     * Publishes at a fixed place (望京SOHO, 116.48/39.99) with no images, a deadline 86400000 ms (24
     * h) from now, people places and amount per place. It returns the new order's id, and the
     * failure message of the assertion is the server's own message.
     */
    private int publish(String session, String title, float amount, int people) throws IOException {
        JsonResult<Integer> r = Http.http.createApi(NOrderApi.class).pushOrder(session, 1, "qita", title,
                "望京SOHO", "北京市", "北京市", "朝阳区", 116.48, 39.99, 116.48, 39.99,
                "北京市朝阳区望京SOHO", "望京SOHO", "北京市", "北京市", "朝阳区", "一起打球", 0, null, null, null,
                0, 1, System.currentTimeMillis() + 86400000L, people, 1, amount, 0).execute().body();
        assertEquals(r.message, 200, r.status);
        return r.data;
    }

    /**
     * The applicant offers price from a point near the order (116.47/39.98). The applicant's phone
     * goes last in the call, and only status 200 is checked.
     */
    private void apply(String session, int orderId, String phone, float price) throws IOException {
        JsonResult<?> r = Http.http.createApi(NOrderApi.class).applyOrder(1, session, orderId, 116.47, 39.98, price,
                "望京", "北京市", "北京市", "朝阳区", "我来", 116.47, 39.98, "望京", "北京市", "北京市", "朝阳区", phone)
                .execute().body();
        assertEquals(r.message, 200, r.status);
    }

    /** The signed-in user sets a pay password and recharges 100 yuan (112 with the bonus), paid at the provider. */
    private void fundWallet(String phone) throws IOException {
        setPayPassword();
        recharge(phone);
    }

    private void setPayPassword() throws IOException {
        // Sends the MD5 of the password rather than the digits; the session is not passed here.
        JsonResult<?> r = Http.http.createApi(NUserApi.class).changePayPassword("1", MD5Utils.md5(PAY_PASSWORD)).execute().body();
        assertEquals(r.message, 200, r.status);
    }

    private void recharge(String phone) throws IOException {
        // The recharge reply is ignored; the payment is then marked paid at the stub provider,
        // found as the phone's last unpaid one. The tests expect 112 afterwards, as in
        // pickApplicantAndPayFromBalance where 112 − 30 leaves 82.
        Http.http.createApi(NUserApi.class).toRecharge(Http.sessionId, "1", "100", 2, "", 1).execute();
        server.paid(server.lastUnpaid(phone));
    }

    /** The publisher (signed in) prepays these applications by WeChat, confirmed at the provider. */
    private void prepay(String phone, int orderId, String itemIds) throws IOException {
        // itemIds is one application id or several joined by ";" (duringTheJob passes three).
        // Payment type 2 is the WeChat choice described above, and the submission is only
        // confirmed once the stub provider marks it paid.
        JsonResult<String> r = Http.http.createApi(NPayApi.class).submitOrder(Http.sessionId, orderId, itemIds, 2, 0)
                .execute().body();
        assertEquals(r.message, 200, r.status);
        server.paid(server.lastUnpaid(phone));
    }

    /** The id of the application of the user with this nickname, from the publisher's detail. */
    private int application(int orderId, String nickname) throws IOException {
        // Reads the publisher's waiting-for-applicants detail and matches on nickname. The tests
        // expect the server to name each user 握手用户 plus the last four digits of the phone, e.g.
        // 13840000132 → 握手用户0132.
        for (NPushDetailWaitJoin.ApplyPeopleListBean p : Http.http.createApi(NOrderDetailsApi.class)
                .getMyPushOrderDetailWaitJoin(1, Http.sessionId, orderId).execute().body().data.getApplyPeopleList()) {
            if (nickname.equals(p.getNickName())) {
                return p.getOrderItemId();
            }
        }
        // Reached only when no applicant in the list has this nickname.
        throw new AssertionError("no application of " + nickname);
    }

    private static String rowText(View row, int id) {
        // The id must name a TextView inside the row, or the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int status(int orderId) throws IOException {
        // The numbers the tests expect: 1 while waiting, 2 once prepaid, 3 after check-in, 4 when
        // finished, 5 cancelled, 6 while a cancel is pending.
        return Http.http.createApi(NOrderDetailsApi.class).getMyPushOrderStatus(1, Http.sessionId, orderId)
                .execute().body().data;
    }

    private String balance(String session) throws IOException {
        // The balance comes back as the server formats it, with no decimals in these tests, e.g.
        // "82".
        return Http.http.createApi(UserApi.class).getWallet(session).execute().body().data.getBalance();
    }

    // ---- screens ----

    /** Lets the last click's debounce (butterknife's, shared by every screen) clear before the next test. */
    @After
    public void drain() {
        // Runs after every test, whether it passed or failed.
        idle(100);
    }

    /** Starts the app with location and phone permissions granted, signed in as this user. */
    private MainActivity launchAs(String phone) {
        // Granted before the app starts, so MainActivity's first screen already holds these
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return launchSignedIn(phone);
    }

    /** User tab → 需求订单 → 我发起的 → the row with this title → the order's root screen. */
    private NPushReqRootActivity openPushed(MainActivity main, String title) {
        // Lays out the 我发起的 tab first, so that the top positions compared below are real.
        NTaskActivity task = pushedTab(main);
        assertTrue("the 我发起的 title heads the list", TwoUserTest.top(task.findViewById(R.id.n_activity_task_right_title))
                < TwoUserTest.top(task.findViewById(R.id.n_activity_task_vp)));
        View row = row(pushList(task), title);
        // The click records the started activity; next then takes it and settle lets its loads run
        // before the test reads it.
        row.performClick();
        NPushReqRootActivity root = next(NPushReqRootActivity.class);
        settle();
        return root;
    }

    /** As openPushed, but the order's screen is left unbuilt: the intent that the row started. */
    private Intent pushedIntent(MainActivity main, String title) {
        // Same path as openPushed, but the row's intent is only taken from the application shadow.
        // The lifecycle tests then build the activity themselves and step it one call at a time.
        row(pushList(pushedTab(main)), title).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** User tab → 需求订单 → 我发起的, laid out. */
    private static NTaskActivity pushedTab(MainActivity main) {
        // The steps must run in this order: each click opens the screen the next one is on, and
        // the layout at the end gives views sizes for row and TwoUserTest.top.
        click(main, R.id.main_menu_user);
        click(main, R.id.n_user_center_requirement_tv);
        NTaskActivity task = next(NTaskActivity.class);
        click(task, R.id.n_activity_task_right_title);
        settle();
        TwoUserTest.layout(task);
        return task;
    }

    /** The "全部" list of the 我发起的 tab. */
    private static View pushList(NTaskActivity task) {
        // The list sits two fragment levels down: NMyPushTaskFragment holds NSubTaskFragments, one
        // per state argument, and state 0 is the 全部 one. A sub-fragment without arguments would
        // throw here.
        for (Fragment f : task.getSupportFragmentManager().getFragments()) {
            if (f instanceof NMyPushTaskFragment) {
                for (Fragment sub : f.getChildFragmentManager().getFragments()) {
                    if (sub instanceof NSubTaskFragment && sub.getArguments().getInt("state") == 0) {
                        return sub.getView();
                    }
                }
            }
        }
        throw new AssertionError("no order list");
    }

    /** The list row (a direct child of a RecyclerView) showing this text. */
    static View row(View root, String text) {
        // Asks for a layout and idles, so the RecyclerView binds rows for data that has just
        // arrived before the search.
        root.getRootView().requestLayout();
        idle(50);
        View v = find(root, text);
        assertNotNull("no row showing " + text + " in " + dump(root), v);
        // Climbs from the matching text up to the view whose parent is a RecyclerView; the text
        // must sit inside such a row or the climb runs out of views.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Builds a one-line picture of the view tree for failure messages. A visible 100x40 TextView
     * showing 报名中 gives TextView[100x40]'报名中', and a hidden one gets "(hidden)" before its size.
     */
    static String dump(View v) {
        String s = v.getClass().getSimpleName() + (v.getVisibility() == View.VISIBLE ? "" : "(hidden)") + "[" + v.getWidth() + "x" + v.getHeight() + "]";
        if (v instanceof TextView) {
            s += "'" + ((TextView) v).getText() + "'";
        }
        // Adds the adapter's item count, which shows whether rows were missing from the data or
        // just not yet bound.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            s += "{items " + ((RecyclerView) v).getAdapter().getItemCount() + "}";
        }
        // Children follow in brackets, each one described the same way and separated by spaces.
        if (v instanceof ViewGroup) {
            s += "(";
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s += dump(((ViewGroup) v).getChildAt(i)) + " ";
            }
            s += ")";
        }
        return s;
    }

    static View find(View v, String text) {
        // Matches the whole text exactly. EditTexts are skipped so that typed input never counts
        // as a shown label.
        if (v instanceof TextView && !(v instanceof android.widget.EditText) && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // Depth first, children in order, so the first match in that order wins when several views
        // show the same text.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the right-hand button of the TipDialog just shown, once it is drawn. */
    static void confirmTip() {
        // The right-hand and left-hand buttons are found by tv_confirm and tv_cancel in the latest
        // dialog.
        tipButton(R.id.tv_confirm);
    }

    /** Clicks the left-hand button of the TipDialog just shown. */
    static void refuseTip() {
        tipButton(R.id.tv_cancel);
    }

    private static void tipButton(int id) {
        // The wait lets the dialog be shown before it is looked up, and the wait after the click
        // lets its handler run.
        idle(50);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        d.findViewById(id).performClick();
        idle(10);
    }

    /** Picks the item with this title from the popup menu just shown. */
    static void menuItem(String title) {
        // Takes the latest popup the application shadow recorded and looks for the first ListView
        // in its content.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup menu", w);
        ListView list = listIn(w.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares each adapter item's string form to the title, so the items' toString must
            // give the menu text.
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The click passes no view, only the position and its id.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle(10);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Depth-first search that returns the first ListView found, or null when the tree has none.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** Pulls the screen down to refresh it. */
    static void pull(Activity a) {
        ((XRefreshView) a.findViewById(R.id.xRefreshView)).startRefresh();
        // Starting the refresh alone only queues the reload; settle lets the new data arrive and
        // be shown.
        settle();
    }

    private static void typePassword(String password) {
        idle(50);
        Dialog d = ShadowDialog.getLatestDialog();
        // On failure the message names the dialog's class, the latest toast and the dialog's
        // views, to show what appeared instead of the keypad.
        assertTrue(d.getClass().getName() + " " + ShadowToast.getTextOfLatestToast() + " " + dump(d.getWindow().getDecorView()), d instanceof PasswordPopupDialog);
        int[] keys = {R.id.n_pwd_zero, R.id.n_pwd_one, R.id.n_pwd_two, R.id.n_pwd_three, R.id.n_pwd_four,
                R.id.n_pwd_five, R.id.n_pwd_six, R.id.n_pwd_seven, R.id.n_pwd_eight, R.id.n_pwd_nine};
        // Each digit picks its key by index: '5' − '0' = 5 → n_pwd_five.
        for (char c : password.toCharArray()) {
            d.findViewById(keys[c - '0']).performClick();
        }
        idle(10);
    }

    /**
     * Used with await: true once the latest toast has exactly this text. Only the latest toast is
     * read, so an earlier matching one that a later toast replaced does not count.
     */
    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** The applicant is reviewed, picked and prepaid from the balance. */
    @Test
    public void pickApplicantAndPayFromBalance() throws IOException {
        // Each test signs in its own phone numbers, so the stub server's records for one test do
        // not mix with another's.
        String a = "13840000101";
        String b = "13840000102";
        MainActivity main = launchAs(a);
        fundWallet(a);
        // One place at 30; the applicant is signed in separately through apiSession.
        int orderId = publish(Http.sessionId, "周末羽毛球", 30f, 1);
        apply(apiSession(b), orderId, b, 30f);

        NPushReqRootActivity root = openPushed(main, "周末羽毛球");
        assertEquals("报名中", text(root, R.id.n_activity_detail_tv1));
        // The count reads picked/places, so it goes from (0/1) to (1/1) when the checkbox is
        // ticked.
        assertEquals("(0/1)", text(root, R.id.n_activity_detail_join_num_tv));
        View applicant = row(root.findViewById(R.id.n_activity_detail_join_rv), "握手用户0102");
        applicant.findViewById(R.id.n_item_join_person_checkbox).performClick();
        assertEquals("(1/1)", text(root, R.id.n_activity_detail_join_num_tv));
        TwoUserTest.assertOnScreen(root.findViewById(R.id.n_activity_detail_bottom_comfirm));
        click(root, R.id.n_activity_detail_bottom_comfirm);
        confirmTip();

        NOrderPayActivity pay = next(NOrderPayActivity.class);
        settle();
        TwoUserTest.assertOnScreen(pay.findViewById(R.id.n_pay_btn));
        // The balance shown is the 112 from fundWallet; the button shows one place at 30.
        assertEquals("112.0", text(pay, R.id.activity_pay_available_money_tv));
        assertEquals("确定支付￥30.0", text(pay, R.id.n_pay_btn));
        click(pay, R.id.n_pay_btn);
        settle();
        // The password dialog must be the latest dialog, which typePassword asserts before typing.
        typePassword(PAY_PASSWORD);
        await(toast("支付成功"));
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(2, status(orderId));
        // 112 − 30 = 82, the publisher's balance after the prepayment.
        assertEquals("82", balance(Http.sessionId));

        // Hands the pay screen's OK result back to the order screen, as the shadow only records
        // the result and does not deliver it; the screen then reloads its prepaid state.
        shadowOf(root).receiveResult(shadowOf(root).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        settle();
        assertEquals("已预付：30.00元", text(root, R.id.n_activity_detail_order_state_tv));
    }

    /** Nobody picked is refused; the applicants' group chat; the waiting order cancelled. */
    @Test
    public void waitingOrderGroupChatAndCancel() throws IOException {
        String a = "13840000111";
        String b = "13840000112";
        MainActivity main = launchAs(a);
        // Two places, but only one applicant, and nobody is picked before the confirm click.
        int orderId = publish(Http.sessionId, "夜跑搭子", 10f, 2);
        apply(apiSession(b), orderId, b, 10f);
        NPushReqRootActivity root = openPushed(main, "夜跑搭子");

        click(root, R.id.n_activity_detail_bottom_comfirm);
        assertEquals("没有选择任何人，请确认您的选择", ShadowToast.getTextOfLatestToast());

        // Creating the group opens the chat with an hxid, hides the button and sets isCreateGroup
        // on the server's detail.
        click(root, R.id.n_activity_detail_bottom_create_group_tv);
        settle();
        NChatActivity chat = next(NChatActivity.class);
        assertNotNull(chat.getIntent().getStringExtra("hxid"));
        assertEquals(View.GONE, root.findViewById(R.id.n_activity_detail_bottom_create_group_tv).getVisibility());
        assertEquals(1, Http.http.createApi(NOrderDetailsApi.class).getMyPushOrderDetailWaitJoin(1, Http.sessionId, orderId)
                .execute().body().data.getIsCreateGroup());

        // The header's right icon opens the popup menu that holds 取消订单.
        click(root, R.id.fragment_header_right_iv);
        menuItem("取消订单");
        await(toast("取消成功"));
        assertTrue(root.isFinishing());
        assertEquals(5, status(orderId));
    }

    /**
     * Paying, its branches: too little balance for two places, an unpaid WeChat payment, no pay
     * password, a wrong pay password, then Alipay paid at the provider.
     */
    @Test
    public void payBranches() throws IOException {
        String a = "13840000121";
        String b = "13840000122";
        String c = "13840000123";
        MainActivity main = launchAs(a);
        // Balance only, with no pay password set, so the later balance payment stops at the
        // set-password tip.
        recharge(a);
        // Two places at 60: picking both costs 120, more than the 112 balance; picking one costs
        // 60, which fits.
        int orderId = publish(Http.sessionId, "陪练网球", 60f, 2);
        apply(apiSession(b), orderId, b, 60f);
        apply(apiSession(c), orderId, c, 60f);
        NPushReqRootActivity root = openPushed(main, "陪练网球");
        View rb = row(root.findViewById(R.id.n_activity_detail_join_rv), "握手用户0122");
        View rc = row(root.findViewById(R.id.n_activity_detail_join_rv), "握手用户0123");
        rb.findViewById(R.id.n_item_join_person_checkbox).performClick();
        rc.findViewById(R.id.n_item_join_person_checkbox).performClick();
        click(root, R.id.n_activity_detail_bottom_comfirm);
        confirmTip();
        NOrderPayActivity pay = next(NOrderPayActivity.class);
        settle();
        assertEquals("确定支付￥120.0", text(pay, R.id.n_pay_btn));
        assertTrue(((CheckBox) pay.findViewById(R.id.n_activity_pay_weixi_rv)).isChecked());
        // Choosing the balance with 112 < 120 is refused with a toast and the checkbox stays
        // clear, leaving WeChat as the method.
        click(pay, R.id.n_activity_pay_yue_cb);
        assertEquals("可用余额不足，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(!((CheckBox) pay.findViewById(R.id.n_activity_pay_yue_cb)).isChecked());
        // The WeChat payment is never marked paid at the provider, so the screen reports failure
        // and the order stays at status 1.
        click(pay, R.id.n_pay_btn);
        await(toast("支付失败！"));
        assertEquals(1, status(orderId));
        // Going back from the pay screen ends it with RESULT_CANCELED.
        click(pay, R.id.fragment_header_left);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());

        // Unticking the second applicant leaves one place at 60, so the new pay screen starts with
        // the balance chosen.
        rc.findViewById(R.id.n_item_join_person_checkbox).performClick();
        click(root, R.id.n_activity_detail_bottom_comfirm);
        confirmTip();
        pay = next(NOrderPayActivity.class);
        settle();
        assertTrue(((CheckBox) pay.findViewById(R.id.n_activity_pay_yue_cb)).isChecked());
        click(pay, R.id.n_pay_btn);
        settle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("您还未设置支付密码，是否前往设置或者选择其他支付方式完成支付？",
                ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        refuseTip();

        // The password is set through the server while the pay screen stays open; the next attempt
        // then reaches the keypad.
        setPayPassword();
        click(pay, R.id.n_pay_btn);
        settle();
        typePassword("654321");
        await(toast("支付密码错误"));
        assertEquals(1, status(orderId));
        // The wrong password leaves both the status and the 112 balance as they were.
        assertEquals("112", balance(Http.sessionId));

        // Closes the password dialog so the Alipay choice below is clicked on the pay screen
        // itself.
        ShadowDialog.getLatestDialog().dismiss();
        click(pay, R.id.n_activity_pay_zhifubao_rv);
        clickPaid(pay, R.id.n_pay_btn);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The Alipay payment is only marked paid here, after the pay screen has finished; then
        // status 2, with the balance still 112.
        server.paid(server.lastUnpaid(a));
        assertEquals(2, status(orderId));
        assertEquals("112", balance(Http.sessionId));
    }

    /**
     * The publisher checks in, agrees to one cancel request and refuses another, confirms
     * an arrival, opens the second group chat and confirms the job finished.
     */
    @Test
    public void duringTheJob() throws IOException {
        String a = "13840000131";
        String b = "13840000132";
        String c = "13840000133";
        String d = "13840000134";
        MainActivity main = launchAs(a);
        // Three places at 20, with one applicant for each.
        int orderId = publish(Http.sessionId, "搬家帮手", 20f, 3);
        // The applicant sessions are kept because b and c later send cancel requests as
        // themselves.
        String sb = apiSession(b);
        String sc = apiSession(c);
        String sd = apiSession(d);
        apply(sb, orderId, b, 20f);
        apply(sc, orderId, c, 20f);
        apply(sd, orderId, d, 20f);
        int ib = application(orderId, "握手用户0132");
        int ic = application(orderId, "握手用户0133");
        int id = application(orderId, "握手用户0134");
        // All three applications are prepaid in one submission: 3 × 20 = 60.
        prepay(a, orderId, ib + ";" + ic + ";" + id);

        NPushReqRootActivity root = openPushed(main, "搬家帮手");
        assertEquals("已预付：20.00元", text(root, R.id.n_activity_detail_order_state_tv));
        // Checking in moves the order to status 3 and marks the sign button as done.
        click(root, R.id.n_activity_detail_bottom_sign);
        confirmTip();
        await(toast("操作成功"));
        settle();
        assertEquals(3, status(orderId));
        assertEquals("已签到", text(root, R.id.n_activity_detail_bottom_sign_tv));

        NOrderDetailsApi api = Http.http.createApi(NOrderDetailsApi.class);
        // b and c ask to cancel through their own sessions; the replies are not checked, and the
        // screen only shows the requests after the pull.
        api.cancelOrderWaitServer(1, sb, ib).execute();
        api.cancelOrderWaitServer(1, sc, ic).execute();
        pull(root);
        View list = root.findViewById(R.id.n_activity_detail_join_rv);
        assertEquals("对方申请取消", rowText(row(list, "握手用户0132"), R.id.n_item_join_person_state_tv));
        // Agreeing to b's request goes through the tip's confirm button.
        row(list, "握手用户0132").findViewById(R.id.n_item_join_person_do_tv).performClick();
        confirmTip();
        settle();
        // The same button for c shows the tip read below, and refusing it leaves c's row showing
        // 已拒绝.
        row(list, "握手用户0133").findViewById(R.id.n_item_join_person_do_tv).performClick();
        assertEquals("是否同意对方的取消申请？拒绝会使对方受到惩罚。\n(若还有其他应约者，订单还会继续)",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        refuseTip();
        settle();
        // The latest toast is the failure message, to show what the server answered.
        assertEquals(ShadowToast.getTextOfLatestToast(), "已拒绝", rowText(row(list, "握手用户0133"), R.id.n_item_join_person_do_tv));
        // d never asked to cancel, so its row offers to confirm the arrival instead.
        assertEquals("确认对方到场", rowText(row(list, "握手用户0134"), R.id.n_item_join_person_do_tv));
        row(list, "握手用户0134").findViewById(R.id.n_item_join_person_do_tv).performClick();
        confirmTip();
        settle();
        assertEquals("已确认到场", rowText(row(list, "握手用户0134"), R.id.n_item_join_person_do_tv));
        // The publisher's balance is 20 after one cancel was agreed, one place's prepayment.
        assertEquals("20", balance(Http.sessionId));

        // Clicking the applicant count opens the second group chat.
        click(root, R.id.n_activity_detail_join_num_tv);
        settle();
        assertNotNull(next(NChatActivity.class).getIntent().getStringExtra("hxid"));

        // Finishing moves the order to status 4. The tests then expect b at 0 (its cancel was
        // agreed), while the refused c and the confirmed d hold 20 each.
        click(root, R.id.n_activity_detail_bottom_comfirm);
        confirmTip();
        await(toast("操作成功"));
        settle();
        assertEquals(4, status(orderId));
        assertEquals("0", balance(sb));
        assertEquals("20", balance(sc));
        assertEquals("20", balance(sd));
    }

    /**
     * An order cancelled before payment is shown cancelled, with no repost; a done and rated
     * one is posted again; a paid order the publisher cancels waits for the joiner, then is
     * force-cancelled and refunded.
     */
    @Test
    public void finishedRepostAndForceCancel() throws IOException {
        String a = "13840000141";
        String b = "13840000142";
        MainActivity main = launchAs(a);
        int cancelled = publish(Http.sessionId, "周五聚餐", 15f, 1);
        // Cancelled through the server before anyone applied or paid, so the detail shows it
        // cancelled and hides the bottom buttons.
        Http.http.createApi(NOrderDetailsApi.class).cancelMyPushOrderWaitJoin(1, Http.sessionId, cancelled).execute();
        NPushReqRootActivity root = openPushed(main, "周五聚餐");
        assertEquals("订单已取消", text(root, R.id.n_activity_detail_status_tv));
        assertEquals(View.GONE, root.findViewById(R.id.n_requirement_details_bottom_layout).getVisibility());
        // Finishing this screen before the next openPushed, which starts again from MainActivity.
        root.finish();

        // One applicant session serves both later orders.
        String sb = apiSession(b);
        int first = publish(Http.sessionId, "周日登山", 15f, 1);
        apply(sb, first, b, 15f);
        prepay(a, first, "" + application(first, "握手用户0142"));
        NOrderDetailsApi api = Http.http.createApi(NOrderDetailsApi.class);
        // Finishing and rating the order go through the server, so the screen opens on a done
        // order.
        assertEquals(200, api.confirmFinishMyPushOrder(1, Http.sessionId, first).execute().body().status);
        assertEquals(200, api.pushMyOrderAllEvaluate(1, Http.sessionId, "望京", "北京市", "北京市", "朝阳区", 116.48, 39.99,
                5f, "", "很好", 0, first).execute().body().status);
        root = openPushed(main, "周日登山");
        assertEquals("订单已完成", text(root, R.id.n_activity_detail_status_tv));
        assertEquals("周日登山", text(root, R.id.n_activity_detail_order_title_tv));
        assertEquals("再次发布", text(root, R.id.n_activity_detail_bottom_comfirm));
        assertTrue(root.findViewById(R.id.n_activity_detail_bottom_comfirm).isShown());
        // The repost click must start NRequirementPushActivity with isAgain set and the old title,
        // read here from the started intent.
        click(root, R.id.n_activity_detail_bottom_comfirm);
        android.content.Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(again.toString(), again.getComponent());
        assertEquals(NRequirementPushActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("isAgain", false));
        assertEquals("周日登山", again.getStringExtra("title"));
        root.finish();

        int second = publish(Http.sessionId, "周六骑行", 15f, 1);
        apply(sb, second, b, 15f);
        prepay(a, second, "" + application(second, "握手用户0142"));
        root = openPushed(main, "周六骑行");
        click(root, R.id.fragment_header_right_iv);
        menuItem("取消订单");
        // In this menu's cancel tip, the left-hand button is the one that sends the cancel
        // request, hence refuseTip before the toast; the order then waits at status 6.
        refuseTip();
        await(toast("取消申请发送成功，请等待对方确认"));
        settle();
        assertEquals(6, status(second));
        assertEquals("取消中", text(root, R.id.n_activity_detail_status_tv));
        assertEquals("强制取消", text(root, R.id.n_activity_detail_comment_btn));

        // Once the cancel is pending, the comment button reads 强制取消; confirming it cancels and
        // refunds, putting the 15 back in the publisher's balance.
        click(root, R.id.n_activity_detail_comment_btn);
        confirmTip();
        settle();
        assertEquals("取消/退款", text(root, R.id.n_activity_detail_status_tv));
        assertEquals("15", balance(Http.sessionId));
    }

    /**
     * Runs the main looper's tasks one at a time until the condition holds, for at most 10 s, so
     * that no reply queued after that moment is handled.
     */
    private static void stepUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each step. Between steps the test sleeps 5 ms and then
        // runs a single main-looper task, so it stops as soon as the condition holds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("condition not met in 10 s", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(getMainLooper()).runOneTask();
        }
    }

    /** The publisher opens an order and goes back before its detail has arrived. */
    @Test
    public void leaveBeforeTheDetailArrives() throws Exception {
        MainActivity main = launchAs("13840000151");
        publish(Http.sessionId, "晨跑搭子", 10f, 1);
        // Built from the recorded intent and only created, started and resumed, so queued replies
        // are handled one task at a time below.
        final ActivityController<NPushReqRootActivity> root = Robolectric.buildActivity(NPushReqRootActivity.class,
                pushedIntent(main, "晨跑搭子")).create().start().resume();
        stepUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Holds once the container fragment is attached, the point at which the test
                // leaves the screen.
                return root.get().getSupportFragmentManager().findFragmentById(R.id.container) != null;
            }
        });
        // The screen is destroyed while later replies are still queued; settle then runs them
        // against the destroyed activity.
        root.pause().stop().destroy();
        settle();
        assertTrue(root.get().isDestroyed());
    }

    /** The publisher opens an order and leaves the app before its status has arrived. */
    @Test
    public void backgroundBeforeTheStatusArrives() throws IOException {
        MainActivity main = launchAs("13840000161");
        publish(Http.sessionId, "午间羽毛球", 10f, 1);
        ActivityController<NPushReqRootActivity> root = Robolectric.buildActivity(NPushReqRootActivity.class,
                pushedIntent(main, "午间羽毛球")).create().start().resume();
        // Stopped and its state saved before settle, so the status reply is handled while the
        // screen is in the background.
        root.pause().stop().saveInstanceState(new Bundle());
        settle();
        // Brought back to the front; it must still be open and showing 报名中.
        root.restart().resume().visible();
        settle();
        assertTrue(!root.get().isFinishing());
        assertEquals("报名中", text(root.get(), R.id.n_activity_detail_tv1));
    }
}
