package cn.melbelia.handshake.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NUserFullParam;
import cn.melbelia.handshake.ui.n_auth.BindPhoneActivity;
import cn.melbelia.handshake.ui.n_auth.NLoginActivity;
import cn.melbelia.handshake.ui.n_auth.NPerfectInformation;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.hyphenate.chat.EMClient;
import com.library.http.Http;
import com.library.http.SessionFailEvent;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Phone sign-in, third-party sign-in with phone binding, completing the profile. */
public class SignInTest extends UserTestSteps {

    /** A new user signs in with phone and code, then completes the profile and lands on Main. */
    @Test
    public void phoneAndCodeSignInThenProfile() throws Exception {
        MainActivity main = launch();
        click(main, R.id.main_menu_user);
        signIn("13810000001");
        assertEquals("恭喜你！注册成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(Http.sessionId, Hawk.get("hawk_session_id"));
        assertNotNull(EMClient.getInstance().getCurrentUser());

        NPerfectInformation info = open(NPerfectInformation.class);
        settle();
        // a new user can't go back from here: the back key is hidden, and its word with it
        assertFalse(showsWord(info.findViewById(R.id.iv_back), "返回"));
        type(info, R.id.et_nickname, "  ");
        click(info, R.id.tv_done);
        assertEquals("昵称不能为空或空格", ShadowToast.getTextOfLatestToast());
        // the avatar: a photo of the device, picked, cut by the system's crop screen, uploaded
        click(info, R.id.civ_avatar);
        pictureOnDevice("signin_avatar.png", 0xFF3366FF);
        pick(info, 1);
        Intent crop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        Files.copy(pictureOnDevice("signin_avatar_src.png", 0xFF3366FF).toPath(), cropped.toPath());
        Shadows.shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        settle();
        type(info, R.id.et_nickname, "小明同学");
        click(info, R.id.layout_nan);
        // the birthday wheels show the date they hold, December too
        View birthday = info.findViewById(R.id.date_view_container);
        assertEquals(Arrays.asList(1995, 7, 15), PublishTest.shown(birthday));
        PublishTest.wheels(birthday).get(1).setValue(12);
        assertEquals(Arrays.asList(1995, 12, 15), PublishTest.shown(birthday));
        click(info, R.id.tv_done);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("设定性别后，将不可再修改", ((android.widget.TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        tip.findViewById(R.id.tv_confirm).performClick();
        settle();
        open(MainActivity.class);

        NUserFullParam user = Http.http.createApi(NUserApi.class).getFullUserInfo(Http.sessionId, 1).execute().body().data;
        assertEquals("小明同学", user.getNickname());
        assertEquals(1, user.getSex());
        assertEquals("1995-12-15", user.getBirthday());
        assertTrue(user.getAvatar().startsWith("http"));
    }

    /** A known user with an avatar goes straight back to Main; the stored session is the server's. */
    @Test
    public void returningUserGoesToMain() throws Exception {
        MainActivity main = launch();
        click(main, R.id.main_menu_user);
        signIn("13810000002");
        open(NPerfectInformation.class);
        Http.http.createApi(NUserApi.class).updateUserInfo(Http.sessionId, "老王", "1990-01-01", "", "", "",
                "http://127.0.0.1:18080/a.png", "", "", 1, 1, 0).execute();
        Http.sessionId = null;
        Hawk.delete("hawk_session_id");

        main = relaunch();
        click(main, R.id.main_menu_user);
        NLoginActivity login = signIn("13810000002");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // opened by the user tab's login gate, the login screen closes back onto Main
        assertTrue(login.isFinishing());
        assertEquals("老王", Http.http.createApi(NUserApi.class).getFullUserInfo(Http.sessionId, 1).execute().body().data.getNickname());
    }

    /** The checks before the request, and the server's refusals of a wrong or used-up code. */
    @Test
    public void signInErrors() {
        final String phone = "13810000003";
        MainActivity main = launch();
        click(main, R.id.main_menu_user);
        NLoginActivity login = open(NLoginActivity.class);
        assertEquals("请输入手机号", hint(login, R.id.et_user_name));
        assertEquals("请输入验证码", hint(login, R.id.et_identify_code));

        type(login, R.id.et_user_name, "");
        click(login, R.id.tv_get_sms);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_user_name, "1381000");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_user_name, phone);
        click(login, R.id.tv_get_sms);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastCode(phone) != null;
            }
        });
        String code = server.lastCode(phone);
        settle();
        click(login, R.id.btn_login);
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_identify_code, code);
        ((CheckBox) login.findViewById(R.id.cb_acept_protocol)).setChecked(false);
        click(login, R.id.btn_login);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.cb_acept_protocol)).setChecked(true);
        type(login, R.id.et_identify_code, wrong(code));
        click(login, R.id.btn_login);
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Http.sessionId);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        type(login, R.id.et_identify_code, code);
        click(login, R.id.btn_login);
        settle();
        assertNotNull(Http.sessionId);

        // the code is used up: signing in with it again is refused
        Http.sessionId = null;
        open(NPerfectInformation.class);
        click(login, R.id.btn_login);
        settle();
        assertEquals("验证码已失效，请重新获取", ShadowToast.getTextOfLatestToast());
    }

    /** A session the server has ended: the next call reports it and posts SessionFailEvent. */
    @Test
    public void expiredSessionIsReported() throws Exception {
        MainActivity main = launchSignedIn("13810000004");
        main.finish();
        SessionFails subscriber = new SessionFails();
        EventBus.getDefault().register(subscriber);
        try {
            cn.melbelia.handshake.api.Api.AUTH_API.userLogout("1").execute();
            main = relaunch();
            click(main, R.id.main_menu_user);
            settle();
            assertEquals("获取信息失败:-登录信息过期，请重新登录", ShadowToast.getTextOfLatestToast());
            assertTrue(subscriber.events.size() > 0);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** WeChat sign-in of an unbound account binds a phone with an SMS code and lands on Main. */
    @Test
    public void wechatSignInBindsPhone() throws Exception {
        final String phone = "13810000005";
        MainActivity main = launch();
        click(main, R.id.main_menu_user);
        NLoginActivity login = open(NLoginActivity.class);
        // the three platforms show three different pictures
        assertEquals(3, new java.util.HashSet<>(java.util.Arrays.asList(picture(login, R.id.iv_wechat),
                picture(login, R.id.iv_qq), picture(login, R.id.iv_weibo))).size());
        click(login, R.id.iv_wechat);
        settle();

        BindPhoneActivity bind = open(BindPhoneActivity.class);
        assertEquals("请输入手机号", hint(bind, R.id.et_user_phone));
        assertEquals("请输入验证码", hint(bind, R.id.et_identify_code));
        type(bind, R.id.et_user_phone, phone);
        click(bind, R.id.tv_get_sms);
        awaitCode(phone);
        type(bind, R.id.et_identify_code, wrong(server.lastCode(phone)));
        click(bind, R.id.btn_complete);
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.et_identify_code, server.lastCode(phone));
        click(bind, R.id.btn_complete);
        settle();
        assertEquals("手机号绑定成功~", ShadowToast.getTextOfLatestToast());
        main = open(MainActivity.class);
        assertEquals(phone, Http.http.createApi(NUserApi.class).getFullUserInfo(Http.sessionId, 1).execute().body().data.getPhone());

        // the new user's own page (个人主页) opens as his, and its buttons work
        click(main, R.id.main_menu_user);
        settle();
        click(main, R.id.fragment_header_grzx_iv);
        NUserPageActivity page = next(NUserPageActivity.class);
        settle();
        assertEquals("微信用户", text(page, R.id.n_item_userpager_name_tv));
        assertEquals(View.GONE, page.findViewById(R.id.n_activity_user_pager_bottom_menu_layout).getVisibility());
        click(page, R.id.n_userpager_jubao_iv);
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the account is bound now: the next WeChat sign-in goes straight to Main
        signInAgain(R.id.iv_wechat, phone);
    }

    /** QQ reports no union id; its sign-in binds a phone all the same, and the next one goes to Main. */
    @Test
    public void qqSignInBindsPhone() {
        String phone = "13810000006";
        MainActivity main = launch();
        click(main, R.id.main_menu_user);
        click(open(NLoginActivity.class), R.id.iv_qq);
        settle();
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        type(bind, R.id.et_user_phone, phone);
        click(bind, R.id.tv_get_sms);
        awaitCode(phone);
        type(bind, R.id.et_identify_code, server.lastCode(phone));
        click(bind, R.id.btn_complete);
        settle();
        assertEquals("手机号绑定成功~", ShadowToast.getTextOfLatestToast());
        signInAgain(R.id.iv_qq, phone);
    }

    /** Signs out, starts the app again and signs in with this bound platform: straight back to Main. */
    private void signInAgain(int platform, String phone) {
        Http.sessionId = null;
        Hawk.delete("hawk_session_id");
        MainActivity main = relaunch();
        click(main, R.id.main_menu_user);
        NLoginActivity login = open(NLoginActivity.class);
        click(login, platform);
        settle();
        assertTrue(login.isFinishing());
        assertEquals(phone, Hawk.get("hawk_phone"));
    }

    private void awaitCode(final String phone) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastCode(phone) != null;
            }
        });
    }

    /** Like next(cls), passing over the permission requests the screens made before. */
    static <T extends android.app.Activity> T open(Class<T> cls) {
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
            app.getNextStartedActivity();
        }
        return next(cls);
    }

    /** Starts the app again from the launcher, the screens opened before left behind. */
    MainActivity relaunch() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return launch();
    }

    /** Receives the SessionFailEvents posted. */
    public static class SessionFails {
        final List<SessionFailEvent> events = new ArrayList<>();

        @Subscribe
        public void onSessionFail(SessionFailEvent event) {
            events.add(event);
        }
    }

    private static String hint(Activity activity, int id) {
        return String.valueOf(((android.widget.TextView) activity.findViewById(id)).getHint());
    }

    private static int picture(Activity activity, int id) {
        return Shadows.shadowOf(((android.widget.ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }
}
