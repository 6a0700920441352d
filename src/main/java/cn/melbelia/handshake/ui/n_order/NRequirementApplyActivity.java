/*
 * Runs the screen where a user applies to an order described by the launching bundle. init fills
 * the user card and order views from that bundle, starts a location fix, filters the money input
 * and caps the message at 60 characters. The location callback and the address picker result both
 * write the item address fields, and itemPicked makes a picked address win over later fixes. The
 * own-position fields always take the latest fix. The commit button checks the shown address and
 * an 11-character phone, then sends everything with the stored session id and closes the screen on
 * success.
 */
package cn.melbelia.handshake.ui.n_order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_dto.UserDto;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;
import cn.melbelia.handshake.ui.task.ChooseAddressActivity;
import cn.melbelia.handshake.util.MoneyValueFilter;

import com.amap.api.location.AMapLocation;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.map.AMapLocationUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请报名
 */

public class NRequirementApplyActivity extends BaseActivity {
    @Bind(R.id.n_requirement_user_shiming_iv)
    ImageView mShimIv;
    @Bind(R.id.n_requirement_user_zimanum_tv)
    ImageView mWeixin;
    @Bind(R.id.n_requirement_user_zhifubao_tv)
    ImageView mZhifubao;
    @Bind(R.id.n_requirement_user_avatar_iv)
    RoundedImageView mAvatar;
    @Bind(R.id.n_requirement_user_nickname_tv)
    TextView mNickName;
    @Bind(R.id.n_requirement_user_sex_iv)
    ImageView mAge;
    @Bind(R.id.n_requirement_user_integral_tv)
    TextView mZimaNum;
    @Bind(R.id.n_requirement_user_distance_tv)
    TextView mDistance;
    @Bind(R.id.n_requirement_user_add_friend_tv)
    TextView mAddFriend;
    @Bind(R.id.n_requirement_apply_type_iv)
    ImageView mTypeIv;
    @Bind(R.id.n_requirement_apply_type_tv)
    TextView mTypeTv;
    @Bind(R.id.n_requirement_apply_price_iv)
    TextView mPriceTv;
    @Bind(R.id.n_requirement_apply_whopay_tv)
    TextView mWhoPayTv;
    @Bind(R.id.n_requirement_apply_time_tv)
    TextView mTimeTv;
    @Bind(R.id.n_requirement_apply_location_tv)
    TextView mLocationTv;
    @Bind(R.id.n_requirement_apply_money_et)
    EditText mMoneyTv;
    @Bind(R.id.n_requirement_apply_my_location_tv)
    TextView mMyLocationTv;
    @Bind(R.id.n_requirement_apply_connection_et)
    EditText mConnectionTv;
    @Bind(R.id.n_requirement_apply_message_et)
    EditText mMessageTv;
    @Bind(R.id.n_requirement_apply_msgnum_tv)
    TextView mMsgNumTv;

    @Bind(R.id.n_requirement_apply_commit_btn)
    TextView mCommitBtn;

    //Header bar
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

    /**
     * Kept from onGetBundle and read again later: initBundleData fills the views from it, the
     * avatar click reads uid from it, and doNetWork falls back to its amount entry.
     */
    private Bundle mDataBundle;
    /**
     * Stays 0 when the bundle has no orderid; the apply request still sends it as it is.
     */
    private int mOrderId;

    private String itemAddress;//item地址
    private String itemProvince;//item省
    private String itemCity;//item市
    private String itemDistrict;//item区
    private double itemLatitude;//item纬度
    private double itemLongitude;//item经度
    /**
     * Set to true only in onActivityResult. From then on, location fixes no longer overwrite the
     * item fields or the my-location text.
     */
    private boolean itemPicked;

    /**
     * The user's own position from the latest location fix, sent with the apply request. Unlike
     * the item fields, these are never taken from the picker.
     */
    private String address;
    private String province;
    private String city;
    private String dstrict;
    private double latitude;
    private double longitude;

    /**
     * Only stores the bundle. When it is null, initBundleData shows the order error toast and
     * fills no views.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        mDataBundle = bundle;


    }

    @Override
    protected int getViewId() {
        return R.layout.n_requirement_apply;
    }

    /**
     * The steps run in this order: header, bundle views, then location. initBundleData fills
     * mConnectionTv before the user edits it. The location callback can arrive later and replace
     * the my-location text unless an address was picked first.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        HideIMEUtil.wrap(this);

        initHeader();

        initBundleData();

        startLocation();

        mMoneyTv.setFilters(new InputFilter[]{new MoneyValueFilter()});
        mMessageTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The counter shows the current length out of 60. Text longer than 60 is cut back with
            // setText, which calls this listener again. For example, pasting 65 characters first
            // shows (65/60), then the cut to 60 shows (60/60).
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mMsgNumTv.setText("(" + s.length() + "/60)");
                if (s.length() > 60) {
                    mMessageTv.setText(s.subSequence(0, 60));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both the back arrow and the back text close the screen. The right-hand header views are
     * hidden, so the header offers no other action.
     */
    private void initHeader() {
        mHeaderTitle.setText("申请报名");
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
     * ButterKnife routes clicks on these two ids here. Request code 1003 must match the check in
     * onActivityResult, or a picked address is ignored.
     */
    @OnClick({R.id.n_requirement_apply_commit_btn, R.id.n_requirement_apply_my_location_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_requirement_apply_my_location_tv://选择地址
                startForResult(null, 1003, ChooseAddressActivity.class);
                break;
            case R.id.n_requirement_apply_commit_btn://提交申请
                doNetWork();
                break;
        }
    }


    /**
     * Both checks run before showLoading, so a failed check returns without any request. A missing
     * address shows a toast, while a bad phone shows an inline error on its field.
     */
    private void doNetWork() {
        // The amount sent comes from the money field. When that field is empty it comes from the
        // launching bundle's "amount" entry, and is 0 when that key is absent.
        String moneyText = mMoneyTv.getText().toString();
        float money = TextUtils.isEmpty(moneyText) ? mDataBundle.getFloat("amount", 0) : Float.parseFloat(moneyText);
        String myLocation = mMyLocationTv.getText().toString();//自己地址
        // Comparing against the prompt string keeps the prompt itself from passing as an address.
        if (TextUtils.isEmpty(myLocation) || myLocation.equals("点击选择地址>>")) {
            showToast("请选择您的地址");
            return;
        }
        String connection = mConnectionTv.getText().toString();
        // Only the character count is compared: 10 or 12 characters set the field error and stop
        // the submit.
        if (connection.length() != 11) {
            mConnectionTv.setError("请检查电话号码是否有误");
            return;
        }


        showLoading();
        // The request carries the session id stored under hawk_session_id, the order id, the own
        // position from the last fix, the amount, the message text, the item fields (picked
        // address or last fix) and the phone. Any field not yet set by a fix or by the picker is
        // sent as null or 0.
        Http.http.createApi(NOrderApi.class)
                .applyOrder(1, (String) Hawk.get("hawk_session_id"), mOrderId, longitude, latitude, money, address, province, city, dstrict, mMessageTv.getText().toString(), itemLongitude, itemLatitude, itemAddress, itemProvince, itemCity, itemDistrict, connection)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        showToast("申请成功！");
                        NRequirementApplyActivity.this.finish();
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("申请失败:-" + errorMsg);
                        dismissLoading();
                    }
                });

    }

    /**
     * Everything depends on the orderid key: without it no view is filled and only a toast is
     * shown. A missing string key gives null. The nickname then shows the text null because of the
     * + "" concatenation, while the other text views show nothing.
     */
    private void initBundleData() {
        if (mDataBundle != null && mDataBundle.containsKey("orderid")) {
            mOrderId = mDataBundle.getInt("orderid");
            // An empty or missing avatar URL falls back to the default drawable. A URL is loaded
            // resized to 100 by 100 pixels.
            if (TextUtils.isEmpty(mDataBundle.getString("avatar"))) {
                Picasso.with(this).load(R.drawable.ease_default_avatar).into(mAvatar);
            } else {
                Picasso.with(this).load(mDataBundle.getString("avatar")).resize(100, 100).into(mAvatar);
            }
            // Opens the user page with the bundle's uid under the key uId, using 0 when uid is
            // absent.
            mAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("uId", mDataBundle.getInt("uid", 0));
                    startActivity(bundle, NUserPageActivity.class);
                }
            });

            mNickName.setText(mDataBundle.getString("nickname") + "");//昵称
            // Sex codes 0, 1 and 2 pick the unspecified, male and female icon. Any other value
            // leaves the image as the layout set it.
            switch (mDataBundle.getInt("sex")) {
                case 0://未说
                    mAge.setImageResource(R.drawable.nannvbuxian);
                    break;
                case 1://男
                    mAge.setImageResource(R.drawable.nanicon);
                    break;
                case 2://女
                    mAge.setImageResource(R.drawable.nvicon);
                    break;
            }

            mZimaNum.setText(mDataBundle.getInt("zima") + "");

            // For this flag and the two below, only the value 1 picks the verified icon. A 0, a
            // missing key or any other value picks the unverified one.
            if (mDataBundle.getInt("shiming") == 1) {
                mShimIv.setImageResource(R.drawable.yishimingicon);
            } else {
                mShimIv.setImageResource(R.drawable.weishimingicon);
            }

            if (mDataBundle.getInt("weixin") == 1) {
                mWeixin.setImageResource(R.drawable.yirenzhengicon);
            } else {
                mWeixin.setImageResource(R.drawable.weirenzhengicon);

            }

            if (mDataBundle.getInt("zhifubao") == 1) {
                mZhifubao.setImageResource(R.drawable.zhifubao);
            } else {
                mZhifubao.setImageResource(R.drawable.zhifubao_weirenzheng);

            }

            mDistance.setText(mDataBundle.getString("distance"));

            // An isfriend value of 1 or 2 hides the add-friend view. Any other value leaves it as
            // the layout set it.
            if (mDataBundle.getInt("isfriend") == 1) {
                mAddFriend.setVisibility(View.INVISIBLE);
            } else if (mDataBundle.getInt("isfriend") == 2) {
                mAddFriend.setVisibility(View.INVISIBLE);
                mAddFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }


            mTypeTv.setText(mDataBundle.getString("name"));
            mPriceTv.setText(mDataBundle.getString("price"));
            mWhoPayTv.setText(mDataBundle.getString("pay"));
            mTimeTv.setText(mDataBundle.getString("time"));

            mLocationTv.setText(mDataBundle.getString("location"));

            // ICON maps the bundle's icon name to a value. No entry gives the default task
            // drawable. A value whose text contains http is loaded as a URL. Anything else is cast
            // to int as a drawable resource id, which relies on the value being an Integer.
            if (ICON.getInstance().get(mDataBundle.getString("icon")) == null) {
                Picasso.with(this).load(R.drawable.qitarenwu).resize(100, 100).into(mTypeIv);
            } else if (ICON.getInstance().get(mDataBundle.getString("icon")).toString().contains("http")) {
                Picasso.with(this).load(ICON.getInstance().get(mDataBundle.getString("icon")).toString()).resize(100, 100).into(mTypeIv);

            } else if ((ICON.getInstance().get(mDataBundle.getString("icon")).toString()).contains("http")) {
                Picasso.with(this).load(ICON.getInstance().get(mDataBundle.getString("icon")).toString()).resize(100, 100).into(mTypeIv);

            } else {
                Picasso.with(this).load((int) ICON.getInstance().get(mDataBundle.getString("icon"))).resize(100, 100).into(mTypeIv);

            }

            // The phone field starts with the logged-in user's phone. The UserDto under hawk_user
            // must be present, because getPhone is called on it directly.
            mConnectionTv.setText(((UserDto) Hawk.get("hawk_user")).getPhone() + "");
        } else {
            showToast("订单信息有误！");
        }
    }

    /**
     * The callback reports only success or failure, and on success the fix is read back from
     * AMapLocationUtil's shared instance. On failure, the Integer 1002 is posted to the default
     * EventBus and every location field keeps its old value.
     */
    public void startLocation() {
        AMapLocationUtil.getInstance().startLocation(mContext, new AMapLocationUtil.AMapLocationCallback() {
            @Override
            public void onCallback(boolean isOk) {
                if (isOk) {
                    final AMapLocation aMapLocation = AMapLocationUtil.getInstance().getAMapLocation();
                    // Once a fix arrives and no address was picked, the POI name fills this view,
                    // so the address check in doNetWork passes without opening the address picker.
                    if (!itemPicked) {
                        mMyLocationTv.setText(aMapLocation.getPoiName());
                    }

                    // Each fix is written to both field sets until an address is picked in
                    // onActivityResult. After that the item fields keep the picked address, while
                    // address, province, city, dstrict, latitude and longitude keep the last fix.
                    address = aMapLocation.getAddress();
                    province = aMapLocation.getProvince();
                    city = aMapLocation.getCity();
                    dstrict = aMapLocation.getDistrict();
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    if (!itemPicked) {
                        itemAddress = address;
                        itemProvince = province;
                        itemCity = city;
                        itemDistrict = dstrict;
                        itemLatitude = latitude;
                        itemLongitude = longitude;
                    }


                    // These Hawk entries are written from the util's own getters, not from the
                    // fields above, so the last fix stays in Hawk storage after this screen
                    // closes.
                    Hawk.put("hawk_n_user_address", AMapLocationUtil.getInstance().getAddress());
                    Hawk.put("hawk_n_user_province", AMapLocationUtil.getInstance().getProvince());
                    Hawk.put("hawk_n_user_district", AMapLocationUtil.getInstance().getAMapLocation().getDistrict());
                    Hawk.put("hawk_n_user_city", AMapLocationUtil.getInstance().getCity());
                    Hawk.put("hawk_n_user_lat", AMapLocationUtil.getInstance().getGeoLat());
                    Hawk.put("hawk_n_user_lng", AMapLocationUtil.getInstance().getGeoLng());
                } else {
                    //定位失败了
                    EventBus.getDefault().post(1002);
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Only a successful result for request 1003 is taken. The picker's title becomes the shown
     * location, the district arrives under the key ad, and a missing latitude or longitude becomes
     * 0. Setting itemPicked first keeps later location fixes from overwriting these values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            itemPicked = true;
            itemAddress = data.getStringExtra("address");
            itemProvince = data.getStringExtra("province");
            itemCity = data.getStringExtra("city");
            itemDistrict = data.getStringExtra("ad");
            itemLatitude = data.getDoubleExtra("latitude", 0);
            itemLongitude = data.getDoubleExtra("longitude", 0);
            mMyLocationTv.setText(data.getStringExtra("title"));
        }
    }
}
