/*
 * Shows a pending join request for one order, fills the screen from the server's detail response
 * and lets the user cancel it, call customer service, chat, open the full requirement page, view
 * images or open the location. init reads the order id from the arguments, sets up the header and
 * loads the detail through doNetwork. The response flows through showData, which fills the bound
 * views and stores the phone, chat id, response order id and coordinates that onClick reads later.
 * Pull-to-refresh and a successful cancel both ask the hosting NJoinReqRootActivity to reload, and
 * the casts assume that host. Every network callback returns early once the fragment has no
 * activity.
 */
package cn.melbelia.handshake.ui.n_join_detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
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
import cn.melbelia.handshake.n_dto.NDetailWaitPass;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_userprovider.NBannerImageLoader;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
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

/**
 * Description: 申请者等待通过页面
 */
public class NJoinReqWaitPassFragment extends NBaseFragment {


    @Bind(R.id.n_activity_detail_order_location_mark_tv)
    TextView mLocationMarkTv;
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
    @Bind(R.id.n_activity_detail_order_whopay_tv)
    TextView mWhoPayTv;
    @Bind(R.id.n_activity_detail_order_object_tv)
    TextView mObjectTv;
    @Bind(R.id.n_activity_detail_order_time_tv)
    TextView mOrderTimeTv;
    @Bind(R.id.n_activity_detail_order_content_tv)
    TextView mOrderContentTv;
    @Bind(R.id.n_activity_detail_order_location_tv)
    TextView mLocationTv;
    @Bind(R.id.n_activity_detail_tips_tv)
    TextView mTipsTv;
    @Bind(R.id.n_activity_detail_order_images_asbv)
    Banner mASBView;
    @Bind(R.id.n_activity_detail_order_join_people_num_tv)
    TextView joinPeopleNumTv;
    @Bind(R.id.n_activity_detail_user_sex_tv)
    ImageView sexIv;
    @Bind(R.id.n_activity_detail_order_distance_tv)
    TextView distanceTv;
    @Bind(R.id.n_activity_detail_order_content_ll)
    LinearLayout descripLl;
    @Bind(R.id.n_activity_detail_user_avatar_tv)
    RoundedImageView mUserAvatarIv;
    @Bind(R.id.n_activity_detail_user_nickname_tv)
    TextView mUserNicknameIv;
    @Bind(R.id.n_activity_detail_user_age_tv)
    TextView mUserAgeIv;
    @Bind(R.id.n_activity_detail_user_zimanum_tv)
    TextView mZimaNumIv;
    /**
     * showData hides this view at the end of every successful load.
     */
    @Bind(R.id.n_activity_detail_user_connect_iv)
    ImageView mConnectIv;
    @Bind(R.id.n_activity_detail_user_chat_iv)
    ImageView mChatIv;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;
    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;

    /**
     * The phone number and chat id of the user shown, copied from the latest response by showData
     * and read by onClick; both stay null until a load succeeds.
     */
    private String mPhone;
    private String mHxId;
    /**
     * Order id from the fragment arguments, used as the key for both the detail request and the
     * cancel request. A value of 0 means the argument was missing, and doNetwork then closes the
     * activity.
     */
    private int mOrderId;
    /**
     * Order id taken from the response in showData and passed to the requirement detail screen; it
     * stays 0 until a load succeeds.
     */
    private int orderId;
    //经纬度定位
    private double lat;
    private double lng;
    /**
     * Short address from the response, also shown in mLocationMarkTv, whose text becomes the first
     * half of the navigation address.
     */
    private String mBuilding;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_join_req_wait_pass;
    }

    /**
     * mOrderId must be set before doNetwork runs, because that method rejects 0; a missing
     * "orderid" argument defaults to exactly that 0.
     */
    @Override
    protected void init() {
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();
        doNetwork();
        // Only pull-down refresh is used; load-more is switched off, so the empty onLoadMore
        // callback is never relied on.
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // Pulling down asks the hosting NJoinReqRootActivity to reload, not this fragment
            // directly; the spinner is stopped by stopRefresh in this fragment's doNetwork
            // callbacks.
            @Override
            public void onRefresh() {
                ((NJoinReqRootActivity) getActivity()).doNetwork();
            }

            @Override
            public void onRefresh(boolean b) {

            }

            @Override
            public void onLoadMore(boolean b) {

            }

            @Override
            public void onRelease(float v) {

            }

            @Override
            public void onHeaderMove(double v, int i) {

            }

        });
    }


    /**
     * The back image and the back text both finish the activity. The right text button is hidden
     * and replaced by an icon that opens the popup menu.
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
        // Marks the first of the four progress steps as active with the enabled background and
        // dark text; steps two to four keep the styling the layout gives them.
        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv1.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * The popup has item ids 1 (cancel order) and 2 (call customer service), and the click handler
     * matches on those ids, so the add calls and the checks must change together.
     */
    private void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenu().add(1, 1, 1, "取消订单");
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    // Cancelling needs confirmation first: only the right-hand button calls
                    // cancelOrder, and the left-hand callback does nothing here.
                    new TipDialog(getActivity(), "取消后将不可再申请，是否确定取消?", "返回", "确定")
                            .setCallBack(new TipDialog.CallBack() {
                                @Override
                                public void onClickLeftBtn() {

                                }

                                @Override
                                public void onClickRightBtn() {
                                    cancelOrder();
                                }
                            }).show();

                } else if (item.getItemId() == 2) {
                    callPhone(Constant.KEFU_PHONE);
                }
                // Returning true marks the click as handled for both items and for any other id.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Shows the loading indicator, then sends the cancel request with the argument id and
     * Http.sessionId. On success it shows a toast, asks the host to reload and hides the loading
     * indicator. On failure it shows a toast with the server message and hides the indicator. If
     * the fragment is detached when the reply arrives, both callbacks return before touching the
     * activity.
     */
    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class).cancelOrderWaitPass(1, Http.sessionId, mOrderId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() == null) return;
                        ((BaseActivity) getActivity()).showToast("取消订单成功。");
                        ((NJoinReqRootActivity) getActivity()).doNetwork();
                        ((BaseActivity) getActivity()).dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() == null) return;
                        ((BaseActivity) getActivity()).showToast("取消失败:-" + errorMsg);
                        ((BaseActivity) getActivity()).dismissLoading();

                    }
                });

    }

    @Override
    public void doNetwork() {
        // With no argument id it shows an error toast and finishes the hosting activity without
        // sending any request.
        if (mOrderId == 0) {
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
            getActivity().finish();
            return;
        }
        // The session id here is read from Hawk under "hawk_session_id", while cancelOrder uses
        // Http.sessionId; the literal 1 is passed through as it is.
        Http.http.createApi(NOrderDetailsApi.class).getOrderWaitPass(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<NDetailWaitPass>() {
            @Override
            public void success(NDetailWaitPass response) {
                if (getActivity() == null) return;
                showData(response);
                // stopRefresh runs on both outcomes, so the pull-down spinner ends whether the
                // load succeeds or fails.
                mXRefreshView.stopRefresh();
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() == null) return;
                ((BaseActivity) getActivity()).showToast("获取订单详情错误:-"+errorMsg);
                mXRefreshView.stopRefresh();
            }
        });
    }

    /**
     * Fills every detail view from one response and stores the values the click handlers need. It
     * runs again on each successful load, so a branch that sets nothing leaves the text from the
     * previous load in place.
     */
    private void showData(final NDetailWaitPass data) {
        // Status 2 shows the prepaid text; 0, 1 and 3 all show the not-prepaid text, and any other
        // value keeps the earlier text.
        if (data.getPaymentStatus() == 1) {
            mPayStateTv.setText("未预付");
        } else if (data.getPaymentStatus() == 2) {
            mPayStateTv.setText("预付成功");
        } else if (data.getPaymentStatus() == 3) {
            mPayStateTv.setText("未预付");
        } else if (data.getPaymentStatus() == 0) {
            mPayStateTv.setText("未预付");
        }
        orderId = data.getOrderId();
        mOrderIdTv.setText("" + data.getOrderBn());
        // The category icon is looked up in ICON by category name. No entry loads the default
        // drawable, a value whose text contains "http" is loaded as a URL, and anything else is
        // cast to Integer and loaded as a resource, so such an entry must be an Integer.
        if (ICON.getInstance().get(data.getCatPropName()) == null) {
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
            Picasso.with(getActivity()).load(ICON.getInstance().get(data.getCatPropName()).toString()).into(mOrderTypeIv);
        } else {
            Picasso.with(getActivity()).load((Integer) ICON.getInstance().get(data.getCatPropName())).into(mOrderTypeIv);
        }
        mOrderTitleTv.setText("" + data.getItemTitle());
        // The amount is compared with its int truncation: 30.0 shows "30元/人", while 30.5 fails the
        // test and is formatted to "30.50元/人".
        if (data.getItemAmount() == (int) data.getItemAmount()) {
            mOrderPriceTv.setText((int) data.getItemAmount() + "元/人");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mOrderPriceTv.setText(decimalFormat.format(data.getItemAmount()) + "元/人");
        }
        mPersonNumTv.setText("" + data.getItemPeopleNum());
        // Payment-method codes 0 to 4 map to fixed labels; an unknown code leaves mWhoPayTv
        // unchanged.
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
        if (data.getTargetSex() == 0) {
            mObjectTv.setText("不限");
        } else if (data.getTargetSex() == 1) {
            mObjectTv.setText("男士");
        } else if (data.getTargetSex() == 2) {
            mObjectTv.setText("女士");
        }
        // An expected time of 0 is treated as unset and leaves the time text as it was; any other
        // value goes to DateUtil as a string.
        if (data.getExpectTime() != 0) {
            mOrderTimeTv.setText(DateUtil.getBetweenThreeDay("" + data.getExpectTime()));
        }
        if (TextUtils.isEmpty(data.getContent())) {
            mOrderContentTv.setVisibility(View.GONE);
        } else {
            mOrderContentTv.setVisibility(View.VISIBLE);
            mOrderContentTv.setText("" + data.getContent());
        }
        // Visibility depends on getImages1, while the URLs come from splitting getImages on ";".
        // For example, "a.jpg;b.jpg;" gives two entries, because split drops trailing empty
        // strings, and selects banner style 1; a single path selects style 0.
        if (data.getImages1() == null || data.getImages1().size() == 0) {
            mASBView.setVisibility(View.GONE);
        } else {
            mASBView.setVisibility(View.VISIBLE);
            final List<String> urls = new ArrayList<>();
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
            mASBView.setImages(urls);
            mASBView.setBannerAnimation(Transformer.Default);
            // The banner titles are set to the same URL list as the images.
            mASBView.setBannerTitles(urls);
            mASBView.setDelayTime(3000);
            mASBView.isAutoPlay(false);
            mASBView.setIndicatorGravity(6)
                    .setOnBannerListener(new OnBannerListener() {
                        // A tap opens the image viewer with the whole list, the tapped URL and its
                        // position. urls is final, so this listener keeps the list from the load
                        // that created it.
                        @Override
                        public void OnBannerClick(int position) {
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("urls", (ArrayList<String>) urls);
                            bundle.putString("url", urls.get(position));
                            bundle.putInt("position", position);
                            ((BaseActivity) getActivity()).startActivity(bundle, NImageScanActivity.class);
                        }
                    })
                    .start();
        }
        // With neither text nor images, the description block becomes INVISIBLE, which, unlike
        // GONE, still keeps its space in the layout.
        if (TextUtils.isEmpty(data.getContent()) && (data.getImages1() == null || data.getImages1().size() == 0)) {
            descripLl.setVisibility(View.INVISIBLE);
        }
        // initLocation stores lat and lng here, before a navigation tap can read them; null
        // strings show as "null" because of the "" + concatenation.
        initLocation(data);
        //这里是用户信息的 申请者
        mUserNicknameIv.setText("" + data.getNickname());
        mPhone = data.getPhone();
        mHxId = data.getHxId();
        // Picasso's centerCrop needs a target size, hence resize(100, 100) in both branches; an
        // empty avatar URL falls back to the bundled default image.
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar()).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }
        // Each load replaces this listener, and it captures that load's response, so a tap opens
        // the user page with the "uId" from the latest data.
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });
        // Sex 0 clears the icon and 1 and 2 choose two different drawables; any other value keeps
        // the previous icon.
        if (data.getSex() == 0) {
            sexIv.setImageDrawable(null);
        } else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }
        joinPeopleNumTv.setText("" + data.getJoinPeopleNum());
        // Distance is in km. Below 1 it is rounded to whole metres, so 0.5 shows
        // "距离您500m".
        if (data.getDistance() >= 1.0) {
            // At 1 km or more the double is printed as it is, so 1.25 shows "距离您1.25km".
            distanceTv.setText("距离您" + data.getDistance() + "km");
        } else {
            // Math.round of the metre value returns a long, so 0.0004 km becomes "距离您0m".
            distanceTv.setText("距离您" + Math.round(data.getDistance() * 1000) + "m");
        }
        mZimaNumIv.setText("" + data.getZhimaNum());

        //联系TA的按钮
        mConnectIv.setVisibility(View.GONE);
    }

    /**
     * Handles the four ids the binder routes here; any other id falls through to default and does
     * nothing.
     */
    @OnClick({R.id.n_activity_detail_user_connect_iv,R.id.n_activity_detail_user_chat_iv,R.id.n_activity_detail_goto_detail_ll,R.id.n_activity_detail_order_location_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            //联系TA按钮
            case R.id.n_activity_detail_user_connect_iv:
                // mPhone and mHxId are passed on as they are, including null before showData has
                // run.
                callPhone(mPhone);
                break;
            //给TA发消息按钮
            case R.id.n_activity_detail_user_chat_iv:
                toChatWith(mHxId);
                break;
            // Opens the full requirement page with orderId from the response rather than the
            // argument id, along with "isapply" set to 1.
            case R.id.n_activity_detail_goto_detail_ll:
                Bundle bundler=new Bundle();
                bundler.putInt("order_id",orderId);
                bundler.putInt("isapply",1);
                ((NJoinReqRootActivity)getActivity()).startActivity(bundler, NRequirementDetailsActivity1_1_7.class);
                break;
            //导航条目
            case R.id.n_activity_detail_order_location_layout:
                // Sends the stored coordinates and an address made of the mark text, "#" and the
                // address text, for example "Tower A#1 Main St"; before the first load the
                // coordinates are 0.0.
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                bundle_navigation.putString("addr", mLocationMarkTv.getText().toString() + "#" + mLocationTv.getText().toString());
                ((NJoinReqRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
            default:
                break;
        }

    }

    /**
     * Shows the full address and the short address, and keeps the coordinates that the navigation
     * tap in onClick sends to NLocationScanActivity.
     */
    private void initLocation(NDetailWaitPass data) {
            mLocationTv.setText("" + data.getItemAddress());
            mBuilding = data.getItemSimpleAddress();
            mLocationMarkTv.setText("" + mBuilding);
            lat = data.getItemLatitude();
            lng = data.getItemLongitude();
    }
}
