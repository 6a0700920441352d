/*
 * Shows a skill order for one service, collects the buyer's contact, address, time and note, and
 * pays by one of three methods. init fills the header and form from the bundle extras and starts
 * two async jobs: a location fix and a wallet balance fetch. The balance result feeds
 * initPayTypeListener, which preselects a method and keeps the three pay checkboxes mutually
 * exclusive through payType. The apply button runs checkCanApply, which sends payType 3 to yue,
 * where the pay password is verified before the order is submitted. Other types go to apply, which
 * submits first and then hands the returned data to the matching payment SDK. Every success opens
 * NSkillApplySuccessActivity with the order id.
 */
package cn.melbelia.handshake.ui.n_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.UserApi;
import cn.melbelia.handshake.dto.MyWalletDto;
import cn.melbelia.handshake.n_api.NPayApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NSkillApplyDto;
import cn.melbelia.handshake.n_dto.UserDto;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.payview.PasswordPopupDialog;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.n_widget.webview.WebViewActivity;
import cn.melbelia.handshake.ui.n_user.NSetDealPasswordActivity;
import cn.melbelia.handshake.ui.task.ChooseAddressActivity;
import cn.melbelia.handshake.util.H5UrlConstant;
import cn.melbelia.handshake.util.PayUtil;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.TimePickerView;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.KeyBoardUtils;
import com.library.utils.map.AMapLocationUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bound fields are package-private so the binder in this package can assign them. Fields
 * declared further down, such as liuYanTipTv and onlinePayLayout, are bound the same way.
 */
public class NSkillApplyPayActivity extends BaseActivity {


    @Bind(R.id.rootview_fl)
    FrameLayout rootview;
    @Bind(R.id.n_activity_skill_apply_avatar_iv)
    RoundedImageView mAvatar;
    @Bind(R.id.n_activity_skill_apply_nickname_tv)
    TextView mNickName;
    @Bind(R.id.n_activity_skill_apply_sex_iv)
    ImageView mSexIv;
    @Bind(R.id.n_activity_skill_apply_skillname_tv)
    TextView mSkillName;
    @Bind(R.id.n_activity_skill_apply_skillnum_tv)
    TextView mSkillNum;
    @Bind(R.id.n_activity_skill_apply_skillprice_tv)
    TextView mSkillPrice;
    @Bind(R.id.n_activity_skill_apply_del_iv)
    ImageView mDelBtn;
    @Bind(R.id.n_activity_skill_apply_add_iv)
    ImageView mAddBtn;
    @Bind(R.id.n_activity_skill_apply_servertime_iv)

    TextView mServerTime;
    @Bind(R.id.n_activity_skill_apply_location_tv)
    TextView mLocation;
    @Bind(R.id.n_activity_skill_apply_connect_et)
    EditText mConnect;
    @Bind(R.id.n_activity_skill_apply_content_num_tv)
    TextView mContentNumTv;
    @Bind(R.id.n_activity_skill_apply_content_tv)
    TextView mContentTv;
    @Bind(R.id.n_activity_skill_apply_ticket_tv)
    TextView mTicket;
    @Bind(R.id.n_activity_detail_skill_money_btn)
    TextView mMoney;
    @Bind(R.id.n_activity_ava_money_tv)
    TextView mAvailableMoneyTv;
    @Bind(R.id.n_activity_skill_apply_headerbg_ic)
    ImageView mHeaderBackground;
    /**
     * The three pay checkboxes are not grouped in the layout. Their exclusivity comes only from
     * the listeners in initPayTypeListener, and payType records which one is on.
     */
    @Bind(R.id.n_activity_pay_yue_cb)
    CheckBox mYuePay;
    @Bind(R.id.n_activity_pay_weixi_rv)
    CheckBox mWXPay;
    @Bind(R.id.n_activity_pay_zhifubao_rv)
    CheckBox mZFBPay;

    /**
     * Agreement checkbox; checkCanApply refuses to continue while it is unchecked.
     */
    @Bind(R.id.heckBox)
    CheckBox mCheckBox;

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
    @Bind(R.id.home_actionbar)
    View mActionbar;




    /**
     * A fresh dialog is built each time the password check succeeds, and this field holds the
     * latest one.
     */
    private PasswordPopupDialog passwordDialog;
    private String mPriceStr;
    private String mSkillNameStr;
    private String mNickNameStr;
    private String mAvatarStr;
    private String mHeaderBackGroundStr;
    /**
     * Unit price read from the "price" extra. It is multiplied by skillNum for every total shown
     * or sent.
     */
    private Float unitFit;
    private int mServerId;
    /**
     * Quantity ordered. It starts at 1, and the minus button never lowers it below 1.
     */
    private int skillNum = 1;
    private int mOrderId;
    private float avaMoney;
    /**
     * Selected method. 0 means none is selected. The dispatch code sends 1 to zhifubao, 2 to
     * weixin and 3 to yue.
     */
    private int payType;
    /**
     * Chosen service time in epoch milliseconds. 0 means no time was picked, and checkCanApply
     * treats it that way.
     */
    private long expectTime;
    /**
     * Device coordinates from the location fix. The item* fields below hold the service address,
     * which comes from the same fix or from the address chooser, and both sets are sent to
     * submitServer.
     */
    private double longitude;
    private double latitude;
    private String mContent;
    private String mPhone;
    /**
     * The stored user's phone, used to prefill the contact field.
     */
    private String phoneStr;
    private String address;
    private String province;
    private String city;
    private String dstrict;

    private String itemProvince;
    private String itemCity;
    private String itemDistrict;
    private double itemLongitude;
    private double itemLatitude;
    private String itemAddress;
    private String itemSimpleAddress;
    /**
     * Becomes true once the chooser returns an address, so a later location fix no longer
     * overwrites the item* fields.
     */
    private boolean itemPicked;
    private int mSex;
    private String mHxId;


    /**
     * Each id here must match a click binding in the binder; the switch then picks the action by
     * id.
     */
    @OnClick({R.id.read, R.id.n_activity_skill_apply_location_tv, R.id.n_activity_skill_apply_servertime_iv, R.id.n_activity_detail_skill_apply_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_skill_apply_location_tv:
              // Request code 1003 is the one onActivityResult checks before it reads the chosen
              // address.
              startForResult(null, 1003, ChooseAddressActivity.class);
                break;
            case R.id.n_activity_skill_apply_servertime_iv:
                // Closes the soft keyboard before the picker opens.
                KeyBoardUtils.hideSoftKeyboard(this);
                showDatePicker();
                break;
            case R.id.n_activity_detail_skill_apply_btn:
                checkCanApply();
                break;
            case R.id.read:
                WebViewActivity.startActivity(mContext, "全城握手用户协议", H5UrlConstant.PROTOCOL, null);
                break;

        }
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing string extra leaves its field null, and a missing number leaves 0. For
        // example, without "price" every total becomes 0.0.
        mPriceStr = bundle.getString("pricestr");
        mSkillNameStr = bundle.getString("skillname");
        mNickNameStr = bundle.getString("nickname");
        mAvatarStr = bundle.getString("avatar");
        mHeaderBackGroundStr = bundle.getString("headerbg");
        unitFit = bundle.getFloat("price");
        mServerId = bundle.getInt("serverid");
        // The sex value selects the icon in initUI: 1 and 2 have icons, and any other value leaves
        // the image unchanged.
        mSex=bundle.getInt("sex");

        mHxId = bundle.getString("hxid");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_skill_apply_pay;
    }



    @Override
    protected void init(Bundle savedInstanceState) {
        // The user object is read from Hawk storage under "hawk_user", and only its phone is used
        // here.
        UserDto userDto = (UserDto) Hawk.get("hawk_user");
        phoneStr = userDto.getPhone();
        initHeader();
        initUI();
        // The steps from here start the location fix and the balance request, and both finish
        // asynchronously. Until they return, the location label and the pay choice stay unset.
        HideIMEUtil.wrap(this);
        startLocation();
        getAvailableMoney();
        // This watcher runs alongside the one added in initUI. This one keeps the "(n/60)" counter
        // current and hides the hint once any text exists.
        mContentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mContentNumTv.setText("(" + s.length() + "/60)");
                liuYanTipTv.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Bind(R.id.n_activity_skill_apply_tip_tv)
    TextView liuYanTipTv;

    private void initHeader() {
        // The header is cleared and made transparent, and both back controls finish the activity.
        // The right-side controls are hidden.
        mHeaderTitle.setText("");
        mActionbar.setBackgroundColor(Color.TRANSPARENT);
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
    }

    /**
     * On a successful fix, fills the device-location fields and, unless an address was picked
     * first, the item* service-location fields from the same AMapLocation and saves it under the
     * hawk_n_user_* keys. On failure it posts the Integer 1002 on the default EventBus, and the
     * fields keep their defaults (null text, 0.0 coordinates) unless the picker later fills the
     * item* fields.
     */
    public void startLocation() {
        AMapLocationUtil.getInstance().startLocation(mContext, new AMapLocationUtil.AMapLocationCallback() {
            @Override
            public void onCallback(boolean isSucess) {
                if (isSucess) {
                    AMapLocation aMapLocation = AMapLocationUtil.getInstance().getAMapLocation();
                    address=aMapLocation.getAddress();
                    if (!itemPicked) {
                        itemSimpleAddress = aMapLocation.getPoiName();
                        itemAddress = aMapLocation.getAddress();
                        mLocation.setText(AMapLocationUtil.getInstance()
                                .getAddressTitle());
                        itemProvince = aMapLocation.getProvince();
                        itemCity = aMapLocation.getCity();
                        itemDistrict = aMapLocation.getDistrict();
                        itemLatitude = aMapLocation.getLatitude();
                        itemLongitude = aMapLocation.getLongitude();
                    }
                    province = aMapLocation.getProvince();
                    city = aMapLocation.getCity();
                    dstrict = aMapLocation.getDistrict();
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();

                    Hawk.put("hawk_n_user_address", AMapLocationUtil.getInstance().getAddress());
                    Hawk.put("hawk_n_user_province", AMapLocationUtil.getInstance().getProvince());
                    Hawk.put("hawk_n_user_district", AMapLocationUtil.getInstance().getAMapLocation().getDistrict());
                    Hawk.put("hawk_n_user_city", AMapLocationUtil.getInstance().getCity());
                    Hawk.put("hawk_n_user_lat", AMapLocationUtil.getInstance().getGeoLat());
                    Hawk.put("hawk_n_user_lng", AMapLocationUtil.getInstance().getGeoLng());


                } else {
                    EventBus.getDefault().post(1002);
                }
            }
        });
    }


    private void initPayTypeListener() {

        final float am;
        // "..." is the marker getAvailableMoney writes when the balance fetch fails. It becomes
        // -1, so balance payment is refused for any non-negative total.
        if (mAvailableMoneyTv.getText().toString().equals("...")) {
            am = -1;
        } else {
            am = Float.parseFloat(mAvailableMoneyTv.getText().toString());
        }
        // mMoney holds text such as "40.0 元". Removing the unit leaves "40.0 ", and parseFloat
        // ignores the trailing space, giving 40.0.
        final float pm = Float.parseFloat(mMoney.getText().toString().replace("元", ""));


        // The comparison is strict, so when the balance equals the total, mWXPay is preselected.
        // The listener below still allows mYuePay, because it refuses only when am is below the total. No
        // listeners are attached yet, so payType is set by hand.
        if (am > pm) {
            mYuePay.setChecked(true);
            payType = 3;
        } else {
            mWXPay.setChecked(true);
            payType = 2;
        }


        // am was captured once above, and the check below compares it with the total for the
        // current quantity.
        mYuePay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The total is recomputed at click time. For example, with am = 30, unitFit =
                    // 20 and skillNum = 2, the total is 40, so the box is unchecked again with a
                    // toast.
                    if (am < unitFit * skillNum) {
                        showToast("可用余额不足，请选择其他支付方式");
                        // Unchecking here calls this listener again with isChecked false. The
                        // branch below then resets payType only if nothing else is checked.
                        mYuePay.setChecked(false);
                    } else {
                        // payType is set before the other boxes are unchecked. Their own unchecked
                        // callbacks then still see this box checked and leave payType alone.
                        payType = 3;
                        mWXPay.setChecked(false);
                        mZFBPay.setChecked(false);
                    }
                } else {
                    // payType becomes 0 only when all three boxes are off, so checkCanApply will
                    // ask for a method.
                    if (!mYuePay.isChecked() && !mWXPay.isChecked() && !mZFBPay.isChecked()) {
                        payType = 0;
                    }

                }
            }
        });


        mWXPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The same order applies here, with payType set first so that the unchecked
                    // callbacks from the other two boxes keep 2.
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
        mZFBPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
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


    /**
     * 日期选择器
     */
    private void showDatePicker() {
        // The range is built from the clock. The start is now plus 10 minutes (600000 ms), the
        // preselected time is now plus 30 minutes (1800000 ms), and the end is now plus 7 days
        // (604800000 ms).
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Formatting and reparsing drops the seconds. At 14:07:45 the start is 14:17, the
        // preselected time is 14:37 and the end is 14:07 seven days later, with each Calendar
        // keeping the seconds it had when it was created.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy;MM;dd;HH;mm");
        String[] start = simpleDate.format(System.currentTimeMillis() + 600000).split(";");
        startDate.set(Integer.valueOf(start[0]), Integer.valueOf(start[1]) - 1, Integer.valueOf(start[2]), Integer.valueOf(start[3]), Integer.valueOf(start[4]));

        String[] select = simpleDate.format(System.currentTimeMillis() + 1800000).split(";");
        selectedDate.set(Integer.valueOf(select[0]), Integer.valueOf(select[1]) - 1, Integer.valueOf(select[2]), Integer.valueOf(select[3]), Integer.valueOf(select[4]));

        String[] end = simpleDate.format(System.currentTimeMillis() + 604800000).split(";");
        endDate.set(Integer.valueOf(end[0]), Integer.valueOf(end[1]) - 1, Integer.valueOf(end[2]), Integer.valueOf(end[3]), Integer.valueOf(end[4]));

        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // expectTime is what checkCanApply validates and submits. The label only shows it
                // formatted to the second.
                expectTime = date.getTime();
                mServerTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date
                        .getTime()));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setContentSize(18)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubmitColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .isDialog(false)
                .build();
        pvTime.show();


    }


    private void initUI() {
        // An empty or null avatar URL falls back to the bundled default image, cropped to 100 by
        // 100 like a loaded one.
        if (TextUtils.isEmpty(mAvatarStr)) {
            Picasso.with(this)
                    .load(R.drawable.ease_default_avatar)
                    .centerCrop()
                    .resize(100, 100)
                    .into(mAvatar);
        } else {
            Picasso.with(this)
                    .load(mAvatarStr)
                    .centerCrop()
                    .resize(100, 100)
                    .into(mAvatar);
        }

        mNickName.setText(mNickNameStr);
        if (mSex == 1) {
            mSexIv.setImageResource(R.drawable.nanicon);
        } else if (mSex == 2) {
            mSexIv.setImageResource(R.drawable.nvicon);
        }
        mSkillPrice.setText(mPriceStr);
        mSkillName.setText(mSkillNameStr);
        mConnect.setText(phoneStr);
        // For example, unitFit 25.0 and skillNum 3 give "75.0 元". initPayTypeListener later parses
        // this text back to a number.
        mMoney.setText(unitFit * skillNum + " 元");
        mSkillNum.setText(skillNum + "");
        mAddBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Each touch on the plus button raises the quantity and refreshes the total and
                // the count. The listener returns false, so the event still reaches the view.
                skillNum++;
                mMoney.setText(unitFit * skillNum + " 元");
                mSkillNum.setText(skillNum + "");
                // A total of 0 or less hides the online payment layout, and any positive total
                // shows it.
                if (unitFit * skillNum <= 0) {
                    onlinePayLayout.setVisibility(View.GONE);
                } else {
                    onlinePayLayout.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        mDelBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The guard keeps the quantity at 1 or more, so at 1 a touch changes nothing.
                if (skillNum > 1) {
                    skillNum--;
                    mMoney.setText(unitFit * skillNum + " 元");
                    mSkillNum.setText(skillNum + "");
                    if (unitFit * skillNum <= 0) {
                        onlinePayLayout.setVisibility(View.GONE);
                    } else {
                        onlinePayLayout.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

        mContentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toast appears once the note is longer than 35 characters and repeats on
                // every change after that.
                if (s.length() > 35) {
                    showToast("留言最多能输入60个字符，目前已经输入" + s.length() + "个");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Bind(R.id.n_activity_pay_online_layout)
    View onlinePayLayout;


    /**
     * The checks run in a fixed order: agreement, phone, address, time set, time still ahead, then
     * pay method. The first one that fails shows its message and stops, so nothing is submitted.
     */
    private void checkCanApply() {
        if (!mCheckBox.isChecked()) {
            showToast("请先同意服务协议");
            return;
        }

        mPhone = mConnect.getText().toString();
        if (!CheckUtil.isMobileCorrect(mPhone)) {
            mConnect.setError("请输入正确的联系方式");
            return;
        }
        // This local variable shadows the address field. The label text only tests whether a
        // location exists, while the field keeps the device's address for submission.
        String address=mLocation.getText().toString();

        if (TextUtils.isEmpty(address)) {
            showToast("请选择服务地址");
            return;
        }
        if (expectTime == 0) {
            showToast("请选择服务时间");
            return;
        }

        //判断选择时间是否过期
        if (expectTime <= System.currentTimeMillis()) {
            showToast("所选择的服务时间已过，请重新选择");
            return;
        }

        mContent = mContentTv.getText().toString();

        if (payType == 0) {
            showToast("请选择支付方式");
            return;
        }

        showLoading();
        // Balance payment verifies the password before creating the order. The other methods
        // create the order first and then pay with the returned data.
        if (payType == 3) {
            yue();
        } else {
            apply();
        }

    }

    private void apply() {
        // The request sends the device coordinates and the service-address fields side by side.
        // The amount is recomputed as skillNum times unitFit.
        Http.http.createApi(NPayApi.class).submitServer((String) Hawk.get("hawk_session_id"), 1, mServerId, longitude, latitude, mContent, itemLongitude, itemLatitude, itemAddress, itemProvince, itemCity, itemDistrict, mPhone, expectTime, skillNum * unitFit, address,province,city,dstrict, payType, 0).enqueue(new CallBack<NSkillApplyDto>() {
            @Override
            public void success(NSkillApplyDto response) {
                dismissLoading();
                // The order id is kept so that the success screen opened by the payment callbacks
                // can receive it.
                mOrderId = response.getOrderId();
                // The response's URL field is the payload for the chosen SDK. It is parsed as JSON
                // for type 2 and passed as it is for type 1.
                if (payType == 1) {
                    zhifubao(response.getUrl());
                } else if (payType == 3) {
                    yue();
                } else if (payType == 2) {
                    weixin(response.getUrl());
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast("支付失败:-" + errorMsg);
                dismissLoading();
            }
        });
    }

    private void yue() {
        showLoading();

        // A successful response leads to the password dialog. Any failure is treated as "no pay
        // password set" and leads to the prompt below.
        Http.http.createApi(NUserApi.class).hasPayPassword("1").enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                // Both branches build a new dialog, so each success gets a fresh one with its own
                // listeners.
                if (passwordDialog == null) {
                    passwordDialog = new PasswordPopupDialog(NSkillApplyPayActivity.this);
                } else {
                    passwordDialog = null;
                    passwordDialog = new PasswordPopupDialog(NSkillApplyPayActivity.this);
                }
                passwordDialog.show();
                passwordDialog.setVerifyResultListener(new PasswordPopupDialog.VerifyResultListener() {
                    @Override
                    public void onResult(boolean isSuccess, String msg) {
                        if (isSuccess) {
                            showToast(msg);
                            showLoading();
                            // This is the same submission as in apply, with payType 3. Success
                            // here completes the payment without any external SDK.
                            Http.http.createApi(NPayApi.class).submitServer((String) Hawk.get("hawk_session_id"), 1, mServerId, longitude, latitude, mContent, itemLongitude, itemLatitude, itemAddress, itemProvince, itemCity, itemDistrict, mPhone, expectTime, unitFit * skillNum, address,province,city,dstrict, payType, 0).enqueue(new CallBack<NSkillApplyDto>() {
                                @Override
                                public void success(NSkillApplyDto response) {
                                    dismissLoading();
                                    mOrderId = response.getOrderId();
                                    showToast("支付成功");
                                    // The success screen opens 1000 ms after the toast, posted
                                    // through mRightIv's handler, and the activity finishes.
                                    mRightIv.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("orderid", mOrderId);
                                            bundle.putString("hxid", mHxId);
                                            startActivity(bundle, NSkillApplySuccessActivity.class);
                                            finish();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void fail(int code, String errorMsg) {
                                    showToast("支付失败:-" + errorMsg);
                                    dismissLoading();
                                }
                            });
                        } else {
                            showToast(msg);
                        }
                    }
                });
                // Closing the dialog clears the loading indicator, whether the password was
                // verified or the user cancelled.
                passwordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void fail(int code, String errorMsg) {
                // The left button only closes the prompt. The right one opens the password setup
                // screen with type 1 and leaves this activity open.
                final TipDialog tipDialog = new TipDialog(mContext, "您还未设置支付密码，是否前往设置或者选择其他支付方式完成支付？", "选择其他方式", "去设置");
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
                        startActivity(bundle, NSetDealPasswordActivity.class);
                    }
                });
                dismissLoading();
            }
        });
    }

    private void weixin(String data) {
        try {
            // All seven keys must be present in the payload, or a JSONException ends in the toast
            // below without starting payment.
            JSONObject payobject = new JSONObject(data);
            PayUtil.wxPay(this, payobject.getString("appid"), payobject.getString("partnerid"), payobject.getString("prepayid"), payobject.getString("package"), payobject.getString("noncestr"), payobject.getString("timestamp"), payobject.getString("sign"), new PayUtil.WXPayCallback() {
                @Override
                public void wxCallback(boolean isSucess, String errMsg) {
                    // Only a successful callback opens the success screen and finishes this
                    // activity. A failure leaves the form so another attempt can be made.
                    if (isSucess) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderid", mOrderId);
                        bundle.putString("hxid", mHxId);
                        NSkillApplyPayActivity.this.startActivity(bundle, NSkillApplySuccessActivity.class);
                        NSkillApplyPayActivity.this.finish();
                    } else {
                        showToast("支付失败！");
                    }
                }
            });

        } catch (JSONException e) {
            showToast("支付出现异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void zhifubao(String data) {
        // The order data from the server goes to the SDK unchanged, and the result is handled the
        // same way as in weixin.
        PayUtil.zfbPay(data, this, new PayUtil.ZFBPayCallback() {
            @Override
            public void zfbCallback(boolean isSucess, String errMsg) {
                if (isSucess) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderid", mOrderId);
                    bundle.putString("hxid", mHxId);
                    NSkillApplyPayActivity.this.startActivity(bundle, NSkillApplySuccessActivity.class);
                    NSkillApplyPayActivity.this.finish();
                } else {
                    showToast("支付失败！");
                }
            }
        });
    }

    public void getAvailableMoney() {
        Http.http.createApi(UserApi.class).getWallet((String) Hawk.get("hawk_session_id")).enqueue(new CallBack<MyWalletDto>() {
            @Override
            public void success(MyWalletDto response) {
                // For example, a balance string of "12.5" shows as "12.5". initPayTypeListener
                // then reads this text, not avaMoney.
                avaMoney = Float.parseFloat(response.getBalance());
                mAvailableMoneyTv.setText(avaMoney + "");
                // initPayTypeListener runs on both outcomes, after the text is set, because it
                // reads the balance from the TextView.
                initPayTypeListener();
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast("获取余额失败:-" + errorMsg);
                mAvailableMoneyTv.setText("...");
                initPayTypeListener();
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser returns without RESULT_OK, so the previous address stays.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            // Setting the flag first means a location fix that arrives later will not replace the
            // chosen address.
            itemPicked = true;
            String address = data.getStringExtra("address");
            itemSimpleAddress = data.getStringExtra("title");
            itemAddress = address;
            itemProvince = data.getStringExtra("province");
            itemCity = data.getStringExtra("city");
            // The district is read from the "ad" extra. The coordinates default to 0 if the
            // chooser omits them.
            itemDistrict = data.getStringExtra("ad");
            itemLatitude = data.getDoubleExtra("latitude", 0);
            itemLongitude = data.getDoubleExtra("longitude", 0);
            Log.i("TAG", "onActivityResult: "+itemProvince+" "+itemCity+" "+itemDistrict+" "
                    + itemLatitude+" "+itemLongitude);
            // The label shows the chosen place's title, which checkCanApply then checks for
            // presence.
            mLocation.setText(data.getStringExtra("title"));
        }
    }


}
