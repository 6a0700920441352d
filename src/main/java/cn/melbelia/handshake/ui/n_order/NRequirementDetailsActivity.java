/*
 * Shows one requirement, identified by the order_id extra, and lets the viewer apply, cancel an
 * application, chat, collect it or share it. Each onResume starts the pull-to-refresh view, whose
 * listener calls doNetWork; a successful response goes to initData, which fills every view,
 * rewires the click listeners for this load, clears both maps and redraws them through initBigMap
 * and intMap, and then the refresh is stopped. A small embedded map and a full-screen map share
 * the lat, lng and building fields and receive the same markers and walking route, and openBigMap
 * and the close button switch between them. An isapply extra of 2 turns the first load into an
 * immediate hand-off to the apply screen.
 */
package cn.melbelia.handshake.ui.n_order;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dialog.ShareDialog;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NRequirementDetailsDto;
import cn.melbelia.handshake.n_dto.NShareInfoDto;
import cn.melbelia.handshake.n_dto.UserDto;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_userprovider.NBannerImageLoader;
import cn.melbelia.handshake.n_widget.CircleAnimateUtils;
import cn.melbelia.handshake.n_widget.OpenMapUtil;
import cn.melbelia.handshake.n_widget.overlay.WalkRouteOverlay;
import cn.melbelia.handshake.n_widget.popdialog.ReportPopup;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_friend.NChatActivity;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
import cn.melbelia.handshake.ui.n_join_detail.NJoinReqRootActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;
import cn.melbelia.handshake.util.LoginUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NRequirementDetailsActivity extends BaseActivity {
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.n_requirement_user_avatar_iv)
    RoundedImageView mAvatar;
    @Bind(R.id.n_requirement_user_nickname_tv)
    TextView mNickName;
    @Bind(R.id.n_requirement_user_shiming_iv)
    ImageView mShimIv;
    @Bind(R.id.n_requirement_user_zimanum_tv)
    ImageView mZimaNum;
    @Bind(R.id.n_requirement_user_zhifubao_tv)
    ImageView mZhifubao;
    @Bind(R.id.n_requirement_user_made_tv)
    TextView mDistance2;
    @Bind(R.id.n_requirement_user_add_friend_tv)
    TextView mAddFriend;
    @Bind(R.id.n_requirement_user_sex_iv)
    ImageView sexIv;
    @Bind(R.id.n_requirement_user_integral_tv)
    TextView integralTv;
    @Bind(R.id.n_requirement_details_type_tv)
    TextView mTypeTv;
    @Bind(R.id.n_requirement_details_type_iv)
    ImageView mTypeIv;
    @Bind(R.id.n_requirement_details_prices_tv)
    TextView mPrices;
    @Bind(R.id.n_requirement_details_personnum_tv)
    TextView mPersonNum;
    @Bind(R.id.n_requirement_details_scannum_tv)
    TextView mScanNum;
    @Bind(R.id.n_requirement_details_whopay_tv)
    TextView mWhoPay;
    @Bind(R.id.n_requirement_details_join_onject_tv)
    TextView mJoinObject;
    @Bind(R.id.n_requirement_details_time_tv)
    TextView mTime;
    @Bind(R.id.n_requirement_details_content_tv)
    TextView mContent;
    @Bind(R.id.n_requirement_details_location_tv)
    TextView mLocation;
    @Bind(R.id.n_requirement_details_join_enroll_count_tv)
    TextView enrollCountTv;
    @Bind(R.id.n_requirement_details_location_mark_tv)
    TextView mLocationMark;
    @Bind(R.id.n_requirement_details_join_locatoin_tv)
    TextView joinLocationTv;
    @Bind(R.id.n_requirement_details_content_ll)
    LinearLayout contentLL;
    @Bind(R.id.n_requirement_details_images_tv)
    Banner mImages;
    @Bind(R.id.n_requirement_details_map_tv)
    MapView mAMap;
    @Bind(R.id.n_requirement_details_apply_layout)
    LinearLayout mApplyLayout;
    @Bind(R.id.n_requirement_details_not_apply_layout)
    LinearLayout mNotApplyLayout;
    @Bind(R.id.n_requirement_details_bottom_layout)
    LinearLayout mBottomLayout;
    @Bind(R.id.n_requirement_details_chat_tv)
    TextView mChat;
    @Bind(R.id.n_requirement_details_chat_fl)
    FrameLayout mChatFl;
    @Bind(R.id.n_requirement_details_collect_tv)
    TextView mCollect;
    @Bind(R.id.n_requirement_details_collect_fl)
    FrameLayout clickCollectFl;
    @Bind(R.id.n_requirement_details_apply_btn)
    TextView mApply;
    @Bind(R.id.n_requirement_details_cancel_btn)
    Button mCancelApply;
    @Bind(R.id.n_requirement_details_wait_btn)
    Button mWait;
    @Bind(R.id.mapView)
    MapView bigMapView;
    @Bind(R.id.n_big_map_layout)
    View bigMapLayout;
    @Bind(R.id.floatingActionButton)
    View floatingActionButton;
    @Bind(R.id.left)
    View bigMapClose;
    @Bind(R.id.location_full_addr)
    TextView fullAddr;
    @Bind(R.id.location_poi_addr)
    TextView poiAddr;
    @Bind(R.id.location_distance)
    TextView ltDistance;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.nav_back_tv)
    TextView mLeftBackTv;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;
    /**
     * Taken from the order_id extra; 0, the default when the extra is absent, makes doNetWork show
     * a toast and skip the request, and the id is also sent by collectFriend, the share request
     * and the report popup.
     */
    private int mOrderId;
    /**
     * lat, lng and building are overwritten by both initBigMap and intMap with the same values
     * from a load, and the floating button listener reads them at click time, so it always opens
     * the location of the latest load.
     */
    private double lat;
    private double lng;
    private String building;
    private RelativeLayout radioGroup;

    /**
     * Holds whether the next collect tap collects: true when the server reports the item as not
     * yet focused, false when it already is; collectFriend only uses it to choose the success
     * toast.
     */
    private boolean isCollection;

    /**
     * Chat id of the requirement's owner from the latest load, read by chatwithHer when building
     * the chat bundle.
     */
    private String hxId;

    /**
     * Owner's user id from the latest load; the share dialog shows its report entry only when the
     * stored current user id differs from it.
     */
    private int uId;

    /**
     * Copied from the isapply extra (0 when absent); only the value 2 matters, in initData, where
     * it triggers applyOrder and closes this screen.
     */
    private int isApply;

    private String type;

    private Dialog mDialog;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Defaults to 0, which doNetWork treats as a missing order.
        mOrderId = bundle.getInt("order_id", 0);
        isApply = bundle.getInt("isapply");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_requirement_details;
    }

    /**
     * The two MapViews need onResume forwarded from the activity; startRefresh then fires the
     * listener set in init, so the details reload every time the screen returns to the foreground,
     * for example after coming back from the apply or chat screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        mAMap.onResume();
        bigMapView.onResume();
        xRefreshView.startRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAMap.onPause();
        bigMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAMap.onSaveInstanceState(outState);
        bigMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        mAMap.onDestroy();
        bigMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Each MapView needs onCreate with the saved state before its map is used; the refresh
     * listener is registered here, ahead of the startRefresh call in onResume, so the first
     * refresh already reaches doNetWork. Pull-up loading is turned off, leaving pull-down refresh
     * as the only trigger besides onResume.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mAMap.onCreate(savedInstanceState);
        bigMapView.onCreate(savedInstanceState);

        initHeader();

        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                doNetWork();
            }
        });

    }

    /**
     * Prepares the full-screen map for one load: gestures on, the my-location layer with a 2000 ms
     * interval, the camera on the requirement at zoom 18 and tilt 30, a marker there and the
     * user's avatar at the stored position. The user position defaults to 0.0 for each key, so
     * with nothing stored that marker is placed at latitude 0, longitude 0. The listeners set here
     * replace those of any earlier load.
     */
    private void initBigMap(final NRequirementDetailsDto requirementDetails) {
        bigMapView.getMap().getUiSettings().setAllGesturesEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);
        bigMapView.getMap().setMyLocationStyle(myLocationStyle);

        bigMapView.getMap().setMyLocationEnabled(true);

        lat = requirementDetails.getLatitude();
        lng = requirementDetails.getLongitude();
        building = requirementDetails.getItemSimpleAddress();

        LatLng actionLatLng = new LatLng(lat, lng);
        // These keys differ from the hawk_n_cur_lat/lng pair that doNetWork sends to the server,
        // so the marker and the route start may sit at another point than the one the distance was
        // computed for.
        LatLng userLatLng = new LatLng(Hawk.get("hawk_n_user_lat", 0.0d), Hawk.get("hawk_n_user_lng", 0.0d));

        CameraUpdate mCameraUpdate =
                CameraUpdateFactory.newCameraPosition(new CameraPosition(actionLatLng, 18, 30, 0));
        // The CameraPosition arguments are target, zoom, tilt and bearing in that order.
        bigMapView.getMap().moveCamera(mCameraUpdate);
        MarkerOptions actionMarkerOption = new MarkerOptions();
        actionMarkerOption.position(actionLatLng);
        actionMarkerOption.title("预约地址").snippet(requirementDetails.getItemSimpleAddress());
        Bitmap actionMap = BitmapFactory.decodeResource(getResources(), R.drawable.yueyuedizhi);
        actionMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(actionMap));
        bigMapView.getMap().addMarker(actionMarkerOption);
        OpenMapUtil.setMapAvatar(this, requirementDetails.getAvatar(), bigMapView.getMap(), userLatLng, "我的位置");
        bigMapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);
        bigMapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        bigMapView.getMap().getUiSettings().setScaleControlsEnabled(false);
        // Reads the lat, lng and building fields when tapped rather than the values of this call,
        // which matches because intMap stores the same values.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenMapUtil.openMap(NRequirementDetailsActivity.this, lat, lng, building);
            }
        });
        // Undoes openBigMap: the animation on bigMapLayout starts from the centre of the small
        // map, found from its screen position plus half its size. Example: a small map at (0, 400)
        // sized 1080 by 500 gives (540, 650). The small map is shown again 200 ms later, after
        // openBigMap had made it invisible.
        bigMapClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] position = new int[2];
                mAMap.getLocationOnScreen(position);
                CircleAnimateUtils.handleAnimate(bigMapLayout, position[0] + mAMap.getWidth() / 2, position[1] + mAMap.getHeight() / 2);
                mAMap.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAMap.setVisibility(View.VISIBLE);
                    }
                }, 200);
            }
        });
        // Tapping the small preview map opens the full-screen one; this is set on mAMap although
        // the method otherwise configures bigMapView.
        mAMap.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                openBigMap();
            }
        });

    }

    /**
     * Both back controls close the screen; the text button on the right is hidden and the icon
     * button, wired to sharing by the binder, is shown instead.
     */
    private void initHeader() {
        mHeaderTitle.setText("需求详情");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLeftBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.VISIBLE);

    }

    /**
     * Loads the details for mOrderId and hands them to initData; the locals lat and lng shadow the
     * fields of the same name, so the coordinates sent here never touch the map fields.
     */
    private void doNetWork() {
        if (mOrderId == 0) {
            showToast("订单不存在！");
            return;
        }
        double lng;
        // When no current position is stored, fixed fallback coordinates are sent instead; a
        // stored value must be a Double, since the assignment unboxes it.
        if (Hawk.get("hawk_n_cur_lng") == null) {
            lng = 114.30;
        } else {
            lng = Hawk.get("hawk_n_cur_lng");
        }
        double lat;
        if (Hawk.get("hawk_n_cur_lat") == null) {
            lat = 30.60;
        } else {
            lat = Hawk.get("hawk_n_cur_lat");
        }
        Http.http.createApi(NOrderApi.class).getRequirementDetail(1, Hawk.get("hawk_session_id"), mOrderId, lng, lat).enqueue(new CallBack<NRequirementDetailsDto>() {
            @Override
            public void success(NRequirementDetailsDto requirementDetails) {
                initData(requirementDetails);
                xRefreshView.stopRefresh();
            }

            @Override
            public void fail(int code, String errorMsg) {
                // On failure the views keep whatever the previous load put in them.
                showToast("获取需求详情错误:-" + errorMsg);
                xRefreshView.stopRefresh();
            }
        });
    }

    /**
     * Fills the screen from one response and rebinds every data-dependent listener, so it is safe
     * to call again on each refresh: switches and if/else pairs overwrite what the previous load
     * set, with the exceptions noted at the sex and payment switches.
     */
    private void initData(final NRequirementDetailsDto requirementDetails) {
        hxId = requirementDetails.getHxId();
        uId = requirementDetails.getUserId();
        // An empty or null avatar falls back to the bundled default image; a remote avatar is
        // resized to 100 by 100 pixels before display.
        if (TextUtils.isEmpty(requirementDetails.getAvatar())) {
            Picasso.with(this).load(R.drawable.ease_default_avatar).into(mAvatar);
        } else {
            Picasso.with(this).load(requirementDetails.getAvatar()).resize(100, 100).into(mAvatar);
        }
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the owner's profile requires a login; checkLogin decides, and nothing
                // happens when it returns false.
                if (LoginUtil.checkLogin(NRequirementDetailsActivity.this)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("uId", requirementDetails.getUserId());
                    startActivity(bundle, NUserPageActivity.class);
                }

            }
        });
        mNickName.setText(requirementDetails.getNickname() + "");
        // Values other than 0, 1 and 2 match no case and leave whatever image an earlier load set.
        switch (requirementDetails.getSex()) {
            case 0:
                sexIv.setImageDrawable(null);
                break;
            case 1:
                sexIv.setImageResource(R.drawable.nanicon);
                break;
            case 2:
                sexIv.setImageResource(R.drawable.nvicon);
                break;
        }
        enrollCountTv.setText("" + requirementDetails.getJoinNum());
        integralTv.setText(requirementDetails.getZhimaNum() + "");

        // Each badge shows its verified image only for the value 1; any other value, including 0,
        // shows the unverified image.
        if (requirementDetails.getIsIdentityAuthentication() == 1) {
            mShimIv.setImageResource(R.drawable.yishimingicon);
        } else {
            mShimIv.setImageResource(R.drawable.weishimingicon);
        }
        if (requirementDetails.getIsIdentityWeixin() == 1) {
            mZimaNum.setImageResource(R.drawable.yirenzhengicon);
        } else {
            mZimaNum.setImageResource(R.drawable.weirenzhengicon);
        }
        if (requirementDetails.getIsIdentityZhifubao() == 1) {
            mZhifubao.setImageResource(R.drawable.zhifubao);
        } else {
            mZhifubao.setImageResource(R.drawable.zhifubao_weirenzheng);
        }
        // Distance is in km. Under 1 it is shown in whole metres: 0.5 gives "500 m", while
        // 2.5 gives "2.5 km".
        final float distance = requirementDetails.getDistance();
        // Exactly 1 takes this branch and prints as "1.0 km" because a float is concatenated; just
        // under 1 can still round to a full thousand, so 0.9996 shows "1000 m".
        if (distance >= 1) {
            mDistance2.setText("距离您" + distance + " km");
            ltDistance.setText(distance + " km");
        } else {
            mDistance2.setText("距离您" + Math.round(distance * 1000) + " m");
            ltDistance.setText(Math.round(distance * 1000) + " m");
        }
        joinLocationTv.setText("" + requirementDetails.getItemAddress());
        // isFriend 1 hides the add-friend view, but the visibility set here is overwritten further
        // down in this method.
        if (requirementDetails.getIsFriend() == 1) {
            mAddFriend.setVisibility(View.INVISIBLE);
        } else if (requirementDetails.getIsFriend() == 2) {
            mAddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // The icon map is keyed by the category name; a value whose text contains "http" is loaded
        // as a URL, any other value is cast to int and loaded as a drawable id, so it must then be
        // an Integer. An unknown category gets the fallback task drawable.
        if (ICON.getInstance().get(requirementDetails.getCatPropName()) != null) {
            if (ICON.getInstance().get(requirementDetails.getCatPropName()).toString().contains("http")) {
                Picasso.with(this).load(ICON.getInstance().get(requirementDetails.getCatPropName()).toString()).into(mTypeIv);
            } else {
                Picasso.with(NRequirementDetailsActivity.this).load((int) ICON.getInstance().get(requirementDetails.getCatPropName())).into(mTypeIv);
            }
        } else {
            Picasso.with(this).load(R.drawable.qitarenwu).into(mTypeIv);
        }
        mTypeTv.setText("" + requirementDetails.getItemName());
        // A whole amount is shown without decimals and any other with exactly two: 30.0 gives
        // "30", 12.5 gives "12.50", each followed by the per-person unit.
        if (requirementDetails.getAmount() == (int) requirementDetails.getAmount()) {
            mPrices.setText((int) requirementDetails.getAmount() + "元/人");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            mPrices.setText(decimalFormat.format(requirementDetails.getAmount()) + "元/人");
        }
        mPersonNum.setText(requirementDetails.getItemPeopleNum() + "人");

        mScanNum.setText("浏览 " + requirementDetails.getScanNumber());
        // Only payment methods 0 to 4 set a label; any other value leaves the previous text, which
        // applyOrder later copies into its bundle.
        switch (requirementDetails.getPaymentMethod()) {
            case 0:
                mWhoPay.setText("任务");
                break;
            case 1:
                mWhoPay.setText("TA请客");
                break;
            case 2:
                mWhoPay.setText("男A女免");
                break;
            case 3:
                mWhoPay.setText("AA制");
                break;
            case 4:
                mWhoPay.setText("游戏决定");
                break;
        }
        // Target sex 0 means no restriction, matching the check in applyOrder, which only enforces
        // 1 and 2.
        switch (requirementDetails.getTargetSex()) {
            case 0:
                mJoinObject.setText("不限");
                break;
            case 1:
                mJoinObject.setText("男士");
                break;
            case 2:
                mJoinObject.setText("女士");
                break;
        }
        // An expect time of 0 shows a fixed unknown-time label; any other value is passed to
        // DateUtil as its decimal string.
        if (requirementDetails.getExpectTime() == 0) {
            mTime.setText("未知时间");
        } else {
            mTime.setText(DateUtil.getBetweenThreeDay(requirementDetails.getExpectTime() + ""));
        }
        mContent.setText(requirementDetails.getItemIntroduce() + "");
        // Hidden when there is neither text nor images, and shown again when a later load has them.
        if (TextUtils.isEmpty(requirementDetails.getItemIntroduce()) && TextUtils.isEmpty(requirementDetails.getImages())) {
            contentLL.setVisibility(View.GONE);
        } else {
            contentLL.setVisibility(View.VISIBLE);
        }
        // The image field is a semicolon-separated list: "a.jpg;b.jpg" gives two URLs and banner
        // style 1, a single URL gives style 0. String.split drops trailing empty entries, so
        // "a.jpg;" yields one URL. Autoplay is off, so the 3000 ms delay only applies if autoplay
        // is turned on elsewhere.
        if (TextUtils.isEmpty(requirementDetails.getImages())) {
            mImages.setVisibility(View.GONE);
        } else {
            mImages.setVisibility(View.VISIBLE);
            String str = requirementDetails.getImages();
            final List<String> urls = new ArrayList<>();
            String[] path = str.split(";");
            for (int i = 0; i < path.length; i++) {
                urls.add(path[i]);
            }
            if (urls.size() > 1) {
                mImages.setBannerStyle(1);
            } else {
                mImages.setBannerStyle(0);
            }
            mImages.setImageLoader(new NBannerImageLoader());
            mImages.setImages(urls);
            mImages.setBannerAnimation(Transformer.Default);
            mImages.setBannerTitles(urls);
            mImages.setDelayTime(3000);
            mImages.isAutoPlay(false);
            mImages.setIndicatorGravity(6)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("urls", (ArrayList<String>) urls);
                            bundle.putString("url", urls.get(position));
                            bundle.putInt("position", position);
                            startActivity(bundle, NImageScanActivity.class);
                        }
                    })
                    .start();
        }
        // Both maps are cleared before new markers go on, so a reload does not stack markers or
        // routes; the route is drawn later by intMap's search callback onto the already cleared
        // maps.
        bigMapView.getMap().clear();
        mAMap.getMap().clear();
        initBigMap(requirementDetails);
        intMap(requirementDetails);
        // The small map is made non-interactive after intMap has moved its camera, so it acts as a
        // fixed preview; the click listener set in initBigMap still opens the full map.
        mAMap.getMap().getUiSettings().setAllGesturesEnabled(false);
        mLocation.setText(requirementDetails.getItemAddress() + "");
        fullAddr.setText(requirementDetails.getItemAddress() + "");
        mLocationMark.setText("" + requirementDetails.getItemSimpleAddress());
        poiAddr.setText("" + requirementDetails.getItemSimpleAddress());

        // isCancel 2 hides the layout here and also hides the bottom bar further down, overriding
        // the owner check.
        if (requirementDetails.getIsCancel() == 2) {
            mNotApplyLayout.setVisibility(View.GONE);
        } else {
            mNotApplyLayout.setVisibility(View.VISIBLE);
        }
        // Background and text colour are reset on every load because the status 1 branch swaps the
        // background; without the reset a later load with another status would keep the greyed
        // look.
        mApply.setBackgroundResource(R.drawable.bg_orange_circle_shape);
        mApply.setTextColor(getResources().getColor(R.color.white));
        // Status 2 offers applying behind a login check, status 1 shows the applied label with a
        // listener that does nothing, and any other status opens the order screen for
        // getOrderItemId with a fixed orderstatus of 5.
        if (requirementDetails.getStatus() == 2) {
            mApply.setText("立即申请");
            mApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginUtil.checkLogin(NRequirementDetailsActivity.this)) {
                        applyOrder(requirementDetails);
                    }
                }
            });
        } else if (requirementDetails.getStatus() == 1) {
            mApply.setBackgroundResource(R.drawable.n_my_skill_unselect);
            mApply.setText("已申请");
            mApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            mApply.setText("查看订单");
            mApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The long item id is narrowed to int for the bundle; applyOrder instead sends
                    // getId as its orderid.
                    bundle.putInt("orderid", (int) requirementDetails.getOrderItemId());
                    bundle.putInt("orderstatus", 5);
                    startActivity(bundle, NJoinReqRootActivity.class);
                }
            });
        }

        mChatFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.checkLogin(NRequirementDetailsActivity.this)) {
                    chatwithHer();
                }
            }
        });
        clickCollectFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.checkLogin(NRequirementDetailsActivity.this)) {
                    collectFriend();
                }
            }
        });
        // isFoucus 1 shows the collected label and icon and sets isCollection to false, so the
        // next successful tap reports an uncollect; any other value does the opposite.
        if (requirementDetails.getIsFoucus() == 1) {
            mCollect.setText("已收藏");

            Drawable drawable = getResources().getDrawable(R.drawable.shoucangicon_);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon would have empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            mCollect.setCompoundDrawables(drawable, null, null, null);
            mCollect.setTextColor(getResources().getColor(R.color.main_color));
            isCollection = false;
        } else {
            mCollect.setText("收藏");

            Drawable drawable = getResources().getDrawable(R.drawable.shoucangicon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            mCollect.setCompoundDrawables(drawable, null, null, null);
            mCollect.setTextColor(getResources().getColor(R.color.account_detail_text_color));
            isCollection = true;
        }
        // Confirming with the right button sends the cancel request for this load's item id; the
        // left button only closes the dialog.
        mCancelApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TipDialog tipDialog = new TipDialog(mContext, "您是否要取消申请？", "取消", "确定");
                tipDialog.show();
                tipDialog.setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onClickLeftBtn() {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn() {
                        cancelApply(requirementDetails.getOrderItemId());
                    }
                });
            }
        });
        mWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatwithHer();
            }
        });
        // The stored user id must be a Long for the cast; when it matches the owner, the viewer is
        // looking at their own requirement and the bottom action bar is hidden. The add-friend
        // view is hidden in both branches.
        if (Hawk.get("hawk_user_id") != null && (long) Hawk.get("hawk_user_id") == requirementDetails.getUserId()) {
            mAddFriend.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        } else {
            mAddFriend.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.VISIBLE);
        }
        if (requirementDetails.getIsCancel() == 2) {
            mAddFriend.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        }
        // applyOrder runs after the views above are filled, so the text it copies from them
        // belongs to this load. The screen is then closed.
        if (isApply == 2) {
            applyOrder(requirementDetails);
            finish();
        }
    }

    /**
     * Ids of 0 or below return without a request or message; the id is narrowed to int for the
     * API.
     */
    private void cancelApply(long id) {
        if (id <= 0) {
            return;
        }
        showLoading();
        Http.http.createApi(NOrderDetailsApi.class).cancelOrderWaitPass(1, Http.sessionId, (int) id).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                // On success the screen closes, since the requirement no longer belongs to this
                // user's applications; the loading indicator is dismissed right after.
                showToast(" 取消成功！");
                finish();
                dismissLoading();
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast("取消失败:-" + errorMsg);
                dismissLoading();
            }
        });
    }

    /**
     * The same request is sent whether collecting or uncollecting; after success doNetWork reloads
     * the details, and the reloaded isFoucus value sets the label, icon and isCollection again.
     */
    private void collectFriend() {
        showLoading();
        Http.http.createApi(NFriendApi.class).focusSkill(Http.sessionId, 1, mOrderId + "").enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                if (isCollection) {
                    showToast("收藏成功！");
                } else {
                    showToast("取消收藏成功！");
                }
                doNetWork();
                dismissLoading();

            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast("收藏失败:-" + errorMsg);
                dismissLoading();
            }
        });
    }


    /**
     * Opens a one-to-one chat with the owner using hxId from the latest load.
     */
    private void chatwithHer() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", NChatActivity.TYPE_SINGLE);
        bundle.putString("hxid", hxId);
        startActivity(bundle, NChatActivity.class);
    }


    /**
     * Checks the target sex first: when a stored user exists and the requirement targets one sex
     * (1 or 2) different from the user's, a dialog is shown and nothing else happens. Example:
     * target 2 with user sex 1 shows the second label and returns. With no stored user the check
     * is skipped. Otherwise it passes the owner's data and the texts already shown in the views to
     * the apply screen, so the views must be filled before this runs.
     */
    private void applyOrder(final NRequirementDetailsDto requirementDetails) {
        UserDto userDto = (UserDto) Hawk.get("hawk_user");
        if (userDto != null && requirementDetails.getTargetSex() != 0 && requirementDetails.getTargetSex() != userDto.getSex()) {
            String sex = "";
            if (requirementDetails.getTargetSex() == 1) {
                sex = "男";
            } else {
                sex = "女";
            }
            new TipDialog(this, "只有" + sex + "性用户才可以报名", "关闭").show();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("avatar", requirementDetails.getAvatar());
        bundle.putInt("uid", requirementDetails.getUserId());
        bundle.putString("nickname", requirementDetails.getNickname());
        bundle.putInt("age", requirementDetails.getAge());
        bundle.putInt("sex", requirementDetails.getSex());
        bundle.putInt("isfriend", requirementDetails.getIsFriend());
        bundle.putInt("zima", requirementDetails.getZhimaNum());
        bundle.putInt("weixin", requirementDetails.getIsIdentityWeixin());
        bundle.putInt("shiming", requirementDetails.getIsIdentityAuthentication());
        bundle.putInt("zhifubao", requirementDetails.getIsIdentityZhifubao());
        bundle.putInt("orderid", requirementDetails.getId());
        bundle.putString("icon", requirementDetails.getCatPropName());
        bundle.putString("name", mTypeTv.getText().toString());
        bundle.putString("price", mPrices.getText().toString());
        bundle.putFloat("amount", requirementDetails.getAmount());
        bundle.putString("pay", mWhoPay.getText().toString());
        bundle.putString("distance", mDistance2.getText().toString());
        bundle.putString("time", mTime.getText().toString());
        bundle.putString("location", mLocation.getText().toString());
        startActivity(bundle, NRequirementApplyActivity.class);
    }

    /**
     * The share icon requests share info and the map-info layout opens the full map; other ids
     * match no case and leave the method without effect.
     */
    @OnClick({R.id.fragment_header_right_iv, R.id.n_requirement_details_mapinfo_layout, R.id.n_requirement_details_map_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_header_right_iv://分享
                getShareInfoRequest();
                break;
            case R.id.n_requirement_details_mapinfo_layout://打开大地图
                openBigMap();
                break;
        }
    }

    /**
     * Starts the animation on the full-map layout from the centre of the small map on screen, then
     * hides the small map 100 ms later; the close button reverses this and shows it again after
     * 200 ms.
     */
    private void openBigMap() {
        int[] position1 = new int[2];
        mAMap.getLocationOnScreen(position1);
        CircleAnimateUtils.handleAnimate(bigMapLayout, position1[0] + mAMap.getWidth() / 2, position1[1] + mAMap.getHeight() / 2);
        mAMap.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAMap.setVisibility(View.INVISIBLE);
            }
        }, 100);
    }

    /**
     * Sets up the small map like initBigMap does for the large one, then searches a walking route
     * from the stored user position to the requirement. The callback draws the first returned path
     * on both maps and zooms each to fit it, which is why initBigMap does no route search of its
     * own.
     */
    private void intMap(NRequirementDetailsDto requirementDetails) {
        lat = requirementDetails.getLatitude();
        lng = requirementDetails.getLongitude();
        building = requirementDetails.getItemSimpleAddress();

        LatLng actionLatLng = new LatLng(lat, lng);
        LatLng userLatLng = new LatLng(Hawk.get("hawk_n_user_lat", 0.0d), Hawk.get("hawk_n_user_lng", 0.0d));

        CameraUpdate mCameraUpdate =
                CameraUpdateFactory.newCameraPosition(new CameraPosition(actionLatLng, 18, 30, 0));
        mAMap.getMap().moveCamera(mCameraUpdate);
        MarkerOptions actionMarkerOption = new MarkerOptions();
        actionMarkerOption.position(actionLatLng);
        actionMarkerOption.title("预约地址").snippet(requirementDetails.getItemSimpleAddress());
        Bitmap actionMap = BitmapFactory.decodeResource(getResources(), R.drawable.yueyuedizhi);
        actionMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(actionMap));
        mAMap.getMap().addMarker(actionMarkerOption);
        OpenMapUtil.setMapAvatar(this, requirementDetails.getAvatar(), mAMap.getMap(), userLatLng, "我的位置");

        // The search runs asynchronously and reports through the listener set on this RouteSearch;
        // the bus, drive and ride callbacks are left empty because only a walk query is made.
        RouteSearch routeSearch = new RouteSearch(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(userLatLng.latitude, userLatLng.longitude), new LatLonPoint(actionLatLng.latitude, actionLatLng.longitude));
        RouteSearch.WalkRouteQuery mWalkQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
        routeSearch.calculateWalkRouteAsyn(mWalkQuery);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                // a failed search delivers no usable route
                if (walkRouteResult == null || walkRouteResult.getPaths() == null || walkRouteResult.getPaths().isEmpty()) {
                    return;
                }
                WalkPath walkPath = walkRouteResult.getPaths().get(0);
                // Each map gets its own overlay object built from the same path, start and target.
                WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(NRequirementDetailsActivity.this, mAMap.getMap(), walkPath,
                        walkRouteResult.getStartPos(),
                        walkRouteResult.getTargetPos());
                walkRouteOverlay.addToMap();
                walkRouteOverlay.zoomToSpan();

                WalkRouteOverlay walkRouteOverlay2 = new WalkRouteOverlay(NRequirementDetailsActivity.this, bigMapView.getMap(), walkPath,
                        walkRouteResult.getStartPos(),
                        walkRouteResult.getTargetPos());
                walkRouteOverlay2.addToMap();
                walkRouteOverlay2.zoomToSpan();
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Requests share data for mOrderId; a null response only dismisses the loading indicator. The
     * report entry is shown when the stored user id, 0 when absent, differs from uId, so the owner
     * of the requirement does not see it.
     */
    private void getShareInfoRequest() {
        showLoading();
        Http.http.createApi(NUserApi.class).getShareInfo(Http.sessionId, 2, mOrderId).enqueue(new CallBack<NShareInfoDto>() {
            @Override
            public void success(NShareInfoDto response) {
                dismissLoading();
                if (response != null) {
                    long uid = Hawk.get("hawk_user_id", 0L);
                    ShareDialog shareDialog = new ShareDialog(mContext, response.getTitle(), response.getContent(),
                            response.getLink(), response.getImageUrl())
                            .setCallBack(new ShareDialog.CallBack() {
                                @Override
                                public void onReport() {
                                    // Reporting requires a login and sends mOrderId with type 4 to
                                    // the report popup.
                                    if (LoginUtil.checkLogin(NRequirementDetailsActivity.this)) {
                                        ReportPopup reportPopup = new ReportPopup();
                                        reportPopup.showDialog(NRequirementDetailsActivity.this, mOrderId, 4);
                                    }
                                }

                                @Override
                                public void onDelete() {
                                    if (LoginUtil.checkLogin(NRequirementDetailsActivity.this)) {
                                    }
                                }
                            });
                    if (uid != uId) {
                        shareDialog.setReportVisible();
                    }
                    shareDialog.show();
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }
}
