/*
 * Drives the signed-in app through the user tab with Robolectric. It checks each screen's text,
 * drawables and toasts, then reads the server back through NUserApi to confirm what was stored.
 * Tests use the inherited UserTestSteps helpers and three local ones: drawableOf reads the
 * resource behind an ImageView, returnTo carries a finished child screen's result back to its
 * caller, and clickAdd taps a media selector's add cell. Child editors opened from
 * NUpdateUserInfoActivity are saved, then passed through returnTo, and only then is the editor's
 * matching field checked. Data set up through the API before launch is what the screens are
 * expected to show.
 */
package cn.melbelia.handshake.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.AuthenticationCenterDto;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NUserFullParam;
import cn.melbelia.handshake.n_widget.mediaselector.SelectorItemView;
import cn.melbelia.handshake.ui.n_home.NVideoPlayActivity;
import cn.melbelia.handshake.ui.n_task.NTaskActivity;
import cn.melbelia.handshake.ui.n_user.NAuthCenterActivity;
import cn.melbelia.handshake.ui.n_user.NInvitedFriendActivity;
import cn.melbelia.handshake.ui.n_user.NRealNameAuthActivity;
import cn.melbelia.handshake.ui.n_user.NUpdateIntroduceActivity;
import cn.melbelia.handshake.ui.n_user.NUpdateNickNameActivity;
import cn.melbelia.handshake.ui.n_user.NUpdateOccupationActivity;
import cn.melbelia.handshake.ui.n_user.NUpdateUserInfoActivity;
import cn.melbelia.handshake.ui.task.ChooseAddressActivity;
import cn.jpush.android.api.JPushInterface;

import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The user centre, editing my profile, verification and invitations. */
public class UserCentreTest extends UserTestSteps {

    /**
     * Returns the resource id that Robolectric's shadow records for the ImageView's drawable, so a
     * test can compare it with an R.drawable constant. The view must exist and must hold a
     * drawable.
     */
    private static int drawableOf(Activity activity, int id) {
        return Shadows.shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Hands the result of the finished screen back to the screen that started it for a result. */
    private static void returnTo(Activity caller, final Activity finished) {
        // Waits until the child has called finish, because its result code and result intent are
        // only final by then.
        await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return finished.isFinishing();
            }
        });
        // receiveResult hands the child's starting intent, result code and result intent to the
        // caller's onActivityResult. This is how the caller learns the value the child edited.
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        // A short idle gives work posted from onActivityResult time to run before the caller's
        // views are asserted.
        idle(10);
    }

    private static void clickAdd(Activity activity, int selector) {
        // Gives the selector time to build its cells before the view tagged "add" is looked up.
        idle(100);
        View add = activity.findViewById(selector).findViewWithTag("add");
        assertNotNull(add);
        // The tag sits on an inner view, so the loop climbs parents until it reaches the
        // SelectorItemView and taps the whole cell. The tagged view must have such an ancestor.
        while (!(add instanceof SelectorItemView)) {
            add = (View) add.getParent();
        }
        tap(add);
    }

    /** The summary shows my name, my verification badges, and the order dots pushed to me. */
    @Test
    public void userCentreSummary() throws Exception {
        // The phone numbers differ across these tests, so each test runs on its own account.
        MainActivity main = launchSignedIn("13870000801");
        NUserApi api = Http.http.createApi(NUserApi.class);
        // Sets the nickname straight through the API before the user tab is opened, so the summary
        // must show the server's value.
        api.updateUserInfo(Http.sessionId, "老周", "", "", "", "", "", "", "", 0, 1, 2).execute();
        // Only real-name verification is done. The identity badge is therefore expected as
        // verified, while the WeChat and Alipay badges keep their unverified drawables.
        api.realNameAuthentication(Http.sessionId, Http.user_la, "周明", "13870019800101001X").execute();

        click(main, R.id.main_menu_user);
        awaitText(main, R.id.n_item_user_name_tv, "老周");
        assertEquals(R.drawable.shiming, drawableOf(main, R.id.n_item_user_shenfenyanzheng_iv));
        assertEquals(R.drawable.weixin_, drawableOf(main, R.id.n_item_user_weixinrenzheng_iv));
        assertEquals(R.drawable.zhifubao_, drawableOf(main, R.id.n_item_user_zhifubaorenzheng_iv));
        // No order dot shows before any push.
        assertEquals(View.GONE, main.findViewById(R.id.xuqiu_red_point).getVisibility());

        // The push is addressed by the user id that the app stored in Hawk, read back as a Long.
        Long id = Hawk.get("hawk_user_id");
        // The extras mark the notification with markType 1. Afterwards the requirement dot shows,
        // the skill dot stays hidden and the user tab counter reads 1.
        assertTrue(JPushInterface.pushNotification(String.valueOf(id), "订单提醒", "有人报名了您的需求",
                "{\"mark\":true,\"markType\":1,\"sound\":\"new_order\"}"));
        idle(100);
        assertEquals(View.VISIBLE, main.findViewById(R.id.xuqiu_red_point).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.jineng_red_point).getVisibility());
        assertEquals(1, ((cn.melbelia.handshake.n_widget.MenuBottomLayout) main.findViewById(R.id.main_menu_user))
                .getRedPointTextToInt());

        // Opening the requirement entry starts NTaskActivity with the requirement type, and the
        // counter drops from 1 back to 0.
        click(main, R.id.n_user_center_requirement_tv);
        assertEquals(NTaskActivity.TYPE_REQUIREMENT, started(NTaskActivity.class).getIntExtra("type", -1));
        assertEquals(0, ((cn.melbelia.handshake.n_widget.MenuBottomLayout) main.findViewById(R.id.main_menu_user))
                .getRedPointTextToInt());
    }

    /** Nickname, occupation, introduction, sex, birthday, photos and an intro video. */
    @Test
    public void editMyProfile() throws Exception {
        // Two coloured pictures are placed on the device for the picker. Two are picked later, and
        // the saved profile must hold two images.
        pictureOnDevice("profile_1.png", 0xFF00FF00);
        pictureOnDevice("profile_2.png", 0xFF0000FF);
        // mkdirs creates the public Movies folder if it is absent, so the stream below can create
        // the file.
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        File video = new File(movies, "intro.mp4");
        FileOutputStream out = new FileOutputStream(video);
        // Only a short header is written. The video's frame and length come from the shadowed
        // MediaMetadataRetriever instead.
        out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        out.close();
        // Registers a 32x32 frame at time 0 and a duration of 8000, which MediaMetadataRetriever
        // reports in milliseconds. The picked file therefore reads as an 8 second video.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");

        MainActivity main = launchSignedIn("13870000901");
        click(main, R.id.main_menu_user);
        settle();
        click(main, R.id.fragment_header_bianji_iv);
        NUpdateUserInfoActivity edit = next(NUpdateUserInfoActivity.class);
        settle();
        // A new account starts with an empty occupation.
        assertEquals("", text(edit, R.id.n_user_update_occupation_tv));

        click(edit, R.id.n_user_update_name_layout);
        NUpdateNickNameActivity name = next(NUpdateNickNameActivity.class);
        type(name, R.id.n_activity_update_occupation_et, "阿木");
        click(name, R.id.fragment_header_right);
        settle();
        // The nickname editor was saved with the header's right button. Its result is now handed
        // back, and only after that is the editor's name field checked.
        returnTo(edit, name);
        assertEquals("阿木", text(edit, R.id.n_user_update_name_tv));

        click(edit, R.id.n_user_update_occupation_layout);
        NUpdateOccupationActivity job = next(NUpdateOccupationActivity.class);
        type(job, R.id.n_activity_update_occupation_et, "木匠");
        click(job, R.id.fragment_header_right);
        settle();
        returnTo(edit, job);
        assertEquals("木匠", text(edit, R.id.n_user_update_occupation_tv));

        click(edit, R.id.n_user_update_introduce_layout);
        NUpdateIntroduceActivity intro = next(NUpdateIntroduceActivity.class);
        type(intro, R.id.n_activity_update_occupation_et, "会做家具");
        click(intro, R.id.fragment_header_right);
        settle();
        returnTo(edit, intro);
        assertEquals("会做家具", text(edit, R.id.n_user_update_introduce_tv));

        click(edit, R.id.n_user_update_sex_layout);
        // Sex can be set only once, so a warning dialog comes first; confirming it opens the
        // choice list.
        tap(tipDialog("设定性别后，将不可再修改").findViewById(R.id.tv_confirm));
        idle(10);
        ListView sexes = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Row 1 of the list shows 女, which the server later stores as sex 2.
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        awaitText(edit, R.id.n_user_update_sex_tv, "女");

        click(edit, R.id.n_user_update_birthday_layout);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May and the field reads 1990-5-7.
        date.updateDate(1990, 4, 7);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        awaitText(edit, R.id.n_user_update_birthday_tv, "1990-5-7");

        // Opens the image selector's add cell and picks the two pictures prepared above.
        clickAdd(edit, R.id.n_user_update_image_select_layout);
        pick(edit, 2);
        settle();
        click(edit, R.id.n_user_update_video_layout);
        // The video entry opens a popup. Its pic item leads to picking one file, the intro video
        // prepared above.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.pic));
        pick(edit, 1);
        // Once a video is chosen, the player shows with its delete control.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.n_user_update_videoplayer).getVisibility());
        assertTrue(showsWord(edit.findViewById(R.id.video_delete_iv), "删除"));
        // One save sends every edited field. The success toast must appear before the server is
        // read.
        click(edit, R.id.fragment_header_right);
        awaitToast("更新成功！");
        settle();

        // Reads the profile back from the server. Uploaded photos and the video come back as http
        // URLs rather than local paths.
        NUserFullParam saved = Http.http.createApi(NUserApi.class).getFullUserInfo(Http.sessionId, 1).execute().body().data;
        assertEquals("阿木", saved.getNickname());
        assertEquals("木匠", saved.getOccupation());
        assertEquals("会做家具", saved.getIntroduce());
        assertEquals(2, saved.getSex());
        assertEquals("1990-5-7", saved.getBirthday());
        List<String> images = saved.getImages();
        assertEquals(2, images.size());
        assertTrue(images.get(0).startsWith("http"));
        assertTrue(saved.getIntroduceVideo().startsWith("http"));

        // Tapping the thumbnail plays the saved server URL.
        tap(edit.findViewById(R.id.n_user_update_videoplayer).findViewById(R.id.video_thumbnail_iv));
        Intent play = started(NVideoPlayActivity.class);
        assertEquals(saved.getIntroduceVideo(), play.getStringExtra("url"));

        // A new address is saved on its own; saving again after it keeps the intro video.
        BrowseTest.grantLocation();
        // Picks the first place in the address list. The address is handed back through returnTo
        // and then saved.
        click(edit, R.id.n_user_update_location_layout);
        ChooseAddressActivity choose = next(ChooseAddressActivity.class);
        settle();
        ListView places = (ListView) choose.findViewById(R.id.lv_address);
        places.performItemClick(places.getChildAt(0), 0, 0);
        returnTo(edit, choose);
        settle();
        click(edit, R.id.fragment_header_right);
        settle();
        // Saving after only the address changed must leave the stored intro video URL unchanged.
        assertEquals(saved.getIntroduceVideo(),
                Http.http.createApi(NUserApi.class).getFullUserInfo(Http.sessionId, 1).execute().body().data.getIntroduceVideo());

        // A new avatar: picked, then cut square by the system's crop screen, which writes its output file.
        click(edit, R.id.n_user_update_avatar_layout);
        pick(edit, 1);
        // The picked avatar goes to the system crop action. The test reads the output Uri from its
        // extras and writes that file itself, standing in for the crop screen.
        Intent crop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((android.net.Uri) crop.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        java.nio.file.Files.copy(pictureOnDevice("avatar_src.png", 0xFFFFFF00).toPath(), cropped.toPath());
        // Counting toasts first lets the wait below accept only a toast shown after the crop
        // result, not the earlier 更新成功！ from the profile save.
        final int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        Shadows.shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return org.robolectric.shadows.ShadowToast.shownToastCount() > toasts && "更新成功！".equals(toast());
            }
        });
        settle();
        // The avatar was uploaded on its own after the crop, so the server holds an http URL for
        // it.
        String avatar = Http.http.createApi(NUserApi.class).getFullUserInfo(Http.sessionId, 1).execute().body().data.getAvatar();
        assertTrue(avatar.startsWith("http"));
    }

    /** Editing the profile, refusals: an empty nickname, a birthday in the future, and a sex already set. */
    @Test
    public void profileRefusals() throws Exception {
        MainActivity main = launchSignedIn("13870000902");
        // Presets the account through the API before the editor opens. The screen then shows 男 and
        // the server keeps sex 1.
        Http.http.createApi(NUserApi.class).updateUserInfo(Http.sessionId, "", "", "", "", "", "", "", "", 1, 1, 3).execute();
        click(main, R.id.main_menu_user);
        settle();
        click(main, R.id.fragment_header_bianji_iv);
        NUpdateUserInfoActivity edit = next(NUpdateUserInfoActivity.class);
        settle();
        // Keeps the current nickname, which the refused rename must leave in place.
        String name = text(edit, R.id.n_user_update_name_tv);

        click(edit, R.id.n_user_update_name_layout);
        NUpdateNickNameActivity rename = next(NUpdateNickNameActivity.class);
        // Input made only of spaces counts as empty: the toast shows and the screen stays open.
        type(rename, R.id.n_activity_update_occupation_et, "   ");
        click(rename, R.id.fragment_header_right);
        assertEquals("昵称不能为空或空格", toast());
        assertFalse(rename.isFinishing());

        click(edit, R.id.n_user_update_birthday_layout);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 1 January of next year is always after today, so the picker must refuse it whatever day
        // the test runs.
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.YEAR, 1);
        date.updateDate(next.get(java.util.Calendar.YEAR), 0, 1);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("选择的日期不能大于当前日期，请重新选择", toast());

        assertEquals("男", text(edit, R.id.n_user_update_sex_tv));
        // With sex already set, tapping the row opens no dialog, so the latest dialog is the same
        // object as before.
        Dialog before = ShadowDialog.getLatestDialog();
        click(edit, R.id.n_user_update_sex_layout);
        assertTrue(before == ShadowDialog.getLatestDialog());

        // None of the refused edits reached the server: the nickname is unchanged, the birthday is
        // still empty and sex is still 1.
        NUserFullParam saved = Http.http.createApi(NUserApi.class).getFullUserInfo(Http.sessionId, 1).execute().body().data;
        assertEquals(name, saved.getNickname());
        assertEquals("", saved.getBirthday());
        assertEquals(1, saved.getSex());
    }

    /** Real name with an ID number, then WeChat and Alipay through their sign-ins; WeChat unbound. */
    @Test
    public void verificationCentre() throws Exception {
        MainActivity main = launchSignedIn("13870001001");
        click(main, R.id.main_menu_user);
        settle();
        click(main, R.id.item_setting_accreditation_layout);
        NAuthCenterActivity centre = next(NAuthCenterActivity.class);
        // All three verifications start as 未认证.
        awaitText(centre, R.id.tv_real_name_auth, "未认证");
        assertEquals("未认证", text(centre, R.id.tv_wechat_auth));
        assertEquals("未认证", text(centre, R.id.tv_alipay_auth));

        click(centre, R.id.ll_real_name);
        NRealNameAuthActivity real = next(NRealNameAuthActivity.class);
        // Waits for the screen's one-time warning dialog before confirming it.
        idle(500);
        tap(tipDialog("实名认证成功后,将不可再修改").findViewById(R.id.tv_confirm));
        type(real, R.id.et_name, "林一");
        // A 7-digit number fails the format check, and the toast shows.
        type(real, R.id.et_idcard_number, "1387001");
        click(real, R.id.tv_submit);
        awaitToast("身份证号码格式不正确");
        type(real, R.id.et_idcard_number, "13870019900101002X");
        click(real, R.id.tv_submit);
        settle();
        // Waits two seconds before checking that the screen has finished after a valid submit.
        idle(2000);
        assertTrue(real.isFinishing());

        // Tapping each row is the only step the test takes for the WeChat and Alipay sign-ins.
        // Afterwards the server reports all three flags as 1.
        click(centre, R.id.ll_wechat);
        settle();
        click(centre, R.id.ll_alipay);
        settle();
        settle();
        AuthenticationCenterDto auth = Http.http.createApi(NUserApi.class).getAuthentication(Http.sessionId).execute().body().data;
        assertEquals(1, auth.getIsIdentityAuthentication());
        assertEquals(1, auth.getIsIdentityWeixin());
        assertEquals(1, auth.getIsIdentityZhifubao());
        // Once bound, each row shows the account nickname the server holds.
        assertEquals(auth.getWeChatNickName(), text(centre, R.id.tv_wechat_auth));
        assertEquals(auth.getAlipayNickName(), text(centre, R.id.tv_alipay_auth));

        // Unbinding WeChat needs the confirm dialog. It resets only the WeChat row and flag;
        // Alipay stays bound.
        click(centre, R.id.ll_wechat);
        tap(tipDialog("确定解除/更换该账户的绑定吗？可能会影响第三方登录").findViewById(R.id.tv_confirm));
        awaitToast("微信解绑成功！");
        assertEquals("未认证", text(centre, R.id.tv_wechat_auth));
        assertEquals(0, Http.http.createApi(NUserApi.class).getAuthentication(Http.sessionId).execute().body().data.getIsIdentityWeixin());

        // Reopening the centre shows the verified name in place of 未认证. Tapping the real-name row
        // only shows a notice, since that verification cannot be unbound.
        click(main, R.id.item_setting_accreditation_layout);
        NAuthCenterActivity again = next(NAuthCenterActivity.class);
        awaitText(again, R.id.tv_real_name_auth, "林一");
        click(again, R.id.ll_real_name);
        tipDialog("实名认证暂不支持解绑，如需帮助，请联系客服。");
    }

    /** Verification, refusal: an ID number verified by another account is refused. */
    @Test
    public void realNameTakenIdRefused() throws Exception {
        // A second account verifies the same ID number first, through the API.
        String other = apiSession("13870001012");
        Http.http.createApi(NUserApi.class).realNameAuthentication(other, Http.user_la, "王二", "13870019900101004X").execute();
        MainActivity main = launchSignedIn("13870001011");
        click(main, R.id.main_menu_user);
        settle();
        click(main, R.id.item_setting_accreditation_layout);
        NAuthCenterActivity centre = next(NAuthCenterActivity.class);
        settle();
        click(centre, R.id.ll_real_name);
        NRealNameAuthActivity real = next(NRealNameAuthActivity.class);
        type(real, R.id.et_name, "林二");
        type(real, R.id.et_idcard_number, "13870019900101004X");
        click(real, R.id.tv_submit);
        // The server refuses the duplicate, and the screen stays open for another try.
        awaitToast("该身份证已被认证");
        assertFalse(real.isFinishing());
    }

    /** The inviter's phone is sent with this device's id; the inviter earns points. */
    @Test
    public void inviteFriend() throws Exception {
        String inviter = apiSession("13870001102");
        // Reads the inviter's points before the invite, as the baseline for the final check.
        int before = Http.http.createApi(NUserApi.class).myIntegralAccount(inviter, Http.user_la).execute().body().data;
        MainActivity main = launchSignedIn("13870001101");
        click(main, R.id.main_menu_user);
        settle();
        click(main, R.id.item_setting_invited_friend);
        NInvitedFriendActivity invite = next(NInvitedFriendActivity.class);
        // A 7-digit phone is refused with a toast before anything is sent.
        type(invite, R.id.et_invite_phone, "1387000");
        click(invite, R.id.tv_submit);
        assertEquals("请输入正确的邀请人手机号", toast());
        type(invite, R.id.et_invite_phone, "13870001102");
        click(invite, R.id.tv_submit);
        awaitToast("提交成功");
        assertTrue(invite.isFinishing());
        int after = Http.http.createApi(NUserApi.class).myIntegralAccount(inviter, Http.user_la).execute().body().data;
        // A successful invite adds exactly 50 points to the inviter's account.
        assertEquals(before + 50, after);
    }
}
