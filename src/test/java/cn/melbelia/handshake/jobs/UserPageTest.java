/*
 * Checks three things with Robolectric: another user's page as a signed-in user sees it, the same
 * page opened on oneself, and the collection screen. Data for other accounts is built through the
 * API, the screens are driven, and the server is read back. Other accounts come from otherUser and
 * publish. Their page is reached by search and openResult, through the message tab's add-friend
 * popup and the account search list. pageOf and idOf confirm server state after UI actions.
 * RecyclerViews get an explicit 720x1280 layout before rows are read, and onScreen checks views
 * against that same 1280 px height.
 */
package cn.melbelia.handshake.jobs;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NCircleApi;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NUserIndexPageDto;
import cn.melbelia.handshake.n_dto.SystemMessageDto;
import cn.melbelia.handshake.ui.n_circle.NCircleUserActivity;
import cn.melbelia.handshake.ui.n_home.NVideoPlayActivity;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;
import cn.melbelia.handshake.ui.n_friend.NSearchByAccountActivity;
import cn.melbelia.handshake.ui.n_user.NCollectionActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;
import cn.melbelia.handshake.ui.n_user.NUserReqListActivity;
import cn.melbelia.handshake.ui.n_user.NUserSkillListActivity;
import cn.melbelia.stub.server.ServerHold;

import com.library.http.Http;
import com.library.http.JsonResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Another user's page and its actions; my collections. */
public class UserPageTest extends UserTestSteps {

    /** Makes user phone with a nickname, an occupation and an introduction; returns its session. */
    private String otherUser(String phone, String nickname) throws IOException {
        String session = apiSession(phone);
        NUserApi api = Http.http.createApi(NUserApi.class);
        // Each call fills one text field and leaves the others empty, with a different last
        // argument. The three calls set the nickname, the occupation and the introduction in turn.
        api.updateUserInfo(session, nickname, "", "", "", "", "", "", "", 0, 1, 2).execute();
        api.updateUserInfo(session, "", "", "摄影师", "", "", "", "", "", 0, 1, 4).execute();
        api.updateUserInfo(session, "", "", "", "", "喜欢拍照和徒步", "", "", "", 0, 1, 8).execute();
        return session;
    }

    /**
     * Reads the account's numeric id from its full profile. Callers pass it to pageOf and compare
     * it with intent extras.
     */
    private int idOf(String session) throws IOException {
        return Http.http.createApi(NUserApi.class).getFullUserInfo(session, 1).execute().body().data.getId().intValue();
    }

    /** Finds the user by account from the message tab's add-friend entry and opens the result list. */
    private NSearchByAccountActivity search(MainActivity main, String phone) {
        // Path to the search: message tab, then its add button, then the popup that button opens.
        click(main, R.id.main_menu_message);
        settle();
        click(main, R.id.n_fragment_add_btn);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv);
        // Row 1 of the popup list opens the search by account.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        NSearchByAccountActivity search = next(NSearchByAccountActivity.class);
        ((android.support.v7.widget.SearchView) search.findViewById(R.id.fragment_header_title)).setQuery(phone, true);
        settle();
        return search;
    }

    private NUserPageActivity openResult(NSearchByAccountActivity search) {
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.n_activity_search_rv);
        // Lays the list out at 720x1280 so that row 0 has a bound view; findViewByPosition only
        // finds rows that are laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        // Tapping the first result opens that user's page. A later call opens a fresh page from
        // the same search.
        tap(rv.getLayoutManager().findViewByPosition(0));
        NUserPageActivity page = next(NUserPageActivity.class);
        settle();
        return page;
    }

    private NUserIndexPageDto pageOf(int id) throws IOException {
        // Reads the page data as the current session sees the given user; the tests use its
        // isFocus and isFriend flags.
        return Http.http.createApi(NUserApi.class).getUserPagerInfo(Http.sessionId, 1, id, null).execute().body().data;
    }

    /** Another user's page shows their profile; collect, friend, report and the lists. */
    @Test
    public void otherUsersPage() throws Exception {
        String other = otherUser("13870000611", "阿青");
        int otherId = idOf(other);
        // One circle post, which the page shows as the user's latest entry.
        Http.http.createApi(NCircleApi.class).pushCircle(other, 1, 1, 1, "周末去爬山", "一起吗", 0, null, null, null,
                116.48, 39.99, null, null).execute();
        Http.http.createApi(NUserApi.class).changeLoginOrPrivacy(other, 3, 2).execute();

        // The order is published at 50 per person, which the page shows as 50元/人.
        int orderId = publish(other, "帮忙搬家");
        Http.http.createApi(NUserApi.class).realNameAuthentication(other, Http.user_la, "林青", "13870019900101006X").execute();
        // Returns the new skill's id, which is compared later with the serverid extra of the
        // detail screen.
        int skillId = Http.http.createApi(NOrderApi.class).pushSkill(other, 1, "qita", "人像摄影", "外景人像", 1, Http.baseUrl + "files/s.png",
                null, null, null, "周末", 116.48, 39.99, "北京市", "北京市", "朝阳区", "北京市朝阳区望京SOHO", "望京SOHO", 200f, 1,
                "北京市", "北京市", "朝阳区", 39.99, 116.48, "望京SOHO", 0).execute().body().data;
        // Grants phone-state and location permissions up front, so no permission prompt gets in
        // the way of the screens.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = launchSignedIn("13870000601");
        NSearchByAccountActivity search = search(main, "13870000611");
        NUserPageActivity page = openResult(search);
        // Both the name and the bottom collect button must be laid out inside the 1280 px screen.
        onScreen(page, R.id.n_item_userpager_name_tv);
        onScreen(page, R.id.n_activity_user_pager_bottom_menu_collect_layout);
        assertEquals("阿青", text(page, R.id.n_item_userpager_name_tv));
        assertEquals("摄影师", text(page, R.id.n_item_userpager_occupation_tv));
        assertEquals("喜欢拍照和徒步", text(page, R.id.n_userpager_requirement_introduce_tv));
        assertEquals("周末去爬山", text(page, R.id.n_item_userpager_quanzi_tv));
        assertEquals("帮忙搬家", text(page, R.id.n_userpager_requirement_title_tv));
        assertEquals("50元/人", text(page, R.id.n_userpager_requirement_price_tv));
        click(page, R.id.n_userpager_requirement_iv);
        // Tapping the requirement image opens its detail, carrying the published order's id.
        assertEquals(orderId, started(NRequirementDetailsActivity.class).getIntExtra("order_id", 0));
        // The skill area holds one row, the pushed skill. Tapping it opens the detail screen with
        // skillId and the skill's title.
        assertEquals(1, ((android.widget.LinearLayout) page.findViewById(R.id.n_item_userpager_skill_tv)).getChildCount());
        tap(((android.widget.LinearLayout) page.findViewById(R.id.n_item_userpager_skill_tv)).getChildAt(0));
        NSkillDetailActivity skill = next(NSkillDetailActivity.class);
        settle();
        assertEquals(skillId, skill.getIntent().getIntExtra("serverid", 0));
        assertEquals("人像摄影", text(skill, R.id.n_activity_detail_skill_title_tv));
        assertEquals(View.VISIBLE, page.findViewById(R.id.n_activity_user_pager_bottom_menu_layout).getVisibility());
        assertEquals("加好友", text(page, R.id.n_activity_user_pager_bottom_menu_add_tv));

        // Collecting changes the label and sets isFocus to 1 on the server.
        click(page, R.id.n_activity_user_pager_bottom_menu_collect_layout);
        awaitText(page, R.id.n_activity_user_pager_bottom_menu_collect_tv, "已收藏");
        assertEquals(1, pageOf(otherId).getIsFocus());

        // After the request is sent the label reads 已发送, and the page data already reports
        // isFriend as 1.
        click(page, R.id.n_activity_user_pager_bottom_menu_add_ll);
        awaitText(page, R.id.n_activity_user_pager_bottom_menu_add_tv, "已发送");
        assertEquals(1, pageOf(otherId).getIsFriend());

        click(page, R.id.n_item_userpager_quanzi_layout);
        NCircleUserActivity circle = next(NCircleUserActivity.class);
        settle();
        RecyclerView posts = (RecyclerView) circle.findViewById(R.id.n_fragment_hot_list);
        assertEquals(1, posts.getAdapter().getItemCount());
        // a like on the post stays when its row is drawn again
        TextView like = (TextView) circle.findViewById(R.id.n_item_circle_like);
        // The like drawable's ConstantState tells which image is drawn. Liking must change it, and
        // a full rebind through notifyDataSetChanged must keep the liked image. The view is looked
        // up again after the rebind.
        Drawable before = like.getCompoundDrawables()[0];
        like.performClick();
        settle();
        Drawable liked = like.getCompoundDrawables()[0];
        assertNotSame(before.getConstantState(), liked.getConstantState());
        posts.getAdapter().notifyDataSetChanged();
        settle();
        like = (TextView) circle.findViewById(R.id.n_item_circle_like);
        assertSame(liked.getConstantState(), like.getCompoundDrawables()[0].getConstantState());

        // The more link and the servers link open the requirement list and the skill list, each
        // holding the one item published.
        click(page, R.id.n_userpager_requirement_more_tv);
        NUserReqListActivity reqs = next(NUserReqListActivity.class);
        settle();
        assertEquals(1, ((RecyclerView) reqs.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(page, R.id.n_item_userpager_user_servers_tv);
        NUserSkillListActivity skills = next(NUserSkillListActivity.class);
        settle();
        assertEquals(1, ((RecyclerView) skills.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // The button opens a share dialog whose report item is visible here; ownPage checks that
        // it is hidden on one's own page.
        click(page, R.id.n_userpager_jubao_iv);
        settle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, share.findViewById(R.id.tv_report).getVisibility());
        tap(share.findViewById(R.id.tv_report));
        idle(10);
        Dialog report = ShadowDialog.getLatestDialog();
        ((CheckBox) report.findViewById(R.id.topic_item_spam)).setChecked(true);
        // With the spam box checked, tapping btn_cancel sends the report, and the thanks toast
        // follows.
        tap(report.findViewById(R.id.btn_cancel));
        awaitToast("举报成功，感谢您的举报");
        // The report yields a system message titled 举报反馈. The loop ORs over the first 20 messages,
        // so it may sit at any position.
        List<SystemMessageDto> notices = Http.http.createApi(NFriendApi.class)
                .getsysMessageUserList(Http.sessionId, 1, 1, 20).execute().body().data;
        boolean reported = false;
        for (SystemMessageDto m : notices) {
            reported |= "举报反馈".equals(m.getTitle());
        }
        assertTrue(reported);

        // Opened again, the page shows the friendship, which can be ended.
        NUserPageActivity again = openResult(search);
        assertEquals("已添加", text(again, R.id.n_activity_user_pager_bottom_menu_add_tv));
        click(again, R.id.n_activity_user_pager_bottom_menu_add_ll);
        // Ending the friendship needs the confirm dialog. The label then returns to 加好友 and the
        // server reports isFriend 0.
        tap(tipDialog("是否解除好友关系？").findViewById(R.id.tv_confirm));
        awaitToast("删除成功！");
        awaitText(again, R.id.n_activity_user_pager_bottom_menu_add_tv, "加好友");
        assertEquals(0, pageOf(otherId).getIsFriend());
    }

    /** My own page shows my photos and video, with no friend or collect actions and no report. */
    @Test
    public void ownPage() throws Exception {
        MainActivity main = launchSignedIn("13870000621");
        // Files on the test server are addressed under Http.baseUrl.
        String base = Http.baseUrl;
        // Uploads two image URLs joined by ';', a video URL, its duration 8000 and a cover image.
        Http.http.createApi(NUserApi.class).uploadImageVideo(Http.sessionId, 1, base + "files/a.png;" + base + "files/b.png",
                base + "files/v.mp4", "8000", base + "files/a.png").execute();
        click(main, R.id.main_menu_user);
        settle();
        click(main, R.id.fragment_header_grzx_iv);
        NUserPageActivity page = next(NUserPageActivity.class);
        settle();
        // The latest toast is the assertion message, so a failure shows what the app reported.
        assertEquals(toast(), View.GONE, page.findViewById(R.id.n_activity_user_pager_bottom_menu_layout).getVisibility());
        // This account has no posts and no introduction, so both fields show their placeholders.
        assertEquals("暂无动态", text(page, R.id.n_item_userpager_quanzi_tv));
        assertEquals("暂无介绍", text(page, R.id.n_userpager_requirement_introduce_tv));
        // The two ';'-separated URLs become two photo rows.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.user_pager_photo_rv)).getAdapter().getItemCount());
        View video = page.findViewById(R.id.n_userpager_requirement_introduce_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        // shown read-only: the delete key is hidden, and its word with it
        assertFalse(showsWord(video.findViewById(R.id.video_delete_iv), "删除"));
        // Tapping the thumbnail plays the uploaded URL itself.
        tap(video.findViewById(R.id.video_thumbnail_iv));
        assertEquals(base + "files/v.mp4", started(NVideoPlayActivity.class).getStringExtra("url"));
        // On one's own page the share dialog hides the report item.
        click(page, R.id.n_userpager_jubao_iv);
        settle();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).getVisibility());
    }

    /** A collected user is listed under 用户, opens their page, and can be removed. */
    @Test
    public void collectionsAndRemoval() throws Exception {
        String other = otherUser("13870000711", "小满");
        int otherId = idOf(other);
        int orderId = publish(other, "修自行车");
        MainActivity main = launchSignedIn("13870000701");
        // Collects the user and the published order through the API before the collection screen
        // opens.
        Http.http.createApi(NFriendApi.class).focusUser(Http.sessionId, 1, String.valueOf(otherId)).execute();
        Http.http.createApi(NFriendApi.class).focusSkill(Http.sessionId, 1, String.valueOf(orderId)).execute();

        click(main, R.id.main_menu_user);
        settle();
        click(main, R.id.item_setting_collect_layout);
        NCollectionActivity collection = next(NCollectionActivity.class);
        settle();
        // The first tab reads 需求 and lists the collected order; its category qita shows as 其他.
        click(collection, R.id.n_fragment_newest_tv);
        settle();
        assertEquals("需求", text(collection, R.id.n_fragment_newest_tv));
        RecyclerView reqs = list(collection, cn.melbelia.handshake.ui.n_user.collection.NCollectionRequireAdapter.class);
        assertEquals(1, reqs.getAdapter().getItemCount());
        View reqRow = reqs.getLayoutManager().findViewByPosition(0);
        assertEquals("修自行车", ((android.widget.TextView) reqRow.findViewById(R.id.item_order_title_tv)).getText().toString());
        assertEquals("其他", ((android.widget.TextView) reqRow.findViewById(R.id.item_order_type_tv)).getText().toString());
        // Deleting the row takes the order out of the list once the success toast has shown.
        tap(reqRow.findViewById(R.id.item_skill_service_delect_iv));
        awaitToast("删除成功");
        assertEquals(0, reqs.getAdapter().getItemCount());

        // The second tab lists collected users.
        click(collection, R.id.n_fragment_recently_tv);
        settle();
        RecyclerView users = list(collection, cn.melbelia.handshake.ui.n_user.collection.NCollectionUserAdapter.class);
        assertEquals(1, users.getAdapter().getItemCount());
        View row = users.getLayoutManager().findViewByPosition(0);
        assertEquals("小满", ((android.widget.TextView) row.findViewById(R.id.item_collection_user_name_tv)).getText().toString());
        tap(row);
        // Tapping a row opens the user page with uId set to that user's id.
        assertEquals(otherId, started(NUserPageActivity.class).getIntExtra("uId", 0));

        tap(row.findViewById(R.id.item_skill_service_delect_iv));
        // Waits until the row is gone, then checks the toast and the server's isFocus flag.
        await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return users.getAdapter().getItemCount() == 0;
            }
        });
        assertEquals("删除成功", toast());
        assertEquals(0, pageOf(otherId).getIsFocus());
        // Removing the same collection a second time is refused with a status other than 200.
        JsonResult<?> again = Http.http.createApi(NUserApi.class).removeCollection(Http.sessionId, 1, otherId, 3).execute().body();
        assertFalse(again.status == 200);

        // the screen closed before its lists are refused, the session having ended: nothing breaks
        cn.melbelia.handshake.api.Api.AUTH_API.userLogout("1").execute();
        // A new collection screen is built after logout. Its whole lifecycle, from setup to
        // destroy, runs inside ServerHold.during on the shared server. After settle the activity
        // must report destroyed, with no exception thrown along the way.
        final ActivityController<NCollectionActivity> closed = Robolectric.buildActivity(NCollectionActivity.class);
        ServerHold.during(server, new Runnable() {
            @Override
            public void run() {
                closed.setup().pause().stop().destroy();
            }
        });
        settle();
        assertTrue(closed.get().isDestroyed());
    }

    private int publish(String session, String title) throws IOException {
        // The time argument is now plus 86400000 ms, one day ahead. The price 50f is what the user
        // page shows as 50元/人. The call returns the new order's id.
        return Http.http.createApi(NOrderApi.class).pushOrder(session, 1, "qita", title, "望京SOHO", "北京市", "北京市", "朝阳区",
                116.48, 39.99, 116.48, 39.99, "北京市朝阳区望京SOHO", "望京SOHO", "北京市", "北京市", "朝阳区", "周六上午",
                0, null, null, null, 0, 1, System.currentTimeMillis() + 86400000L, 1, 1, 50f, 0).execute().body().data;
    }

    /** The view is drawn within the 1280 px high screen, not pushed below it. */
    private static void onScreen(android.app.Activity activity, int id) {
        // Fails if the view is hidden, has no height, or ends below 1280 px. For example, a view
        // at y 1200 with height 100 ends at 1300 and fails.
        View v = activity.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        assertTrue(v.isShown() && v.getHeight() > 0 && at[1] + v.getHeight() <= 1280);
    }

    /** The laid-out list of the collection page whose adapter is of the given type. */
    private static RecyclerView list(android.app.Activity activity, Class<?> adapter) {
        // Takes the first RecyclerView in the window, in tree order, whose adapter is an instance
        // of the given class.
        for (RecyclerView rv : recyclerViews(activity.getWindow().getDecorView())) {
            if (adapter.isInstance(rv.getAdapter())) {
                // The height is checked before the forced layout: after layout(0, 0, 720, 1280) it
                // would be 1280 whatever the page did, so a 0 px list here means the page left it
                // collapsed.
                assertTrue("the list is 0 px high", rv.getHeight() > 0);
                rv.measure(0, 0);
                rv.layout(0, 0, 720, 1280);
                return rv;
            }
        }
        // Reached only when no list in the window has that adapter type.
        throw new AssertionError("no list of " + adapter.getSimpleName());
    }

    private static List<RecyclerView> recyclerViews(View root) {
        // Depth-first walk that lists a parent before the lists nested inside it, and includes the
        // root itself if it is a RecyclerView.
        List<RecyclerView> found = new java.util.ArrayList<>();
        if (root instanceof RecyclerView) {
            found.add((RecyclerView) root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                found.addAll(recyclerViews(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }
}
