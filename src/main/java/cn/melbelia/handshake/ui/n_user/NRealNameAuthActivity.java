/*
 * Collects a real name and ID card number and submits them for identity verification. On start it
 * warns, after a short delay, that the result cannot be changed later, and the left button lets
 * the user leave. Submit checks both fields and sends them with the session id and Http.user_la.
 * On success it records the verification locally, shows a success dialog for two seconds and
 * closes. The launch type read in onGetBundle decides whether success also opens the skill
 * category selector.
 */
package cn.melbelia.handshake.ui.n_user;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.popdialog.NSuccessDialog;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_order.NClassSelectorActivity;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

public class NRealNameAuthActivity extends BaseActivity {
    /**
     * These are the launch types passed under the type extra. Any other value behaves like the
     * default, since only AUTH_TYPE_PUSH_SKILL is tested.
     */
    public static final int AUTH_TYPE_DEFAULT = 0;//正常实名认证
    public static final int AUTH_TYPE_PUSH_SKILL = 1;//认证后发布专业技能

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_idcard_number)
    EditText mEtIdcardNumber;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;

    private int mType;

    private static final String EXTRA_TYPE = "type";

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing type extra falls back to AUTH_TYPE_DEFAULT, so a successful submit then just
        // closes the screen.
        mType = bundle.getInt(EXTRA_TYPE, AUTH_TYPE_DEFAULT);
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_real_name_auth;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("实名认证");
        //处理软键盘
        HideIMEUtil.wrap(this);
        TipDialog tipDialog = new TipDialog(mContext, "实名认证成功后,将不可再修改", "取消", "确定");
        // Neither a back press nor a tap outside closes the warning, so the user must choose. The
        // left button finishes the activity; the right one only dismisses the dialog and keeps the
        // form.
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(false);
        // The warning appears 500 ms after init, unless the screen was left or rebuilt by then. Its
        // callback is set below, before any button can be pressed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    tipDialog.show();
                }
            }
        }, 500);
        tipDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
                finish();
            }

            @Override
            public void onClickRightBtn() {
                tipDialog.dismiss();
            }
        });
    }


    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                realNameAuthentication();
                break;
        }
    }


    /**
     * 实名认证
     */
    private void realNameAuthentication() {
        // Both inputs are trimmed, so a field holding only spaces counts as empty. The name is
        // checked first, so with both fields empty only the name prompt appears.
        String realName = mEtName.getText().toString().trim();
        String cardNumber = mEtIdcardNumber.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            showToast("请输入内容");
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            showToast("请输入身份证号");
            return;
        }
        showLoading();
        Http.http.createApi(NUserApi.class)
                .realNameAuthentication(Http.sessionId, Http.user_la, realName, cardNumber)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        // Records 1 under the hawk_realname_auth key in Hawk's local key-value
                        // storage.
                        Hawk.put("hawk_realname_auth", 1);
                        final NSuccessDialog successDialog = new NSuccessDialog(mContext);
                        successDialog.show();
                        // After 2000 ms the success dialog closes. For AUTH_TYPE_PUSH_SKILL the
                        // selector then opens with classType 2 and type 2 before this screen
                        // finishes through finishResult.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                successDialog.dismiss();
                                if (mType == AUTH_TYPE_PUSH_SKILL) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("classType", 2);
                                    bundle.putInt(EXTRA_TYPE, 2);
                                    startActivity(bundle, NClassSelectorActivity.class);
                                }
                                finishResult();
                            }
                        }, 2000);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }
}
