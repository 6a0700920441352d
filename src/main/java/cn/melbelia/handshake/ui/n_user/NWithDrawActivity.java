/*
 * Lets the user withdraw their balance to an Alipay, WeChat or bank card account. The balance and
 * a has-password flag come from the launching bundle. Every onResume refetches the bound accounts,
 * resets the three account rows with initAccount, then fills them and the minimum amount and fee
 * from the response. A text watcher caps the typed amount at the shown balance and recomputes the
 * amount after the fee. Withdraw checks in order: an account exists, a method is checked, the
 * amount reaches the minimum, a pay password exists and the password is verified. Only then is the
 * request sent; on success the form is swapped for a success panel.
 */
package cn.melbelia.handshake.ui.n_user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.WithdrawAccountListDto;
import cn.melbelia.handshake.dto.WithdrawOrderListDto;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.payview.PasswordPopupDialog;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.util.Constant;
import cn.melbelia.handshake.util.MoneyValueFilter;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the click listener for the three account rows. It is attached to them
 * only after a successful account fetch.
 */
public class NWithDrawActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.appl_ll)
    LinearLayout applyLl;
    @Bind(R.id.tv_account_weixin)
    TextView mTvWechatAccount;
    @Bind(R.id.tv_account_zhifubao)
    TextView mTvAlipayAccount;
    @Bind(R.id.tv_account_card)
    TextView mTvCardAccount;
    @Bind(R.id.cb_weixin)
    CheckBox cbWechat;
    @Bind(R.id.cb_zhifubao)
    CheckBox cbAlipay;
    @Bind(R.id.cb_card)
    CheckBox cbCard;
    @Bind(R.id.ll_item_wechat)
    LinearLayout wechatLL;
    @Bind(R.id.ll_item_alipay)
    LinearLayout alipayLL;
    @Bind(R.id.ll_item_card)
    LinearLayout cardLL;
    @Bind(R.id.et_input_money)
    EditText mEtInputMoney;
    @Bind(R.id.tv_withdraw_most)
    TextView mTvWithdrawMost;
    @Bind(R.id.tv_withdraw_all)
    TextView mTvWithdrawAll;
    @Bind(R.id.tv_min_withdraw_amount)
    TextView mTvMinWithdrawAmount;
    @Bind(R.id.tv_percent_real_amount)
    TextView mTvPercentRealAmount;
    @Bind(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @Bind(R.id.sv_withdraw)
    ScrollView mSvWithdraw;
    @Bind(R.id.tv_withdraw_amount)
    TextView mTvWithdrawAmount;
    @Bind(R.id.btn_return)
    Button mBtnReturn;
    @Bind(R.id.ll_withdraw_succeed)
    LinearLayout mLlWithdrawSucceed;

    @Bind(R.id.tv_none_account)
    TextView mTvNoneAccount;

    /**
     * Replaced in full on each successful fetch. Whether it is empty is the only test of whether
     * the user has a bound account when withdrawing.
     */
    private List<WithdrawAccountListDto.AccountsBean> mData;

    /**
     * A percentage such as 0.6 meaning 0.6%. It stays 0 until the account request succeeds, so
     * amounts typed earlier show no fee deducted.
     */
    private double mWithdrawFeePercent;//提现手续费（百分比）
    private double mMinWithdraw;//提现最低
    /**
     * Shown in mTvWithdrawMost at init; the cap and 'withdraw all' later read that text view, not
     * this field.
     */
    private double mBalance;
    private PasswordPopupDialog passwordPopupDialog;
    /**
     * 0 when no checkbox is checked, which blocks the withdrawal with a toast.
     */
    private int mType; //提现方式 (1=支付宝，2=微信，3=银行卡)

    private double mRealWithdrawAmount;  //实际到账的提现金额
    private boolean isHasAlipayAccount;
    private boolean isHasWechatAccount;
    /**
     * Starts from the bundle and becomes true only when the set-password screen returns RESULT_OK.
     */
    private boolean isHasPayPwd;
    private String alipayAccount;
    private String wechatAccount;
    private String cardAccount;
    /**
     * Request code for the set-password screen, matched in onActivityResult.
     */
    private static final int RC_SET_PWD = 101;

    @Override
    protected void onGetBundle(Bundle extras) {
        // Missing extras fall back to a 0.0 balance and to no password, which forces the
        // set-password prompt on withdraw.
        mBalance = extras.getDouble("balance", 0.0);
        isHasPayPwd = extras.getBoolean("hasPassword");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_withdraw;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("提现");
        mTvRight.setText("账号管理");
        HideIMEUtil.wrap(this);
        mTvRight.setTextColor(getResources().getColor(R.color.main_color));
        mData = new ArrayList<>();
        mTvWithdrawMost.setText(StringUtil.toString(mBalance));
        mEtInputMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // Listeners go on here, before any account is loaded, so the later programmatic setChecked
        // calls in the fetch already trigger the mutual unchecking.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume means accounts bound or removed in the account manager appear
        // as soon as the user comes back.
        getWithdrawAccountRequest();
    }

    private void initListener() {

        // Checking one method unchecks the other two. Unchecking does nothing, so zero checked
        // boxes is possible. The nested setChecked(false) calls reach listeners that ignore false,
        // so they do not loop.
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbWechat.setChecked(false);
                    cbCard.setChecked(false);
                }
            }
        });
        cbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbAlipay.setChecked(false);
                    cbCard.setChecked(false);
                }
            }
        });
        cbCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbWechat.setChecked(false);
                    cbAlipay.setChecked(false);
                }
            }
        });

        mEtInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with '100.0' shown as the balance, typing 150 replaces the text with
                // '100.0' and puts the cursor at its end. That setText re-enters this watcher,
                // where 100.0 is not greater than 100.0, so it stops.
                if (StringUtil.toDouble(mEtInputMoney.getText().toString().trim())
                        > StringUtil.toDouble(mTvWithdrawMost.getText())) {
                    mEtInputMoney.setText(mTvWithdrawMost.getText());
                    mEtInputMoney.setSelection(mTvWithdrawMost.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: input 100 with a fee of 0.6 gives 100 × (1 − 0.006) = 99.4, shown after
                // formatting by StringUtil.to2Decimal.
                mRealWithdrawAmount = StringUtil.toDouble(mEtInputMoney.getText().toString().trim())
                        * (1 - mWithdrawFeePercent / 100);
                mTvPercentRealAmount.setText("2.因第三方提现费率，平台代扣" + mWithdrawFeePercent + "%手续费,"
                        + "实际到账" + StringUtil.to2Decimal(mRealWithdrawAmount) + "元");
            }
        });
    }


    private void getWithdrawAccountRequest() {
        showLoading();
        // The session id and user_la are read from Http's static fields at call time.
        Http.http.createApi(NUserApi.class).getWithdrawAccount(Http.sessionId, Http.user_la).enqueue(new CallBack<WithdrawAccountListDto>() {
            @Override
            public void success(WithdrawAccountListDto response) {
                dismissLoading();
                // A null response leaves the previous rows, minimum, fee and row listeners exactly
                // as they were.
                if (response != null) {
                    mData.clear();
                    mData.addAll(response.getAccounts());
                    // Reset first so that an account type absent from this response shows as
                    // unbound instead of keeping stale text.
                    initAccount();
                    // If several accounts share a type, the last one in the list sets that row's
                    // text and stored account. Only an Alipay account is checked automatically,
                    // which clears the other boxes through their listeners.
                    for (WithdrawAccountListDto.AccountsBean item : mData) {
                        if (item.getType() == 1) {//支付宝账号
                            mTvAlipayAccount.setText(item.getAccount());
                            alipayAccount = item.getAccount();
                            cbAlipay.setVisibility(View.VISIBLE);
                            cbAlipay.setChecked(true);
                            isHasAlipayAccount = true;
                        } else if (item.getType() == 2) {//微信帐号
                            mTvWechatAccount.setText(item.getAccount());
                            wechatAccount = item.getAccount();
                            cbWechat.setVisibility(View.VISIBLE);
                            isHasWechatAccount = true;
                        } else if (item.getType() == 3) {//银行卡卡号

                            // The card number is displayed through StringUtil.phone2Unknown, while
                            // cardAccount keeps the value as received. No has-card flag is set,
                            // unlike the other two types.
                            mTvCardAccount.setText(StringUtil.phone2Unknown(item.getAccount()));
                            cardAccount = item.getAccount();
                            cbCard.setVisibility(View.VISIBLE);
                        }
                    }
                    // Both replace their 0 defaults. The fee line is rewritten with 0.0 as the
                    // received amount, even if an amount is already typed.
                    mMinWithdraw = response.getMinWithdraw();
                    mWithdrawFeePercent = response.getWithdrawFeePercent();
                    mTvMinWithdrawAmount.setText("1.提现最低金额" + StringUtil.toString(mMinWithdraw) + "元");
                    mTvPercentRealAmount.setText("2.因第三方提现费率，平台代扣" + response.getWithdrawFeePercent()
                            + "%手续费," + "实际到账0.0元");

                    // Row taps do nothing until the first successful fetch; after that they either
                    // select a method or open the account manager.
                    cardLL.setOnClickListener(NWithDrawActivity.this);
                    wechatLL.setOnClickListener(NWithDrawActivity.this);
                    alipayLL.setOnClickListener(NWithDrawActivity.this);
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
     * Clears Alipay, WeChat and card state before the new list is applied. The Alipay row stays visible
     * and only its checkbox is hidden until an account of that type arrives.
     */
    private void initAccount() {
        // The Alipay row is forced visible on each reset; the WeChat and card rows keep whatever
        // visibility the layout gave them.
        mTvAlipayAccount.setText("您还未绑定支付宝账号");
        alipayAccount = null;//初始化支付帐号
        alipayLL.setVisibility(View.VISIBLE);
        cbAlipay.setVisibility(View.GONE);
        cbAlipay.setChecked(false);
        isHasAlipayAccount = false;
        mTvWechatAccount.setText("您还未绑定微信账号");
        wechatAccount = null;
        cbWechat.setVisibility(View.GONE);
        cbWechat.setChecked(false);
        isHasWechatAccount = false;
        mTvCardAccount.setText("未绑定");
        cardAccount = null;
        cbCard.setVisibility(View.GONE);
        cbCard.setChecked(false);
    }

    @OnClick({R.id.tv_withdraw_all, R.id.tv_withdraw, R.id.btn_return, R.id.tv_right, R.id.tv_none_account})
    public void onViewClicked(View view) {
        // tv_none_account falls through to tv_right, so both open the account manager.
        switch (view.getId()) {
            case R.id.tv_none_account:
            case R.id.tv_right://账号管理
                startActivity(null, NWithdrawAccountManagerActivity.class);
                break;

            case R.id.tv_withdraw_all:
                // The shown balance is written back as a Java double string, so '100' becomes
                // '100.0'. Setting the text runs the watcher, which updates the amount after the
                // fee.
                mEtInputMoney.setText("" + StringUtil.toDouble(mTvWithdrawMost.getText()));
                mEtInputMoney.setSelection(mEtInputMoney.getText().toString().length());
                break;

            case R.id.tv_withdraw:
                // If more than one box were ever checked, Alipay wins over WeChat and WeChat over
                // card; the listeners normally keep at most one checked.
                if (cbAlipay.isChecked()) mType = 1;
                else if (cbWechat.isChecked()) mType = 2;
                else if (cbCard.isChecked()) mType = 3;
                else mType = 0;

                // An empty account list takes priority over the method check, so a user with no
                // accounts sees the bind prompt, not the 'no method selected' toast.
                if (mData.size() > 0) {
                    if (mType == 0) {
                        showToast("还未选择提现方式，无法进行提现");
                    } else {
                        doWithDraw();
                    }
                } else {
                    // The right button opens the account manager; the left callback is empty.
                    TipDialog tipDialog = new TipDialog(mContext, "你未绑定账号，请先绑定再进行提现操作", "下次", "去绑定");
                    tipDialog.show();
                    tipDialog.setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {
                        }

                        @Override
                        public void onClickRightBtn() {
                            startActivity(null, NWithdrawAccountManagerActivity.class);
                        }
                    });
                }
                break;

            case R.id.btn_return:
                finish();
                break;
            default:
                break;
        }
    }

    private void doWithDraw() {
        // Example: with a minimum of 10, input '10' continues and '9.99' shows the toast below.
        if (StringUtil.toDouble(mEtInputMoney.getText().toString().trim()) >= mMinWithdraw) {
            // Without a pay password the user is offered the set-password screen. Its result is
            // handled in onActivityResult, and withdraw must be pressed again afterwards.
            if (!isHasPayPwd) {
                // 未设置支付密码，跳转设置支付密码页面
                final TipDialog tipDialog = new TipDialog(mContext, "请先设置支付密码，再进行充值", "下次", "去设置");
                tipDialog.show();
                tipDialog.setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onClickLeftBtn() {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        startForResult(bundle, RC_SET_PWD, NSetDealPasswordActivity.class);
                    }
                });
            } else {
                // A new dialog is created on each attempt. The field keeps it so the retry button
                // can show the same dialog again.
                passwordPopupDialog = new PasswordPopupDialog(mContext);
                // The title follows mType; 0 cannot reach here because onViewClicked stops it
                // earlier.
                if (mType == 1) {
                    passwordPopupDialog.setShowText("提现到支付宝", Constant.REN_MIN_BI + StringUtil.to2Decimal(StringUtil.toDouble(mEtInputMoney.getText().toString().trim())));
                } else if (mType == 2) {
                    passwordPopupDialog.setShowText("提现到微信", Constant.REN_MIN_BI + StringUtil.to2Decimal(StringUtil.toDouble(mEtInputMoney.getText().toString().trim())));
                } else if (mType == 3) {
                    passwordPopupDialog.setShowText("提现到银行卡", Constant.REN_MIN_BI + StringUtil.to2Decimal(StringUtil.toDouble(mEtInputMoney.getText().toString().trim())));
                }
                passwordPopupDialog.show();
                passwordPopupDialog.setVerifyResultListener(new PasswordPopupDialog.VerifyResultListener() {
                    @Override
                    public void onResult(boolean success, String msg) {
                        if (success) {
                            // The amount is read from the input again at verification time and
                            // sent as the trimmed text, not as a parsed number.
                            toWithDrawOrderListRequest(mEtInputMoney.getText().toString().trim(), mType);
                        } else {
                            // On a wrong password the dialog is closed and the user chooses
                            // between the phone-code screen and showing the password dialog again.
                            passwordPopupDialog.dismiss();
                            final TipDialog tipDialog = new TipDialog(mContext, "支付密码错误，请重试", "忘记密码", "重试");
                            tipDialog.show();
                            tipDialog.setCallBack(new TipDialog.CallBack() {
                                @Override
                                public void onClickLeftBtn() {
                                    tipDialog.dismiss();
                                    startActivity(null, NSendPhoneCodeActivity.class);
                                }

                                @Override
                                public void onClickRightBtn() {
                                    tipDialog.dismiss();
                                    passwordPopupDialog.show();
                                }
                            });
                        }

                    }
                });

            }
        } else {
            // The message is built from two string resources around the minimum, e.g. the first
            // resource, then 10.0, then the second.
            showToast(getString(R.string.only_greater_than) + mMinWithdraw + getString(R.string.can_withdraw));
        }
    }

    private void toWithDrawOrderListRequest(String amount, int type) {
        showLoading();
        // Sends the amount text and the method number 1–3; only success changes the screen, and
        // fail just toasts the server message.
        Http.http.createApi(NUserApi.class).toWithdraw(Http.sessionId, Http.user_la, amount, type).enqueue(new CallBack<WithdrawOrderListDto>() {
            @Override
            public void success(WithdrawOrderListDto response) {
                dismissLoading();
                // The success panel repeats the amount typed in the input. Hiding the form and the
                // account-management link leaves btn_return as the way out.
                mTvWithdrawAmount.setText(Constant.REN_MIN_BI + StringUtil.to2Decimal(StringUtil.toDouble(mEtInputMoney.getText().toString().trim())));
                mSvWithdraw.setVisibility(View.GONE);
                mTvRight.setVisibility(View.GONE);
                mLlWithdrawSucceed.setVisibility(View.VISIBLE);
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // WeChat and Alipay rows open the account manager when no account of that type exists;
        // otherwise they check their own box. The listeners also clear the card box.
        switch (v.getId()) {
            case R.id.ll_item_wechat:
                if (!isHasWechatAccount) {
                    startActivity(null, NWithdrawAccountManagerActivity.class);
                } else {
                    cbWechat.setChecked(true);
                    cbAlipay.setChecked(false);
                }
                break;
            case R.id.ll_item_alipay:
                if (!isHasAlipayAccount) {
                    startActivity(null, NWithdrawAccountManagerActivity.class);
                } else {
                    cbAlipay.setChecked(true);
                    cbWechat.setChecked(false);

                }
                break;
            // The card row always opens the account manager, since no has-card flag is kept.
            case R.id.ll_item_card:
                startActivity(null, NWithdrawAccountManagerActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed set-password screen leaves isHasPayPwd unchanged, so the next
        // withdraw prompts again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RC_SET_PWD:
                    isHasPayPwd = true;
                    break;

                default:
                    break;
            }
        }
    }


    public int mPosition = 0;


}
