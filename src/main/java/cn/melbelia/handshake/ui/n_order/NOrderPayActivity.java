/*
 * Shows an order's summary and the entries picked in NPushReqWaitPassFragment.mCheckList, totals
 * their prices, and lets the user pay by balance, wx or zfb. init fills the screen from the bundle
 * extras and the shared list, then fetches the wallet balance asynchronously. Only after that call
 * returns are the three pay checkboxes preselected and made mutually exclusive, with payType
 * tracking the choice. The pay button then either goes through a pay-password dialog before
 * submitting (balance), or submits the order and hands the server response to PayUtil. Every
 * successful path ends with RESULT_OK and finish.
 */
package cn.melbelia.handshake.ui.n_order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.UserApi;
import cn.melbelia.handshake.dto.MyWalletDto;
import cn.melbelia.handshake.n_adapter.pay.MyPayRecyclerViewAdapter;
import cn.melbelia.handshake.n_api.NPayApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NPushDetailWaitJoin;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.payview.PasswordPopupDialog;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_user.NSetDealPasswordActivity;
import cn.melbelia.handshake.util.PayUtil;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import static cn.melbelia.handshake.ui.n_push_detail.NPushReqWaitPassFragment.mCheckList;

public class NOrderPayActivity extends BaseActivity {

    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;

    @Bind(R.id.n_activity_pay_order_id_tv)
    TextView mOrderId;
    @Bind(R.id.n_activity_pay_order_type_iv)
    RoundedImageView mTypeIv;
    @Bind(R.id.n_activity_pay_order_title_tv)
    TextView mOrderTitle;
    @Bind(R.id.n_activity_pay_order_time_tv)
    TextView mOrderTime;
    @Bind(R.id.n_activity_pay_join_number_tv)
    TextView mJoinNumber;

    @Bind(R.id.n_activity_pay_rv)
    RecyclerView mJoinRv;
    private MyPayRecyclerViewAdapter mAdapter;

    @Bind(R.id.n_activity_pay_yue_cb)
    CheckBox mYuePay;
    @Bind(R.id.n_activity_pay_weixi_rv)
    CheckBox mWXPay;
    @Bind(R.id.n_activity_pay_zhifubao_rv)
    CheckBox mZFBPay;


    //1.zfb 2.wx 3.余额
    private int payType;// 0.空 1.支付宝 2.微信 3.余额

    @Bind(R.id.n_pay_btn)
    TextView configPay;

    @Bind(R.id.activity_pay_count_price_tv)
    TextView mPriceCount;
    @Bind(R.id.activity_pay_price_tv)
    TextView mPrice;
    @Bind(R.id.activity_pay_available_money_tv)
    TextView mAvailableMoneyTv;

    /**
     * Set only when the wallet call succeeds. The pay-type checks read the balance from
     * mAvailableMoneyTv's text instead of this field.
     */
    private float avaMoney;
    //底部在线支付layout
    @Bind(R.id.n_activity_pay_online_layout)
    View onlinePayLayout;
    @Bind(R.id.rootview)
    View parent;


    private PasswordPopupDialog passwordDialog;


    private int orderId;            //订单id
    private String orderBn;         //订单编号
    private int joinNumber;         //参与人数
    private String prop;            //类型
    private String time;
    private String title;


    /**
     * Built in initUI as each item id followed by ";" and trimmed of its final ";" in onClick. It
     * starts empty, so an empty check list sends "".
     */
    private String itemIds = "";


    /**
     * Missing extras fall back to 0 for the ints and "" for the strings, so the screen still
     * renders without a crash when an extra is absent.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        orderId = bundle.getInt("orderid", 0);
        joinNumber = bundle.getInt("join", 0);
        orderBn = bundle.getString("orderbn", "");
        prop = bundle.getString("prop", "");
        time = bundle.getString("time", "");
        title = bundle.getString("title", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_order_pay;
    }

    /**
     * initUI must run before getAvailableMoney, because the wallet callbacks call
     * initPayTypeListener, which parses the total that initUI wrote into mPrice.
     */
    @Override
    protected void init(Bundle bundle) {
        initUI();
        getAvailableMoney();
        initHeader();
    }

    /**
     * The back button reports RESULT_CANCELED so the caller can tell the screen was left without
     * paying. The right-side header controls are hidden.
     */
    private void initHeader() {
        mHeaderTitle.setText("支付");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NOrderPayActivity.this.setResult(Activity.RESULT_CANCELED);
                NOrderPayActivity.this.finish();
            }
        });
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
    }


    private void initUI() {


        mOrderTitle.setText(title + "");
        // Shows the join count against the number of checked entries. For example, join 3 with two
        // entries in mCheckList gives "(3/2)".
        mJoinNumber.setText("(" + joinNumber + "/" + mCheckList.size() + ")");
        mOrderTime.setText(time + "");
        mOrderId.setText(orderBn + "");

        //order头像
        if (ICON.getInstance().get(prop) == null) {
            // When ICON has no entry for prop, a fixed drawable is shown. Otherwise, a value
            // containing "http" is loaded as a URL, and anything else is treated as a drawable
            // resource id.
            Picasso.with(this).load(R.drawable.qitarenwu).into(mTypeIv);
        } else {
            if (ICON.getInstance().get(prop).toString().contains("http")) {
                Picasso.with(this).load(ICON.getInstance().get(prop).toString()).into(mTypeIv);
            } else {
                // This branch casts the ICON value to Integer, so it holds only for non-URL values
                // that really are resource ids. Those are center-cropped to 100x100.
                Picasso.with(this).load(((Integer) ICON.getInstance().get(prop))).centerCrop().resize(100, 100).into(mTypeIv);
            }
        }
        //recyclerview
        mAdapter = new MyPayRecyclerViewAdapter(this);
        mJoinRv.setLayoutManager(new LinearLayoutManager(this));
        mJoinRv.setAdapter(mAdapter);
        // The adapter is given the same static list that the price loop below reads, so the rows
        // and the total describe the same entries.
        mAdapter.addDataSet(mCheckList, true);
        //计算总价和子订单id
        float priceCount = 0;
        for (int i = 0; i < mCheckList.size(); i++) {
            // Each entry's payload from getDate is cast to ApplyPeopleListBean, and its getMyPrice
            // is added to the float total. For example, prices 10.5 and 20 sum to 30.5.
            priceCount = priceCount + ((NPushDetailWaitJoin.ApplyPeopleListBean) mCheckList.get(i).getDate()).getMyPrice();
            // Appends the item id plus a separator. Ids 11 and 12 give "11;12;" here.
            itemIds = itemIds + ((NPushDetailWaitJoin.ApplyPeopleListBean) mCheckList.get(i).getDate()).getOrderItemId() + ";";
        }
        // The same total goes into three views. mPrice's text, such as "￥30.5", is later parsed
        // back by initPayTypeListener after dropping its first character.
        mPriceCount.setText("￥" + priceCount);
        //支付数字
        configPay.setText("确定支付￥" + priceCount);
        mPrice.setText("￥" + priceCount);
        // A total of zero or less, including an empty list, hides the online payment layout.
        if (priceCount <= 0) {
            onlinePayLayout.setVisibility(View.GONE);
        } else {
            onlinePayLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Preselects a pay method from the balance shown, then installs listeners that keep at most
     * one checkbox checked. The initial setChecked calls run before any listener is attached, so
     * payType is set directly here.
     */
    private void initPayTypeListener() {

        // "..." is the text written when the wallet call fails. It maps to -1 so the balance can
        // never win the comparison below.
        final float am = mAvailableMoneyTv.getText().toString().equals("...") ? -1 : Float.parseFloat(mAvailableMoneyTv.getText().toString());
        // substring(1) drops the leading "￥", so "￥30.5" parses as 30.5.
        final float pm = Float.parseFloat(mPrice.getText().toString().substring(1, mPrice.getText().toString().length()));

        // The balance is preselected only when it is strictly greater than the total. With a
        // balance of 50 and a total of 30.5 the balance is chosen; with 30 or "..." the wx box is
        // chosen instead.
        if (am > pm) {
            mYuePay.setChecked(true);
            payType = 3;
        } else {
            mWXPay.setChecked(true);
            payType = 2;
        }
        // am and pm are captured once, so a balance that changes after this point is not seen by
        // the listener.
        mYuePay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // When the balance is short, the box unchecks itself. That re-enters this
                    // listener with b false, and payType becomes 0 if no other box is checked.
                    if (am < pm) {
                        showToast("可用余额不足，请选择其他支付方式");
                        mYuePay.setChecked(false);
                    } else {
                        payType = 3;
                        mWXPay.setChecked(false);
                        mZFBPay.setChecked(false);
                    }
                } else {
                    // Checking another box unchecks this one and calls this branch. The newly
                    // checked box keeps the test false, so its payType survives.
                    if (!mYuePay.isChecked() && !mWXPay.isChecked() && !mZFBPay.isChecked()) {
                        payType = 0;
                    }
                }
            }
        });
        // Checking wx sets payType 2 and clears the other two boxes, whose own listeners then run
        // their unchecked branch.
        mWXPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payType = 2;
                    mYuePay.setChecked(false);
                    mZFBPay.setChecked(false);
                } else {
                    if (!mYuePay.isChecked() && !mWXPay.isChecked() && !mZFBPay.isChecked()) {
                        payType = 0;
                    }
                }
            }
        });
        // Same exclusive pattern as the wx box, with payType 1.
        mZFBPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payType = 1;
                    mYuePay.setChecked(false);
                    mWXPay.setChecked(false);
                } else {
                    if (!mYuePay.isChecked() && !mWXPay.isChecked() && !mZFBPay.isChecked()) {
                        payType = 0;
                    }
                }
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick(R.id.n_pay_btn)
    public void onClick(View btn) {

        // payType is 0 before the wallet callback has run and whenever all boxes are unchecked, so
        // paying is refused until one is chosen.
        if (payType == 0) {
            showToast("请选择支付方式");
            return;
        } else {
            // The endsWith check makes the trim happen once, so repeated taps do not cut into the
            // last id. "11;12;" becomes "11;12".
            if (null != itemIds && itemIds.endsWith(";")) {
                itemIds = itemIds.substring(0, itemIds.length() - 1);
            }

            showLoading();
            // Balance payment does not submit here; yue first checks for a pay password and
            // submits only after the dialog verifies it.
            if (payType == 3) {
                //余额支付
                yue();
            } else {
                //第三方支付
                Log.e("TAG", "onClick: " + itemIds);
                // Sends the session id kept in Hawk, the order id, the joined item ids and
                // payType. The response string is handed to the matching PayUtil call.
                Http.http.createApi(NPayApi.class).submitOrder((String) Hawk.get("hawk_session_id"), orderId, itemIds, payType, 0)
                        .enqueue(new CallBack<String>() {


                            @Override
                            public void success(final String response) {


                                dismissLoading();

                                // payType is read when the response arrives, not when the request
                                // was sent.
                                if (payType == 1) {
                                    //支付宝
                                    zhifubao(response);
                                } else if (payType == 3) {

                                    yue();
                                } else if (payType == 2) {
                                    //微信
                                    weixin(response);
                                }
                            }

                            @Override
                            public void fail(int i, String s) {
                                showToast("支付异常:-" + s);
                                dismissLoading();
                            }
                        });
            }

        }

    }

    /**
     * showLoading is called again here even though onClick already showed it. The password-check
     * callbacks dismiss it before any dialog appears.
     */
    private void yue() {
        showLoading();

        // Any failure of this check leads to the prompt for setting a pay password, whatever the
        // error code.
        Http.http.createApi(NUserApi.class).hasPayPassword("1").enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto res) {
                dismissLoading();

                // Both branches end with a fresh dialog, so a dialog from an earlier tap is never
                // reused.
                if (passwordDialog == null) {
                    passwordDialog = new PasswordPopupDialog(NOrderPayActivity.this);
                } else {
                    passwordDialog = null;
                    passwordDialog = new PasswordPopupDialog(NOrderPayActivity.this);
                }
                passwordDialog.show();
                // The listener is attached after show, so the dialog reports its verification
                // result through it.
                passwordDialog.setVerifyResultListener(new PasswordPopupDialog.VerifyResultListener() {
                    @Override
                    public void onResult(boolean isPass, String msg) {
                        if (isPass) {
                            showToast(msg);
                            showLoading();
                            // Balance payment submits with the same arguments as the other
                            // methods, with payType still 3. A success response alone counts as
                            // paid here, with no PayUtil step.
                            Http.http.createApi(NPayApi.class)
                                    .submitOrder((String) Hawk.get("hawk_session_id"),
                                            orderId,
                                            itemIds,
                                            payType,
                                            0)
                                    .enqueue(new CallBack<String>() {
                                        @Override
                                        public void success(String res) {
                                            showToast("支付成功");
                                            dismissLoading();
                                            // RESULT_OK tells the caller that payment went through
                                            // before the screen closes.
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }

                                        @Override
                                        public void fail(int i, String s) {
                                            showToast("支付失败");
                                            dismissLoading();
                                        }
                                    });
                        } else {
                            showToast(msg);
                        }
                    }
                });
            }

            // The left button only closes the prompt so another method can be picked. The right
            // one opens NSetDealPasswordActivity with type 1.
            @Override
            public void fail(int i, String msg) {
                dismissLoading();

                final TipDialog tipDialog = new TipDialog(mContext, "您还未设置支付密码，是否前往设置或者选择其他支付方式完成支付？", "选择其他方式", "去设置");
                tipDialog.show();
                tipDialog.setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onClickLeftBtn() {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn() {

                        // The prompt is not dismissed before starting the new activity.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        startActivity(bundle, NSetDealPasswordActivity.class);
                    }
                });

            }
        });
    }

    /**
     * Public but called from init. Both outcomes call initPayTypeListener, so the checkboxes are
     * set up whether or not the balance loads.
     */
    public void getAvailableMoney() {
        Http.http.createApi(UserApi.class).getWallet((String) Hawk.get("hawk_session_id")).enqueue(new CallBack<MyWalletDto>() {
            @Override
            public void success(MyWalletDto myWalletDto) {
                // getBalance returns a string, and Float.parseFloat throws if it is not numeric,
                // so initPayTypeListener would not run on that path.
                avaMoney = Float.parseFloat(myWalletDto.getBalance());
                mAvailableMoneyTv.setText("" + avaMoney);

                initPayTypeListener();
            }

            @Override
            public void fail(int i, String s) {
                showToast("获取余额失败:-" + s);
                // This exact text is what initPayTypeListener checks to treat the balance as
                // unknown.
                mAvailableMoneyTv.setText("...");

                initPayTypeListener();
            }
        });
    }

    /**
     * Reads the seven signing fields from the submitOrder response and passes them in that order
     * to PayUtil.wxPay. A missing field throws JSONException and only shows a toast.
     */
    private void weixin(String jsonStr) {
        //微信
        try {
            JSONObject payobject = new JSONObject(jsonStr);
            PayUtil.wxPay(this, payobject.getString("appid"),
                    payobject.getString("partnerid"),
                    payobject.getString("prepayid"),
                    payobject.getString("package"),
                    payobject.getString("noncestr"),
                    payobject.getString("timestamp"),
                    payobject.getString("sign"), new PayUtil.WXPayCallback() {
                        @Override
                        public void wxCallback(boolean isSuccess, String msg) {
                            // Only a reported success finishes the screen. On failure, the message
                            // is logged and the user stays here to retry or pick another method.
                            if (isSuccess) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                LogUtil.e("微信支付失败原因：" + msg);
                                showToast("支付失败！");
                            }
                        }
                    });
        } catch (JSONException e) {
            showToast("支付出现异常:"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Passes the raw submitOrder response unchanged to PayUtil.zfbPay.
     */
    private void zhifubao(final String data) {
        PayUtil.zfbPay(data, this, new PayUtil.ZFBPayCallback() {
            @Override
            public void zfbCallback(boolean isSuccess, String msg) {
                // Success finishes with RESULT_OK, while failure leaves the screen open for
                // another attempt.
                if (isSuccess) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToast("支付失败！");
                }
            }
        });
    }
}
