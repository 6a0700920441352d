/*
 * Presents a full-screen payment picker for a skill service order. It shows the amount due and the
 * available balance, offers three pay types and submits the order through NPayApi.submitServer.
 * The constructor stores every order field, builds the popup and preselects a pay type from the
 * two amounts, and the checkbox handlers keep one box checked and update payType to match.
 * Pressing pay sends type 3 to yue, which checks for a payment password, asks for it and only then
 * submits. Types 1 and 2 go to apply, which submits first and hands the returned url to zhifubao
 * or weixin. Each successful path opens NSkillApplySuccessActivity with the order id and hx id and
 * finishes the host, which these casts require to be an NSkillApplyPayActivity1_1_7.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NPayApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NSkillApplyDto;
import cn.melbelia.handshake.n_widget.payview.PasswordPopupDialog;
import cn.melbelia.handshake.ui.n_order.NSkillApplyPayActivity1_1_7;
import cn.melbelia.handshake.ui.n_order.NSkillApplySuccessActivity;
import cn.melbelia.handshake.ui.n_user.NSetDealPasswordActivity;
import cn.melbelia.handshake.util.PayUtil;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作窗口
 */
public class PayChoicePopupwindow implements View.OnClickListener {

    private Context context;
    private WindowManager.LayoutParams params;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private TextView payTv;//支付
    private TextView prePayTv;//应付
    private TextView availableTv;//可用余额
    private ImageView closeIv;//关闭popu
    private View outsideView;//外层透明区域
    /**
     * Holds 1, 2 or 3 as listed in apply's success handler; initChackBox sets it to 2 or 3 during
     * construction.
     */
    private int payType;//支付宝、微信、余额支付类型
    private CheckBox mWXPay;
    private CheckBox mZFBPay;
    private CheckBox mYuePay;
    private int mServerId;//技能服务-->相关信息
    private double mLongitude;
    private double mLatitude;
    private String mContent;
    private double mIemLongitude;
    private double mIemLatitude;
    private String mItemAddress;
    private String mIemProvince;//技能服务<--相关信息
    private String mIemCity;
    private String mIemDistrict;
    private final String mPhone;
    private long mExpectTime;
    private float mPrice;
    private String mAddress;
    private String mProvince;
    private String mCity;
    private String mDstrict;
    /**
     * Overwritten with the server's order id on each successful submit, then put into the bundle
     * for the success screen.
     */
    private int mOrderId;
    private String mHxId;
    /**
     * Always two decimals, for example 12.5 is shown as 12.50.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private PasswordPopupDialog passwordDialog;
    private TextView tempTv;  //临时的，用于给页面跳转提供一个延时

    /**
     * myMoney is the available balance and needMoney the amount due. Both only feed the labels and
     * the initial choice; price is the value actually submitted.
     */
    public PayChoicePopupwindow(Context context, float myMoney, float needMoney, int serverId, double longitude, double latitude, String content, double iemLongitude, double iemLatitude, String itemAddress, String mItemProvince, String mItemCity, String mItemDistrict, String phone, long expectTime, float price, String address, String province, String city, String dstrict, int orderId, String hxId) {
        this.context = context;
        mServerId = serverId;
        mAddress = address;
        mCity = city;
        mDstrict = dstrict;
        mItemAddress = itemAddress;
        mIemProvince = mItemProvince;
        mIemCity = mItemCity;
        mIemDistrict = mItemDistrict;
        mLongitude = longitude;
        mLatitude = latitude;
        mIemLongitude = iemLongitude;
        mIemLatitude = iemLatitude;
        mContent = content;
        mExpectTime = expectTime;
        mProvince = province;
        mPhone = phone;
        mPrice = price;
        mOrderId = orderId;
        mHxId = hxId;


        // Requires a BaseActivity context, and the same attribute object is later modified to dim
        // and restore the window.
        params = ((BaseActivity) context).getWindow().getAttributes();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.m_popupwindow_pay, null);
        mYuePay = (CheckBox) view.findViewById(R.id.n_activity_pay_yue_cb);
        mWXPay = (CheckBox) view.findViewById(R.id.n_activity_pay_weixi_rv);

        mZFBPay = (CheckBox) view.findViewById(R.id.n_activity_pay_zhifubao_rv);
        payTv = (TextView) view.findViewById(R.id.m_skill_popupwindow_pay);
        prePayTv = (TextView) view.findViewById(R.id.n_skill_pay_popu_money_tv);
        availableTv = (TextView) view.findViewById(R.id.n_activity_ava_money_tv);
        closeIv = (ImageView) view.findViewById(R.id.n_skill_pay_popu_close_iv);
        tempTv = (TextView) view.findViewById(R.id.temp);

        outsideView = view.findViewById(R.id.outsideView);

        prePayTv.setText("￥" + decimalFormat.format(needMoney));
        // The balance is concatenated as a plain float, so 12.5 shows as ￥12.5, unlike the
        // formatted amount due.
        availableTv.setText("￥" + myMoney);

        payTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        outsideView.setOnClickListener(this);


        // Full-screen size means the transparent outsideView fills the area around the content and
        // takes the taps that close the popup.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置弹框消失监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity after the 0.3 dim set in showAsDropDown.
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // Runs last, because it needs the checkboxes found above.
        initChackBox(myMoney, needMoney);
    }

    private void initChackBox(final float am, final float pm) {

        // Balance is preselected only when it is strictly greater than the amount due, so 50
        // against 50 preselects type 2.
        if (am > pm) {
            mYuePay.setChecked(true);
            payType = 3;
        } else {
            mWXPay.setChecked(true);
            payType = 2;
        }

        mYuePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check here is the reverse of the one above: equal amounts such as 50 against
                // 50 allow balance, and only a strictly smaller balance shows the toast and
                // unchecks the box again, leaving payType unchanged.
                if (am < pm) {
                    ((NSkillApplyPayActivity1_1_7) context).showToast("可用余额不足，请选择其他支付方式");
                    mYuePay.setChecked(false);
                } else {
                    payType = 3;
                    mYuePay.setChecked(true);
                    mWXPay.setChecked(false);
                    mZFBPay.setChecked(false);
                }

            }
        });

        mWXPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler sets its own type and unchecks the other two boxes, so exactly one
                // stays checked.
                payType = 2;
                mWXPay.setChecked(true);
                mYuePay.setChecked(false);
                mZFBPay.setChecked(false);
            }
        });

        mZFBPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                mZFBPay.setChecked(true);
                mYuePay.setChecked(false);
                mWXPay.setChecked(false);
            }
        });
    }

    public void showAsDropDown(View parent) {

        // Dims the host window to 0.3 alpha until the dismiss listener restores it.
        params.alpha = 0.3f;
        ((BaseActivity) context).getWindow().setAttributes(params);

        popupWindow.setAnimationStyle(R.style.social_pop_anim);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        // These flags are set after showing, so update() applies them to the window already on
        // screen.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /*提交技能服务申请，按所选方式支付*/
    private void apply() {
        // payType is copied when the request is sent, so the success handler branches on the type
        // that was actually submitted even if the selection changes while the request is in
        // flight.
        final int type = payType;
        // The session id comes from Hawk, and the fixed 1 and 0 are sent unchanged on every submit
        // in this class.
        Http.http.createApi(NPayApi.class).submitServer((String) Hawk.get("hawk_session_id"), 1, mServerId, mLongitude, mLatitude, mContent, mIemLongitude, mIemLatitude, mItemAddress, mIemProvince, mIemCity, mIemDistrict, mPhone, mExpectTime, mPrice, mAddress, mProvince, mCity, mDstrict, type, 0)
                .enqueue(new CallBack<NSkillApplyDto>() {
                    @Override
                    public void success(NSkillApplyDto response) {
                        ((NSkillApplyPayActivity1_1_7) context).dismissLoading();
                        // The order id from the response is needed by the success screen that each
                        // payment path opens.
                        mOrderId = response.getOrderId();
                        if (type == 1) {  //1支付宝 2 微信支付 3 余额支付
                            zhifubao(response.getUrl());
                        } else if (type == 3) {
                            yue();
                        } else if (type == 2) {
                            weixin(response.getUrl());
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        ((NSkillApplyPayActivity1_1_7) context).showToast("支付失败:-" + errorMsg);
                        ((NSkillApplyPayActivity1_1_7) context).dismissLoading();
                    }
                });
    }


    /**
     * A successful hasPayPassword call means a password exists. A new PasswordPopupDialog then
     * asks for it, and only after it verifies is the order submitted. A failed call is taken to
     * mean that no password is set, and a TipDialog offers to go and set one.
     */
    private void yue() {
        ((NSkillApplyPayActivity1_1_7) context).showLoading();
        Http.http.createApi(NUserApi.class).hasPayPassword("1").enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                // Both branches end with a new dialog, so an earlier attempt's dialog and
                // listeners are never reused.
                if (passwordDialog == null) {
                    passwordDialog = new PasswordPopupDialog(context);
                } else {
                    passwordDialog = null;
                    passwordDialog = new PasswordPopupDialog(context);
                }
                passwordDialog.show();
                passwordDialog.setVerifyResultListener(new PasswordPopupDialog.VerifyResultListener() {
                    @Override
                    public void onResult(boolean isSuccess, String message) {
                        if (isSuccess) {
                            ((NSkillApplyPayActivity1_1_7) context).showToast(message);
                            ((NSkillApplyPayActivity1_1_7) context).showLoading();

                            // Uses the payType field directly; yue is only reached when it is 3,
                            // from onClick or from apply's type-3 branch.
                            Http.http.createApi(NPayApi.class).submitServer((String) Hawk.get("hawk_session_id"), 1, mServerId, mLongitude, mLatitude, mContent, mIemLongitude, mIemLatitude, mItemAddress, mIemProvince, mIemCity, mIemDistrict, mPhone, mExpectTime, mPrice, mAddress, mProvince, mCity, mDstrict, payType, 0)
                                    .enqueue(new CallBack<NSkillApplyDto>() {
                                        @Override
                                        public void success(NSkillApplyDto response) {
                                            ((NSkillApplyPayActivity1_1_7) context).dismissLoading();
                                            mOrderId = response.getOrderId();
                                            ((NSkillApplyPayActivity1_1_7) context).showToast("支付成功");

                                            // The one-second delay lets the success toast show
                                            // before the success screen opens and this activity
                                            // finishes.
                                            tempTv.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("orderid", mOrderId);
                                                    bundle.putString("hxid", mHxId);
                                                    ((NSkillApplyPayActivity1_1_7) context).startActivity(bundle, NSkillApplySuccessActivity.class);
                                                    ((NSkillApplyPayActivity1_1_7) context).finish();
                                                }
                                            }, 1000);
                                        }

                                        @Override
                                        public void fail(int code, String errorMsg) {
                                            ((NSkillApplyPayActivity1_1_7) context).showToast("支付失败:-" + errorMsg);
                                            ((NSkillApplyPayActivity1_1_7) context).dismissLoading();
                                        }
                                    });


                        } else {
                            ((NSkillApplyPayActivity1_1_7) context).showToast(message);
                        }
                    }
                });
                // Closing the password dialog, whether or not it verified, clears the loading
                // state shown at the start of yue.
                passwordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ((NSkillApplyPayActivity1_1_7) context).dismissLoading();
                    }
                });

            }

            @Override
            public void fail(int code, String errorMsg) {
                // The left button only closes the tip and leaves the popup open so another type
                // can be picked; the right button opens the password setup screen with type 1.
                final TipDialog tipDialog = new TipDialog(context, "您还未设置支付密码，是否前往设置或者选择其他支付方式完成支付？", "选择其他方式", "去设置");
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
                        ((NSkillApplyPayActivity1_1_7) context).startActivity(bundle, NSetDealPasswordActivity.class);
                    }
                });


                ((NSkillApplyPayActivity1_1_7) context).dismissLoading();
            }
        });
    }

    /**
     * data is the url from the submit response and is passed unchanged to PayUtil.zfbPay. A true
     * callback opens the success screen and finishes the host; false only shows a failure toast.
     */
    private void zhifubao(final String data) {

        PayUtil.zfbPay(data, ((NSkillApplyPayActivity1_1_7) context), new PayUtil.ZFBPayCallback() {
            @Override
            public void zfbCallback(boolean bl, String msg) {
                if (bl) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderid", mOrderId);
                    bundle.putString("hxid", mHxId);
                    ((NSkillApplyPayActivity1_1_7) context).startActivity(bundle, NSkillApplySuccessActivity.class);
                    ((NSkillApplyPayActivity1_1_7) context).finish();
                } else {
                    ((NSkillApplyPayActivity1_1_7) context).showToast("支付失败！");
                }
            }
        });
    }

    /**
     * The url field is parsed as a JSON object whose seven string fields feed PayUtil.wxPay. Bad
     * JSON or a missing key falls into the catch, which shows the exception message and starts no
     * payment.
     */
    private void weixin(final String data) {
        try {
            JSONObject payobject = new JSONObject(data);
            PayUtil.wxPay(context, payobject.getString("appid"),
                    payobject.getString("partnerid"),
                    payobject.getString("prepayid"),
                    payobject.getString("package"),
                    payobject.getString("noncestr"),
                    payobject.getString("timestamp"),
                    payobject.getString("sign"), new PayUtil.WXPayCallback() {
                        @Override
                        public void wxCallback(boolean bl, String msg) {
                            if (bl) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("orderid", mOrderId);
                                bundle.putString("hxid", mHxId);
                                ((NSkillApplyPayActivity1_1_7) context).startActivity(bundle, NSkillApplySuccessActivity.class);
                                ((NSkillApplyPayActivity1_1_7) context).finish();
                            } else {
                                ((NSkillApplyPayActivity1_1_7) context).showToast("支付失败！");
                            }

                        }
                    });

        } catch (JSONException e) {
            ((NSkillApplyPayActivity1_1_7) context).showToast("支付出现异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The backdrop and the close icon only dismiss the popup; nothing is submitted.
            case R.id.outsideView:
                this.dismiss();
                break;
            case R.id.n_skill_pay_popu_close_iv:
                this.dismiss();
                break;
            case R.id.m_skill_popupwindow_pay:



                if (payType == 0) {
                    ((NSkillApplyPayActivity1_1_7) context).showToast("请选择支付方式");
                } else {
                    // Balance payment goes straight to yue, which submits only after the password
                    // check; the other types submit first through apply.
                    if (payType == 3) {
                        yue();
                    } else {
                        apply();
                    }
                }

                break;
            default:
                break;
        }
    }
}
