/*
 * Tests where the home tab places the user. Each test sets the standin.location system property
 * before launch, either to a latitude,longitude pair or to none, and clearLocation removes it
 * after every test. The first test walks the place chooser: a search, a pick, the result handed
 * back to home, the values saved in Hawk, and a distance read from the server. The other two cover
 * a refused phone-state permission and a missing fix, which falls back to 广州市.
 */
package cn.melbelia.handshake.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NCollectionRequireDto;
import cn.melbelia.handshake.ui.task.ChooseAddressActivity;

import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The located place on home, choosing another place, and the position the server keeps. */
public class LocationTest extends BrowseTest {

    @After
    public void clearLocation() {
        // System properties last for the whole JVM, so without this the value set by one test
        // would carry into the next.
        System.clearProperty("standin.location");
    }

    @Test
    public void chooseAnotherPlaceForHome() {
        // The requirement's id is kept so it can be collected later; it is placed at 天河城, the
        // place the last part of the test moves to.
        int near = Publisher.signIn(server, "13820000702")
                .requirement("daiban", "九号定位代办", Publisher.place("天河城"), 20, null);
        System.setProperty("standin.location", "23.106500,113.324520");
        grantLocation();
        MainActivity main = launchSignedIn("13820000701");
        assertEquals("广州塔", text(main, R.id.order_header_location_tv));

        click(main, R.id.order_header_location_tv);
        // Captured before the chooser is built, so the result can later be delivered to main under
        // this same request intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ChooseAddressActivity choose = next(ChooseAddressActivity.class);
        settle();
        ListView places = (ListView) choose.findViewById(R.id.lv_address);
        assertTrue(shows(places, "广州塔"));

        EditText search = (EditText) choose.findViewById(R.id.et_search);
        search.setText("北京路");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(shows(places, "北京路步行街"));
        // Row 1 is picked, not row 0; the checks after the result expect 北京路步行街 in the header, 广州市
        // as the saved city and the chosen latitude in Hawk.
        places.performItemClick(places.getChildAt(1), 1, 1);
        assertTrue(choose.isFinishing());
        // Robolectric does not route a finished activity's result back by itself, so the chooser's
        // result intent is handed to main by hand.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        settle();

        assertEquals("北京路步行街", text(main, R.id.order_header_location_tv));
        assertEquals("广州市", Hawk.get("hawk_n_home_city"));
        assertEquals(23.12518, (Double) Hawk.get("hawk_n_cur_lat"), 1e-6);

        // the fix the chooser took was reported: a requirement 2 km from the tower is 2 km from me
        Publisher.call(Http.http.createApi(NFriendApi.class).focusSkill(Http.sessionId, 1, near + ""));
        List<NCollectionRequireDto> mine = Publisher.call(Http.http.createApi(NUserApi.class)
                .getCollectionRequire(Http.sessionId, 1, 1, 20, 1));
        assertEquals("九号定位代办", mine.get(0).getTitle());
        // The distance only has to fall strictly between 1 and 5, which is wide enough to hold the
        // expected value without pinning it exactly.
        assertTrue(mine.get(0).getDistance() > 1 && mine.get(0).getDistance() < 5);

        // moved on to 天河城: the chooser's first row is the place where I am now
        System.setProperty("standin.location", "23.132190,113.322780");
        // No result is delivered this time; the test only reads the chooser's first row after the
        // new position is set.
        click(main, R.id.order_header_location_tv);
        choose = next(ChooseAddressActivity.class);
        settle();
        places = (ListView) choose.findViewById(R.id.lv_address);
        assertEquals("天河城", ((TextView) places.getChildAt(0).findViewById(R.id.tv_building)).getText().toString());
    }

    /** Location allowed and the phone's state refused: home is located all the same. */
    @Test
    public void locatedWithoutPhoneState() {
        System.setProperty("standin.location", "23.106500,113.324520");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = launch();
        // Launch itself asks for permissions. The test answers that same request, denying only
        // READ_PHONE_STATE and granting every other permission in it.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.READ_PHONE_STATE.equals(asked.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        // The long idle lets delayed work after the permission answer finish before settle() and
        // the header is read.
        idle(2000);
        settle();
        assertEquals("广州塔", text(main, R.id.order_header_location_tv));
    }

    @Test
    public void noFixFallsBackToGuangzhou() {
        // With none there is no fix, so the header and the saved city fall back to 广州市 and a toast
        // says so.
        System.setProperty("standin.location", "none");
        MainActivity main = launchLocated();
        assertEquals("无法获取定位信息，默认为您选择广州市", ShadowToast.getTextOfLatestToast());
        assertEquals("广州市", text(main, R.id.order_header_location_tv));
        assertEquals("广州市", Hawk.get("hawk_n_home_city"));
    }
}
