/*
 * Tests the requirement and skill detail screens against the test server. Each test has a
 * Publisher account create a requirement or a skill through the server, signs in an account, opens
 * the record through the search screen, and checks what the detail screen shows and what its
 * buttons change on the server. openRequirement and openSkill share search, which submits the
 * title as a query, and list, which finds the results list inside the matching search fragment.
 * report drives the share sheet and then the report popup from the same header button, and checks
 * that the report leaves a system message.
 */
package cn.melbelia.handshake.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_api.NHomeApi;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NCollectionRequireDto;
import cn.melbelia.handshake.n_dto.NCollectionSkillDto;
import cn.melbelia.handshake.n_dto.NIndexSkillParamExtend;
import cn.melbelia.handshake.n_dto.NPushDetailWaitJoin;
import cn.melbelia.handshake.n_dto.NRequirementDetailsDto;
import cn.melbelia.handshake.n_dto.SystemMessageDto;
import cn.melbelia.handshake.ui.n_friend.NChatActivity;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
import cn.melbelia.handshake.ui.n_home.NLocationScanActivity;
import cn.melbelia.handshake.ui.n_home.NSearchOrderActivity;
import cn.melbelia.handshake.ui.n_home.NSearchReqFragment;
import cn.melbelia.handshake.ui.n_home.NSearchSkillFragment;
import cn.melbelia.handshake.ui.n_order.NRequirementApplyActivity;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity1_1_7;
import cn.melbelia.handshake.ui.n_order.NSkillApplyPayActivity1_1_7;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;
import cn.melbelia.handshake.ui.n_order.NSkillPushActivity;

import com.library.activity.BaseActivity;
import com.library.http.Http;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A requirement's and a skill's details, their photos and place. */
public class DetailTest extends BrowseTest {

    @Test
    public void requirementCollectChatShareReport() {
        Publisher p = Publisher.signIn(server, "13820001101");
        // The requirement is priced at 88, which the detail screen must show per person.
        int id = p.requirement("jianzhi", "九号详情兼职", Publisher.place("国贸商城"), 88, null);
        MainActivity main = signedIn("13820001102");
        NRequirementDetailsActivity1_1_7 detail = openRequirement(main, "九号详情兼职");
        assertTrue(shows(detail.getWindow().getDecorView(), "88元/人"));
        assertEquals("收藏", text(detail, R.id.n_requirement_details_collect_tv));

        // Each tap on the collect area toggles: the server's list of collected requirements gains
        // this title, then is empty again after the second tap.
        click(detail, R.id.n_requirement_details_collect_fl);
        settle();
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", text(detail, R.id.n_requirement_details_collect_tv));
        List<NCollectionRequireDto> mine = Publisher.call(Http.http.createApi(NUserApi.class).getCollectionRequire(Http.sessionId, 1, 1, 20, 1));
        assertEquals("九号详情兼职", mine.get(0).getTitle());
        click(detail, R.id.n_requirement_details_collect_fl);
        settle();
        assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Publisher.call(Http.http.createApi(NUserApi.class).getCollectionRequire(Http.sessionId, 1, 1, 20, 1)).size());

        click(detail, R.id.n_requirement_details_chat_fl);
        // The expected chat id is read from the server's requirement detail using the publisher's
        // session, and it must match the hxid the chat screen receives.
        NRequirementDetailsDto dto = Publisher.call(Http.http.createApi(NOrderApi.class).getRequirementDetail(1, p.session, id, 0, 0));
        assertEquals(dto.getHxId(), next(NChatActivity.class).getIntent().getExtras().getString("hxid"));

        // The header's right icon acts as the share button that report drives.
        report(detail, R.id.fragment_header_right_iv);
    }

    @Test
    public void applyToRequirement() {
        Publisher p = Publisher.signIn(server, "13820001105");
        int id = p.requirement("jianzhi", "九号申请报名", Publisher.place("国贸商城"), 50, null);
        MainActivity main = signedIn("13820001106");
        NRequirementDetailsActivity1_1_7 detail = openRequirement(main, "九号申请报名");
        click(detail, R.id.n_requirement_details_apply_btn);
        NRequirementApplyActivity apply = next(NRequirementApplyActivity.class);
        settle();

        // "1382000110" has ten digits, one short of a phone number, so committing puts an error on
        // the field and sends nothing.
        type(apply, R.id.n_requirement_apply_connection_et, "1382000110");
        click(apply, R.id.n_requirement_apply_commit_btn);
        assertEquals("请检查电话号码是否有误",
                ((EditText) apply.findViewById(R.id.n_requirement_apply_connection_et)).getError().toString());

        type(apply, R.id.n_requirement_apply_connection_et, "13820001106");
        // The offered 66 is stored as the applicant's price; the float comparison allows 0.001.
        type(apply, R.id.n_requirement_apply_money_et, "66");
        type(apply, R.id.n_requirement_apply_message_et, "周末有空");
        click(apply, R.id.n_requirement_apply_commit_btn);
        settle();
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());
        NPushDetailWaitJoin applied = Publisher.call(Http.http.createApi(NOrderDetailsApi.class).getMyPushOrderDetailWaitJoin(1, p.session, id));
        assertEquals(66f, applied.getApplyPeopleList().get(0).getMyPrice(), 0.001);
        // Opening the requirement again must show the apply button in its applied state.
        assertEquals("已申请", text(openRequirement(main, "九号申请报名"), R.id.n_requirement_details_apply_btn));
    }

    @Test
    public void cancelMyApplication() {
        Publisher p = Publisher.signIn(server, "13820001103");
        int id = p.requirement("jianzhi", "九号取消申请", Publisher.place("国贸商城"), 60, null);
        MainActivity main = signedIn("13820001104");
        // The application is made directly through the order endpoint with a Beijing address and
        // coordinates, so the screen opens with it already applied.
        Publisher.call(Http.http.createApi(NOrderApi.class).applyOrder(1, Http.sessionId, id, 116.397827, 39.903740, 60,
                "东长安街", "北京市", "北京市", "东城区", "", 116.397827, 39.903740, "东长安街", "北京市", "北京市", "东城区", "13820001104"));
        NRequirementDetailsActivity1_1_7 detail = openRequirement(main, "九号取消申请");
        assertEquals("已申请", text(detail, R.id.n_requirement_details_apply_btn));

        click(detail, R.id.n_requirement_details_cancel_btn);
        // The cancel button asks for confirmation in a dialog; tv_confirm is pressed to go ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        // The toast text starts with a space, and the assertion matches it exactly.
        assertEquals(" 取消成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        NRequirementDetailsDto dto = Publisher.call(Http.http.createApi(NOrderApi.class).getRequirementDetail(1, Http.sessionId, id, 0, 0));
        // Read back with the signed-in session, the requirement's status is 2 after the cancel.
        assertEquals(2, dto.getStatus());
    }

    @Test
    public void requirementPhotosAndPlace() {
        Publisher p = Publisher.signIn(server, "13820001301");
        // The two photo URLs are joined with ";", which gives the banner two pages and the
        // full-screen viewer two photos.
        p.requirement("jianzhi", "九号照片兼职", Publisher.place("国贸商城"), 70,
                Publisher.image("photo1") + ";" + Publisher.image("photo2"));
        MainActivity main = signedIn("13820001302");
        NRequirementDetailsActivity1_1_7 detail = openRequirement(main, "九号照片兼职");
        ViewPager photos = pager((Banner) detail.findViewById(R.id.n_requirement_details_images_tv));
        assertEquals(2, photos.getAdapter().getCount());
        // Jumps to page 1 without scrolling; tapping that child opens the viewer at index 1.
        photos.setCurrentItem(1, false);
        idle(10);
        photos.getChildAt(1).performClick();
        NImageScanActivity scan = next(NImageScanActivity.class);
        ViewPager full = (ViewPager) scan.findViewById(R.id.vp);
        assertEquals(2, full.getAdapter().getCount());
        assertEquals(1, full.getCurrentItem());
        // a long press saves the photo
        View photo = full.getChildAt(0);
        // Only ACTION_DOWN is sent, at the photo's centre; idling 1000 ms keeps it held past the
        // long-press timeout, which brings up the save dialog.
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.n_dialog_save_pic_tv).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // String.valueOf turns a missing toast into "null", so the check keeps waiting
                // instead of failing; only the prefix of the toast is compared.
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存成功");
            }
        });

        // The place row opens the map screen, which shows the place's name and its full address.
        click(detail, R.id.n_requirement_details_join_locatoin_ll);
        NLocationScanActivity map = next(NLocationScanActivity.class);
        assertTrue(map.findViewById(R.id.mapView).getHeight() > 0);
        assertEquals("国贸商城", text(map, R.id.location_poi_addr));
        assertEquals("北京市北京市朝阳区建国门外大街1号", text(map, R.id.location_full_addr));
    }

    @Test
    public void skillCollectChatShareReportBook() {
        // The real name is set before the skill is posted; the skill's 60 shows as a price per
        // time, and the account has one skill.
        Publisher p = Publisher.signIn(server, "13820001201").realName("赵九", "110101199001011201");
        int id = p.skill("xingxiang", "九号详情形象", Publisher.place("三里屯太古里"), 60, Publisher.image("skill"));
        MainActivity main = signedIn("13820001202");
        NSkillDetailActivity detail = openSkill(main, "九号详情形象");
        assertEquals("九号详情形象", text(detail, R.id.n_activity_detail_skill_title_tv));
        assertEquals("费用：60元/次", text(detail, R.id.n_activity_detail_skill_price_tv));
        assertEquals("共1个技能", text(detail, R.id.n_skill_count_iv));
        assertTrue(onScreen(detail.findViewById(R.id.n_activity_detail_skill_apply_btn)));

        click(detail, R.id.n_activity_detail_skill_collect_fl);
        settle();
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", text(detail, R.id.n_activity_detail_skill_collect_btn));
        List<NCollectionSkillDto> mine = Publisher.call(Http.http.createApi(NUserApi.class).getCollectionSkill(Http.sessionId, 1, 1, 20, 2));
        assertEquals(1, mine.size());

        // The chat screen must receive a non-empty hxid.
        click(detail, R.id.n_activity_detail_skill_chat_fl);
        assertTrue(next(NChatActivity.class).getIntent().getExtras().getString("hxid").length() > 0);

        report(detail, R.id.fragment_header_right_iv);

        click(detail, R.id.n_activity_detail_skill_apply_btn);
        // The apply button passes the skill's id to the pay screen as serverid.
        assertEquals(id, next(NSkillApplyPayActivity1_1_7.class).getIntent().getExtras().getInt("serverid"));
    }

    @Test
    public void ownerPausesRepublishesAndEdits() {
        // The same phone both publishes and signs in, so the detail screen shows the owner's edit
        // layout.
        Publisher.signIn(server, "13820001203").realName("钱九", "110101199001011203")
                .skill("gongyi", "九号暂停公益", Publisher.place("北京南站"), 10, Publisher.image("own"));
        MainActivity main = signedIn("13820001203");
        NSkillDetailActivity detail = openSkill(main, "九号暂停公益");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.n_activity_detail_skill_edit_layout).getVisibility());
        assertEquals("暂停发布", text(detail, R.id.n_activity_detail_skill_do_btn));
        assertTrue(onScreen(detail.findViewById(R.id.n_activity_detail_skill_edit_btn)));

        // Pausing removes the skill from search results and republishing brings it back; the
        // button's label flips each time.
        click(detail, R.id.n_activity_detail_skill_do_btn);
        settle();
        assertEquals("重新发布", text(detail, R.id.n_activity_detail_skill_do_btn));
        assertEquals(0, skills("九号暂停公益").size());
        click(detail, R.id.n_activity_detail_skill_do_btn);
        settle();
        assertEquals("暂停发布", text(detail, R.id.n_activity_detail_skill_do_btn));
        assertEquals(1, skills("九号暂停公益").size());

        click(detail, R.id.n_activity_detail_skill_edit_btn);
        // The edit button starts the push screen for this skill; the intent is taken from the
        // shadow application and carries the skill's serverId.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NSkillPushActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(skills("九号暂停公益").get(0).getServerId(), edit.getExtras().getInt("serverid"));
    }

    private static List<NIndexSkillParamExtend> skills(String title) {
        // Searches skills by title in the fixed city around fixed coordinates, page 1 of 20, with
        // the signed-in session.
        return Publisher.call(Http.http.createApi(NHomeApi.class).searchSkillOrder(Http.sessionId, 1, 1, 20, "北京市", title, 116.397827, 39.903740));
    }

    /** Share opens the share sheet, which shares to QQ; its report entry opens the report popup, which needs a reason. */
    private void report(BaseActivity detail, int shareId) {
        // The first share goes to QQ; the second opens the sheet again to reach its report entry.
        click(detail, shareId);
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq).performClick();
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        click(detail, shareId);
        settle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, share.findViewById(R.id.tv_report).getVisibility());
        share.findViewById(R.id.tv_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Sending before any reason is checked is refused with a toast; the second child of the
        // reason group is checked next.
        report.findViewById(R.id.btn_cancel).performClick();
        assertEquals("你还没有选择", ShadowToast.getTextOfLatestToast());
        ((CheckBox) ((ViewGroup) report.findViewById(R.id.topic_item_frg)).getChildAt(1)).setChecked(true);
        report.findViewById(R.id.btn_cancel).performClick();
        settle();
        assertEquals("举报成功，感谢您的举报", ShadowToast.getTextOfLatestToast());
        // A successful report closes the popup, and the newest system message must carry the
        // report-feedback title.
        assertFalse(report.isShowing());
        List<SystemMessageDto> notices = Publisher.call(Http.http.createApi(NFriendApi.class).getsysMessageUserList(Http.sessionId, 1, 1, 20));
        assertEquals("举报反馈", notices.get(0).getTitle());
    }

    private MainActivity signedIn(String phone) {
        // Location is granted before launch; the 2000 ms idle and the settle let the main screen's
        // start-up work run before the test acts.
        grantLocation();
        MainActivity main = launchSignedIn(phone);
        idle(2000);
        settle();
        return main;
    }

    private NSearchOrderActivity search(MainActivity main, String title) {
        click(main, R.id.order_header_search_iv);
        NSearchOrderActivity search = next(NSearchOrderActivity.class);
        ((SearchView) search.findViewById(R.id.fragment_header_title)).setQuery(title, true);
        settle();
        return search;
    }

    private NRequirementDetailsActivity1_1_7 openRequirement(MainActivity main, String title) {
        NSearchOrderActivity search = search(main, title);
        // The requirement results sit behind the right title tab, so it is tapped before the list
        // is read; openSkill reads the skill fragment's list without switching tabs.
        click(search, R.id.n_activity_task_right_title);
        row(list(search, NSearchReqFragment.class), title).performClick();
        NRequirementDetailsActivity1_1_7 detail = next(NRequirementDetailsActivity1_1_7.class);
        settle();
        return detail;
    }

    private NSkillDetailActivity openSkill(MainActivity main, String title) {
        NSearchOrderActivity search = search(main, title);
        row(list(search, NSearchSkillFragment.class), title).performClick();
        NSkillDetailActivity detail = next(NSkillDetailActivity.class);
        settle();
        return detail;
    }

    private static RecyclerView list(NSearchOrderActivity search, Class<?> cls) {
        // Looks through the activity's fragments for one of the given class and returns its
        // results list; if there is none, the test fails with a message naming the class.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (RecyclerView) f.getView().findViewById(R.id.n_activity_search_rv);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
