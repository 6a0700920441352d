/*
 * Shows an order-confirmation screen for booking a skill: seller, skill and price details come
 * from the launching bundle, the user picks a service place and a time, and everything goes to a
 * payment choice popup. onGetBundle supplies the data before init, which reads the stored user's
 * phone, fills the views, starts a location fix and fetches the wallet balance. The location
 * callback, the address picker result and the time picker each write fields that checkCanApply and
 * showChoiceDialog read later. The item* place fields come from the fix or from the picker, and
 * the itemPicked flag decides which one wins.
 */
package cn.melbelia.handshake.ui.n_order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.UserApi;
import cn.melbelia.handshake.dto.MyWalletDto;
import cn.melbelia.handshake.n_dto.UserDto;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.payview.PasswordPopupDialog;
import cn.melbelia.handshake.n_widget.popdialog.MUserAgreementPopu;
import cn.melbelia.handshake.n_widget.popdialog.PayChoicePopupwindow;
import cn.melbelia.handshake.ui.task.ChooseAddressActivity;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.TimePickerView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.KeyBoardUtils;
import com.library.utils.map.AMapLocationUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class NSkillApplyPayActivity1_1_7 extends BaseActivity {
    @Bind(R.id.rootview_fl)
    FrameLayout rootview;

    @Bind(R.id.n_activity_skill_apply_avatar_iv)
    RoundedImageView mAvatar;
    @Bind(R.id.n_activity_skill_apply_nickname_tv)
    TextView mNickName;
    @Bind(R.id.n_activity_skill_apply_skillname_tv)
    TextView mSkillName;
    @Bind(R.id.n_activity_skill_apply_skillprice_tv)
    TextView mSkillPrice;

    @Bind(R.id.n_activity_skill_apply_servertime_iv)
    TextView mServerTime;
    @Bind(R.id.n_activity_skill_apply_location_tv)
    TextView mLocation;
    @Bind(R.id.n_activity_skill_apply_connect_et)
    EditText mConnect;
    @Bind(R.id.n_activity_skill_apply_content_tv)
    TextView mContentTv;
    @Bind(R.id.n_activity_skill_apply_tv)
    TextView mLeaveMst;

    @Bind(R.id.n_activity_detail_skill_money_btn)
    TextView mMoney;

    private String mPriceStr;
    private String mSkillNameStr;
    private String mNickNameStr;
    private String mAvatarStr;
    private String mHeaderBackGroundStr;
    /**
     * Unit price from the bundle; multiplied by skillNum it gives both the shown total and the
     * amount passed to the payment popup. getFloat yields 0 when the key is absent.
     */
    private Float unitFit;
    private int mServerId;
    private int mOrderId;
    private int mSex;

    private String mPhone;
    private String mContent;
    private String mHxId;
    private String imgUrl;
    @Bind(R.id.n_item_leftslide_image_iv)
    RoundedImageView roundedImageView;

    @Bind(R.id.heckBox)
    CheckBox mCheckBox;

    //header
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

    private String province;
    private String city;
    private String dstrict;

    private String address;

    private String phoneStr;
    private PasswordPopupDialog passwordDialog;

    //可用金额
    private float availableMoney;

    /**
     * Epoch milliseconds of the chosen service time; 0 means nothing has been picked yet, which
     * checkCanApply rejects.
     */
    private long expectTime;
    /**
     * Written only by the location callback, so it stays 0 until a fix succeeds; it is sent to the
     * popup as the user's own position, separate from the item* service place.
     */
    private double latitude;
    private double longitude;

    private String itemCity;
    private String itemAddress;
    private String itemProvince;

    private String itemDistrict;
    private double itemLatitude;
    private double itemLongitude;
    private String itemSimpleAddress;
    /**
     * Becomes true once the address picker returns a place, after which later location fixes no
     * longer overwrite the item* fields.
     */
    private boolean itemPicked;


    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing string key leaves its field null; initUI then shows empty text or, for the
        // avatar, the default drawable.
        mPriceStr = bundle.getString("pricestr");
        mSkillNameStr = bundle.getString("skillname");
        mNickNameStr = bundle.getString("nickname");
        mAvatarStr = bundle.getString("avatar");
        mHeaderBackGroundStr = bundle.getString("headerbg");
        unitFit = bundle.getFloat("price");
        mServerId = bundle.getInt("serverid");
        mSex = bundle.getInt("sex");
        mHxId = bundle.getString("hxid");
        imgUrl = bundle.getString("imgurl");
    }

    /**
     * Quantity multiplier, fixed at 1 in this code, so the total equals unitFit.
     */
    private int skillNum = 1;


    @Override
    protected int getViewId() {
        return R.layout.n_activity_skill_apply_pay_1_1_7;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Measuring with UNSPECIFIED specs lets the message view report its unconstrained size
        // before the first layout pass.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mLeaveMst.measure(widthSpec, heightSpec);
        // A user must already be stored under this key, since its phone is read straight from the
        // returned object.
        UserDto userDto = Hawk.get("hawk_user");
        phoneStr = userDto.getPhone();
        // Order matters: phoneStr has to be set before initUI copies it into the contact field.
        initHeader();
        initUI();
        HideIMEUtil.wrap(this);
        // Both calls answer asynchronously; until they do, the place fields are empty and
        // availableMoney stays 0.
        startLocation();
        getAvailableMoney();
    }

    private void initHeader() {
        mHeaderTitle.setText("确认订单");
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

    public void startLocation() {
        // On a successful fix, the item* fields (the service place), unless a place was picked
        // first, and the plain province/city/dstrict/latitude/longitude/address fields are filled.
        // Only this callback writes the plain fields. A failed fix leaves them null or 0 and posts
        // an event instead.
        AMapLocationUtil.getInstance().startLocation(mContext, new AMapLocationUtil.AMapLocationCallback() {
            @Override
            public void onCallback(boolean locSuccess) {
                if (locSuccess) {
                    AMapLocation aMapLocation = AMapLocationUtil.getInstance().getAMapLocation();
                    if (!itemPicked) {
                        itemSimpleAddress = aMapLocation.getPoiName();
                        itemAddress = aMapLocation.getAddress();
                        mLocation.setText(AMapLocationUtil.getInstance().getAddressTitle());
                        itemProvince = aMapLocation.getProvince();
                        itemCity = aMapLocation.getCity();
                        itemDistrict = aMapLocation.getDistrict();
                        itemLatitude = aMapLocation.getLatitude();
                        itemLongitude = aMapLocation.getLongitude();
                    }

                    address = aMapLocation.getAddress();
                    province = aMapLocation.getProvince();
                    city = aMapLocation.getCity();
                    dstrict = aMapLocation.getDistrict();
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();

                    // The same fix is also stored in Hawk under fixed keys, with the values read
                    // back through the helper rather than from aMapLocation.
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

    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Semicolon-separated fields let each part of a shifted time be split out and passed to
        // Calendar.set.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy;MM;dd;HH;mm");
        // The earliest selectable time is 10 minutes from now: 10 * 60 * 1000 = 600,000 ms.
        String curDate = simpleDateFormat.format(System.currentTimeMillis() + 10 * 60 * 1000);
        String[] split = curDate.split(";");
        Integer startYear = Integer.valueOf(split[0]);
        Integer startMonth = Integer.valueOf(split[1]);
        Integer startDay = Integer.valueOf(split[2]);
        Integer startHour = Integer.valueOf(split[3]);
        Integer startMin = Integer.valueOf(split[4]);
        // Calendar months are zero-based, so a formatted month of 03 becomes 2.
        startDate.set(startYear, startMonth - 1, startDay, startHour, startMin);

        // The wheel opens at 30 minutes from now, which lies inside the allowed range.
        String curDate1 = simpleDateFormat.format(System.currentTimeMillis() + 30 * 60 * 1000);
        String[] split1 = curDate1.split(";");
        Integer startYear1 = Integer.valueOf(split1[0]);
        Integer startMonth1 = Integer.valueOf(split1[1]);
        Integer startDay1 = Integer.valueOf(split1[2]);
        Integer startHour1 = Integer.valueOf(split1[3]);
        Integer startMin1 = Integer.valueOf(split1[4]);
        selectedDate.set(startYear1, startMonth1 - 1, startDay1, startHour1, startMin1);

        // The latest selectable time is seven days ahead: 7 * 24 * 60 * 60 * 1000 = 604,800,000
        // ms, which still fits in int arithmetic.
        String endTime = simpleDateFormat.format(System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000);
        String[] endSplit = endTime.split(";");
        Integer endYear = Integer.valueOf(endSplit[0]);
        Integer endMonth = Integer.valueOf(endSplit[1]);
        Integer endDay = Integer.valueOf(endSplit[2]);
        Integer endHour = Integer.valueOf(endSplit[3]);
        Integer endMin = Integer.valueOf(endSplit[4]);
        endDate.set(endYear, endMonth - 1, endDay, endHour, endMin);
        // setType shows year to minute and hides seconds; the range limits scrolling to the start
        // and end calendars built above.
        TimePickerView pvCustomLunar = new TimePickerView.Builder(NSkillApplyPayActivity1_1_7.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stored as epoch milliseconds for the checks and the popup; the label shows the
                // same instant in a format that includes seconds.
                expectTime = date.getTime();
                SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                mServerTime.setText(formatDate.format(date.getTime()));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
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
        pvCustomLunar.show();
    }

    private void initUI() {
        // Two fixed decimals: a unit price of 12.5 with skillNum 1 shows as 12.50 元, which
        // showChoiceDialog later parses back.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // With no item image, the view keeps whatever its layout gives it.
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(this).load(imgUrl).centerCrop().resize(120, 120).into(roundedImageView);
        }
        if (TextUtils.isEmpty(mAvatarStr)) {
            Picasso.with(this).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatar);
        } else {
            Picasso.with(this).load(mAvatarStr).centerCrop().resize(100, 100).into(mAvatar);
        }
        mNickName.setText(mNickNameStr);
        mSkillPrice.setText(mPriceStr);
        mSkillName.setText(mSkillNameStr);
        mConnect.setText(phoneStr);
        mMoney.setText(decimalFormat.format(unitFit * skillNum) + " 元");

        // The watcher only shows a toast once the text passes 35 characters; it neither blocks nor
        // shortens the input.
        mContentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 35) {
                    showToast("留言最多能输入60个字符，目前已经输入" + s.length() + "个");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.n_activity_skill_apply_location_tv, R.id.n_activity_skill_apply_servertime_iv,
            R.id.read, R.id.n_activity_detail_skill_apply_btn})
    public void onClick(View view) {
        // One handler serves four views; the generated binder routes each click here and the id
        // picks the action.
        switch (view.getId()) {
            case R.id.n_activity_skill_apply_location_tv:
                // Request code 1003 has to match the check in onActivityResult, which reads the
                // chosen place.
                startForResult(null, 1003, ChooseAddressActivity.class);
                break;
            case R.id.n_activity_skill_apply_servertime_iv:
                // The keyboard is hidden first so it does not cover the picker.
                KeyBoardUtils.hideSoftKeyboard(NSkillApplyPayActivity1_1_7.this);
                showDatePicker();
                break;
            case R.id.read:
                MUserAgreementPopu mUserAgreementPopu = new MUserAgreementPopu(NSkillApplyPayActivity1_1_7.this);
                mUserAgreementPopu.showAsDropDown(rootview);
                break;
            case R.id.n_activity_detail_skill_apply_btn:
                checkCanApply();
                break;
        }
    }

    private void checkCanApply() {
        // Checks run in this order and stop at the first failure: agreement ticked, valid phone,
        // place label filled, time chosen, time still in the future.
        if (!mCheckBox.isChecked()) {
            showToast("请先同意服务协议");
            return;
        }
        mPhone = mConnect.getText().toString();
        if (!CheckUtil.isMobileCorrect(mPhone)) {
            mConnect.setError("请输入正确的联系方式");
            return;
        }
        // This local shadows the address field and only checks that the place label is filled; the
        // popup receives the field holding the located address.
        String address = mLocation.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showToast("请选择服务地址");
            return;
        }
        if (expectTime == 0) {
            showToast("请选择服务时间");
            return;
        }
        // A time picked earlier can pass while the screen stays open, so it is checked again
        // against the current clock.
        if (expectTime <= System.currentTimeMillis()) {
            showToast("所选择的服务时间已过，请重新选择");
            return;
        }
        mContent = mContentTv.getText().toString();
        showChoiceDialog();
    }

    private void showChoiceDialog() {
        // The amount is read back from the price label by removing 元; Float.parseFloat ignores the
        // trailing space, so 12.50 元 gives 12.5. The popup gets both the user's own location
        // (longitude, latitude, address, province, city, dstrict) and the service place (item*
        // fields).
        PayChoicePopupwindow payChoicePopupwindow = new PayChoicePopupwindow(this, availableMoney,
                Float.parseFloat(mMoney.getText().toString().replace("元", "")), mServerId, longitude, latitude, mContent,
                itemLongitude, itemLatitude, itemAddress, itemProvince, itemCity, itemDistrict, mPhone, expectTime, unitFit * skillNum, address, province, city, dstrict, mOrderId, mHxId);
        payChoicePopupwindow.showAsDropDown(rootview);
    }

    public void getAvailableMoney() {
        Http.http.createApi(UserApi.class)
                .getWallet((String) Hawk.get("hawk_session_id"))
                .enqueue(new CallBack<MyWalletDto>() {
                    @Override
                    public void success(MyWalletDto response) {
                        // Parsed from the string balance; until this succeeds, showChoiceDialog
                        // passes 0 as the available money.
                        availableMoney = Float.parseFloat(response.getBalance());
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("获取余额失败:-" + errorMsg);
                    }
                });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address picker's request updates the place; a
        // cancelled pick keeps the previous one.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            // Setting the flag stops a location fix that finishes later from replacing this
            // choice.
            itemPicked = true;
            itemAddress = data.getStringExtra("address");
            itemSimpleAddress = data.getStringExtra("title");
            itemProvince = data.getStringExtra("province");
            itemCity = data.getStringExtra("city");
            itemDistrict = data.getStringExtra("ad");
            // Missing coordinates fall back to 0.
            itemLatitude = data.getDoubleExtra("latitude", 0);
            itemLongitude = data.getDoubleExtra("longitude", 0);
            // The label shows the short title, while itemAddress keeps the full address.
            mLocation.setText(data.getStringExtra("title"));
        }
    }
}
