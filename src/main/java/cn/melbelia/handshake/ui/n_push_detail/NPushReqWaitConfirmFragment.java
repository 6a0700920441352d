/*
 * Shows an order the user published while it waits for confirmation, and lets the publisher sign
 * in, force-sign applicants, open a group chat and confirm completion. init reads the order id
 * from the arguments, sets up the header and calls doNetwork, whose response goes to showData.
 * showData fills the text views, draws the small and the full-screen map, sets the flags isSign,
 * isCanConfirm and isSecondCreateGroup, and finally builds the applicant list and the confirmation
 * dialog. onClick reads those flags and that dialog, so each click acts on the last response
 * shown. Each action posts a request with the Hawk session id and, on success, asks the host
 * NPushReqRootActivity to reload through its own doNetwork.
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
import android.view.LayoutInflater;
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
import cn.melbelia.handshake.n_dto.NPushDetailWaitServer;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.CircleAnimateUtils;
import cn.melbelia.handshake.n_widget.OpenMapUtil;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_friend.NChatActivity;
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

public class NPushReqWaitConfirmFragment extends NBaseFragment {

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
    @Bind(R.id.n_activity_detail_join_check_all_tv)
    TextView checkAllSign;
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
    @Bind(R.id.n_activity_detail_bottom_comfirm)
    TextView mConfirmBtn;
    @Bind(R.id.n_activity_detail_bottom_sign_tv)
    TextView mSignBtn;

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
     * This is the id from the fragment arguments, sent with every order request. It is separate
     * from orderId, which is copied from the response.
     */
    private int mOrderId;
    /**
     * This dialog is rebuilt by initialJoinPerson on each response, so doConfirmFinish always
     * shows the version matching the latest applicant list.
     */
    private TipDialog mNotConfirmDialog;
    /**
     * This flag gates the confirm button: onClick calls doConfirmFinish only while it is true.
     * showData sets it when the publisher has signed in (isSign 2) or when getOuserForceRuserSign
     * returns 2.
     */
    private boolean isCanConfirm;
    /**
     * This is true when the response's isSecondCreateGroup is 2. initialJoinPerson reads it to
     * decide whether to hide the group button, so showData must set it first.
     */
    private boolean isSecondCreateGroup;
    /**
     * This is true once the response's isSign is 2. While it is true, the sign button no longer
     * opens the arrival dialog.
     */
    private boolean isSign;
    /**
     * Order-item ids of applicants whose isCancel is 1, joined by ";", e.g. "12;15". It is null
     * while no such applicant is listed, and a refresh that finds none resets it. It is
     * sent by signAllPepoe.
     */
    private String notConfirmStr;
    /**
     * lat, lng and building hold the order's location. They are copied from the response by intMap
     * and then read by initBigmap and by the floating button's handler.
     */
    private double lat;
    private double lng;
    private String building;
    /**
     * This is the order id from the response, set in showData. The detail-page button passes it on
     * as "order_id".
     */
    private int orderId;

    /**
     * The layout inflated for this fragment. It must contain every id the ViewBinder looks up, or
     * binding throws.
     */
    @Override
    protected int getViewId() {
        return R.layout.n_fragment_push_req_wait_confirm;
    }

    @Override
    protected void init() {


    }

    /**
     * AMap's MapView needs the host lifecycle forwarded to it: onCreate here pairs with onDestroy
     * in onDestroyView. Both maps are set up before doNetwork can reach showData and draw on them.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        bigMapView.onCreate(savedInstanceState);
        // A missing "orderid" argument reads as 0, and doNetwork then shows an error toast.
        mOrderId = getArguments().getInt("orderid",0);
        initHeader();
        doNetwork();
        xRefreshView.setPullLoadEnable(false);
        // Pull-to-refresh reloads through the host activity's doNetwork rather than this
        // fragment's. Load-more is turned off above, so only onRefresh has a body.
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                ((NPushReqRootActivity)getActivity()).doNetwork();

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
     * The maps are destroyed before super.onDestroyView, while the bound views are still set.
     */
    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        bigMapView.onDestroy();
        super.onDestroyView();
    }

    /**
     * Wires the header: both back controls finish the host activity, and the right text button is
     * hidden in favour of an icon that opens the menu.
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
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });

        // The first three step indicators get the enabled background and dark text. The fourth is
        // left as the layout defines it.
        mStateTv1.setText("报名中");

        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv1.setTextColor(Color.parseColor("#333333"));
        mStateIv2.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv2.setTextColor(Color.parseColor("#333333"));
        mStateIv3.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv3.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * The menu holds a single entry with item id 2, which dials the support number in
     * Constant.KEFU_PHONE through the inherited callPhone.
     */
    private void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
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

    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class).cancelMyPushOrderWaitServer(1, (String) Hawk.get(
                "hawk_session_id"), mOrderId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                if (getActivity() != null){
                    ((BaseActivity) getActivity()).showToast("取消申请发送成功，请等待对方确认");
                    ((NPushReqRootActivity) getActivity()).doNetwork();
                    ((BaseActivity) getActivity()).dismissLoading();
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() != null){
                    ((BaseActivity) getActivity()).showToast("取消失败:-" + errorMsg);
                    ((BaseActivity) getActivity()).dismissLoading();
                }
            }
        });
    }


    /**
     * Fetches the order detail for mOrderId. On success it draws the response through showData and
     * ends the pull-to-refresh animation.
     */
    @Override
    public void doNetwork() {
        if (mOrderId == 0){
            if(getActivity() != null){
                ((BaseActivity)getActivity()).showToast("获取订单详情错误！");
            }
        }
        Http.http.createApi(NOrderDetailsApi.class).getMyPushOrderDetailWaitServer(1, (String) Hawk.get(
                "hawk_session_id"), mOrderId).enqueue(new CallBack<NPushDetailWaitServer>() {
            @Override
            public void success(NPushDetailWaitServer response) {
                // Bound fields belong to the fragment's view, so a response that arrives after the
                // view is gone is dropped before showData touches them.
                if (getView() == null){
                    return;
                }
                showData(response);
                if (getActivity() != null){
                    xRefreshView.stopRefresh();
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() != null){
                    ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                    xRefreshView.stopRefresh();
                }
            }
        });
    }

    /**
     * Copies one detail response onto the screen, then draws both maps and rebuilds the applicant
     * list. Values not matched by a branch below leave the view as the previous response or the
     * layout left it.
     */
    private void showData(NPushDetailWaitServer data) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // A payment status of 2 shows the item amount with two decimals in green, and 0 shows the
        // unpaid text in red. Statuses 1 and 3 set the same text without changing the colour.
        if (data.getPaymentStatus() == 1) {
            mPayStateTv.setText("未预付");
        } else if (data.getPaymentStatus() == 2) {
            mPayStateTv.setText("已预付：" + decimalFormat.format(data.getItemAmount()) + "元");

            mPayStateTv.setTextColor(Color.GREEN);
        }else if (data.getPaymentStatus() == 3) {
            mPayStateTv.setText("未预付");
        }else if (data.getPaymentStatus() == 0){
            mPayStateTv.setText("未预付");
            mPayStateTv.setTextColor(Color.RED);
        }
        orderId = data.getOrderId();
        mOrderIdTv.setText(""+data.getOrderBn());
        // The category icon is looked up by category name. No entry falls back to a bundled
        // drawable, a value containing "http" is loaded as a URL, and any other value is cast to
        // an Integer drawable id.
        if (ICON.getInstance().get(data.getCatPropName()) == null) {
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
            Picasso.with(getActivity()).load((ICON.getInstance().get(data.getCatPropName()).toString())).into(mOrderTypeIv);
        } else {
            Picasso.with(getActivity()).load(((Integer) ICON.getInstance().get(data.getCatPropName())).intValue()).into(mOrderTypeIv);
        }
        mOrderTitleTv.setText(""+data.getItemTitle());
        // Whole amounts drop the decimals: 25.0 shows "25元/人", while 25.5 goes through the "0.00"
        // format and shows "25.50元/人".
        if (data.getItemAmount() == (int) data.getItemAmount()){
            mOrderPriceTv.setText((int) data.getItemAmount() + "元/人");
        }else {
            mOrderPriceTv.setText(decimalFormat.format(data.getItemAmount()) + "元/人");
        }
        mPersonNumTv.setText(""+data.getItemPeopleNum());
        mJoinPersonNumTv.setText(""+data.getJoinPeopleNum());
        // Payment methods 0 to 4 each get a label; any other value keeps the previous text.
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
        // Target sex 0, 1 and 2 each have a label; any other value keeps the previous text.
        if (data.getTargetSex() == 0) {
            mObjectTv.setText("不限");
        } else if (data.getTargetSex() == 1) {
            mObjectTv.setText("男士");
        } else if (data.getTargetSex() == 2) {
            mObjectTv.setText("女士");
        }
        // An expect time of 0 leaves the time view unchanged; otherwise the value is turned into a
        // string and formatted by DateUtil.getBetweenThreeDay.
        if (data.getExpectTime() != 0){
            mOrderTimeTv.setText(DateUtil.getBetweenThreeDay(""+data.getExpectTime()));
        }
        // Empty content hides the view. Non-empty content sets the text and shows the view
        // again.
        if (TextUtils.isEmpty(data.getContent())){
            mOrderContentTv.setVisibility(View.GONE);
        }else{
            mOrderContentTv.setVisibility(View.VISIBLE);
            mOrderContentTv.setText("" + data.getContent());
        }
        // Distance is in km. Below 1 it is rounded to whole metres, e.g. 0.5 gives
        // "500m" and 2.5 gives "2.5km".
        if (data.getDistance()>=1){
            mDistanceTv.setText(data.getDistance()+"km");
            ltDistance.setText(data.getDistance()+"km");
        }else{
            mDistanceTv.setText(Math.round(data.getDistance()*1000)+"m");
            ltDistance.setText(Math.round(data.getDistance()*1000)+"m");
        }
        // intMap must run before initBigmap, because it sets lat and lng, which initBigmap reads
        // for the marker and the camera.
        intMap(data);
        initBigmap(data);
        // This only decides the initial visibility. initialJoinPerson hides the button again when
        // isSecondCreateGroup is false and fewer than two applicants are listed.
        if (data.getIsSecondCreateGroup() == 2){
            isSecondCreateGroup = true;
            mOneKeyCreateGroupTv.setVisibility(View.GONE);
        }else{
            isSecondCreateGroup = false;
            mOneKeyCreateGroupTv.setVisibility(View.VISIBLE);
        }
        // A signed-in publisher gets a grey "signed" button and an active confirm button.
        // Otherwise the sign button is active, and confirm is active only when
        // getOuserForceRuserSign is 2.
        if (data.getIsSign() == 2){
            isSign = true;
            isCanConfirm = true;
            mSignBtn.setBackgroundResource(R.drawable.bg_circle_review);
            mSignBtn.setText("已签到");
            mSignBtn.setTextColor(getResources().getColor(R.color.title_level2_color));
            mConfirmBtn.setBackgroundResource(R.drawable.selector_main_color_btn);
            mConfirmBtn.setTextColor(Color.WHITE);
        }else {
            if (data.getOuserForceRuserSign() == 2){
                isCanConfirm = true;
                mConfirmBtn.setBackgroundResource(R.drawable.selector_main_color_btn);
                mConfirmBtn.setTextColor(Color.WHITE);
            }else {
                mConfirmBtn.setBackgroundResource(R.drawable.bg_circle_review);
                mConfirmBtn.setTextColor(getResources().getColor(R.color.title_level2_color));
            }
            mSignBtn.setBackgroundResource(R.drawable.selector_main_color_btn);
            mSignBtn.setText("我到了");
            mSignBtn.setTextColor(Color.WHITE);
            isSign = false;
        }

        // This runs last because it reads isSecondCreateGroup, which is set just above.
        initialJoinPerson(data.getApplyPeopleList());

    }

    /**
     * Draws the full-screen map. It clears old markers, puts the order marker at lat/lng, a marker
     * for the user's stored location and one for each applicant, then fits the camera around them
     * all.
     */
    private void initBigmap(NPushDetailWaitServer data) {
        bigMapView.getMap().clear();
        bigMapView.getMap().getUiSettings().setAllGesturesEnabled(true);//ture 设置所有手势可用
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);

        bigMapView.getMap().setMyLocationStyle(myLocationStyle);
        bigMapView.getMap().setMyLocationEnabled(true);
        bigMapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);
        bigMapView.getMap().getUiSettings().setZoomControlsEnabled(false);//设置缩放图标显示
        bigMapView.getMap().getUiSettings().setScaleControlsEnabled(false);//设置比例尺显示
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();// 设置范围
        // This reads the fields intMap has just set, so it shows the location from the same
        // response.
        LatLng actionLatLng = new LatLng(lat, lng);
        boundsBuilder.include(actionLatLng);
        LatLng userLatLng = new LatLng(Hawk.get("hawk_n_user_lat", 0.0), Hawk.get("hawk_n_user_lng", 0.0));
        boundsBuilder.include(userLatLng);
        // The camera jumps to the order point at zoom 18 with a 30 degree tilt. The animateCamera
        // call below then moves it to the bounds that hold every marker.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(actionLatLng, 18, 30, 0));//初始化地图级别
        bigMapView.getMap().moveCamera(mCameraUpdate);
        MarkerOptions actionMarkerOption = new MarkerOptions();
        actionMarkerOption.position(actionLatLng);
        actionMarkerOption.title("预约地址").snippet(data.getItemAddress());
        Bitmap actionMap = BitmapFactory.decodeResource(getResources(), R.drawable.yueyuedizhi);
        actionMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(actionMap));
        bigMapView.getMap().addMarker(actionMarkerOption);

        OpenMapUtil.setMapAvatar(getActivity(), data.getAvatar(), bigMapView.getMap(), userLatLng, "我的位置");


        List<NPushDetailWaitServer.ApplyPeopleListBean> applyPeopleList = data.getApplyPeopleList();
        // Each applicant adds a marker labelled with their nickname, and their point is added to
        // the bounds.
        for (int i = 0; i < applyPeopleList.size(); i++) {
            NPushDetailWaitServer.ApplyPeopleListBean bean = applyPeopleList.get(i);
            LatLng  latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            boundsBuilder.include(latLng);
            OpenMapUtil.setMapAvatar(getActivity(), bean.getAvatar(), bigMapView.getMap(), latLng, bean.getNickName());

        }

        // The bounds contain the order point, the user's stored point and every applicant, with 15
        // pixels of padding.
        bigMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 15));

        // Handlers are set again on every response. setOnClickListener replaces the earlier one,
        // so the handlers don't pile up.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenMapUtil.openMap(getActivity(), lat, lng, building);
            }
        });
        // Closing the overlay hands handleAnimate the overlay and the small map's centre on
        // screen, then makes the small map visible again after 200 ms.
        bigMapClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] position = new int[2];
                mMapView.getLocationOnScreen(position);
                CircleAnimateUtils.handleAnimate(bigMapLayout, position[0] + mMapView.getWidth() / 2, position[1] + mMapView.getHeight() / 2 );

                mMapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapView.setVisibility(View.VISIBLE);
                    }
                },200);
            }
        });



        // Tapping the small map runs the same animation from its centre and hides the small map
        // after 100 ms, leaving the overlay in front. The location row in onClick does the same.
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
     * Draws the small map with gestures off, using the same markers and bounds as initBigmap. It
     * also fills the address texts and stores lat, lng and building for later use.
     */
    private void intMap(NPushDetailWaitServer data) {
        mMapView.getMap().clear();
        mMapView.getMap().getUiSettings().setAllGesturesEnabled(false);//关闭所有手势
        mLocationTv.setText(""+data.getItemAddress());
        fullAddr.setText(""+data.getItemAddress());
        mLocationMarkTv.setText(""+data.getItemSimpleAddress());
        poiAddr.setText(""+data.getItemSimpleAddress());
        // These fields are shared with initBigmap and with the floating button, which opens the
        // location in an outside map using the same three values.
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();// 设置范围
        LatLng actionLatLng = new LatLng(lat, lng);

        boundsBuilder.include(actionLatLng);
        LatLng userLatLng = new LatLng(Hawk.get("hawk_n_user_lat", 0.0), Hawk.get("hawk_n_user_lng", 0.0));
        boundsBuilder.include(userLatLng);
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(actionLatLng, 18, 30, 0));//初始化地图级别
        mMapView.getMap().moveCamera(mCameraUpdate);
        MarkerOptions actionMarkerOption = new MarkerOptions();
        actionMarkerOption.position(actionLatLng);
        actionMarkerOption.title("预约地址").snippet(data.getItemAddress());
        Bitmap actionMap = BitmapFactory.decodeResource(getResources(), R.drawable.yueyuedizhi);
        actionMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(actionMap));
        mMapView.getMap().addMarker(actionMarkerOption);

        OpenMapUtil.setMapAvatar(getActivity(), data.getAvatar(),mMapView.getMap(),userLatLng, "我的位置");


        List<NPushDetailWaitServer.ApplyPeopleListBean> applyPeopleList = data.getApplyPeopleList();
        for (int i = 0; i < applyPeopleList.size(); i++) {
            NPushDetailWaitServer.ApplyPeopleListBean bean = applyPeopleList.get(i);
            LatLng  latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            boundsBuilder.include(latLng);

            OpenMapUtil.setMapAvatar(getActivity(), bean.getAvatar(), mMapView.getMap(), latLng, bean.getNickName());

        }

        // Because gestures are disabled, this fitted view is what the small map keeps showing
        // until the next response.
        mMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 15));
    }

    /**
     * This is replaced with a new adapter on every response rather than reused.
     */
    JoinPersonRecyclerViewAdapter mAdapter;

    /**
     * Rebuilds the applicant list and the confirm dialog from one response. Example with three
     * applicants whose getOuserForceRuserSign values are 1, 2, 1: notComfirmNum is 2 and
     * confirmNum is 1. The dialog then shows "2人" and "1人" and lists the two unconfirmed
     * applicants, and the check-all control is shown.
     */
    private void initialJoinPerson(List<NPushDetailWaitServer.ApplyPeopleListBean> applyPeopleList) {
        Log.e("TAG", "initialJoinPerson: "+applyPeopleList );
        int notComfirmNum = 0;
        int confirmNum  = 0;
        mAdapter = new JoinPersonRecyclerViewAdapter(getActivity());
        mJoinRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mJoinRecyclerView.setAdapter(mAdapter);
        StringBuilder notConfirms = new StringBuilder();
        List<BaseItem> list = new ArrayList<>();
        List<BaseItem> notConfirmList = new ArrayList<>();
        // Every applicant goes into the main list. The isCancel check feeds notConfirmStr, and the
        // force-sign value decides the counts and the dialog list; the two checks are independent.
        for (int i = 0; i <applyPeopleList.size() ; i++) {
            if (applyPeopleList.get(i).getIsCancel() == 1){
                notConfirms.append(applyPeopleList.get(i).getOrderItemId() + ";");
            }
            list.add(new BaseItem(JoinPersonRecyclerViewAdapter.TYPE_WAIT_SERVER,false,false,applyPeopleList.get(i)));
            if (applyPeopleList.get(i).getOuserForceRuserSign() == 1){
                notConfirmList.add(new BaseItem(JoinPersonRecyclerViewAdapter.TYPE_SHOW_NOT_CONFIRM,false,false,applyPeopleList.get(i)));
                notComfirmNum++;
            }else {
                confirmNum++;
            }
        }


        // This removes the trailing ";" left by the loop, so "12;15;" becomes "12;15".
        if (notConfirms.length() > 0){
            notConfirmStr = notConfirms.substring(0, notConfirms.length() - 1);
        } else {
            notConfirmStr = null;
        }

        if (notComfirmNum>=2){

            checkAllSign.setVisibility(View.VISIBLE);
        }
        View notConfirmView;
        // With no unconfirmed applicants, the dialog uses the simpler layout. Otherwise it shows
        // both counts and lists the unconfirmed applicants through a second adapter.
        if (notComfirmNum == 0){
            notConfirmView = LayoutInflater.from(getActivity()).inflate(R.layout.n_item_show_all_confirm_layout,
                    null);
            mNotConfirmDialog = new TipDialog(getActivity(), "", "返回", "确定").setCustomView(notConfirmView);
        }else {
            notConfirmView = LayoutInflater.from(getActivity()).inflate(R.layout.n_item_show_not_confirm_layout,
                    null);
            TextView notConfirmNumTv = (TextView) notConfirmView.findViewById(R.id.not_confirm_num);
            TextView confirmNumTv = (TextView) notConfirmView.findViewById(R.id.confirm_num);
            RecyclerView notConfirmRv = (RecyclerView) notConfirmView.findViewById(R.id.recyclerView);
            notConfirmRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            JoinPersonRecyclerViewAdapter adapter = new JoinPersonRecyclerViewAdapter(getActivity());
            notConfirmRv.setAdapter(adapter);
            mNotConfirmDialog = new TipDialog(getActivity(), "", "返回", "确认无误")
                    .setCustomView(notConfirmView);
            notConfirmNumTv.setText(notComfirmNum +"人");
            confirmNumTv.setText(confirmNum +"人");
            adapter.addDateList(notConfirmList,true);

        }


        mAdapter.addDateList(list, true);
        // The group button is hidden when no second group exists and there are fewer than two
        // applicants.
        if (!isSecondCreateGroup && applyPeopleList.size()<2){
            mOneKeyCreateGroupTv.setVisibility(View.GONE);
        }

        // Contact actions from list rows are passed on to the fragment: phone numbers go to the
        // inherited callPhone, and ids go to toChatWith for a chat.
        mAdapter.setOnDoConnectListener(new JoinPersonRecyclerViewAdapter.OnDoConnectListener() {
            @Override
            public void callPhone(String phone) {
                NPushReqWaitConfirmFragment.this.callPhone(phone);
            }

            @Override
            public void chatWith(String hxId) {
                toChatWith(hxId);
            }
        });

    }

    /**
     * All six ids here are wired by the ViewBinder through debounced listeners, and view.getId
     * chooses the action.
     */
    @OnClick({R.id.n_activity_detail_join_num_tv, R.id.n_activity_detail_bottom_comfirm,
            R.id.n_activity_detail_bottom_sign,R.id.n_activity_detail_goto_detail_ll,R.id.n_activity_detail_order_location_layout,R.id.n_activity_detail_join_check_all_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_detail_join_num_tv: //一键建群

                doSecondCreateGroup();

                break;
            case R.id.n_activity_detail_bottom_comfirm: //确认完成
                // While isCanConfirm is false, a click on confirm does nothing.
                if (isCanConfirm){
                    doConfirmFinish();
                }
                break;
            case R.id.n_activity_detail_bottom_sign:
                // The if has no braces and guards only the dialog statement; the break below runs
                // in both cases. Confirming the dialog calls doSignUp.
                if (!isSign)
                new TipDialog(getActivity(), "是否已到达预约地址？", "取消", "确定").setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onClickLeftBtn() {

                    }

                    @Override
                    public void onClickRightBtn() {
                        doSignUp();
                    }
                }).show();

                break;
            // The detail activity gets the response's orderId along with isapply set to 1.
            case R.id.n_activity_detail_goto_detail_ll:
                Bundle bundler = new Bundle();
                bundler.putInt("order_id",orderId);
                bundler.putInt("isapply",1);
                ((NPushReqRootActivity) getActivity()).startActivity(bundler, NRequirementDetailsActivity1_1_7.class);

                break;
            // Opens the full-screen map the same way a tap on the small map does, by animating
            // from the small map's centre and then hiding it.
            case R.id.n_activity_detail_order_location_layout:
                int[] position = new int[2];
                mMapView.getLocationOnScreen(position);
                CircleAnimateUtils.handleAnimate(bigMapLayout, position[0] + mMapView.getWidth()/2, position[1] + mMapView.getHeight()/2);

                mMapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapView.setVisibility(View.INVISIBLE);

                    }
                },100);

                break;

            case R.id.n_activity_detail_join_check_all_tv:
                signAllPepoe();

                break;
        }
    }

    /**
     * Asks for confirmation and then sends notConfirmStr, the ";"-joined order-item ids of
     * applicants whose isCancel is 1. On success it reloads through the host activity.
     */
    private void signAllPepoe() {
        final TipDialog tipDialog = new TipDialog(getContext(), "是否确定所有未取消的用户已经到达现场？\n确认到场后,不可取消", "取消", "确定");
        tipDialog.show();
        tipDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
                tipDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                ((BaseActivity) getContext()).showLoading();
                // This sends notConfirmStr as the last showData built it, so the ids match the
                // most recent response.
                Http.http.createApi(NOrderDetailsApi.class).forceSignInMyPushOrderWaitServer(1, (String) Hawk.get(
                        "hawk_session_id"), notConfirmStr).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() == null){
                            return;
                        }
                        ((BaseActivity) getContext()).dismissLoading();
                        ((NPushReqRootActivity)getActivity()).doNetwork();

                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() == null){
                            return;
                        }
                        ((BaseActivity) getContext()).showToast("操作失败:-" + errorMsg);
                        ((BaseActivity) getContext()).dismissLoading();
                    }
                });

            }
        });

    }


    //二次创建群
    private void doSecondCreateGroup() {
        ((BaseActivity) getActivity()).showLoading();
        // Creates the group on the server. On success it reloads the detail and opens
        // NChatActivity as a group chat with the group id from the response.
        Http.http.createApi(NOrderDetailsApi.class).doSecondCreateGroup(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<MCreateGoupDto>() {
            @Override
            public void success(MCreateGoupDto response) {
                if (getActivity() != null){
                    ((BaseActivity) getActivity()).showToast("操作成功");
                    ((NPushReqRootActivity) getActivity()).doNetwork();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", NChatActivity.TYPE_GROUP);
                    bundle.putString("hxid",response.getHxGroupId());
                    ((BaseActivity) getActivity()).startActivity(bundle, NChatActivity.class);
                    ((BaseActivity) getActivity()).dismissLoading();
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() != null){
                    ((BaseActivity) getActivity()).showToast("操作失败:-" + errorMsg);
                    ((BaseActivity) getActivity()).dismissLoading();
                }
            }
        });

    }


    /**
     * Shows the dialog that initialJoinPerson built. Only its right button sends the completion
     * request for mOrderId; the left button adds no action.
     */
    private void doConfirmFinish() {

        mNotConfirmDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {

            }

            @Override
            public void onClickRightBtn() {
                ((BaseActivity) getActivity()).showLoading();
                Http.http.createApi(NOrderDetailsApi.class).confirmFinishMyPushOrder(1, (String) Hawk.get(
                        "hawk_session_id"), mOrderId).enqueue(new CallBack<EmptyDto>() {

                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() == null){
                            return;
                        }
                        ((BaseActivity) getActivity()).showToast("操作成功");
                        ((NPushReqRootActivity) getActivity()).doNetwork();
                        ((BaseActivity) getActivity()).dismissLoading();

                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() == null){
                            return;
                        }
                        ((BaseActivity) getActivity()).showToast("操作失败:-" + errorMsg);
                        ((BaseActivity) getActivity()).dismissLoading();

                    }
                });
            }
        }).show();
    }

    /**
     * Reads the user's stored location from Hawk; a missing key reads as 0.0, as on the maps. The
     * request takes longitude before latitude, so keep the argument order as written.
     */
    private void doSignUp() {
        double lat = Hawk.get("hawk_n_user_lat", 0.0);
        double lng = Hawk.get("hawk_n_user_lng", 0.0);
        ((BaseActivity) getActivity()).showLoading();
        // Along with the coordinates, the request sends the address, province, city and district
        // strings read from Hawk.
        Http.http.createApi(NOrderDetailsApi.class).signInMyPushDetailWaitServer(1, (String) Hawk.get(
                        "hawk_session_id"), mOrderId, lng, lat,
                (String) Hawk.get("hawk_n_user_address"),
                (String) Hawk.get("hawk_n_user_province"),
                (String) Hawk.get("hawk_n_user_city"),
                (String) Hawk.get("hawk_n_user_district")
        ).enqueue(new CallBack<EmptyDto>() {
            // On success the detail is reloaded through the host activity, so the sign button
            // switches to its signed state only when that response arrives.
            @Override
            public void success(EmptyDto response) {
                if (getActivity() != null){
                    ((BaseActivity) getActivity()).showToast("操作成功");
                    ((NPushReqRootActivity) getActivity()).doNetwork();
                    ((BaseActivity) getActivity()).dismissLoading();
                }

            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() != null){
                    ((BaseActivity) getActivity()).showToast("操作失败:-" + errorMsg);
                    ((BaseActivity) getActivity()).dismissLoading();
                }
            }
        });
    }
}
