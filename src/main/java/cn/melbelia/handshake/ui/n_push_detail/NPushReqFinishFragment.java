/*
 * Shows the detail screen of a pushed order that has ended. init(Bundle) reads the order id from
 * the arguments, creates both map views, sets up the header and asks the server for the order. A
 * successful response goes to showData, which fills the text views and both maps and keeps the
 * category, images, order id and coordinates in fields for later clicks. The small map cannot be
 * moved; a tap on it or on the location row grows the large map layer out of the small map's
 * centre, and the close control reverses this. Pull to refresh reloads the data through the host
 * activity.
 */
package cn.melbelia.handshake.ui.n_push_detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.Constant;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.order_detail.JoinPersonRecyclerViewAdapter;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NPushDetailFinish;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.CircleAnimateUtils;
import cn.melbelia.handshake.n_widget.OpenMapUtil;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity1_1_7;
import cn.melbelia.handshake.ui.n_order.NRequirementPushActivity;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Needs to run inside NPushReqRootActivity, since the refresh listener and one click handler cast
 * getActivity() to that class. Other calls cast it to BaseActivity.
 */
public class NPushReqFinishFragment extends NBaseFragment {
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;
    @Bind(R.id.n_activity_detail_status_iv)
    ImageView mStateIv;
    @Bind(R.id.n_activity_detail_status_tv)
    TextView mStateTv;
    @Bind(R.id.n_activity_detail_order_id_tv)
    TextView mOrderIdTv;
    @Bind(R.id.n_activity_detail_order_state_tv)
    TextView mPayStateTv;
    @Bind(R.id.n_activity_detail_order_type_iv)
    RoundedImageView mOrderTypeIv;
    @Bind(R.id.n_activity_detail_order_title_tv)
    TextView mOrderTitleTv;
    @Bind(R.id.n_activity_detail_order_price_tv)
    TextView mOrderPriceTv;
    @Bind(R.id.n_activity_detail_order_personnum_tv)
    TextView mPersonNumTv;
    @Bind(R.id.n_activity_detail_order_join_personnum_tv)
    TextView mJoinPersonNumTv;
    @Bind(R.id.n_activity_detail_order_distance_tv)
    TextView mDistanceTv;
    @Bind(R.id.n_activity_detail_order_whopay_tv)
    TextView mWhoPayTv;
    @Bind(R.id.n_activity_detail_order_object_tv)
    TextView mObjectTv;
    @Bind(R.id.n_activity_detail_order_time_tv)
    TextView mOrderTimeTv;
    @Bind(R.id.n_activity_detail_order_content_tv)
    TextView mOrderContentTv;
    @Bind(R.id.n_activity_detail_order_location_mark_tv)
    TextView mLocationMarkTv;
    @Bind(R.id.n_activity_detail_order_location_tv)
    TextView mLocationTv;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.n_activity_detail_order_mapview)
    MapView mMapView;
    @Bind(R.id.n_activity_detail_join_rv)
    RecyclerView mJoinRecyclerView;
    @Bind(R.id.n_activity_detail_bottom_comfirm)
    TextView mAgainBtn;
    @Bind(R.id.n_requirement_details_bottom_layout)
    View mAgainLayout;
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
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * A new adapter is created on each call to showData, so this field always points at the one
     * the list currently shows.
     */
    JoinPersonRecyclerViewAdapter mAdapter;
    /**
     * lat, lng and building are written by intMap and read afterwards by initBigmap and by the
     * button that opens navigation.
     */
    private double lat;
    private double lng;
    private String building;
    /**
     * orderId is the id returned in the response and is used to open the full detail screen.
     * mOrderId comes from the arguments and is used to request the data; it is 0 when the argument
     * is missing.
     */
    private int orderId;
    /**
     * mImages, mProp and mPinyinProp hold values from the last response for the repeat-order
     * button. They stay null until the first successful load.
     */
    private String mImages;
    private String mProp;
    private String mPinyinProp;
    private int mOrderId;
    @Override
    protected int getViewId() {
        return R.layout.n_fragment_push_req_finish;
    }

    /**
     * This no-argument init is empty. All setup happens in init(Bundle) below.
     */
    @Override
    protected void init() {

    }
    /**
     * The AMap MapView does not follow the fragment lifecycle on its own, so resume and pause are
     * passed on to both maps.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        bigMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        bigMapView.onPause();
    }

    /**
     * Both maps are destroyed before super.onDestroyView, while their fields still point at the
     * views.
     */
    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        bigMapView.onDestroy();
        super.onDestroyView();
    }

    /**
     * The order matters here. mOrderId must be read before doNetwork, which rejects 0. Both maps
     * must get onCreate before showData calls getMap on them. getArguments() must not be null.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mOrderId = getArguments().getInt("orderid", 0);
        mMapView.onCreate(savedInstanceState);
        bigMapView.onCreate(savedInstanceState);
        initHeader();
        doNetwork();
        // Only pull-down refresh is used, so loading more at the bottom is turned off.
        xRefreshView.setPullLoadEnable(false);
        // A pull-down reload calls the host activity's doNetwork rather than this fragment's. The
        // other callbacks do nothing.
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                ((NPushReqRootActivity) getActivity()).doNetwork();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    /**
     * Both the back icon and the back text close the host activity.
     */
    private void initHeader() {
        mHeaderTitle.setText("订单详情");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).finish();
            }
        });
        // The right side of the header shows the icon button, which opens a popup menu, in place
        // of the text button.
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });
    }

    private void showMenu(View v) {
        //1为取消，2为申请联系客服
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        // The arguments are group 1, item id 2, order 2 and the title. The click listener chooses
        // its action by item id, so id 2 leads to callPhone with the service number.
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    //点击了申请取消
                    cancelOrder();
                } else if (item.getItemId() == 2) {
                    //点击了申请客服
                    callPhone(Constant.KEFU_PHONE);
                }
                // Returning true tells PopupMenu that the selection was handled.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Cancelling is not possible once the order has ended, so this only shows a toast.
     */
    private void cancelOrder() {
        ((BaseActivity) getActivity()).showToast("订单已经结束，不能申请取消。");
    }

    /**
     * Does nothing but show a toast when no order id was passed. Otherwise it sends the request
     * with the session id stored in Hawk and handles the reply asynchronously.
     */
    @Override
    public void doNetwork() {
        if (mOrderId == 0) {
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
            return;
        }
        Http.http.createApi(NOrderDetailsApi.class)
                .getMyPushOrderFinish(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<NPushDetailFinish>() {
                    @Override
                    public void success(NPushDetailFinish response) {
                        // The reply can arrive after the fragment has been detached. In that case
                        // it is dropped before showData touches views or resources.
                        if (getActivity() == null) {
                            return;
                        }
                        // stopRefresh runs after the data is shown, so the pull indicator stays
                        // until the screen has been updated.
                        showData(response);
                        xRefreshView.stopRefresh();
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        // On failure the error is shown and the refresh indicator is stopped, but
                        // only if the fragment is still attached.
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                            xRefreshView.stopRefresh();
                        }
                    }
                });
    }

    /**
     * The generated binder forwards clicks from these three views here, each wrapped in a
     * debouncing listener.
     */
    @OnClick({R.id.n_activity_detail_bottom_comfirm, R.id.n_activity_detail_goto_detail_ll,R.id.n_activity_detail_order_location_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            // Starts a new order from this one. Category, images, title and description come from
            // the last response and from the current text of the title and content views.
            case R.id.n_activity_detail_bottom_comfirm:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAgain", true);
                bundle.putString("pinyin", mProp);
                bundle.putString("cnname", mPinyinProp);
                bundle.putInt("cazz", 2);
                bundle.putString("images", mImages);
                bundle.putString("title", mOrderTitleTv.getText().toString());
                bundle.putString("desc", mOrderContentTv.getText().toString());
                ((BaseActivity) getActivity()).startActivity(bundle, NRequirementPushActivity.class);
                break;
            // Uses orderId from the response, which stays 0 until a load has succeeded.
            case R.id.n_activity_detail_goto_detail_ll:
                Bundle bundler = new Bundle();
                bundler.putInt("order_id", orderId);
                bundler.putInt("isapply", 1);
                ((NPushReqRootActivity) getActivity())
                        .startActivity(bundler, NRequirementDetailsActivity1_1_7.class);
                break;
            // Finds the small map's centre on screen to start the circular reveal of the large
            // map. For example, a map at (40, 600) that is 1000×400 gives the centre (540, 800).
            // The small map is hidden after 100 ms, once the reveal has begun to cover it.
            case R.id.n_activity_detail_order_location_layout:
                int[] position = new int[2];
                mMapView.getLocationOnScreen(position);
                CircleAnimateUtils.handleAnimate(bigMapLayout, position[0] + mMapView.getWidth() / 2, position[1] + mMapView.getHeight() / 2);
                mMapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapView.setVisibility(View.INVISIBLE);
                    }
                }, 100);
                break;
        }
    }

    /**
     * Fills every view from one response. intMap must run before initBigmap because it sets lat,
     * lng and building.
     */
    private void showData(NPushDetailFinish data) {
        mPayStateTv.setText(data.getCostStr());
        // A value of 1 for getIsConfirm colours the cost text green; any other value colours it
        // grey.
        if (data.getIsConfirm() == 1) {
            mPayStateTv.setTextColor(Color.parseColor("#02CF76"));
        } else {
            mPayStateTv.setTextColor(Color.parseColor("#666666"));
        }
        orderId = data.getOrderId();
        mOrderIdTv.setText("" + data.getOrderBn());
        mProp = data.getCatPropName();
        mPinyinProp = data.getCatTitle();
        //类别没有对应图标时显示默认图片
        if (ICON.getInstance().get(mProp) == null) {
            Picasso.with(getActivity())
                    .load(R.drawable.qitarenwu)
                    .into(mOrderTypeIv);
        } else if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
            Picasso.with(getActivity())
                    .load(ICON.getInstance().get(mProp).toString())
                    .into(mOrderTypeIv);
        } else {
            Picasso.with(getActivity())
                    .load((Integer) ICON.getInstance().get(mProp))
                    .into(mOrderTypeIv);
        }
        mImages = data.getImages();
        mOrderTitleTv.setText("" + data.getItemTitle());
        // Whole amounts drop the decimals, so 25.0 shows as "25元/人". Other amounts get two
        // decimals, so 25.5 shows as "25.50元/人".
        if (data.getItemAmount() == (int) data.getItemAmount()) {
            mOrderPriceTv.setText((int) data.getItemAmount() + "元/人");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mOrderPriceTv.setText(decimalFormat.format((data.getItemAmount())) + "元/人");
        }
        mPersonNumTv.setText("" + data.getItemPeopleNum());
        mJoinPersonNumTv.setText("" + data.getJoinPeopleNum());
        // Payment method codes 0 to 4 each map to a label. Any other code leaves the previous text
        // in place, and the same goes for sex codes outside 0 to 2 below.
        switch (data.getPaymentMethod()) {
            case 0:
                mWhoPayTv.setText("不限");
                break;
            case 1:
                mWhoPayTv.setText("我请客");
                break;
            case 2:
                mWhoPayTv.setText("AA制");
                break;
            case 3:
                mWhoPayTv.setText("男A女免");
                break;
            case 4:
                mWhoPayTv.setText("游戏决定");
                break;
        }
        //1:男; 2:女; 0:不限;
        if (data.getTargetSex() == 0) {
            mObjectTv.setText("不限");
        } else if (data.getTargetSex() == 1) {
            mObjectTv.setText("男士");
        } else if (data.getTargetSex() == 2) {
            mObjectTv.setText("女士");
        }
        // An expected time of 0 leaves the time text unchanged. Otherwise the number is passed to
        // DateUtil as a string for formatting.
        if (data.getExpectTime() != 0)
            mOrderTimeTv.setText(DateUtil.getBetweenThreeDay("" + data.getExpectTime()));
        // Empty content hides the view, and a later refresh with content shows it again.
        if (TextUtils.isEmpty(data.getContent())) {
            mOrderContentTv.setVisibility(View.GONE);
        } else {
            mOrderContentTv.setVisibility(View.VISIBLE);
            mOrderContentTv.setText("" + data.getContent());
        }
        // The distance is in kilometres. Values of 1 or more are shown as they are, so 2.5 gives
        // "2.5km". Smaller values are rounded to metres, so 0.4567 gives "457m". The label on the
        // large map gets the same text.
        if (data.getDistance() >= 1) {
            mDistanceTv.setText(data.getDistance() + "km");
            ltDistance.setText(data.getDistance() + "km");
        } else {
            mDistanceTv.setText(Math.round(data.getDistance() * 1000) + "m");
            ltDistance.setText(Math.round(data.getDistance() * 1000) + "m");
        }
        intMap(data);
        initBigmap(data);
        // Only status 5 shows the repeat-order layout, and no case here hides it again. Status
        // values other than 5 to 9 leave the icon and text as they were.
        switch (data.getShowStatus()) {
            case 5:
                mStateIv.setImageResource(R.drawable.digndanwancheng);
                mStateTv.setText("订单已完成");
                mAgainLayout.setVisibility(View.VISIBLE);
                break;
            case 6:
                mStateIv.setImageResource(R.drawable.dingdanyiqxuiao);
                mStateTv.setText("取消/退款");
                break;
            case 7:
                mStateIv.setImageResource(R.drawable.dingdanyiqxuiao);
                mStateTv.setText("订单已过期");
                break;
            case 8:
                mStateIv.setImageResource(R.drawable.dingdanyiqxuiao);
                mStateTv.setText("订单已取消");
                break;
            case 9:
                mStateIv.setImageResource(R.drawable.quxiaozhong);
                mStateTv.setText("取消中");
                break;
        }
        initialJoinPerson(data.getApplyPeopleList());
    }

    /**
     * Clears the large map first, so a refresh does not pile up duplicate markers. Unlike the
     * small map it keeps gestures and shows the location button. It also sets the click listeners
     * for the floating button, the close control and the small map, and each call replaces the
     * ones set before.
     */
    private void initBigmap(NPushDetailFinish data) {
        bigMapView.getMap().clear();
        //地图初始化
        bigMapView.getMap().getUiSettings().setAllGesturesEnabled(true);//启用所有手势
        //设置显示定位按钮 并且可以点击
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(5);
        bigMapView.getMap().setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        bigMapView.getMap().setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        bigMapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        bigMapView.getMap().getUiSettings().setZoomControlsEnabled(false);// 设置缩放按钮是否可见
        bigMapView.getMap().getUiSettings().setScaleControlsEnabled(false);// 设置标尺是否可见
        //将所有点包含在同一视角中
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        LatLng actionLatLng = new LatLng(lat, lng);
        boundsBuilder.include(actionLatLng);
        //添加我的位置
        LatLng userLatLng = new LatLng(Hawk.get("hawk_n_user_lat", 0d), Hawk.get("hawk_n_user_lng", 0d));
        boundsBuilder.include(userLatLng);
        //把地址也要加上
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                actionLatLng, 18, 30, 0));
        bigMapView.getMap().moveCamera(mCameraUpdate);
        MarkerOptions actionMarkerOption = new MarkerOptions();
        actionMarkerOption.position(actionLatLng);
        actionMarkerOption.title("预约地址").
                snippet(data.getItemAddress());
        Bitmap actionMap = BitmapFactory.decodeResource(getResources(), R.drawable.yueyuedizhi);
        actionMarkerOption.icon(
                BitmapDescriptorFactory.fromBitmap(actionMap));
        bigMapView.getMap().addMarker(actionMarkerOption);
        OpenMapUtil.setMapAvatar(getActivity(), data.getAvatar(), bigMapView.getMap(), userLatLng, "我的位置");
        List<NPushDetailFinish.ApplyPeopleListBean> applyPeopleList = data.getApplyPeopleList();
        // Each applicant is added to the bounds and drawn with an avatar marker.
        // getApplyPeopleList must not return null here.
        for (int i = 0; i < applyPeopleList.size(); i++) {
            NPushDetailFinish.ApplyPeopleListBean bean = applyPeopleList.get(i);
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            boundsBuilder.include(latLng);
            OpenMapUtil.setMapAvatar(getActivity(), bean.getAvatar(), bigMapView.getMap(), latLng, bean.getNickName());
        }
        // Fits the order point, the user and every applicant into view with 15 pixels of padding.
        bigMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(),
                15));
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lat, lng and building are read when the button is clicked, so they reflect the
                // most recent intMap.
                OpenMapUtil.openMap(getActivity(), lat, lng, building);
            }
        });
        bigMapClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same reveal from the small map's centre to hide the large layer again.
                // The small map becomes visible after 200 ms.
                int[] position = new int[2];
                mMapView.getLocationOnScreen(position);
                CircleAnimateUtils.handleAnimate(bigMapLayout, position[0] + mMapView.getWidth() / 2, position[1] + mMapView.getHeight() / 2);
                mMapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapView.setVisibility(View.VISIBLE);
                    }
                }, 200);
            }
        });
        // A tap on the small map opens the large map in the same way as tapping the location row.
        mMapView.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                int[] position = new int[2];
                mMapView.getLocationOnScreen(position);
                CircleAnimateUtils.handleAnimate(bigMapLayout, position[0] + mMapView.getWidth() / 2, position[1] + mMapView.getHeight() / 2);
                mMapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapView.setVisibility(View.INVISIBLE);
                    }
                }, 100);
            }
        });
    }

    /**
     * Sets up the small map the same way as the large one but with all gestures off, and writes
     * the full and short address into both maps' text views. It also stores the coordinates and
     * building name that later code reads.
     */
    private void intMap(NPushDetailFinish data) {
        mMapView.getMap().clear();
        mMapView.getMap().getUiSettings().setAllGesturesEnabled(false);//取消所有手势
        mLocationTv.setText("" + data.getItemAddress());
        fullAddr.setText("" + data.getItemAddress());
        mLocationMarkTv.setText("" + data.getItemSimpleAddress());
        poiAddr.setText("" + data.getItemSimpleAddress());
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();
        //将所有点包含在同一视角中
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        LatLng actionLatLng = new LatLng(lat, lng);
        boundsBuilder.include(actionLatLng);
        //添加我的位置
        LatLng userLatLng = new LatLng(Hawk.get("hawk_n_user_lat", 0d), Hawk.get("hawk_n_user_lng", 0d));
        boundsBuilder.include(userLatLng);
        //把地址也要加上
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                actionLatLng, 18, 30, 0));
        mMapView.getMap().moveCamera(mCameraUpdate);
        MarkerOptions actionMarkerOption = new MarkerOptions();
        actionMarkerOption.position(actionLatLng);
        actionMarkerOption.title("预约地址").
                snippet(data.getItemAddress());
        Bitmap actionMap = BitmapFactory.decodeResource(getResources(), R.drawable.yueyuedizhi);
        actionMarkerOption.icon(
                BitmapDescriptorFactory.fromBitmap(actionMap));
        mMapView.getMap().addMarker(actionMarkerOption);
        OpenMapUtil.setMapAvatar(getActivity(), data.getAvatar(), mMapView.getMap(), userLatLng, "我的位置");
        List<NPushDetailFinish.ApplyPeopleListBean> applyPeopleList = data.getApplyPeopleList();
        for (int i = 0; i < applyPeopleList.size(); i++) {
            NPushDetailFinish.ApplyPeopleListBean bean = applyPeopleList.get(i);
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            boundsBuilder.include(latLng);
            OpenMapUtil.setMapAvatar(getActivity(), bean.getAvatar(), mMapView.getMap(), latLng, bean.getNickName());
        }
        mMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(),
                15));
    }

    /**
     * Builds a new adapter and layout manager on each call. Each applicant is wrapped in a
     * BaseItem of type TYPE_WAIT_FINISH, and the list is handed to the adapter in one call.
     */
    private void initialJoinPerson(List<NPushDetailFinish.ApplyPeopleListBean> applyPeopleList) {
        Log.e("TAG", "initialJoinPerson: " + applyPeopleList);
        mAdapter = new JoinPersonRecyclerViewAdapter(getActivity());
        mJoinRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mJoinRecyclerView.setAdapter(mAdapter);
        List<BaseItem> list = new ArrayList<>();
        for (int i = 0; i < applyPeopleList.size(); i++) {
            list.add(new BaseItem(JoinPersonRecyclerViewAdapter.TYPE_WAIT_FINISH, false, false, applyPeopleList.get(i)));
        }
        mAdapter.addDateList(list,true);
    }
}
