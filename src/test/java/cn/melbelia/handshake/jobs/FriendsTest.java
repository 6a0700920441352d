/*
 * Covers the message tab and everything reached from it: friend search and requests, the contact
 * list, one-to-one and group chat, group management, the QR scanner and phone contacts. Other
 * users are set up through the server's endpoints with register and befriend, while the signed-in
 * user drives the screens; results are checked on screen and by reading the server back. Text
 * lookups go through find, waitFor and clickText, which search the shown view tree by text, so
 * tests need no list positions. The nested Contacts provider supplies the device address book, and
 * activity results are handed over with receiveResult because Robolectric does not deliver them.
 */
package cn.melbelia.handshake.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NFriendDto;
import cn.melbelia.handshake.n_dto.SystemMessageDto;
import cn.melbelia.handshake.n_dto.UserDto;
import cn.melbelia.handshake.n_dto.NGroupDetailDto;
import cn.melbelia.handshake.dto.NPhoneContractsDto;
import cn.melbelia.handshake.ui.n_friend.NChatActivity;
import cn.melbelia.handshake.ui.n_friend.NCreateGroupActivity;
import cn.melbelia.handshake.ui.n_friend.NDeleteFriendActivity;
import cn.melbelia.handshake.ui.n_friend.NGroupDetailActivity;
import cn.melbelia.handshake.ui.n_friend.NInviteFriendActivity;
import cn.melbelia.handshake.ui.n_friend.NGroupInfoCardActivity;
import cn.melbelia.handshake.ui.n_friend.NMyJoinGroupActivity;
import cn.melbelia.handshake.ui.n_friend.NPhoneContactActivity;
import cn.melbelia.handshake.ui.n_friend.NSelectFriendForCreateGroupActivity;
import cn.melbelia.handshake.ui.n_friend.NSearchByAccountActivity;
import cn.melbelia.handshake.ui.n_friend.NSystemMessageActivity;
import cn.melbelia.handshake.ui.n_push_detail.NPushReqRootActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;
import cn.melbelia.handshake.ui.task.ScanQRCodeActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.library.http.Http;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zhihu.matisse.ui.PickerActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Conversations, friends, chat, groups, QR codes and phone contacts. */
public class FriendsTest extends AppTest {

    /** Registers a user through the server's endpoints and names it; returns it with its session. */
    private UserDto register(String phone, String nickname) throws Exception {
        // The verification SMS is requested first, so the test server holds a code for lastCode to
        // pass to the login call.
        Http.http.createApi(NUserApi.class).msg(phone, 11).execute();
        // Logging in with a new phone registers it; the returned user carries the session used for
        // every later call made as this user.
        UserDto u = Http.http.createApi(NUserApi.class)
                .userLoginOrRegister(phone, Http.user_la, 1, server.lastCode(phone)).execute().body().data.getLoginUser();
        // Only the nickname is set; the other profile fields are sent as null.
        Http.http.createApi(NUserApi.class).updateUserInfo(u.getSessionId(), nickname, null, null, null, null,
                null, null, null, 0, 1, 2).execute();
        return u;
    }

    /** The signed-in user's own record, as the login stored it. */
    private static UserDto me() {
        // Read from Hawk under "hawk_user", so it holds a value only after the app has signed a
        // user in.
        return com.orhanobut.hawk.Hawk.get("hawk_user");
    }

    /** other asks me to be friends and I accept, both through the server's endpoints. */
    private void befriend(UserDto other) throws Exception {
        NFriendApi api = Http.http.createApi(NFriendApi.class);
        // other sends the request with his own session, naming my id as a string.
        api.addFriend(other.getSessionId(), 1, me().getId() + "").execute();
        // Accepts every pending friend request among my first 50 system messages, not only the one
        // just sent; the matching triple is the same one the tests count as a request.
        for (SystemMessageDto m : api.getsysMessageUserList(Http.sessionId, 1, 1, 50).execute().body().data) {
            if (m.getMessageType() == 2 && m.getType() == 2 && m.getOperations() == 1) {
                api.agreeFriends(Http.sessionId, 1, m.getId(), 1).execute();
            }
        }
    }

    private static List<String> friendNames(String session) throws Exception {
        List<String> names = new ArrayList<>();
        // The answer is grouped, each entry holding its friends; the page size of 999 asks for
        // them all in one call.
        for (NFriendDto group : Http.http.createApi(NFriendApi.class).getFriendList(session, 1, 1, 999, "").execute().body().data) {
            for (NFriendDto.FridendsBean f : group.getFridends()) {
                names.add(f.getName());
            }
        }
        return names;
    }

    /** The first view under root showing exactly text, or null. */
    static TextView find(View root, String text) {
        // Views that are not shown are skipped, so text in a gone or invisible view never matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return (TextView) root;
        }
        // Searches depth first in child order, so the first match is the earliest in the tree,
        // such as the first row holding that text.
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView waitFor(final Activity activity, final String text) {
        try {
            // await polls until the text is shown; its AssertionError is caught to add what was
            // shown instead.
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return find(activity.getWindow().getDecorView(), text) != null;
                }
            });
        } catch (AssertionError e) {
            List<String> shown = new ArrayList<>();
            texts(activity.getWindow().getDecorView(), shown);
            // The message lists every shown text, which helps tell a missing row from a wrong
            // label.
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ", shown: " + shown);
        }
        // Looks again rather than keeping a view from the last poll, since await only reports a
        // boolean.
        return find(activity.getWindow().getDecorView(), text);
    }

    private static void texts(View root, List<String> out) {
        // Collects in the same depth-first order as find, under the same shown-only rule.
        if (root instanceof TextView && root.isShown()) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }

    /** Clicks the view showing text, or the nearest ancestor that takes clicks. */
    static void clickText(Activity activity, String text) {
        View v = waitFor(activity, text);
        // A row usually carries the listener rather than its text, so this climbs parents until
        // one has a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // idle lets the click's follow-up, such as starting an activity, run before the caller
        // looks.
        idle(10);
    }

    /** Opens Main's message tab (the conversations page). */
    private MainActivity messageTab(String phone) {
        MainActivity main = launchSignedIn(phone);
        // settle waits for the message tab's content to load.
        click(main, R.id.main_menu_message);
        settle();
        return main;
    }

    /** Picks an entry of the message tab's add menu. */
    private static void addMenu(MainActivity main, String entry) {
        click(main, R.id.n_fragment_add_btn);
        // The add menu is a PopupWindow, read back through the application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = (ListView) popup.getContentView().findViewById(R.id.lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Items are compared by equals on the adapter's values, so the entry must match its
            // label exactly; every matching item is clicked.
            if (entry.equals(lv.getAdapter().getItem(i))) {
                // performItemClick with a null view still reaches the list's item listener with
                // the position and id.
                lv.performItemClick(null, i, i);
            }
        }
        idle(10);
    }

    /** Find a user by phone and send a friend request. */
    @Test
    public void findAndAddFriendByAccount() throws Exception {
        UserDto bob = register("13880001002", "Bob");
        MainActivity main = messageTab("13880001001");
        addMenu(main, "添加好友");
        NSearchByAccountActivity search = next(NSearchByAccountActivity.class);
        ((SearchView) search.findViewById(R.id.fragment_header_title)).setQuery("13880001002", true);
        settle();
        waitFor(search, "Bob");
        clickText(search, "添加");
        settle();
        assertEquals("已发送添加请求", ShadowToast.getTextOfLatestToast());
        // The row's button shows its sent state once the request has gone out.
        assertNotNull(waitFor(search, "已发送"));

        boolean asked = false;
        // Bob's system messages, read with his session, must hold a friend request.
        for (SystemMessageDto m : Http.http.createApi(NFriendApi.class)
                .getsysMessageUserList(bob.getSessionId(), 1, 1, 20).execute().body().data) {
            asked |= m.getMessageType() == 2 && m.getType() == 2 && m.getOperations() == 1;
        }
        assertTrue(asked);
    }

    /** A friend request shows in the system-message row; accepting it makes both friends. */
    @Test
    public void acceptFriendRequestInSystemMessages() throws Exception {
        UserDto carol = register("13880001012", "Carol");
        MainActivity main = launchSignedIn("13880001011");
        // Carol asks with her own session before the tab opens, so the notice is there when it
        // loads.
        Http.http.createApi(NFriendApi.class).addFriend(carol.getSessionId(), 1, me().getId() + "").execute();
        click(main, R.id.main_menu_message);
        settle();
        // The system-message row shows the latest notice text.
        clickText(main, "Carol请求添加您为好友");
        NSystemMessageActivity sys = next(NSystemMessageActivity.class);
        settle();
        clickText(sys, "接受");
        settle();
        assertNotNull(waitFor(sys, "添加成功"));
        assertTrue(friendNames(Http.sessionId).contains("Carol"));
        // The friendship holds both ways: each list contains the other's nickname.
        assertTrue(friendNames(carol.getSessionId()).contains(me().getNickname()));
    }

    /** The nicknames the list rows show, top to bottom. */
    private static List<String> rowNames(Activity activity, int listId) {
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) activity.findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows without a shown nickname view, such as letter headers, are skipped.
            TextView name = (TextView) rv.getChildAt(i).findViewById(R.id.n_item_contacts_nickname_tv);
            if (name != null && name.isShown()) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Friends A–Z; a tap opens the chat with that friend. */
    @Test
    public void friendsFromAToZ() throws Exception {
        UserDto zoe = register("13880001022", "Zoe");
        UserDto amy = register("13880001023", "Amy");
        MainActivity main = launchSignedIn("13880001021");
        // Zoe is befriended first, yet the rows must still come out Amy before Zoe.
        befriend(zoe);
        befriend(amy);
        click(main, R.id.main_menu_message);
        settle();
        click(main, R.id.n_fragment_message_contacts_layout);
        settle();
        // Waiting for one friend lets the list load before it is read.
        waitFor(main, "Zoe");
        assertEquals(java.util.Arrays.asList("Amy", "Zoe"), rowNames(main, R.id.n_fragment_contract_rv));
        clickText(main, "Amy");
        NChatActivity chat = next(NChatActivity.class);
        settle();
        assertEquals("Amy", text(chat, R.id.fragment_header_title));
    }

    /** A message from a friend raises the unread counts; reading and answering it in the chat. */
    @Test
    public void conversationsAndChat() throws Exception {
        UserDto bea = register("13880001032", "Bea");
        MainActivity main = launchSignedIn("13880001031");
        befriend(bea);
        click(main, R.id.main_menu_message);
        settle();
        // The message is built as if sent by Bea to my chat id and passed through the chat client,
        // so it arrives as incoming and unread.
        EMMessage hello = EMMessage.createTxtSendMessage("你好", me().getHxId());
        hello.setFrom(bea.getHxId());
        EMClient.getInstance().chatManager().sendMessage(hello);
        settle();
        TextView row = waitFor(main, "你好");
        View item = (View) row.getParent();
        assertEquals("Bea", ((TextView) item.findViewById(R.id.n_item_conversation_nickname_tv)).getText().toString());
        // One unread message shows as 1 on the conversation row's red point.
        assertEquals("1", ((TextView) item.findViewById(R.id.menu_red_point)).getText().toString());
        View menu = main.findViewById(R.id.main_menu_message);
        // The bottom menu's badge is found by its text, 1.
        TextView badge = find(menu, "1");
        assertTrue(badge != null);
        // Layout gives the badge and menu real sizes and positions to measure.
        TwoUserTest.layout(main);
        int[] at = new int[2];
        int[] menuAt = new int[2];
        // Window coordinates put badge and menu on one scale, so their bottom edges can be
        // compared: badge top plus height must not pass menu top plus height.
        badge.getLocationInWindow(at);
        menu.getLocationInWindow(menuAt);
        // the whole badge shows inside the bottom bar
        assertTrue(badge.getHeight() >= badge.getLineHeight() && at[1] + badge.getHeight() <= menuAt[1] + menu.getHeight());

        item.performClick();
        NChatActivity chat = next(NChatActivity.class);
        settle();
        assertEquals("Bea", text(chat, R.id.fragment_header_title));
        assertNotNull(waitFor(chat, "你好"));
        type(chat, R.id.n_activity_chat_input_et, "收到");
        click(chat, R.id.n_activity_chat_send_btn);
        settle();
        assertNotNull(waitFor(chat, "收到"));
        // Opening the chat reads the message, so the unread count drops to 0.
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());
        assertEquals("收到", ((EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation(bea.getHxId()).getLastMessage().getBody()).getMessage());

        // The input is empty after the send, and an empty send is refused with a toast.
        click(chat, R.id.n_activity_chat_send_btn);
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
    }

    private static NGroupDetailDto groupDetail(String session, String hxGroupId) throws Exception {
        return Http.http.createApi(NFriendApi.class).getGroupDetail(session, 1, hxGroupId).execute().body().data;
    }

    private static List<String> memberNames(NGroupDetailDto group) {
        List<String> names = new ArrayList<>();
        for (NGroupDetailDto.GroupUserResultBean u : group.getGroupUserResult()) {
            names.add(u.getNickname());
        }
        return names;
    }

    /** Create a group from friends, chat in it, then rename it. */
    @Test
    public void createGroupAndEditIt() throws Exception {
        UserDto dan = register("13880001042", "Dan");
        MainActivity main = launchSignedIn("13880001041");
        befriend(dan);
        click(main, R.id.main_menu_message);
        settle();
        addMenu(main, "发起群聊");
        NCreateGroupActivity create = next(NCreateGroupActivity.class);
        click(create, R.id.n_activity_group_select_btn);
        // The name is checked before the friend picker opens; an empty name shows the error on the
        // name field.
        assertEquals("群组名字不能为空", ((EditText) create.findViewById(R.id.n_activity_group_name_et)).getError().toString());
        type(create, R.id.n_activity_group_name_et, "周末球队");
        type(create, R.id.n_activity_group_content_et, "每周六踢球");
        click(create, R.id.n_activity_group_select_btn);
        NSelectFriendForCreateGroupActivity select = next(NSelectFriendForCreateGroupActivity.class);
        settle();
        clickText(select, "Dan");
        click(select, R.id.fragment_header_right);
        settle();
        // idle(2000) gives the picker time to create the group and finish.
        idle(2000);
        assertTrue(select.isFinishing());
        // The picker's own intent serves as the request; its result makes the create screen open
        // the new group's chat.
        shadowOf(create).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        NChatActivity chat = next(NChatActivity.class);
        settle();
        assertEquals("周末球队", text(chat, R.id.fragment_header_title));
        // The chat receives the group's chat id under "hxid", which the server's group calls use
        // to look the group up.
        String hxGroupId = chat.getIntent().getExtras().getString("hxid");
        NGroupDetailDto group = groupDetail(Http.sessionId, hxGroupId);
        assertEquals("每周六踢球", group.getDescribes());
        assertTrue(memberNames(group).contains("Dan"));

        click(chat, R.id.fragment_header_right);
        NGroupDetailActivity detail = next(NGroupDetailActivity.class);
        settle();
        click(detail, R.id.fragment_header_right);
        NCreateGroupActivity edit = next(NCreateGroupActivity.class);
        // The edit screen is the create screen again, filled with the current name.
        assertEquals("周末球队", text(edit, R.id.n_activity_group_name_et));
        type(edit, R.id.n_activity_group_name_et, "周末足球队");
        click(edit, R.id.n_activity_group_select_btn);
        settle();
        assertEquals("更新成功!", ShadowToast.getTextOfLatestToast());
        // The new name is read with Dan's session, so the change reached the server for members
        // too.
        assertEquals("周末足球队", groupDetail(dan.getSessionId(), hxGroupId).getName());
    }

    /** Creates a group of me and the given users through the server's endpoints; returns its chat id. */
    private String groupOf(String name, UserDto... members) throws Exception {
        String ids = "";
        for (UserDto m : members) {
            // Chat ids are joined by ';' with no leading separator: two members give "idA;idB".
            ids += (ids.isEmpty() ? "" : ";") + m.getHxId();
        }
        return Http.http.createApi(NFriendApi.class).createGroup(Http.sessionId, 1, ids, "", name, "").execute().body().data.getHxGroupId();
    }

    /** Opens my groups from the contact list's header. */
    private NMyJoinGroupActivity myGroups(MainActivity main) {
        click(main, R.id.main_menu_message);
        settle();
        click(main, R.id.n_fragment_message_contacts_layout);
        settle();
        // The groups entry is a header row of the contact list.
        main.findViewById(R.id.n_item_contacts_group_layout).performClick();
        NMyJoinGroupActivity groups = next(NMyJoinGroupActivity.class);
        settle();
        return groups;
    }

    /** My groups, and a tap opens the group chat. */
    @Test
    public void myGroups() throws Exception {
        UserDto gus = register("13880001052", "Gus");
        MainActivity main = launchSignedIn("13880001051");
        befriend(gus);
        String hxGroupId = groupOf("读书会", gus);
        NMyJoinGroupActivity groups = myGroups(main);
        clickText(groups, "读书会");
        NChatActivity chat = next(NChatActivity.class);
        settle();
        assertEquals("读书会", text(chat, R.id.fragment_header_title));
        assertEquals(hxGroupId, chat.getIntent().getExtras().getString("hxid"));
    }

    /** The owner removes and invites members, then dissolves the group. */
    @Test
    public void manageGroup() throws Exception {
        UserDto eve = register("13880001062", "Eve");
        UserDto fay = register("13880001063", "Fay");
        MainActivity main = launchSignedIn("13880001061");
        befriend(eve);
        befriend(fay);
        String hxGroupId = groupOf("羽毛球", eve, fay);
        NMyJoinGroupActivity groups = myGroups(main);
        clickText(groups, "羽毛球");
        NChatActivity chat = next(NChatActivity.class);
        click(chat, R.id.fragment_header_right);
        NGroupDetailActivity detail = next(NGroupDetailActivity.class);
        settle();

        android.support.v7.widget.RecyclerView tiles = (android.support.v7.widget.RecyclerView) detail.findViewById(R.id.n_activity_group_users_rv);
        // The last two tiles, after the members, are the invite tile and then the remove tile.
        assertNotNull(find(tiles.getChildAt(tiles.getChildCount() - 2), "邀请"));
        assertNotNull(find(tiles.getChildAt(tiles.getChildCount() - 1), "移除"));
        tiles.getChildAt(tiles.getChildCount() - 1).performClick();
        NDeleteFriendActivity delete = next(NDeleteFriendActivity.class);
        settle();
        clickText(delete, "Fay");
        click(delete, R.id.fragment_header_right);
        settle();
        assertEquals("移除群聊成功！", ShadowToast.getTextOfLatestToast());
        // Fay is gone from the server's member list after the removal.
        assertEquals(false, memberNames(groupDetail(Http.sessionId, hxGroupId)).contains("Fay"));

        // The same tiles are used again: the tile before last still invites.
        tiles.getChildAt(tiles.getChildCount() - 2).performClick();
        NInviteFriendActivity invite = next(NInviteFriendActivity.class);
        settle();
        clickText(invite, "Fay");
        click(invite, R.id.fragment_header_right);
        settle();
        assertTrue(memberNames(groupDetail(Http.sessionId, hxGroupId)).contains("Fay"));

        // Dissolving asks for confirmation; confirming closes the group screens back to Main.
        click(detail, R.id.n_activity_group_free_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        next(MainActivity.class);
        // Eve, a former member, has no groups left.
        assertEquals(0, Http.http.createApi(NFriendApi.class).getGroupList(eve.getSessionId(), 1, 1, 20, "").execute().body().data.size());
    }

    /** Opens the scanner from the message tab's add menu, the camera allowed. */
    private ScanQRCodeActivity scanner(MainActivity main) {
        // Granting the camera before opening lets the scanner start without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        addMenu(main, "扫一扫");
        ScanQRCodeActivity scan = next(ScanQRCodeActivity.class);
        settle();
        return scan;
    }

    private static boolean scan(ScanQRCodeActivity scan, String code) {
        CaptureFragment capture = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The bitmap holds a 400 by 400 QR code of the text; analyze reports whether it decoded
        // one.
        boolean read = capture.analyze(CodeUtils.createImage(code, 400, 400, null));
        // idle lets the app act on the decoded result.
        idle(10);
        return read;
    }

    /** My QR shows; scanning a group's code opens its card, joining opens the group chat. */
    @Test
    public void scanGroupCodeAndJoin() throws Exception {
        UserDto hal = register("13880001072", "Hal");
        // Hal creates the group alone, so it has one member.
        String hxGroupId = Http.http.createApi(NFriendApi.class).createGroup(hal.getSessionId(), 1, "", "", "登山队", "周末爬山")
                .execute().body().data.getHxGroupId();
        MainActivity main = messageTab("13880001071");
        ScanQRCodeActivity scan = scanner(main);
        // The scanner screen shows my own code image.
        assertNotNull(((ImageView) scan.findViewById(R.id.iv_my_code)).getDrawable());

        // A group code is the fixed prefix followed by the group's chat id.
        assertTrue(scan(scan, "QCWOSHOU#G#" + hxGroupId));
        NGroupInfoCardActivity card = next(NGroupInfoCardActivity.class);
        settle();
        // The card shows the name with the member count, 1 for Hal alone.
        assertEquals("登山队 (1人)", text(card, R.id.n_activity_group_card_name_tv));
        click(card, R.id.n_activity_group_card_join_btn);
        settle();
        // After joining, my nickname is among the members Hal sees.
        assertTrue(memberNames(groupDetail(hal.getSessionId(), hxGroupId)).contains(me().getNickname()));
        assertTrue(card.isFinishing());
        // The card's result goes back to the scanner, which opens the group chat.
        shadowOf(scan).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        NChatActivity chat = next(NChatActivity.class);
        settle();
        assertEquals("登山队", text(chat, R.id.fragment_header_title));
    }

    /** The other codes: a user's code opens the user page, a web address the browser, other text is shown, no code is refused. */
    @Test
    public void scanUserUrlAndTextCodes() throws Exception {
        UserDto ian = register("13880001082", "Ian");
        MainActivity main = messageTab("13880001081");
        ScanQRCodeActivity scan = scanner(main);
        // A user code ends in the numeric user id, which the user page receives as "uId".
        scan(scan, "QCWOSHOU#U#" + ian.getId());
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NUserPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ian.getId().intValue(), page.getExtras().getInt("uId"));

        // Scanning is restarted before each further code.
        scan.restartScanCode();
        scan(scan, "www.example.com");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.example.com", web.getDataString());

        scan.restartScanCode();
        // The close button only shows along with a text result.
        assertFalse(scan.findViewById(R.id.scan_close_tv).isShown());
        scan(scan, "hello");
        assertEquals(View.VISIBLE, scan.findViewById(R.id.scan_result_layout).getVisibility());
        assertEquals("hello", text(scan, R.id.scan_result_et));

        // an own code cut short is shown as text; one whose id is no number opens nothing, scanning goes on
        scan.restartScanCode();
        scan(scan, "QCWOSHOU#U");
        // Too short to carry an id, so it is shown as plain text.
        assertEquals("QCWOSHOU#U", text(scan, R.id.scan_result_et));
        scan.restartScanCode();
        scan(scan, "QCWOSHOU#U#Ian");
        // The id part is not a number, so no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(scan, R.id.scan_close_tv);
        CaptureFragment capture = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // A blank bitmap holds no code, so the failure toast shows.
        capture.analyze(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertEquals("扫描失败！请检查二维码是否正确。", ShadowToast.getTextOfLatestToast());
        // The scanner reads again after the failure.
        assertTrue(scan(scan, "hello"));
    }

    /** The device's contacts, as the contacts provider answers them; a test adds rows with insert. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so rows added by any test stay for the rest of the run in this JVM and can show
         * in a later test.
         */
        static final MatrixCursor rows = new MatrixCursor(new String[]{
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The answer holds only the asked columns, in the asked order; each value is read from
            // the stored rows by column name.
            MatrixCursor copy = new MatrixCursor(projection);
            // Starting at -1 makes the first moveToNext land on row 0, whatever position an
            // earlier query left.
            for (rows.moveToPosition(-1); rows.moveToNext(); ) {
                copy.addRow(new Object[]{rows.getString(rows.getColumnIndex(projection[0])), rows.getString(rows.getColumnIndex(projection[1]))});
            }
            return copy;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only number and display name are kept; any other values are dropped.
            rows.addRow(new Object[]{values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER),
                    values.getAsString(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)});
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void addContact(String name, String phone) {
        ContentValues v = new ContentValues();
        v.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        v.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        // Goes through the resolver to the Phone URI, which reaches Contacts only once it is
        // registered for the contacts authority.
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, v);
    }

    /** Phone contacts: one on the app is asked to be a friend, one not on it is invited by SMS. */
    @Test
    public void addOrInvitePhoneContacts() throws Exception {
        UserDto jay = register("13880001092", "Jay");
        // Registered before any contact is added, so both inserts land in it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        addContact("Jay", "13880001092");
        addContact("Kim", "13880001099");
        MainActivity main = messageTab("13880001091");
        // Granted before the contacts page opens, so it can read the provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(main, R.id.n_fragment_message_contacts_layout);
        settle();
        main.findViewById(R.id.n_item_contacts_phone_layout).performClick();
        NPhoneContactActivity contacts = next(NPhoneContactActivity.class);
        settle();
        // The name's parent is taken as the row holding the action button and status.
        View jayRow = (View) waitFor(contacts, "Jay").getParent();
        View kimRow = (View) waitFor(contacts, "Kim").getParent();
        // Jay is registered, so his row offers to add; Kim is not, so hers offers an invitation.
        assertEquals("添加", ((TextView) jayRow.findViewById(R.id.tv_add)).getText().toString());
        assertEquals("邀请", ((TextView) kimRow.findViewById(R.id.tv_add)).getText().toString());

        jayRow.findViewById(R.id.tv_add).performClick();
        settle();
        // Found again after the tap, since the list may rebind its rows.
        jayRow = (View) waitFor(contacts, "Jay").getParent();
        assertEquals("已发送验证", ((TextView) jayRow.findViewById(R.id.tv_status)).getText().toString());
        boolean asked = false;
        for (SystemMessageDto m : Http.http.createApi(NFriendApi.class)
                .getsysMessageUserList(jay.getSessionId(), 1, 1, 20).execute().body().data) {
            asked |= m.getMessageType() == 2 && m.getType() == 2 && m.getOperations() == 1;
        }
        assertTrue(asked);

        kimRow.findViewById(R.id.tv_add).performClick();
        settle();
        kimRow = (View) waitFor(contacts, "Kim").getParent();
        assertEquals("已邀请", ((TextView) kimRow.findViewById(R.id.tv_status)).getText().toString());
        boolean invited = false;
        for (NPhoneContractsDto c : Http.http.createApi(NFriendApi.class)
                .getPhoneContractsList(Http.sessionId, 1, "13880001099").execute().body().data) {
            invited |= c.getStatus() == 2;
        }
        assertTrue(invited);
    }

    /** Finding a user, its rules: my own row, a friend's row and a search that finds nobody. */
    @Test
    public void searchShowsSelfFriendAndNotFound() throws Exception {
        UserDto max = register("13880001102", "Max");
        MainActivity main = messageTab("13880001101");
        befriend(max);
        addMenu(main, "添加好友");
        NSearchByAccountActivity search = next(NSearchByAccountActivity.class);
        SearchView query = (SearchView) search.findViewById(R.id.fragment_header_title);
        // Searching my own phone marks the result as myself.
        query.setQuery("13880001101", true);
        settle();
        assertNotNull(waitFor(search, "自己"));
        query.setQuery("13880001102", true);
        settle();
        assertNotNull(waitFor(search, "已是好友"));
        // A query matching nobody shows the fail layout and its hint.
        query.setQuery("查无此人", true);
        settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.n_activity_search_fail_layout).getVisibility());
        assertEquals("抱歉，未找到相关用户，请尝试更改关键字", text(search, R.id.n_activity_search_fail_hit));
        // A successful search afterwards must hide the fail views again.
        query.setQuery("13880001102", true);
        settle();
        assertNotNull(waitFor(search, "Max"));
        assertFalse(search.findViewById(R.id.n_activity_search_fail_hit).isShown());
        assertFalse(search.findViewById(R.id.n_activity_search_fail_again).isShown());
    }

    /** A group's rules: a member may quit a group, its owner may not (he dissolves it instead). */
    @Test
    public void memberQuitsGroupOwnerCannot() throws Exception {
        UserDto leo = register("13880001112", "Leo");
        MainActivity main = launchSignedIn("13880001111");
        String hxGroupId = Http.http.createApi(NFriendApi.class).createGroup(leo.getSessionId(), 1, me().getHxId(), "", "棋社", "")
                .execute().body().data.getHxGroupId();
        NMyJoinGroupActivity groups = myGroups(main);
        clickText(groups, "棋社");
        NChatActivity chat = next(NChatActivity.class);
        click(chat, R.id.fragment_header_right);
        NGroupDetailActivity detail = next(NGroupDetailActivity.class);
        settle();
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.n_activity_group_free_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.fragment_header_right).getVisibility());
        click(detail, R.id.n_activity_group_exit_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        next(MainActivity.class);
        assertEquals(java.util.Collections.singletonList("Leo"), memberNames(groupDetail(leo.getSessionId(), hxGroupId)));

        // The owner's own quit is refused with a message, read straight from the response body.
        com.library.http.JsonResult<?> quit = Http.http.createApi(NFriendApi.class).exitGroup(leo.getSessionId(), 1, hxGroupId).execute().body();
        assertEquals("群主不能退出群，请解散该群", quit.message);
    }

    /** An order notice: someone applies to my requirement; its system message opens my order at its state. */
    @Test
    public void orderNoticeOpensMyOrder() throws Exception {
        UserDto nora = register("13880001122", "Nora");
        MainActivity main = launchSignedIn("13880001121");
        // Due one day ahead: 86400000 ms is 24 hours after now.
        int orderId = Http.http.createApi(NOrderApi.class).pushOrder(Http.sessionId, 1, "搬家", "搬家帮手", "北京市", "北京市", "北京市",
                "朝阳区", 116.4, 39.9, 116.4, 39.9, "朝阳公园", "朝阳公园", "北京市", "北京市", "朝阳区", "周六搬家", 0, null, null,
                null, 0, 1, System.currentTimeMillis() + 86400000L, 1, 1, 100f, 0).execute().body().data;
        // Nora applies with her own session at the same price, 100.
        Http.http.createApi(NOrderApi.class).applyOrder(1, nora.getSessionId(), orderId, 116.4, 39.9, 100f, "北京市", "北京市",
                "北京市", "朝阳区", "", 116.4, 39.9, "朝阳公园", "北京市", "北京市", "朝阳区", "13880001122").execute();
        click(main, R.id.main_menu_message);
        settle();
        // The notice text names the applicant and the requirement's title.
        clickText(main, "Nora报名了您的需求“搬家帮手”");
        NSystemMessageActivity sys = next(NSystemMessageActivity.class);
        settle();
        clickText(sys, "Nora报名了您的需求“搬家帮手”");
        settle();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NPushReqRootActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderId, order.getExtras().getInt("orderid"));
        // The status extra must match what the server reports, so the root opens at the order's
        // current state.
        assertEquals(Http.http.createApi(NOrderDetailsApi.class).getMyPushOrderStatus(1, Http.sessionId, orderId).execute().body().data,
                Integer.valueOf(order.getExtras().getInt("orderstatus")));
    }

    /** A group's avatar: the owner picks and crops a picture; it is uploaded and saved as the group's logo. */
    @Test
    public void changeGroupAvatar() throws Exception {
        UserDto olga = register("13880001132", "Olga");
        MainActivity main = launchSignedIn("13880001131");
        befriend(olga);
        String hxGroupId = groupOf("合唱团", olga);
        NMyJoinGroupActivity groups = myGroups(main);
        clickText(groups, "合唱团");
        NChatActivity chat = next(NChatActivity.class);
        click(chat, R.id.fragment_header_right);
        NGroupDetailActivity detail = next(NGroupDetailActivity.class);
        settle();
        click(detail, R.id.fragment_header_right);
        NCreateGroupActivity edit = next(NCreateGroupActivity.class);

        // A 60 by 60 JPEG in the cache directory serves as the picked photo.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picked));
        click(edit, R.id.n_activity_group_icon_iv);
        // The icon tap starts the picker for a result; its request is answered with the photo's
        // Uri under the picker's selection key.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(picked));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PickerActivity.EXTRA_RESULT_SELECTION, uris));
        // The pick leads straight to a crop request.
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // cache_avatar.jpg is written to external storage before the crop request is answered with
        // RESULT_OK.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "cache_avatar.jpg")));
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        settle();
        // Saving uploads the picture and stores it as the group's logo.
        click(edit, R.id.n_activity_group_select_btn);
        settle();
        assertEquals("更新成功!", ShadowToast.getTextOfLatestToast());
        String logo = groupDetail(olga.getSessionId(), hxGroupId).getLogo();
        assertTrue(logo, logo.startsWith("http"));
        // The logo address must answer 200 when fetched.
        assertEquals(200, new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(logo).build()).execute().code());
    }
}
