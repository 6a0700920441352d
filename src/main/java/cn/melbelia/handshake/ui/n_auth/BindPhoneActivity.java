/*
 * Completes a sign-up that started from an outside account by attaching a phone number checked
 * through an SMS code. The launching bundle supplies the outside profile. The user asks for a
 * code, which starts a 60-second countdown on the request view, then submits phone and code.
 * Submitting runs a chain of callbacks: verify the code, register the profile with the phone, log
 * the returned user into the chat client, then cache the session and profile, open MainActivity
 * and finish. A shared text watcher keeps the submit button disabled until both fields hold text.
 */
package cn.melbelia.handshake.ui.n_auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.n_dto.UserDto;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

import java.util.Set;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {
    @Bind(R.id.et_user_phone)
    EditText mEtUserPhone;
    @Bind(R.id.et_identify_code)
    EditText mEtIdentifyCode;
    @Bind(R.id.tv_get_sms)
    TextView mTvGetSms;
    @Bind(R.id.btn_complete)
    TextView mBtnComplete;
    /**
     * Profile values are read in onGetBundle and passed unchanged to socialRegister. A missing
     * string key leaves its field null, and a missing "type" leaves 0.
     */
    private String ucode;
    private String avatar;
    private String nickname;
    private int type;
    private String unionid;
    private static final int RC_REGISTER = 101;
    /**
     * Set only after a code request succeeds. onDestroy cancels it, so ticks stop updating the
     * view once the screen is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onGetBundle(Bundle bundle) {
        avatar = bundle.getString("avatar");
        ucode = bundle.getString("ucode");
        nickname = bundle.getString("nickname");
        type = bundle.getInt("type");
        unionid = bundle.getString("unionid");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_bind_phone;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.bind_phone));

        HideIMEUtil.wrap(this);

        // One watcher sits on both fields, so editing either one rechecks whether submit is
        // allowed.
        mEtUserPhone.addTextChangedListener(mTextWatcher);
        mEtIdentifyCode.addTextChangedListener(mTextWatcher);

        // Submit starts disabled with the dark background because both fields start empty. The
        // watcher always changes the enabled state and the background together.
        mBtnComplete.setEnabled(false);
        mBtnComplete.setBackgroundResource(R.drawable.shape_main_color_dark_btn);

    }

    @OnClick({R.id.tv_get_sms, R.id.btn_complete})
    public void onViewClicked(View view) {
        // One handler serves both clickable views and picks the action by id; the binder attaches
        // it.
        switch (view.getId()) {
            case R.id.tv_get_sms:
                // The phone is trimmed before every check and before it is sent, so surrounding
                // spaces neither fail validation nor reach the server.
                if (CheckUtil.isNull(mEtUserPhone.getText().toString().trim())) {
                    showToast("请输入手机号码");
                } else if (!CheckUtil.isMobileCorrect(mEtUserPhone.getText().toString().trim())) {
                    showToast("请输入正确的手机号码");
                } else {
                    getSmsRequest(mEtUserPhone.getText().toString().trim());
                }

                break;
            // Submit sends the trimmed phone and code without checking them here. It relies on the
            // watcher enabling the button only when CheckUtil.isNull accepts both values.
            case R.id.btn_complete:
                String phone = mEtUserPhone.getText().toString().trim();
                String code = mEtIdentifyCode.getText().toString().trim();
                verifyCodeRequest(phone, code);

                break;
        }
    }

    /**
     * Asks the server to text a code. The countdown starts only on success, so after a failed
     * request the request view can be used again at once.
     */
    private void getSmsRequest(String phone) {
        showLoading();
        // The second argument, 5, matches the value verifyCodeRequest sends with the code.
        Api.AUTH_API.msg(phone, 5)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        showToast("验证码发送成功！");
                        sendCodeTimeDownRecord(mTvGetSms);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * First link of the submit chain. An accepted code calls socialRegister with the same phone; a
     * rejected one shows the server's message and the chain stops.
     */
    private void verifyCodeRequest(final String phone, String code) {
        showLoading();
        Api.AUTH_API.verifyCode(phone, 5, code)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        socialRegister(phone);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * 第三方登录注册
     *
     * @param phone
     */
    private void socialRegister(final String phone) {
        // Sends the bundle's profile together with the verified phone. A returned user continues
        // to loginHx; a failure is shown and logged.
        Api.AUTH_API.socialRegister(phone, nickname, avatar, ucode, type, unionid)
                .enqueue(new CallBack<UserDto>() {
                    @Override
                    public void success(UserDto response) {
                        loginHx(response);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast(errorMsg);
                        LogUtil.e("登录失败：" + errorMsg);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code RC_REGISTER finishes this screen; every other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RC_REGISTER:
                    finishResult();
                    break;
            }
        }
    }

    /**
     * Logs the chat client in with the user's hx id, and does nothing when the response is null.
     * On success, groups and conversations are loaded before saveData. An exception in that block
     * is printed, and the toast and saveData after the failing call are skipped.
     */
    private void loginHx(final UserDto response) {
        if (response != null) {
            EMClient.getInstance().login(response.getHxId(), "123456", new EMCallBack() {
                @Override
                public void onSuccess() {
                    dismissLoading();
                    try {
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        showToast("手机号绑定成功~");
                        saveData(response);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    dismissLoading();
                    showToast(getString(R.string.login_fail));
                    LogUtil.e("code:" + code + "error:" + message);
                }
            });
        }

    }

    /**
     * Stores the signed-in user. It registers the user id as the push alias, sets the session id
     * used by Http, writes the profile into Hawk under fixed keys, then opens MainActivity and
     * finishes this screen.
     */
    private void saveData(UserDto response) {
        JPushInterface.setAlias(getApplicationContext(), response.getId() + "",
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        // Only result code 0 is logged; other codes go unreported.
                        if (i == 0)
                            LogUtil.e("设置别名成功");
                    }
                });

        // The session id goes into Http for requests made during this run, and into Hawk so it is
        // still stored after a restart.
        Http.sessionId = response.getSessionId();
        Hawk.put("hawk_session_id", response.getSessionId());
        Hawk.put("hawk_user", response);
        Hawk.put("hawk_avatar", response.getAvatar());
        Hawk.put("hawk_id", response.getId());
        Hawk.put("hawk_user_id", response.getId());
        Hawk.put("hawk_has_login", true);
        Hawk.put("hawk_phone", response.getPhone());
        Hawk.put("hawk_user_account", response.getNickname());
        Hawk.put("hawk_user_info_complete", response.getIsInfoComplete());
        Hawk.put("hawk_realname_auth", response.getIsIdentityAuthentication());

        BindPhoneActivity.this.startActivity(null, MainActivity.class);
        finishResult();
    }

    /**
     * Disables the request view and greys its text. It then shows a countdown once per second for
     * 60 seconds, and restores the view when the timer finishes.
     */
    protected void sendCodeTimeDownRecord(final TextView tvGetCode) {
        //倒计时控件
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(getResources().getColor(R.color.gray8c8c8c));
        countDownTimer = new CountDownTimer(60000, 1000) {
            //每走一秒改变一次值
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction. For example, 42,300 ms remaining shows as
                // "42''".
                tvGetCode.setText(millisUntilFinished / 1000 + "''");
            }

            @Override
            public void onFinish() {
                // The view is enabled again only here, so a new code cannot be requested while the
                // 60 seconds run.
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.get_sms_color));
                tvGetCode.setText("重新获取");
            }
        };
        showToast("验证码已成功发送至您的手机");
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer stays null if no code request has succeeded, hence the check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are read whichever one changed, because one watcher serves both.
            String phone = mEtUserPhone.getText().toString().trim();
            String code = mEtIdentifyCode.getText().toString().trim();

            if (CheckUtil.isNull(phone) || CheckUtil.isNull(code)) {
                mBtnComplete.setEnabled(false);
                mBtnComplete.setBackgroundResource(R.drawable.shape_main_color_dark_btn);
            } else {
                mBtnComplete.setEnabled(true);
                mBtnComplete.setBackgroundResource(R.drawable.selector_main_color_btn);
            }

        }
    };
}
