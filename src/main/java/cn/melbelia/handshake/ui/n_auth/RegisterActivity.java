/*
 * Drives the first registration step. A shared text watcher enables the next-step button only
 * while both the trimmed phone and code fields are non-empty. The SMS button checks the phone,
 * requests a code and then starts a 60-second countdown on itself. Next step checks the protocol
 * box, the phone and the optional inviter number, then posts the code for verification. On success
 * it stores the inviter number in Hawk and opens NModifyPasswordActivity for a result. An OK
 * result from that screen finishes this one as well.
 */
package cn.melbelia.handshake.ui.n_auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.AuthApi;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.n_widget.webview.WebViewActivity;
import cn.melbelia.handshake.util.H5UrlConstant;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;

/**
 * First registration screen. It collects a phone number, an SMS code and an optional inviter
 * number, verifies the code, then opens NModifyPasswordActivity.
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.cb_acept_protocol)
    CheckBox mCbAceptProtocol;
    @Bind(R.id.et_user_phone)
    EditText mEtUserPhone;
    @Bind(R.id.et_identify_code)
    EditText mEtIdentifyCode;
    @Bind(R.id.tv_get_sms)
    TextView mTvGetSms;
    @Bind(R.id.btn_next_step)
    TextView mBtnNextStep;
    @Bind(R.id.et_invite_phone)
    EditText mEtInvitePhone;


    /**
     * Request code that lets onActivityResult recognise the return from the password screen.
     */
    private static final int RC_REGISTER = 0x37;
    /**
     * Created once, when the activity is constructed, from the shared Http instance.
     */
    private AuthApi mAuthApi = Http.http.createApi(AuthApi.class);
    /**
     * Holds the running countdown so that onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        HideIMEUtil.wrap(this);
        mEtUserPhone.addTextChangedListener(mTextWatcher);
        mEtIdentifyCode.addTextChangedListener(mTextWatcher);
        // Both fields start empty, so the button starts disabled with the dark background until
        // the watcher sees input.
        mBtnNextStep.setEnabled(false);
        mBtnNextStep.setBackgroundResource(R.drawable.shape_main_color_dark_btn);
    }

    /**
     * Both fields share this watcher, and it re-reads both on every change, so one edit can flip
     * the button either way; for example, a filled phone with a code of "  " trims to empty and
     * keeps the button disabled.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String phone = mEtUserPhone.getText().toString().trim();
            String identifyCode = mEtIdentifyCode.getText().toString().trim();

            if (CheckUtil.isNull(phone) || CheckUtil.isNull(identifyCode)) {
                mBtnNextStep.setEnabled(false);
                mBtnNextStep.setBackgroundResource(R.drawable.shape_main_color_dark_btn);
            } else {
                mBtnNextStep.setEnabled(true);
                mBtnNextStep.setBackgroundResource(R.drawable.selector_main_color_btn);
            }
        }
    };


    /**
     * Dispatches by view id; the binder routes the same three views here through debouncing
     * listeners.
     */
    @OnClick({R.id.tv_get_sms, R.id.btn_next_step, R.id.tv_user_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_sms://发送短信验证码
                String phone = mEtUserPhone.getText().toString().trim();
                // The phone is checked for emptiness and then for format before any request is
                // sent.
                if (CheckUtil.isNull(phone)) {
                    showToast(R.string.input_your_phone_number);
                    return;
                }
                if (!CheckUtil.isMobileCorrect(phone)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                getSmsRequest(phone);
                break;
            case R.id.btn_next_step://下一步
                // Without the ticked protocol box, a dialog is shown and the step stops; both
                // dialog buttons only dismiss it, so the user has to tick the box themselves.
                if (!mCbAceptProtocol.isChecked()) {
                    final TipDialog tipDialog = new TipDialog(this, "请仔细阅读《全城握手用户协议》，并勾选同意才能进行下一步", "取消", "确定");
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

                    tipDialog.show();
                    return;
                }


                // Only emptiness of the phone is checked on this path.
                String userPhone = mEtUserPhone.getText().toString().trim();
                if (CheckUtil.isNull(userPhone)) {
                    showToast(R.string.input_your_phone_number);
                    return;
                }
                String invitePhone = mEtInvitePhone.getText().toString().trim();
                // The inviter number is optional: empty input skips the check, and anything else
                // must pass isMobileCorrect.
                if (!TextUtils.isEmpty(invitePhone)) {
                    if (!CheckUtil.isMobileCorrect(invitePhone)) {//邀请人电话不为空时，需要验证号码
                        showToast("请输入正确的邀请人手机号码");
                        return;
                    }
                }


                // The code is not checked again here, because the watcher keeps this button
                // disabled while the code is empty.
                String identifyCode = mEtIdentifyCode.getText().toString().trim();
                verifyCodeRequest(userPhone, identifyCode);

                break;
            case R.id.tv_user_protocol://用户协议
                WebViewActivity.startActivity(mContext, "全城握手用户协议", H5UrlConstant.PROTOCOL, null);
                break;


        }
    }

    /**
     * Shows a loading indicator and posts the phone and code. Both callbacks dismiss the
     * indicator. On success, the inviter and phone values are read again from the fields when the
     * response arrives.
     */
    private void verifyCodeRequest(final String userPhone, String identifyCode) {
        showLoading();
        mAuthApi.verifyCode(userPhone, 1, identifyCode).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();

                String invitePhone = mEtInvitePhone.getText().toString().trim();
                //保存邀请人手机号码
                Hawk.put("hawk_invite_phone", invitePhone);

                String phone = mEtUserPhone.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                bundle.putInt("type",1);
                // Started for a result with RC_REGISTER so that onActivityResult can close this
                // screen when the password step succeeds.
                startForResult(bundle,RC_REGISTER,cn.melbelia.handshake.ui.n_user.NModifyPasswordActivity.class);

            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }


    private void getSmsRequest(String phone) {
        showLoading();
        // Only a successful send starts the countdown; on failure the server message is toasted
        // and the button stays enabled for another try.
        mAuthApi.msg(phone, 1).enqueue(new CallBack<EmptyDto>() {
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for RC_REGISTER finishes this screen; any other result leaves it open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RC_REGISTER:
                    finishResult();
                    break;
            }
        }
    }


    /**
     * Disables the button for 60000 ms with ticks every 1000 ms. Each tick shows whole seconds
     * left, for example 42300 ms shown as 42''. onFinish re-enables the button and restores its
     * colour and text.
     */
    protected void sendCodeTimeDownRecord(final TextView tvGetCode) {
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(getResources().getColor(R.color.gray8c8c8c));
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "''");
            }

            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.get_sms_color));
                tvGetCode.setText("重新获取");
            }
        };
        showToast("验证码已成功发送至您的手机");
        countDownTimer.start();
        mCountDownTimer = countDownTimer;
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no later tick or finish writes to the view of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }



}
