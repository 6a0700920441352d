package cn.melbelia.handshake.jobs;

import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.stub.server.StubServer;

import com.library.http.Http;
import com.library.http.JsonResult;

import java.io.IOException;

import retrofit2.Call;
import standin.places.Places;

import static org.junit.Assert.assertTrue;

/**
 * Another user, signed in on the server through the app's own Retrofit interfaces, who publishes
 * the requirements and skills the browse tests look at.
 */
final class Publisher {

    final String session;

    private Publisher(String session) {
        this.session = session;
    }

    /** Signs in (or registers) the phone with the SMS code the server sent. */
    static Publisher signIn(StubServer server, String phone) {
        NUserApi api = Http.http.createApi(NUserApi.class);
        call(api.msg(phone, 11));
        return new Publisher(call(api.userLoginOrRegister(phone, "1", 1, server.lastCode(phone))).getLoginUser().getSessionId());
    }

    /** Real-name verification, which publishing a skill needs. */
    Publisher realName(String name, String idCard) {
        call(Http.http.createApi(NUserApi.class).realNameAuthentication(session, "1", name, idCard));
        return this;
    }

    /** Publishes a requirement at the place, for everyone, to be paid online; returns its id. */
    int requirement(String prop, String title, Places.Place at, float amount, String images) {
        return call(Http.http.createApi(NOrderApi.class).pushOrder(session, 1, prop, title,
                at.snippet, at.province, at.city, at.adName, at.lng, at.lat, at.lng, at.lat,
                at.province + at.city + at.adName + at.snippet, at.title, at.province, at.city, at.adName,
                title + "，欢迎报名", images == null ? 0 : 1, images, null, null, 0, 2,
                System.currentTimeMillis() + 86400000L, 2, 1, amount, 0));
    }

    /** An image the server serves, as an upload would be. */
    static String image(String name) {
        return "http://127.0.0.1:18080/static/" + name + ".png";
    }

    /** Publishes a skill at the place, priced per time, with its photos (the publish screen needs one); returns its id. */
    int skill(String prop, String name, Places.Place at, float price, String images) {
        return call(Http.http.createApi(NOrderApi.class).pushSkill(session, 1, prop, name, name + "，欢迎预约",
                1, images, null, null, null, "周末", at.lng, at.lat, at.province, at.city, at.adName,
                at.province + at.city + at.adName + at.snippet, at.title, price, 1,
                at.province, at.city, at.adName, at.lat, at.lng, at.snippet, 0));
    }

    static Places.Place place(String title) {
        for (Places.Place p : Places.all()) {
            if (p.title.equals(title)) {
                return p;
            }
        }
        throw new IllegalArgumentException(title);
    }

    /** Runs the call on this thread and returns its data; the server must answer success. */
    static <T> T call(Call<JsonResult<T>> call) {
        try {
            JsonResult<T> result = call.execute().body();
            assertTrue(result.message, result.isOk());
            return result.data;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
