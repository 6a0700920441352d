/*
 * Shows the detail of an order the current user published: payment state, item data, two maps with
 * the meeting place and applicants, and the applicant list. From this screen the user can send
 * cancel, sign-in, confirm-all-arrivals, second-group and confirm-completion requests.
 * init(Bundle) reads the order id, then doNetwork fetches the detail, and showData fills the views
 * by calling intMap, initBigmap and initialJoinPerson in that order. Flags and values taken from
 * the response stay in fields that the click handlers read later, so confirm stays disabled until
 * a fetched response enables it. After a successful action, the handler asks the hosting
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
import android.widget.FrameLayout;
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

/**
 * 预约状态
 */

public class NPushReqWaitServerFragment extends NBaseFragment {
    /**
     * The view binder assigns these fields when the view is created and nulls them in its unbind,
     * so they are valid only while the fragment's view exists.
     */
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
    /**
     * Small preview map. intMap turns its gestures off, and a tap on it runs
     * CircleAnimateUtils.handleAnimate on bigMapLayout and then hides this map.
     */
    @Bind(R.id.n_activity_detail_order_mapview)
    MapView mMapView;
    @Bind(R.id.n_activity_detail_join_rv)
    RecyclerView mJoinRecyclerView;
    /**
     * initialJoinPerson sets its visibility from the collected not-confirmed ids. Clicking it
     * sends all of those ids in one request.
     */
    @Bind(R.id.n_activity_detail_join_check_all_tv)
    TextView checkAllSign;
    /**
     * showData and then initialJoinPerson both set its visibility for each response.
     */
    @Bind(R.id.n_activity_detail_join_num_tv)
    TextView mOneKeyCreateGroupTv;
    /**
     * Interactive map that initBigmap sets up with gestures, the my-location layer and the same
     * markers as mMapView.
     */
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
    /**
     * The background only shows state. Whether a click does anything is decided by isCanConfirm in
     * onClick.
     */
    @Bind(R.id.n_activity_detail_bottom_comfirm)
    TextView mConfirmBtn;
    @Bind(R.id.n_activity_detail_bottom_sign)
    FrameLayout mSignBtn;
    @Bind(R.id.n_activity_detail_bottom_sign_tv)
    TextView mSignTv;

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
     * showData replaces this with a new adapter on every call, so list state does not carry over
     * between refreshes.
     */
    JoinPersonRecyclerViewAdapter mAdapter;
    /**
     * Order id passed in the fragment arguments under "orderid". Every request from this fragment
     * uses it, and 0 means none was given.
     */
    private int mOrderId;
    /**
     * Set from the response's isSign == 2. While it is true, the sign button ignores clicks.
     */
    private boolean isSign;
    /**
     * Gates the confirm-completion click. showData sets it to true when the user has signed or
     * getOuserForceRuserSign() is 2.
     */
    private boolean isCanConfirm;
    /**
     * The first initialJoinPerson call creates this dialog, and later calls only give it a new
     * custom view. Because isCanConfirm is set only in showData, which calls initialJoinPerson,
     * the dialog exists whenever doConfirmFinish runs.
     */
    private TipDialog mNotConfirmDialog;
    /**
     * Coordinates of the order's place, copied from the response by intMap. initBigmap and the
     * map-button click read them, so intMap must run before either.
     */
    private double lat, lng;
    /**
     * Short address from the response, passed as the place name when opening an external map.
     */
    private String building;
    /**
     * True when the response reports isSecondCreateGroup == 2.
     */
    private boolean isSecondCreateGroup;
    /**
     * Order id taken from the response and kept apart from mOrderId. Only the goto-detail click
     * uses it.
     */
    private int orderId;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_push_req_wait_server;
    }

    /**
     * Left empty; setup happens in the Bundle overload.
     */
    @Override
    protected void init() {

    }

    /**
     * Setup entry point with the saved state. Both MapView instances need onCreate before their
     * maps are used, so those calls come before initHeader and doNetwork.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        bigMapView.onCreate(savedInstanceState);

        // A missing argument gives 0, which doNetwork reports with an error toast.
        mOrderId = getArguments().getInt("orderid", 0);

        initHeader();
        doNetwork();

        // Only pull-down refresh is used. Loading more is off, so onLoadMore is never triggered.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // Pull-down refresh reloads through the host activity instead of this fragment's
            // doNetwork. The cast throws ClassCastException if the fragment sits in any other
            // activity.
            @Override
            public void onRefresh() {
                ((NPushReqRootActivity) getActivity()).doNetwork();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    /**
     * MapView needs the host lifecycle forwarded to it. Maps resume after super here, and pause
     * and are destroyed before super below, mirroring the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        bigMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        bigMapView.onPause();
        super.onPause();
    }

    /**
     * The maps are destroyed together with the fragment's view, while the views still exist.
     */
    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        bigMapView.onDestroy();
        super.onDestroyView();
    }

    /**
     * Sets up the static header. Both back controls finish the host activity, the right text
     * button is swapped for an icon that opens the order menu, and the first two state steps are
     * drawn as reached.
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

        // Only steps one and two get the enabled background and dark text. Steps three and four
        // keep their layout styling on this screen.
        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv1.setTextColor(Color.parseColor("#333333"));
        mStateIv2.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv2.setTextColor(Color.parseColor("#333333"));

    }

    /**
     * Builds a two-item popup menu anchored on the header icon. Item ids 1 and 2 choose the branch
     * in the click listener, so they must match the checks below.
     */
    private void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenu().add(1, 1, 1, "取消订单");
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    // The left button of this warning goes on to cancelOrder; the right button's
                    // callback does nothing.
                    new TipDialog(getActivity(), "若对方拒绝取消，你需要承担一定的补偿，是否已和对方协商取消？", "继续申请取消", "返回，先协商").setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {
                            cancelOrder();
                        }

                        @Override
                        public void onClickRightBtn() {

                        }
                    }).show();
                } else if (item.getItemId() == 2) {
                    // Item 2 dials the customer-service number from Constant through the base
                    // fragment's callPhone.
                    callPhone(Constant.KEFU_PHONE);
                }
                // Returning true marks the click as handled for every item.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Sends the cancel request for mOrderId with the stored session id. The loading indicator
     * shown first is dismissed in both callbacks, but only while the fragment is still attached.
     */
    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .cancelMyPushOrderWaitServer(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("取消申请发送成功，请等待对方确认");
                            ((NPushReqRootActivity) getActivity()).doNetwork();
                            ((BaseActivity) getActivity()).dismissLoading();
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
     * Fetches the order detail and hands it to showData. Both callbacks stop the refresh header,
     * so a pull-down refresh ends here once this request finishes.
     */
    @Override
    public void doNetwork() {
        // A zero id shows an error toast. Only a detached fragment returns early here.
        if (mOrderId == 0) {
            if (getActivity() == null) return;
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
        }
        Http.http.createApi(NOrderDetailsApi.class)
                .getMyPushOrderDetailWaitServer(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<NPushDetailWaitServer>() {
                    @Override
                    public void success(NPushDetailWaitServer response) {
                        // Callbacks can arrive after the fragment has left its activity. Returning
                        // early keeps views and resources from being touched then.
                        if (getActivity() == null) return;
                        showData(response);
                        xRefreshView.stopRefresh();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // A failure keeps the views as they are; it only shows the message and
                        // stops the refresh header.
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                            xRefreshView.stopRefresh();
                        }
                    }
                });
    }

    /**
     * Fills every view from one response and derives the flags the click handlers read. Some
     * branches set only text or only visibility, so a view keeps its earlier state where no branch
     * applies.
     */
    private void showData(NPushDetailWaitServer data) {
        // Always two decimals: 12.5 formats as "12.50".
        DecimalFormat df = new DecimalFormat("0.00");
        // Payment status 2 shows the prepaid amount in green, and 0 shows the unpaid text in red.
        // Statuses 1 and 3 set the unpaid text only, and other values leave the view unchanged.
        if (data.getPaymentStatus() == 1) {
            mPayStateTv.setText("未预付");
        } else if (data.getPaymentStatus() == 2) {
            mPayStateTv.setText("已预付：" + df.format(data.getItemAmount()) + "元");
            mPayStateTv.setTextColor(0xFF00FF00);
        } else if (data.getPaymentStatus() == 3) {
            mPayStateTv.setText("未预付");
        } else if (data.getPaymentStatus() == 0) {
            mPayStateTv.setText("未预付");
            mPayStateTv.setTextColor(0xFFFF0000);
        }

        // Kept for the goto-detail click; the requests use mOrderId instead.
        orderId = data.getOrderId();

        mOrderIdTv.setText(data.getOrderBn() + "");
        // The category icon comes from ICON by category name. No entry falls back to a bundled
        // drawable, a value containing "http" is loaded as a URL, and anything else is taken as a
        // drawable resource id.
        if (ICON.getInstance().get(data.getCatPropName()) == null) {
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
            Picasso.with(getActivity()).load(ICON.getInstance().get(data.getCatPropName()).toString()).into(mOrderTypeIv);
        } else {
            // The cast needs non-URL entries to be Integer resource ids; any other type throws
            // ClassCastException here.
            Picasso.with(getActivity()).load((Integer) ICON.getInstance().get(data.getCatPropName())).into(mOrderTypeIv);
        }
        mOrderTitleTv.setText(data.getItemTitle() + "");
        // Whole prices drop the decimals: 50.0 gives "50元/人". A price like 12.5 goes through df
        // and gives "12.50元/人".
        if (data.getItemAmount() == (int) data.getItemAmount()) {
            mOrderPriceTv.setText((int) data.getItemAmount() + "元/人");
        } else {
            mOrderPriceTv.setText(df.format(data.getItemAmount()) + "元/人");
        }
        mPersonNumTv.setText(data.getItemPeopleNum() + "");
        mJoinPersonNumTv.setText(data.getJoinPeopleNum() + "");
        // Payment methods 0 to 4 map to fixed labels. Any other value leaves the previous text.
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
        // Target sex 0, 1 and 2 map to any, men and women. Other values keep the old text.
        if (data.getTargetSex() == 0) {
            mObjectTv.setText("不限");
        } else if (data.getTargetSex() == 1) {
            mObjectTv.setText("男士");
        } else if (data.getTargetSex() == 2) {
            mObjectTv.setText("女士");
        }
        // An expect time of 0 leaves the time view untouched. Otherwise the value is passed to
        // DateUtil as a string.
        if (data.getExpectTime() != 0) {
            mOrderTimeTv.setText(DateUtil.getBetweenThreeDay(data.getExpectTime() + ""));
        }
        // The content view is hidden when a response has no content and shown again when a later
        // response has content.
        if (TextUtils.isEmpty(data.getContent())) {
            mOrderContentTv.setVisibility(View.GONE);
        } else {
            mOrderContentTv.setVisibility(View.VISIBLE);
            mOrderContentTv.setText(data.getContent() + "");
        }

        // Distance arrives in km. Below 1 km it is shown in whole metres: 0.5 gives "500m"
        // and 2.5 gives "2.5km".
        if (data.getDistance() >= 1) {
            mDistanceTv.setText(data.getDistance() + "km");
            ltDistance.setText(data.getDistance() + "km");
        } else {
            mDistanceTv.setText(Math.round(data.getDistance() * 1000) + "m");
            ltDistance.setText(Math.round(data.getDistance() * 1000) + "m");
        }
        // intMap runs first because it stores lat, lng and building, which initBigmap reads.
        intMap(data);
        initBigmap(data);
        // Together with the check in initialJoinPerson, the group button ends up visible only when
        // this flag is not 2 and there are at least two applicants.
        if (data.getIsSecondCreateGroup() == 2) {
            isSecondCreateGroup = true;
            mOneKeyCreateGroupTv.setVisibility(View.GONE);
        } else {
            isSecondCreateGroup = false;
            mOneKeyCreateGroupTv.setVisibility(View.VISIBLE);
        }

        // The signed state (isSign == 2) greys the sign button, relabels it and also enables
        // confirm.
        if (data.getIsSign() == 2) {
            isSign = true;
            isCanConfirm = true;
            mSignTv.setBackgroundResource(R.drawable.bg_circle_review);
            mSignTv.setText("已签到");
            mSignTv.setTextColor(getResources().getColor(R.color.title_level2_color));
            mConfirmBtn.setBackgroundResource(R.drawable.selector_main_color_btn);
        } else {
            // Without the user's own sign-in, confirm is enabled only when
            // getOuserForceRuserSign() is 2. Otherwise the confirm button gets the grey
            // background.
            if (data.getOuserForceRuserSign() == 2) {
                isCanConfirm = true;
                mConfirmBtn.setBackgroundResource(R.drawable.selector_main_color_btn);
            } else {
                mConfirmBtn.setBackgroundResource(R.drawable.bg_circle_review);
            }
            mSignTv.setBackgroundResource(R.drawable.selector_main_color_btn);
            mSignTv.setText("我到了");
            mSignTv.setTextColor(0xffffffff);
            isSign = false;
        }
        // The applicant list is built last so that initialJoinPerson sees the isSecondCreateGroup
        // value from this response.
        initialJoinPerson(data.getApplyPeopleList());
    }

    /**
     * Sets up the interactive map: gestures and the my-location layer on, zoom and scale controls
     * off. It then adds one marker for the order's place, one avatar for the user and one per
     * applicant, and fits the camera to all of them. It also wires the close control and the small
     * map's tap, which both animate bigMapLayout from the centre of mMapView.
     */
    private void initBigmap(NPushDetailWaitServer data) {
        AMap aMap = bigMapView.getMap();
        aMap.getUiSettings().setAllGesturesEnabled(true);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location layer updates every 2000 ms.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);
        bigMapView.getMap().setMyLocationStyle(myLocationStyle);
        bigMapView.getMap().setMyLocationEnabled(true);
        bigMapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);
        bigMapView.getMap().getUiSettings().setZoomControlsEnabled(false);//隐藏默认的地图缩放控件
        bigMapView.getMap().getUiSettings().setScaleControlsEnabled(false);//隐藏地图上的比例尺
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        LatLng actionLatLng = new LatLng(lat, lng);
        boundsBuilder.include(actionLatLng);
        // The user's position comes from Hawk and defaults to 0,0 when none is stored. That point
        // still joins the bounds.
        LatLng userLatLng = new LatLng(Hawk.get("hawk_n_user_lat", 0D), Hawk.get("hawk_n_user_lng", 0D));
        boundsBuilder.include(userLatLng);
        // The camera first jumps to the order's place at zoom 18 with a 30 degree tilt. The
        // animateCamera call below then moves it to the bounds.
        CameraUpdate mCameraUpdate =
                CameraUpdateFactory.newCameraPosition(new CameraPosition(actionLatLng, 18.0f, 30F, 0));
        bigMapView.getMap().moveCamera(mCameraUpdate);
        // Clearing before adding removes the previous response's markers, so refreshes do not
        // stack them.
        bigMapView.getMap().clear(true);

        MarkerOptions actionMarkerOption = new MarkerOptions();
        actionMarkerOption.position(actionLatLng);
        actionMarkerOption.title("预约地址").snippet(data.getItemAddress());
        Bitmap actionMap = BitmapFactory.decodeResource(getResources(), R.drawable.yueyuedizhi);
        actionMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(actionMap));
        bigMapView.getMap().addMarker(actionMarkerOption);

        OpenMapUtil.setMapAvatar(getActivity(), data.getAvatar(), bigMapView.getMap(), userLatLng, "我的位置");

        List<NPushDetailWaitServer.ApplyPeopleListBean> applyPeopleList = data.getApplyPeopleList();
        // Each applicant adds one point to the bounds and one avatar marker titled with the
        // nickname. A null list throws NullPointerException at size().
        for (int i = 0; i < applyPeopleList.size(); i++) {
            NPushDetailWaitServer.ApplyPeopleListBean peopleListBean = applyPeopleList.get(i);
            LatLng p = new LatLng(peopleListBean.getLatitude(), peopleListBean.getLongitude());
            boundsBuilder.include(p);
            OpenMapUtil.setMapAvatar(getActivity(), peopleListBean.getAvatar(), bigMapView.getMap(), p, peopleListBean.getNickName());
        }

        // Fits every included point with 15 px padding. With no applicants, the bounds span only
        // the place and the user.
        bigMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 15));

        //跳转地图
        floatingActionButton.setVisibility(View.GONE);
        // The listener opens an external map at the lat and lng fields, labelled with building;
        // the button itself is hidden just above.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenMapUtil.openMap(getActivity(), lat, lng, building);
            }
        });

        bigMapClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation centre is the small map's screen centre. A map at position (0,
                // 400) with size 1080 x 300 gives (540, 550).
                int[] pos = new int[2];
                mMapView.getLocationOnScreen(pos);
                CircleAnimateUtils.handleAnimate(bigMapLayout, pos[0] + mMapView.getWidth() / 2, pos[1] + mMapView.getHeight() / 2);
                // The close path shows the small map again 200 ms later. The tap path below hides
                // it after 100 ms.
                mMapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapView.setVisibility(View.VISIBLE);
                    }
                }, 200);
            }
        });
        // A tap anywhere on the small map does the same as the location-row click in onClick.
        mMapView.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                int[] pos = new int[2];
                mMapView.getLocationOnScreen(pos);
                CircleAnimateUtils.handleAnimate(bigMapLayout, pos[0] + mMapView.getWidth() / 2, pos[1] + mMapView.getHeight() / 2);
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
     * Fills the address texts and the static preview map, and stores the order's place in lat, lng
     * and building for initBigmap and the external-map button. The marker, avatar and bounds steps
     * match initBigmap, but run on mMapView with gestures off.
     */
    private void intMap(NPushDetailWaitServer data) {

        mMapView.getMap().getUiSettings().setAllGesturesEnabled(false);
        mLocationTv.setText(data.getItemAddress() + "");
        fullAddr.setText(data.getItemAddress() + "");
        mLocationMarkTv.setText(data.getItemSimpleAddress() + "");
        poiAddr.setText(data.getItemSimpleAddress() + "");
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        LatLng actionLatLng = new LatLng(lat, lng);
        boundsBuilder.include(actionLatLng);
        LatLng userLatLng = new LatLng(Hawk.get("hawk_n_user_lat", 0D), Hawk.get("hawk_n_user_lng", 0D));
        boundsBuilder.include(userLatLng);
        CameraUpdate mCameraUpdate =
                CameraUpdateFactory.newCameraPosition(new CameraPosition(actionLatLng, 18.0f, 30F, 0));
        mMapView.getMap().moveCamera(mCameraUpdate);
        // Removes the previous response's markers before new ones are added.
        mMapView.getMap().clear();

        MarkerOptions actionMarkerOption = new MarkerOptions();
        actionMarkerOption.position(actionLatLng);
        actionMarkerOption.title("预约地址").snippet(data.getItemAddress());
        Bitmap actionMap = BitmapFactory.decodeResource(getResources(), R.drawable.yueyuedizhi);
        actionMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(actionMap));
        mMapView.getMap().addMarker(actionMarkerOption);

        OpenMapUtil.setMapAvatar(getActivity(), data.getAvatar(), mMapView.getMap(), userLatLng, "我的位置");

        List<NPushDetailWaitServer.ApplyPeopleListBean> applyPeopleList = data.getApplyPeopleList();
        for (int i = 0; i < applyPeopleList.size(); i++) {
            NPushDetailWaitServer.ApplyPeopleListBean peopleListBean = applyPeopleList.get(i);
            LatLng p = new LatLng(peopleListBean.getLatitude(), peopleListBean.getLongitude());
            boundsBuilder.include(p);
            OpenMapUtil.setMapAvatar(getActivity(), peopleListBean.getAvatar(), mMapView.getMap(), p, peopleListBean.getNickName());
        }
        // Same 15 px fit as the big map, covering the place, the user and every applicant.
        mMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 15));
    }

    /**
     * Order item ids joined with ";". It is cleared when no applicant matches.
     */
    private String notConfirmStr;

    /**
     * Rebuilds both applicant lists from the response. The main list shows every applicant; the
     * list inside the not-confirmed dialog shows only those whose getOuserForceRuserSign() is 1.
     * It also collects the ids the confirm-all click sends and sets the visibility of that button
     * and the group button.
     */
    private void initialJoinPerson(final List<NPushDetailWaitServer.ApplyPeopleListBean> applyPeopleList) {
        Log.e("TAG", "initialJoinPerson: " + applyPeopleList);
        // A new adapter per call replaces the old one, so rows from an earlier response are
        // dropped.
        mAdapter = new JoinPersonRecyclerViewAdapter(getActivity());
        mJoinRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mJoinRecyclerView.setAdapter(mAdapter);

        // The dialog content is inflated again on each call with no parent, and is handed to the
        // dialog below.
        View mNotConfirmView = LayoutInflater.from(getActivity()).inflate(R.layout.n_item_show_not_confirm_layout, null);
        RecyclerView notConfirmRv = (RecyclerView) mNotConfirmView.findViewById(R.id.recyclerView);
        notConfirmRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        JoinPersonRecyclerViewAdapter notConfirmAdapter = new JoinPersonRecyclerViewAdapter(getActivity());
        notConfirmRv.setAdapter(notConfirmAdapter);
        // The dialog is created once and afterwards only gets the freshly inflated view. The
        // callback that doConfirmFinish sets therefore stays in place across refreshes.
        if (mNotConfirmDialog == null) {
            mNotConfirmDialog = new TipDialog(getActivity(), "", "返回查看", "确认无误").setCustomView(mNotConfirmView);
        } else {
            mNotConfirmDialog.setCustomView(mNotConfirmView);
        }

        StringBuilder notConfirms = new StringBuilder();
        List<BaseItem> list = new ArrayList<>();
        List<BaseItem> notConfirmList = new ArrayList<>();
        for (int i = 0; i < applyPeopleList.size(); i++) {
            // Applicants with isCancel == 1 add their order item id, each followed by ";".
            if (applyPeopleList.get(i).getIsCancel() == 1) {
                notConfirms.append(applyPeopleList.get(i).getOrderItemId() + ";");
            }
            // Every applicant goes into the main list, whatever its flags.
            list.add(new BaseItem(JoinPersonRecyclerViewAdapter.TYPE_WAIT_SERVER, false, false, applyPeopleList.get(i)));

            if (applyPeopleList.get(i).getOuserForceRuserSign() == 1) {
                notConfirmList.add(new BaseItem(JoinPersonRecyclerViewAdapter.TYPE_SHOW_NOT_CONFIRM, false, false, applyPeopleList.get(i)));
            }
        }
        if (notConfirms.length() > 0) {
            // Drops the trailing separator: ids 7 and 9 give "7;9;" and then "7;9".
            notConfirmStr = notConfirms.substring(0, notConfirms.length() - 1);
            // "Confirm all" is shown only for two or more ids. With no matching applicant it is
            // hidden.
            if (notConfirmStr.split(";").length >= 2) {
                checkAllSign.setVisibility(View.VISIBLE);
            } else {
                checkAllSign.setVisibility(View.GONE);
            }
        } else {
            notConfirmStr = null;
            checkAllSign.setVisibility(View.GONE);
        }
        Log.e("TAG", "notConfirms:" + notConfirms + "---" + "notConfirmStr:" + notConfirmStr);
        mAdapter.addDateList(list, true);
        notConfirmAdapter.addDateList(notConfirmList, true);

        // With the second-group flag set, or with two or more applicants, the visibility set by
        // showData is kept. Otherwise the button is hidden.
        if (isSecondCreateGroup || applyPeopleList.size() >= 2) {
            //二次创建
        } else {
            mOneKeyCreateGroupTv.setVisibility(View.GONE);
        }

        // Row actions in the main list go to the base fragment's callPhone and toChatWith. The
        // dialog's adapter gets no listener.
        mAdapter.setOnDoConnectListener(new JoinPersonRecyclerViewAdapter.OnDoConnectListener() {
            @Override
            public void callPhone(String phone) {
                NPushReqWaitServerFragment.this.callPhone(phone);
            }

            @Override
            public void chatWith(String hxid) {
                toChatWith(hxid);
            }
        });
    }

    /**
     * Single handler for every clickable view the binder wires. Each case matches one id listed in
     * the annotation, so the ids and the cases must stay in step.
     */
    @OnClick({R.id.n_activity_detail_join_num_tv, R.id.n_activity_detail_bottom_comfirm, R.id.n_activity_detail_bottom_sign
            , R.id.n_activity_detail_goto_detail_ll, R.id.n_activity_detail_order_location_layout, R.id.n_activity_detail_join_check_all_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_detail_join_num_tv://二次约群
                doSecondCreateGroup();
                break;
            case R.id.n_activity_detail_bottom_comfirm://确认完成
                // Confirm does nothing until showData has set isCanConfirm.
                if (isCanConfirm) {
                    doConfirmFinish();
                }
                break;
            case R.id.n_activity_detail_bottom_sign://点击我到了
                // After sign-in the button ignores clicks. Before it, the right button of a
                // confirmation dialog calls doSignUp.
                if (isSign) {
                    //已签到，不可点击
                } else {
                    //未签到
                    TipDialog tipDialog = new TipDialog(getActivity(), "是否已到达预约地址？", "取消", "确定");
                    tipDialog.setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {

                        }

                        @Override
                        public void onClickRightBtn() {
                            doSignUp();
                        }
                    });
                    tipDialog.show();
                }
                break;
            case R.id.n_activity_detail_goto_detail_ll:
                Bundle bundler = new Bundle();
                // The detail screen gets orderId from the response, not mOrderId, plus isapply =
                // 1.
                bundler.putInt("order_id", orderId);
                bundler.putInt("isapply", 1);
                ((NPushReqRootActivity) getActivity()).startActivity(bundler, NRequirementDetailsActivity1_1_7.class);
                break;
            case R.id.n_activity_detail_order_location_layout:
                // Same animation as a tap on the small map: centred on mMapView, which is hidden
                // 100 ms later.
                int[] pos = new int[2];
                mMapView.getLocationOnScreen(pos);
                CircleAnimateUtils.handleAnimate(bigMapLayout, pos[0] + mMapView.getWidth() / 2, pos[1] + mMapView.getHeight() / 2);
                mMapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapView.setVisibility(View.INVISIBLE);
                    }
                }, 100);
                break;
            case R.id.n_activity_detail_join_check_all_tv://确认所有人的签到
                signAllPepoe();
                break;
        }
    }

    /**
     * 确认所有人的签到
     */
    private void signAllPepoe() {
        // Asks for confirmation, then sends notConfirmStr in one request. The button that calls
        // this is shown only when that string holds two or more ids.
        final TipDialog tipDialog = new TipDialog(getContext(), "是否确定所有人已经到达现场？\n确认到场后,不可取消", "取消", "确定");
        tipDialog.show();
        tipDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
                tipDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                ((BaseActivity) getContext()).showLoading();
                // On success the host reloads, which rebuilds the lists and recomputes
                // notConfirmStr.
                Http.http.createApi(NOrderDetailsApi.class)
                        .forceSignInMyPushOrderWaitServer(1, (String) Hawk.get("hawk_session_id"), notConfirmStr)
                        .enqueue(new CallBack<EmptyDto>() {
                            @Override
                            public void success(EmptyDto response) {
                                if (getActivity() != null) {
                                    ((BaseActivity) getContext()).dismissLoading();
                                    ((NPushReqRootActivity) getActivity()).doNetwork();
                                }
                            }

                            @Override
                            public void fail(int code, String errorMsg) {
                                if (getActivity() != null) {
                                    ((BaseActivity) getContext()).showToast("操作失败:-" + errorMsg);
                                    ((BaseActivity) getContext()).dismissLoading();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Asks the server to create the order's second group for mOrderId. On success it reloads and
     * then opens the chat for the group id returned in the response.
     */
    private void doSecondCreateGroup() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .doSecondCreateGroup(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<MCreateGoupDto>() {
                    @Override
                    public void success(MCreateGoupDto response) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("操作成功");
                            ((NPushReqRootActivity) getActivity()).doNetwork();
                            ((BaseActivity) getActivity()).dismissLoading();

                            // The chat screen opens as a group chat keyed by the returned group
                            // id.
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", NChatActivity.TYPE_GROUP);
                            bundle.putString("hxid", response.getHxGroupId());
                            ((BaseActivity) getActivity()).startActivity(bundle, NChatActivity.class);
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
     * Shows the not-confirmed dialog built in initialJoinPerson. Its right button sends the
     * completion request for mOrderId, and its left button does nothing. The callback is replaced
     * on each call, so only the latest one is active.
     */
    private void doConfirmFinish() {

        mNotConfirmDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {

            }

            @Override
            public void onClickRightBtn() {

                ((BaseActivity) getActivity()).showLoading();
                Http.http.createApi(NOrderDetailsApi.class)
                        .confirmFinishMyPushOrder(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                        .enqueue(new CallBack<EmptyDto>() {
                            @Override
                            public void success(EmptyDto response) {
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
        }).show();
    }

    /**
     * Signs the user in at the position, address and region read from Hawk at the time of the
     * call.
     */
    private void doSignUp() {
        // These locals shadow the lat and lng fields, so the sign-in sends the user's own
        // position, not the order's place.
        double lat = Hawk.get("hawk_n_user_lat", 0D);
        double lng = Hawk.get("hawk_n_user_lng", 0D);
        ((BaseActivity) getActivity()).showLoading();
        // Longitude comes before latitude in this call, followed by the stored address, province,
        // city and district.
        Http.http.createApi(NOrderDetailsApi.class)
                .signInMyPushDetailWaitServer(1, (String) Hawk.get("hawk_session_id"), mOrderId, lng, lat, (String) Hawk.get("hawk_n_user_address"), (String) Hawk.get("hawk_n_user_province"), (String) Hawk.get("hawk_n_user_city"), (String) Hawk.get("hawk_n_user_district"))
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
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

}
