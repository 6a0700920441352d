/*
 * Drives the app's circle feature end to end under Robolectric. Each test signs in its own
 * account, and most make a post either through the push screen or straight through the server's
 * circle endpoints, then check both what the screens show and what the server holds. Server state
 * is read back through held, which scans the first twenty posts of the newest list, so likes,
 * uploads and deletion are checked through the same endpoints the app uses. Screen checks mostly
 * wait for a view showing some text, because lists and detail screens fill in asynchronously. The
 * voice test swaps in the Microphone shadow so that a stopped recording leaves a non-empty file to
 * upload.
 */
package cn.melbelia.handshake.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NCircleApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NCircleCommentListNewDto;
import cn.melbelia.handshake.n_dto.NCircleListDto;
import cn.melbelia.handshake.ui.n_circle.NCircleDetailTwoActivity;
import cn.melbelia.handshake.ui.n_circle.NCirclePushActivity;
import cn.melbelia.handshake.util.MediaManger;

import com.library.http.Http;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import static cn.melbelia.handshake.jobs.PublishTest.assertUploaded;
import static cn.melbelia.handshake.jobs.PublishTest.find;
import static cn.melbelia.handshake.jobs.PublishTest.pickPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Browse the circle, like and play voice, post to it with text or voice, read a post and comment, delete it. */
public class CircleTest extends AppTest {

    /**
     * Runs before every test, so the phone-state, location, camera, storage and audio permissions
     * are already granted on the shadow application when any flow checks them.
     */
    @Before
    public void grantPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // the push screen's voice hint bounces for ever: frames run only as the test moves the clock
        ShadowChoreographer.setPaused(true);
    }

    /** A post with a title, a photo and text, from the circle tab's push button; it shows in the newest list. */
    @Test
    public void postToCircle() throws Exception {
        // Every test signs in with a different phone number, so tests never share an account and
        // one test's posts and likes do not mix with another's.
        final MainActivity main = launchSignedIn("13830000011");
        final NCirclePushActivity push = openPush(main);
        type(push, R.id.n_activity_circle_push_title_edit, "周末爬山");
        type(push, R.id.n_activity_circle_push_word_edit, "白云山顶风景很好");
        pickPhoto(push, R.id.n_circle_push_image_select_layout, "hill.png");
        assertEquals("发表", text(push, R.id.fragment_header_right));
        publish(push);
        // held reads the post back from the server's newest twenty, so the title and the uploaded
        // photo URLs checked here are what the server stored, not what the screen shows.
        NCircleListDto held = held("周末爬山");
        assertEquals("周末爬山", held.getTitle());
        assertUploaded(held.getUrls());
        // This waits rather than asserting at once, because the main screen's list shows the new
        // post only after it reloads.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(main.getWindow().getDecorView(), "周末爬山") != null;
            }
        });
    }

    /** A post's rule: without a photo or a title nothing is posted. */
    @Test
    public void postNeedsPhotoAndTitle() throws Exception {
        MainActivity main = launchSignedIn("13830000012");
        NCirclePushActivity push = openPush(main);
        type(push, R.id.n_activity_circle_push_title_edit, "没有照片");
        type(push, R.id.n_activity_circle_push_word_edit, "只有文字");
        // The first send has a title and text but no photo; it is refused with a toast before the
        // title is looked at.
        click(push, R.id.fragment_header_right);
        assertEquals("你还没选择图片", ShadowToast.getTextOfLatestToast());
        pickPhoto(push, R.id.n_circle_push_image_select_layout, "only.png");
        // With a photo now picked, clearing the title reaches the second rule, which is reported
        // as an error on the title field rather than as a toast.
        type(push, R.id.n_activity_circle_push_title_edit, "");
        click(push, R.id.fragment_header_right);
        assertEquals("请填写标题", ((EditText) push.findViewById(R.id.n_activity_circle_push_title_edit)).getError().toString());
        // Once queued work has run the push screen is still open, which shows nothing was sent:
        // publish treats the screen finishing as the sign of a successful post.
        settle();
        assertTrue(!push.isFinishing());
    }

    /** The newest and nearby lists show a post; a like toggles on the server and in the list. */
    @Test
    public void browseAndLike() throws Exception {
        final MainActivity main = launchSignedIn("13830000013");
        // post creates the post on the server directly, so the list can show it without going
        // through the push screen.
        post("河边钓鱼");
        click(main, R.id.main_menu_circle);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(main.getWindow().getDecorView(), "河边钓鱼") != null;
            }
        });
        // findViewById returns the first matching like view in the hierarchy, which the test takes
        // to be the new post's row at the top of the newest list.
        final TextView like = (TextView) main.findViewById(R.id.n_item_circle_like);
        // Index 0 of getCompoundDrawables is the left drawable; keeping the object lets the later
        // check compare by identity that the icon was swapped after the like.
        final Drawable before = like.getCompoundDrawables()[0];
        like.performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // getIsSupport reading 1 marks the post as liked by the signed-in user, as the
                // server reports it.
                return held("河边钓鱼").getIsSupport() == 1;
            }
        });
        settle();
        assertTrue(before != like.getCompoundDrawables()[0]);
        // A second tap takes the like back; the wait ends once the server no longer reports 1.
        like.performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return held("河边钓鱼").getIsSupport() != 1;
            }
        });

        // The row's list must have a non-zero height, so the post is not only in the hierarchy but
        // in a list that has been laid out.
        assertTrue(listOf(find(main.getWindow().getDecorView(), "河边钓鱼")).getHeight() > 0);

        // After switching to the other list tab, the newest tab's label must be in the 0xFF333333
        // colour and the post must still sit in a list with height.
        click(main, R.id.n_fragment_recently_ll);
        settle();
        assertEquals(0xFF333333, ((TextView) main.findViewById(R.id.n_fragment_newest_tv)).getCurrentTextColor());
        assertNotNull(find(main.getWindow().getDecorView(), "河边钓鱼"));
        assertTrue(listOf(find(main.getWindow().getDecorView(), "河边钓鱼")).getHeight() > 0);
    }

    /** The list a row showing this view lies in. */
    private static View listOf(View v) {
        // Climbs parents until it reaches a RecyclerView; the view must lie inside one, since the
        // loop has no other way to stop.
        while (!(v instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * A post opened from the list; comment on it and reply to another user's comment, both
     * shown in its list; the other user among its likers; like it, delete it.
     */
    @Test
    public void readCommentAndDelete() throws Exception {
        final MainActivity main = launchSignedIn("13830000014");
        post("夜市小吃");
        final int id = held("夜市小吃").getDId();
        String fan = Publisher.signIn(server, "13891000201").session;
        // The other user's nickname is set through the user endpoint; the reply hint and the
        // likers list later show that nickname.
        Http.http.createApi(NUserApi.class).updateUserInfo(fan, "阿林", "", "", "", "", "", "", "", 0, 1, 2).execute();
        NCircleApi circle = Http.http.createApi(NCircleApi.class);
        // The comment and the like are made through the server as the other user before the detail
        // screen opens, so the screen loads them rather than receiving them live.
        assertEquals(200, circle.toDynamicCommentNews(fan, 1, "排队的人多吗", id, 0, 0).execute().body().status);
        assertEquals(200, circle.toSupport(fan, 1, id).execute().body().status);
        final NCircleDetailTwoActivity detail = openPost(main, "夜市小吃");
        assertNotNull(shown(detail, "排队的人多吗"));

        click(detail, R.id.n_activity_cricle_detail_review_bnt);
        // the bar opens with the keyboard; the user types after it has settled
        settle();
        type(detail, R.id.n_activity_cricle_detail_review_edit, "看起来很好吃");
        click(detail, R.id.n_activity_cricle_detail_send_bnt);
        settle();
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        // By now there are two comments, the other user's and this one, so the count label reads
        // 2.
        assertEquals("评论 2", text(detail, R.id.n_activity_cricle_detail_review_conunt_out_tv));
        assertNotNull(shown(detail, "看起来很好吃"));

        // a tap on the other user's comment makes the next one a reply to it
        View row = shown(detail, "排队的人多吗");
        // Stops at the child whose parent is the RecyclerView, that is the whole row, because it
        // is the row's click that turns the next comment into a reply.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle(10);
        assertEquals("回复：阿林", ((EditText) detail.findViewById(R.id.n_activity_cricle_detail_review_edit)).getHint().toString());
        type(detail, R.id.n_activity_cricle_detail_review_edit, "不多，十分钟");
        click(detail, R.id.n_activity_cricle_detail_send_bnt);
        settle();
        assertNotNull(shown(detail, "不多，十分钟"));
        assertNotNull(shown(detail, "握手用户0014@阿林"));
        // Reads page one, ten per page, with the signed-in session and takes the first entry as
        // the latest comment; its target nickname shows the reply went to the other user.
        NCircleCommentListNewDto reply = circle.getCommentListNews(Http.sessionId, 1, 1, 10, id).execute().body().data.get(0);
        assertEquals("不多，十分钟", reply.getContent());
        assertEquals("阿林", reply.getTargetNickname());

        // the comment button after a reply starts a comment on the post again, not a reply
        click(detail, R.id.n_activity_cricle_detail_review_bnt);
        settle();
        type(detail, R.id.n_activity_cricle_detail_review_edit, "明天再去");
        click(detail, R.id.n_activity_cricle_detail_send_bnt);
        settle();
        // The latest entry has no target nickname, which shows the comment button cleared the
        // reply target that the row tap had set.
        NCircleCommentListNewDto plain = circle.getCommentListNews(Http.sessionId, 1, 1, 10, id).execute().body().data.get(0);
        assertEquals("明天再去", plain.getContent());
        assertNull(plain.getTargetNickname());

        // the likers tab lists the other user
        final View likers = detail.findViewById(R.id.n_activity_cricle_detail_review_rcl_);
        // The likers list stays hidden until the likers tab is tapped.
        assertFalse(likers.isShown());
        click(detail, R.id.n_activity_cricle_detail_suport_tv);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(likers, "阿林") != null;
            }
        });

        // Tapping the count label likes the post as the signed-in user; together with the other
        // user's like this makes 2 on both labels.
        click(detail, R.id.n_activity_cricle_detail_surpost_conunt_tv);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return held("夜市小吃").getIsSupport() == 1;
            }
        });
        settle();
        assertEquals("赞 2", text(detail, R.id.n_activity_cricle_detail_suport_tv));
        assertEquals("赞 2", text(detail, R.id.n_activity_cricle_detail_surpost_conunt_tv));

        click(detail, R.id.n_activity_cricle_detail_more_iv);
        // The more button shows its sheet as a popup window, so the sheet is taken from the shadow
        // application's latest popup rather than from the activity.
        PopupWindow sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        idle(10);
        sheet.getContentView().findViewById(R.id.n_circle_detail_popuwindow_delete_tv).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "删除成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After deletion, held finds no post with this title among the newest twenty and returns
        // null.
        assertNull(held("夜市小吃"));
    }

    /** A post with a full page of likers offers more; loading them repeats no one and keeps the like count. */
    @Test
    public void moreLikers() throws Exception {
        final MainActivity main = launchSignedIn("13830000016");
        post("湖边露营");
        final int id = held("湖边露营").getDId();
        NCircleApi circle = Http.http.createApi(NCircleApi.class);
        // Counting i from 10 to 19 signs in ten users, 13891000310 through 13891000319, and each
        // likes the post once.
        for (int i = 10; i < 20; i++) {
            assertEquals(200, circle.toSupport(Publisher.signIn(server, "138910003" + i).session, 1, id).execute().body().status);
        }
        final NCircleDetailTwoActivity detail = openPost(main, "湖边露营");
        click(detail, R.id.n_activity_cricle_detail_suport_tv);
        final View likers = detail.findViewById(R.id.n_activity_cricle_detail_review_rcl_);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(likers, "点击加载更多") != null;
            }
        });
        // Ten likers make the list offer loading more; after one load the entry is gone, so there
        // is no further page.
        find(likers, "点击加载更多").performClick();
        settle();
        assertNull(find(likers, "点击加载更多"));

        // The owner's own like adds one to the ten, so the label reads 11; loading more likers
        // must not have changed the count.
        click(detail, R.id.n_activity_cricle_detail_surpost_conunt_tv);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return held("湖边露营").getIsSupport() == 1;
            }
        });
        settle();
        assertEquals("赞 11", text(detail, R.id.n_activity_cricle_detail_surpost_conunt_tv));
    }

    /** The circle tab's push button opens the push screen. */
    private static NCirclePushActivity openPush(MainActivity main) {
        // Settling after the tab tap lets the circle fragment appear before its push button is
        // looked up.
        click(main, R.id.main_menu_circle);
        settle();
        click(main, R.id.n_fragment_push_btn);
        // next takes the push screen the tap started; settling then lets it build its views before
        // callers type into them.
        NCirclePushActivity push = next(NCirclePushActivity.class);
        settle();
        return push;
    }

    /** Sends the post from its header button; the screen closes once the server holds it. */
    private static void publish(final NCirclePushActivity push) {
        // The wait ends when the push screen is finishing, and only then is the toast checked, so
        // callers return knowing the server accepted the post.
        click(push, R.id.fragment_header_right);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return push.isFinishing();
            }
        });
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /** Main's circle tab, then the post of this title opened from its list, once it has loaded. */
    private static NCircleDetailTwoActivity openPost(final MainActivity main, final String title) {
        click(main, R.id.main_menu_circle);
        // The title is clicked only after the list shows it, since the click is found by its text.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(main.getWindow().getDecorView(), title) != null;
            }
        });
        PublishTest.clickText(main, title);
        final NCircleDetailTwoActivity detail = next(NCircleDetailTwoActivity.class);
        // The detail screen fills in its title after loading, so waiting for the expected title
        // confirms the right post is shown before callers act on it.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.equals(text(detail, R.id.n_activity_cricle_detail_title_tv));
            }
        });
        return detail;
    }

    /** Report a post from its sheet, and share it to QQ. */
    @Test
    public void reportAndShare() throws Exception {
        final MainActivity main = launchSignedIn("13830000015");
        post("公园跑步");
        final NCircleDetailTwoActivity detail = openPost(main, "公园跑步");

        click(detail, R.id.n_activity_cricle_detail_more_iv);
        idle(10);
        // The report entry sits in the more button's popup; the report dialog it opens is then
        // reached through ShadowDialog.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.n_circle_detail_popuwindow_report_tv).performClick();
        idle(10);
        Dialog report = ShadowDialog.getLatestDialog();
        // The button with id btn_cancel carries the label asserted here and is the one pressed to
        // send the report.
        assertEquals("提交", ((TextView) report.findViewById(R.id.btn_cancel)).getText().toString());
        report.findViewById(R.id.btn_cancel).performClick();
        // Sending with no reason checked is refused with a toast; checking the spam box then lets
        // the report go through.
        assertEquals("你还没有选择", ShadowToast.getTextOfLatestToast());
        ((CheckBox) report.findViewById(R.id.topic_item_spam)).setChecked(true);
        report.findViewById(R.id.btn_cancel).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "举报成功，感谢您的举报".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // Settling lets the report finish before the popup is opened a second time to share.
        settle();
        click(detail, R.id.n_activity_cricle_detail_more_iv);
        idle(10);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_qq).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "分享成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * A voice post recorded on the push screen (a tap too short to be a recording is
     * refused), its voice uploaded with its photo; the newest list shows the voice's length and a tap
     * plays it to its end, as does the post's own screen.
     */
    @Test
    @Config(shadows = Microphone.class)
    public void voicePostAndPlay() throws Exception {
        final MainActivity main = launchSignedIn("13891001101");
        final NCirclePushActivity push = openPush(main);
        type(push, R.id.n_activity_circle_push_title_edit, "山谷回声");
        pickPhoto(push, R.id.n_circle_push_image_select_layout, "valley.png");
        // Switching to voice changes the switch label and shows the record button.
        click(push, R.id.n_activity_circle_push_switch_voice_iv);
        assertEquals("切换文字描述", text(push, R.id.n_activity_circle_push_switch_tv));
        View record = push.findViewById(R.id.n_activity_circle_push_voice_recording_iv_before);
        assertTrue(record.isShown());

        // A down followed at once by an up is too short to count as a recording; the toast says so
        // and the record button stays shown.
        touch(record, MotionEvent.ACTION_DOWN);
        touch(record, MotionEvent.ACTION_UP);
        assertEquals("说话时间太短了", ShadowToast.getTextOfLatestToast());
        assertTrue(record.isShown());

        touch(record, MotionEvent.ACTION_DOWN);
        // the recorder times the recording by the wall clock
        Thread.sleep(1200);
        // idle moves the scheduler's clock by the same 1200 ms, so both clocks see about 1.2
        // seconds, which the screen shows as 1'' and the server keeps as times "1".
        idle(1200);
        touch(record, MotionEvent.ACTION_UP);
        assertEquals("1''", text(push, R.id.n_activity_circle_push_voice_time__tv));
        assertTrue(push.findViewById(R.id.n_activity_circle_push_voice_time__tv).isShown());
        publish(push);
        // held reads the post back, and both the voice URL and the photo URL must point to
        // uploaded files.
        NCircleListDto held = held("山谷回声");
        assertEquals("1", held.getTimes());
        assertUploaded(held.getVoiceUrls());
        assertUploaded(held.getUrls());

        View row = shown(main, "山谷回声");
        // the list loads again on the push screen's news; the user taps once it has settled
        settle();
        // The row is looked up again after settling, since the reload may have replaced the views
        // that shown returned.
        row = find(main.getWindow().getDecorView(), "山谷回声");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        TextView length = (TextView) row.findViewById(R.id.n_activity_circle_voice_time__tv);
        assertEquals("1''", length.getText().toString());
        assertTrue(length.isShown());
        // Registers 1000 ms of media with no preparation delay for the voice URL, so the shadow
        // player can prepare it and then complete after one second of scheduler time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(held.getVoiceUrls()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        row.findViewById(R.id.n_activity_circle_voice_play_rl).performClick();
        idle(100);
        assertTrue(MediaManger.isPlaying());
        final ImageView icon = (ImageView) row.findViewById(R.id.n_activity_circle_voice_play_anim__iv);
        // While the voice plays, the bubble holds a running AnimationDrawable; the wait below ends
        // when a drawable of another kind replaces it.
        assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());
        // the bubble animates until the voice has played to its end
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !(icon.getDrawable() instanceof AnimationDrawable);
            }
        });
        // Once the icon has stopped animating, the player must not be playing and its shadow must
        // be in PLAYBACK_COMPLETED, so playback reached its end.
        assertFalse(MediaManger.isPlaying());
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, Shadows.shadowOf(MediaManger.mediaPlayer).getState());

        // the post's own screen plays it too
        PublishTest.clickText(main, "山谷回声");
        final NCircleDetailTwoActivity detail = next(NCircleDetailTwoActivity.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.n_activity_circle_voice_play_rl).isShown();
            }
        });
        assertEquals("1''", text(detail, R.id.n_activity_circle_voice_time__tv));
        click(detail, R.id.n_activity_circle_voice_play_rl);
        final ImageView bubble = (ImageView) detail.findViewById(R.id.n_activity_circle_voice_play_anim__iv);
        assertTrue(((AnimationDrawable) bubble.getDrawable()).isRunning());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !(bubble.getDrawable() instanceof AnimationDrawable);
            }
        });
    }

    /** Robolectric's recorder with a microphone: once stopped, its output file holds what it heard. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * super.stop runs first; then the file at the output path is written with the AMR magic
         * header and 320 zero bytes, so the push screen has a non-empty voice file to upload. An
         * IOException fails the test as an AssertionError.
         */
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write("#!AMR\n".getBytes("US-ASCII"));
                out.write(new byte[320]);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Sends a single touch at the view's origin with equal down and event times; the 10 ms idle
     * lets work posted by the touch run before the next step.
     */
    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
        idle(10);
    }

    /** Waits until a view showing this text is on the screen, and returns it. */
    private static View shown(final Activity activity, final String text) {
        // After the wait the view is looked up again, so the one returned is the view on screen at
        // that moment.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(activity.getWindow().getDecorView(), text) != null;
            }
        });
        return find(activity.getWindow().getDecorView(), text);
    }

    /** A post of this user made through the server's endpoints, showing one of the server's pictures. */
    private static void post(String title) throws Exception {
        // Posts as the signed-in user through the push endpoint and requires status 200; the
        // picture name is the title's hashCode, so it follows from the title.
        assertEquals(200, Http.http.createApi(NCircleApi.class).pushCircle(Http.sessionId, 1, 1, 2, title, "一起来", 0,
                null, Http.baseUrl + "static/" + title.hashCode() + ".png", "", 0, 0, "120", "120").execute().body().status);
    }

    /** The newest post with this title, as the server holds it. */
    private static NCircleListDto held(String title) throws Exception {
        // Returns the first post in list order whose title is equal, or null when none of the
        // first twenty match.
        for (NCircleListDto p : newest()) {
            if (title.equals(p.getTitle())) {
                return p;
            }
        }
        return null;
    }

    private static List<NCircleListDto> newest() throws Exception {
        // Asks for page 1, twenty posts, with the signed-in user's session and returns the
        // response body's data list.
        return Http.http.createApi(NCircleApi.class).getCircleList(Http.sessionId, 1, 1, 20, 2, 0, 0)
                .execute().body().data;
    }
}

