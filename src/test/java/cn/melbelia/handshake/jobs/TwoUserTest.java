package cn.melbelia.handshake.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.AuthApi;
import cn.melbelia.handshake.api.UserApi;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_api.NPayApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NPushDetailWaitJoin;
import cn.melbelia.handshake.ui.n_task.NMyJoinTaskFragment;
import cn.melbelia.handshake.ui.n_task.NMyPushTaskFragment;
import cn.melbelia.handshake.ui.n_task.NTaskActivity;
import cn.melbelia.handshake.util.MD5Utils;

import com.library.http.Http;
import com.library.http.JsonResult;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Shared steps of the order tests: the other party acts through the server's endpoints with his
 * own session (the app's Retrofit interfaces), the user under test through the screens.
 */
public abstract class TwoUserTest extends AppTest {

    static final String PAY_PASSWORD = "135790";
    static final double LAT = 39.903740;
    static final double LNG = 116.397827;

    static {
        System.setProperty("standin.location", LAT + "," + LNG);
    }

    /** The user lets the app read the phone state and the location, as the home screen asks. */
    @Before
    public void grantPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The data of a call that must succeed. */
    static <T> T ok(Call<JsonResult<T>> call) {
        try {
            JsonResult<T> result = call.execute().body();
            assertNotNull(result);
            assertTrue(result.message, result.isOk());
            return result.data;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The message of a call the server must refuse. */
    static String refused(Call<? extends JsonResult<?>> call) {
        try {
            JsonResult<?> result = call.execute().body();
            assertNotNull(result);
            assertTrue("the server accepted it", !result.isOk());
            return result.message;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a user in through the server's endpoints and returns his session. */
    protected String apiSignIn(String phone) {
        ok(Http.http.createApi(AuthApi.class).msg(phone, 11));
        return ok(Http.http.createApi(NUserApi.class).userLoginOrRegister(phone, "1", 1, server.lastCode(phone)))
                .getLoginUser().getSessionId();
    }

    /** Sets a first pay password; the call acts for the session that last named itself. */
    protected void setPayPassword(String session) {
        ok(Http.http.createApi(UserApi.class).getWallet(session));
        ok(Http.http.createApi(NUserApi.class).changePayPassword("1", MD5Utils.md5(PAY_PASSWORD)));
    }

    /** Recharges by WeChat and has the provider confirm it. */
    protected void recharge(String session, String phone, int amount) {
        ok(Http.http.createApi(NUserApi.class).toRecharge(session, "1", String.valueOf(amount), 2, phone, 0));
        server.paid(server.lastUnpaid(phone));
    }

    protected String balance(String session) {
        return ok(Http.http.createApi(UserApi.class).getWallet(session)).getBalance();
    }

    protected int publishSkill(String session, String phone, String title, float price) {
        String idCard = "1101011990" + phone.substring(4) + "X";
        ok(Http.http.createApi(NUserApi.class).realNameAuthentication(session, "1", "测试", idCard));
        return ok(Http.http.createApi(NOrderApi.class).pushSkill(session, 1, "yundong", title, "技能介绍", 0,
                Http.baseUrl + "u/skill.jpg", null, null, null, "周末", LNG, LAT, "北京市", "北京市", "东城区", "北京市东城区", "天安门", price, 1,
                "北京市", "北京市", "东城区", LAT, LNG, "北京市东城区", 0));
    }

    protected int publishRequirement(String session, String title, float amount) {
        return publishRequirement(session, title, amount, 1);
    }

    protected int publishRequirement(String session, String title, float amount, int people) {
        return ok(Http.http.createApi(NOrderApi.class).pushOrder(session, 1, "yundong", title, "北京市东城区", "北京市",
                "北京市", "东城区", LNG, LAT, LNG, LAT, "北京市东城区", "天安门", "北京市", "北京市", "东城区", "需求内容",
                0, null, null, null, 0, 1, System.currentTimeMillis() + 24 * 3600 * 1000L, people, 1, amount, 0));
    }

    protected void apply(String session, int orderId, float price) {
        ok(Http.http.createApi(NOrderApi.class).applyOrder(1, session, orderId, LNG, LAT, price, "北京市东城区", "北京市",
                "北京市", "东城区", "报名留言", LNG, LAT, "北京市东城区", "北京市", "北京市", "东城区", null));
    }

    /** The publisher picks every applicant and prepays from his balance after the pay password. */
    protected void chooseAndPrepay(String session, int orderId) {
        NPushDetailWaitJoin detail = ok(Http.http.createApi(NOrderDetailsApi.class).getMyPushOrderDetailWaitJoin(1, session, orderId));
        StringBuilder ids = new StringBuilder();
        for (NPushDetailWaitJoin.ApplyPeopleListBean p : detail.getApplyPeopleList()) {
            ids.append(ids.length() == 0 ? "" : ";").append(p.getOrderItemId());
        }
        ok(Http.http.createApi(UserApi.class).getWallet(session));
        ok(Http.http.createApi(NUserApi.class).verifyPayPassword("1", MD5Utils.md5(PAY_PASSWORD)));
        ok(Http.http.createApi(NPayApi.class).submitOrder(session, orderId, ids.toString(), 3, 0));
    }

    /** The buyer books a skill and pays from his balance through the server's endpoints. */
    protected int bookByApi(String buyerSession, String buyer, int serverId, float price) {
        recharge(buyerSession, buyer, 100);
        setPayPassword(buyerSession);
        ok(Http.http.createApi(NUserApi.class).verifyPayPassword("1", MD5Utils.md5(PAY_PASSWORD)));
        return ok(Http.http.createApi(NPayApi.class).submitServer(buyerSession, 1, serverId, LNG, LAT, "", LNG, LAT,
                "北京市东城区", "北京市", "北京市", "东城区", buyer, System.currentTimeMillis() + 3600 * 1000L, price,
                "北京市东城区", "北京市", "北京市", "东城区", 3, 0)).getOrderId();
    }

    // ---- screens ----

    /** Opens the first skill order of the user centre's list, bought (left tab) or sold (right tab). */
    protected <T extends Activity> T openSkillOrder(MainActivity main, boolean sold, Class<T> root) {
        return openOrder(main, R.id.n_user_center_skill_tv, sold, root);
    }

    /** Opens the first order of the user centre's requirement or skill list, joined (left tab) or published (right tab). */
    protected <T extends Activity> T openOrder(MainActivity main, int entry, boolean sold, Class<T> root) {
        click(main, R.id.main_menu_user);
        settle();
        click(main, entry);
        NTaskActivity task = next(NTaskActivity.class);
        if (sold) {
            click(task, R.id.n_activity_task_right_title);
        }
        settle();
        for (Fragment f : task.getSupportFragmentManager().getFragments()) {
            if (sold ? f instanceof NMyPushTaskFragment : f instanceof NMyJoinTaskFragment) {
                clickFirstRow(task, f.getView());
            }
        }
        return next(root);
    }

    static <T extends Fragment> T awaitFragment(final FragmentActivity root, final Class<T> cls) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = root.getSupportFragmentManager().findFragmentById(R.id.container);
                return cls.isInstance(f) && f.getView() != null;
            }
        });
        settle();
        return cls.cast(root.getSupportFragmentManager().findFragmentById(R.id.container));
    }


    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** The view under root showing exactly this text, or null. */
    static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks a button of the dialog shown last, by its text. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue("dialog closed", dialog.isShowing());
        View v = viewWithText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        v.performClick();
        idle(10);
    }

    /** Opens the header's overflow menu and picks an item by its title. */
    static void pickMenu(Activity activity, String title) {
        click(activity, R.id.fragment_header_right_iv);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu", popup);
        ListView list = find(popup.getContentView(), ListView.class);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof MenuItem && title.equals(((MenuItem) item).getTitle().toString())) {
                list.performItemClick(null, i, adapter.getItemId(i));
                idle(10);
                return;
            }
        }
        fail("no menu item " + title);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the pay password on the PasswordPopupDialog's keys. */
    static void typePayPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] keys = {R.id.n_pwd_zero, R.id.n_pwd_one, R.id.n_pwd_two, R.id.n_pwd_three, R.id.n_pwd_four,
                R.id.n_pwd_five, R.id.n_pwd_six, R.id.n_pwd_seven, R.id.n_pwd_eight, R.id.n_pwd_nine};
        for (char c : password.toCharArray()) {
            dialog.findViewById(keys[c - '0']).performClick();
        }
        idle(10);
    }

    /** Waits until the view with this id in the activity shows the text. */
    static void awaitText(final Activity activity, final int id, final String text) {
        try {
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    View v = activity.findViewById(id);
                    return v instanceof TextView && text.equals(((TextView) v).getText().toString());
                }
            });
        } catch (AssertionError e) {
            View v = activity.findViewById(id);
            assertEquals(text, v instanceof TextView ? ((TextView) v).getText().toString() : String.valueOf(v));
        }
    }

    /**
     * Lays the activity's window out again. A window whose content changed while it was not the
     * visible one gets no new layout pass under Robolectric, so its lists keep no rows on screen.
     */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        forceLayout(decor);
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
    }

    private static void forceLayout(View v) {
        v.forceLayout();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                forceLayout(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The view's top edge in its window. */
    static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    /** Fails unless some of the view shows on the screen, not hidden, scrolled or pushed out of its window. */
    static void assertOnScreen(View v) {
        assertTrue(v.getResources().getResourceEntryName(v.getId()) + " is off the screen",
                v.isShown() && v.getGlobalVisibleRect(new Rect()));
    }

    /** Clicks the first row of the first RecyclerView under the view with this id once it has one. */
    static void clickFirstRow(Activity activity, int rootId) {
        clickFirstRow(activity, activity.findViewById(rootId));
    }

    static void clickFirstRow(final Activity activity, final View root) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layout(activity);
                RecyclerView list = find(root, RecyclerView.class);
                return list != null && list.getChildCount() > 0;
            }
        });
        find(root, RecyclerView.class).getChildAt(0).performClick();
        idle(10);
    }
}
