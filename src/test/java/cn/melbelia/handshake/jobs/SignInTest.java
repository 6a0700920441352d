package cn.melbelia.handshake.jobs;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;

import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 3: log in or register with phone and SMS code. */
public class SignInTest extends AppTest {

    @Test
    public void phoneAndCodeSignIn() {
        MainActivity main = launchSignedIn("13800000001");
        assertNotNull(Http.sessionId);
        assertEquals(Http.sessionId, Hawk.get("hawk_session_id"));
    }
}
