/*
 * Checks the user-centre screens for vouchers, points and credit, each test on its own new
 * account. userTab signs in with the test's phone and opens the user tab; what the screens show is
 * then compared with what NUserApi returns. Going by the assertions, an account starts with 100
 * points and a credit of 100, and an exchange spends 100 points for one 5元 voucher. The private
 * ok() runs each API call synchronously and turns an I/O failure into a test failure.
 */
package cn.melbelia.handshake.jobs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.ui.n_user.NExchangeIntegralActivity;
import cn.melbelia.handshake.ui.n_user.NMyCreditActivity;
import cn.melbelia.handshake.ui.n_user.NMyIntegralActivity;
import cn.melbelia.handshake.ui.n_user.NMyVoucherActivity;

import com.library.http.Http;
import com.library.http.JsonResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My vouchers, the points log and exchanging points, my credit score. */
public class PointsTest extends AppTest {

    /** No vouchers at first; a voucher got for points is listed. */
    @Test
    public void myVouchers() {
        MainActivity main = userTab("13860000021");
        click(main, R.id.item_setting_ticket_layout);
        NMyVoucherActivity vouchers = next(NMyVoucherActivity.class);
        settle();
        // With no vouchers the empty-state layout is visible and the list is GONE; both are
        // checked.
        assertEquals(View.VISIBLE, vouchers.findViewById(R.id.ll_no_voucher).getVisibility());
        assertEquals(View.GONE, vouchers.findViewById(R.id.recyclerview).getVisibility());

        // The exchange goes through the API, because in this version the exchange button on the
        // screens only shows a notice, as pointsLogAndExchangeList checks.
        assertTrue(ok(Http.http.createApi(NUserApi.class).integralExchange("1", "1")).isOk());
        // The voucher screen is opened again so that it loads the new state; the earlier instance
        // is not reused.
        click(main, R.id.item_setting_ticket_layout);
        vouchers = next(NMyVoucherActivity.class);
        settle();
        assertEquals(View.GONE, vouchers.findViewById(R.id.ll_no_voucher).getVisibility());
        RecyclerView list = (RecyclerView) vouchers.findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("5元代金券", ((TextView) row.findViewById(R.id.tv_voucher_title)).getText().toString());
        assertEquals("\u00A55", ((TextView) row.findViewById(R.id.tv_coupon_value)).getText().toString());
    }

    /** The points log with its month counts, and the vouchers on offer for points. */
    @Test
    public void pointsLogAndExchangeList() {
        MainActivity main = userTab("13860000022");
        NMyIntegralActivity points = openPoints(main);
        TextView title = (TextView) points.findViewById(R.id.tv_title);
        Drawable bar = ((View) title.getParent()).getBackground();
        // The title bar must have a solid ColorDrawable background whose colour differs from the
        // title's text colour.
        assertTrue("title on its own colour", bar instanceof ColorDrawable && ((ColorDrawable) bar).getColor() != title.getCurrentTextColor());
        RecyclerView list = (RecyclerView) points.findViewById(R.id.recyclerview);
        // Three rows: a header with the score and the exchange key, one summary row for this
        // month, and the single registration entry of +100.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("100", ((TextView) list.getChildAt(0).findViewById(R.id.tv_score)).getText().toString());
        View month = list.getChildAt(1);
        assertEquals("本月", ((TextView) month.findViewById(R.id.tv_month)).getText().toString());
        assertEquals("收入:100", ((TextView) month.findViewById(R.id.tv_income)).getText().toString());
        assertEquals("支出:0", ((TextView) month.findViewById(R.id.tv_disburse)).getText().toString());
        View entry = list.getChildAt(2);
        assertEquals("注册奖励", ((TextView) entry.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+100", ((TextView) entry.findViewById(R.id.tv_detail)).getText().toString());

        // The exchange key sits in the header row at index 0 and opens the list of offers.
        list.getChildAt(0).findViewById(R.id.tv_exchange).performClick();
        NExchangeIntegralActivity exchange = next(NExchangeIntegralActivity.class);
        settle();
        RecyclerView offers = (RecyclerView) exchange.findViewById(R.id.recyclerview);
        assertEquals(3, offers.getAdapter().getItemCount());
        View first = offers.getChildAt(0);
        assertEquals("5元代金券", ((TextView) first.findViewById(R.id.tv_voucher_title)).getText().toString());
        assertEquals("100积分", ((TextView) first.findViewById(R.id.tv_integral)).getText().toString());
        // This version of the app keeps exchanging switched off: the button only says so.
        first.findViewById(R.id.tv_exchange).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该版本暂未开通积分兑换功能", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Showing the notice spends nothing: the account still holds 100 points afterwards.
        assertEquals(Integer.valueOf(100), ok(Http.http.createApi(NUserApi.class).myIntegralAccount(Http.sessionId, "1")).data);
    }

    /** An exchange takes the points and shows in the log; too few points is refused. */
    @Test
    public void exchangeTakesPointsAndRefusesTooFew() {
        MainActivity main = userTab("13860000023");
        NUserApi api = Http.http.createApi(NUserApi.class);
        // The first exchange spends all 100 points. The second call is refused as a normal
        // response whose isOk() is false with message 积分不足, not as an I/O error.
        assertTrue(ok(api.integralExchange("1", "1")).isOk());
        JsonResult<?> refused = ok(api.integralExchange("1", "2"));
        assertFalse(refused.isOk());
        assertEquals("积分不足", refused.message);
        // After one exchange, 100 - 100 = 0 points remain and exactly one coupon is held.
        assertEquals(Integer.valueOf(0), ok(api.myIntegralAccount(Http.sessionId, "1")).data);
        assertEquals(1, ok(api.myCoupon(Http.sessionId, "1")).data.size());

        NMyIntegralActivity points = openPoints(main);
        RecyclerView list = (RecyclerView) points.findViewById(R.id.recyclerview);
        // The log now has four rows: header, month summary, the exchange entry at index 2 and,
        // after it, the registration entry.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("0", ((TextView) list.getChildAt(0).findViewById(R.id.tv_score)).getText().toString());
        // The month's spending now shows the 100 that the exchange took.
        assertEquals("支出:100", ((TextView) list.getChildAt(1).findViewById(R.id.tv_disburse)).getText().toString());
        View entry = list.getChildAt(2);
        assertEquals("兑换5元代金券", ((TextView) entry.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("-100", ((TextView) entry.findViewById(R.id.tv_detail)).getText().toString());
    }

    /** The credit score with its level. */
    @Test
    public void myCredit() {
        MainActivity main = userTab("13860000024");
        click(main, R.id.item_setting_credit_layout);
        NMyCreditActivity credit = next(NMyCreditActivity.class);
        settle();
        assertEquals("我的信用", text(credit, R.id.tv_title));
        assertEquals("100", text(credit, R.id.tv_score));
        assertEquals("信用良好", text(credit, R.id.tv_level));
        assertEquals(Integer.valueOf(100), ok(Http.http.createApi(NUserApi.class).getMyCredit(Http.sessionId, "1")).data);
    }

    /**
     * Signs in with the given phone, switches to the user tab and lets its loading settle, so each
     * test begins on the user centre.
     */
    private MainActivity userTab(String phone) {
        MainActivity main = launchSignedIn(phone);
        click(main, R.id.main_menu_user);
        settle();
        return main;
    }

    private NMyIntegralActivity openPoints(MainActivity main) {
        // Activity starts queued by earlier clicks are dropped, so the started activity read next
        // is the one this click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(main, R.id.item_setting_integral_layout);
        NMyIntegralActivity points = next(NMyIntegralActivity.class);
        settle();
        return points;
    }

    /**
     * Runs the call on the calling thread and returns the parsed body. A transport failure becomes
     * an AssertionError that carries its cause, while a server-side refusal still comes back as a
     * body; for a non-2xx response Retrofit's body() is null.
     */
    private static <T> JsonResult<T> ok(Call<JsonResult<T>> call) {
        try {
            return call.execute().body();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
