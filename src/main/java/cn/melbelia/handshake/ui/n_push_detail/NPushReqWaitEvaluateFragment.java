/*
 * Shows an order the user published that is now waiting for evaluation. From this screen the user
 * can evaluate everyone in the order, create the group a second time, open the full requirement,
 * view the location on a full-screen map or call customer service. init(Bundle) creates both
 * MapViews, reads the order id from the arguments, sets up the header and calls doNetwork. The
 * response goes to showData, which fills the text views and then draws the preview map, the big
 * map and the participant list, in that order, because the big map reads coordinates stored by the
 * preview-map step. Pull-to-refresh and a successful group creation reload through the host
 * NPushReqRootActivity's doNetwork, and lifecycle calls are forwarded to both maps as AMap's
 * MapView requires.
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
import cn.melbelia.handshake.n_dto.MCreateGoupDto;
import cn.melbelia.handshake.n_dto.NPushDetailWaitComment;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.CircleAnimateUtils;
import cn.melbelia.handshake.n_widget.OpenMapUtil;
import cn.melbelia.handshake.ui.n_detail.NMyJoinDetailEvaluateActivity;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity1_1_7;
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

public class NPushReqWaitEvaluateFragment extends NBaseFragment {
    @Bind(R.id.n_activity_detail_iv1)
    ImageView mStateIv1;
    @Bind(R.id.n_activity_detail_iv2)
    ImageView mStateIv2;
    @Bind(R.id.n_activity_detail_iv3)
    ImageView mStateIv3;
    @Bind(R.id.n_activity_detail_iv4)
    ImageView mStateIv4;
    @Bind(R.id.n_activity_detail_tv1)
    TextView mStateTv1;
    @Bind(R.id.n_activity_detail_tv2)
    TextView mStateTv2;
    @Bind(R.id.n_activity_detail_tv3)
    TextView mStateTv3;
    @Bind(R.id.n_activity_detail_tv4)
    TextView mStateTv4;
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
    @Bind(R.id.n_activity_detail_join_num_tv)
    TextView mOneKeyCreateGroupTv;
    @Bind(R.id.n_requirement_details_bottom_layout)
    View mConfirmLayout;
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
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    private boolean isSecondCreateGroup;
    private boolean isSign;
    /**
     * Order id taken from the loaded response; it stays 0 until the first load succeeds. Only the
     * detail navigation in onClick reads it, while the requests use mOrderId.
     */
    private int orderId;
    /**
     * Short address of the order location. intMap stores it, and the navigation button passes it
     * as the destination name.
     */
    private String building;
    /**
     * Order coordinates stored by intMap and read by initBigmap and the navigation button, so they
     * hold 0.0 until the first response is shown.
     */
    private double lat;
    private double lng;
    /**
     * Order id from the "orderid" argument, defaulting to 0. It is sent with the detail request,
     * the group request and the evaluation screen.
     */
    private int mOrderId;
    /**
     * Category name from the response. It is the key for the type icon and is also passed as the
     * "prop" extra to the evaluation screen.
     */
    private String mProp;
    JoinPersonRecyclerViewAdapter mAdapter;


    @Override
    protected int getViewId() {
        return R.layout.n_fragment_push_req_wait_evaluate;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Each MapView must receive onCreate with the saved state before its map is drawn on. Both
        // are created here, ahead of the doNetwork call that leads to showData.
        mMapView.onCreate(savedInstanceState);
        bigMapView.onCreate(savedInstanceState);
        // Read before doNetwork so the first request uses the passed id; a missing argument leaves
        // 0.
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();
        doNetwork();
        // Pull-up loading is turned off, so only the pull-down onRefresh below does anything.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // A pull-down refresh asks the host activity to reload, so the host must be an
            // NPushReqRootActivity or the cast fails. Within this file, the spinner is stopped
            // only inside this fragment's own doNetwork callbacks.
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
            public void onHeaderMove(double headerMovingRatio, int deltaY) {
            }
        });
    }

    /**
     * Both the back arrow and the back text finish the host activity. The right-hand text button
     * is hidden in favour of the icon, which opens the popup menu.
     */
    private void initHeader() {
        mHeaderTitle.setText("订单详情");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).finish();
            }
        });
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });
        // All four progress steps are drawn as reached at once, and nothing later in this file
        // changes them.
        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv1.setTextColor(Color.parseColor("#333333"));
        mStateIv2.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv2.setTextColor(Color.parseColor("#333333"));
        mStateIv3.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv3.setTextColor(Color.parseColor("#333333"));
        mStateIv4.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv4.setTextColor(Color.parseColor("#333333"));
    }

    private void showMenu(final View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        // The arguments are group id 1, item id 2, order 2 and the title "contact customer
        // service". The listener matches on the item id, so this entry dials Constant.KEFU_PHONE.
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    cancelOrder();
                } else if (item.getItemId() == 2) {
                    callPhone(Constant.KEFU_PHONE);
                }
                // Returning true reports the click as handled whichever item was chosen.
                return true;
            }
        });
        popupMenu.show();
    }

    private void cancelOrder() {
        // Only shows a toast saying the order is already awaiting evaluation and cannot be
        // cancelled; no request is made.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showToast("订单已经处于待评价状态，不能申请取消。");
        }
    }


    @Override
    public void doNetwork() {
        // A zero order id only produces an error toast; the request below is still sent, with id
        // 0.
        if (mOrderId == 0) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
            }
        }
        // The session id stored under "hawk_session_id" is sent with the order id, and the
        // NPushDetailWaitComment result is what showData consumes.
        Http.http.createApi(NOrderDetailsApi.class)
                .getMyPushOrderWaitComment(1, (String) Hawk.get("hawk_session_id"),
                        mOrderId)
                .enqueue(new CallBack<NPushDetailWaitComment>() {
                    @Override
                    public void success(NPushDetailWaitComment response) {
                        // If the fragment has detached, the response is dropped before any view is
                        // touched, and stopRefresh is skipped as well.
                        if (getActivity() == null) {
                            return;
                        }
                        showData(response);
                        // stopRefresh runs after showData, so the spinner ends only once the page
                        // has been filled.
                        xRefreshView.stopRefresh();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                            // On failure the spinner is stopped too, but only while the fragment
                            // is attached, as on the success path.
                            xRefreshView.stopRefresh();
                        }
                    }
                });
    }

    private void showData(NPushDetailWaitComment data) {
        // The payment text is shown as the server sends it. An isConfirm of 1 turns it green; any
        // other value turns it grey.
        mPayStateTv.setText(data.getCostStr());
        if (data.getIsConfirm() == 1) {
            mPayStateTv.setTextColor(Color.parseColor("#02CF76"));
        } else {
            mPayStateTv.setTextColor(Color.parseColor("#666666"));
        }
        orderId = data.getOrderId();
        mOrderIdTv.setText("" + data.getOrderBn());
        mProp = data.getCatPropName();
        // Icon lookup has three cases. A null entry falls back to a bundled drawable; a value
        // whose text contains "http" is loaded as a URL; anything else is cast to int and loaded
        // as a drawable resource id.
        if (ICON.getInstance().get(mProp) == null) {
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else {
            if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
                Picasso.with(getActivity()).load(ICON.getInstance().get(mProp).toString())
                        .into(mOrderTypeIv);
            } else {
                Picasso.with(getActivity()).load(((int) ICON.getInstance().get(mProp))).into
                        (mOrderTypeIv);
            }
        }
        mOrderTitleTv.setText("" + data.getItemTitle());
        // Whole amounts drop the decimals and others keep two places. For example, 30.0 shows
        // "30元/人", while 12.5 goes through DecimalFormat and shows "12.50元/人".
        if (data.getItemAmount() == (int) data.getItemAmount()) {
            mOrderPriceTv.setText((int) data.getItemAmount() + "元/人");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            String p = decimalFormat.format(data.getItemAmount());//format 返回的是字符串
            mOrderPriceTv.setText(p + "元/人");
        }
        mPersonNumTv.setText("" + data.getItemPeopleNum());
        mJoinPersonNumTv.setText("" + data.getJoinPeopleNum());
        // Payment codes 0 to 4 map to fixed labels: no preference, my treat, split evenly, men pay
        // and women free, decided by a game. Any other code leaves the previous text in place.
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
        // Target sex 0, 1 and 2 become any, men and women; other values leave the text untouched,
        // as with payment above.
        if (data.getTargetSex() == 0) {
            mObjectTv.setText("不限");
        } else if (data.getTargetSex() == 1) {
            mObjectTv.setText("男士");
        } else if (data.getTargetSex() == 2) {
            mObjectTv.setText("女士");
        }
        // An expect time of 0 is treated as unset, and the previous time text stays.
        if (data.getExpectTime() != 0) {
            mOrderTimeTv.setText(DateUtil.getBetweenThreeDay("" + data.getExpectTime()));
        }
        // Empty or null content hides the description view instead of showing a blank line.
        if (TextUtils.isEmpty(data.getContent())) {
            // 未填写任务描述
            mOrderContentTv.setVisibility(View.GONE);
        } else {
            mOrderContentTv.setVisibility(View.VISIBLE);
            mOrderContentTv.setText("" + data.getContent());
        }
        // 订单距离
        if (data.getDistance() >= 1) {
            // Distances of 1 or more print as given with "km"; smaller ones are scaled to metres
            // and rounded. For example, 0.5 becomes Math.round(500.0) = 500 and shows "500m". The
            // same text goes to both the preview row and the big-map overlay.
            mDistanceTv.setText(data.getDistance() + "km");
            ltDistance.setText(data.getDistance() + "km");
        } else {
            mDistanceTv.setText((Math.round(data.getDistance() * 1000) + "m"));
            ltDistance.setText((Math.round(data.getDistance() * 1000) + "m"));
        }
        // 显示地址
        intMap(data);
        // 初始化大图
        initBigmap(data);
        // An isCanAllEvaluate of 1 hides the bottom bar that holds the evaluate button; any other
        // value shows it.
        if (data.getIsCanAllEvaluate() == 1) {
            mConfirmLayout.setVisibility(View.GONE);
        } else {
            mConfirmLayout.setVisibility(View.VISIBLE);
        }
        // The participant list is rebuilt from the response on each load.
        initialJoinPerson(data.getApplyPeopleList());
    }

    /**
     * Must run after intMap, which stores lat, lng and building; run earlier on a first load, it
     * would centre on 0.0, 0.0. Unlike the preview map, this map has all gestures enabled.
     */
    private void initBigmap(NPushDetailWaitComment data) {
        // Clearing first keeps a refresh from stacking a second copy of every marker on the map.
        bigMapView.getMap().clear();
        bigMapView.getMap().getUiSettings().setAllGesturesEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Sets the location update interval to 2000 milliseconds for the blue dot enabled below.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);
        bigMapView.getMap().setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        bigMapView.getMap().setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        bigMapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        bigMapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        bigMapView.getMap().getUiSettings().setScaleControlsEnabled(false);
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        LatLng actionLatLng = new LatLng(lat, lng);
        boundsBuilder.include(actionLatLng);// 活动Maker
        // The user's own position comes from Hawk and defaults to 0.0, 0.0 when nothing is stored.
        LatLng userLatLng = new LatLng(Hawk.get("hawk_n_user_lat", 0.0),
                Hawk.get("hawk_n_user_lng", 0.0));
        boundsBuilder.include(userLatLng);// 用户自己头像
        // The CameraPosition arguments are target, zoom 18, tilt 30 and bearing 0. The bounds
        // animation at the end then replaces this close-up on the order location.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(actionLatLng, 18, 30, 0));// 设置可视地图范围
        bigMapView.getMap().moveCamera(mCameraUpdate);
        // 生成活动Marker
        MarkerOptions actionMarkerOption = new MarkerOptions();
        actionMarkerOption.position(actionLatLng);
        actionMarkerOption.title("预约地址").snippet(data.getItemAddress());
        Bitmap actionMap = BitmapFactory.decodeResource(getResources(), R.drawable.yueyuedizhi);
        actionMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(actionMap));
        bigMapView.getMap().addMarker(actionMarkerOption);
        //设置我的头像
        OpenMapUtil.setMapAvatar(getActivity(), data.getAvatar(), bigMapView.getMap(), userLatLng,
                "我的位置");
        // 报名列表
        List<NPushDetailWaitComment.ApplyPeopleListBean> applyPeopleList = data
                .getApplyPeopleList();
        // Each applicant gets an avatar marker and widens the bounds, so the final camera frames
        // the order, the user and everyone who applied with 15 pixels of padding.
        for (int i = 0; i < applyPeopleList.size(); i++) {
            NPushDetailWaitComment.ApplyPeopleListBean bean = applyPeopleList.get(i);
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            boundsBuilder.include(latLng);
            OpenMapUtil.setMapAvatar(getActivity(), bean.getAvatar(), bigMapView.getMap(), latLng,
                    bean.getNickName());
        }
        // 显示范围
        bigMapView.getMap().animateCamera(
                CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 15));
        //打开导航
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation reads lat, lng and building at the moment of the tap, so it always
                // follows the most recently loaded response.
                OpenMapUtil.openMap(getActivity(), lat, lng, building);
            }
        });
        // Closing passes the preview map's on-screen centre to the circle animation and makes the
        // preview map visible again 200 ms later.
        bigMapClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLocationOnScreen fills in x and y, and adding half the width and height gives
                // the centre. For example, x 40 with width 600 gives 340.
                int[] location = new int[2];
                mMapView.getLocationOnScreen(location);
                CircleAnimateUtils.handleAnimate(bigMapLayout, location[0] + mMapView.getWidth() / 2,
                        location[1] + mMapView.getHeight() / 2);
                mMapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapView.setVisibility(View.VISIBLE);
                    }
                }, 200);
            }
        });
        // A tap on the preview map opens the overlay with the same centre computation and hides
        // the preview 100 ms later, mirroring the close handler above.
        mMapView.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                int[] location = new int[2];
                mMapView.getLocationOnScreen(location);
                CircleAnimateUtils.handleAnimate(bigMapLayout, location[0] + mMapView.getWidth() / 2,
                        location[1] + mMapView.getHeight() / 2);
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
     * Draws the preview map and stores lat, lng and building for initBigmap and the navigation
     * button, so it must run first.
     */
    private void intMap(NPushDetailWaitComment data) {
        mMapView.getMap().clear();
        // Gestures are disabled on the preview map, while the big map enables them.
        mMapView.getMap().getUiSettings().setAllGesturesEnabled(false);
        // The full address fills both the preview row and the overlay header, and the short
        // address does the same on the next pair of lines.
        mLocationTv.setText("" + data.getItemAddress());
        fullAddr.setText("" + data.getItemAddress());
        mLocationMarkTv.setText("" + data.getItemSimpleAddress());
        poiAddr.setText("" + data.getItemSimpleAddress());
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        LatLng actionLatLng = new LatLng(lat, lng);
        boundsBuilder.include(actionLatLng);// 活动Maker
        LatLng userLatLng = new LatLng(Hawk.get("hawk_n_user_lat", 0.0),
                Hawk.get("hawk_n_user_lng", 0.0));
        boundsBuilder.include(userLatLng);// 用户自己头像
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(actionLatLng,
                18, 30, 0));// 设置可视地图范围
        mMapView.getMap().moveCamera(mCameraUpdate);
        // 生成活动Marker
        MarkerOptions actionMarkerOption = new MarkerOptions();
        actionMarkerOption.position(actionLatLng);
        actionMarkerOption.title("预约地址").snippet(data.getItemAddress());
        Bitmap actionMap = BitmapFactory.decodeResource(getResources(), R.drawable.yueyuedizhi);
        actionMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(actionMap));
        mMapView.getMap().addMarker(actionMarkerOption);
        //设置我的头像
        OpenMapUtil.setMapAvatar(getActivity(), data.getAvatar(), mMapView.getMap(), userLatLng,
                "我的位置");
        // 报名列表
        List<NPushDetailWaitComment.ApplyPeopleListBean> applyPeopleList = data
                .getApplyPeopleList();
        // Applies the same marker and bounds steps as initBigmap, this time to the preview map.
        for (int i = 0; i < applyPeopleList.size(); i++) {
            NPushDetailWaitComment.ApplyPeopleListBean bean = applyPeopleList.get(i);
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            boundsBuilder.include(latLng);
            OpenMapUtil.setMapAvatar(getActivity(), bean.getAvatar(), mMapView.getMap(), latLng,
                    bean.getNickName());
        }
        // 显示范围
        mMapView.getMap().animateCamera(
                CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 15));
    }


    /**
     * 初始化报名人群信息RecyclerView
     */
    private void initialJoinPerson(List<NPushDetailWaitComment.ApplyPeopleListBean>
                                           applyPeopleList) {
        // Logs the whole list at error level under "TAG" on every load.
        Log.e("TAG", "initialJoinPerson: " + applyPeopleList);
        // Each load creates a new adapter and layout manager, replacing the previous ones instead
        // of updating them.
        mAdapter = new JoinPersonRecyclerViewAdapter(getActivity());
        mJoinRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mJoinRecyclerView.setAdapter(mAdapter);
        List<BaseItem> list = new ArrayList<>();
        // Each applicant is wrapped in a BaseItem of the wait-comment view type, which selects how
        // the adapter draws it.
        for (int i = 0; i < applyPeopleList.size(); i++) {
            list.add(new BaseItem(JoinPersonRecyclerViewAdapter.TYPE_WAIT_COMMENT, false, false,
                    applyPeopleList.get(i)));
        }
        mAdapter.addDateList(list, true);
    }

    @OnClick({R.id.n_activity_detail_goto_detail_ll, R.id.n_activity_detail_join_num_tv,
            R.id.n_activity_detail_bottom_comfirm, R.id.n_activity_detail_order_location_layout})
    public void onClick(View view) {
        // One handler serves the four ids listed in @OnClick; the ViewBinder attaches the
        // listeners and routes taps here.
        switch (view.getId()) {
            case R.id.n_activity_detail_join_num_tv:
                // 二次建群
                doSecondCreateGroup();
                break;
            case R.id.n_activity_detail_bottom_comfirm:
                //一键评价
                doOneKeyEvaluate();
                break;
            case R.id.n_activity_detail_goto_detail_ll:
                // 跳转到发布详情
                Bundle bundler = new Bundle();
                // orderId comes from the loaded response, so before the first successful load this
                // sends 0.
                bundler.putInt("order_id", orderId);
                bundler.putInt("isapply", 1);
                ((NPushReqRootActivity) getActivity()).startActivity(bundler,
                        NRequirementDetailsActivity1_1_7.class);
                break;
            case R.id.n_activity_detail_order_location_layout:
                // Opens the overlay the same way as a tap on the preview map.
                int[] location = new int[2];
                mMapView.getLocationOnScreen(location);
                CircleAnimateUtils.handleAnimate(bigMapLayout, location[0] + mMapView.getWidth() / 2,
                        location[1] + mMapView.getHeight() / 2);
                mMapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapView.setVisibility(View.INVISIBLE);
                    }
                }, 100);
                break;
            default:
                break;
        }
    }


    /**
     * 二次建群
     */
    private void doSecondCreateGroup() {
        ((BaseActivity) getActivity()).showLoading();
        // The loading indicator is shown before the request. Both callbacks dismiss it, but only
        // while the fragment is still attached.
        Http.http.createApi(NOrderDetailsApi.class).doSecondCreateGroup(1,
                (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<MCreateGoupDto>() {
            @Override
            public void success(MCreateGoupDto response) {
                // On success, the host activity's doNetwork reloads the order data.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showToast("操作成功");
                    ((NPushReqRootActivity) getActivity()).doNetwork();
                    ((BaseActivity) getActivity()).dismissLoading();

                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showToast("操作失败:-" + errorMsg);
                    ((BaseActivity) getActivity()).dismissLoading();

                }
            }
        });
    }


    /**
     * 一键评价
     */
    private void doOneKeyEvaluate() {
        // The title and price extras are read back from the text views, so they are whatever
        // showData last wrote there.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        bundle.putString("title", mOrderTitleTv.getText().toString());
        bundle.putString("price", mOrderPriceTv.getText().toString());
        bundle.putString("prop", mProp);
        bundle.putString("name", "参与此定单的所有人");
        // The evaluation screen gets the order id from the arguments, not from the response, and
        // is started with request code 100.
        bundle.putInt("itemid", mOrderId);
        ((BaseActivity) getActivity()).startForResult(bundle, 100, NMyJoinDetailEvaluateActivity.class);
    }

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

    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        bigMapView.onDestroy();
        super.onDestroyView();
    }

}
