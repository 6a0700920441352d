/*
 * Starts a password reset by checking a phone number with an SMS code. The user requests a code,
 * which starts a 60-second countdown on the request view, then submits phone and code. Once the
 * server accepts the code, the phone and type 2 go in a bundle to NModifyPasswordActivity. This
 * screen opens it without finishing itself. A shared text watcher keeps the next-step button
 * disabled until both fields hold text, and onDestroy cancels any running countdown.
 */
package cn.melbelia.handshake.ui.n_auth;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.utils.CheckUtil;

public class ForgetPasswordActivity extends BaseActivity {
    @Bind(R.id.et_user_phone)
    EditText mEtUserPhone;
    @Bind(R.id.et_identify_code)
    EditText mEtIdentifyCode;
    @Bind(R.id.btn_next_step)
    TextView mBtnNextStep;
    @Bind(R.id.tv_get_sms)
    TextView mTvGetSms;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.rl_level_two)
    RelativeLayout rlLevel;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("忘记密码");

        // Clears the backgrounds of the two bound layouts. It also recolours the title text and
        // swaps the back icon; both views are fields inherited from BaseActivity.
        llRoot.setBackground(null);
        rlLevel.setBackground(null);
        mTvTitle.setTextColor(Color.WHITE);
        mIvBack.setImageResource(R.drawable.fanhui);

        HideIMEUtil.wrap(this);

        mEtUserPhone.addTextChangedListener(mTextWatcher);
        mEtIdentifyCode.addTextChangedListener(mTextWatcher);

        // Next-step starts disabled with the dark background, since both fields are empty. The
        // watcher enables it later.
        mBtnNextStep.setEnabled(false);
        mBtnNextStep.setBackgroundResource(R.drawable.shape_main_color_dark_btn);

    }

    /**
     * Verifies the code with 3, the same value getSmsRequest uses. On success it forwards the
     * phone with type 2 to the password screen; on failure it shows the server's message.
     */
    private void verifyCodeRequest(final String phone, String code) {
        showLoading();
        Api.AUTH_API.verifyCode(phone, 3, code)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();

                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        bundle.putInt("type", 2);
                        // This screen does not finish, so backing out of the password screen
                        // returns here.
                        startActivity(bundle, cn.melbelia.handshake.ui.n_user.NModifyPasswordActivity.class);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * The countdown, and the toast it shows, start only after the server reports that the code was
     * sent.
     */
    private void getSmsRequest(String phone) {
        showLoading();
        Api.AUTH_API.msg(phone, 3)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        sendCodeTimeDownRecord(mTvGetSms);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }

    @OnClick({R.id.tv_get_sms, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_sms:
                // Only emptiness is tested before requesting. An empty phone shows a prompt
                // instead of sending a request.
                String trim = mEtUserPhone.getText().toString().trim();
                if (!CheckUtil.isNull(trim) && trim.length() > 0) {
                    getSmsRequest(trim);
                } else {
                    showToast("请输入手机号");
                }

                break;
            case R.id.btn_next_step:

                String phone = mEtUserPhone.getText().toString().trim();
                String code = mEtIdentifyCode.getText().toString().trim();
                // The phone is checked first, then the code, and the prompt names whichever is
                // missing first. Both must pass before verifyCodeRequest runs.
                if (!CheckUtil.isNull(phone) && phone.length() > 0) {
                    if (!CheckUtil.isNull(code) && code.length() > 0) {
                        verifyCodeRequest(phone, code);
                    } else {
                        showToast("请输入验证码");
                    }
                } else {
                    showToast("请输入手机号");
                }

                break;
        }
    }

    /**
     * Same countdown as on the bind-phone screen. For example, 42,300 ms remaining shows as
     * "42''", and the view is enabled again only in onFinish.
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
                tvGetCode.setText(millisUntilFinished / 1000 + "''");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.get_sms_color));
                tvGetCode.setText("重新获取");
            }
        };
        showToast("验证码已成功发送至您的手机");
        countDownTimer.start();
    }

    /**
     * Declared after the code that uses it. sendCodeTimeDownRecord sets it, and onDestroy cancels
     * and clears it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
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
            // Both fields are read whichever one changed, because one watcher serves both. The
            // button's enabled state and background always change together.
            String phone = mEtUserPhone.getText().toString().trim();
            String code = mEtIdentifyCode.getText().toString().trim();

            if (CheckUtil.isNull(phone) || CheckUtil.isNull(code)) {
                mBtnNextStep.setEnabled(false);
                mBtnNextStep.setBackgroundResource(R.drawable.shape_main_color_dark_btn);
            } else {
                mBtnNextStep.setEnabled(true);
                mBtnNextStep.setBackgroundResource(R.drawable.selector_main_color_btn);
            }
        }
    };
}
