/*
 * Robolectric tests of the wallet screens, each signing in with its own phone number, opening the
 * user tab and then the wallet entry. Preconditions such as top-ups, a bound withdrawal account or
 * a first pay password are set straight through the HTTP API, and the same API is read back
 * afterwards to check balances, logs and accounts. The server object supplies SMS codes and marks
 * pending recharges paid, so a recharge moves the balance only after server.paid. Screens started
 * by a click are taken from the application's started-activity queue, and results of finished
 * screens are handed back by hand with receiveResult.
 */
package cn.melbelia.handshake.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.AuthApi;
import cn.melbelia.handshake.api.UserApi;
import cn.melbelia.handshake.dto.MyWalletDto;
import cn.melbelia.handshake.dto.WalletDetailDto;
import cn.melbelia.handshake.dto.WithdrawAccountListDto;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.ui.n_user.NMyWalletActivity;
import cn.melbelia.handshake.ui.n_user.NRechargeActivity;
import cn.melbelia.handshake.ui.n_user.NSelectUserActivity;
import cn.melbelia.handshake.ui.n_user.NSendPhoneCodeActivity;
import cn.melbelia.handshake.ui.n_user.NSetDealPasswordActivity;
import cn.melbelia.handshake.ui.n_user.NWalletDetailActivity;
import cn.melbelia.handshake.ui.n_user.NWithDrawActivity;
import cn.melbelia.handshake.ui.n_user.NWithdrawAccountManagerActivity;
import cn.melbelia.handshake.util.MD5Utils;

import com.library.http.Http;
import com.library.http.JsonResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, recharge, withdraw, withdrawal accounts, history, pay password. */
public class WalletTest extends AppTest {

    /** The wallet shows the balance; its menu leads to setting the pay password. */
    @Test
    public void walletBalanceAndMenu() {
        ActivityController<NMyWalletActivity> wallet = openWallet("13860000001");
        assertEquals("我的钱包", text(wallet.get(), R.id.tv_title));
        assertTrue(showsWord(wallet.get().findViewById(R.id.iv_back), "返回"));
        // A freshly signed-in number starts with no money; the screen shows the balance with two
        // decimals, while the API reports it as a plain "0".
        assertEquals("0.00", text(wallet.get(), R.id.tv_balance));

        // tv_right opens a popup menu; menuItem and clickMenuItem read it from the application's
        // latest popup window.
        click(wallet.get(), R.id.tv_right);
        assertEquals("设置交易密码", menuItem(0));
        clickMenuItem(0);
        // Setting a pay password from the menu starts with the SMS check screen, not with the
        // keypad.
        next(NSendPhoneCodeActivity.class);
    }

    /** The SMS check, then six digits on the keypad set the pay password, stored hashed. */
    @Test
    public void setPayPasswordAfterSmsCheck() {
        String phone = "13860000002";
        ActivityController<NMyWalletActivity> wallet = openWallet(phone);
        click(wallet.get(), R.id.tv_right);
        clickMenuItem(0);
        // passSmsCheck consumes the started NSendPhoneCodeActivity, so nothing else may have been
        // started since the menu click.
        NSetDealPasswordActivity set = passSmsCheck(phone);
        assertEquals("请输入新的交易密码", text(set, R.id.tv_hint));
        // All six digits are needed; resetPayPasswordRules shows that five are refused.
        keypad(set, "135790");
        click(set, R.id.tv_confirm);
        settle();
        assertEquals("设置交易密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        // The server keeps the MD5 of the digits: verifying with the hash succeeds while the plain
        // digits fail, so the screen must hash before sending.
        assertTrue(ok(Http.http.createApi(NUserApi.class).verifyPayPassword("1", MD5Utils.md5("135790"))).isOk());
        assertFalse(ok(Http.http.createApi(NUserApi.class).verifyPayPassword("1", "135790")).isOk());

        // The kept controller lets the wallet be paused and resumed; afterwards the test expects
        // the first menu entry to read 修改交易密码 instead of 设置交易密码.
        wallet.pause().resume();
        settle();
        click(wallet.get(), R.id.tv_right);
        assertEquals("修改交易密码", menuItem(0));
    }

    /** A preset amount paid by Alipay for myself; the balance moves once the payment is confirmed. */
    @Test
    public void rechargePresetAmount() {
        String phone = "13860000003";
        ActivityController<NMyWalletActivity> wallet = openWallet(phone);
        // The recharge screen asks for a pay password first (see
        // rechargeNeedsAmountAndPayPassword), so one is set through the API before opening it.
        setPayPassword("246810");
        NRechargeActivity recharge = openRecharge(wallet.get());
        // With no friend chosen the recharge targets the signed-in number, shown with its first
        // three and last four digits: 13860000003 becomes 138****0003.
        assertEquals("138****0003", text(recharge, R.id.tv_phone));
        RecyclerView tiles = (RecyclerView) recharge.findViewById(R.id.recyclerview);
        assertEquals(6, tiles.getAdapter().getItemCount());
        // Tile index 1 is the second of the six tiles; getChildAt needs the RecyclerView to have
        // laid out its rows, which settle() above allows.
        View tile = tiles.getChildAt(1);
        assertEquals("100", ((TextView) tile.findViewById(R.id.ctv_charge_price)).getText().toString());
        tile.performClick();
        // rb_alipay is chosen explicitly because rb_wechat_pay is checked by default (see
        // rechargeUnpaidLeavesBalance).
        click(recharge, R.id.rb_alipay);
        clickPaid(recharge, R.id.tv_charge);
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.ll_pay_succeed).getVisibility());
        assertEquals(View.GONE, recharge.findViewById(R.id.sv_charging).getVisibility());

        // The success panel credits nothing: the balance stays 0 until the server marks the order
        // paid.
        assertEquals("0", wallet(Http.sessionId).getBalance());
        server.paid(server.lastUnpaid(phone));
        // Paying the 100 tile credits 112 under the server's rules; topUp of 100 in
        // withdrawToBoundAccount likewise yields 112.
        assertEquals("112", wallet(Http.sessionId).getBalance());
        click(recharge, R.id.btn_i_knew);
        assertTrue(recharge.isFinishing());
        wallet.pause().resume();
        settle();
        // The API's 112 is shown as 112.00 once the wallet screen resumes.
        assertEquals("112.00", text(wallet.get(), R.id.tv_balance));
    }

    /** An unpaid payment offers a retry and leaves the balance as it was. */
    @Test
    public void rechargeUnpaidLeavesBalance() {
        String phone = "13860000004";
        ActivityController<NMyWalletActivity> wallet = openWallet(phone);
        setPayPassword("246810");
        NRechargeActivity recharge = openRecharge(wallet.get());
        assertTrue(((RadioButton) recharge.findViewById(R.id.rb_wechat_pay)).isChecked());
        type(recharge, R.id.et_rechage_money, "30");
        // Unlike the other recharge tests this is a plain click; the test then expects the failure
        // dialog and an order still unpaid on the server.
        click(recharge, R.id.tv_charge);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The failure title sits inside ly_view, so tv_content is looked up there, while tv_reason
        // is looked up from the whole dialog.
        assertEquals("充值失败！", ((TextView) dialog.findViewById(R.id.ly_view).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("失败原因：未支付", ((TextView) dialog.findViewById(R.id.tv_reason)).getText().toString());
        assertEquals(View.GONE, recharge.findViewById(R.id.ll_pay_succeed).getVisibility());
        assertNotNull(server.lastUnpaid(phone));
        assertEquals("0", wallet(Http.sessionId).getBalance());
        // An unpaid order writes no wallet log entry.
        assertTrue(ok(Http.http.createApi(UserApi.class).getWalletLogList(Http.sessionId, 1, 10)).data.isEmpty());
    }

    /** A typed amount by WeChat for a friend chosen from the friend list tops up the friend. */
    @Test
    public void rechargeTypedAmountForFriend() {
        String friendPhone = "13860000006";
        // The friend is registered through the API only, and its session is kept to read the
        // friend's own wallet and log later.
        String friendSession = signUpByApi(friendPhone);
        ok(Http.http.createApi(NUserApi.class).changeLoginOrPrivacy(friendSession, 3, 2));
        ActivityController<NMyWalletActivity> wallet = openWallet("13860000005");
        // addFriend uses the payer's Http.sessionId, so it can only run after the payer has signed
        // in.
        assertTrue(ok(Http.http.createApi(NFriendApi.class).addFriend(Http.sessionId, 1, friendPhone)).isOk());
        setPayPassword("246810");
        NRechargeActivity recharge = openRecharge(wallet.get());

        click(recharge, R.id.avatar);
        NSelectUserActivity select = next(NSelectUserActivity.class);
        settle();
        RecyclerView friends = (RecyclerView) select.findViewById(R.id.n_fragment_contract_rv);
        assertEquals(1, friends.getAdapter().getItemCount());
        View row = friends.getChildAt(0);
        assertEquals("138****0006", ((TextView) row.findViewById(R.id.n_item_contacts_phone_tv)).getText().toString());
        // The row must end at or before the left edge of n_fragment_contract_qib, so the two views
        // do not overlap.
        assertTrue(row.getRight() <= select.findViewById(R.id.n_fragment_contract_qib).getLeft());
        row.performClick();
        assertTrue(select.isFinishing());
        // The selector's result is delivered to the recharge screen by hand, with the request
        // intent and the result code and data the selector set.
        shadowOf(recharge).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("握手用户0006", text(recharge, R.id.tv_username));
        assertEquals("138****0006", text(recharge, R.id.tv_phone));

        // The amount field keeps at most two decimals: typing 12.345 leaves 12.34, and that is the
        // amount the friend receives.
        type(recharge, R.id.et_rechage_money, "12.345");
        assertEquals("12.34", text(recharge, R.id.et_rechage_money));
        click(recharge, R.id.rb_wechat_pay);
        clickPaid(recharge, R.id.tv_charge);
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.ll_pay_succeed).getVisibility());
        // The order belongs to the payer's number, not the friend's, even though the friend is
        // credited.
        server.paid(server.lastUnpaid("13860000005"));
        assertEquals("12.34", wallet(friendSession).getBalance());
        // The payer's own balance stays 0; only the friend's log gets the entry, marked as a
        // friend's top-up paid by WeChat.
        assertEquals("0", wallet(Http.sessionId).getBalance());
        WalletDetailDto log = ok(Http.http.createApi(UserApi.class).getWalletLogList(friendSession, 1, 10)).data.get(0);
        assertEquals("好友代充", log.getContent());
        assertEquals("微信支付", log.getPayTypeString());
    }

    /** Nothing chosen is refused; without a pay password the screen sends the user to set one. */
    @Test
    public void rechargeNeedsAmountAndPayPassword() {
        ActivityController<NMyWalletActivity> wallet = openWallet("13860000007");
        NRechargeActivity recharge = openRecharge(wallet.get());
        // With neither a tile nor a typed amount the screen refuses with a toast and opens
        // nothing.
        click(recharge, R.id.tv_charge);
        assertEquals("请选择或输入充值金额", ShadowToast.getTextOfLatestToast());

        type(recharge, R.id.et_rechage_money, "20");
        click(recharge, R.id.tv_charge);
        // With an amount but no pay password a dialog comes up instead of the payment, and its
        // confirm button leads to the SMS check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请先设置支付密码，再进行充值", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        next(NSendPhoneCodeActivity.class);
        // No order was created for this number, so lastUnpaid returns null.
        assertNull(server.lastUnpaid("13860000007"));
    }

    /** Withdraw part of the balance to the bound Alipay account after the pay password. */
    @Test
    public void withdrawToBoundAccount() {
        String phone = "13860000008";
        MainActivity main = userTab(phone);
        // topUp goes through the API and server.paid before the wallet screen opens, so it reads
        // the credited 112 at once.
        topUp(phone, "100");
        bindAlipay();
        setPayPassword("112233");
        ActivityController<NMyWalletActivity> wallet = openWallet(main);
        assertEquals("112.00", text(wallet.get(), R.id.tv_balance));
        click(wallet.get(), R.id.btn_withdraw);
        NWithDrawActivity withdraw = next(NWithDrawActivity.class);
        settle();
        assertEquals("2088000000000001", text(withdraw, R.id.tv_account_zhifubao));
        // The one bound account is preselected in cb_zhifubao without the user touching it.
        assertTrue(((CheckBox) withdraw.findViewById(R.id.cb_zhifubao)).isChecked());
        assertEquals("管理提现账号", text(withdraw, R.id.tv_none_account));
        type(withdraw, R.id.et_input_money, "50");
        click(withdraw, R.id.tv_withdraw);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提现到支付宝", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // No confirm button is pressed: the test expects the withdrawal to go out once the last
        // digit is entered.
        payPassword(dialog, "112233");
        settle();
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.ll_withdraw_succeed).getVisibility());
        assertEquals("\u00A550.00", text(withdraw, R.id.tv_withdraw_amount));
        // 112 minus 50 leaves 62; the newest log entry records the 50 withdrawn with amount type
        // 1.
        assertEquals("62", wallet(Http.sessionId).getBalance());
        WalletDetailDto log = ok(Http.http.createApi(UserApi.class).getWalletLogList(Http.sessionId, 1, 10)).data.get(0);
        assertEquals("提现", log.getContent());
        assertEquals("50", log.getBalance());
        assertEquals(1, log.getAmountType());
    }

    /** A withdrawal needs a bound account, at least the minimum, at most the balance, and the right pay password. */
    @Test
    public void withdrawRules() {
        String phone = "13860000009";
        MainActivity main = userTab(phone);
        // A top-up of 50 leaves a balance of 55, which bounds the withdrawal below.
        topUp(phone, "50");
        setPayPassword("112233");
        ActivityController<NMyWalletActivity> wallet = openWallet(main);
        click(wallet.get(), R.id.btn_withdraw);
        NWithDrawActivity withdraw = next(NWithDrawActivity.class);
        settle();
        type(withdraw, R.id.et_input_money, "10");
        // No account is bound yet, so the dialog sends the user to NWithdrawAccountManagerActivity
        // instead of asking for the password.
        click(withdraw, R.id.tv_withdraw);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你未绑定账号，请先绑定再进行提现操作", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        next(NWithdrawAccountManagerActivity.class);

        bindAlipay();
        // The account was bound through the API behind the open screen, so a fresh withdraw screen
        // is opened to load it.
        withdraw = reopenWithdraw(wallet.get());
        // 0.5 is under the minimum of 1.0 named in the toast and is refused before any dialog.
        type(withdraw, R.id.et_input_money, "0.5");
        click(withdraw, R.id.tv_withdraw);
        assertEquals("余额需大于1.0元才可提现", ShadowToast.getTextOfLatestToast());
        // The field caps the typed amount at the balance: 80 against 55 becomes 55.0.
        type(withdraw, R.id.et_input_money, "80");
        assertEquals("55.0", text(withdraw, R.id.et_input_money));

        click(withdraw, R.id.tv_withdraw);
        // 654321 is not the password set above (112233), so the retry dialog appears and nothing
        // is paid out.
        payPassword(ShadowDialog.getLatestDialog(), "654321");
        settle();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("支付密码错误，请重试", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, withdraw.findViewById(R.id.ll_withdraw_succeed).getVisibility());
        // toWithdraw without a successful verification first is refused by the server, and neither
        // attempt touches the balance of 55.
        JsonResult<?> unchecked = ok(Http.http.createApi(NUserApi.class).toWithdraw(Http.sessionId, "1", "10", 1));
        assertEquals("请先验证支付密码", unchecked.message);
        assertEquals("55", wallet(Http.sessionId).getBalance());
    }

    /** Bind Alipay and WeChat through their sign-ins, then unbind WeChat. */
    @Test
    public void bindAndUnbindWithdrawAccounts() {
        ActivityController<NMyWalletActivity> wallet = openWallet("13860000010");
        click(wallet.get(), R.id.btn_withdraw);
        NWithDrawActivity withdraw = next(NWithDrawActivity.class);
        settle();
        click(withdraw, R.id.tv_right);
        final NWithdrawAccountManagerActivity manager = next(NWithdrawAccountManagerActivity.class);
        settle();
        assertEquals("您还未绑定支付宝账号", text(manager, R.id.tv_alipay_account));
        assertEquals("去绑定", text(manager, R.id.tv_alipay_status));

        click(manager, R.id.ll_item_alipay);
        // The binding completes after the click, so the test polls until the status reads 解绑
        // before checking the account.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "解绑".equals(text(manager, R.id.tv_alipay_status));
            }
        });
        assertEquals("2088000000000001", text(manager, R.id.tv_alipay_account));
        click(manager, R.id.ll_item_wechat);
        settle();
        assertEquals("微信用户", text(manager, R.id.tv_wechat_account));
        assertEquals("解绑", text(manager, R.id.tv_wechat_status));
        // After both binds the server lists two accounts for the user.
        assertEquals(2, ok(Http.http.createApi(NUserApi.class).getWithdrawAccount(Http.sessionId, "1")).data.getAccounts().size());

        // Clicking a bound item asks for confirmation first; confirming removes only that account.
        click(manager, R.id.ll_item_wechat);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你确定解除/更换该账户的绑定吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("解绑成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("您还未绑定微信账号", text(manager, R.id.tv_wechat_account));
        assertEquals("去绑定", text(manager, R.id.tv_wechat_status));
        List<WithdrawAccountListDto.AccountsBean> accounts =
                ok(Http.http.createApi(NUserApi.class).getWithdrawAccount(Http.sessionId, "1")).data.getAccounts();
        assertEquals(1, accounts.size());
        assertEquals(1, accounts.get(0).getType());
    }

    /** The wallet history lists each movement of the balance, newest first. */
    @Test
    public void walletHistory() {
        String phone = "13860000011";
        MainActivity main = userTab(phone);
        // The server credits 50 as 55 and 200 as 230, so the newest entry reads +230 and the older
        // one +55.
        topUp(phone, "50");
        topUp(phone, "200");
        ActivityController<NMyWalletActivity> wallet = openWallet(main);
        click(wallet.get(), R.id.tv_detail);
        NWalletDetailActivity detail = next(NWalletDetailActivity.class);
        settle();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_wallet_details);
        // Only the two recharges moved the balance, so the list holds exactly two entries.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("+230", ((TextView) first.findViewById(R.id.tv_pay_number)).getText().toString());
        assertEquals("余额充值", ((TextView) first.findViewById(R.id.tv_pay_or_withdraw)).getText().toString());
        assertEquals("+55", ((TextView) list.getChildAt(1).findViewById(R.id.tv_pay_number)).getText().toString());
    }

    /** Resetting the pay password needs the SMS code; a wrong code stops there, fewer than six digits are refused. */
    @Test
    public void resetPayPasswordRules() {
        String phone = "13860000012";
        MainActivity main = userTab(phone);
        setPayPassword("111111");
        // Once a pay password exists, changing it through the API without the phone check is
        // refused; only the first setting skips it.
        JsonResult<?> refused = ok(Http.http.createApi(NUserApi.class).changePayPassword("1", MD5Utils.md5("222222")));
        assertEquals("请先验证手机号", refused.message);
        ActivityController<NMyWalletActivity> wallet = openWallet(main);
        click(wallet.get(), R.id.tv_right);
        assertEquals("修改交易密码", menuItem(0));
        clickMenuItem(0);

        NSendPhoneCodeActivity send = next(NSendPhoneCodeActivity.class);
        click(send, R.id.tv_next_step);
        // An empty code is refused by a toast before any request.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(send, R.id.tv_send);
        settle();
        String code = server.lastCode(phone);
        // Picks a code sure to differ from the real one: 000001 when the real code is 000000,
        // otherwise 000000.
        type(send, R.id.et_input_code, code.equals("000000") ? "000001" : "000000");
        click(send, R.id.tv_next_step);
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code starts nothing; peek leaves the queue as it is, so the later next() still
        // finds the right screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        type(send, R.id.et_input_code, code);
        click(send, R.id.tv_next_step);
        settle();
        NSetDealPasswordActivity set = next(NSetDealPasswordActivity.class);

        keypad(set, "12345");
        click(set, R.id.tv_confirm);
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        GridView grid = (GridView) set.findViewById(R.id.gv_keybord);
        // Grid cell 11 removes the last digit: 12345 becomes 1234, then 67 makes 123467, the
        // password checked at the end.
        grid.performItemClick(grid.getChildAt(11), 11, 11);
        keypad(set, "67");
        click(set, R.id.tv_confirm);
        settle();
        assertEquals("设置交易密码成功", ShadowToast.getTextOfLatestToast());
        // The keypad screen's result is delivered to the SMS screen, which must then finish too.
        shadowOf(send).receiveResult(set.getIntent(), shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertTrue(send.isFinishing());
        assertTrue(ok(Http.http.createApi(NUserApi.class).verifyPayPassword("1", MD5Utils.md5("123467"))).isOk());
        // The old password 111111 no longer verifies.
        assertFalse(ok(Http.http.createApi(NUserApi.class).verifyPayPassword("1", MD5Utils.md5("111111"))).isOk());
    }

    // ---- helpers ----

    /** Signs in and shows the user tab. */
    private MainActivity userTab(String phone) {
        MainActivity main = launchSignedIn(phone);
        // The user item of the bottom menu shows the tab that holds the wallet entry openWallet
        // clicks.
        click(main, R.id.main_menu_user);
        settle();
        return main;
    }

    private ActivityController<NMyWalletActivity> openWallet(MainActivity main) {
        // item_setting_burse_layout is the wallet entry on the user tab; open keeps the controller
        // so tests can pause and resume the wallet.
        click(main, R.id.item_setting_burse_layout);
        ActivityController<NMyWalletActivity> wallet = open(NMyWalletActivity.class);
        settle();
        return wallet;
    }

    /** A recharge by Alipay through the server's endpoint, confirmed paid by the payment provider. */
    private void topUp(String phone, String amount) {
        // The order stays unpaid until server.paid marks the latest unpaid order of this phone;
        // only then is the balance credited.
        assertTrue(ok(Http.http.createApi(NUserApi.class).toRecharge(Http.sessionId, "1", amount, 2, phone, 1)).isOk());
        server.paid(server.lastUnpaid(phone));
    }

    /** Binds the Alipay stand-in account through the server's endpoint. */
    private void bindAlipay() {
        // Type 2 with this account number and auth code; the withdraw screen later shows
        // 2088000000000001.
        assertTrue(ok(Http.http.createApi(NUserApi.class)
                .setWithdrawAccount(Http.sessionId, "1", 2, "2088000000000001", null, "alipay_auth_code_0001")).isOk());
    }

    private NWithDrawActivity reopenWithdraw(NMyWalletActivity wallet) {
        // Drops intents queued by earlier clicks, so next() takes the withdraw screen just started
        // and not an older one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(wallet, R.id.btn_withdraw);
        NWithDrawActivity withdraw = next(NWithDrawActivity.class);
        settle();
        return withdraw;
    }

    private static NRechargeActivity openRecharge(NMyWalletActivity wallet) {
        click(wallet, R.id.btn_recharge);
        NRechargeActivity recharge = next(NRechargeActivity.class);
        settle();
        return recharge;
    }

    /** Types the pay password on the password dialog's keys. */
    private static void payPassword(Dialog dialog, String digits) {
        // Indexed by digit value, keys[0] for zero up to keys[9] for nine, so '3' presses
        // n_pwd_three; only the ten digit characters are valid input.
        int[] keys = {R.id.n_pwd_zero, R.id.n_pwd_one, R.id.n_pwd_two, R.id.n_pwd_three, R.id.n_pwd_four,
                R.id.n_pwd_five, R.id.n_pwd_six, R.id.n_pwd_seven, R.id.n_pwd_eight, R.id.n_pwd_nine};
        for (char c : digits.toCharArray()) {
            dialog.findViewById(keys[c - '0']).performClick();
        }
        idle(10);
    }

    /** Sets this user's first pay password through the server's endpoint (no SMS check is needed the first time). */
    private void setPayPassword(String password) {
        // The digits are hashed with MD5 before sending, the same form setPayPasswordAfterSmsCheck
        // checks the screen stores.
        assertTrue(ok(Http.http.createApi(NUserApi.class).changePayPassword("1", MD5Utils.md5(password))).isOk());
    }

    /** Registers a user through the server's endpoints; returns the session. */
    private String signUpByApi(String phone) {
        // Asks for an SMS code for the number, then signs in with the code the server recorded for
        // it.
        ok(Http.http.createApi(AuthApi.class).msg(phone, 11));
        return ok(Http.http.createApi(NUserApi.class).userLoginOrRegister(phone, "1", 1, server.lastCode(phone)))
                .data.getLoginUser().getSessionId();
    }

    private static MyWalletDto wallet(String sessionId) {
        // The balance comes back as a plain number string such as 0 or 112, without the two
        // decimals the screen shows.
        return ok(Http.http.createApi(UserApi.class).getWallet(sessionId)).data;
    }

    /** Signs in, opens the user tab and its wallet entry. */
    private ActivityController<NMyWalletActivity> openWallet(String phone) {
        return openWallet(userTab(phone));
    }

    /** On NSendPhoneCodeActivity just started: sends the code, types it, goes on to the password keypad. */
    private NSetDealPasswordActivity passSmsCheck(final String phone) {
        NSendPhoneCodeActivity send = next(NSendPhoneCodeActivity.class);
        // The screen must show the signed-in number; the code typed next is the one the server
        // recorded for it.
        assertEquals(phone, text(send, R.id.tv_phone));
        click(send, R.id.tv_send);
        settle();
        assertNotNull(server.lastCode(phone));
        type(send, R.id.et_input_code, server.lastCode(phone));
        click(send, R.id.tv_next_step);
        settle();
        return next(NSetDealPasswordActivity.class);
    }

    /** Types digits on the screen's own keypad. */
    private static void keypad(NSetDealPasswordActivity set, String digits) {
        // Clicking the password view pwv first brings up the keypad grid gv_keybord.
        click(set, R.id.pwv);
        GridView grid = (GridView) set.findViewById(R.id.gv_keybord);
        for (char c : digits.toCharArray()) {
            // Digits 1 to 9 sit at positions 0 to 8 and 0 at position 10: '1' gives 0, '9' gives
            // 8, '0' gives 10.
            int position = c == '0' ? 10 : c - '1';
            grid.performItemClick(grid.getChildAt(position), position, position);
        }
        idle(10);
    }

    private static ListView menu() {
        // The menu must still be showing; its entries are in the list R.id.lv.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return (ListView) popup.getContentView().findViewById(R.id.lv);
    }

    private static String menuItem(int position) {
        ListView lv = menu();
        // Builds a fresh row from the adapter rather than reading a laid-out child, so the text
        // can be read even if the popup's list has drawn no rows.
        View row = lv.getAdapter().getView(position, null, lv);
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void clickMenuItem(int position) {
        ListView lv = menu();
        // The freshly built row goes to performItemClick with the position as both position and
        // id, as the list's item listener receives them.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        idle(10);
    }

    /** Like next(), but keeps the controller so the screen can be resumed when the user comes back. */
    private static <T extends Activity> ActivityController<T> open(Class<T> cls) {
        // Takes the oldest started intent from the application's queue, consuming it, and fails if
        // none or another screen was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume with the queued intent.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle(10);
        return controller;
    }

    private static <T> JsonResult<T> ok(Call<JsonResult<T>> call) {
        try {
            // Runs the call on the test thread; an IOException becomes an AssertionError, so
            // callers need no throws clause and the test fails.
            return call.execute().body();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
