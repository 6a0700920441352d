/*
 * Runs a two-step form for publishing a skill listing, or for editing one when it is started with
 * a non-zero server id. Step one takes a category, title, description and up to six images. Step
 * two takes free time, service area and price, and text watchers restyle the next, preview and
 * commit buttons as the fields fill. Publishing goes through doNetWork for validation.
 * uploadImages then fetches upload credentials and sends only local image paths, getImageUrls
 * joins the remote and new URLs into contentUrl, and pushSkill posts it all. onActivityResult
 * routes picker results by request code, and the service area comes from device location, the
 * address picker, or the loaded skill.
 */
package cn.melbelia.handshake.ui.n_order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.dto.QiNiuDto;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dto.NDetailSkillEdit;
import cn.melbelia.handshake.n_dto.NMainClassDto;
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
import com.library.activity.BaseActivity;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.map.AMapLocationUtil;
import com.orhanobut.hawk.Hawk;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NSkillPushActivity extends BaseActivity {

    @Bind(R.id.activity_skill_selecor_image)
    MediaSelectorLayout mSelectorLayout;

    @Bind(R.id.activity_skill_type_tv)
    TextView mTypeTv;


    @Bind(R.id.activity_skill_title_et)
    EditText mTitleTv;

    @Bind(R.id.activity_skill_content_et)
    EditText mContentTv;

    @Bind(R.id.activity_skill_free_time_tv)
    EditText mFreeTimeTv;

    @Bind(R.id.activity_skill_server_zone_tv)
    TextView mServerZoneTv;

    @Bind(R.id.activity_skill_price_et)
    EditText mPriceTv;

    @Bind(R.id.activity_skill_push_btn)
    TextView mCommitBtn;

    @Bind(R.id.n_fragment_bottom_menu)
    View mBottomMenu;

    @Bind(R.id.rule_layout)
    View mRuleTv;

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

    @Bind(R.id.first_step_layout)
    View firstStepLayout;

    @Bind(R.id.second_step_layout)
    View secondStepLayout;


    @Bind(R.id.next_step_btn)
    TextView mNextBtn;

    @Bind(R.id.prev_step_btn)
    TextView mPrevBtn;

    @Bind(R.id.first_step_state)
    TextView firstStepState;

    @Bind(R.id.second_step_state)
    TextView secondStepState;

    @Bind(R.id.activity_skill_preview_btn)
    TextView previewBtn;

    /**
     * Stays 0 for a new skill. A non-zero value is the id of the skill being edited and is sent as
     * the last argument of pushSkill.
     */
    private int mServerId;

    /**
     * The item* fields describe the service area sent with the skill. address, province, city,
     * dstrict, latitude and longitude describe the device location. area is city plus district and
     * is read only by previewSkill.
     */
    private String propName, address, area, itemAddress, itemSimpleAddress, itemProvince, itemCity, itemDistrict;
    private String city, dstrict, province;
    private double longitude, latitude, itemLongitude, itemLatitude;
    /**
     * Set once the address picker returns, so a location fix that arrives later does not overwrite
     * the chosen service area.
     */
    private boolean itemPicked;
    private double perviewDistance;
    /**
     * Defaults to 1 and is replaced by the loaded skill's unit in edit mode. previewSkill always
     * uses 1 instead of this field.
     */
    private int unitId = 1;

    private boolean isEdit;//是否为编辑跳转

    private NDetailSkillEdit mDetailSkill;
    /**
     * Written by getImageUrls just before pushSkill runs, and read only by pushSkill.
     */
    private String contentUrl;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing "serverid" gives 0, which means a new skill. init branches on isEdit, and this
        // is the only place that sets it.
        mServerId = bundle.getInt("serverid", 0);
        if (mServerId != 0){
            isEdit = true;
        }
        mTypeTv.setText(bundle.getString("cnname"));
        // propName is the category key. Validation checks it, the hint lookup matches on it, and
        // it is sent to the server. A missing key gives "", which counts as no category.
        propName = bundle.getString("pinyin", "");
        isOneStepInputFinish();
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_skill_push_step;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initHeader reads isEdit, and the edit branch below starts the detail request. Both need
        // isEdit from onGetBundle to be set already.
        checkPermission();
        initHeader();
        HideIMEUtil.wrap(this);
        initImageSelect();
        // In edit mode the service area and device location come from the loaded skill, so
        // location is not started. A new skill takes both from a location fix.
        if (isEdit){
            mCommitBtn.setText("提交更新");
            getOriginalData();
        }else {
            startLocation();
        }
        setCurStep(1);
        isOneStepInputFinish();
        mPriceTv.setFilters(new InputFilter[]{new MoneyValueFilter()});//限制价格输入有效性
        addInputListener();
        tipTitleAndDiscreption(propName);
    }

    private void addInputListener() {
        // Title and content re-run the step-one check on every edit. The service-zone text has no
        // watcher, so setting it alone does not restyle any button.
        mTitleTv.addTextChangedListener(new TextWatcher() {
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
        mContentTv.addTextChangedListener(new TextWatcher() {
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
        // Free time and price re-run the step-two check. That check also reads the service-zone
        // text, so a zone has to be set before the buttons can turn active.
        mFreeTimeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isTwoStepInputFinish();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPriceTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isTwoStepInputFinish();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 技能发布步骤状态
     *
     * @param i 1：第一步(描述技能) 2:第二步(添加数据)
     */
    private void setCurStep(int i) {
        // Any value other than 1 shows step two. Step two only enables the second indicator and
        // leaves the first as it was, so both show enabled there.
        if (i == 1) {
            firstStepLayout.setVisibility(View.VISIBLE);
            secondStepLayout.setVisibility(View.GONE);
            firstStepState.setBackgroundResource(R.drawable.n_bg_header_state_enable);
            secondStepState.setBackgroundResource(R.drawable.n_bg_header_state_disable);
            mBottomMenu.setVisibility(View.GONE);
            mRuleTv.setVisibility(View.GONE);
        } else {
            mRuleTv.setVisibility(View.VISIBLE);
            mBottomMenu.setVisibility(View.VISIBLE);
            firstStepLayout.setVisibility(View.GONE);
            secondStepLayout.setVisibility(View.VISIBLE);
            secondStepState.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        }
    }

    private boolean isOneStepInputFinish() {
        // The button is greyed first and restored only after every check passes, so clearing any
        // field greys it again. For example, a category, a title, empty content and two images
        // return false with the button grey. onClick uses the result to decide whether step two
        // may open.
        mNextBtn.setBackgroundResource(R.drawable.n_my_skill_unselect);
        if (TextUtils.isEmpty(propName)) {
            return false;
        }
        String title = mTitleTv.getText().toString();
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        String content = mContentTv.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // At least one image is needed before the form can move on.
        if (mSelectorLayout.getCurrentResourceList().size() == 0) {
            return false;
        }
        mNextBtn.setBackgroundResource(R.drawable.selector_main_color_btn);
        return true;
    }

    private boolean isTwoStepInputFinish() {
        // Only styles the preview and commit buttons. Publishing is still checked field by field
        // in doNetWork.
        if (TextUtils.isEmpty(mFreeTimeTv.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(mPriceTv.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(mServerZoneTv.getText().toString())) {
            return false;
        }
        // Once applied, these styles are not reverted by this method, even if a field is cleared
        // later.
        previewBtn.setBackgroundResource(R.drawable.n_shape_circle_ffc600);
        previewBtn.setTextColor(Color.WHITE);
        mCommitBtn.setBackgroundResource(R.drawable.n_shape_circle_ff444b);
        mCommitBtn.setTextColor(Color.WHITE);
        return true;
    }


    private void initHeader() {
        // Relies on isEdit being set by onGetBundle before init runs.
        if (isEdit){
            mHeaderTitle.setText("技能编辑");
        }else {
            mHeaderTitle.setText("发布技能");
        }
        mLeftBtn.setVisibility(View.VISIBLE);
        // Both header back controls and onBackPressed show the same confirm dialog. "确定" discards
        // the form, and "取消" only closes the dialog.
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TipDialog tipDialog = new TipDialog(mContext, "已编辑的内容将不保留，是否放弃发布？", "取消", "确定");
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
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TipDialog tipDialog = new TipDialog(mContext, "已编辑的内容将不保留，是否放弃发布？", "取消", "确定");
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

    private void checkPermission() {
        // Runtime permissions exist from API 23, and 0 is PackageManager.PERMISSION_GRANTED. Each
        // missing permission is requested separately under its own code, and the answers arrive in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            PackageManager pm = getPackageManager();
            int camera = pm.checkPermission(android.Manifest.permission.CAMERA, getPackageName());
            if (camera != 0) {
                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1000);
            }
            int write = pm.checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
            if (write != 0) {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }
            int location = pm.checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, getPackageName());
            if (location != 0) {
                requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1002);
            }
        }
    }

    private void tipTitleAndDiscreption(String propName){
        String title = "";
        String descrip = "";
        // Reads the category list cached in Hawk. The first entry whose propName matches supplies
        // the title and description hints, and with no match both hints become empty strings.
        NMainClassDto data = Hawk.get("hawk_n_class_data");
        List<NMainClassDto.ClassListBean> classList = data.getSkillClassList();
        for (int i = 0; i < classList.size(); i++) {
            if (propName.equals(classList.get(i).getPropName())){
                title = classList.get(i).getTitle();
                descrip = classList.get(i).getDescription();
                break;
            }
        }
        mTitleTv.setHint(title);
        mContentTv.setHint(descrip);
    }
    /**
     * 初始化图片选择器
     */
    private void initImageSelect() {
        // Six images at most, three per row. showImagePicker applies the same limit of 6 when it
        // works out how many more may be chosen.
        mSelectorLayout.setSelectCountLimit(6);
        mSelectorLayout.setLayoutMarginAndCount(0, 3);
        mSelectorLayout.setOnMediaItemClickListener(new MediaSelectorLayout.OnMediaItemClickListener() {
            @Override
            public void onAddClicked() {
                showImagePicker();
            }

            @Override
            public void onItemClicked(int position) {
                Bundle bundle = new Bundle();
                if (mSelectorLayout.getCurrentResourceList().size() == 0){
                    bundle.putString("url", mSelectorLayout.getCurrentResourceList().get(0));
                    bundle.putInt("position", 0);
                }else {
                    bundle.putStringArrayList("urls", (ArrayList<String>) mSelectorLayout.getCurrentResourceList());
                    bundle.putInt("position", position);
                }
                startActivity(bundle, NImageScanActivity.class);
            }
        });
    }

    /**
     * 图片选择器
     */
    private void showImagePicker() {
        // Allows only the remaining slots. With 4 images selected, count is 2 and the picker caps
        // selection at 2; with 6, count is 0 and only the toast is shown.
        int count = 6 - mSelectorLayout.getCurrentResourceList().size();
        if (count < 1) {
            showToast("图片已达上限，不能添加了哦");
        } else {
            // The picker returns under request 1002, and onActivityResult passes the result on to
            // compressImages.
            Matisse.from(NSkillPushActivity.this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(count)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "cn.melbelia.handshake.provider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new PicassoEngine())
                    .forResult(1002);
        }
    }

    /**
     * On success, fills the device-location fields and, unless an area was picked first, the
     * service-area fields from the same fix, so a new skill defaults to serving the current
     * position. The fix is also cached in Hawk. On failure, no field is set, so itemAddress stays
     * empty and doNetWork stops until an area is chosen.
     */
    public void startLocation() {
        AMapLocationUtil.getInstance().startLocation(mContext, new AMapLocationUtil.AMapLocationCallback() {
            @Override
            public void onCallback(boolean isSuccess) {
                if (isSuccess) {

                    final AMapLocation aMapLocation = AMapLocationUtil.getInstance().getAMapLocation();

                    address = aMapLocation.getAddress();
                    if (!itemPicked) {
                        itemSimpleAddress = aMapLocation.getPoiName();
                        itemAddress = aMapLocation.getAddress();
                        mServerZoneTv.setText(itemSimpleAddress);

                        itemProvince = aMapLocation.getProvince();
                        itemCity = aMapLocation.getCity();
                        itemDistrict = aMapLocation.getDistrict();
                        itemLatitude = aMapLocation.getLatitude();
                        itemLongitude = aMapLocation.getLongitude();
                    }
                    province = aMapLocation.getProvince();
                    city = aMapLocation.getCity();
                    dstrict = aMapLocation.getDistrict();
                    // Joins the two strings with no separator, for example city "A" and district
                    // "B" give "AB".
                    area = city + dstrict;
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();

                    // These cached values are read back from the location utility's own getters,
                    // not from the aMapLocation fields above.
                    Hawk.put("hawk_n_user_address", AMapLocationUtil.getInstance().getAddress());
                    Hawk.put("hawk_n_user_province", AMapLocationUtil.getInstance().getProvince());
                    Hawk.put("hawk_n_user_district", AMapLocationUtil.getInstance().getAMapLocation().getDistrict());
                    Hawk.put("hawk_n_user_city", AMapLocationUtil.getInstance().getCity());
                    Hawk.put("hawk_n_user_lat", AMapLocationUtil.getInstance().getGeoLat());
                    Hawk.put("hawk_n_user_lng", AMapLocationUtil.getInstance().getGeoLng());
                } else {
                    // Besides leaving every field unset, a failure is posted as the Integer 1002
                    // on the default EventBus.
                    EventBus.getDefault().post(1002);
                }
            }
        });
    }

    @OnClick({R.id.activity_skill_type_tv, R.id.activity_skill_push_btn, R.id.next_step_btn,
            R.id.activity_skill_server_zone_tv, R.id.tv_rule, R.id.prev_step_btn, R.id.activity_skill_preview_btn})
    public void onClick(View view) {
        // The single click handler for every view the binder wires up. It dispatches on view id.
        switch (view.getId()) {
            case R.id.activity_skill_type_tv://选择分类
            {
                // The category cannot be changed once the skill exists. Its picker returns under
                // request 1001.
                if (!isEdit){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putInt("classType", 2);
                    startForResult(bundle, 1001, NClassSelectorActivity.class);
                }

            }
            break;

            case R.id.tv_rule:
                WebViewActivity.startActivity(mContext, "技能发布规范", H5UrlConstant.SKILLRELEASE, null);
                break;

            case R.id.activity_skill_push_btn://发布技能
                doNetWork();
                break;
            case R.id.next_step_btn://下一步
                // Step two opens only when step one is complete. The call also refreshes the next
                // button's style.
                if (isOneStepInputFinish()) {
                    setCurStep(2);
                }
                break;
            case R.id.prev_step_btn://上一步
                setCurStep(1);
                break;
            case R.id.activity_skill_server_zone_tv://服务区域选择
                // The address picker returns under request 1003, which fills the item* fields and
                // sets itemPicked.
                startForResult(null, 1003, ChooseAddressActivity.class);
                break;
            case R.id.activity_skill_preview_btn://预览技能
                // The draft is stored in Hawk before the preview screen starts.
                previewSkill();
                startActivity(null, NSkillDetailPreviewActivity.class);
                break;
        }
    }

    private void doNetWork() {
        // The checks run in order and the first failure stops publishing. The image count is
        // checked later, in uploadImages.
        if (TextUtils.isEmpty(propName)) {
            showToast("请选择技能分类再进行发布");
            return;
        }
        String title = mTitleTv.getText().toString();
        if (TextUtils.isEmpty(title)) {
            mTitleTv.setError("请输入技能标题");
            showToast("请输入技能标题");
            return;
        }
        String content = mContentTv.getText().toString();
        if (TextUtils.isEmpty(content)) {
            mContentTv.setError("请输入技能描述");
            showToast("请输入技能描述");
            return;
        }
        // itemAddress is filled by a location fix, the address picker, or the loaded skill. With
        // none of these it stays empty and publishing stops here.
        if (TextUtils.isEmpty(itemAddress)) {
            showToast("请选择服务区间");
            return;
        }
        String freeTime = mFreeTimeTv.getText().toString();
        if (TextUtils.isEmpty(freeTime)) {
            mFreeTimeTv.setError("请输入空闲时间段");
            showToast("请输入空闲时间段");
            return;
        }
        String price = mPriceTv.getText().toString();
        // An empty price only marks the field with an error; no toast is shown.
        if (TextUtils.isEmpty(price)) {
            mPriceTv.setError("请输入单价");
            return;
        } else {
            // Values below 0.01 are rejected. "0" and "0.005" fail, while "0.01" passes.
            if (Float.parseFloat(price) < 0.01f) {
                mPriceTv.setError("请输入单价");
                showToast("输入的金额需大于0");
                return;
            }
        }
        // Upload comes next, and pushSkill runs only from the upload callbacks.
        uploadImages();
    }

    private void pushSkill() {
        String title = mTitleTv.getText().toString();
        String content = mContentTv.getText().toString();
        String freeTime = mFreeTimeTv.getText().toString();
        String price = mPriceTv.getText().toString();
        // uploadImages already showed a loading indicator. Both callbacks below dismiss it.
        showLoading();
        // The argument order must match NOrderApi.pushSkill. The item* values describe the service
        // area, and province through address describe the device location. Price is parsed again
        // from the field, and mServerId 0 marks a new skill.
        Http.http.createApi(NOrderApi.class).pushSkill(Http.sessionId, 1, propName, title, content,
                1, contentUrl, "", "", "", freeTime,
                itemLongitude, itemLatitude, itemProvince, itemCity, itemDistrict, itemAddress, itemSimpleAddress,
                Float.parseFloat(price), unitId, province, city, dstrict, latitude, longitude, address, mServerId)
                .enqueue(new com.library.http.CallBack<Integer>() {
                    @Override
                    public void success(Integer response) {
                        // A null body counts as failure. For a new skill, the returned Integer is
                        // passed on as "id", with type 2, to the finish screen.
                        if (response != null) {
                            showToast("发布成功");
                            // Removes the compressed copies made by compressImages once the skill
                            // is saved.
                            Tiny.getInstance().clearCompressDirectory();
                            if(isEdit){//编辑状态
                                finish();
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 2);
                                bundle.putInt("id", response);
                                startActivity(bundle, NRequirementPushFinishActivity.class);
                                finish();
                            }

                        } else {
                            showToast("发布失败。");
                        }
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showToast("发布失败:" + msg);
                    }
                });

    }

    private void previewSkill() {
        String title = mTitleTv.getText().toString();
        String content = mContentTv.getText().toString();
        String freeTime = mFreeTimeTv.getText().toString();
        String price = mPriceTv.getText().toString();
        // Builds a draft from the current form, whether or not it is complete. Price is set only
        // when non-empty, because Float.parseFloat("") throws NumberFormatException. Distance
        // comes from the loaded skill and is 0 for a new one.
        NDetailSkillEdit detailSkillEdit = new NDetailSkillEdit();
        detailSkillEdit.setItemAddress(itemAddress);
        detailSkillEdit.setItemSimpleAddress(itemSimpleAddress);
        detailSkillEdit.setArea(area);
        detailSkillEdit.setItemLatitude(itemLatitude);
        detailSkillEdit.setItemLongitude(itemLongitude);
        detailSkillEdit.setCatPropName(propName);
        detailSkillEdit.setImages(mSelectorLayout.getCurrentResourceList());
        detailSkillEdit.setRelax(freeTime);
        detailSkillEdit.setItemIntroduce(content);
        detailSkillEdit.setItemName(title);
        detailSkillEdit.setUnitId(1);
        if (!TextUtils.isEmpty(price)) {
            detailSkillEdit.setUnitFit(Float.parseFloat(price));
        }
        detailSkillEdit.setDistance(perviewDistance);
        Hawk.put("skill_preview", detailSkillEdit);
    }

    public String getImageUrls(List<String> list, String upurls) {
        contentUrl = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains("http")) {
                contentUrl += list.get(i) + ";";
            }
        }
        contentUrl += upurls;
        if (contentUrl.lastIndexOf(";") == contentUrl.length() - 1) {
            contentUrl = contentUrl.substring(0, contentUrl.length() - 1);
        }
        return contentUrl;
    }

    /**
     * desc   : 图片上传
     */
    public void uploadImages() {
        // Images are told apart by content. Paths containing "http" are treated as already on the
        // server, and the rest are local files to upload.
        final List<String> mData = mSelectorLayout.getCurrentResourceList();
        if (mData == null || mData.size() == 0) {
            showToast("请至少上传一张图片哦");
            return;
        }
        showToast("图片上传中，请稍等...");
        showLoading();
        // Upload credentials are fetched first. The prefix and token are handed to QiNiuUtil for
        // the file upload.
        Api.AUTH_API.getUploads(Http.sessionId)
                .enqueue(new com.library.http.CallBack<QiNiuDto>() {
                    @Override
                    public void success(QiNiuDto data) {
                        if (data != null) {
                            List<String> selectDatas = new ArrayList<>();
                            for (String url : mData) {
                                if (!CheckUtil.isNull(url)) {
                                    if (!url.contains("http")) {
                                        selectDatas.add(url);
                                    }
                                }
                            }
                            // When every image is remote, as when a skill is edited without adding
                            // images, nothing is uploaded and the skill is posted straight away.
                            if (selectDatas.size() == 0) {
                                getImageUrls(mData, "");
                                pushSkill();
                                return;
                            }

                            // On success, imgUrl is appended after the remote URLs to form
                            // contentUrl. On failure the loading indicator is cleared and nothing
                            // is posted.
                            QiNiuUtil.uploadFileList(selectDatas, data.getPrefix(), data.getToken(), new QiNiuUtil.UploadCallback() {
                                @Override
                                public void callback(boolean success, String imgUrl) {
                                    //提交网络请求

                                    if (success) {
                                        showToast("图片上传完毕，提交订单...");
                                        getImageUrls(mData, imgUrl);
                                        Log.e("TAG", "pushSkill 111: " + imgUrl);
                                        pushSkill();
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
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests are routed by code. 1001 is the category picker, 1003 is the address picker,
        // and 1002 is the image picker. Cancelled results change nothing.
        super.onActivityResult(requestCode, resultCode, data);
        //分类选择
        if (requestCode == 1001
                && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getBundleExtra("data");
            mTypeTv.setText(bundle.getString("cnname"));
            propName = bundle.getString("pinyin", "");
            isOneStepInputFinish();
            // A new category resets the hints and re-runs the step-one check.
            tipTitleAndDiscreption(propName);
            //地址选择
        } else if (requestCode == 1003
                && resultCode == Activity.RESULT_OK) {
            // Setting this flag keeps a later location fix from replacing the picked area.
            itemPicked = true;
            String addressDetail = data.getStringExtra("address");
            itemSimpleAddress = data.getStringExtra("title");
            itemAddress = addressDetail;
            itemProvince = data.getStringExtra("province");
            itemCity = data.getStringExtra("city");
            itemDistrict = data.getStringExtra("ad");
            // Missing coordinates become 0.
            itemLatitude = data.getDoubleExtra("latitude", 0d);
            itemLongitude = data.getDoubleExtra("longitude", 0d);
            Log.i("TAG", "onActivityResult: " + itemProvince + " " + itemCity + " " + itemDistrict + " " +
                    itemLatitude + " " + itemLongitude);
            mServerZoneTv.setText(itemSimpleAddress);
        } else if (requestCode == 1002
                && resultCode == Activity.RESULT_OK) {
            compressImages(data);
        }
    }

    private void compressImages(Intent data) {
        showToast("正在处理图片...");
        showLoading();
        // The list of picked paths is reused. On success its contents are replaced by the
        // compressed output paths.
        List<String> urls = Matisse.obtainPathResult(data);
        String[] srcPath = new String[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            srcPath[i] = urls.get(i);
        }
        final Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance()
                .source(srcPath)
                .batchAsFile()
                .withOptions(options)
                .batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                        if (isSuccess) {
                            urls.clear();
                            for (int i = 0; i < outfile.length; i++) {
                                urls.add(outfile[i]);
                            }
                            showToast("图片处理完成。");
                            dismissLoading();
                            mSelectorLayout.setResourceList(urls, false);
                        } else {
                            // On failure the original picked paths go into the selector unchanged.
                            dismissLoading();
                            showToast("图片压缩失败,继续上传将会上传原图，请酌情进行发布操作。");
                            mSelectorLayout.setResourceList(urls, false);
                        }
                        // The image count has changed, so the step-one button state is refreshed.
                        isOneStepInputFinish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Same confirm dialog as the header back controls. Only "确定" continues the normal back
        // action.
        final TipDialog tipDialog = new TipDialog(mContext, "已编辑的内容将不保留，是否放弃发布？", "取消", "确定");
        tipDialog.show();
        tipDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
                tipDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                NSkillPushActivity.super.onBackPressed();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result is handled in turn. A denial shows a toast and finishes the screen. A grant
        // calls checkPermission again, which re-requests only the permissions that are still
        // missing.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != 0) {
                showToast("部分权限受限，无法完成发布！请手动允许允许在进行发布");
                finish();
            } else {
                checkPermission();
            }
        }
    }

    /**
     * 获取原数据(编辑接口，请求详情)
     */
    public void getOriginalData() {
        showLoading();
        //获取技能详情数据
        Http.http.createApi(NOrderDetailsApi.class).getSkillDetail(1, (String) Hawk.get("hawk_session_id"),
                1, 20, mServerId, Hawk.get("hawk_n_cur_lng", 0d), Hawk.get("hawk_n_cur_lat", 0d)).enqueue(new
                com.library.http.CallBack<NDetailSkillEdit>() {
                    @Override
                    public void success(NDetailSkillEdit response) {
                        loadOriginalData(response);
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Without the existing data the edit screen cannot continue, so it closes.
                        showToast("获取技能数据失败:-" + msg);
                        dismissLoading();
                        finish();
                    }
                });

    }

    private void loadOriginalData(NDetailSkillEdit data) {
        // setText fires the text watchers, and those checks run before propName is assigned below.
        // The call at the end re-runs the step-one check with every field in place.
        mTypeTv.setText(data.getCatPropTitle());
        mTitleTv.setText(data.getItemName());
        mContentTv.setText(data.getItemIntroduce());
        mFreeTimeTv.setText(data.getRelax());
        mServerZoneTv.setText(data.getItemSimpleAddress());
        mPriceTv.setText(data.getUnitFit() + "");
        unitId = data.getUnitId();
        // Loaded images are server URLs, so uploadImages re-uploads none of them and sends only
        // images added during the edit.
        mSelectorLayout.setResourceList(data.getImages(),true);
        propName = data.getCatPropName();

        address = data.getAddress();
        province = data.getProvince();
        city = data.getCity();
        dstrict = data.getDistrict();
        itemAddress = data.getItemAddress();
        itemSimpleAddress = data.getItemSimpleAddress();
        itemProvince = data.getItemProvince();
        itemCity = data.getItemCity();
        itemDistrict = data.getItemDistrict();
        longitude = data.getLongitude();
        latitude = data.getLatitude();
        itemLongitude = data.getItemLongitude();
        itemLatitude = data.getItemLatitude();
        perviewDistance = data.getDistance();
        isOneStepInputFinish();
    }
}
