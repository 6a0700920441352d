package cn.melbelia.handshake.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.ui.n_order.NClassSelectorActivity;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.ui.n_order.NRequirementPushActivity;
import cn.melbelia.handshake.ui.n_order.NSkillPushActivity;
import cn.melbelia.handshake.ui.n_user.NRealNameAuthActivity;

import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 14-17: choose what to publish, publish a requirement or a skill, manage my skills. */
public class PublishTest extends AppTest {

    /** The user lets the app read the phone state, the location, the camera and the storage, as the screens ask. */
    @Before
    public void grantPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Job 14: the publish button's menu and its category lists; a skill needs real-name auth first. */
    @Test
    public void chooseWhatToPublish() throws Exception {
        MainActivity main = launchPublisher("13830000001");
        PopupWindow menu = openPublishMenu(main);
        menu.getContentView().findViewById(R.id.menu1_tv).performClick();
        idle(500);
        NClassSelectorActivity selector = next(NClassSelectorActivity.class);
        assertEquals("选择需求分类", text(selector, R.id.fragment_header_title));
        clickText(selector, "跑腿");
        NRequirementPushActivity push = next(NRequirementPushActivity.class);
        assertEquals("跑腿", text(push, R.id.activity_requirement_push_type_tv));
        assertTrue(selector.isFinishing());

        // no real-name auth yet: the user is offered NRealNameAuthActivity, which then leads on to the skill categories
        menu = openPublishMenu(main);
        menu.getContentView().findViewById(R.id.menu2_tv).performClick();
        idle(10);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("暂未进行实名认证，无法发布技能", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        tip.findViewById(R.id.tv_confirm).performClick();
        idle(500);
        realNameAuth(next(NRealNameAuthActivity.class), "13830000001");
        selector = next(NClassSelectorActivity.class);
        assertEquals("选择技能分类", text(selector, R.id.fragment_header_title));
        clickText(selector, "家教");
        NSkillPushActivity skill = next(NSkillPushActivity.class);
        assertEquals("家教", text(skill, R.id.activity_skill_type_tv));
        assertEquals(1, (int) Http.http.createApi(NUserApi.class).getSimpleUserInfo(Http.sessionId, 1)
                .execute().body().data.getIsIdentityAuthentication());

        // authenticated now: the menu goes straight to the skill categories
        menu = openPublishMenu(main);
        menu.getContentView().findViewById(R.id.menu2_tv).performClick();
        idle(500);
        assertEquals("选择技能分类", text(next(NClassSelectorActivity.class), R.id.fragment_header_title));
    }

    /** Starts the app signed in, once home has loaded the category list. */
    private MainActivity launchPublisher(String phone) {
        MainActivity main = launchSignedIn(phone);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Hawk.get("hawk_n_class_data") != null;
            }
        });
        return main;
    }

    private PopupWindow openPublishMenu(MainActivity main) {
        click(main, R.id.main_menu_push);
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        idle(500);
        return menu;
    }

    /** Confirms the warning, types a name and an ID number made from the phone, submits and waits for the success dialog to pass. */
    private void realNameAuth(NRealNameAuthActivity auth, String phone) {
        idle(600);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle(10);
        type(auth, R.id.et_name, "张三");
        type(auth, R.id.et_idcard_number, "440106199" + phone.substring(3) + "X");
        click(auth, R.id.tv_submit);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Hawk.get("hawk_realname_auth", 0) == 1;
            }
        });
        idle(2100);
    }

    /** Clicks the view showing this text (or its nearest clickable parent) in the activity. */
    static void clickText(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(10);
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
