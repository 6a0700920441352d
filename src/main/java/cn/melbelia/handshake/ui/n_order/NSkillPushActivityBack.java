/*
 * Screen for posting a new skill offer or editing an existing one; a nonzero "serverid" in the
 * launch bundle selects edit mode. In create mode, a device location fix seeds both the poster's
 * position and the service area. In edit mode, both come from the server's skill detail, along
 * with the existing text, price, unit, category and images. Category, service area and images come
 * back through onActivityResult under request codes 1001, 1003 and 1002, and picked images are
 * compressed before they reach the selector. Submitting validates the form, uploads only local
 * image files, joins the result with the already remote urls into contentUrl, and sends everything
 * in one pushSkill request.
 */
package cn.melbelia.handshake.ui.n_order;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.dto.QiNiuDto;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dto.NDetailSkillEdit;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.mediaselector.MediaSelectorLayout;
import cn.melbelia.handshake.n_widget.webview.WebViewActivity;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
import cn.melbelia.handshake.ui.task.ChooseAddressActivity;
import cn.melbelia.handshake.util.H5UrlConstant;
import cn.melbelia.handshake.util.MoneyValueFilter;
import cn.melbelia.handshake.util.QiNiuUtil;

import com.amap.api.location.AMapLocation;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.map.AMapLocationUtil;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NSkillPushActivityBack extends BaseActivity {
    @Bind(R.id.activity_skill_push_btn)
    TextView mCommitBtn;
    @Bind(R.id.activity_skill_content_et)
    EditText mContentTv;
    private NDetailSkillEdit mDetailSkill;
    @Bind(R.id.activity_skill_free_time_tv)
    EditText mFreeTimeTv;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.activity_skill_price_et)
    EditText mPriceTv;
    @Bind(R.id.activity_skill_price_unit_tv)
    TextView mPriceUnitTv;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;
    @Bind(R.id.activity_skill_selecor_image)
    MediaSelectorLayout mSelectorLayout;
    /**
     * Id of the skill being edited, or 0 for a new skill; it is sent as the last pushSkill
     * argument either way.
     */
    private int mServerId;
    @Bind(R.id.activity_skill_server_zone_tv)
    TextView mServerZoneTv;
    @Bind(R.id.activity_skill_tag_hint)
    TextView mTagHint;
    @Bind(R.id.activity_skill_tag_tv)
    ImageView mTagTv;
    @Bind(R.id.activity_skill_title_et)
    EditText mTitleTv;
    @Bind(R.id.activity_skill_type_tv)
    TextView mTypeTv;
    /**
     * Category key, taken from the selector's "pinyin" value or from getCatPropName when editing.
     * doNetWork refuses to submit while it is empty, and it is also the ICON lookup key.
     */
    private String propName;
    /**
     * Price unit id from 1 to 4, matching the popup item ids and the labels in loadOriginalData;
     * it starts at 1.
     */
    private int unitId = 1;
    private boolean isEdit  ;
    /**
     * Semicolon-joined image urls built by getImageUrls and read by pushSkill.
     */
    private String contentUrl;
    private String itemSimpleAddress;
    /**
     * Fields without the item prefix hold the poster's own location. They come from a location fix
     * or from the edited skill, and pushSkill sends them after the price.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String province;
    private String city;
    private String dstrict;
    /**
     * The item-prefixed fields describe the service area shown in mServerZoneTv, and itemAddress
     * doubles as the "area chosen" check in doNetWork.
     */
    private double itemLatitude;
    private double itemLongitude;
    private String itemProvince;
    private String itemCity;
    private String itemDistrict;
    /**
     * Set once the user picks an area in ChooseAddressActivity, so a location fix arriving later
     * does not overwrite that choice.
     */
    private boolean itemPicked;

    private String itemAddress;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing or zero "serverid" keeps create mode. Any other value switches the title,
        // button text, data source, category click and post-success route to edit mode.
        this.mServerId = bundle.getInt("serverid", 0);
        if (this.mServerId != 0) {
            this.isEdit = true;
        }
    }

    protected int getViewId() {
        return R.layout.n_activity_skill_push;
    }

    protected void init(Bundle savedInstanceState) {
        // The permission answers arrive later in onRequestPermissionsResult, so the steps below
        // run without waiting for them.
        checkPermission();
        initHeader();
        HideIMEUtil.wrap(this);
        initImageSelect();
        // Edit mode fills the form and both locations from the server, so no location fix is
        // taken; create mode takes one.
        if (this.isEdit) {
            this.mCommitBtn.setText("提交更新");
            getOriginalData();
        } else {
            startLocation();
        }
        // Price input is restricted by MoneyValueFilter, and doNetWork still rejects values below
        // 0.01.
        mPriceTv.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    private void initHeader() {
        if (this.isEdit) {
            this.mHeaderTitle.setText("技能编辑");
        } else {
            this.mHeaderTitle.setText("发布技能");
        }
        // Both the back arrow and its label close the screen without saving, and the right-hand
        // header actions are hidden.
        this.mLeftBtn.setVisibility(View.VISIBLE);
        this.mLeftBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        this.mLeftTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        this.mRightBtn.setVisibility(View.GONE);
        this.mRightIv.setVisibility(View.GONE);
    }

    private void checkPermission() {
        // Runtime checks apply from API 23 on. Each missing permission is requested separately
        // with codes 1000, 1001 and 1002, and a check result of 0 means granted.
        if (Build.VERSION.SDK_INT >= 23) {
            PackageManager pm = getPackageManager();
            int cameraPermiss = pm.checkPermission("android.permission.CAMERA", getPackageName());
            if (cameraPermiss != 0) {
                requestPermissions(new String[]{"android.permission.CAMERA"}, 1000);
            }
            int sdCardPermiss = pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName());
            if (sdCardPermiss != 0) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
            }
            int locatePerss = pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName());
            if (locatePerss != 0) {
                requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1002);
            }
        }
    }

    private void initImageSelect() {
        // Allows at most six images, laid out three per row with no margin; showImagePicker uses
        // the same limit of six.
        this.mSelectorLayout.setSelectCountLimit(6);
        this.mSelectorLayout.setLayoutMarginAndCount(0, 3);
        this.mSelectorLayout.setOnMediaItemClickListener(new MediaSelectorLayout.OnMediaItemClickListener() {
            public void onItemClicked(int position) {
                Bundle bundle = new Bundle();
                if (NSkillPushActivityBack.this.mSelectorLayout.getCurrentResourceList().size() == 0) {
                    bundle.putString("url", NSkillPushActivityBack.this.mSelectorLayout.getCurrentResourceList().get(0));
                    bundle.putInt("position", 0);
                } else {
                    // Previews open NImageScanActivity on the whole current list at the tapped
                    // position.
                    bundle.putStringArrayList("urls", (ArrayList) NSkillPushActivityBack.this.mSelectorLayout.getCurrentResourceList());
                    bundle.putInt("position", position);
                }
                NSkillPushActivityBack.this.startActivity(bundle, NImageScanActivity.class);
            }

            public void onAddClicked() {
                NSkillPushActivityBack.this.showImagePicker();
            }
        });
    }

    private void showImagePicker() {
        // Only the remaining slots can be picked. With 4 images already shown, count is 2; with 6,
        // count is 0 and a toast is shown instead.
        int count = 6 - this.mSelectorLayout.getCurrentResourceList().size();
        if (count < 1) {
            showToast("图片已达上限，不能添加了哦");
        } else {
            // Camera capture is allowed and saves through the named file provider authority. The
            // result returns to onActivityResult with request code 1002.
            Matisse.from(this).choose(MimeType.ofImage()).countable(true).maxSelectable(count).capture(true).captureStrategy(new CaptureStrategy(true, "cn.melbelia.handshake.provider")).restrictOrientation(-1).thumbnailScale(0.85f).imageEngine(new PicassoEngine()).forResult(1002);
        }
    }

    public void startLocation() {
        // On success, one location fix seeds the unprefixed position and, unless an area was picked
        // first, the item* service area, and the fix is also stored in Hawk under the
        // hawk_n_user_* keys. On failure, Integer 1002 is posted to the default EventBus.
        AMapLocationUtil.getInstance().startLocation(this.mContext, new AMapLocationUtil.AMapLocationCallback() {
            public void onCallback(boolean isSuccess) {
                if (isSuccess) {
                    AMapLocation aMapLocation = AMapLocationUtil.getInstance().getAMapLocation();
                    if (!itemPicked) {
                        NSkillPushActivityBack.this.itemSimpleAddress = aMapLocation.getPoiName();
                        NSkillPushActivityBack.this.itemAddress = aMapLocation.getAddress();
                        mServerZoneTv.setText(itemSimpleAddress);
                        itemProvince = aMapLocation.getProvince();
                        itemCity = aMapLocation.getCity();
                        itemDistrict = aMapLocation.getDistrict();
                        itemLatitude = aMapLocation.getLatitude();
                        itemLongitude = aMapLocation.getLongitude();
                    }
                    NSkillPushActivityBack.this.address = aMapLocation.getAddress();
                    province = aMapLocation.getProvince();
                    city = aMapLocation.getCity();
                    dstrict = aMapLocation.getDistrict();
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();

                    // These Hawk values are read from AMapLocationUtil's own getters rather than
                    // from the aMapLocation fields used above.
                    Hawk.put("hawk_n_user_address", AMapLocationUtil.getInstance().getAddress());
                    Hawk.put("hawk_n_user_province", AMapLocationUtil.getInstance().getProvince());
                    Hawk.put("hawk_n_user_district", AMapLocationUtil.getInstance().getAMapLocation().getDistrict());
                    Hawk.put("hawk_n_user_city", AMapLocationUtil.getInstance().getCity());
                    Hawk.put("hawk_n_user_lat", AMapLocationUtil.getInstance().getGeoLat());
                    Hawk.put("hawk_n_user_lng", AMapLocationUtil.getInstance().getGeoLng());
                } else {
                    EventBus.getDefault().post(Integer.valueOf(1002));
                }
            }
        });
    }

    @OnClick({2131821498, 2131821504, 2131821508, 2131821506, 2131821507})
    public void onClick(View view) {
        // A single handler serves all five bound views and tells them apart by id.
        switch (view.getId()) {
            case R.id.activity_skill_type_tv:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 0);
                bundle1.putInt("classType", 2);
                // The category cannot be changed while editing. The selector's result comes back
                // with request code 1001.
                if (!isEdit) {
                    startForResult(bundle1, 1001, NClassSelectorActivity.class);
                }
                break;
            case R.id.activity_skill_price_unit_tv:
                showPop(view);
                break;
            case R.id.activity_skill_server_zone_tv:
                // The picked area returns with request code 1003 and sets itemPicked.
                startForResult(null, 1003, ChooseAddressActivity.class);
                break;
            case R.id.tv_rule:
                //规范
                WebViewActivity.startActivity(mContext, "技能发布规范", H5UrlConstant.SKILLRELEASE, null);
                break;
            case R.id.activity_skill_push_btn:
                // Validation runs first; only a form that passes goes on to image upload and then
                // the request.
                doNetWork();
                break;

        }
    }

    public void showPop(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        // Menu item ids 1 to 4 become unitId directly, so they must stay in step with the labels
        // in loadOriginalData.
        popupMenu.getMenu().add(0, 1, 1, "次");
        popupMenu.getMenu().add(0, 2, 2, "小时");
        popupMenu.getMenu().add(0, 3, 3, "天");
        popupMenu.getMenu().add(0, 4, 4, "人");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                unitId = item.getItemId();
                NSkillPushActivityBack.this.mPriceUnitTv.setText(item.getTitle() + "");
                return true;
            }
        });
        popupMenu.show();
    }

    private void doNetWork() {

        // Checks run in screen order and stop at the first failure: category, title, description,
        // service area, free time, then price.
        if (TextUtils.isEmpty(this.propName)) {
            showToast("请选择技能分类再进行发布");
            return;
        }

        String title = this.mTitleTv.getText().toString();
        if (TextUtils.isEmpty(title)) {
            this.mTitleTv.setError("请输入技能标题");
            showToast("请输入技能标题");
            return;
        }

        String discription = this.mContentTv.getText().toString();
        if (TextUtils.isEmpty(discription)) {
            this.mContentTv.setError("请输入技能描述");
            showToast("请输入技能描述");
            return;
        }

        // itemAddress is filled by a location fix, by ChooseAddressActivity or by the edited
        // skill. Without any of these, submission stops here.
        if (TextUtils.isEmpty(this.itemAddress)) {
            showToast("请选择服务区间");
            return;
        }

        String freeTime = this.mFreeTimeTv.getText().toString();
        if (TextUtils.isEmpty(freeTime)) {
            this.mFreeTimeTv.setError("请输入空闲时间段");
            showToast("请输入空闲时间段");
            return;

        }

        String unitPrice = this.mPriceTv.getText().toString();
        if (TextUtils.isEmpty(unitPrice)) {
            this.mPriceTv.setError("请输入单价");
            return;
        }
        // Values below one cent are rejected: "0.005" parses to 0.005 and fails, while "0.01"
        // passes.
        if (Float.parseFloat(unitPrice) < 0.01f) {
            this.mPriceTv.setError("请输入单价");
            showToast("输入的金额需大于0");
            return;
        }
        // Images are checked and uploaded last, and pushSkill is called from the upload callbacks
        // rather than from here.
        this.uploadImages();
    }

    private void pushSkill() {
        Log.e("TAG","pushSkill: "+contentUrl);
        String title = this.mTitleTv.getText().toString();
        String discription = this.mContentTv.getText().toString();
        String freeTime = this.mFreeTimeTv.getText().toString();
        String unitPrice = this.mPriceTv.getText().toString();
        // The form is read again here, so the request sends whatever the fields hold when the
        // upload finishes.
        NOrderApi api = Http.http.createApi(NOrderApi.class);
        showLoading();
        // Arguments go in a fixed order: service-area fields before the price and unit, the
        // poster's own location after them, and mServerId last, which is 0 for a new skill.
        api.pushSkill(
                Http.sessionId, 1,
                propName, title, discription, 1, contentUrl, "",
                "", "", freeTime,
                itemLongitude, itemLatitude,
                itemProvince, itemCity, itemDistrict, itemAddress,
                itemSimpleAddress, Float.parseFloat(unitPrice), unitId,
                province, city, dstrict, latitude, longitude, address,
                mServerId
        ).enqueue(new CallBack<Integer>() {

            @Override
            public void success(Integer id) {
                // A null id from an otherwise successful call still counts as a failure.
                if (id != null) {
                    showToast("发布成功");
                    // Clears Tiny's compression output once the skill is stored.
                    Tiny.getInstance().clearCompressDirectory();
                    if (isEdit) {
                        NSkillPushActivityBack.this.finish();
                    } else {
                        // A new skill goes to NRequirementPushFinishActivity with type 2 and the
                        // returned id, while an edit simply closes.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putInt("id", id);
                        startActivity(bundle, NRequirementPushFinishActivity.class);
                        NSkillPushActivityBack.this.finish();
                    }
                } else {
                    showToast("发布失败。");
                }
                dismissLoading();
            }

            @Override
            public void fail(int code, String message) {
                showToast("发布失败:" + message);
                dismissLoading();
            }
        });
    }

    public String getImageUrls(List<String> mData, String images) {
        // rebuilt on every submit so a retry does not repeat earlier urls
        contentUrl = "";
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).contains("http")) {
                contentUrl += mData.get(i) + ";";
            }
        }

        contentUrl += images;
        int index = contentUrl.lastIndexOf(";");
        if (index == contentUrl.length() - 1) {
            contentUrl = contentUrl.substring(0, contentUrl.length() - 1);
        }
        return contentUrl;
    }

    public void uploadImages() {
        // Entries are remote urls or local file paths, told apart by whether they contain "http".
        final List<String> mData = mSelectorLayout.getCurrentResourceList();
        if (mData == null || mData.size() == 0) {
            showToast("请至少上传一张图片哦");
        } else {
            showToast("图片上传中，请稍等...");
            showLoading();
            // Upload credentials are fetched on every submit, and their prefix and token are
            // passed to QiNiuUtil.uploadFileList.
            Api.AUTH_API.getUploads(Http.sessionId).enqueue(new CallBack<QiNiuDto>() {
                public void success(QiNiuDto response) {
                    if (response != null) {
                        List<String> pathList = new ArrayList();
                        for (String str : mData) {
                            // Only non-null local paths are uploaded; getImageUrls keeps remote
                            // urls as they are.
                            if (!CheckUtil.isNull(str) && !str.contains("http")) {
                                pathList.add(str);
                            }
                        }
                        // When every image is already remote, for example an edit with no new
                        // pictures, the upload is skipped and the request goes out at once.
                        if (pathList.size() == 0) {
                            NSkillPushActivityBack.this.getImageUrls(mData, "");
                            NSkillPushActivityBack.this.pushSkill();
                        } else {
                            QiNiuUtil.uploadFileList(pathList, response.getPrefix(), response.getToken(), new QiNiuUtil.UploadCallback() {
                                public void callback(boolean success, String target) {
                                    if (success) {
                                        NSkillPushActivityBack.this.showToast("图片上传完毕，提交订单...");
                                        // The upload result target is passed straight to
                                        // getImageUrls as its images text.
                                        NSkillPushActivityBack.this.getImageUrls(mData, target);
                                        Log.e("TAG","pushSkill 111: "+target);
                                        NSkillPushActivityBack.this.pushSkill();
                                    } else {
                                        NSkillPushActivityBack.this.showToast(NSkillPushActivityBack.this.getString(R.string.pic_upload_fail));
                                        // On success pushSkill dismisses the loading itself once
                                        // its request ends.
                                        NSkillPushActivityBack.this.dismissLoading();
                                    }
                                }
                            });
                        }
                    } else {
                        // A null credentials response ends the flow with the loading indicator
                        // hidden.
                        NSkillPushActivityBack.this.dismissLoading();
                        NSkillPushActivityBack.this.showToast(NSkillPushActivityBack.this.getString(R.string.pic_upload_fail));
                    }
                }

                public void fail(int errorCode, String message) {
                    NSkillPushActivityBack.this.dismissLoading();
                    NSkillPushActivityBack.this.showToast(message);
                }
            });
        }
    }

    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is Activity.RESULT_OK, so a cancelled screen changes nothing.
        if (requestCode == 1001 && resultCode == -1) {
            Bundle bundle = data.getBundleExtra("data");
            // The display name goes on mTypeTv, and the "pinyin" key becomes propName, which both
            // the icon lookup and submission use.
            this.mTypeTv.setText(bundle.getString("cnname"));
            this.propName = bundle.getString("pinyin", "");
            this.mTagHint.setVisibility(View.GONE);
            this.mTagTv.setVisibility(View.VISIBLE);
            if (ICON.getInstance().get(this.propName).toString().contains("http")) {
                Picasso.with(this).load(ICON.getInstance().get(this.propName).toString()).into(this.mTagTv);
            } else {
                Picasso.with(this).load(ICON.getInstance().get(this.propName).toString()).into(this.mTagTv);
            }
        } else if (requestCode == 1003 && resultCode == -1) {
            // The picked area replaces every item-prefixed field and blocks later location fixes
            // from overwriting them. Missing coordinates default to 0.
            itemPicked = true;
            String address = data.getStringExtra("address");
            itemSimpleAddress = data.getStringExtra("title");
            itemAddress = address;
            itemProvince = data.getStringExtra("province");
            itemCity = data.getStringExtra("city");
            itemDistrict = data.getStringExtra("ad");
            itemLatitude = data.getDoubleExtra("latitude", 0);
            itemLongitude = data.getDoubleExtra("longitude", 0);
            Log.i("TAG", "onActivityResult: " + itemProvince + " " + itemCity + " " + itemDistrict + " " + itemLatitude + " " + itemLongitude);
            this.mServerZoneTv.setText(itemSimpleAddress);
        } else if (requestCode == 1002 && resultCode == -1) {
            // Request 1002 comes from the Matisse picker started in showImagePicker.
            this.compressImages(data);
        }
    }

    private void compressImages(Intent data) {
        showToast("正在处理图片...");
        showLoading();
        // Holds the paths of the picked images, and the same list is reused for the compressed
        // outputs.
        final List<String> urls = Matisse.obtainPathResult(data);
        String[] images = new String[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            images[i] = urls.get(i);
        }
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(images).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                if (isSuccess) {
                    // On success the picked paths are replaced by the compressed files in this
                    // list. On failure the original paths stay, so the selector receives the list
                    // either way.
                    urls.clear();
                    for (int i = 0; i < outfile.length; i++) {
                        urls.add(outfile[i]);
                    }
                    showToast("图片处理完成。");
                    dismissLoading();
                    NSkillPushActivityBack.this.mSelectorLayout.setResourceList(urls, false);
                } else {
                    dismissLoading();
                    showToast("图片压缩失败,继续上传将会上传原图，请酌情进行发布操作。");
                    NSkillPushActivityBack.this.mSelectorLayout.setResourceList(urls, false);
                }
            }
        });
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied result shows a toast and closes the screen. A granted one re-runs
        // checkPermission, which requests again whatever is still missing.
        for (int result : grantResults) {
            if (result != 0) {
                showToast("部分权限受限，无法完成发布！请手动允许允许在进行发布");
                finish();
            } else {
                checkPermission();
            }
        }
    }

    public void getOriginalData() {
        showLoading();
        NOrderDetailsApi api = Http.http.createApi(NOrderDetailsApi.class);
        // Requests the skill by mServerId, passing the stored current coordinates, or 0.0 when
        // none are stored.
        api.getSkillDetail(
                1, (String) Hawk.get("hawk_session_id")
                , 1, 20, this.mServerId,
                Hawk.get("hawk_n_cur_lng", Double.valueOf(0.0d)),
                Hawk.get("hawk_n_cur_lat", Double.valueOf(0.0d)))
                .enqueue(new CallBack<NDetailSkillEdit>() {

                    @Override
                    public void success(NDetailSkillEdit data) {
                        loadOriginalData(data);
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String message) {
                        showToast("获取技能数据失败:-" + message);
                        dismissLoading();
                        // Without the original data the edit screen cannot work, so it is closed.
                        finish();
                    }
                });
    }

    private void loadOriginalData(NDetailSkillEdit data) {
        // Fills every form field and both location sets from the server, so a resubmit sends them
        // back unchanged unless the user edits them.
        this.mTypeTv.setText(data.getCatPropTitle());
        this.mTitleTv.setText(data.getItemName());
        this.mContentTv.setText(data.getItemIntroduce());
        this.mFreeTimeTv.setText(data.getRelax());
        this.mServerZoneTv.setText(data.getItemSimpleAddress());
        this.mPriceTv.setText(data.getUnitFit() + "");
        this.unitId = data.getUnitId();
        // Ids outside 1 to 4 are kept in unitId but leave the unit label as laid out.
        if (this.unitId == 1) {
            this.mPriceUnitTv.setText("次");
        } else if (this.unitId == 2) {
            this.mPriceUnitTv.setText("小时");
        } else if (this.unitId == 3) {
            this.mPriceUnitTv.setText("天");
        } else if (this.unitId == 4) {
            this.mPriceUnitTv.setText("人");
        }
        // Entries containing "http" are kept by uploadImages without uploading them again.
        this.mSelectorLayout.setResourceList(data.getImages(), true);
        // Setting propName here lets doNetWork pass its category check even though the category
        // cannot be changed in edit mode.
        this.propName = data.getCatPropName();
        this.mTagHint.setVisibility(View.GONE);
        this.mTagTv.setVisibility(View.VISIBLE);
        if (ICON.getInstance().get(this.propName).toString().contains("http")) {
            Picasso.with(this).load(ICON.getInstance().get(this.propName).toString()).into(this.mTagTv);

        } else {
            Picasso.with(this).load(ICON.getInstance().get(this.propName).toString()).into(this.mTagTv);
        }
        this.address = data.getAddress();
        this.province = data.getProvince();
        this.city = data.getCity();
        this.dstrict = data.getDistrict();
        this.itemAddress = data.getItemAddress();
        this.itemSimpleAddress = data.getItemSimpleAddress();
        this.itemProvince = data.getItemProvince();
        this.itemCity = data.getItemCity();
        this.itemDistrict = data.getItemDistrict();
        this.longitude = data.getLongitude();
        this.latitude = data.getLatitude();
        this.itemLongitude = data.getItemLongitude();
        this.itemLatitude = data.getItemLatitude();
    }
}
