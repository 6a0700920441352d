/*
 * Lets the user top up a balance. It loads six preset amounts from the server into a three-column
 * grid, accepts either a tapped preset or a typed amount, and takes the pay option from two radio
 * buttons (1 for the WeChat option, 2 for the Alipay option). A recharge request then returns an
 * order string that is handed to PayUtil. A preset selection and a typed amount exclude each
 * other: tapping a preset clears the text field, and focusing the field unchecks every preset.
 * onResume refreshes the pay-password flag that gates charging. A successful payment swaps the
 * form for a success panel.
 */
package cn.melbelia.handshake.ui.n_user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.ChargeItemDto;
import cn.melbelia.handshake.dto.PriceListDto;
import cn.melbelia.handshake.n_adapter.user_center.NRechargePriceListAdapter;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NRechargePayDto;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.util.PayUtil;

import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NRechargeActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.avatar)
    ImageView mAvatar;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.et_rechage_money)
    EditText mEtRechageMoney;
    @Bind(R.id.rb_wechat_pay)
    RadioButton mRbWechatPay;
    @Bind(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @Bind(R.id.rg_pay_way)
    RadioGroup mRgPayWay;
    @Bind(R.id.tv_charge)
    TextView mTvCharge;
    @Bind(R.id.sv_charging)
    ScrollView mSvCharging;
    @Bind(R.id.btn_i_knew)
    Button mBtnIKnew;
    @Bind(R.id.ll_pay_succeed)
    LinearLayout mLlPaySucceed;
    @Bind(R.id.ctv_other_price)
    TextView mCtvOtherPrice;
    /**
     * These are the preset rows shared with mAdapter, and the click and focus listeners keep at
     * most one of them checked. The list stays empty until the price-list request succeeds.
     */
    private List<ChargeItemDto> mData;
    /**
     * Holds the last price-list response. Nothing in this class reads it back.
     */
    private PriceListDto mPriceListDtos;
    private NRechargePriceListAdapter mAdapter;
    /**
     * Set to 1 when mRbWechatPay is checked and 2 when mRbAlipay is checked, starting at 1. It is
     * sent with the recharge request and also chooses which payment routine receives the response.
     */
    private int mPayType = 1;
    /**
     * The number the recharge is made for. It starts as the stored hawk_phone and is replaced by
     * the phone chosen in NSelectUserActivity.
     */
    private String phone;
    private static final int RC_CHOOSE_USER = 101;
    /**
     * Stays false until the hasPayPassword call succeeds. The charge click refuses to recharge
     * while it is false.
     */
    boolean hasPayPassword;
    /**
     * Sent to the server as-is: 2 when the amount was typed and 1 when it came from a preset.
     */
    private int isManual = 2;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_recharge;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("充值");
        HideIMEUtil.wrap(this);
        // The stored phone is shown masked through phone2Unknown, while the raw value is kept in
        // phone for the request.
        mTvUsername.setText(Hawk.get("hawk_user_account", "").toString());
        mTvPhone.setText(StringUtil.phone2Unknown(Hawk.get("hawk_phone", "").toString()));
        phone = Hawk.get("hawk_phone", "");
        mData = new ArrayList<>();
        mPriceListDtos = new PriceListDto();
        // The request only appends to mData, and the adapter built next wraps that same list.
        getPriceListRequest();
        mAdapter = new NRechargePriceListAdapter(mData);
        // With three columns, the six presets fill two rows.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mEtRechageMoney.addTextChangedListener(new TextWatcher() {
            // The maximum number of decimal places allowed in the typed amount.
            private int digits = 2;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the characters after the first dot. For "12.345" that is 6-1-2=3,
                    // which is more than 2, so the text is cut to subSequence(0, 2+2+1), giving
                    // "12.34", and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                        mEtRechageMoney.setText(s);
                        mEtRechageMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor goes after the dot at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtRechageMoney.setText(s);
                    mEtRechageMoney.setSelection(2);
                }

                // A leading zero is only kept when a dot follows it. "05" is reset to "0", while
                // "0.5" passes unchanged.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtRechageMoney.setText(s.subSequence(0, 1));
                        mEtRechageMoney.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // Unchecks every preset, checks the tapped one, and empties and unfocuses the
                // typed amount so the charge click falls back to the preset.
                for (ChargeItemDto dto : mData) {
                    dto.setChecked(false);
                }
                mData.get(position).setChecked(true);
                mEtRechageMoney.setText("");
                mEtRechageMoney.clearFocus();
                mAdapter.notifyDataSetChanged();
            }
        });
        // Gaining focus means the user is about to type, so every preset is unchecked and the
        // field is emptied. The typed amount then becomes the only source of the amount.
        mEtRechageMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    for (ChargeItemDto dto : mData) {
                        dto.setChecked(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    mEtRechageMoney.setText("");
                }

            }
        });
        mRgPayWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // If neither button reports checked, mPayType keeps its previous value.
                if (mRbWechatPay.isChecked()) {
                    mPayType = 1;
                } else if (mRbAlipay.isChecked()) {
                    mPayType = 2;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queried on every resume, so coming back from NSendPhoneCodeActivity after setting a
        // password updates the flag before the next charge click.
        getHasPwd();
    }

    /**
     * @function 查询用户是否设置支付密码
     */
    private void getHasPwd() {
        // Any success marks the password as set and any fail callback marks it as not set. The
        // response body is ignored.
        Http.http.createApi(NUserApi.class)
                .hasPayPassword(Http.user_la)
                .enqueue(new CallBack<EmptyDto>() {

                    @Override
                    public void success(EmptyDto response) {
                        hasPayPassword = true;
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        //不成功则没有设置支付密码
                        hasPayPassword = false;
                    }
                });
    }

    /**
     * Shows loading and fetches the prices. On success it appends price1..price6 with
     * vouchers1..vouchers6 to mData in that order and refreshes the grid. On failure it shows the
     * error text, and mData stays empty.
     */
    private void getPriceListRequest() {
        showLoading();
        Http.http.createApi(NUserApi.class)
                .getPriceList(Http.sessionId)
                .enqueue(new CallBack<PriceListDto>() {
                    @Override
                    public void success(PriceListDto response) {
                        dismissLoading();
                        mPriceListDtos = response;

                        mData.add(new ChargeItemDto(response.getPrice1(), response.getVouchers1()));
                        mData.add(new ChargeItemDto(response.getPrice2(), response.getVouchers2()));
                        mData.add(new ChargeItemDto(response.getPrice3(), response.getVouchers3()));
                        mData.add(new ChargeItemDto(response.getPrice4(), response.getVouchers4()));
                        mData.add(new ChargeItemDto(response.getPrice5(), response.getVouchers5()));
                        mData.add(new ChargeItemDto(response.getPrice6(), response.getVouchers6()));
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }


    @OnClick({R.id.avatar, R.id.tv_charge, R.id.btn_i_knew})
    public void onViewClicked(View view) {
        // Avatar opens the user picker, tv_charge validates and starts a recharge, and btn_i_knew
        // closes the screen.
        switch (view.getId()) {
            case R.id.avatar:
                startForResult(null, RC_CHOOSE_USER, NSelectUserActivity.class);
                break;
            case R.id.tv_charge:
                // A typed amount takes precedence. Only when the field is empty is the checked
                // preset used: for example, with the field empty and the second preset checked,
                // balance becomes that preset's price and isManual becomes 1.
                String balance = mEtRechageMoney.getText().toString().trim();
                //判断是否选择或是输入充值金额
                if (!TextUtils.isEmpty(balance)) {
                    isManual = 2;
                } else {
                    // The loop keeps the last checked row it meets. The listeners normally leave
                    // only one row checked.
                    for (ChargeItemDto data : mData) {
                        if (data.isChecked()) {
                            balance = data.getPrice();
                            isManual = 1;
                        }
                    }
                }
                // With no typed amount and no checked preset, a toast asks the user to choose or
                // enter an amount, and nothing is sent.
                if (TextUtils.isEmpty(balance)) {
                    showToast("请选择或输入充值金额");
                    return;
                }
                //判断用户是否设置支付密码
                if (!hasPayPassword) {
                    final TipDialog tipDialog = new TipDialog(mContext, "请先设置支付密码，再进行充值", "下次", "去设置");
                    tipDialog.show();
                    tipDialog.setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onClickRightBtn() {
                            startActivity(null, NSendPhoneCodeActivity.class);
                        }
                    });
                    return;
                }
                toRecharge(balance);
                break;
            case R.id.btn_i_knew:
                finish();
                break;
        }
    }

    /**
     * Shows loading and sends the amount string, mPayType, phone and isManual together with the
     * session values. The returned getTocodeurl is routed to weixin when mPayType is 1 and to
     * zhifubao when it is 2. A null response only dismisses the loading indicator.
     */
    private void toRecharge(String balance) {
        showLoading();
        LogUtil.e("phone:" + phone);
        Http.http.createApi(NUserApi.class)
                .toRecharge(Http.sessionId, Http.user_la, balance, mPayType, phone, isManual)
                .enqueue(new CallBack<NRechargePayDto>() {
                    @Override
                    public void success(NRechargePayDto response) {
                        dismissLoading();
                        if (response != null) {
                            if (mPayType == 1) {
                                weixin(response.getTocodeurl());
                            } else if (mPayType == 2) {
                                zhifubao(response.getTocodeurl());
                            }
                        }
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
        // Only RESULT_OK with non-null data from the user picker updates the display and the
        // recharge phone.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case RC_CHOOSE_USER:
                    if (data != null) {
                        mTvUsername.setText(data.getStringExtra("nickname"));
                        mTvPhone.setText(StringUtil.phone2Unknown(data.getStringExtra("phone")));
                        phone = data.getStringExtra("phone");
                    }
                    break;
            }
        }
    }

    /**
     * @param data 订单信息
     */
    private void zhifubao(final String data) {
        // Passes the order string to PayUtil.zfbPay. On success the form is hidden and the success
        // panel is shown. On failure a dialog with a custom message view is shown, and its retry
        // button calls zhifubao again with the same order string, building a new dialog on each
        // failure.
        PayUtil.zfbPay(data, this, new PayUtil.ZFBPayCallback() {

            @Override
            public void zfbCallback(boolean success, String errorMsg) {
                if (success) {
                    mSvCharging.setVisibility(View.GONE);
                    mLlPaySucceed.setVisibility(View.VISIBLE);
                    return;
                }
                final TipDialog tipDialog = new TipDialog(mContext, "支付失败，请重试", "取消", "重试");
                View view = LayoutInflater.from(mContext)
                        .inflate(R.layout.tip_recharge_message, null);
                TextView title = (TextView) view.findViewById(R.id.tv_title);
                TextView content = (TextView) view.findViewById(R.id.tv_content);
                TextView reason = (TextView) view.findViewById(R.id.tv_reason);
                title.setText("很抱歉！");
                content.setText("充值失败！");
                // The reason row is hidden when there is no error text, and otherwise it shows the
                // text after the reason label.
                if (TextUtils.isEmpty(errorMsg)) {
                    reason.setVisibility(View.GONE);
                } else {
                    reason.setText("失败原因：" + errorMsg);
                }
                tipDialog.setCustomView(view);
                tipDialog.show();
                tipDialog.setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onClickLeftBtn() {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn() {
                        zhifubao(data);
                    }
                });
            }
        });
    }

    /**
     * @param data 订单信息
     */
    private void weixin(final String data) {
        // The order string must be JSON with appid, partnerid, prepayid, package, noncestr,
        // timestamp and sign. A parse error or a missing key throws JSONException, which is caught
        // below, so no payment starts.
        try {
            final JSONObject payobject = new JSONObject(data);
            PayUtil.wxPay(this,
                          payobject.getString("appid"),
                          payobject.getString("partnerid"),
                          payobject.getString("prepayid"),
                          payobject.getString("package"),
                          payobject.getString("noncestr"),
                          payobject.getString("timestamp"),
                          payobject.getString("sign"), new PayUtil.WXPayCallback() {
                        @Override
                        public void wxCallback(boolean success, String errorMsg) {
                            // Success swaps the form for the success panel, exactly as the
                            // zhifubao path does.
                            if (success) {
                                mSvCharging.setVisibility(View.GONE);
                                mLlPaySucceed.setVisibility(View.VISIBLE);
                            } else {
                                final TipDialog tipDialog =
                                        new TipDialog(mContext, "支付失败，请重试" + errorMsg, "取消", "重试");
                                View view = LayoutInflater.from(mContext).inflate(R.layout.tip_recharge_message, null);
                                TextView title = (TextView) view.findViewById(R.id.tv_title);
                                TextView content = (TextView) view.findViewById(R.id.tv_content);
                                TextView reason = (TextView) view.findViewById(R.id.tv_reason);
                                title.setText("很抱歉！");
                                content.setText("充值失败！");
                                if (TextUtils.isEmpty(errorMsg)) {
                                    reason.setVisibility(View.GONE);
                                } else {
                                    reason.setText("失败原因：" + errorMsg);
                                }
                                tipDialog.setCustomView(view);
                                tipDialog.show();
                                tipDialog.setCallBack(new TipDialog.CallBack() {
                                    @Override
                                    public void onClickLeftBtn() {
                                        tipDialog.dismiss();
                                    }

                                    @Override
                                    public void onClickRightBtn() {
                                        // Retrying reparses the same order JSON and starts the
                                        // payment again.
                                        weixin(data);
                                    }
                                });

                            }
                        }
                    });
        } catch (JSONException e) {
            // The exception message is shown in a toast and the screen stays on the form.
            showToast("支付出现异常:" + e.getMessage());
            e.printStackTrace();
        }

    }

}
