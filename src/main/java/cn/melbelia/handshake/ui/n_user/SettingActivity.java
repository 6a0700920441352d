/*
 * Settings screen whose rows all go through onViewClicked. It switches on the view id to open
 * another activity, load the help or about page in WebViewActivity, show a fixed version dialog,
 * or log out. Logout runs in a fixed order: first a server logout request, then the EMClient chat
 * logout only if that succeeds, and only after that succeeds are local session data wiped and
 * MainActivity restarted in a new task. The loading indicator is shown when the request starts and
 * stays up until one step fails or the whole chain finishes.
 */
package cn.melbelia.handshake.ui.n_user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.n_widget.webview.WebViewActivity;
import cn.melbelia.handshake.util.H5UrlConstant;
import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

public class SettingActivity extends BaseActivity {
    @Override
    protected int getViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("设置");
    }

    @Override
    protected void onGetBundle(Bundle params) {

    }

    /**
     * Each id listed here has its own case in the switch below; a listed view whose id had no case
     * would be clicked with no effect.
     */
    @OnClick({R.id.tv_privacy, R.id.tv_account_and_security, R.id.tv_help_center, R.id.tv_advice_feedback, R.id.tv_about_us, R.id.tv_checked_update, R.id.btn_log_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy:
                startActivity(null, NPrivateSettingActivity.class);
                break;
            case R.id.tv_account_and_security:
                startActivity(null, NAccountSecurityActivity.class);
                break;
            case R.id.tv_help_center:
                WebViewActivity.startActivity(mContext, "帮助中心", H5UrlConstant.HELP_PAGE, null);
                break;
            case R.id.tv_advice_feedback:
                startActivity(null, NFeedBackActivity.class);
                break;
            case R.id.tv_about_us:
                WebViewActivity.startActivity(mContext, "关于我们", H5UrlConstant.ABOUT_US, null);
                break;
            case R.id.tv_checked_update:
                // No version check is made; the dialog always reports the app as current, and both
                // of its buttons only close it.
                final TipDialog tipDialog = new TipDialog(mContext, "当前已是最新版本", "确定");
                tipDialog.show();
                tipDialog.setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onClickLeftBtn() {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn() {
                        tipDialog.dismiss();
                    }
                });
                break;
            case R.id.btn_log_out://退出
                logoutRequest();
                break;
        }
    }

    /**
     * 退出
     */
    private void logoutRequest() {
        // Not dismissed on server success; the indicator stays up through the chat logout and is
        // cleared inside logout().
        showLoading();
        Api.AUTH_API
                .userLogout(Http.user_la)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        logout();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // On server failure nothing local is cleared, so the user stays logged in
                        // on this screen.
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }

    private void logout() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Hawk returns 0 when no user id is stored; the id, narrowed to int, is the
                // argument passed to JPush's alias deletion.
                Long id = Hawk.get("hawk_user_id", 0L);
                JPushInterface.deleteAlias(getApplicationContext(), id.intValue());
                /**清除登录数据*/
                Hawk.delete("hawk_has_login");
                // The session id is removed both from storage and from the in-memory
                // Http.sessionId, so neither copy outlives the logout.
                Hawk.delete("hawk_session_id");
                Http.sessionId = null;
                Hawk.delete("hawk_user");
                Hawk.delete("hawk_id");
                Hawk.delete("hawk_user_id");
                Hawk.delete("top_message_user_name");
                Hawk.delete("hawk_n_sysymsg");
                Hawk.delete("hawk_n_sysymsg_time");
                dismissLoading();
                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK drops the whole back stack, so Back cannot
                // return to settings or any screen opened while logged in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int i, String s) {
                // The server session has already ended at this point, but local login data is left
                // in place and the user stays on this screen.
                dismissLoading();
                showToast(getString(R.string.logout_fail));
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
