/*
 * Tests the settings screens of a signed-in user against the test server: the help and about
 * links, logging out, changing the bound phone and the login password, the privacy switches and
 * feedback with pictures. The settings() and security() helpers walk from the user tab to the
 * screen under test, and typeCode() waits until the server has sent an SMS code and then types it.
 * Many checks read the result back from the server, through the HTTP API or the server's records,
 * rather than from the screen. Hawk and Http.sessionId hold the session, and several tests assert
 * how it changes after logout or a phone change.
 */
package cn.melbelia.handshake.jobs;

import android.view.View;
import android.widget.Switch;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.dto.GetPrivacyDto;
import cn.melbelia.handshake.n_widget.mediaselector.SelectorItemView;
import cn.melbelia.handshake.n_widget.webview.WebViewActivity;
import cn.melbelia.handshake.ui.n_auth.NLoginActivity;
import cn.melbelia.handshake.ui.n_user.NAccountSecurityActivity;
import cn.melbelia.handshake.ui.n_user.NFeedBackActivity;
import cn.melbelia.handshake.ui.n_user.NModifyPasswordActivity;
import cn.melbelia.handshake.ui.n_user.NModifyPhoneActivity;
import cn.melbelia.handshake.ui.n_user.NPrivateSettingActivity;
import cn.melbelia.handshake.ui.n_user.SettingActivity;
import cn.melbelia.handshake.util.H5UrlConstant;
import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.library.http.Http;
import com.library.http.JsonResult;
import com.orhanobut.hawk.Hawk;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings, the bound phone, the login password, privacy and feedback. */
public class SettingsTest extends UserTestSteps {

    /**
     * Signs in with the given phone through the user tab and opens settings from its row.
     */
    private SettingActivity settings(String phone) {
        MainActivity main = userTab(phone);
        click(main, R.id.item_setting_setting_layout);
        return next(SettingActivity.class);
    }

    /**
     * The row id chooses the flow under account and security; both the phone change and the
     * password change open NModifyPhoneActivity as their first SMS-check screen.
     */
    private NModifyPhoneActivity security(String phone, int row) {
        SettingActivity setting = settings(phone);
        click(setting, R.id.tv_account_and_security);
        NAccountSecurityActivity security = next(NAccountSecurityActivity.class);
        click(security, row);
        NModifyPhoneActivity check = next(NModifyPhoneActivity.class);
        settle();
        return check;
    }

    /** Asks for the SMS code of the phone shown and types it in. */
    private void typeCode(NModifyPhoneActivity screen, final String phone) {
        click(screen, R.id.tv_get_sms);
        // The code is sent asynchronously, so the wait lasts until the server has recorded one for
        // this phone; the toast is checked only afterwards.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastCode(phone) != null;
            }
        });
        settle();
        assertEquals("验证码已成功发送至您的手机", toast());
        // The code typed is the one the server sent, read from its records.
        type(screen, R.id.et_code, server.lastCode(phone));
    }

    /** Help, about, feedback and update rows; log out ends the session everywhere. */
    @Test
    public void settingsAndLogOut() throws Exception {
        SettingActivity setting = settings("13870000101");
        // The user id is read before logging out, which clears it, so the push check below still
        // has the old alias.
        Long id = Hawk.get("hawk_user_id");
        click(setting, R.id.tv_help_center);
        assertEquals(H5UrlConstant.HELP_PAGE, started(WebViewActivity.class).getStringExtra("url"));
        click(setting, R.id.tv_about_us);
        assertEquals(H5UrlConstant.ABOUT_US, started(WebViewActivity.class).getStringExtra("url"));
        click(setting, R.id.tv_advice_feedback);
        started(NFeedBackActivity.class);
        click(setting, R.id.tv_checked_update);
        tap(tipDialog("当前已是最新版本").findViewById(R.id.tv_confirm));

        // The session id is kept before logging out, because Http.sessionId becomes null, to show
        // later that the server no longer accepts it.
        String session = Http.sessionId;
        click(setting, R.id.btn_log_out);
        // Logging out is asynchronous; the steps below start only once Http.sessionId has been
        // cleared.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Http.sessionId == null;
            }
        });
        settle();
        started(MainActivity.class);
        assertTrue(setting.isFinishing());
        assertNull(Hawk.get("hawk_session_id"));
        assertNull(Hawk.get("hawk_user_id"));
        assertNull(EMClient.getInstance().getCurrentUser());
        // A push to the old user's alias is no longer delivered, so push is signed out too.
        assertFalse(JPushInterface.pushNotification(String.valueOf(id), "t", "a", null));
        JsonResult<?> r = Http.http.createApi(NUserApi.class).getSimpleUserInfo(session, 1).execute().body();
        // A request with the old session id gets status 500002, not the 200 returned when it
        // succeeds.
        assertEquals(500002, r.status);
    }

    /** The current phone is checked by SMS, the new one too; then a new login with it. */
    @Test
    public void changeBoundPhone() throws Exception {
        String oldPhone = "13870000201";
        String newPhone = "13870000202";
        NModifyPhoneActivity check = security(oldPhone, R.id.tv_change_phone);
        assertEquals("获取验证码", text(check, R.id.tv_get_sms));
        assertEquals("完成", text(check, R.id.tv_complete));
        // The user id is saved to check that logging in with the new phone reaches the same
        // account.
        Long id = Hawk.get("hawk_user_id");
        assertEquals(oldPhone, text(check, R.id.et_phone));
        // The check screen shows the current phone and does not let it be edited.
        assertFalse(check.findViewById(R.id.et_phone).isEnabled());
        typeCode(check, oldPhone);
        click(check, R.id.tv_complete);
        settle();

        // After the old phone passes its check, a second NModifyPhoneActivity opens with an empty
        // field for the new phone.
        NModifyPhoneActivity bind = next(NModifyPhoneActivity.class);
        assertEquals("", text(bind, R.id.et_phone));
        type(bind, R.id.et_phone, newPhone);
        typeCode(bind, newPhone);
        click(bind, R.id.tv_complete);
        awaitToast("手机号已经更改，请重新登录");
        settle();
        // A phone change ends the session, so the next login below has to use the new phone.
        assertNull(Hawk.get("hawk_session_id"));

        signIn(newPhone);
        assertEquals(id, Hawk.get("hawk_user_id"));
        // The server itself now returns the new number for this account.
        assertEquals(newPhone, Http.http.createApi(NUserApi.class).getPhoneNumber(Http.sessionId).execute().body().data);
    }

    /** Changing the phone, refusals: a wrong code keeps the screen; a phone already registered gets no code. */
    @Test
    public void changePhoneRefusals() throws Exception {
        // Another account signs in with the second phone first, so that number is already
        // registered when it is entered as the new phone.
        apiSession("13870000204");
        NModifyPhoneActivity check = security("13870000203", R.id.tv_change_phone);
        // The code is asked for without typeCode() so a code that cannot match can be typed.
        click(check, R.id.tv_get_sms);
        settle();
        // Whatever the server sent, the typed code differs: if it sent "000000" the test types
        // "111111", otherwise "000000".
        type(check, R.id.et_code, "000000".equals(server.lastCode("13870000203")) ? "111111" : "000000");
        click(check, R.id.tv_complete);
        awaitToast("验证码错误");
        // A wrong code leaves the check screen open for another try.
        assertFalse(check.isFinishing());

        typeCode(check, "13870000203");
        click(check, R.id.tv_complete);
        settle();
        NModifyPhoneActivity bind = next(NModifyPhoneActivity.class);
        type(bind, R.id.et_phone, "13870000204");
        click(bind, R.id.tv_get_sms);
        awaitToast("该手机号已被注册");
        // The server records no code for the refused number, so none was sent.
        assertNull(server.lastCode("13870000204"));
    }

    /** After the SMS check a new password is set, and the app asks for a new login. */
    @Test
    public void changeLoginPassword() throws Exception {
        String phone = "13870000301";
        NModifyPhoneActivity check = security(phone, R.id.tv_alert_password);
        assertEquals(phone, text(check, R.id.et_phone));
        typeCode(check, phone);
        click(check, R.id.tv_complete);
        settle();

        NModifyPasswordActivity password = next(NModifyPasswordActivity.class);
        // Four characters leave the complete button disabled, so no toast is checked at this step.
        type(password, R.id.et_user_password, "abc1");
        assertFalse(password.findViewById(R.id.tv_complete).isEnabled());
        // Eight letters pass the length rule but fail the rule of letters and digits.
        type(password, R.id.et_user_password, "abcdefgh");
        click(password, R.id.tv_complete);
        assertEquals("密码组合必须包含字母和数字", toast());
        // Seventeen characters with letters and digits fail only the 6-16 length rule.
        type(password, R.id.et_user_password, "abcdefgh123456789");
        click(password, R.id.tv_complete);
        assertEquals("密码的长度应为6-16位!", toast());

        type(password, R.id.et_user_password, "abc12345");
        click(password, R.id.tv_complete);
        awaitToast("修改密码成功，请重新登录");
        started(NLoginActivity.class);
        // Logging in through the API with the new password succeeds with status 200, so the server
        // stored it.
        assertEquals(200, Api.AUTH_API.userLogin(phone, "abc12345", 0).execute().body().status);
    }

    /** Both privacy switches load from the server and save on each flip. */
    @Test
    public void privacySwitches() throws Exception {
        SettingActivity setting = settings("13870000401");
        click(setting, R.id.tv_privacy);
        NPrivateSettingActivity privacy = next(NPrivateSettingActivity.class);
        settle();
        Switch validate = (Switch) privacy.findViewById(R.id.switch_add_need_validate);
        Switch face = (Switch) privacy.findViewById(R.id.switch_add_by_face_swipping);
        // A new account starts with both switches on.
        assertTrue(validate.isChecked());
        assertTrue(face.isChecked());

        click(privacy, R.id.switch_add_need_validate);
        settle();
        click(privacy, R.id.switch_add_by_face_swipping);
        settle();
        // The settings are read back from the server rather than from the switches, so the test
        // checks the saved values.
        GetPrivacyDto saved = Http.http.createApi(NUserApi.class).getPrivacy(Http.sessionId).execute().body().data;
        // After each switch is flipped off, the server holds 2 for it.
        assertEquals(2, saved.getSecretAddfriendsAuthentication());
        assertEquals(2, saved.getSecretFaceswipingAuthentication());

        // Opening the privacy screen again loads from the server, and both switches now show off.
        click(setting, R.id.tv_privacy);
        NPrivateSettingActivity again = next(NPrivateSettingActivity.class);
        settle();
        assertFalse(((Switch) again.findViewById(R.id.switch_add_need_validate)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_add_by_face_swipping)).isChecked());
    }

    /** Feedback text with a screenshot from the picker, uploaded and sent. */
    @Test
    public void feedbackWithScreenshot() throws Exception {
        String phone = "13870000501";
        // The picture is placed on the device before the feedback screen opens, so the picker can
        // list it.
        pictureOnDevice("feedback_shot.png", 0);
        SettingActivity setting = settings(phone);
        click(setting, R.id.tv_advice_feedback);
        NFeedBackActivity feedback = next(NFeedBackActivity.class);
        // Sending with no text only shows a toast; nothing is sent.
        click(feedback, R.id.tv_right);
        assertEquals("请先输入您的反馈内容再提交哦", toast());

        // Idling lets the picture selector lay out its add item before it is looked up.
        idle(100);
        View add = feedback.findViewById(R.id.n_select_pic).findViewWithTag("add");
        assertNotNull(add);
        // The "add" tag may be on a child view, so the walk climbs to the enclosing
        // SelectorItemView, which takes the tap.
        while (!(add instanceof SelectorItemView)) {
            add = (View) add.getParent();
        }
        tap(add);
        pick(feedback, 1);
        settle();
        assertEquals(1, ((cn.melbelia.handshake.n_widget.mediaselector.MediaSelectorLayout)
                feedback.findViewById(R.id.n_select_pic)).getCurrentResourceList().size());

        type(feedback, R.id.et_content, "发布页面的地址选择太慢了");
        click(feedback, R.id.tv_right);
        awaitToast("反馈成功，感谢您宝贵的意见");
        // The screen closes only some time after the success toast, so the test idles before
        // checking that it is finishing.
        idle(1000);
        assertTrue(feedback.isFinishing());

        // The server keeps the text at index 0 and the picture address at index 1.
        String[] saved = server.lastFeedback(phone);
        assertEquals("发布页面的地址选择太慢了", saved[0]);
        // Fetching the saved address with status 200 shows the picture was uploaded and can be
        // served; the response is closed afterwards.
        Response image = new OkHttpClient().newCall(new Request.Builder().url(saved[1]).build()).execute();
        assertEquals(200, image.code());
        image.close();
    }

    /** Pictures picked in two turns are all sent with the feedback. */
    @Test
    public void feedbackKeepsEarlierPicks() throws Exception {
        String phone = "13870000502";
        pictureOnDevice("feedback_a.png", 0);
        pictureOnDevice("feedback_b.png", 0xFF0000FF);
        SettingActivity setting = settings(phone);
        click(setting, R.id.tv_advice_feedback);
        NFeedBackActivity feedback = next(NFeedBackActivity.class);
        for (int turn = 0; turn < 2; turn++) {
            // The add item is looked up again on each turn, as the picture list has changed after
            // the first pick.
            idle(100);
            View add = feedback.findViewById(R.id.n_select_pic).findViewWithTag("add");
            while (!(add instanceof SelectorItemView)) {
                add = (View) add.getParent();
            }
            tap(add);
            pick(feedback, 1);
            settle();
        }
        type(feedback, R.id.et_content, "两次选的图");
        click(feedback, R.id.tv_right);
        awaitToast("反馈成功，感谢您宝贵的意见");
        // The picture addresses are joined with ";", so two picks in two turns give two entries:
        // the first pick was kept.
        assertEquals(2, server.lastFeedback(phone)[1].split(";").length);
    }
}
