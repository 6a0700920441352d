/*
 * Screen for composing and publishing a requirement order: title, description, up to six images, a
 * destination, a timing mode with optional appointment time, a gender requirement, a payment
 * method, a head count and a per-person reward, all sent through NOrderApi. init wires the views
 * and starts a location fix, which fills the origin fields and, until the user picks an address,
 * the destination fields too. A commit tap runs uploadFileRequest, which validates the form and
 * either calls handlePush directly or first goes through doPushNetwork to upload local images and
 * build the ';'-joined contentUrl. Activity results bring picked images, compressed before
 * display, and picked addresses back into the same shared fields.
 */
package cn.melbelia.handshake.ui.n_order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.dto.QiNiuDto;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.mediaselector.MediaSelectorLayout;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.n_widget.webview.WebViewActivity;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
import cn.melbelia.handshake.ui.task.ChooseAddressActivity;
import cn.melbelia.handshake.util.H5UrlConstant;
import cn.melbelia.handshake.util.MoneyValueFilter;
import cn.melbelia.handshake.util.QiNiuUtil;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.TimePickerView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.Dp2PxUtil;
import com.library.utils.KeyBoardUtils;
import com.library.utils.map.AMapLocationUtil;
import com.orhanobut.hawk.Hawk;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

//需求发布界面
public class NRequirementPushActivityBack extends BaseActivity {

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

    @Bind(R.id.activity_requirement_push_img_sel_layout)
    MediaSelectorLayout mSelectLayout;   //媒体文件选择布局


    @Bind(R.id.activity_requirement_price_tv)
    TextView priceTv;


    @Bind(R.id.activity_requirement_commit_btn)
    TextView commitBtn;


    @Bind(R.id.activity_requirement_push_time_style_rg)
    RadioGroup styleRadioGroup;  //发布时间类型

    @Bind(R.id.activity_requirement_push_object_rg)
    RadioGroup objectRadioGroup; //性别要求



    @Bind(R.id.activity_requirement_push_who_pay_rg)
    RadioGroup whoPayRadioGroup; //支付方式
    @Bind(R.id.activity_requirement_push_whopay_layout)
    LinearLayout whoPayLayout;

    @Bind(R.id.activity_requirement_push_time_layout)
    LinearLayout timeLayout;  //选日期的布局
    @Bind(R.id.activity_requirement_push_type_tv)
    TextView pushTypeTv;

    @Bind(R.id.activity_requirement_push_title_et)
    EditText pushTitleTv;

    @Bind(R.id.activity_requirement_push_content_et)
    EditText pushContentTv;

    @Bind(R.id.activity_requirement_push_location_tv)
    TextView pushLocationTv;

    @Bind(R.id.activity_requirement_push_time_tv)
    TextView pushTimeTv;


    @Bind(R.id.activity_requirement_push_person_num_et)
    EditText pushPersonNumTv;

    @Bind(R.id.activity_requirement_push_money_et)
    TextView pushMoneyTv;   //金钱

    @Bind(R.id.activity_requirement_push_type_switch)
    Switch mSwitch;   //建群选择开关

    /**
     * 0 when the selector holds no media, 1 otherwise; uploadFileRequest sets it just before
     * sending.
     */
    private int contentType;  //类型，文本或者图片
    /**
     * Semicolon-joined image list: prefilled from the "images" extra on a re-post, and rebuilt by
     * doPushNetwork from remote entries plus the upload result.
     */
    private String contentUrl;  //图片地址

    /**
     * Epoch milliseconds from the time picker; it stays 0 until a time is chosen, which
     * uploadFileRequest rejects for appointment orders.
     */
    private long expectTime; //预约时间

    private String type;   //类型

    /**
     * Read from the "cazz" extra, defaulting to 1.
     */
    private int clazz;  //为2时不显示支付方式

    private String address;    //地址（省-市-县详细名称）
    private String province;   //省
    private String city;       //市
    private String dstrict;    //区县
    private double longitude;  //经度
    private double latitude;   //纬度
    private String itemAddress;    //目的地地址（省-市-县详细名称）
    private String itemProvince;   //目的地省
    private String itemCity;       //目的地市
    private String itemDistrict;    //目的地区县
    private double itemLongitude;  //目的地经度
    private double itemLatitude;   //目的地纬度
    private String itemSimpleAddress;  //目的地简写地址
    /**
     * Set once ChooseAddressActivity returns an address; from then on location callbacks leave the
     * item* destination fields alone.
     */
    private boolean itemPicked;

    /**
     * 1 for real-time, 2 for appointment; only the confirmation dialog sets 1, and checking the
     * appointment button sets 2.
     */
    private int itemTimeType;        //下单时选择订单类型
    private int paymentMethod; //支付方式(0-免费,1-微信,3-AA)
    /**
     * Stays 0 until the switch is first toggled; afterwards on gives 1 and off gives 2.
     */
    private int isCreateGroup;  //是否创建临时群
    private String aTitle;
    private String aDesc;
    /**
     * 0 any, 1 male, 2 female, as mapped by the objectRadioGroup listener.
     */
    private int sex;
    /**
     * True when the screen is reopened from an earlier requirement; then images, title and
     * description come from the bundle.
     */
    private boolean isAgain;

    /**
     * Missing extras fall back to the label "未选择", type "remen" and clazz 1; initLayout,
     * selectLayoutListener and intiDefault later read clazz, contentUrl, aTitle and aDesc as set
     * here.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        pushTypeTv.setText(bundle.getString("cnname","未选择"));
        type = bundle.getString("pinyin", "remen");
        clazz = bundle.getInt("cazz", 1);
        isAgain = bundle.getBoolean("isAgain",false);
        if (isAgain){
            contentUrl = bundle.getString("images", "");
            aTitle = bundle.getString("title", "");
            aDesc = bundle.getString("desc", "");
        }

    }


    @Override
    protected int getViewId() {
        return R.layout.n_requirement_push;
    }

    /**
     * Order matters: radioGroupListener registers the group listeners before intiDefault checks
     * the default buttons, so those checks also pass through the listeners, and the money filter
     * is added after the default "50" is written, so setText does not run that default through it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        checkPermission();
        HideIMEUtil.wrap(this);
        initTitle();
        initLayout();
        startLocation();
        selectLayoutListener(); //图片选择器初始化
        radioGroupListener(); //checkBox监听
        intiDefault();
        pushMoneyTv.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    private void initLayout() {
        // A clazz of 2 hides the payment row, but paymentMethod still carries the default 1 set in
        // intiDefault.
        if (clazz == 2) {
            whoPayLayout.setVisibility(View.GONE);
        } else {
            whoPayLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each missing permission is requested in its own call with codes 1000, 1001 and 1002; after a
     * grant, onRequestPermissionsResult re-enters here so any permission still missing is asked
     * for next. Below Android M nothing is requested, since permissions are granted at install
     * time there.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager pm = getPackageManager();
            int permission = pm.checkPermission(Manifest.permission.CAMERA, getPackageName());
            if (permission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
            }

            int permission1 = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
            if (permission1 != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }

            int permission2 = pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName());
            if (permission2 != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1002);
            }

        }
    }

    /**
     * The text watchers are added after the default head count and reward are written, so those
     * writes leave priceTv untouched until the user edits either field.
     */
    private void intiDefault() {
        //默认文本类型
        contentType = 0;
        //默认选择微信支付
        whoPayRadioGroup.check(R.id.activity_requirement_push_wqk_rg);
        paymentMethod =1;
        //默认没有性别要求
        objectRadioGroup.check(R.id.activity_requirement_push_nosex_rg);
        sex =0;
        //默认预约类型的订单
        styleRadioGroup.check(R.id.activity_requirement_push_yuyue_rb);
        itemTimeType  = 2;
        //默认只需要 1个人
        pushPersonNumTv.setText("1");
        //默认报价50
        pushMoneyTv.setText("50");

        //建群开关监听
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This fires only on a toggle, so isCreateGroup keeps 0 if the user never touches
                // the switch.
                if(isChecked){
                    isCreateGroup = 1;
                }else {
                    isCreateGroup= 2;
                }
            }
        });
        if (isAgain){
            pushTitleTv.setText(aTitle);
            pushContentTv.setText(aDesc);
        }
        //互动发布人数监听
        pushPersonNumTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Total = reward × head count as a float, e.g. reward "50" and count "3" show
                // 150.0元; if either field is empty the previous total stays on screen.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(pushMoneyTv.getText().toString())){
                    priceTv.setText(Float.parseFloat(pushMoneyTv.getText().toString())* Integer.parseInt(s.toString())+"元");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //互动发布报酬监听
        pushMoneyTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mirror of the head-count watcher using the new reward text s, e.g. reward "12.5"
                // with count "2" shows 25.0元.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(pushPersonNumTv.getText().toString())){
                    priceTv.setText(Float.parseFloat(s.toString())* Integer.parseInt(pushPersonNumTv.getText().toString())+"元");

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initTitle() {
        mHeaderTitle.setText("发布需求");

        // A later setOnClickListener replaces any earlier listener on the same view; either route
        // ends in finish(), as onClick also does for these two ids.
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

    private void radioGroupListener() {
        // Real-time selection is handled by this button's own listener, not the group listener,
        // which only has an appointment case; itemTimeType becomes 1 only after the dialog's right
        // button confirms.
        RadioButton rb = (RadioButton) findViewById(R.id.activity_requirement_push_shishi_rb);
        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    TipDialog tipDialog = new TipDialog(mContext, "实时订单必须在十分钟内确定人选，是否继续?", "不了,下次", "要的就是速度");
                    // Touching outside and back are both disabled, so the choice is left to the
                    // dialog's two buttons.
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.setCancelable(false);
                    tipDialog.show();
                    tipDialog.setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {
                            // Re-checking the appointment button fires the group listener, which
                            // restores itemTimeType 2 and shows the date row again; the -1 from
                            // clearCheck matches no case.
                            styleRadioGroup.clearCheck();
                            styleRadioGroup.check(R.id.activity_requirement_push_yuyue_rb);

                        }

                        @Override
                        public void onClickRightBtn() {
                            itemTimeType = 1;
                            // The date row is hidden because real-time orders skip the
                            // appointment-time checks in uploadFileRequest.
                            timeLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
        );
        styleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {

                    case R.id.activity_requirement_push_yuyue_rb:  //预约订单
                        itemTimeType = 2;
                        timeLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        objectRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.activity_requirement_push_nosex_rg: //不限性别
                        sex = 0;
                        break;
                    case R.id.activity_requirement_push_boy_rg: //男
                        sex = 1;
                        break;
                    case R.id.activity_requirement_push_girl_rg: //女
                        sex = 2;
                        break;
                }
            }
        });
        whoPayRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.activity_requirement_push_wqk_rg: //微信付款
                        paymentMethod = 1;
                        break;

                    case R.id.activity_requirement_push_aa_rg: // AA付款
                        paymentMethod = 3;
                        break;

                    // Any id other than the two listed, including -1 from a cleared group, maps to
                    // free (0).
                    default:  //免费听
                        paymentMethod = 0;

                }
            }
        });
    }

    /**
     * 图片选择器添加监听
     */
    private void selectLayoutListener() {
        // Caps the selector at six items; showImagePicker computes the remaining room from the
        // same number.
        mSelectLayout.setSelectCountLimit(6);
        if (isAgain && !TextUtils.isEmpty(contentUrl)) {
            // Re-posted images arrive ';'-joined, the same separator doPushNetwork uses when it
            // builds contentUrl.
            String[] images = contentUrl.split(";");
            mSelectLayout.setResourceList(Arrays.asList(images), true);
        }
        mSelectLayout.setLayoutMarginAndCount(Dp2PxUtil.dip2px(this, 40), 3);
        mSelectLayout.setOnMediaItemClickListener(new MediaSelectorLayout.OnMediaItemClickListener() {
            @Override
            public void onAddClicked() {
                showImagePicker();//增加图片
            }

            @Override
            public void onItemClicked(int position) {

                Bundle bundle = new Bundle();
                if (mSelectLayout.getCurrentResourceList().size() == 0) {
                    bundle.putString("url", mSelectLayout.getCurrentResourceList().get(0));
                    bundle.putInt("position", 0);
                } else {
                    // The full list and the tapped index go to NImageScanActivity, so the viewer
                    // can open on the tapped item.
                    bundle.putStringArrayList("urls", (ArrayList<String>) mSelectLayout.getCurrentResourceList());
                    bundle.putInt("position", position);
                }
                startActivity(bundle, NImageScanActivity.class);

            }
        });
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        AMapLocationUtil.getInstance().startLocation(mContext, new AMapLocationUtil.AMapLocationCallback() {
            @Override
            public void onCallback(boolean success) {
                if (success) {
                    AMapLocation loc = AMapLocationUtil.getInstance().getAMapLocation();

                    // The device location fills the origin fields and, unless an address was
                    // picked first, the destination (item*) fields. Picking an address replaces
                    // only the item* fields, so the origin stays at the device position.
                    if (!itemPicked) {
                        itemSimpleAddress = loc.getPoiName();
                        itemAddress = loc.getAddress();
                        pushLocationTv.setText(itemSimpleAddress);       //目的地
                        itemProvince = loc.getProvince();
                        itemCity = loc.getCity();
                        itemDistrict = loc.getDistrict();
                        itemLatitude = loc.getLatitude();
                        itemLongitude = loc.getLongitude();
                    }
                    address = loc.getAddress();
                    province = loc.getProvince();
                    city = loc.getCity();
                    dstrict = loc.getDistrict();

                    latitude = loc.getLatitude();
                    longitude = loc.getLongitude();

                    // The fix is also persisted through Hawk under the hawk_n_user_* keys, with
                    // values read from AMapLocationUtil's own getters rather than from loc.
                    Hawk.put("hawk_n_user_address", AMapLocationUtil.getInstance().getAddress());
                    Hawk.put("hawk_n_user_province", AMapLocationUtil.getInstance().getProvince());
                    Hawk.put("hawk_n_user_district", AMapLocationUtil.getInstance().getAMapLocation().getDistrict());
                    Hawk.put("hawk_n_user_city", AMapLocationUtil.getInstance().getCity());
                    Hawk.put("hawk_n_user_lat", AMapLocationUtil.getInstance().getGeoLat());
                    Hawk.put("hawk_n_user_lng", AMapLocationUtil.getInstance().getGeoLng());
                } else {
                    // On failure the only action is posting the integer 1002 to the default
                    // EventBus; the origin and destination fields keep whatever values they
                    // already had.
                    EventBus.getDefault().post(1002);
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Receives the taps the view binder routes for six views and dispatches on the view id.
     */
    @OnClick({R.id.fragment_header_left, R.id.activity_requirement_push_location_tv, R.id.activity_requirement_commit_btn, R.id.activity_requirement_push_time_tv, R.id.nav_back_tv,R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_header_left:
            case R.id.nav_back_tv:
                finish();
                break;
            case R.id.tv_rule:
                WebViewActivity.startActivity(mContext, "需求发布须知", H5UrlConstant.REMANDRELEASE, null);
                break;
            case R.id.activity_requirement_push_location_tv: //选择地址
                // Request code 1003 is handled in onActivityResult, which fills the destination
                // fields from the chosen address.
                startForResult(null, 1003, ChooseAddressActivity.class);
                break;
            case R.id.activity_requirement_push_time_tv: // 预约时间
                // The keyboard is hidden first so it does not sit over the picker.
                KeyBoardUtils.hideSoftKeyboard(this);
                showDatePicker();
                break;

            case R.id.activity_requirement_commit_btn: //提交按钮
                uploadFileRequest();
                break;
        }

    }


    /**
     * 发布请求
     */
    private void handlePush(String mTitle, String mAddress, String mContent, String mPersonNum, String mPrice) {
        // Sends the origin fields from the location fix and the destination item* fields;
        // mPersonNum must parse as an int and mPrice as a float, and contentType and contentUrl
        // must already be set by the caller.
        showLoading();
        Http.http.createApi(NOrderApi.class).pushOrder(
                Http.sessionId,
                1,
                type,
                mTitle,
                address,//(省-市-县详细名称)
                province,
                city,
                dstrict,
                longitude,
                latitude,
                itemLongitude,
                itemLatitude,
                itemAddress,
                itemSimpleAddress,
                itemProvince,
                itemCity,
                itemDistrict,
                mContent,
                contentType,
                contentUrl,
                "",
                "",
                sex,
                itemTimeType,
                expectTime,
                Integer.parseInt(mPersonNum),
                paymentMethod,
                Float.parseFloat(mPrice),
                isCreateGroup
        ).enqueue(new CallBack<Integer>() {
            @Override
            public void success(Integer response) {
                // The Integer returned is passed as "id", together with the destination
                // coordinates, to the radar screen; loading is dismissed on both branches.
                if (response != null ) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putDouble("lng",  itemLongitude);
                    bundle.putDouble("lat", itemLatitude);
                    bundle.putInt("id",response);
                    startActivity(bundle, NRequirementPushFinishRadarActivity.class);
                } else {
                    showToast("发布失败。");
                }


                dismissLoading();

            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast("发布失败:-" + errorMsg);
                dismissLoading();
            }
        });
    }

    /**
     * 显示日期选择器
     */
    private void showDatePicker() {


        // Start is now + 10 min, default now + 30 min, end now + 7 days; e.g. at 14:05 the picker
        // opens on 14:35 and allows 14:15 through 14:05 a week later. Each bound goes through the
        // "yyyy;MM;dd;HH;mm" format and back into Calendar.set, which leaves the seconds from
        // getInstance unchanged.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy;MM;dd;HH;mm");
        // Calendar 的月份从 0 开始，格式化得到的月份需减一
        String[] timeStr = sdf.format(System.currentTimeMillis() + 10 * 60 * 1000).split(";");
        startDate.set(
                Integer.valueOf(timeStr[0]),
                Integer.valueOf(timeStr[1]) - 1,
                Integer.valueOf(timeStr[2]),
                Integer.valueOf(timeStr[3]),
                Integer.valueOf(timeStr[4])
        );

        String[] timeStr1 = sdf.format(System.currentTimeMillis() + 30 * 60 * 1000).split(";");
        selectedDate.set(
                Integer.valueOf(timeStr1[0]),
                Integer.valueOf(timeStr1[1]) - 1,
                Integer.valueOf(timeStr1[2]),
                Integer.valueOf(timeStr1[3]),
                Integer.valueOf(timeStr1[4])
        );

        // 7 days in milliseconds is 604,800,000, which still fits in an int, so the product does
        // not overflow before it is added to the long.
        String[] timeStr2 = sdf.format(System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000).split(";");
        endDate.set(
                Integer.valueOf(timeStr2[0]),
                Integer.valueOf(timeStr2[1]) - 1,
                Integer.valueOf(timeStr2[2]),
                Integer.valueOf(timeStr2[3]),
                Integer.valueOf(timeStr2[4])
        );

        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // expectTime holds the epoch milliseconds of the picked minute; the label shows it
                // with seconds using the China locale.
                expectTime = date.getTime();
                pushTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date.getTime()));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setContentSize(18)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubmitColor(0xFFffffff)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .isDialog(false)
                .build();

        pvTime.show();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: location text, type label,
     * title, head count, reward, then the appointment time unless the order is real-time. The
     * description may be empty.
     */
    private void uploadFileRequest() {

        //判断位置信息
        final String mAddress = pushLocationTv.getText().toString();
        if (TextUtils.isEmpty(mAddress)) {
            showToast("必须选择位置");
            return;
        }

        //判断订单类型
        String mType = pushTypeTv.getText().toString();
        if (TextUtils.isEmpty(mType)) {
            showToast("请选择类型");
            return;
        }
        //判断标题
        final String mTitle = pushTitleTv.getText().toString();
        if (TextUtils.isEmpty(mTitle)) {
            showToast("标题不能为空");
            return;
        }
        //需求
        final String mContent = pushContentTv.getText().toString();
        //判断人数
        final String mPersonNum = pushPersonNumTv.getText().toString();
        if (TextUtils.isEmpty(mPersonNum)) {
            showToast("请填写需要的人数");
            return;
        }

        //判断价格
        final String mPrice = pushMoneyTv.getText().toString();
        // An empty reward is replaced with "0" and this submit stops; the next tap passes this
        // check and reaches the zero-reward confirmation.
        if (TextUtils.isEmpty(mPrice)) {
            showToast("不填写默认0");
            pushMoneyTv.setText("0");
            return;
        }

        //判断时间
        if (expectTime<1 && itemTimeType != 1) {
            Toast.makeText(mContext, "请先选择预约时间", Toast.LENGTH_SHORT).show();
            return;
        }

        // A chosen time can lapse while the form is open, e.g. a time of 14:35 submitted at 14:40
        // is rejected here.
        if (expectTime <= System.currentTimeMillis() && itemTimeType != 1) {
            Toast.makeText(mContext, "预约时间已过，请重新选择时间", Toast.LENGTH_SHORT).show();
            return;
        }

        final List<String> mData = mSelectLayout.getCurrentResourceList();

        // No media means contentType 0 and a direct handlePush; otherwise contentType 1 and
        // doPushNetwork uploads first. Only the exact text "0" triggers the confirmation, whose
        // left button does nothing.
        if (mData.size() == 0) {
            contentType = 0;
            if (mPrice.equals("0")) {
                new TipDialog(this, "你的报酬为0，设置报酬更容易获得关注哦，是否继续发布", "取消", "继续")
                        .setCallBack(new TipDialog.CallBack() {
                            @Override
                            public void onClickLeftBtn() {
                            }

                            @Override
                            public void onClickRightBtn() {
                                handlePush(mTitle, mAddress, mContent, mPersonNum, mPrice);
                            }
                        })
                        .show();
            } else {
                handlePush(mTitle, mAddress, mContent, mPersonNum, mPrice);
            }
        } else {
            contentType = 1;
            if (mPrice.equals("0")) {
                new TipDialog(this, "你的报酬为0，设置报酬更容易获得关注哦，是否继续发布", "取消", "继续")
                        .setCallBack(new TipDialog.CallBack() {
                            @Override
                            public void onClickLeftBtn() {
                            }

                            @Override
                            public void onClickRightBtn() {
                                doPushNetwork(mAddress, mTitle, mContent, mPersonNum, mPrice, mData);
                            }
                        })
                        .show();
            } else {
                doPushNetwork(mAddress, mTitle, mContent, mPersonNum, mPrice, mData);
            }

        }
    }

    /**
     * Fetches an upload prefix and token, splits the selected entries into remote ones (containing
     * "http"), kept as they are, and local paths, which are uploaded, then calls handlePush once
     * the upload callback reports success.
     */
    private void doPushNetwork(final String mAddress, final String mTitle, final String mContent, final String mPersonNum, final String mPrice, final List<String> mData) {
        showToast("图片上传中...");
        showLoading();
        Api.AUTH_API.getUploads(Http.sessionId).enqueue(new CallBack<QiNiuDto>() {
            @Override
            public void success(QiNiuDto response) {
                if (response != null) {
                    List<String> data = new ArrayList<String>();
                    // Reset so entries from a re-post or an earlier attempt are not repeated; e.g.
                    // a remote entry R and a local path P give "R;" here, followed by the uploaded
                    // result string.
                    contentUrl = "";
                    for (String item : mData) {
                        // Entries CheckUtil.isNull flags are dropped; remote ones are appended to
                        // contentUrl with a trailing ';' and are not uploaded again.
                        if (CheckUtil.isNull(item) || item.contains("http")) {
                            if (item.contains("http")) {
                                contentUrl += item + ";";
                            }
                            continue;
                        }
                        data.add(item);
                    }
                    QiNiuUtil.uploadFileList(data, response.getPrefix(), response.getToken(), new QiNiuUtil.UploadCallback() {
                        @Override
                        public void callback(boolean isSuccess, String url) {
                            if (isSuccess) {
                                showToast("图片上传完毕，提交订单...");
                                Tiny.getInstance().clearCompressDirectory();
                                // The url string from the upload callback is appended after the
                                // remote entries already in contentUrl.
                                contentUrl += url;
                                dismissLoading();
                                handlePush(mTitle, mAddress, mContent, mPersonNum, mPrice);
                            } else {
                                showToast(getString(R.string.pic_upload_fail));
                                dismissLoading();
                            }
                        }
                    });
                } else {
                    dismissLoading();
                    showToast(getString(R.string.pic_upload_fail));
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
     * 打开图库，选择图片
     */
    private void showImagePicker() {
        //获取可添加的图片数量
        int limit = 6 - mSelectLayout.getCurrentResourceList().size();
        if (limit < 1) {
            showToast("添加的图片已经到达上限了");
            return;
        }

        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(limit)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.melbelia.handshake.provider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .forResult(1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 brings Matisse picks and 1003 an address from ChooseAddressActivity; other codes,
        // or results that are not RESULT_OK, change nothing.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {

            compressImages(data);
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            // Marks the destination as user-chosen so later location callbacks stop overwriting
            // the item* fields; missing coordinate extras default to 0.
            itemPicked = true;
            String selectAddress = data.getStringExtra("address");
            itemSimpleAddress = data.getStringExtra("title");
            itemAddress = selectAddress;     //详细
            itemProvince =   data.getStringExtra("province");  //省
            itemCity =  data.getStringExtra("city");      //市
            itemDistrict =   data.getStringExtra("ad");     //区县

            itemLatitude = data.getDoubleExtra("latitude",0d);   //纬度
            itemLongitude = data.getDoubleExtra("longitude",0d); //经度
            Log.i("TAG", "onActivityResult: "+itemProvince+" "+itemCity+" "+itemDistrict+" "+itemLatitude+" "+itemLongitude);

            pushLocationTv.setText(itemSimpleAddress);
        }
    }

    /**
     * 处理图片压缩
     *
     * @param data
     */
    private void compressImages(Intent data) {
        // Compresses the picked images as one batch and shows the result in the selector; if
        // compression fails, the original paths are shown instead, and those are what a later
        // submit uploads.
        showToast("正在处理图片...");
        showLoading();
        final List<String> urls = Matisse.obtainPathResult(data);

        String[] array = new String[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            array[i] = urls.get(i);
        }

        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(array).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                if (isSuccess) {
                    // urls is reused: it is cleared and refilled with the compressed file paths in
                    // outfile order.
                    urls.clear();
                    for (int i = 0; i < outfile.length; i++) {
                        urls.add(outfile[i]);
                    }
                    showToast("图片处理完成。");
                    dismissLoading();
                    mSelectLayout.setResourceList(urls, false);
                } else {
                    dismissLoading();
                    showToast("图片压缩失败,继续上传将会上传原图，请酌情进行发布操作。");
                    mSelectLayout.setResourceList(urls, false);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each denied result shows a toast and finishes the screen; each granted one calls
        // checkPermission again, which requests any permission that is still missing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                showToast("部分权限受限，无法完成发布！请手动允许允许在进行发布");
                finish();
            } else {
                checkPermission();
            }
        }
    }
}
