/*
 * Exercises publishing from the centre key of the main screen: the publish menu, the requirement
 * and skill forms with their step checks, the screens shown after publishing, and managing
 * published skills. Tests work the screens as a user would, then read what the server holds
 * through the same APIs the app uses. Shared static helpers cover steps that need more than a
 * click. pickPhoto writes a real PNG and returns the gallery picker's result; awaitNext and
 * confirmDialog wait for started activities and dialogs; find searches a view tree by type or by
 * shown text. grantPermissions runs before each test.
 */
package cn.melbelia.handshake.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NDetailSkillEdit;
import cn.melbelia.handshake.n_dto.NMySkillDto;
import cn.melbelia.handshake.n_dto.NRequirementDetailsDto;
import cn.melbelia.handshake.n_widget.rayder.BaseAvatarLayout;
import cn.melbelia.handshake.ui.n_order.NClassSelectorActivity;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity1_1_7;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsPreviewActivity;
import cn.melbelia.handshake.ui.n_order.NRequirementPushActivity;
import cn.melbelia.handshake.ui.n_order.NRequirementPushFinishActivity;
import cn.melbelia.handshake.ui.n_order.NRequirementPushFinishRadarActivity;
import cn.melbelia.handshake.ui.n_order.NSkillDetailPreviewActivity;
import cn.melbelia.handshake.ui.n_order.NSkillPushActivity;
import cn.melbelia.handshake.ui.n_user.NMySkillActivity;
import cn.melbelia.handshake.ui.n_user.NRealNameAuthActivity;

import com.library.api.WebApi;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.zhihu.matisse.ui.PickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import standin.places.Places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Choose what to publish, publish a requirement or a skill, manage my skills. */
public class PublishTest extends AppTest {

    /** The user lets the app read the phone state, the location, the camera and the storage, as the screens ask. */
    @Before
    public void grantPermissions() {
        // Granting on the application shadow lets permission checks for these six permissions pass
        // in every test.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The publish button's menu and its category lists; a skill needs real-name auth first. */
    @Test
    public void chooseWhatToPublish() throws Exception {
        MainActivity main = launchPublisher("13830000001");
        PopupWindow menu = openPublishMenu(main);
        // the centre key reads 发布; once the menu has faded in its close key reads 关闭, and a tap there closes it
        assertTrue(showsWord(main.findViewById(R.id.main_menu_push), "发布"));
        View close = menu.getContentView().findViewById(R.id.close_tv);
        assertTrue(showsWord(close, "关闭"));
        // The tap point is the centre of the close key, in the popup content's coordinates: the
        // parent's left or top plus half the key's size; for example, a parent at left 100 with a
        // key 60 wide gives x = 130.
        float x = ((View) close.getParent()).getLeft() + close.getWidth() / 2f;
        float y = ((View) close.getParent()).getTop() + close.getHeight() / 2f;
        tap(menu.getContentView(), x, y);
        // idle(500) lets delayed work from the close run before isShowing is read.
        idle(500);
        assertFalse(menu.isShowing());
        menu = openPublishMenu(main);
        // menu1_tv leads to the requirement categories and menu2_tv to the skill ones, going by
        // the selector titles asserted after each.
        menu.getContentView().findViewById(R.id.menu1_tv).performClick();
        idle(500);
        NClassSelectorActivity selector = next(NClassSelectorActivity.class);
        assertEquals("选择需求分类", text(selector, R.id.fragment_header_title));
        clickText(selector, "跑腿");
        NRequirementPushActivity push = next(NRequirementPushActivity.class);
        assertEquals("跑腿", text(push, R.id.activity_requirement_push_type_tv));
        // Picking a category opens the push screen and also finishes the selector.
        assertTrue(selector.isFinishing());

        // no real-name auth yet: the user is offered NRealNameAuthActivity, which then leads on to the skill categories
        menu = openPublishMenu(main);
        menu.getContentView().findViewById(R.id.menu2_tv).performClick();
        idle(10);
        // The tip is read as the latest dialog after idle(10) has given it time to show; its
        // confirm key leads to the auth screen.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("暂未进行实名认证，无法发布技能", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        tip.findViewById(R.id.tv_confirm).performClick();
        idle(500);
        realNameAuth(next(NRealNameAuthActivity.class), "13830000001");
        selector = next(NClassSelectorActivity.class);
        assertEquals("选择技能分类", text(selector, R.id.fragment_header_title));
        clickText(selector, "家教");
        NSkillPushActivity skill = next(NSkillPushActivity.class);
        assertEquals("家教", text(skill, R.id.activity_skill_type_tv));
        // The server confirms the auth: getIsIdentityAuthentication reads 1 once realNameAuth has
        // returned.
        assertEquals(1, Http.http.createApi(NUserApi.class).getSimpleUserInfo(Http.sessionId, 1)
                .execute().body().data.getIsIdentityAuthentication());

        // authenticated now: the menu goes straight to the skill categories
        menu = openPublishMenu(main);
        menu.getContentView().findViewById(R.id.menu2_tv).performClick();
        idle(500);
        assertEquals("选择技能分类", text(next(NClassSelectorActivity.class), R.id.fragment_header_title));
    }

    /**
     * A requirement with a photo from the device, previewed, published; the radar screen opens, tells
     * the two users last seen near it (not the one far off) and shows their avatars; the server holds it.
     */
    @Test
    public void publishRequirement() throws Exception {
        // Set before launchPublisher so that the launched app locates at these coordinates; the
        // three other users are then placed at named places.
        System.setProperty("standin.location", "31.240160,121.490317");
        MainActivity main = launchPublisher("13830000002");
        userAt("13830000021", "南京东路步行街");
        userAt("13830000022", "东方明珠");
        userAt("13830000023", "徐家汇公园");
        NRequirementPushActivity push = openRequirementPush(main, "跑腿");
        type(push, R.id.activity_requirement_push_title_et, "帮我取个快递");
        type(push, R.id.activity_requirement_push_content_et, "小区门口的快递柜");
        pickPhoto(push, R.id.activity_requirement_push_img_sel_layout, "parcel.png");
        // the photo's delete key shows its word on the photo; the add cell has none
        View photo = push.findViewById(R.id.del);
        assertTrue(showsWord(photo, "删除"));
        // The delete key must end inside the photo cell's outer parent, not be cut off below it.
        assertTrue(photo.getBottom() <= ((View) photo.getParent().getParent()).getHeight());
        // The add cell is found by its add tag; two parents up is the cell that holds its own del
        // view, and that view must not show the word.
        assertFalse(showsWord(((View) push.findViewById(R.id.activity_requirement_push_img_sel_layout).findViewWithTag("add").getParent().getParent()).findViewById(R.id.del), "删除"));
        click(push, R.id.one_next_step_btn);
        assertEquals(View.VISIBLE, push.findViewById(R.id.second_step_layout).getVisibility());
        // Step two fills the location from the device's fix, so the field is only checked to be
        // non-empty.
        assertEquals(false, text(push, R.id.activity_requirement_push_location_tv).isEmpty());
        click(push, R.id.activity_requirement_push_shishi_rb);
        // Choosing the shishi option brings up a dialog that must be confirmed with 要的就是速度 before
        // step three.
        confirmDialog("要的就是速度");
        click(push, R.id.two_next_step_btn);
        assertEquals(View.VISIBLE, push.findViewById(R.id.third_step_layout).getVisibility());
        type(push, R.id.activity_requirement_push_person_num_et, "2");
        type(push, R.id.activity_requirement_push_money_et, "30");
        // The total is people × reward per person: 2 × 30 gives 60.0元.
        assertEquals("60.0元", text(push, R.id.activity_requirement_price_tv));

        click(push, R.id.activity_requirement_preview_btn);
        final NRequirementDetailsPreviewActivity preview = next(NRequirementDetailsPreviewActivity.class);
        // The preview fills its fields after it starts, so the test polls until the type field has
        // text.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(preview, R.id.n_requirement_details_type_tv).isEmpty();
            }
        });
        assertEquals("需求预览", text(preview, R.id.fragment_header_title));
        assertEquals("帮我取个快递", text(preview, R.id.n_requirement_details_type_tv));
        assertEquals("30元/人", text(preview, R.id.n_requirement_details_prices_tv));
        assertEquals("2人", text(preview, R.id.n_requirement_details_personnum_tv));
        // Finishing the preview returns to the push screen for the commit.
        preview.finish();

        // A reward of 30 goes through with no confirmation, unlike the 0 reward in
        // requirementFormRules.
        click(push, R.id.activity_requirement_commit_btn);
        final NRequirementPushFinishRadarActivity radar = awaitNext(NRequirementPushFinishRadarActivity.class);
        assertEquals("发布成功", text(radar, R.id.fragment_header_title));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled until the tip reads exactly 已通知附近2位用户.
                return "已通知附近2位用户".equals(text(radar, R.id.n_activity_radar_tip_tv));
            }
        });
        idle(500);
        assertTrue(find(radar.findViewById(R.id.n_activity_radar_layout), BaseAvatarLayout.class).isShown());
        // The radar screen receives the new requirement's id under id; the test uses it to fetch
        // what the server holds.
        int id = radar.getIntent().getExtras().getInt("id");
        NRequirementDetailsDto held = Http.http.createApi(NOrderApi.class)
                .getRequirementDetail(1, Http.sessionId, id, 0, 0).execute().body().data;
        assertEquals("帮我取个快递", held.getItemName());
        // The stored amount is per person (30), not the 60 total shown on the form.
        assertEquals(30f, held.getAmount(), 0.001);
        assertEquals(2, held.getItemPeopleNum());
        // The images come back as one string, which assertUploaded splits and fetches.
        assertUploaded(held.getImages());

        // the radar's detail button opens the published requirement
        click(radar, R.id.n_activity_radar_detail_tv);
        assertEquals(id, next(NRequirementDetailsActivity1_1_7.class).getIntent().getExtras().getInt("order_id"));
    }

    /**
     * A requirement's rules: no step two without a title, no step three without a time, the time set is the one
     * the wheels show, the reward keeps two decimals, an empty reward becomes 0 and a reward of 0 is
     * published only when confirmed; with nobody near, the radar keeps notifying.
     */
    @Test
    public void requirementFormRules() throws Exception {
        // A different device position; no other user is placed anywhere in this test.
        System.setProperty("standin.location", "31.194062,121.320487");
        MainActivity main = launchPublisher("13830000003");
        final NRequirementPushActivity push = openRequirementPush(main, "代办");
        click(push, R.id.one_next_step_btn);
        // Without a title, the first next step does nothing: step two stays GONE.
        assertEquals(View.GONE, push.findViewById(R.id.second_step_layout).getVisibility());
        type(push, R.id.activity_requirement_push_title_et, "代缴水电费");
        click(push, R.id.one_next_step_btn);
        click(push, R.id.two_next_step_btn);
        // No time has been chosen yet, so step three stays hidden.
        assertEquals(View.GONE, push.findViewById(R.id.third_step_layout).getVisibility());
        click(push, R.id.activity_requirement_push_time_tv);
        idle(10);
        // The wheel values are read while the dialog is still showing, before 确定 closes it.
        List<Integer> shown = shown(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        confirmDialog("确定");
        // The five wheel values are formatted as year-month-day hour:minute, with month, day, hour
        // and minute padded to two digits (a month of 5 shows as 05), and must equal the first 16
        // characters of the field.
        assertEquals(String.format("%d-%02d-%02d %02d:%02d", shown.toArray()),
                text(push, R.id.activity_requirement_push_time_tv).substring(0, 16));
        click(push, R.id.two_next_step_btn);
        assertEquals(View.VISIBLE, push.findViewById(R.id.third_step_layout).getVisibility());

        EditText money = (EditText) push.findViewById(R.id.activity_requirement_push_money_et);
        money.setText("");
        // Typed one key at a time, so the money filter drops the third decimal: 12.345 ends as
        // 12.34.
        keys(money, "12.345");
        assertEquals("12.34", money.getText().toString());

        money.setText("");
        click(push, R.id.activity_requirement_commit_btn);
        // An empty reward on commit is filled with 0 and a toast, without publishing.
        assertEquals("不填写默认0", ShadowToast.getTextOfLatestToast());
        assertEquals("0", money.getText().toString());
        // A reward of 0 asks for confirmation: 取消 keeps the form open and starts nothing, and only
        // 继续 publishes.
        click(push, R.id.activity_requirement_commit_btn);
        confirmDialog("取消");
        settle();
        assertFalse(push.isFinishing());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        click(push, R.id.activity_requirement_commit_btn);
        confirmDialog("继续");
        NRequirementPushFinishRadarActivity radar = awaitNext(NRequirementPushFinishRadarActivity.class);
        settle();
        // With no other user placed in this test, the tip stays on its notifying text.
        assertEquals("正在通知附近的人...", text(radar, R.id.n_activity_radar_tip_tv));
        NRequirementDetailsDto held = Http.http.createApi(NOrderApi.class).getRequirementDetail(1, Http.sessionId,
                radar.getIntent().getExtras().getInt("id"), 0, 0).execute().body().data;
        assertEquals("代缴水电费", held.getItemName());
        assertEquals(0f, held.getAmount(), 0.001);
    }

    /** Another user, signed in, whose last known position is the place. */
    private void userAt(String phone, String place) {
        // The place's coordinates are sent through updateUserLocation, longitude before latitude,
        // under the other user's own session.
        Places.Place at = Publisher.place(place);
        Publisher.call(Http.http.createApi(WebApi.class).updateUserLocation(Publisher.signIn(server, phone).session,
                1, at.lng, at.lat));
    }

    /** The number each date wheel under root shows on its middle row (null if blank), column by column. */
    static List<Integer> shown(View root) {
        // Each wheel's value is read from its inner EditText; the wheels come in view-tree order,
        // which is taken as column order.
        List<Integer> shown = new ArrayList<>();
        for (NumberPicker wheel : wheels(root)) {
            String text = ((EditText) find(wheel, EditText.class)).getText().toString();
            shown.add(text.isEmpty() ? null : Integer.valueOf(text));
        }
        return shown;
    }

    /**
     * Collects every NumberPicker under root depth-first; a picker's own children are not
     * searched.
     */
    static List<NumberPicker> wheels(View root) {
        List<NumberPicker> wheels = new ArrayList<>();
        if (root instanceof NumberPicker) {
            wheels.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                wheels.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return wheels;
    }

    /** Types the text one key at a time, so the field's input filters see each keystroke. */
    static void keys(EditText field, String text) {
        // Appending to the Editable runs the field's InputFilters on each char, whereas setText
        // would insert the whole string as one edit.
        for (char c : text.toCharArray()) {
            field.getText().append(c);
        }
    }

    /** A skill with a photo, previewed and published; the finish screen opens and the server holds it. */
    @Test
    public void publishSkill() throws Exception {
        MainActivity main = launchPublisher("13830000004");
        NSkillPushActivity push = openSkillPush(main, "13830000004", "家教");
        // A price of 80.5 checks that the decimal survives the round trip to the server.
        fillSkill(push, "小学数学辅导", "80.5");
        click(push, R.id.activity_skill_preview_btn);
        NSkillDetailPreviewActivity preview = next(NSkillDetailPreviewActivity.class);
        settle();
        assertEquals("技能预览", text(preview, R.id.fragment_header_title));
        assertEquals("小学数学辅导", text(preview, R.id.n_activity_detail_skill_title_tv));
        preview.finish();

        click(push, R.id.activity_skill_push_btn);
        NRequirementPushFinishActivity finish = awaitNext(NRequirementPushFinishActivity.class);
        assertEquals("技能发布成功，等待有需要的人来购买吧", text(finish, R.id.n_activity_push_finish_tip_tv));
        // The finish screen carries the new skill's id under id.
        NDetailSkillEdit held = skill(finish.getIntent().getExtras().getInt("id"));
        assertEquals("小学数学辅导", held.getItemName());
        // The price comes back as unitFit and keeps its half: 80.5.
        assertEquals(80.5f, held.getUnitFit(), 0.001);
        assertEquals("周末全天", held.getRelax());
        assertEquals(1, held.getImages().size());
        assertUploaded(held.getImages().get(0));
    }

    /** A skill's rules: no step two without a photo, a price of 0 is refused. */
    @Test
    public void skillFormRules() throws Exception {
        MainActivity main = launchPublisher("13830000005");
        NSkillPushActivity push = openSkillPush(main, "13830000005", "兼职");
        type(push, R.id.activity_skill_title_et, "周末促销员");
        type(push, R.id.activity_skill_content_et, "有经验");
        click(push, R.id.next_step_btn);
        // Without a photo, step two stays hidden.
        assertEquals(View.GONE, push.findViewById(R.id.second_step_layout).getVisibility());
        pickPhoto(push, R.id.activity_skill_selecor_image, "promo.png");
        click(push, R.id.next_step_btn);
        assertEquals(View.VISIBLE, push.findViewById(R.id.second_step_layout).getVisibility());
        type(push, R.id.activity_skill_free_time_tv, "周六");
        EditText price = (EditText) push.findViewById(R.id.activity_skill_price_et);
        // Typed key by key, 0.001 is cut to 0.00 by the price field's filter; the push is then
        // refused with a toast and no activity starts.
        keys(price, "0.001");
        assertEquals("0.00", price.getText().toString());
        click(push, R.id.activity_skill_push_btn);
        assertEquals("输入的金额需大于0", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** My skills list; pause and resume a skill, edit it, and add another from the list. */
    @Test
    public void manageMySkills() throws Exception {
        MainActivity main = launchPublisher("13830000006");
        NSkillPushActivity push = openSkillPush(main, "13830000006", "跑腿");
        fillSkill(push, "同城代送", "20");
        click(push, R.id.activity_skill_push_btn);
        // The published id is kept so the same skill can be read back after the edit.
        final int id = awaitNext(NRequirementPushFinishActivity.class).getIntent().getExtras().getInt("id");

        click(main, R.id.main_menu_user);
        settle();
        click(main, R.id.n_user_center_my_skill_tv);
        final NMySkillActivity mine = next(NMySkillActivity.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(mine.getWindow().getDecorView(), "同城代送") != null;
            }
        });
        assertEquals("20元/次", text(mine, R.id.n_item_my_skill_price_tv));
        assertEquals("展示中", text(mine, R.id.n_item_my_skill_state_tv));
        // The tag icon may be at most a third of the picture's width: tag width × 3 ≤ picture
        // width.
        assertTrue(mine.findViewById(R.id.n_item_my_skill_tag_iv).getWidth() * 3 <= mine.findViewById(R.id.n_item_my_skill_pic_iv).getWidth());
        // One do key toggles the state. A first click takes the skill down (已下架, server status 2,
        // key now 上架), and a second puts it back (展示中, status 1).
        click(mine, R.id.n_item_my_skill_do_tv);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已下架".equals(text(mine, R.id.n_item_my_skill_state_tv));
            }
        });
        assertEquals("上架", text(mine, R.id.n_item_my_skill_do_tv));
        assertEquals(2, mySkills().get(0).getServerStatus());
        click(mine, R.id.n_item_my_skill_do_tv);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "展示中".equals(text(mine, R.id.n_item_my_skill_state_tv));
            }
        });
        assertEquals(1, mySkills().get(0).getServerStatus());

        // edit: the form comes filled from the server, the change is saved under the same id
        assertEquals("编辑", text(mine, R.id.n_item_my_skill_edit_tv));
        click(mine, R.id.n_item_my_skill_edit_tv);
        final NSkillPushActivity edit = next(NSkillPushActivity.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "同城代送".equals(text(edit, R.id.activity_skill_title_et));
            }
        });
        assertEquals("技能编辑", text(edit, R.id.fragment_header_title));
        assertEquals("提交更新", text(edit, R.id.activity_skill_push_btn));
        type(edit, R.id.activity_skill_title_et, "同城加急代送");
        // The form is stepped into its second step again before the update is submitted.
        click(edit, R.id.next_step_btn);
        click(edit, R.id.activity_skill_push_btn);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        // The update is saved under the same id: the name has changed and the user still has
        // exactly one skill.
        assertEquals("同城加急代送", skill(id).getItemName());
        assertEquals(1, mySkills().size());

        // add: the plus button leads to the skill categories
        click(mine, R.id.fragment_header_right_iv);
        assertEquals("选择技能分类", text(next(NClassSelectorActivity.class), R.id.fragment_header_title));
    }

    private static List<NMySkillDto> mySkills() throws Exception {
        // Reads the signed-in user's skills with Http.sessionId; the tests only look at the first
        // one and at the count.
        return Http.http.createApi(NOrderApi.class).getMyAllSkill(1, Http.sessionId, 1, 20).execute().body().data;
    }

    private static NDetailSkillEdit skill(int id) throws Exception {
        return Http.http.createApi(NOrderDetailsApi.class).getSkillDetail(1, Http.sessionId, 1, 20, id, 0, 0)
                .execute().body().data;
    }

    /** Opens the skill categories through the publish menu and the real-name auth it asks for first, and picks one. */
    private NSkillPushActivity openSkillPush(MainActivity main, String phone, String category) {
        PopupWindow menu = openPublishMenu(main);
        menu.getContentView().findViewById(R.id.menu2_tv).performClick();
        // The real-name tip is confirmed with 立即认证, which leads to the auth screen that
        // realNameAuth fills in.
        confirmDialog("立即认证");
        idle(500);
        realNameAuth(next(NRealNameAuthActivity.class), phone);
        clickText(next(NClassSelectorActivity.class), category);
        NSkillPushActivity push = next(NSkillPushActivity.class);
        settle();
        return push;
    }

    /** Fills both steps of the skill form with a photo; the service area is where the device is. */
    private static void fillSkill(NSkillPushActivity push, String title, String price) throws Exception {
        type(push, R.id.activity_skill_title_et, title);
        type(push, R.id.activity_skill_content_et, "认真负责");
        pickPhoto(push, R.id.activity_skill_selecor_image, "skill.png");
        click(push, R.id.next_step_btn);
        assertEquals(View.VISIBLE, push.findViewById(R.id.second_step_layout).getVisibility());
        // The service area is filled from the device location, so it is only checked to be
        // non-empty, never typed.
        assertFalse(text(push, R.id.activity_skill_server_zone_tv).isEmpty());
        type(push, R.id.activity_skill_free_time_tv, "周末全天");
        type(push, R.id.activity_skill_price_et, price);
    }

    /** Opens the publish menu, picks a requirement category and returns the push screen. */
    private NRequirementPushActivity openRequirementPush(MainActivity main, String category) {
        PopupWindow menu = openPublishMenu(main);
        menu.getContentView().findViewById(R.id.menu1_tv).performClick();
        idle(500);
        clickText(next(NClassSelectorActivity.class), category);
        NRequirementPushActivity push = next(NRequirementPushActivity.class);
        settle();
        return push;
    }

    /**
     * Puts a photo into the device's Pictures folder, taps the add cell of the selector layout,
     * ticks the photo in the picker and hands the picker's answer back to the screen; waits until
     * the compressed photo shows.
     */
    static void pickPhoto(Activity activity, int selectorId, String name) throws Exception {
        // The photo is written into the public Pictures folder as a 64×48 RGB PNG with one red
        // pixel.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 4, 0xff0000);
        ImageIO.write(image, "png", new File(dir, name));

        final ViewGroup selector = (ViewGroup) activity.findViewById(selectorId);
        View add = selector.findViewWithTag("add");
        assertNotNull("no add cell", add);
        while (!add.isClickable()) {
            add = (View) add.getParent();
        }
        add.performClick();
        idle(10);
        // Robolectric only records an activity start, so the test builds PickerActivity itself
        // from the recorded intent.
        Intent request = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, request).setup().get();
        idle(10);
        GridView grid = (GridView) find(picker.getWindow().getDecorView(), GridView.class);
        // The last cell is the default; any cell whose File has this name replaces it, so an
        // absent name picks the last cell.
        int position = grid.getAdapter().getCount() - 1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item != null && ((File) item).getName().equals(name)) {
                position = i;
            }
        }
        grid.performItemClick(null, position, position);
        idle(10);
        // The confirm key's text includes the request's maximum; for example, a maximum of 9 gives
        // 确定(1/9).
        clickText(picker, "确定(1/" + request.getIntExtra(PickerActivity.EXTRA_MAX_SELECTABLE, 0) + ")");
        // The picker's result is handed to the screen under the original request intent, as the
        // system would do on return.
        Shadows.shadowOf(activity).receiveResult(request, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        // Processing the photo ends with a 图片处理完成。 toast, and the test polls until that toast is
        // the latest one.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "图片处理完成。".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        idle(100);
    }

    /** The urls are ";"-joined uploads on the server stand-in, and each one serves a file. */
    static void assertUploaded(String urls) throws Exception {
        assertNotNull(urls);
        for (String url : urls.split(";")) {
            // Each url must lie under the base url's files/ path and answer 200 with a non-empty
            // body.
            assertTrue(url, url.startsWith(Http.baseUrl + "files/"));
            okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
            assertEquals(200, r.code());
            assertTrue(r.body().bytes().length > 0);
        }
    }

    /** Clicks the button with this text in the dialog shown last. */
    static void confirmDialog(String button) {
        // Short idles before and after let the dialog show and its click handlers finish.
        idle(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // find matches only shown views whose whole text equals the button label.
        View v = find(dialog.getWindow().getDecorView(), button);
        assertNotNull("no button " + button, v);
        v.performClick();
        idle(10);
    }

    /** Waits until the app starts an activity, then builds it; it must be of type cls. */
    static <T extends Activity> T awaitNext(Class<T> cls) {
        // peek leaves the recorded start in place, so next can then take it and check its type.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        return next(cls);
    }

    /** Starts the app signed in, once home has loaded the category list. */
    private MainActivity launchPublisher(String phone) {
        MainActivity main = launchSignedIn(phone);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Hawk.get("hawk_n_class_data") != null;
            }
        });
        return main;
    }

    private PopupWindow openPublishMenu(MainActivity main) {
        click(main, R.id.main_menu_push);
        // The menu is the latest PopupWindow on the application shadow; it must be showing at
        // once, and idle(500) then lets it settle.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        idle(500);
        return menu;
    }

    /** Confirms the warning, types a name and an ID number made from the phone, submits and waits for the success dialog to pass. */
    private void realNameAuth(NRealNameAuthActivity auth, String phone) {
        // idle(600) comes before the latest dialog is read, so the warning is on screen when its
        // confirm key is clicked.
        idle(600);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle(10);
        type(auth, R.id.et_name, "张三");
        // The ID number is built from the phone without its first three digits, set between a
        // fixed prefix and X, so each test's phone gives a different number.
        type(auth, R.id.et_idcard_number, "440106199" + phone.substring(3) + "X");
        click(auth, R.id.tv_submit);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // hawk_realname_auth is read with a default of 0, so the wait ends only when it
                // has been set to 1.
                return Hawk.get("hawk_realname_auth", 0) == 1;
            }
        });
        idle(2100);
    }

    /** Clicks the view showing this text (or its nearest clickable parent) in the activity. */
    static void clickText(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        // Climbs to the nearest clickable ancestor; if none is clickable, it stops at the top
        // view, which then gets performClick.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(10);
    }

    /**
     * Depth-first and pre-order: returns root itself if it matches, otherwise the first match
     * among the children in index order, or null.
     */
    static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View find(View root, String text) {
        // Only a whole-text match on a shown TextView counts, so a hidden copy is skipped and a
        // shown one later in the tree can still be found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
