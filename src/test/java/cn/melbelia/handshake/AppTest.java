package cn.melbelia.handshake;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.melbelia.handshake.testserver.Servers;
import cn.melbelia.handshake.ui.n_auth.NLoginActivity;
import cn.melbelia.handshake.ui.n_auth.SplashActivity;
import cn.melbelia.stub.server.StubServer;

import com.library.http.Http;

import standin.billing.BillingStandIn;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in on the port the app's base_url names, the app
 * started from its launcher activity, and helpers that move the main looper and wait for
 * answers that arrive on OkHttp's threads.
 */
@RunWith(AppRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() {
        server = Servers.get();
    }

    /** Each test starts at the location stand-in's default position unless it sets its own. */
    @Before
    public void defaultLocation() {
        System.clearProperty("standin.location");
    }

    /**
     * butterknife turns clicks off until a runnable posted on the clicked view runs; a view that
     * never drew leaves them off for the tests after it, so each test starts with them on.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Moves the main looper's clock on by ms, running what falls due. */
    protected static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in 10 s");
                }
                idle(50);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets pending requests finish: idles until the server has been quiet for a moment. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            idle(100);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the app from the launcher as a user does, and returns the MainActivity it opens. */
    protected MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        settle();
        idle(1500);
        MainActivity main = next(MainActivity.class);
        settle();
        return main;
    }

    /**
     * Signs in on the NLoginActivity the app has just started, with phone and the SMS code the
     * server sent, as a user does; returns once the session is stored.
     */
    protected NLoginActivity signIn(final String phone) {
        NLoginActivity login = next(NLoginActivity.class);
        type(login, R.id.et_user_name, phone);
        click(login, R.id.tv_get_sms);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastCode(phone) != null;
            }
        });
        type(login, R.id.et_identify_code, server.lastCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_acept_protocol)).setChecked(true);
        click(login, R.id.btn_login);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TextUtils.isEmpty(Http.sessionId);
            }
        });
        settle();
        return login;
    }

    /**
     * Starts the app and signs in a user through the user tab's login gate; a new user's
     * profile screen is left unfilled. Returns the MainActivity.
     */
    protected MainActivity launchSignedIn(String phone) {
        MainActivity main = launch();
        click(main, R.id.main_menu_user);
        signIn(phone);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Builds and shows the activity that the app has just started, which must be of type cls. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> cls) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(10);
        return activity;
    }

    /** Clicks the view with the given id in the activity. */
    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), v);
        v.performClick();
        idle(10);
    }

    /** Clicks a pay button while the billing stand-in answers paid, as a test alone may set it. */
    protected static void clickPaid(Activity activity, int id) {
        BillingStandIn.paid = true;
        try {
            click(activity, id);
            settle();
        } finally {
            BillingStandIn.paid = false;
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Whether a key with placeholder art shows the word: a sibling text of that word that is shown,
     * has a size and, while the key shows, lies over it.
     */
    protected static boolean showsWord(View key, String text) {
        ViewGroup parent = (ViewGroup) key.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View word = parent.getChildAt(i);
            boolean over = !key.isShown() || word.getLeft() < key.getRight() && key.getLeft() < word.getRight()
                    && word.getTop() < key.getBottom() && key.getTop() < word.getBottom();
            if (word instanceof TextView && text.equals(((TextView) word).getText().toString())
                    && word.isShown() && word.getWidth() > 0 && word.getHeight() > 0 && over) {
                return true;
            }
        }
        return false;
    }

    /** A finger's press and release at (x, y) in v, so the touch goes to whichever child lies there. */
    protected static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
