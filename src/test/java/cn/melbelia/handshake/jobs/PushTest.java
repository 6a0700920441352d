/*
 * Drives push notices through JPushInterface for a signed-in user and checks each place they land:
 * the stored latest message in Hawk, NSysMsgEvent posts on the default EventBus, the red-dot count
 * on the user tab, and the sound pool of SoundPoolUtil. One test sends several notices in order,
 * so each assertion depends on the ones before it: the red-dot count and the message list grow
 * across the steps. The test ends by tapping a notice and expecting the system-message screen.
 */
package cn.melbelia.handshake.jobs;

import android.media.SoundPool;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_event.NSysMsgEvent;
import cn.melbelia.handshake.n_widget.MenuBottomLayout;
import cn.melbelia.handshake.ui.n_friend.NSystemMessageActivity;
import cn.melbelia.handshake.util.SoundPoolUtil;
import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Push notices reach JpushReceiver: stored message, order red dots, sounds; a tap opens system messages. */
public class PushTest extends AppTest {

    @Test
    public void orderNoticeMarksUserTabPlaysSoundAndOpensMessages() throws Exception {
        MainActivity main = launchSignedIn("13810000040");
        String alias = Hawk.get("hawk_user_id").toString();
        SysMsgs msgs = new SysMsgs();
        // The subscriber must be registered before the first push, or the events posted while
        // idling would not reach the list.
        EventBus.getDefault().register(msgs);
        try {
            String extra = "{\"mark\":true,\"markType\":1,\"sound\":\"new_order\"}";
            // The user id from Hawk serves as the push alias, so the notice is addressed to the
            // signed-in user and the call returns true.
            assertTrue(JPushInterface.pushNotification(alias, "需求订单通知", "有人报名了你的需求", extra));
            idle(100);
            assertEquals("有人报名了你的需求", Hawk.get("hawk_n_sysymsg"));
            assertEquals("有人报名了你的需求", msgs.messages.get(0));
            MenuBottomLayout userTab = (MenuBottomLayout) main.findViewById(R.id.main_menu_user);
            // One marked notice of type 1 gives a red-dot count of 1 on the user tab.
            assertEquals(1, userTab.getRedPointTextToInt());

            // the sound plays once the sound pool has loaded it
            ShadowSoundPool pool = soundPool();
            // The shadow pool reports the sound as loaded; the assertion below expects the play
            // only after this load callback.
            pool.notifyResourceLoaded(R.raw.new_order, true);
            idle(100);
            assertTrue(pool.wasResourcePlayed(R.raw.new_order));

            // a skill notice without a sound name: one more red dot, no sound
            pool.clearPlayed();
            JPushInterface.pushNotification(alias, "技能订单通知", "你的技能被预订了", "{\"mark\":true,\"markType\":2,\"sound\":\"\"}");
            idle(100);
            // Type 2 with mark true raises the count from 1 to 2, and an empty sound name plays
            // nothing.
            assertEquals(2, userTab.getRedPointTextToInt());
            assertFalse(pool.wasResourcePlayed(R.raw.new_server));

            // unmarked or of an unknown type: stored, but no red dot
            JPushInterface.pushNotification(alias, "通知", "系统维护", "{\"mark\":false,\"markType\":3,\"sound\":\"order_pass\"}");
            JPushInterface.pushNotification(alias, "通知", "新活动", "{\"mark\":true,\"markType\":9,\"sound\":\"x\"}");
            idle(100);
            // Hawk holds only the latest text: the later notice overwrote the one sent just before
            // it.
            assertEquals("新活动", Hawk.get("hawk_n_sysymsg"));
            // Still 2: one notice is unmarked and the other has type 9, so neither adds a red dot.
            assertEquals(2, userTab.getRedPointTextToInt());

            // a notice for another user does not arrive
            assertFalse(JPushInterface.pushNotification("999999", "通知", "别人的", "{}"));
            // Four events arrived (two order notices, the unmarked one and the type-9 one); the
            // notice for the other alias added none.
            assertEquals(4, msgs.messages.size());

            // tapping the notice opens the system messages
            JPushInterface.openNotification(alias, "需求订单通知", "有人报名了你的需求", extra);
            idle(100);
            SignInTest.open(NSystemMessageActivity.class);
        } finally {
            // Unregistering in finally keeps this subscriber off the shared default bus even when
            // an assertion fails.
            EventBus.getDefault().unregister(msgs);
        }
    }

    /** The audio system's side of SoundPoolUtil's pool. */
    private static ShadowSoundPool soundPool() throws Exception {
        // The pool is a static field read by reflection, hence get(null).
        Field f = SoundPoolUtil.class.getDeclaredField("sp");
        f.setAccessible(true);
        return Shadows.shadowOf((SoundPool) f.get(null));
    }

    public static class SysMsgs {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void onMessage(NSysMsgEvent event) {
            messages.add(event.getMessage());
        }
    }
}
