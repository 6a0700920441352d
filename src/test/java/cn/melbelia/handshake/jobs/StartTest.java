/*
 * Drives the app's start-up under Robolectric. One test launches the app, asks the server for the
 * home banners and notices itself through NHomeApi, and compares them with the home list and the
 * Hawk cache. One presses back on the splash and checks that it stays open until its delay ends.
 * One re-runs the application's onCreate to check the restored session and the chat profile
 * provider. The static helpers find and texts walk a view tree depth first.
 */
package cn.melbelia.handshake.jobs;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NHomeApi;
import cn.melbelia.handshake.n_dto.NHomeBannerDto;
import cn.melbelia.handshake.n_dto.NHomeData;
import cn.melbelia.handshake.n_dto.NoticeDto;
import cn.melbelia.handshake.n_userprovider.NUserProfileProvider;
import cn.melbelia.handshake.ui.n_auth.SplashActivity;
import cn.melbelia.handshake.ui.n_user.NUserFragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The launcher opens the splash, which opens MainActivity with the home tab filled; the app's bootstrap. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensMainWithHomeData() throws Exception {
        MainActivity main = launch();
        // The expected data is fetched after launch, so the assertions follow whatever the server
        // returns rather than fixed values.
        List<NHomeBannerDto> banners = Http.http.createApi(NHomeApi.class)
                .getHomeBanner("1.0", 1, "武汉", 1).execute().body().data;
        List<NoticeDto> notices = Http.http.createApi(NHomeApi.class).getNotice(1).execute().body().data;

        // the splash cached the home data for the next start
        assertEquals(banners.size(), Hawk.<List<NHomeBannerDto>>get("hawk_n_banner_list").size());
        // The entry list is only checked to be non-empty, not against a server response.
        assertTrue(Hawk.<List<NHomeBannerDto>>get("hawk_n_entry_list").size() > 0);
        assertTrue(Hawk.get("hawk_n_home_cache") instanceof NHomeData);

        // the home list shows the server's banners and its latest notice
        RecyclerView list = (RecyclerView) main.findViewById(R.id.home_list_rv);
        // The banner pager is searched for inside the first row of the home list. If find returns
        // null, the next line throws a NullPointerException instead of failing an assertion.
        ViewPager pager = find(list.getChildAt(0), ViewPager.class);
        assertEquals(banners.size(), pager.getAdapter().getCount());
        View notice = main.findViewById(R.id.notice_view);
        // texts joins every visible TextView below the notice view with newlines, so contains
        // passes if the latest notice shows in any of them. notices.get(0) needs the server to
        // return at least one notice.
        assertTrue(texts(notice).contains(notices.get(0).getContent()));
    }

    @Test
    public void backIsIgnoredOnSplash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        splash.get().onBackPressed();
        // Back is ignored. After idle(1000) the splash is neither finishing nor has started
        // anything, and after a further idle(600) it is finishing, so its own delay ends between
        // those two totals.
        idle(1000);
        assertFalse(splash.get().isFinishing());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        idle(600);
        assertTrue(splash.get().isFinishing());
        SignInTest.open(MainActivity.class);
    }

    /** The stored session survives a restart of the app; chat names come from the server. */
    @Test
    public void bootstrapKeepsSessionAndNamesChatUsers() {
        launchSignedIn("13810000020");
        final String session = Http.sessionId;
        // Clearing the session first means the equality below proves that onCreate restored it
        // from storage, not that it was left over.
        Http.sessionId = null;
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate();
        assertEquals(session, Http.sessionId);

        // signed in after the restart: the user tab opens without the login gate
        Shadows.shadowOf(app).clearNextStartedActivities();
        MainActivity main = launch();
        click(main, R.id.main_menu_user);
        assertTrue(hasUserFragment(main));
        Intent started = Shadows.shadowOf(app).peekNextStartedActivity();
        // Either nothing started or the intent names no component; both count as no login screen.
        assertTrue(started == null || started.getComponent() == null);

        // EaseUI asks NUserProfileProvider, which fetches the user's name by chat id
        assertTrue(EaseUI.getInstance().getUserProfileProvider() instanceof NUserProfileProvider);
        // Throwaway views serve as targets. The provider fills the name asynchronously, so the
        // test polls until the text is non-empty.
        final TextView name = new TextView(main);
        EaseUI.getInstance().getUserProfileProvider().setUserInfo(main, EMClient.getInstance().getCurrentUser(), name,
                new android.widget.ImageView(main));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.getText().length() > 0;
            }
        });
        assertEquals(Hawk.get("hawk_user_account"), name.getText().toString());
    }

    /**
     * Scans the attached fragments and reports whether any is an NUserFragment.
     */
    private static boolean hasUserFragment(MainActivity main) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NUserFragment) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under v. */
    static String texts(View v) {
        // An INVISIBLE or GONE view hides its whole subtree. For example, a visible group holding
        // TextViews "a" and a GONE "b" yields "a\n".
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Any TextView, including subclasses such as Button, ends the descent, and its text is
        // taken with a trailing newline.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
