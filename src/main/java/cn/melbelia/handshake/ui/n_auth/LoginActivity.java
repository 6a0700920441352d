/*
 * Signs the user in with a phone and password, or through WeChat, QQ or Weibo authorization. It
 * then logs the returned user into the EMClient chat service and stores the session locally.
 * Password login validates the inputs and calls userLogin. Third-party login authorizes a ShareSDK
 * platform, whose callbacks post messages to handleMessage; that method reads the platform's user
 * id, name and icon and calls socialLogin. Both server paths converge on loginHx, which calls
 * saveData on success. mThirdPartLoginType and unionid are written during authorization and read
 * by the later social request, so they always reflect the most recent attempt.
 */
package cn.melbelia.handshake.ui.n_auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.n_dto.UserDto;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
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
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.mob.tools.utils.UIHandler;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {
    /**
     * 授权回调
     */
    private static final int MSG_ACTION_CCALLBACK = 0;
    /**
     * 注册请求码
     */
    private static final int RC_REGISTER = 456;
    /**
     * Assigned by the generated ViewBinder when the layout is bound and set back to null by its
     * unbind.
     */
    @Bind(R.id.et_user_name)
    EditText mEtUserName;
    @Bind(R.id.et_user_password)
    EditText mEtUserPassword;

    /**
     * 信息是否完整
     */
    private int isInfoComplete=0;

    //标示第三方登录的类型：1=微信，2=QQ，3=微博
    private int mThirdPartLoginType;
    /**
     * Decides in saveData whether a successful login just closes this screen or opens
     * MainActivity.
     */
    private boolean isVisitorLogin;
    /**
     * Filled from the authorization result map in onComplete; it is null when that map has no such
     * key.
     */
    private String unionid;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Defaults to false when the starting intent carries no such extra.
        isVisitorLogin = getIntent().getBooleanExtra("isVisitorLogin",false);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //隐藏键盘
        HideIMEUtil.wrap(this);

        // Prefills the phone saved by the last successful login in saveData, or an empty string if
        // there is none; the selection call then puts the cursor after the last character.
        mEtUserName.setText(Hawk.get("hawk_phone",""));
        mEtUserName.setSelection(mEtUserName.getText().toString().length());

        initListener();
    }

    private void initListener() {
    }


    @OnClick({R.id.iv_weibo, R.id.iv_wechat, R.id.iv_qq, R.id.tv_login_forget_password, R.id.tv_login_by_sms, R.id.btn_login, R.id.btn_register})
    public void onViewClicked(View view) {
        // The third-party cases set mThirdPartLoginType before authorizing because socialLogin
        // later sends that value as the platform type.
        switch(view.getId()) {
            //微信登录
            case R.id.iv_wechat:
                mThirdPartLoginType = 1;
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(weChat);
                break;
            //QQ登录
            case R.id.iv_qq:
                mThirdPartLoginType = 2;
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                authorize(qq);
                break;
            //微博登录
            case R.id.iv_weibo:
                mThirdPartLoginType = 3;
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                authorize(sina);
                break;
            //注册
            case R.id.btn_register:
                // Started for a result with RC_REGISTER so that onActivityResult can close this
                // screen after registration succeeds.
                startForResult(null, RC_REGISTER, RegisterActivity.class);
                break;
            //忘记密码
            case R.id.tv_login_forget_password:
                startActivity(null, ForgetPasswordActivity.class);
                break;
            //验证码登录
            case R.id.tv_login_by_sms:
                startActivity(null, NLoginActivity.class);
                break;
            //登录
            case R.id.btn_login:
                // The checks run in order and only the first failure shows a toast; for example, a
                // phone field holding only spaces trims to empty and gets the first message, even
                // if the password is also empty.
                String phone = mEtUserName.getText().toString().trim();
                String pwd = mEtUserPassword.getText().toString().trim();
                if(CheckUtil.isNull(phone)) {
                    showToast("请输入你的手机号码");
                } else if(!CheckUtil.isMobileCorrect(phone)) {
                    showToast("请输入正确的手机号码");
                } else if(CheckUtil.isNull(pwd)) {
                    showToast("请输入密码");
                } else {
                    loginRequest(phone, pwd);
                }
                break;
            default:
        }
    }

    /**
     * Asks the platform for the user's profile, and the outcome arrives asynchronously in
     * onComplete, onError or onCancel. A null platform does nothing and shows no message.
     */
    public void authorize(Platform plat) {
        if(plat != null) {
            //判断是否已经授权过
            if(plat.isAuthValid()) {
                // Drops a still-valid earlier authorization so that showUser goes through
                // authorization again.
                plat.removeAccount(true);
            }

            //不关闭SSO授权
            plat.SSOSetting(false);
            //设置授权事件监听
            plat.setPlatformActionListener(this);
            //获取用户资料
            plat.showUser(null);
            //清除授权数据
            plat.removeAccount(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful registration closes this screen; a cancelled one leaves the login form
        // open.
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
                case RC_REGISTER:
                    finishResult();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 用第三方授权数据登录，未绑定手机号时跳转绑定页面
     *
     * @param avatar 头像
     * @param ucode  第三方唯一识别码
     * @param nickname 昵称
     * @param unionid 第三方unionid
     */
    private void socialLogin(final String avatar, final String ucode, final String nickname, String unionid) {
        showLoading();
        Api.AUTH_API.socialLogin(avatar, ucode, nickname, mThirdPartLoginType, unionid, 1).enqueue(new CallBack<UserDto>() {
            @Override
            public void success(UserDto response) {
                dismissLoading();
                // A null body ends the flow with no message.
                if(response != null) {
                    loginHx(response);
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                // With failure code 500107, the user goes to BindPhoneActivity carrying the
                // profile values, the unionid field and the platform type; any other code shows
                // the server's message.
                if(code == 500107) {

                    Bundle bundle = new Bundle();
                    bundle.putString("avatar",avatar);
                    bundle.putString("ucode",ucode);
                    bundle.putString("nickname",nickname);
                    bundle.putString("unionid",LoginActivity.this.unionid);
                    bundle.putInt("type",mThirdPartLoginType);

                    startActivity(bundle,BindPhoneActivity.class);
                } else {
                    showToast(errorMsg);
                }
            }
        });
    }

    /**
     * 登录请求
     *
     * @param phone 账号
     * @param pwd   密码
     */
    private void loginRequest(final String phone, String pwd) {
        showLoading();
        Api.AUTH_API.userLogin(phone, pwd, 1).enqueue(new CallBack<UserDto>() {
            @Override
            public void success(final UserDto response) {
                // The loading indicator stays up here and is dismissed by the chat-login callback
                // in loginHx.
                if(response != null) {
                    loginHx(response);
                }
            }
            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * 登录环信
     *
     * @param response 用户数据
     */
    private void loginHx(final UserDto response) {
        if(response != null) {
            EMClient.getInstance().login(response.getHxId(), "123456", new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    dismissLoading();
                    try {
                        // If either load throws, the exception is only printed and saveData is
                        // skipped, so nothing is persisted and the screen stays open.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        showToast(getString(R.string.login_success));

                        saveData(response);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                    dismissLoading();
                    // Appends the chat service's message to the localized failure text, and the
                    // numeric code goes only to the log.
                    showToast(getString(R.string.login_fail) + "-" + message);
                    LogUtil.e("code:" + code + "errorMsg:" + message);
                }
            });
        }
    }

    /**
     * 保存用户数据
     */
    private void saveData(UserDto response) {
        // Uses the user id both as the JPush sequence number and, as a decimal string, as the
        // alias; for example, id 42 gives alias "42".
        JPushInterface.setAlias(getApplicationContext(), response.getId().intValue(), "" + response.getId());

        // Updates the session id held in memory by Http, while the Hawk copy below survives a
        // restart.
        Http.sessionId = response.getSessionId();

        //保存数据
        Hawk.put("hawk_session_id", response.getSessionId());

        Hawk.put("hawk_user", response);
        Hawk.put("hawk_avatar", response.getAvatar());
        // The same id is stored under two keys, hawk_id and hawk_user_id.
        Hawk.put("hawk_id", response.getId());
        Hawk.put("hawk_user_id", response.getId());
        Log.i("TAG", "saveData: "+response.getId());
        Hawk.put("hawk_has_login", true);
        // This is the value init reads back to prefill the phone field next time.
        Hawk.put("hawk_phone", response.getPhone());
        Hawk.put("hawk_user_account", response.getNickname());

        Hawk.put("hawk_user_info_complete",response.getIsInfoComplete());
        Hawk.put("hawk_realname_auth",response.getIsIdentityAuthentication());

        // A visitor login just closes and returns to the previous screen; otherwise MainActivity
        // is opened before this screen finishes with a result.
        if(isVisitorLogin) {
            finish();
        } else {
            startActivity(null, MainActivity.class);
            finishResult();
        }
    }


    /*================ 第三方登录回调================*/

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object>
            hashMap) {//登录成功
        // Rather than acting here, each callback sends a message through UIHandler to
        // handleMessage; arg1 is 1 for success, 2 for failure and 3 for cancel.
        Message msg = new Message();
        showToast("授权成功");
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;//成功
        msg.obj = platform;

        unionid = (String) hashMap.get("unionid");
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {//登录错误
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;//失败
        // The error type is detected by a substring of the throwable's text; other errors are only
        // logged and show no toast.
        if(throwable.toString().contains("WechatClientNotExistException")) {
            showToast("您尚未安装微信客户端");
        } else if(throwable.toString().contains("TencentSSOClientNotInstalledException")) {
            showToast("您尚未安装QQ客户端");
        }
        LogUtil.e("失败：" + "i=" + action + "throwable:" + throwable.toString());
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {//取消授权
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;//取消
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Branches on arg1 rather than what, because all three callbacks use the same what value.
        switch(message.arg1) {
            case 1: {
                // 成功
                Platform platform = (Platform) message.obj;
                // The platform's stored user id is sent as ucode and the icon as the avatar.
                String userId = platform.getDb().getUserId();
                String usname = platform.getDb().getUserName();
                String userIcon = platform.getDb().getUserIcon();
                //打印信息
                LogUtil.e("userId:" + userId + "-usname:" + usname + "-userIcon:" + userIcon);
                //登录
                socialLogin(userIcon, userId, usname, unionid);
                break;
            }
            // No message is shown here; onError has already shown a toast for a missing client.
            case 2: {
                // 失败
                break;
            }
            case 3: {
                // 取消
                showToast("取消授权");
                break;
            }
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
