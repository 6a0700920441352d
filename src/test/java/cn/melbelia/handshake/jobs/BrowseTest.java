package cn.melbelia.handshake.jobs;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;

import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.youth.banner.Banner;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the home, browse, search and details tests. */
abstract class BrowseTest extends AppTest {

    /** Signs out, so that the next test starts as a fresh install. */
    @After
    public void signOut() {
        Http.sessionId = null;
        Hawk.deleteAll();
    }

    /** The permissions home asks for, as a user who allowed them earlier has them. */
    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Starts the app with location allowed and waits for the home fetch that follows the fix. */
    protected MainActivity launchLocated() {
        grantLocation();
        MainActivity main = launch();
        idle(2000);
        settle();
        return main;
    }

    /** The texts of every TextView under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** True when some TextView under the view shows a text containing part. */
    static boolean shows(View view, String part) {
        for (String t : texts(view)) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls the list row by row and returns the first row view showing a text containing part. */
    static View row(RecyclerView list, String part) {
        return row(list, part, 0);
    }

    /** As row(list, part), from the given position on. */
    static View row(RecyclerView list, String part, int from) {
        for (int i = from; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(10);
            View v = list.getLayoutManager().findViewByPosition(i);
            if (v != null && shows(v, part)) {
                return v;
            }
        }
        return null;
    }

    /** Waits until the list holds a row showing part, and returns it. */
    static View awaitRow(final RecyclerView list, final String part) {
        final View[] found = new View[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = row(list, part);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The pages of a banner (its ViewPager). */
    static ViewPager pager(Banner banner) {
        return (ViewPager) banner.getChildAt(0);
    }

    /** True when the view is shown and lies within the 1280 px high screen. */
    static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return v.isShown() && v.getHeight() > 0 && at[1] + v.getHeight() <= 1280;
    }

    /** The content of the popup window shown last. */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", window);
        return window.getContentView();
    }
}
