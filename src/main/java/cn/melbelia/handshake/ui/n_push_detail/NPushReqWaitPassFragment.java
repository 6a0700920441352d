/*
 * Shows an order the user posted that is still taking applicants, and lets the user pick
 * applicants and pay, cancel the order or open a group chat. init resets the shared selection
 * list, starts both map views and requests the detail. showData then fills the texts, draws the
 * small and full-screen maps and rebuilds the applicant list; intMap runs first because it stores
 * the coordinates that initBigmap and the click handlers read. Adapter check events copy the picks
 * into mCheckList, which the confirm button checks against the order's head count before opening
 * NOrderPayActivity. A successful payment result reloads through the host activity.
 */
package cn.melbelia.handshake.ui.n_push_detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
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
import cn.melbelia.handshake.n_dto.NPushDetailWaitJoin;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.CircleAnimateUtils;
import cn.melbelia.handshake.n_widget.FullyLinearLayoutManager;
import cn.melbelia.handshake.n_widget.OpenMapUtil;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_friend.NChatActivity;
import cn.melbelia.handshake.ui.n_home.NLocationScanActivity;
import cn.melbelia.handshake.ui.n_order.NOrderPayActivity;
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
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NPushReqWaitPassFragment extends NBaseFragment {


    /**
     * Order id read from the "orderid" fragment argument, 0 when absent. It is sent with the
     * cancel, detail and create-group requests and passed on to payment.
     */
    private int mOrderId;

    /**
     * Mirrors the server's isCreateGroup flag from the last detail. While it is true, a click on
     * create-group does nothing.
     */
    private boolean isCreateGroup;

    /**
     * Category property name of the order. It is the key into ICON for the type image and is
     * passed on to payment as "prop".
     */
    private String mProp;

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


    @Bind(R.id.n_activity_detail_tips_tv)
    TextView mTipsTv;

    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    @Bind(R.id.n_activity_detail_order_mapview)
    MapView mMapView;
    @Bind(R.id.n_activity_detail_join_rv)
    RecyclerView mJoinRecyclerView;

    @Bind(R.id.n_activity_detail_join_num_tv)
    TextView mJoinNumTv;

    @Bind(R.id.n_activity_detail_select_all_cb)
    CheckBox selectAll;


    /**
     * Replaced with a new instance on each detail load by initialJoinPerson, so no adapter state
     * survives a refresh.
     */
    JoinPersonRecyclerViewAdapter mAdapter;

    /**
     * Static, so it is shared by all instances of this fragment; init clears it rather than
     * replacing it once it exists. It holds the applicants currently checked in the adapter and is
     * refilled whole on each check change.
     */
    public static List<BaseItem> mCheckList;
    @Bind(R.id.n_activity_detail_bottom_comfirm)
    TextView mConfirmBtn;
    @Bind(R.id.n_activity_detail_bottom_create_group_tv)
    TextView mCreateGroupTv;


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

    /**
     * Set by intMap from the order's location. initBigmap, the floating map button and the
     * location row read them, so they are 0 until the first detail has loaded.
     */
    private double lat;
    private double lng;
    private String building;
    /**
     * Applicant count from the last detail. It is the denominator of the "(checked/total)" counter
     * and is sent to payment as "join".
     */
    private int joinNumber;
    /**
     * Order id as reported in the server's detail, kept apart from mOrderId, which comes from the
     * arguments. It is used only to open the requirement detail screen.
     */
    private int orderId;


    @Override
    protected int getViewId() {
        return R.layout.n_fragment_push_req_wait_pass;
    }

    @Override
    protected void init() {

    }

    /**
     * Both MapViews receive onCreate with the saved state here, before showData calls getMap on
     * them. The header is set up before the request goes out, so it is styled even when the
     * request fails.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

        if (mCheckList != null) mCheckList.clear();
        else mCheckList = new ArrayList<>();

        mMapView.onCreate(savedInstanceState);
        bigMapView.onCreate(savedInstanceState);

        mOrderId = getArguments().getInt("orderid", 0);

        initHeader();

        doNetwork();

        //表示只能下啦
        xRefreshView.setPullLoadEnable(false);
        // Pull-down refresh calls the host activity's doNetwork, not this fragment's, which
        // requires the host to be NPushReqRootActivity. The other callbacks stay empty because
        // load-more is disabled just above.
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

    // init header
    private void initHeader() {
        // Both the back arrow and the back text finish the host activity.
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
        // The text button on the right is hidden in favour of the image button, which opens the
        // cancel/contact menu.
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });
        // Marks the first of the four indicator steps as active; the other three keep their layout
        // styling.
        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv1.setTextColor(Color.parseColor("#333333"));
        mStateTv1.setText("报名中");
    }

    /**
     * The item ids 1 and 2 are what onMenuItemClick matches on. Returning true marks either click
     * as handled.
     */
    private void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenu().add(Menu.FIRST, 1, 1, "取消订单");
        popupMenu.getMenu().add(Menu.FIRST, 2, 2, "联系客服");
        //注册item点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    cancelOrder();
                } else if (item.getItemId() == 2) {
                    callPhone(Constant.KEFU_PHONE);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Shows a loading indicator, then asks the server to cancel mOrderId. Both outcomes dismiss
     * the indicator, and success also finishes the host activity.
     */
    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .cancelMyPushOrderWaitJoin(1, Hawk.<String>get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // The response can arrive after the fragment has detached, when
                        // getActivity() returns null, so the UI work is skipped in that case.
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("取消成功");
                            ((BaseActivity) getActivity()).dismissLoading();
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("取消失败:-" + errorMsg);
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }
                });
    }

    /**
     * Requests the order detail and hands it to showData. Both the success and failure paths stop
     * the pull-to-refresh animation once the fragment is still attached.
     */
    @Override
    public void doNetwork() {
        if (mOrderId == 0 && getActivity() != null) {
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
        }

        Http.http.createApi(NOrderDetailsApi.class)
                .getMyPushOrderDetailWaitJoin(1, Hawk.<String>get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<NPushDetailWaitJoin>() {
                    @Override
                    public void success(NPushDetailWaitJoin response) {
                        // Returns early when the fragment has no activity, so neither showData nor
                        // stopRefresh runs.
                        if (getActivity() == null) return;
                        showData(response);
                        xRefreshView.stopRefresh();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() == null) return;
                        ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                        xRefreshView.stopRefresh();
                    }
                });
    }

    /**
     * Fills the screen from one detail response and runs again on each refresh, so it resets what
     * an earlier run set. The select-all box is unchecked, both maps are cleared, the create-group
     * visibility is set again and the applicant adapter is rebuilt.
     */
    private void showData(NPushDetailWaitJoin data) {

        selectAll.setChecked(false);
        mPayStateTv.setText("未预付");
        orderId = data.getOrderId();
        mOrderIdTv.setText(data.getOrderBn() + "");

        //drawable（）表示通过本地加载
        mProp = data.getCatPropName();
        // Picks one of three image sources. With no ICON entry for mProp, it loads a bundled
        // fallback drawable. With an entry whose text contains "http", it loads that URL.
        // Otherwise the entry is cast to Integer and loaded as a drawable resource id.
        if (ICON.getInstance().get(mProp) == null) {
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else {
            if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
                Picasso.with(getActivity()).load(ICON.getInstance().get(mProp).toString()).into(mOrderTypeIv);
            } else {
                Picasso.with(getActivity()).load(((Integer) ICON.getInstance().get(mProp))).into(mOrderTypeIv);
            }
        }

        mOrderTitleTv.setText(data.getItemTitle() + "");
        //设置金额
        if (data.getItemAmount() == (int) data.getItemAmount()) {
            // A whole amount prints without decimals. For example, 30.0 equals its int cast 30 and
            // shows as "30元/人".
            mOrderPriceTv.setText(((int) data.getItemAmount()) + "元/人");
        } else {
            // "0.00" fixes two decimal places, so 12.5 becomes "12.50" and 9.999 rounds to
            // "10.00".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mOrderPriceTv.setText(decimalFormat.format(data.getItemAmount()) + "元/人");
        }

        //设置人数

        mPersonNumTv.setText(data.getItemPeopleNum() + "");
        mJoinPersonNumTv.setText(data.getJoinPeopleNum() + "");
        //设置支付人
        switch (data.getPaymentMethod()) {
            // Payment codes 0 to 4 each map to a label. Any other code matches no case, and the
            // view keeps whatever text it showed before.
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

        // Target sex 0, 1 or 2 selects a label; any other value leaves the previous text in place.
        // An expect time of 0 below does the same for the time view.
        if (data.getTargetSex() == 0)
            mObjectTv.setText("不限");
        else if (data.getTargetSex() == 1)
            mObjectTv.setText("男士");
        else if (data.getTargetSex() == 2)
            mObjectTv.setText("女士");
        //设置时间
        if (data.getExpectTime() != 0)
            mOrderTimeTv.setText(DateUtil.getBetweenThreeDay(data.getExpectTime() + ""));

        //设置内容
        if (TextUtils.isEmpty(data.getContent()))
            mOrderContentTv.setVisibility(View.GONE);
        else {
            // Visibility is set in both branches because a refresh can turn empty content into
            // non-empty content and back again.
            mOrderContentTv.setVisibility(View.VISIBLE);
            mOrderContentTv.setText(data.getContent() + "");
        }

        // Distance arrives in kilometres. At 1 km or more it is shown as is, e.g. 2.5 gives
        // "2.5km". Below that it is scaled to whole metres, e.g. 0.5 gives "500m".
        if(data.getDistance()>=1.0){
            mDistanceTv.setText((data.getDistance())+"km");
            ltDistance.setText((data.getDistance())+"km");
        }else{
            mDistanceTv.setText(Math.round(data.getDistance()*1000)+"m");
            ltDistance.setText(Math.round(data.getDistance()*1000)+"m");
        }
        //设置地址
        intMap(data);
        // Must follow intMap, which stores lat, lng and building from this same response. In the
        // other order, the big map would use the previous order's coordinates, or zeros.
        initBigmap(data);
        // A value of 1 means a group already exists: the create-group button hides and
        // isCreateGroup turns its click into a no-op.
        if (data.getIsCreateGroup() == 1) {
            isCreateGroup = true;
            mCreateGroupTv.setVisibility(View.GONE);
        } else {
            mCreateGroupTv.setVisibility(View.VISIBLE);
            isCreateGroup = false;
        }

        // Select-all is hidden when there are zero or one applicants and shown from two upward.
        if (data.getApplyPeopleList().size() <= 1) {
            selectAll.setVisibility(View.GONE);
        } else {
            selectAll.setVisibility(View.VISIBLE);
        }

        initialJoinPerson(data.getApplyPeopleList());
    }

    /**
     * Draws the full-screen map: the order marker at lat/lng, the user's avatar at the stored
     * position and each applicant's avatar, then fits the camera to all of them. It also installs
     * the listeners that open the external map app, close the overlay and open it from a tap on
     * the small map.
     */
    private void initBigmap(NPushDetailWaitJoin data){
        bigMapView.getMap().clear();
        bigMapView.getMap().getUiSettings().setAllGesturesEnabled(true);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location dot refreshes every 2000 milliseconds.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);
        bigMapView.getMap().setMyLocationStyle(myLocationStyle);
        bigMapView.getMap().setMyLocationEnabled(true);//显示小蓝点


        bigMapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);
        bigMapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        bigMapView.getMap().getUiSettings().setScaleControlsEnabled(false);

        //获得控制区域

        final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        //将活动地址经纬度  包含进去
        LatLng actionLatLng = new LatLng(lat,lng);
        //将活动地址包含进去
        boundsBuilder.include(actionLatLng);

        // The user's coordinates come from Hawk storage with 0 as the default. Before a position
        // has been saved, the user marker and the bounds therefore include the point 0,0.
        final LatLng userLatLng = new LatLng(Hawk.<Double>get("hawk_n_user_lat", 0D), Hawk.<Double>get("hawk_n_user_lng", 0D));
        //将用户地址包含进去
        boundsBuilder.include(userLatLng);

        //设置在指定位置移动摄像头
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(actionLatLng, 18, 30, 0));
        // This instant move to zoom 18, tilt 30 and bearing 0 over the order is followed by the
        // animated fit to bounds at the end, so the fitted view is what finally shows.
        bigMapView.getMap().moveCamera(mCameraUpdate);
        //设置活动 marker
        MarkerOptions actionMarkerOption = new MarkerOptions();
        actionMarkerOption.position(actionLatLng);
        actionMarkerOption.title("预约地址").snippet(data.getItemAddress());

        Bitmap actionMap = BitmapFactory.decodeResource(getResources(), R.drawable.yueyuedizhi);
        actionMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(actionMap));
        bigMapView.getMap().addMarker(actionMarkerOption);

        //给地图设置头像marker
        OpenMapUtil.setMapAvatar(getActivity(), data.getAvatar(), bigMapView.getMap(),
                userLatLng, "我的位置");


        //设置被报名人的位置
        List<NPushDetailWaitJoin.ApplyPeopleListBean> applyPeopleList = data.getApplyPeopleList();

        // Each applicant's position widens the bounds and gets an avatar marker titled with the
        // nickname. An empty list leaves only the order point and the user point.
        for (int i=0;i<applyPeopleList.size();i++){
            NPushDetailWaitJoin.ApplyPeopleListBean bean = applyPeopleList.get(i);

            LatLng latLng = new LatLng(bean.getLatitude(),bean.getLongitude());
            boundsBuilder.include(latLng);

            OpenMapUtil.setMapAvatar(getActivity(), bean.getAvatar(),
                    bigMapView.getMap(), latLng, bean.getNickName());
        }

        //将镜头移动到包含所有位置的区域
        bigMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(),15));
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenMapUtil.openMap(getActivity(), lat, lng, building);
            }
        });

        // Closing runs CircleAnimateUtils on the overlay, centred on the small map's on-screen
        // midpoint. For example, a small map at (0, 400) sized 1080x300 gives the centre (540,
        // 550). The small map becomes visible again 200 ms later.
        bigMapClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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

        // A tap on the small map calls the same animation with the same centre calculation. After
        // 100 ms it hides the small map with INVISIBLE, which keeps its layout space.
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

    //填充地图的方法 主动展示部分的地图以及其他展示
    private void intMap(NPushDetailWaitJoin data) {
        // Fills the small embedded map and both address rows. Gestures are off, so the view stays
        // where the camera fit puts it, while a tap still reaches the click listener set in
        // initBigmap.
        mMapView.getMap().clear();

        mMapView.getMap().getUiSettings().setAllGesturesEnabled(false);

        //获得控制区域
        final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        mLocationTv.setText(data.getItemAddress() + "");//全称
        fullAddr.setText(data.getItemAddress() + "");

        mLocationMarkTv.setText(data.getItemSimpleAddress() + "");//简称
        poiAddr.setText(data.getItemSimpleAddress() + "");

        // initBigmap, the floating map button and the location row read these fields, which is why
        // this method runs before initBigmap.
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();

        //将活动地址经纬度  包含进去
        LatLng actionLatLng = new LatLng(lat,lng);
        //将活动地址包含进去
        boundsBuilder.include(actionLatLng);

        // Uses the same Hawk-stored user position as the big map, with the same default of 0.
        final LatLng userLatLng = new LatLng(Hawk.<Double>get("hawk_n_user_lat", 0D), Hawk.<Double>get("hawk_n_user_lng", 0D));
        //将用户地址包含进去
        boundsBuilder.include(userLatLng);
        //设置在指定位置移动摄像头
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(actionLatLng, 18, 30, 0));
        mMapView.getMap().moveCamera(mCameraUpdate);

        MarkerOptions actionMarkerOption = new MarkerOptions();
        actionMarkerOption.position(actionLatLng);
        actionMarkerOption.title("预约地址").snippet(data.getItemAddress());

        Bitmap actionMap = BitmapFactory.decodeResource(getResources(), R.drawable.yueyuedizhi);
        actionMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(actionMap));
        mMapView.getMap().addMarker(actionMarkerOption);

        //给地图设置头像marker
        OpenMapUtil.setMapAvatar(getActivity(), data.getAvatar(), mMapView.getMap(),
                userLatLng, "我的位置");

        //设置被报名人的位置
        List<NPushDetailWaitJoin.ApplyPeopleListBean> applyPeopleList = data.getApplyPeopleList();

        for (int i=0;i<applyPeopleList.size();i++){
            NPushDetailWaitJoin.ApplyPeopleListBean bean = applyPeopleList.get(i);

            LatLng latLng = new LatLng(bean.getLatitude(),bean.getLongitude());
            boundsBuilder.include(latLng);

            OpenMapUtil.setMapAvatar(getActivity(), bean.getAvatar(),mMapView.getMap(),latLng, bean.getNickName());
        }

        //将镜头移动到包含所有位置的区域
        mMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(),15));
    }

    /**
     * Rebuilds the applicant list from scratch with a new adapter, one unchecked wait-join item
     * per applicant and the counter reset to "(0/n)". The listener then keeps mCheckList, the
     * counter and the select-all box in step with the adapter.
     */
    private void initialJoinPerson(List<NPushDetailWaitJoin.ApplyPeopleListBean> applyPeopleList) {
        Log.e("TAG", "initialJoinPerson: "+applyPeopleList );
        mAdapter = new JoinPersonRecyclerViewAdapter(getActivity());
        mJoinRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        mJoinRecyclerView.setAdapter(mAdapter);
        mJoinRecyclerView.setNestedScrollingEnabled(true);

        List<BaseItem> list = new ArrayList<>();
        joinNumber = applyPeopleList.size();
        for (int i = 0; i < joinNumber; i++) {
            list.add(new BaseItem(JoinPersonRecyclerViewAdapter.TYPE_WAIT_JOIN, false, false, applyPeopleList.get(i)));
        }

        mJoinNumTv.setText("(0/" + joinNumber + ")");

        mAdapter.addDateList(list, true);

        mAdapter.setOnCheckChangeListener(new JoinPersonRecyclerViewAdapter.onCheckChangeListener() {
            @Override
            public void onChanged(int checked, List<BaseItem> lists) {
                // The adapter reports the whole current selection, so the shared list is cleared
                // and refilled rather than patched.
                mCheckList.clear();
                mCheckList.addAll(lists);

                // 判断数目是否超过订单人数
                mJoinNumTv.setText("(" + checked + "/" + joinNumber + ")");
                // The head count is read back from the text showData set, so that text must remain
                // a plain integer. With a head count of 3 and 4 checked, the toast appears but the
                // selection is kept.
                int num = Integer.parseInt(mPersonNumTv.getText().toString());

                if (checked > num) {
                    ((BaseActivity) getActivity()).showToast("订单人数为" + num + "人,当前选中了" + checked + "人，超过订单人数，无法完成支付哦");
                }
            }

            @Override
            public void onCheckAll() {
                // setChecked does not fire the checkbox's click listener, so syncing the box here
                // does not call checkAll or uncheckAll again.
                if (!selectAll.isChecked()) {
                    selectAll.setChecked(true);
                }
            }

            @Override
            public void onUnCheckAll() {
                if (selectAll.isChecked()) {
                    selectAll.setChecked(false);
                }
            }
        });
    }

    @OnClick({R.id.n_activity_detail_select_all_cb,
            R.id.n_activity_detail_bottom_comfirm, R.id.n_activity_detail_goto_detail_ll
            , R.id.n_activity_detail_order_location_layout, R.id.n_activity_detail_bottom_create_group_tv})
    public void onClick(View view) {
        // One handler for the five clickable ids, dispatched on getId().
        switch (view.getId()) {
            case R.id.n_activity_detail_select_all_cb:
                if (selectAll.isChecked()) {
                    // Checking the box passes the head count to checkAll as its limit; unchecking
                    // clears the selection.
                    mAdapter.checkAll(Integer.parseInt(mPersonNumTv.getText().toString()));
                } else mAdapter.uncheckAll();
                break;
            case R.id.n_activity_detail_bottom_comfirm:
                // Payment needs at least one applicant picked and no more than the head count; a
                // head count of 2 with 3 picked shows a toast and stops. In the dialog, only the
                // right button goes on to toPay, and the left one does nothing here.
                if (mCheckList == null || mCheckList.size() == 0) {
                    if (getActivity() != null)
                        ((BaseActivity) getActivity()).showToast("没有选择任何人，请确认您的选择");
                } else {
                    int num = Integer.parseInt(mPersonNumTv.getText().toString());
                    if (mCheckList.size() > num) {
                        ((BaseActivity) getActivity()).showToast("订单人数为" + num + "人,当前选中了" + mCheckList.size() + "人，超过订单人数将无法完成支付哦,请重新修改重试");
                    } else
                        // 弹出支付框 进入支付
                    {
                        TipDialog tipDialog = new TipDialog(getActivity(), "确定人选需要预付款，是否继续？", "再看看", "马上支付");
                        tipDialog.show();
                        tipDialog.setCallBack(new TipDialog.CallBack() {
                            @Override
                            public void onClickLeftBtn() {
                            }

                            @Override
                            public void onClickRightBtn() {
                                toPay();
                            }
                        });
                    }
                }
                break;
            case R.id.n_activity_detail_goto_detail_ll:
                Bundle bundler = new Bundle();
                // Passes the server-side orderId, with isapply set to 1, to the requirement detail
                // screen.
                bundler.putInt("order_id", orderId);
                bundler.putInt("isapply", 1);
                ((NPushReqRootActivity) getActivity()).startActivity(bundler, NRequirementDetailsActivity1_1_7.class);
                break;
            case R.id.n_activity_detail_order_location_layout:
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", lat);
                bundle.putDouble("lng", lng);
                // The simple and full address are joined with '#', so "Park" and "1 Main St"
                // become "Park#1 Main St".
                bundle.putString("addr", building + "#" + fullAddr.getText().toString());
                ((NPushReqRootActivity) getActivity()).startActivity(bundle, NLocationScanActivity.class);
                break;
            case R.id.n_activity_detail_bottom_create_group_tv:
                // Ignored once a group exists for this order.
                if (!isCreateGroup)
                    doCreateGroup();
                break;
        }
    }

    /**
     * Most of the data given to the payment screen is read back from the views showData filled, so
     * a detail must already have been shown. Request code 1001 ties the result back to
     * onActivityResult.
     */
    private void toPay() {
        Bundle bundle = new Bundle();
        bundle.putInt("orderid", mOrderId);
        bundle.putInt("join", joinNumber);
        bundle.putString("orderbn", mOrderIdTv.getText().toString());
        bundle.putString("prop", mProp);
        bundle.putString("time", mOrderTimeTv.getText().toString());
        bundle.putString("title", mOrderTitleTv.getText().toString());
        startForResult(bundle, 1001, NOrderPayActivity.class);
    }

    /**
     * Shows the loading indicator and asks the server to create a chat group for mOrderId. On
     * success it hides the button and opens NChatActivity in group mode, passing the returned
     * group id as "hxid".
     */
    private void doCreateGroup() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .doCreateGroup(1, Hawk.<String>get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<MCreateGoupDto>() {
                    @Override
                    public void success(MCreateGoupDto response) {
                        if (getActivity() == null) return;
                        mCreateGroupTv.setVisibility(View.GONE);
                        ((BaseActivity) getActivity()).dismissLoading();

                        Bundle bundle = new Bundle();
                        bundle.putInt("type", NChatActivity.TYPE_GROUP);
                        bundle.putString("hxid", response.getHxGroupId());
                        ((NPushReqRootActivity) getActivity()).startActivity(bundle, NChatActivity.class);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed payment (request 1001 with RESULT_OK) triggers a reload, done through
        // the host activity.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            ((NPushReqRootActivity) getActivity()).doNetwork();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both map views get the fragment's lifecycle forwarded after the superclass call, both
        // here and in onPause.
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
        // Both maps are destroyed before the superclass call, while the fields still reference
        // them.
        mMapView.onDestroy();
        bigMapView.onDestroy();
        super.onDestroyView();
    }
}
