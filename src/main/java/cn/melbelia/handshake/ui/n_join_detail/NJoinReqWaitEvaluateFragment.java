/*
 * Shows a joined order that waits for an evaluation and lets the user open the detail page, the
 * map, an image viewer, the other user's page or the evaluation screen. init reads the order id
 * from the arguments, sets up the header and calls doNetwork. Its success callback passes the
 * response to showData, which fills the views and stores the coordinates, phone and order id that
 * later click handlers read. Pull-to-refresh is delegated to the host activity, so the fragment
 * must live in NJoinReqRootActivity.
 */
package cn.melbelia.handshake.ui.n_join_detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.Constant;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dto.NDetailWaitEvaluate;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_userprovider.NBannerImageLoader;
import cn.melbelia.handshake.ui.n_detail.NMyJoinDetailEvaluateActivity;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
import cn.melbelia.handshake.ui.n_home.NLocationScanActivity;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity1_1_7;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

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

public class NJoinReqWaitEvaluateFragment extends NBaseFragment {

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
    TextView mOrderPriceTv; //单人价格
    @Bind(R.id.n_activity_detail_order_personnum_tv)
    TextView mPersonNumTv; //总人数
    @Bind(R.id.n_activity_detail_order_whopay_tv)
    TextView mWhoPayTv;
    @Bind(R.id.n_activity_detail_order_object_tv)
    TextView mObjectTv; //对象
    @Bind(R.id.n_activity_detail_order_time_tv)
    TextView mOrderTimeTv; //任务时间
    @Bind(R.id.n_activity_detail_order_content_tv)
    TextView mOrderContentTv; //订单详情
    @Bind(R.id.n_activity_detail_order_location_mark_tv)
    TextView mLocationMarkTv;
    @Bind(R.id.n_activity_detail_order_location_tv)
    TextView mLocationTv;
    @Bind(R.id.n_activity_detail_order_join_people_num_tv)
    TextView joinPeopleNumTv; //报名人数
    @Bind(R.id.n_activity_detail_user_sex_tv)
    ImageView sexIv; //用户性别
    @Bind(R.id.n_activity_detail_order_distance_tv)
    TextView distanceTv; //距离
    @Bind(R.id.n_activity_detail_tips_tv)
    TextView mTipsTv; //结算提示
    @Bind(R.id.n_activity_detail_order_images_asbv)
    Banner mASBView; //轮播图片
    @Bind(R.id.n_activity_detail_user_avatar_tv)
    RoundedImageView mUserAvatarIv; //用户头像
    @Bind(R.id.n_activity_detail_user_nickname_tv)
    TextView mUserNicknameIv;
    @Bind(R.id.n_activity_detail_user_age_tv)
    TextView mUserAgeIv;
    @Bind(R.id.n_activity_detail_user_zimanum_tv)
    TextView mZimaNumIv;
    @Bind(R.id.n_activity_detail_order_content_ll)
    LinearLayout descripLl; //描述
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

    @Bind(R.id.n_activity_detail_bottom_chat_tv)
    TextView mBottomConfirmTv; ////评价Tv

    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;
    /**
     * Order id taken from the loaded response, separate from mOrderId. It stays 0 until the first
     * successful load, so tapping the detail row before then sends 0.
     */
    private int orderId;

    /**
     * Order coordinates set by showData and passed to the map screen; both are 0.0 until data
     * arrives.
     */
    private double lat;
    private double lng;
    /**
     * Contact number of the order's user, set by showData and dialled from the phone icon; it is
     * null before the first load.
     */
    private String mPhone;
    private String mBuilding;
    /**
     * Order id from the arguments key "orderid". A value of 0 means it is absent, and doNetwork
     * then shows an error toast instead of sending a request. cancelOrder also sends this id.
     */
    private int mOrderId;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_join_req_wait_evaluate;
    }

    @Override
    protected void init() {
        // Read before doNetwork so the request has an id; getArguments() must be non-null, so the
        // fragment has to be created with an arguments bundle.
        mOrderId = getArguments().getInt("orderid", 0);

        initHeader();
        //获取网络数据
        doNetwork();
        //控制下拉刷新 和上拉加载更多
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // A pull-down calls the host activity's doNetwork, not this fragment's. getActivity()
            // is cast to NJoinReqRootActivity, so refreshing in any other host throws
            // ClassCastException.
            @Override
            public void onRefresh() {
                ((NJoinReqRootActivity) getActivity()).doNetwork();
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
     * Sets the title, makes both back controls finish the host activity and swaps the right text
     * button for an icon that opens the menu.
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
        //头部的状态条 全部显出来 不管是什么状态
        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv1.setTextColor(Color.parseColor("#333333"));
        mStateIv2.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv2.setTextColor(Color.parseColor("#333333"));
        mStateIv3.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv3.setTextColor(Color.parseColor("#333333"));
        mStateIv4.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv4.setTextColor(Color.parseColor("#333333"));
    }
    /**
     * Builds a new one-item popup each time it opens; the item with id 2 dials
     * Constant.KEFU_PHONE. The listener returns true, so every click counts as handled.
     */
    private void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenu().add(Menu.FIRST, 2, 2, "联系客服");
        ///添加点击事件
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
        //显示menu
        popupMenu.show();
    }

    /**
     * Single handler for the three ids wired in the binder; any other id falls through the switch
     * and does nothing.
     */
    @OnClick({R.id.n_activity_detail_goto_detail_ll, R.id.n_activity_detail_order_location_layout,
            R.id.n_activity_detail_user_phone_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_detail_goto_detail_ll: //进入订单详情
                Bundle bundler = new Bundle();
                // Passes the response-side orderId, together with isapply 1, to the requirement
                // detail screen.
                bundler.putInt("order_id", orderId);
                bundler.putInt("isapply", 1);
                ((NJoinReqRootActivity) getActivity()).startActivity(bundler, NRequirementDetailsActivity1_1_7.class);
                break;
            case R.id.n_activity_detail_order_location_layout: //地图
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // The map screen gets the short address text, then '#', then the full address
                // text. Both are read from the views showData filled, so they reflect the last
                // load.
                bundle_navigation.putString("addr", mLocationMarkTv.getText().toString() + "#" + mLocationTv.getText().toString());
                ((NJoinReqRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
            case R.id.n_activity_detail_user_phone_iv:
                callPhone(mPhone);
                break;
        }
    }

    /**
     * Shows a loading indicator, then asks the server to cancel using Http.sessionId and mOrderId.
     * Both outcomes show a toast and hide the indicator, but only while the fragment is attached,
     * because getActivity() is null after detaching.
     */
    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class).cancelOrderWaitPass(1, Http.sessionId, mOrderId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showToast("取消申请发送成功，请等待对方确认");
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

    @Override
    public void doNetwork() {
        ///获取网络数据
        if (mOrderId == 0) {
            // No request is made without an id; the toast appears only while the fragment is
            // attached.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
            }
            return;
        }
        // The session id here is read from Hawk storage under "hawk_session_id", while cancelOrder
        // uses Http.sessionId; the request runs asynchronously.
        Http.http.createApi(NOrderDetailsApi.class).getOrderEvaluate(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<NDetailWaitEvaluate>() {
                    @Override
                    public void success(NDetailWaitEvaluate response) {
                        // The callback can arrive after the fragment has detached or its views
                        // have been unbound; returning early avoids touching null views.
                        if (getActivity() == null || mXRefreshView == null) {
                            return;
                        }
                        showData(response);
                        // Stopped after showData, so the refresh indicator ends only once the
                        // views hold the new values.
                        mXRefreshView.stopRefresh();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                            // Failure also ends the refresh indicator, so a pull-down does not
                            // keep spinning.
                            mXRefreshView.stopRefresh();
                        }
                    }
                }
        );
    }

    /**
     * Copies the response into the views and stores orderId, lat, lng, mBuilding and mPhone for
     * later handlers. Each call replaces the avatar, banner and bottom-button listeners, so they
     * always act on the latest data.
     */
    private void showData(final NDetailWaitEvaluate data) {
        ///状态栏
        mPayStateTv.setText(data.getCostStr());
        mTipsTv.setVisibility(View.VISIBLE);
        mTipsTv.setText(data.getCompleteStr()); //显示结算金额和到账
        // isConfirm 1 colours both settlement texts green; any other value colours them grey.
        if (data.getIsConfirm() == 1) { ////已经结算的
            mPayStateTv.setTextColor(Color.parseColor("#02CF76"));
            mTipsTv.setTextColor(Color.parseColor("#02CF76"));
        } else {
            mPayStateTv.setTextColor(Color.parseColor("#666666"));
            mTipsTv.setTextColor(Color.parseColor("#666666"));
        }

        orderId = data.getOrderId();
        ///订单编号
        mOrderIdTv.setText(data.getOrderBn() + "");
        //图标

        if (ICON.getInstance().get(data.getCatPropName()) == null) {
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else {
            // The icon table maps a category name to a URL string or an Integer drawable id. A
            // string containing "http" is loaded with Picasso; otherwise the value is cast to
            // Integer and set directly. An unknown category gets the default drawable above.
            if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
                Picasso.with(getActivity()).load(ICON.getInstance().get(data.getCatPropName()).toString()).into(mOrderTypeIv);
            } else {
                mOrderTypeIv.setImageResource((Integer) ICON.getInstance().get(data.getCatPropName()));
            }
        }
        mOrderTitleTv.setText(data.getItemTitle() + "");

        // Whole amounts drop the decimals and others show two places: 50.0 gives "50元/人", and 12.5
        // gives "12.50元/人".
        if (data.getItemAmount() == (int) data.getItemAmount()) {
            mOrderPriceTv.setText((int) data.getItemAmount() + "元/人");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mOrderPriceTv.setText(decimalFormat.format(data.getItemAmount()) + "元/人");
        }
        mPersonNumTv.setText(data.getItemPeopleNum() + "");
        // Payment methods 0 to 4 map to fixed labels; any other value leaves the previous text in
        // place.
        switch (data.getPaymentMethod()) {
            case 0:
                mWhoPayTv.setText("不限");
                break;
            case 1:
                mWhoPayTv.setText("Ta请客");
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
            default:
                break;
        }
        //对象
        //对象显示
        if (data.getTargetSex() == 0) {
            mObjectTv.setText("不限");
        } else if (data.getTargetSex() == 1) {
            mObjectTv.setText("男士");
        } else if (data.getTargetSex() == 2) {
            mObjectTv.setText("女士");
        }
        //预计任务时间
        if (data.getExpectTime() != 0) {
            // An expectTime of 0 counts as unset and leaves the time text unchanged. Any other
            // value is passed to DateUtil as a string for formatting.
            mOrderTimeTv.setText(DateUtil.getBetweenThreeDay(data.getExpectTime() + ""));
        }

        //显示内容
        if (TextUtils.isEmpty(data.getContent())) {
            mOrderContentTv.setVisibility(View.GONE);
        } else {
            mOrderContentTv.setVisibility(View.VISIBLE);
            mOrderContentTv.setText(data.getContent() + "");
        }

        //显示图片

        if (data.getImages1() == null || data.getImages1().size() == 0) {
            // Visibility is decided by getImages1(), while the URLs below come from splitting the
            // getImages() string.
            mASBView.setVisibility(View.GONE);

        } else {

            mASBView.setVisibility(View.VISIBLE);
            final List<String> urls = new ArrayList<>();
            // Splits on ';', so "a.jpg;b.jpg" yields two URLs. More than one URL selects banner
            // style 1; a single URL selects style 0.
            String[] path = data.getImages().split(";");

            for (int i = 0; i < path.length; i++) {
                urls.add(path[i]);
            }
            if (urls.size() > 1) {
                mASBView.setBannerStyle(1);
            } else {
                mASBView.setBannerStyle(0);
            }

            mASBView.setImageLoader(new NBannerImageLoader());
            //设置图片集合
            mASBView.setImages(urls);
            //设置banner动画效果
            mASBView.setBannerAnimation(Transformer.Default);
            // //设置标题集合（当banner样式有显示title时）
            mASBView.setBannerTitles(urls);
            // //设置自动轮播，默认为true
            mASBView.setDelayTime(3000);
            // Autoplay is off, so the 3000 ms delay has no effect here; start() has to come after
            // all the setters.
            mASBView.isAutoPlay(false);
            // //设置指示器位置（当banner模式中有指示器时）
            mASBView.setIndicatorGravity(6)
                    // //banner设置方法全部调用完毕时最后调用
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            //点击进入大图详情  ，点击进入详情 如果有图片  进入大图详情 查看
                            Bundle bundle = new Bundle();
                            // The cast holds because urls is an ArrayList; the viewer gets the
                            // whole list, the tapped URL and its index.
                            bundle.putStringArrayList("urls", (ArrayList<String>) urls);
                            bundle.putString("url", urls.get(position));
                            bundle.putInt("position", position);
                            ((BaseActivity) getActivity()).startActivity(bundle, NImageScanActivity.class);
                        }
                    })
                    .start();
        }
        // INVISIBLE rather than GONE keeps the description block's space in the layout when there
        // is neither text nor an image.
        if (TextUtils.isEmpty(data.getContent()) && (data.getImages1() == null || data.getImages1().size() == 0)) {
            descripLl.setVisibility(View.INVISIBLE);
        }

//订单地址
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        mBuilding = data.getItemSimpleAddress();
        mLocationTv.setText(data.getItemAddress() + "");
        mLocationMarkTv.setText(data.getItemSimpleAddress() + "");
        //报名人数
        joinPeopleNumTv.setText(data.getJoinPeopleNum() + "");

        //距离
        if (data.getDistance() >= 1) {
            // Distances of 1 or more are shown in km as received. Smaller ones are shown in whole
            // metres, e.g. 0.25 shows "250m".
            distanceTv.setText("距离您" + data.getDistance() + "km");
        } else {
            // Math.round gives the nearest whole metre, so 0.9996 km shows "1000m". getDistance()
            // must not be null, because the comparison above unboxes it.
            distanceTv.setText("距离您" + Math.round(data.getDistance().doubleValue() * 1000) + "m");
        }
        //用户信息
        mPhone = data.getPhone(); // 用户联系方式
        //昵称
        mUserNicknameIv.setText(data.getNickname() + "");
        //头像
        if (TextUtils.isEmpty(data.getAvatar())) {
            // Both branches center-crop to 100x100 pixels; an empty avatar string uses the bundled
            // default image.
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar()).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });

        //性别
        if (data.getSex() == 0) {
            // Sex 0 clears the icon; any value other than 0, 1 or 2 keeps whatever icon was shown
            // before.
            sexIv.setImageDrawable(null);
        } else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);

        } else if (data.getSex() == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }

        //信用
        mZimaNumIv.setText(data.getZhimaNum() + "");

        //设置按钮的监听事件
        mBottomConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去评价
                toAddComment(data);
            }
        });
    }


    /**
     * Opens the evaluation screen for a result with request code 100. Title, category and item id
     * come from the response. Price and nickname are read back from the text views that showData
     * filled, so the price arrives already formatted with its unit.
     */
    private void toAddComment(NDetailWaitEvaluate data) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("title", data.getItemTitle()); //标题
        bundle.putString("price", mOrderPriceTv.getText().toString());
        bundle.putString("prop", data.getCatPropName()); //类型
        bundle.putString("name", mUserNicknameIv.getText().toString()); //姓名
        bundle.putInt("itemid", data.getItemId()); //ID
        ((BaseActivity) getActivity()).startForResult(bundle, 100, NMyJoinDetailEvaluateActivity.class);

    }


}
