/*
 * Sends an SMS code to the stored phone number and checks the code the user types before opening
 * the deal-password screen. init shows the phone number from Hawk. A tap on send calls getMsg, and
 * its success starts a 60-second countdown that disables the send view. A tap on next-step calls
 * verifyCode, and its success starts NSetDealPasswordActivity for a result. When that screen
 * returns RESULT_OK, this one finishes too, and onDestroy cancels any running countdown.
 */
package cn.melbelia.handshake.ui.n_user;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;

/**
 * 功能：发送验证码
 */
public class NSendPhoneCodeActivity extends BaseActivity {

    /**
     * Request code for the deal-password screen. onActivityResult finishes this screen only when
     * this code comes back with RESULT_OK.
     */
    private static final int RC_CHANGE_PASSWORD = 1001;
    @Bind(R.id.iv_back)
    ImageView mIvBack;

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.et_input_code)
    EditText mEtInputCode;
    @Bind(R.id.tv_send)
    TextView mTvSend;
    @Bind(R.id.tv_next_step)
    TextView mTvNextStep;
    private String mPhone;
    private CountDownTimer mCountDownTimer;
    Button mBtnNextStep;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_send_phone_code;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
      setTitle("设置交易密码");
        HideIMEUtil.wrap(this);
        // If no phone is stored, mPhone stays null and the phone view keeps its layout text.
        if (Hawk.get("hawk_phone", null)!=null){
            mPhone = Hawk.get("hawk_phone", null);
            mTvPhone.setText(mPhone);
        }
    }


    @OnClick({ R.id.tv_send, R.id.tv_next_step })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                if(!CheckUtil.isNull(mPhone)){
                    getMsg();
                }
                break;
            case R.id.tv_next_step:
                // The typed code is trimmed, so input made only of spaces counts as empty and is
                // never sent.
                String text = mEtInputCode.getText().toString().trim();
                if (TextUtils.isEmpty(text)){
                    showToast("请输入验证码");
                }else {
                    verifyCode(text);
                }
                break;
        }
    }

    private void verifyCode(String text){
        showLoading();
        // Posts Http.user_la, the phone number, 7 and the typed code. A failure leaves the user on
        // this screen with the server's message shown in a toast.
        Http.http.createApi(NUserApi.class)
                .verifyCode(Http.user_la,mPhone,7,text)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        Bundle bundle = new Bundle();
                        // The bundle carries type 1 to NSetDealPasswordActivity, whose result
                        // returns through onActivityResult under RC_CHANGE_PASSWORD.
                        bundle.putInt("type",1);
                        startForResult(bundle, RC_CHANGE_PASSWORD, NSetDealPasswordActivity.class);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });

    }
    private void  getMsg(){
        showLoading();
        Http.http.createApi(NUserApi.class)
                .msg(Http.user_la,mPhone,7)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        // The countdown starts only after the server accepts the send request, so
                        // a failed send leaves the send view enabled for a retry.
                        sendCodeTimeDownRecord(mTvSend);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }
    /**
     * 获取短信验证码倒计时
     */
    protected void sendCodeTimeDownRecord(final TextView tvGetCode) {
        //更改textview
        tvGetCode.setEnabled(false);
        // The current colors are saved before the text turns grey, so onFinish can restore them
        // exactly.
        final ColorStateList oldTextColors = tvGetCode.getTextColors();
        tvGetCode.setTextColor(getResources().getColor(R.color.gray8c8c8c));
        mCountDownTimer = new CountDownTimer(60000,// 总时间 毫秒
                1000) {// 间隔 毫秒
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down by integer division: with 45,300 ms
                // remaining the text reads 45/60.
                tvGetCode.setText("已发送（" + millisUntilFinished / 1000 + "/60）");
            }

            @Override
            public void onFinish() {
                // Re-enabling the view after 60 seconds is what allows another code request.
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(oldTextColors);
                //更改textview
                tvGetCode.setText("点击发送");
            }
        };
         showToast("验证码已成功发送至您的手机");
        mCountDownTimer.start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the password screen, keeps this
        // screen open.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case RC_CHANGE_PASSWORD:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops pending ticks from updating the send view after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
