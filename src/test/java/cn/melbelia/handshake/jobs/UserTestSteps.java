package cn.melbelia.handshake.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.LoginOrRegisterDto;

import com.library.http.Http;
import com.library.http.JsonResult;
import com.zhihu.matisse.ui.PickerActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Steps shared by the user-centre and settings tests. */
abstract class UserTestSteps extends AppTest {

    /** Signs in and opens the user tab of MainActivity. */
    protected MainActivity userTab(String phone) {
        MainActivity main = launchSignedIn(phone);
        click(main, R.id.main_menu_user);
        settle();
        return main;
    }

    /** Signs a second user in through the login endpoints, apart from the app's own session. */
    protected String apiSession(String phone) throws IOException {
        Api.AUTH_API.msg(phone, 11).execute();
        JsonResult<LoginOrRegisterDto> r = Http.http.createApi(NUserApi.class)
                .userLoginOrRegister(phone, Http.user_la, 1, server.lastCode(phone)).execute().body();
        return r.data.getLoginUser().getSessionId();
    }

    /** The intent of the activity the app has just started, which must be of type cls. */
    protected static Intent started(Class<? extends Activity> cls) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks a view outside the activity's own layout (a dialog, a popup or a list row). */
    protected static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        idle(10);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast reads text. */
    protected static void awaitToast(final String text) {
        try {
            await(new java.util.concurrent.Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits until the view with the given id reads text. */
    protected static void awaitText(final Activity activity, final int id, final String text) {
        try {
            await(new java.util.concurrent.Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(text(activity, id));
                }
            });
        } catch (AssertionError e) {
            assertEquals(text, text(activity, id));
        }
    }

    /** The text of the latest TipDialog shown, after checking it is showing. */
    protected static Dialog tipDialog(String content) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(content, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        return dialog;
    }

    /** Writes a small picture into the device's camera folder, where the media picker finds it. */
    protected static File pictureOnDevice(String name, int color) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color == 0 ? Color.RED : color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * In the media picker the caller has just opened, ticks the first count items and confirms;
     * the result goes back to the caller as the system would hand it back.
     */
    protected static void pick(Activity caller, int count) {
        Intent request = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no picker started", request);
        assertEquals(PickerActivity.class.getName(), request.getComponent().getClassName());
        PickerActivity picker = org.robolectric.Robolectric.buildActivity(PickerActivity.class, request).setup().get();
        idle(10);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        assertNotNull("the picker lists nothing", grid);
        int first = grid.getAdapter().getItem(0) == null ? 1 : 0;
        for (int i = first; i < first + count; i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        TextView submit = findText(picker.getWindow().getDecorView(), "确定(");
        tap(submit);
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(caller).receiveResult(request, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        idle(10);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView findText(View root, String prefix) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
