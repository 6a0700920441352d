/*
 * Phone verification screen with three modes chosen by the changeType extra: confirm the current
 * number, confirm it before changing the password, or bind a new number. In modes 1 and 2 it
 * fetches the account's number and locks the phone field. The user requests an SMS code, which
 * starts a 60-second resend countdown, and then submits the code for verification. After a
 * verified code, mode 1 opens this screen in mode 3 and mode 2 opens the password screen. Mode 3
 * updates the number, logs out on the server and on the Hyphenate chat client, deletes the stored
 * login keys and restarts at the login screen.
 */
package cn.melbelia.handshake.ui.n_user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.ui.n_auth.NLoginActivity;
import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;

public class NModifyPhoneActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title )
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_get_sms)
    TextView mTvGetSms;
    @Bind(R.id.tv_complete)
    TextView mTvComplete;

    private int mChangeType;   //更改类型 1.验证当前手机号码 2.修改密码 3.绑定新的手机号
    private String mPhone;
    /**
     * Kept so that onDestroy can cancel a running countdown; each successful code request stores a
     * new timer here.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Request code for the mode 3 screen that mode 1 starts; onActivityResult matches on it.
     */
    private static final int RC_CHANGE_PHONE = 0x65;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // getInt returns 0 when the extra is absent, which matches none of the modes. In that case
        // the default title stays, no number is fetched, and both clicks do nothing once their
        // input checks pass.
        mChangeType = bundle.getInt("changeType");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_modify_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (mChangeType == 1) {
            setTitle("验证当前手机号");
        } else if (mChangeType == 2) {
            setTitle("修改密码");
            // Only mode 2 relabels the button, because a verified code there leads on to the
            // password screen.
            mTvComplete.setText(R.string.next_step);
        } else if (mChangeType == 3) {
            setTitle("绑定新的手机号");
        }
        // Modes 1 and 2 work on the account's existing number; mode 3 leaves the field editable so
        // the new number can be typed.
        if (mChangeType == 1 || mChangeType == 2) {
            getPhoneNumberRequest();
        }
        initListener();
        HideIMEUtil.wrap(this);
    }

    private void initListener() {
        mEtPhone.addTextChangedListener(mTextWatcher);
        mEtCode.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Both fields are read no matter which one changed, so the button is enabled only while
        // both trimmed values are non-empty.
        @Override
        public void afterTextChanged(Editable editable) {
            String phone = mEtPhone.getText().toString().trim();
            String code = mEtCode.getText().toString().trim();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                mTvComplete.setEnabled(true);
                mTvComplete.setBackgroundResource(R.drawable.selector_main_color_btn);
            } else {
                mTvComplete.setEnabled(false);
                mTvComplete.setBackgroundResource(R.drawable.shape_main_color_dark_btn);
            }
        }
    };

    @OnClick({ R.id.tv_get_sms,  R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_sms: {
                // The send-code and complete clicks run the same empty and format checks, so a
                // code is never requested for a number that CheckUtil rejects.
                String phone = mEtPhone.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    break;
                }
                if (!CheckUtil.isMobileCorrect(phone)) {
                    showToast("请输入正确的手机号码");
                    break;
                }
                // The SMS type depends on the mode: 8 for modes 1 and 2, and 4 for mode 3.
                // verifyCodeRequest uses the same mapping, so the two calls must change together.
                if (mChangeType == 1 || mChangeType == 2) {
                    getSmsRequest(phone, 8);
                } else if (mChangeType == 3) {
                    getSmsRequest(phone, 4);
                }
                break;
            }
            case R.id.tv_complete: {
                String phone = mEtPhone.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    break;
                }
                if (!CheckUtil.isMobileCorrect(phone)) {
                    showToast("请输入正确的手机号码");
                    break;
                }
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    break;
                }
                if (mChangeType == 1 || mChangeType == 2) {
                    verifyCodeRequest(phone, code, 8);
                } else if (mChangeType == 3) {
                    verifyCodeRequest(phone, code, 4);
                }
                break;
            }
        }
    }

    private void getPhoneNumberRequest() {
        showLoading();
        Http.http.createApi(NUserApi.class).getPhoneNumber(Http.sessionId).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoading();
                // When CheckUtil treats the response as null, the field stays empty and editable.
                if (!CheckUtil.isNull(response)) {
                    mEtPhone.setText(response);
                    mEtPhone.setEnabled(false);
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    private void getSmsRequest(String phone, int type) {
        showLoading();
        Http.http.createApi(NUserApi.class).msg(phone, type).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                countDown();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    private void countDown() {
        //设置点击后的颜色
        mTvGetSms.setTextColor(getResources().getColor(R.color.title_level2_color));
        // The button stays disabled until onFinish re-enables it, so no second request can be sent
        // during the countdown.
        mTvGetSms.setEnabled(false);
        // The timer runs for 60000 ms with a 1000 ms interval, and the label shows remaining whole
        // seconds by integer division. For example, 59999 ms left shows "59s".
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millis) {
                mTvGetSms.setText(millis / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTvGetSms.setEnabled(true);
                mTvGetSms.setTextColor(getResources().getColor(R.color.main_color));
                mTvGetSms.setText("获取验证码");
            }
        };
        showToast("验证码已成功发送至您的手机");
        mCountDownTimer.start();
    }

    /**
     * phone is final because the mode 3 success branch passes it to updateNewPhone from inside the
     * callback.
     */
    private void verifyCodeRequest(final String phone, String code, int type) {
        showLoading();
        Http.http.createApi(NUserApi.class).verifyCode(Http.user_la, phone, type, code).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                if (mChangeType == 1) {//跳转到绑定手机号修改
                    Bundle bundle = new Bundle();
                    bundle.putInt("changeType", 3);
                    // The new screen opens in mode 3 for a result; onActivityResult finishes this
                    // mode 1 screen when that screen reports RESULT_OK.
                    startForResult(bundle, RC_CHANGE_PHONE, NModifyPhoneActivity.class);
                } else if (mChangeType == 2) {
                    startActivity(null, NModifyPasswordActivity.class);
                } else if (mChangeType == 3) {
                    updateNewPhone(phone);
                    finishResult();

                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    private void updateNewPhone(String phone) {
        showLoading();
        // The loading indicator shown above stays up through logoutRequest on success. It is
        // dismissed only by a failure or by the callbacks in logout.
        Http.http.createApi(NUserApi.class).updateNewPhone(Http.sessionId, Http.user_la, phone).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                logoutRequest();
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast("更新失败:" + errorMsg);
                dismissLoading();
            }
        });
    }

    private void logoutRequest() {
        // Server logout runs before the chat client logout. If it fails, only a toast is shown and
        // the stored login state is kept.
        Api.AUTH_API.userLogout(Http.user_la).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                showToast("手机号已经更改，请重新登录");
                logout();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    private void logout() {
        // The stored keys are deleted only in onSuccess, so after an error the local session data
        // stays in place.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                // The stored user id defaults to 0 when absent and is narrowed to int for removing
                // the JPush alias; it has to be read before the hawk_user_id key is deleted below.
                Long id = Hawk.get("hawk_user_id", 0l);
                JPushInterface.deleteAlias(getApplicationContext(), id.intValue());
                Hawk.delete("hawk_has_login");
                Hawk.delete("hawk_session_id");
                Hawk.delete("hawk_user");
                Hawk.delete("hawk_id");
                Hawk.delete("hawk_user_id");
                Hawk.delete("top_message_user_name");
                dismissLoading();
                Intent intent = new Intent(NModifyPhoneActivity.this, NLoginActivity.class);
                // Clearing the task removes every earlier screen, so back cannot return to the
                // signed-in app.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                showToast(getString(R.string.logout_fail));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for RC_CHANGE_PHONE finishes this screen; any other result leaves the
        // user here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RC_CHANGE_PHONE:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is null when no code was ever sent. Cancelling it stops ticks that would
        // otherwise keep updating mTvGetSms after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
