/*
 * Runs a three-step form for publishing a requirement and then submits it. setCurStep shows one
 * step layout at a time. The three isOne/Two/ThreeStepInputFinish checks recolour the step buttons
 * whenever input changes, and they gate the next buttons in onClick. Fields hold the form state
 * that the callbacks share: the publisher's position from the location fix, the item location
 * (from that fix or from the address picker), the time type and time, the target sex and the image
 * URLs. Commit validates in uploadFileRequest, uploads local images through doPushNetwork when
 * there are any, and ends in handlePush, which posts the order and opens the radar screen with the
 * returned id; preview writes the draft to Hawk instead.
 */
package cn.melbelia.handshake.ui.n_order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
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
import cn.melbelia.handshake.n_dto.NMainClassDto;
import cn.melbelia.handshake.n_dto.NRequirementDetailsDto;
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

/**
 * 新的需求发布页面
 */

public class NRequirementPushActivity extends BaseActivity {
    /**
     * Title and description restored for a repeated publish; set only when isAgain is true, and
     * copied into the inputs by intiDefault.
     */
    private String aTitle;
    private String aDesc;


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
    MediaSelectorLayout mSelectLayout;
    @Bind(R.id.activity_requirement_price_tv)
    TextView priceTv; //发布费用

    @Bind(R.id.activity_requirement_push_time_style_rg)
    RadioGroup styleRadioGroup;
    @Bind(R.id.activity_requirement_push_object_rg)
    RadioGroup objectRadioGroup;
    @Bind(R.id.activity_requirement_push_time_layout)
    LinearLayout timeLayout;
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
    /**
     * Declared as TextView yet edited like an input: it gets a MoneyValueFilter in init, and its
     * text is parsed with Float.parseFloat in several places.
     */
    @Bind(R.id.activity_requirement_push_money_et)
    TextView pushMoneyTv;
    @Bind(R.id.activity_requirement_push_type_switch)

    Switch mSwitch;

    @Bind(R.id.one_next_step_btn)
    TextView oneNextTv;
    @Bind(R.id.two_next_step_btn)
    TextView twoNextTv;
    @Bind(R.id.one_prev_step_btn)
    TextView onePrevTv;
    @Bind(R.id.two_prev_step_btn)
    TextView twoPrevTv;
    @Bind(R.id.first_step_layout)
    View firstStepLayout;
    @Bind(R.id.second_step_layout)
    View secondStepLayout;
    @Bind(R.id.third_step_layout)
    View thirdStepLayout;
    @Bind(R.id.first_step_state)
    TextView firstStepState;
    @Bind(R.id.second_step_state)
    TextView secondStepState;
    @Bind(R.id.third_step_state)
    TextView thirdStepState;
    @Bind(R.id.activity_requirement_bottom_menu)
    View mBottomMenu;  //红色小提示
    @Bind(R.id.tv_rule)
    TextView mRuleTv; //红色小提示
    @Bind(R.id.activity_requirement_commit_btn)
    TextView commitBtn; //底部button
    @Bind(R.id.activity_requirement_preview_btn)
    TextView previewBtn; //底部预览button


    /**
     * Category key taken from the bundle's pinyin or from the class selector. It is matched
     * against propName to pick the hints and sent as the category in pushOrder.
     */
    private String type; //类型
    /**
     * Target sex from objectRadioGroup: 0 for any, 1 and 2 for the other two buttons.
     */
    private int sex; //目标性别
    /**
     * 0 when no images are attached, 1 when some are; uploadFileRequest sets it just before
     * pushing.
     */
    private int contentType;  // 类型
    /**
     * Semicolon-separated image URLs. In repeat mode they come from the bundle; doPushNetwork
     * rebuilds them from the remote entries plus the upload result.
     */
    private String contentUrl; //资源地址
    /**
     * Set to 1 in intiDefault and not changed anywhere else in this class.
     */
    private int paymentMethod; //支付方式，1 线下
    /**
     * latitude through dstrict describe the publisher's own location and come only from the
     * location fix. The item fields below describe where the requirement takes place and may come
     * from the address picker instead.
     */
    private double latitude; // 纬度
    private double longitude; //经度
    private String address; //详细地址
    private String province; // 省份
    private String city; //城市
    private String dstrict; //县区
    /**
     * The real-time value 1 is stored only after its warning dialog is confirmed.
     */
    private int itemTimeType; //时间类型  1实时，2预约
    private String itemSimpleAddress; //地址简略名字
    private String itemAddress;  //用户点击地址详细信息
    private double itemLatitude; //纬度
    private double itemLongitude; //经度
    private String itemProvince; // 省份
    private String itemCity; //城市
    private String itemDistrict; //县区
    /**
     * Set once an address is picked. startLocation checks it so that a fix arriving after the pick
     * does not overwrite the item fields.
     */
    private boolean itemPicked;
    /**
     * Epoch milliseconds chosen in the picker. It stays 0 until a choice is made, which is why the
     * checks test expectTime < 1 to mean no time chosen.
     */
    private long expectTime; // 预期时间
    private int clazz;
    /**
     * Stays 0 until mSwitch is toggled at least once, and handlePush sends whatever value it
     * holds.
     */
    private int isCreateGroup; //是否创建群，1 是，2 否
    /**
     * True when the bundle asks to refill the title, description and images from a previous
     * requirement.
     */
    private boolean isAgain;


    /**
     * init reads type, isAgain, contentUrl, aTitle and aDesc, so these values take effect only if
     * this runs before init. Setting pushTypeTv here also means binding has already happened.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        // With no cnname the label falls back to a non-empty text, so the type checks that test
        // for an empty label still pass.
        pushTypeTv.setText(bundle.getString("cnname", "未选择"));
        type = bundle.getString("pinyin", "remen");
        clazz = bundle.getInt("cazz",1);
        isAgain = bundle.getBoolean("isAgain",false);
        if (isAgain){
            contentUrl = bundle.getString("images","");
            aTitle = bundle.getString("title","");
            aDesc = bundle.getString("desc","");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.n_requirement_push_step;
    }

    /**
     * Order matters. radioGroupListener runs before intiDefault, so the default radio checks can
     * reach its listeners. setCurStep(1) and the hint lookup run only after type and the defaults
     * are in place.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        //判断权限 从23版本开始，加入了危险权限，自己进行手动运行时权限 6.0+
        checkPermission();
        HideIMEUtil.wrap(this);
        initTitle();
        // The location request is asynchronous. Its callback may land before or after the user
        // picks an address; itemPicked decides which result the item fields keep.
        startLocation();
        selectLayoutListener();
        radioGroupListener();

        intiDefault();

        pushMoneyTv.setFilters(new InputFilter[]{new MoneyValueFilter()});
        //初始化
        setCurStep(1);
        // These watchers are added after intiDefault wrote the default person and money text, so
        // those writes do not trigger the step 3 check.
        addInputListener();
        tipTitleAndDiscreption(type);
    }


    /**
     * 添加输入框监听
     */
    private void addInputListener() {
        // Each title change reruns the step 1 check, which recolours the next button. The person
        // and money watchers below do the same for the step 3 buttons. They sit alongside the
        // price watchers from intiDefault, so a single keystroke runs both.
        pushTitleTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isOneStepInputFinish();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pushPersonNumTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isThreeStepInputFinish();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pushMoneyTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isThreeStepInputFinish();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 对第一步是否填写完成做一个监听
     */
    private boolean isOneStepInputFinish() {
        // Resets the next button to the inactive look first, then switches it to the active look
        // only when both the type label and the title are non-empty. onClick uses the returned
        // flag to gate the step 1 next button.
        boolean isOk = false;

        oneNextTv.setBackgroundResource(R.drawable.n_my_skill_unselect);

        String mType = pushTypeTv.getText().toString();
        if (TextUtils.isEmpty(mType)) {//检查类型是否选择
            // This method also runs from the title watcher, so while the label is empty the toast
            // appears on every keystroke.
            showToast(  "请选择类型");
        } else {
            String mTitle = pushTitleTv.getText().toString();
            if (!TextUtils.isEmpty(mTitle)) { //校验非空  其他为非必填
                oneNextTv.setBackgroundResource(R.drawable.selector_main_color_btn);
                isOk = true;
            }
        }
        return isOk;
    }


    /**
     * 对第二步是否填写完成做一个监听
     */
    private boolean isTwoStepInputFinish() {
        boolean isOk = false;
        twoNextTv.setBackgroundResource(R.drawable.n_my_skill_unselect);

        // Step 2 fails when an appointment has no time picked (itemTimeType 2 with expectTime 0)
        // or when the location label is blank after trimming. A real-time order (itemTimeType 1)
        // that has a location passes whatever expectTime holds.
        if ((expectTime < 1 && itemTimeType != 1) || TextUtils.isEmpty(pushLocationTv.getText().toString().trim())) {

        } else {
            twoNextTv.setBackgroundResource(R.drawable.selector_main_color_btn);
            isOk = true;
        }


        return isOk;
    }


    /**
     * 对第三步的完成进行一个监听
     */
    private boolean isThreeStepInputFinish() {
        boolean finish = false;
        commitBtn.setBackgroundResource(R.drawable.n_shape_right_circle_999999);
        previewBtn.setBackgroundResource(R.drawable.n_shape_left_circle_dddddd);


        String personNum = pushPersonNumTv.getText().toString();
        String money = pushMoneyTv.getText().toString();

        // Both fields must be non-empty and the money must parse above zero. Person "3" with money
        // "0" fails; with money "12.5" it passes and both bottom buttons switch to their active
        // backgrounds. The preview click checks the returned flag; the commit click does not.
        if (!TextUtils.isEmpty(personNum) && !TextUtils.isEmpty(money) && !(Float.parseFloat(money) <= 0)) {
            commitBtn.setBackgroundResource(R.drawable.n_shape_right_circle_ff444b);
            previewBtn.setBackgroundResource(R.drawable.n_shape_left_circle_ffc600);

            finish = true;
        }
        return finish;
    }


    /**
     * 权限详情
     * 6.0 以上检测权限
     */
    private void checkPermission() {
        // Runtime permission checks exist from API 23 (M); below that, install-time grants apply
        // and nothing is asked. Each missing permission is requested separately with its own code
        // (1000, 1001, 1002). These codes go to the permission callback and are separate from the
        // activity-result codes that reuse 1001–1003.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager pm = getPackageManager();
            int hasCamera = pm.checkPermission("android.permission.CAMERA", getPackageName());
            if (hasCamera != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);

            int hasWriteStorage = pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName());
            if (hasWriteStorage != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);

            int hasLocation = pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName());
            if (hasLocation != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1002);


        }
    }


    /**
     * Reads the cached class list under hawk_n_class_data and uses the title and description of
     * the first entry whose propName equals newPropName as the input hints. With no match, both
     * hints become empty. The cached entry and its list must exist and newPropName must be
     * non-null, otherwise this throws.
     */
    private void tipTitleAndDiscreption(String newPropName) {

        String title = "";
        String descrip = "";
        NMainClassDto dto = (NMainClassDto) Hawk.get("hawk_n_class_data");
        List<NMainClassDto.ClassListBean> list = dto.getNeedClassList();


        for (int i = 0; i < list.size(); i++) {

            if (newPropName.equals(list.get(i).getPropName())) {
                title = list.get(i).getTitle();
                descrip = list.get(i).getDescription();
                break;
            }

        }
        pushTitleTv.setHint(title);
        pushContentTv.setHint(descrip);
    }


    /***
     * 设置当前的步骤
     *
     * @param curStep
     */
    private void setCurStep(int curStep) {
        // Any value other than 1 or 2 shows step 3. The header states fill up cumulatively: step 2
        // lights the first two and step 3 lights all three. Each branch reruns its own step's
        // check so the buttons match the current input.
        if (curStep == 1) {
            firstStepLayout.setVisibility(View.VISIBLE);
            secondStepLayout.setVisibility(View.GONE);
            thirdStepLayout.setVisibility(View.GONE);

            firstStepState.setBackgroundResource(R.drawable.n_bg_header_state_enable);
            secondStepState.setBackgroundResource(R.drawable.n_bg_header_state_disable);
            thirdStepState.setBackgroundResource(R.drawable.n_bg_header_state_disable);

            mBottomMenu.setVisibility(View.GONE);
            mRuleTv.setVisibility(View.GONE);
            isOneStepInputFinish();
        } else if (curStep == 2) {
            firstStepLayout.setVisibility(View.GONE);
            secondStepLayout.setVisibility(View.VISIBLE);
            thirdStepLayout.setVisibility(View.GONE);

            firstStepState.setBackgroundResource(R.drawable.n_bg_header_state_enable);
            secondStepState.setBackgroundResource(R.drawable.n_bg_header_state_enable);
            thirdStepState.setBackgroundResource(R.drawable.n_bg_header_state_disable);

            mBottomMenu.setVisibility(View.GONE);
            mRuleTv.setVisibility(View.GONE);
            isTwoStepInputFinish();
        } else {

            // The bottom menu and the rule link appear only on step 3.
            mRuleTv.setVisibility(View.VISIBLE);
            mBottomMenu.setVisibility(View.VISIBLE);
            firstStepLayout.setVisibility(View.GONE);
            secondStepLayout.setVisibility(View.GONE);
            thirdStepLayout.setVisibility(View.VISIBLE);

            firstStepState.setBackgroundResource(R.drawable.n_bg_header_state_enable);
            secondStepState.setBackgroundResource(R.drawable.n_bg_header_state_enable);
            thirdStepState.setBackgroundResource(R.drawable.n_bg_header_state_enable);

            isThreeStepInputFinish();
        }
    }

    /**
     * 对一些参数的默认值进行设置默认
     */
    private void intiDefault() {
        // uploadFileRequest recomputes contentType anyway; paymentMethod keeps this value for the
        // push.
        contentType = 0; //默认为0
        paymentMethod = 1;//默认现金线下支付


        // radioGroupListener has already run in init, so if this check changes the selection it
        // fires that listener too. The explicit assignment keeps sex right either way.
        objectRadioGroup.check(R.id.activity_requirement_push_nosex_rg);
        sex = 0;

        // Checking the appointment button may likewise run the group listener, which sets
        // itemTimeType to 2, shows timeLayout and reruns the step 2 check.
        styleRadioGroup.check(R.id.activity_requirement_push_yuyue_rb);
        itemTimeType = 2; //默认为2  1 实时，2 预约

        // These defaults are written before either price watcher below is attached, so priceTv is
        // not recalculated from them until the person or money text changes.
        pushPersonNumTv.setText("1");
        pushMoneyTv.setText("50");


        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //发布需求时候，是否创建群
                isCreateGroup = isChecked ? 1 : 2;
            }
        });

        if (isAgain){
            pushTitleTv.setText(aTitle);
            pushContentTv.setText(aDesc);
        }


        //输入金钱之类的监听 处理金额显示
        pushPersonNumTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Price is money times people, using the field that changed plus the other field's
                // current text. "50" and "3" give 150.0, and the label reads 150.0元 because a
                // float prints with a decimal. Nothing updates while either field is empty.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(pushMoneyTv.getText().toString())) {
                    priceTv.setText((Float.parseFloat(pushMoneyTv.getText().toString())) * (Integer.parseInt(s.toString())) + "元"); //文本改变的时候，进行一个监听
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        pushMoneyTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same formula with the roles swapped, so editing either field refreshes the
                // total.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(pushPersonNumTv.getText().toString())) {
                    priceTv.setText(Float.parseFloat(s.toString()) * Integer.parseInt(pushPersonNumTv.getText().toString()) + "元"); //文本改变的时候，进行一个监听
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /***
     * 初始化头标题
     */
    private void initTitle() {
        mHeaderTitle.setText("发布需求");
        // This listener replaces the one the view binder attached, so the header back button asks
        // for confirmation instead of reaching onClick's plain finish. The left button keeps
        // editing; the right one closes without saving.
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TipDialog tipDialog = new TipDialog(mContext, "已编辑的内容将不保留，是否放弃发布？",
                        "取消", "确定");
                tipDialog.show();
                tipDialog.setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onClickLeftBtn() {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn() {
                        finish();
                    }
                });
            }
        });
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
    }

    /**
     * 设置RadioGroup的监听
     */
    private void radioGroupListener() {
        //时间监听
        ((RadioButton) findViewById(R.id.activity_requirement_push_shishi_rb))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            final TipDialog tipDialog = new TipDialog(mContext,
                                    "实时订单需要在10分钟内确定人选，否则订单将会失效。是否继续？",
                                    "不了,下次", "要的就是速度");
                            // The real-time warning cannot be dismissed by touching outside or by
                            // pressing back, so the user must answer before itemTimeType changes.
                            tipDialog.setCanceledOnTouchOutside(false);
                            tipDialog.setCancelable(false);
                            tipDialog.show();
                            tipDialog.setCallBack(new TipDialog.CallBack() {
                                @Override
                                public void onClickLeftBtn() {
                                    // clearCheck fires the group listener with -1, which no case
                                    // handles. Checking the appointment button then fires it with
                                    // that id, which restores itemTimeType 2 and the time row.
                                    styleRadioGroup.clearCheck();
                                    styleRadioGroup.check(R.id.activity_requirement_push_yuyue_rb);
                                    isTwoStepInputFinish();
                                }

                                @Override
                                public void onClickRightBtn() {
                                    // Only confirmation sets real-time. The time row is hidden
                                    // because a real-time order needs no picked time.
                                    itemTimeType = 1; //时间类型  1实时，2预约
                                    timeLayout.setVisibility(View.GONE);
                                    isTwoStepInputFinish();
                                }
                            });
                        }
                    }
                });

        styleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the appointment id is handled here; the real-time id is handled by the
                // radio button's own listener above, after confirmation.
                switch (checkedId) {
                    case R.id.activity_requirement_push_yuyue_rb:
                        itemTimeType = 2; //时间类型  1实时，2预约
                        timeLayout.setVisibility(View.VISIBLE);
                        isTwoStepInputFinish();
                        break;
                }
            }
        });

        // 目标用户RadioGroup
        objectRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.activity_requirement_push_nosex_rg:
                        sex = 0;
                        break;
                    case R.id.activity_requirement_push_boy_rg:
                        sex = 1;
                        break;
                    case R.id.activity_requirement_push_girl_rg:
                        sex = 2;
                        break;
                }
            }
        });

    }


    private void selectLayoutListener() {
        // At most 6 images, the same limit that showImagePicker subtracts from.
        mSelectLayout.setSelectCountLimit(6);
        if (isAgain && !TextUtils.isEmpty(contentUrl)){
            // Repeat mode splits the stored string on ';', so "a;b" becomes [a, b].
            String[] split = contentUrl.split(";");
            List<String> list =  Arrays.asList(split);
            mSelectLayout.setResourceList(list,true);
        }
        mSelectLayout.setLayoutMarginAndCount(Dp2PxUtil.dip2px(this, 40), 3);
        mSelectLayout.setOnMediaItemClickListener(new MediaSelectorLayout.OnMediaItemClickListener() {
            @Override
            public void onAddClicked() {
                showImagePicker();
            }

            @Override
            public void onItemClicked(int index) {
                Bundle bundle = new Bundle();
                //判断大小 单独传递site
                if (mSelectLayout.getCurrentResourceList().size() == 0) {
                    bundle.putString("url", mSelectLayout.getCurrentResourceList().get(0));
                    bundle.putInt("position", 0);
                } else {
                    // Opens the image viewer with the whole current list and the tapped index; the
                    // cast expects the list to be an ArrayList.
                    bundle.putStringArrayList("urls", (ArrayList<String>) mSelectLayout.getCurrentResourceList());
                    bundle.putInt("position", index);
                }
                startActivity(bundle, NImageScanActivity.class);

            }
        });
    }


    /**
     * 开始定位，用于获取当前坐标
     */
    public void startLocation() {
        // On success the fix fills the publisher fields and, unless an address was picked first,
        // the item fields and shows the POI name; a later address pick replaces only the item
        // fields. The fix is also cached under the hawk_n_user_* keys. On failure only the integer
        // 1002 is posted on the default EventBus.
        AMapLocationUtil.getInstance().startLocation(mContext, new AMapLocationUtil.AMapLocationCallback() {
            @Override
            public void onCallback(boolean isSuccess) {
                if (isSuccess) {
                    // The callback only reports success, so the fix itself is read back from the
                    // singleton.
                    AMapLocation aMapLocation = AMapLocationUtil.getInstance().getAMapLocation();
                    address = aMapLocation.getAddress();
                    province = aMapLocation.getProvince();
                    city = aMapLocation.getCity();
                    dstrict = aMapLocation.getDistrict();
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    if (!itemPicked) {
                        itemSimpleAddress = aMapLocation.getPoiName();
                        itemAddress = address;
                        pushLocationTv.setText(itemSimpleAddress);
                        itemProvince = province;
                        itemCity = city;
                        itemDistrict = dstrict;
                        itemLatitude = latitude;
                        itemLongitude = longitude;
                    }

                    //存储当前的定位信息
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

    /**
     * 打开图片选择器，最多6张
     */
    private void showImagePicker() {
        // Counts the remaining slots: with 4 images shown the picker allows 2 more, and at 6 it is
        // not opened. The picked paths come back to onActivityResult under request 1001.
        int limit = 6 - mSelectLayout.getCurrentResourceList().size();
        if (limit < 1) {
            showToast(  "添加的图片已经到达上限了");
        } else {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(limit)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "cn.melbelia.handshake.provider"))
                    .restrictOrientation(-1) //不限制方向
                    .thumbnailScale(0.85f)
                    .imageEngine(new PicassoEngine())
                    .forResult(1001);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 根据id监听处理
     */
    @OnClick({R.id.fragment_header_left, R.id.activity_requirement_push_type_tv,
            R.id.activity_requirement_push_location_tv, R.id.activity_requirement_push_time_tv,
            R.id.activity_requirement_preview_btn, R.id.activity_requirement_commit_btn, R.id.one_next_step_btn,
            R.id.one_prev_step_btn, R.id.two_next_step_btn, R.id.two_prev_step_btn, R.id.tv_rule})
    public void onClick(View view) {
        // Every bound click target ends up here and is told apart by its view id.
        switch (view.getId()) {
            case R.id.fragment_header_left: // 返回
                finish();
                break;
            case R.id.tv_rule:
                WebViewActivity
                        .startActivity(mContext, "需求发布须知", H5UrlConstant.REMANDRELEASE, null);
                break;
            case R.id.activity_requirement_push_type_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                bundle.putInt("classType", 1);
                // The class selector answers under 1002, and onActivityResult then updates the
                // label, type and hints.
                startForResult(bundle, 1002, NClassSelectorActivity.class);
                break;
            case R.id.activity_requirement_push_location_tv:
                // ChooseAddressActivity answers under 1003 with the item address fields.
                startForResult(null, 1003, ChooseAddressActivity.class);
                break;
            case R.id.activity_requirement_push_time_tv:
                KeyBoardUtils.hideSoftKeyboard(this);
                showDatePicker();
                break;
            case R.id.activity_requirement_preview_btn: // 底部的预览按钮
                // Preview is gated on the step 3 check, and the draft goes to Hawk before the
                // preview screen starts.
                if (isThreeStepInputFinish()) {
                    handlePrevView(); //预览
                    startActivity(null, NRequirementDetailsPreviewActivity.class);
                }

                break;
            case R.id.activity_requirement_commit_btn: // 底部的提交按钮
                // Commit has no gate of its own here; uploadFileRequest does the validation.
                uploadFileRequest(); //网络请求发布
                break;

            // Next buttons advance only when their step passes; back buttons always go back one
            // step.
            case R.id.one_next_step_btn:
                if (isOneStepInputFinish())
                    setCurStep(2);
                break;

            case R.id.one_prev_step_btn:
                setCurStep(1);
                break;

            case R.id.two_next_step_btn:
                if (isTwoStepInputFinish())
                    setCurStep(3);
                break;

            case R.id.two_prev_step_btn:
                setCurStep(2);
                break;
        }
    }

    /**
     * Sends both the publisher location (address, province, city, dstrict, coordinates) and the
     * item location, with the person count parsed as an int and the per-person price as a float.
     * Both strings were checked non-empty in uploadFileRequest. A non-null id opens the radar
     * screen at the item coordinates with that id, and the loading view is dismissed in every
     * outcome.
     */
    private void handlePush(String mTitle, String mAddress, String mContent, String mPersonNum, String mPrice) {
        showLoading();
        Http.http.createApi(NOrderApi.class)
                .pushOrder(Http.sessionId, 1, type, mTitle, address, province, city, dstrict,
                        longitude, latitude, itemLongitude, itemLatitude, itemAddress, itemSimpleAddress, itemProvince,
                        itemCity, itemDistrict, mContent, contentType, contentUrl,
                        "", "", sex, itemTimeType,
                        expectTime, Integer.parseInt(mPersonNum), paymentMethod, Float.parseFloat(mPrice), isCreateGroup)
                .enqueue(new CallBack<Integer>() {

                    @Override
                    public void success(Integer response) {
                        if (response != null) {
                            //type 1 跳到雷达界面
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putDouble("lng", itemLongitude);
                            bundle.putDouble("lat", itemLatitude);
                            bundle.putInt("id", response);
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
     * 选择时间
     */
    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();

        SimpleDateFormat format = new SimpleDateFormat("yyyy;MM;dd;HH;mm");
        // The picker range runs from now plus 10 minutes (600000 ms) to now plus 7 days (604800000
        // ms), with now plus 30 minutes (1800000 ms) preselected. Each instant is formatted to
        // year, month, day, hour and minute and copied into a Calendar, subtracting 1 from the
        // month because Calendar months start at 0; seconds and milliseconds stay as they were
        // when the Calendar was created. At 14:03 the range is 14:13 to the same time a week
        // later, with 14:33 selected.
        String after10m = format.format(System.currentTimeMillis() + 600000L);
        String[] startDateStr = after10m.split(";");
        start.set(Integer.valueOf(startDateStr[0]), Integer.valueOf(startDateStr[1]) - 1,
                Integer.valueOf(startDateStr[2]), Integer.valueOf(startDateStr[3]), Integer.valueOf(startDateStr[4]));

        after10m = format.format(System.currentTimeMillis() + 1800000L);
        String[] selectDateStr = after10m.split(";");
        selectedDate.set(Integer.valueOf(selectDateStr[0]), Integer.valueOf(selectDateStr[1]) - 1,
                Integer.valueOf(selectDateStr[2]), Integer.valueOf(selectDateStr[3]), Integer.valueOf(selectDateStr[4]));

        after10m = format.format(System.currentTimeMillis() + 604800000L);
        String[] endDateStr = after10m.split(";");
        end.set(Integer.valueOf(endDateStr[0]), Integer.valueOf(endDateStr[1]) - 1,
                Integer.valueOf(endDateStr[2]), Integer.valueOf(endDateStr[3]), Integer.valueOf(endDateStr[4]));


        //时间选择器
        final TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // expectTime is the picked instant in epoch ms. The label shows seconds even
                // though the wheel hides them.
                expectTime = date.getTime();
                pushTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        .format(date.getTime()));
                isTwoStepInputFinish(); //时间和输入地址是否完成了输入，完成就按钮变色
            }
        }).setType(new boolean[]{true, true, true, true, true, false})//分别对应年月日时分秒的显示
                .setContentSize(18)//滚轮文字大小
                .setOutSideCancelable(true)//点击Dialog外是否可以取消
                .isCyclic(false)//是否循环滚动
                .setSubmitColor(0xffffffff)//确定按钮颜色
                .setDate(selectedDate)
                .setRangDate(start, end) //设置可选的时间范围 start，end 为 Calendar 类型
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒标签
                .isCenterLabel(true) //是否显示为对齐样式
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();


    }

    /**
     * 上传图片
     * 提交发布
     */
    private void uploadFileRequest() {
        // Validation runs in a fixed order and stops at the first failure with a toast: location
        // label, type label, title, person count, money. An empty money field is set to 0 and the
        // method returns, so the user has to tap commit again.
        String mAddress = pushLocationTv.getText().toString();
        if (TextUtils.isEmpty(mAddress)) {
            showToast(  "必须选择位置");
            return;
        }

        String mType = pushTypeTv.getText().toString();
        if (TextUtils.isEmpty(mType)) {//检查类型是否选择
            showToast(  "请选择类型");
            return;
        }

        String mTitle = pushTitleTv.getText().toString();
        if (TextUtils.isEmpty(mTitle)) {
            showToast(  "标题不能为空");
            return;
        }

        String mContent = pushContentTv.getText().toString(); //描述可为空
        String mPersonNum = pushPersonNumTv.getText().toString();
        if (TextUtils.isEmpty(mPersonNum)) {
            showToast(  "请填写需要的人数");
            return;
        }
        String mPrice = pushMoneyTv.getText().toString();
        if (TextUtils.isEmpty(mPrice)) {
            showToast(  "不填写默认0");
            pushMoneyTv.setText("0");
            return;
        }

        //判断事件时间区域
        if (expectTime < 1 && itemTimeType != 1) {
            Toast.makeText(mContext, "请先选择预约时间", Toast.LENGTH_SHORT).show();
            return;
        } else if (expectTime <= System.currentTimeMillis() && itemTimeType != 1) {
            Toast.makeText(mContext, "预约时间已过，请重新选择时间", Toast.LENGTH_SHORT).show();
            return;
        }

        // 具体的网络请求
        List<String> mData = mSelectLayout.getCurrentResourceList();
        // With no images, contentType is 0 and the push goes out directly; otherwise contentType
        // is 1 and the images are uploaded first. In both branches only the exact text "0" as the
        // price asks for confirmation; the dialog's left button does nothing and its right button
        // proceeds.
        if (mData.size() == 0) {
            //不需要上传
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
            return;
        } else { //需要上传
            contentType = 1;
            if (mPrice.equals("0")) {
                new TipDialog(this, "你的报酬为0，设置报酬更容易获得关注哦，是否继续发布", "取消", "继续")
                        .setCallBack(new TipDialog.CallBack() {
                            @Override
                            public void onClickLeftBtn() {
                            }

                            @Override
                            public void onClickRightBtn() {
                                //先开始七牛云的配置
                                doPushNetwork(mAddress, mTitle, mContent, mPersonNum, mPrice, mData);

                            }
                        })
                        .show();
            } else {
                //先开始七牛云的配置
                doPushNetwork(mAddress, mTitle, mContent, mPersonNum, mPrice, mData);
            }
        }

    }


    /**
     * 预览逻辑
     */
    private void handlePrevView() {
        // Builds the preview from the current inputs. Person and price are parsed directly, and
        // the step 3 gate in onClick keeps both non-empty.
        NRequirementDetailsDto dto = new NRequirementDetailsDto();
        String mTitle = pushTitleTv.getText().toString();  //标题
        String mContent = pushContentTv.getText().toString(); //描述
        String mPersonNum = pushPersonNumTv.getText().toString(); //目标人数
        String mPrice = pushMoneyTv.getText().toString(); //款项
        List<String> mData = mSelectLayout.getCurrentResourceList(); //图片集合

        StringBuilder sb = new StringBuilder("");

        // Joins the image paths with ';' and drops the trailing separator: [a, b] gives "a;b", and
        // an empty list gives an empty string.
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                sb.append(mData.get(i) + ";");
            }
            sb.deleteCharAt(sb.length() - 1);
        }

        dto.setJoinNum(0L);
        dto.setDistance(0);
        dto.setCatPropName(type);  //类型
        dto.setItemName(mTitle);  //标题
        dto.setItemPeopleNum(Integer.parseInt(mPersonNum));  //目标人数
        dto.setAmount(Float.parseFloat(mPrice)); //款项
        dto.setTargetSex(sex);  //目标性别  0不限，1男，2女
        // A real-time order is previewed with the current time as its expected time.
        if (itemTimeType == 1) { //时间
            dto.setExpectTime(System.currentTimeMillis());
        } else {
            dto.setExpectTime(expectTime);
        }

        dto.setItemIntroduce(mContent); //描述
        dto.setImages(sb.toString());
        dto.setItemAddress(itemAddress); //预览跳地图时添加
        dto.setItemSimpleAddress(itemSimpleAddress);  //简要地址
        dto.setLatitude(itemLatitude);
        dto.setLongitude(itemLongitude);

        // The preview screen is started right after this, with no extras.
        Hawk.put("requirement_preview", dto);

    }

    /**
     * 发布上传  网络请求
     *
     * @param mAddress
     * @param mTitle
     * @param mContent
     * @param mPersonNum
     * @param mPrice
     * @param mData
     */
    private void doPushNetwork(String mAddress, String mTitle, String mContent, String mPersonNum, String mPrice, List<String> mData) {
        showToast(  "图片上传中...");
        showLoading();
        // Fetches an upload prefix and token first. The loading view stays up through the upload
        // and handlePush, and each failure path dismisses it.
        Api.AUTH_API.getUploads(Http.sessionId).enqueue(new CallBack<QiNiuDto>() {
            @Override
            public void success(QiNiuDto response) {
                if (response != null) {
                    List<String> nmData = new ArrayList<>(); //本地地址
                    contentUrl = "";
                    for (String dat : mData) {
                        // Entries containing "http" are already remote, so they are kept and
                        // appended to contentUrl with a trailing ';'. Entries that
                        // CheckUtil.isNull flags are skipped; everything else is a local file to
                        // upload.
                        if (CheckUtil.isNull(dat) || dat.contains("http")) {
                            if (dat.contains("http")) {
                                contentUrl = contentUrl + dat + ";";
                            }
                            continue;
                        }
                        nmData.add(dat);
                    }

                    QiNiuUtil.uploadFileList(nmData, response.getPrefix(), response.getToken(), new QiNiuUtil.UploadCallback() {
                        @Override
                        public void callback(boolean isSuccess, String url) {
                            if (isSuccess) {
                                showToast(  "图片上传完毕，提交订单...");
                                Tiny.getInstance().clearCompressDirectory();
                                // The upload result is appended after the remote entries, so a
                                // remote entry r gives "r;" followed by url. The compressed files
                                // are cleared only after the upload succeeds.
                                contentUrl = contentUrl + url;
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
                showToast(  errorMsg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        final TipDialog tipDialog = new TipDialog(mContext, "已编辑的内容将不保留，是否放弃发布？",
                "取消", "确定");
        tipDialog.show();
        tipDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
                tipDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                // Leaving happens only through super here; calling this.onBackPressed instead
                // would show the dialog again.
                NRequirementPushActivity.super.onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1001 is the image picker, 1003 the address picker, 1002 the class
        // selector.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            //选择图片 调用图片库
            compressImages(data);
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            // Marks the item location as user-chosen so that a later location fix leaves it alone.
            // The local address shadows the field, so the publisher address from the fix is
            // unchanged. Missing coordinates default to 0.
            itemPicked = true;
            String address = data.getStringExtra("address");
            itemSimpleAddress = data.getStringExtra("title"); // 地址静态
            itemAddress = address; //显示来的地址，用于预览跳地图
            itemProvince = data.getStringExtra("province");
            itemCity = data.getStringExtra("city");
            itemDistrict = data.getStringExtra("ad");
            itemLatitude = data.getDoubleExtra("latitude", 0);
            itemLongitude = data.getDoubleExtra("longitude", 0);

            Log.i("TAG", "onActivityResult: " + itemProvince + " " + itemCity + " " + itemDistrict + " " + itemLatitude + " " + itemLongitude);
            pushLocationTv.setText(itemSimpleAddress);
            isTwoStepInputFinish();
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // The selector wraps its result in a "data" bundle. A missing pinyin gives an empty
            // type, and the hints are reloaded for it.
            Bundle bundle = data.getBundleExtra("data");
            pushTypeTv.setText(bundle.getString("cnname"));
            type = bundle.getString("pinyin", "");
            tipTitleAndDiscreption(type);
        }

    }

    /**
     * 压缩图片
     *
     * @param data
     */
    private void compressImages(Intent data) {
        showToast(  "正在处理图片...");
        showLoading();
        // Matisse returns the picked file paths, which are copied into an array for Tiny's batch
        // compression.
        final List<String> urls = Matisse.obtainPathResult(data);
        String[] photos = new String[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            photos[i] = urls.get(i);
        }
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

        Tiny.getInstance().source(photos).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                if (isSuccess) {
                    //更新地址
                    urls.clear();
                    for (int i = 0; i < outfile.length; i++) {
                        urls.add(outfile[i]);
                    }
                    showToast(  "图片处理完成。");
                    dismissLoading();
                    mSelectLayout.setResourceList(urls, false);
                } else {
                    dismissLoading();
                    showToast(  "图片压缩失败,继续上传将会上传原图，请酌情进行发布操作。");
                    mSelectLayout.setResourceList(urls, false);
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry shows a toast and finishes the activity. Each granted entry calls
        // checkPermission again, which requests whatever is still missing.
        for (int i = 0; i < grantResults.length; i++) {
            if ( grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                showToast(  "部分权限受限，无法完成发布！请手动允许允许在进行发布");
                finish();
            }else {
                checkPermission();
            }
        }
    }
}
