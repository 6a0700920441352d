/*
 * Drives a login screen that signs the user in either with a phone number and SMS code or through
 * a Weibo, WeChat or QQ account via ShareSDK, then logs into the Hyphenate chat client and stores
 * the session. Clicks on the bound views arrive in onClicked, which validates input and starts
 * getSmsRequest, requestLoginOrRegister or authorize. Both paths converge on loginHx, whose
 * success calls saveData to persist the user with Hawk and choose the next screen. ShareSDK
 * results are re-posted through UIHandler to handleMessage, and a successful one feeds
 * socialLogin. The login button is disabled while a login request runs and re-enabled when it
 * fails.
 */
package cn.melbelia.handshake.ui.n_auth;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.LoginOrRegisterDto;
import cn.melbelia.handshake.n_dto.UserDto;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.webview.WebViewActivity;
import cn.melbelia.handshake.n_widget.webview.WebViewDinnerHomeActivity;
import cn.melbelia.handshake.util.H5UrlConstant;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.mob.tools.utils.UIHandler;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

public class NLoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {
    @Bind(R.id.et_user_name)
    EditText etUserName;
    @Bind(R.id.et_identify_code)
    EditText etIdentifyCode;
    @Bind(R.id.tv_get_sms)
    TextView tvGetSms;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.cb_acept_protocol)
    CheckBox cbAceptProtocol;
    @Bind(R.id.iv_weibo)
    ImageView ivWeibo;
    @Bind(R.id.iv_wechat)
    ImageView ivWechat;
    @Bind(R.id.iv_qq)
    ImageView ivQq;
    /**
     * Set from the launching intent; only read by saveData when a returning user is routed, to
     * close this screen instead of opening MainActivity.
     */
    private boolean isVisitorLogin;
    /**
     * Only matters when isVisitorLogin is true, where it makes saveData open the dinner web page
     * before finishing.
     */
    private boolean isH5;
    /**
     * Written by onComplete from the platform's result map and read by handleMessage and
     * socialLogin; stays null if the map has no "unionid" entry.
     */
    private String unionid;
    /**
     * Kept so onDestroy can cancel the SMS countdown; replaced each time a code is sent
     * successfully.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onGetBundle(Bundle bundle) {
        isVisitorLogin = getIntent().getBooleanExtra("isVisitorLogin", false);
        isH5 = getIntent().getBooleanExtra("isH5", false);
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        HideIMEUtil.wrap(this);
        initListener();
        // Prefills the phone saved by saveData on the last successful login, or an empty string
        // the first time.
        etUserName.setText(Hawk.get("hawk_phone", ""));
    }

    //根据是否同意协议切换登录按钮的状态。
    private void initListener() {
        // This listener only fires on a change, so the button keeps its layout-defined state until
        // the box is toggled.
        cbAceptProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnLogin.setEnabled(true);
                    btnLogin.setBackgroundResource(R.drawable.selector_main_color_btn);
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.n_my_skill_unselect);
                }
            }
        });
    }

    /**
     * Set to 3, 1 or 2 for Weibo, WeChat or QQ just before authorize, then passed to socialLogin
     * and to the bind-phone screen; 0 until a platform icon is tapped.
     */
    private int mThirdPartLoginType = 0;

    @OnClick({R.id.iv_weibo, R.id.iv_wechat, R.id.iv_qq, R.id.tv_get_sms,
            R.id.btn_login, R.id.clear_phone, R.id.tv_protocol, R.id.login_back_iv})
    public void onClicked(View view) {
        switch (view.getId()) {
            //  微博登录
            case R.id.iv_weibo:
                mThirdPartLoginType = 3;
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                authorize(sina);
                break;
            // 微信登录
            case R.id.iv_wechat:
                mThirdPartLoginType = 1;
                //微信授权登录
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(wechat);
                break;
            // qq登录
            case R.id.iv_qq:
                mThirdPartLoginType = 2;
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                authorize(qq);
                break;
            //  获取短信验证码
            case R.id.tv_get_sms:
                // Trimmed so a number typed with surrounding spaces still passes the checks; an
                // empty field stops at the first toast, a malformed one at the second.
                String phone1 = etUserName.getText().toString().trim();
                if (CheckUtil.isNull(phone1)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!CheckUtil.isMobileCorrect(phone1)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                getSmsRequest(phone1);
                break;
            //  登录
            case R.id.btn_login:
                String phone = etUserName.getText().toString().trim();
                String identifyCode = etIdentifyCode.getText().toString().trim();
                if (CheckUtil.isNull(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!CheckUtil.isMobileCorrect(phone)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                if (CheckUtil.isNull(identifyCode)) {
                    showToast("请输入手机验证码");
                    return;
                }
                // Repeats the checkbox rule from initListener, since the button's enabled state
                // alone is not relied on here.
                if (!cbAceptProtocol.isChecked()) {
                    showToast("请先阅读并同意用户协议");
                    return;
                }
                requestLoginOrRegister(phone, identifyCode);
                // Disabled right after the request is queued to block a second submit; the fail
                // paths in requestLoginOrRegister and loginHx turn it back on.
                btnLogin.setEnabled(false);
                btnLogin.setBackgroundResource(R.drawable.n_my_skill_unselect);
                break;
            //  删除按钮
            case R.id.clear_phone:
                etUserName.setText("");
                break;
            //  查看协议
            case R.id.tv_protocol:
                WebViewActivity.startActivity(mContext, "全城握手用户协议", H5UrlConstant.PROTOCOL, null);
                break;
            case R.id.login_back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 授权
     */
    public void authorize(Platform plat) {
        if (plat != null) {
            //判断是否已经存在授权信息,有就先移除

            if (plat.isAuthValid()) {
                // Drops any stored authorization first, so the user is asked to authorize again
                // instead of reusing an earlier account.
                plat.removeAccount(true);
            }

            plat.SSOSetting(false);  //设置false表示使用SSO授权方式
            // Routes the result to this activity's onComplete, onError or onCancel.
            plat.setPlatformActionListener(this);
            // Starts authorization and the profile fetch; the outcome arrives later on the
            // listener rather than as a return value.
            plat.showUser(null);
            plat.removeAccount(true);

        }
    }

    /*
     * 获取短信
     */
    private void getSmsRequest(String phone) {
        showLoading();
        // On success the loading dialog closes and the 60-second countdown starts; on failure the
        // server message is shown and the button stays usable.
        Api.AUTH_API.msg(phone, 11).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                sendCodeTimeDownRecord(tvGetSms);
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * 验证码倒计时
     */
    protected void sendCodeTimeDownRecord(final TextView tvGetCode) {
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(getResources().getColor(R.color.gray8c8c8c));
        // Runs 60000 ms with a tick each 1000 ms.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds, e.g. 59500 ms left shows 59''.
                tvGetCode.setText(millisUntilFinished / 1000 + "\'\'");
            }

            @Override
            public void onFinish() {
                // Re-enables the send button only once the full minute has passed.
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.get_sms_color));
                tvGetCode.setText("重新获取");
            }
        };
        showToast("验证码已成功发送至您的手机");
        countDownTimer.start();
    }

    /*
     * 登录/注册
     */
    private void requestLoginOrRegister(String phone, String checkCode) {
        showLoading();
        // Loading stays visible on success until loginHx's callback dismisses it.
        Http.http.createApi(NUserApi.class).userLoginOrRegister(phone, Http.user_la, 1, checkCode).enqueue(
                new CallBack<LoginOrRegisterDto>() {
                    @Override
                    public void success(LoginOrRegisterDto response) {
                        // isToInfo is false only for a response marked not registered whose user
                        // already has an avatar; every other case passes true, which sends the
                        // user to NPerfectInformation after saveData.
                        UserDto user = response.getLoginUser();
                        //是否注册
                        if (response.isNotRegistered()) {
                            //没有头像
                            if (TextUtils.isEmpty(user.getAvatar())) {
                                loginHx(user, true);
                            } else {
                                loginHx(user, false);
                            }
                        } else {
                            loginHx(user, true);
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // Restores the button that onClicked disabled, so the user can retry.
                        dismissLoading();
                        showToast(errorMsg);
                        btnLogin.setEnabled(true);
                        btnLogin.setBackgroundResource(R.drawable.selector_main_color_btn);

                    }
                }
        );
    }

    /**
     * Logs into the chat client with the user's hxId; when the user is null nothing happens and no
     * callback fires.
     */
    private void loginHx(final UserDto response, final boolean isToInfo) {
        //响应不为空进行环信的登陆
        if (response != null) {
            EMClient.getInstance().login(response.getHxId(), "<hx-password>", new EMCallBack() {
                @Override
                public void onSuccess() {
                    dismissLoading();
                    // Exceptions from loading groups and conversations, or from saveData, are
                    // caught and printed, so a failure here leaves the user on this screen without
                    // an error message.
                    try {
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        if (isToInfo) {
                            showToast("恭喜你！注册成功~");
                        } else {
                            showToast(getString(R.string.login_success));
                        }
                        saveData(response, isToInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String errorMsg) {
                    dismissLoading();
                    showToast(getString(R.string.login_fail) + "-" + errorMsg);

                    // Hands the button reset to the main thread, because views must be changed
                    // there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnLogin.setEnabled(true);
                            btnLogin.setBackgroundResource(R.drawable.selector_main_color_btn);
                        }
                    });

                    LogUtil.e("code:" + code + "errorMsg:" + errorMsg);
                }
            });

        }
    }

    private void saveData(UserDto response, boolean isToInfo) {
        // The user id is used both as the JPush sequence number and, as text, as the alias.
        JPushInterface.setAlias(getApplicationContext(), response.getId().intValue(), response.getId() + "");
        // Set in memory for immediate requests and in Hawk so the session survives a restart.
        Http.sessionId = response.getSessionId();
        Hawk.put("hawk_session_id", response.getSessionId());
        Hawk.put("hawk_user", response);
        //  存头像
        Hawk.put("hawk_avatar", response.getAvatar());
        Hawk.put("hawk_id", response.getId());
        Hawk.put("hawk_user_id", response.getId());
        Log.i("TAG", "saveData: " + response.getId());
        Hawk.put("hawk_has_login", true);
        // Saved phone is what init prefills next time this screen opens.
        Hawk.put("hawk_phone", response.getPhone());
        Hawk.put("hawk_user_account", response.getNickname());
        Hawk.put("hawk_user_info_complete", response.getIsInfoComplete());
        Hawk.put("hawk_realname_auth", response.getIsIdentityAuthentication());
        // Order of checks: profile completion first, then the visitor case, then the normal jump
        // to MainActivity.
        if (isToInfo) {
            startActivity(null, NPerfectInformation.class);
        } else {
            if (isVisitorLogin) {
                if (isH5) {
                    // The session id is appended directly to the dinner URL.
                    WebViewDinnerHomeActivity.startActivity(this, "全程饭局", H5UrlConstant.DINNER_HOME + Http.sessionId, null);
                }
                finish();
            } else {
                startActivity(null, MainActivity.class);
                finishResult();
            }
        }
    }

    /**
     * 验证第三方登录，没有绑定手机号则需要先绑定手机号.然后保存用户的数据
     */
    private void socialLogin(final String avatar, final String ucode, final String nickname, final String unionId) {
        showLoading();
        // mThirdPartLoginType is read at call time, so it reflects the last platform icon tapped.
        Api.AUTH_API.socialLogin(avatar, ucode, nickname, mThirdPartLoginType, unionId, 1).enqueue(new CallBack<UserDto>() {
            @Override
            public void success(UserDto response) {
                dismissLoading();
                //响应不为空进行环信的登陆
                if (response != null) {
                    // Third-party logins always pass false, so saveData never routes them to
                    // NPerfectInformation.
                    loginHx(response, false);
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                //如果错误码返回是需要绑定跳转到BindPhoneActivity
                if (code == 500107) {
                    // Reached only for failure code 500107; forwards the platform profile and type
                    // to BindPhoneActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("avatar", avatar);
                    bundle.putString("ucode", ucode);
                    bundle.putString("nickname", nickname);
                    bundle.putString("unionid", unionid);
                    bundle.putInt("type", mThirdPartLoginType);
                    startActivity(bundle, BindPhoneActivity.class);
                } else {
                    // Any other failure code only shows the server message.
                    showToast(errorMsg);
                }
            }
        });
    }


    // 登录成功的回调
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // ShareSDK callbacks may come off the main thread, so each builds a Message with what 0
        // and a distinct arg1 and lets UIHandler deliver it to handleMessage.
        Message msg = new Message();
        this.showToast("授权成功");
        msg.what = 0;
        msg.arg1 = 1;
        msg.obj = platform;
        // Cast directly from the result map; a non-string value would throw a ClassCastException
        // here.
        unionid = (String) hashMap.get("unionid");
        UIHandler.sendMessage(msg, this);

    }

    //登录失败的回调
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

        Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 2;
        // Matches on the exception's text to tell a missing WeChat or QQ app apart; other errors
        // are only logged.
        if (throwable.toString().contains("WechatClientNotExistException")) {
            showToast("您尚未安装微信客户端");
        } else if (throwable.toString().contains("TencentSSOClientNotInstalledException")) {
            showToast("您尚未安装QQ客户端");
        }
        LogUtil.e("失败：i=" + i + "throwable:" + throwable.toString());
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);

    }

    //登录取消的回调
    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 3;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Dispatches on arg1 set by the callbacks: 1 success, 2 error, 3 cancel; what is always 0
     * here.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.arg1) {
            case 1:
                //成功
                Platform platform = (Platform) msg.obj;
                //获取用户资料
                String userId = platform.getDb().getUserId();//获取用户账号
                String userName = platform.getDb().getUserName();//获取用户名字
                String userIcon = platform.getDb().getUserIcon();//获取用户头像
                LogUtil.e("userId:" + userId + "-usname:" + userName + "-userIcon:" + userIcon);
                // Reads the id, name and avatar ShareSDK stored for the platform after showUser
                // and sends them to the server.
                socialLogin(userIcon, userId, userName, unionid);
                break;
            case 2:
                //失败
                break;
            // Only cancel shows a toast here; error toasts were already shown in onError.
            case 3:
                showToast("取消授权");
                //取消
                break;
        }


        // Returning false reports that the message was not consumed.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick touches the SMS button after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Left empty; pointer capture changes need no handling on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
