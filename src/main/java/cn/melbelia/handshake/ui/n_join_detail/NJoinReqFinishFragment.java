/*
 * Shows the details of one order. It reads the order id from the fragment arguments, requests an
 * NDetailAbnormal through NOrderDetailsApi.getOrderAbnormal, and fills the bound views from it in
 * showData and showEvaluate. init sets up the header and makes the first request; after that,
 * pull-down refresh calls the host NJoinReqRootActivity's doNetwork, and each response callback
 * stops the refresh spinner. showData also stores orderId, lat, lng and building, which onClick
 * later puts into Bundles for the requirement-detail and map screens. Callbacks check
 * getActivity() first because a response can arrive after the fragment has been detached.
 */
package cn.melbelia.handshake.ui.n_join_detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.Constant;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dto.NDetailAbnormal;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_userprovider.NBannerImageLoader;
import cn.melbelia.handshake.n_widget.RatingBar;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
import cn.melbelia.handshake.ui.n_home.NLocationScanActivity;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity1_1_7;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;
import cn.melbelia.handshake.ui.n_user.NWalletDetailActivity;

import com.andview.refreshview.XRefreshView;
import com.google.android.flexbox.FlexboxLayout;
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

public class NJoinReqFinishFragment extends NBaseFragment {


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
    @Bind(R.id.n_activity_detail_order_images_asbv)
    Banner mASBView;
    @Bind(R.id.n_activity_detail_user_avatar_tv)
    RoundedImageView mUserAvatarIv;
    /**
     * A TextView despite its name; showData sets its text from getNickname.
     */
    @Bind(R.id.n_activity_detail_user_nickname_tv)
    TextView mUserNicknameIv;
    @Bind(R.id.n_activity_detail_user_age_tv)
    TextView mUserAgeIv;
    @Bind(R.id.n_activity_detail_user_zimanum_tv)
    TextView mZimaNumIv;
    @Bind(R.id.n_activity_detail_order_join_people_num_tv)
    TextView joinPeopleNumTv;
    @Bind(R.id.n_activity_detail_user_sex_tv)
    ImageView sexIv;
    @Bind(R.id.n_activity_detail_order_distance_tv)
    TextView distanceTv;
    @Bind(R.id.n_activity_detail_comment_star_rb)
    RatingBar mRatingBar;
    @Bind(R.id.n_activity_detail_comment_tag_fl)
    FlexboxLayout mTagContainer;
    @Bind(R.id.n_activity_detail_comment_content_tv)
    TextView mCommentContent;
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
    @Bind(R.id.n_activity_detail_order_content_ll)
    LinearLayout descripLl;
    /**
     * Holds the evaluation text; showEvaluate shows or hides it together with the rating bar and
     * the tag box.
     */
    @Bind(R.id.n_activity_detail_comment_coent_fl)
    TextView conntentComment;

    @Bind(R.id.n_activity_detail_order_money_detail_tv)
    TextView moneyDetailTv;

    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;

    /**
     * orderId is the id from the last successful response and stays 0 until one arrives; it is
     * used when opening the requirement detail. mOrderId is the id from the arguments and is sent
     * in the detail and cancel requests.
     */
    private int orderId;
    private int mOrderId;
    /**
     * Coordinates and address from the last successful response. Until then they keep their
     * defaults (0.0 and null), and the map click passes whatever they hold.
     */
    private double lat;
    private double lng;
    private String building;
    @Override
    protected int getViewId() {
        return R.layout.n_fragment_join_req_finish;
    }

    @Override
    protected void init() {
        // getArguments() is read without a null check, so the fragment must be created with an
        // arguments Bundle. A missing "orderid" key gives 0, which doNetwork answers with an error
        // toast.
        mOrderId = getArguments().getInt("orderid",0);
        // initHeader runs before the request, so the title and menu are set even if the response
        // never arrives.
        initHeader();
        doNetwork();
        // Pull-up load-more and auto load are switched off, leaving pull-down refresh as the only
        // gesture.
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // Refresh goes through the host activity, so this fragment must be hosted by
            // NJoinReqRootActivity or the cast throws ClassCastException.
            @Override
            public void onRefresh() {
                ((NJoinReqRootActivity) getActivity()).doNetwork();
            }

            // The other listener callbacks are empty; only the no-argument onRefresh acts.
            @Override
            public void onRefresh(boolean isSilence) {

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
     * Both back controls finish the host activity, which must be a BaseActivity. The right text
     * button is hidden and the right icon button opens the popup menu instead.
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
    }

    /**
     * Builds a new popup on each tap. Its only item is added with group 1, id 2 and order 2, and
     * the listener maps id 2 to callPhone with Constant.KEFU_PHONE.
     */
    private void showMenu(View v) {
        final PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    cancelOrder();
                } else if (item.getItemId() == 2) {
                    callPhone(Constant.KEFU_PHONE);
                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        popupMenu.show();
    }

    @OnClick({R.id.n_activity_detail_goto_detail_ll,R.id.n_activity_detail_order_location_layout,
            R.id.n_activity_detail_order_money_detail_tv})
    public void onClick(View view){
        // Handles the three views wired by the binder, telling them apart by view id.
        switch (view.getId()){
            case R.id.n_activity_detail_goto_detail_ll:
                Bundle bundler = new Bundle();
                // orderId comes from the last response, so a tap before any successful load passes
                // 0.
                bundler.putInt("order_id", orderId);
                bundler.putInt("isapply",1);
                ((NJoinReqRootActivity) getActivity()).startActivity(bundler, NRequirementDetailsActivity1_1_7.class);
                break;
            case R.id.n_activity_detail_order_location_layout:  //查看地图
                Bundle bundle = new Bundle();
                bundle.putDouble("lat",lat);
                bundle.putDouble("lng",lng);
                // Both halves come from getItemAddress, so an address "X" is sent as "X#X".
                bundle.putString("addr",building + "#" + mLocationTv.getText().toString());
                ((NJoinReqRootActivity) getActivity()).startActivity(bundle, NLocationScanActivity.class);
                break;
            case R.id.n_activity_detail_order_money_detail_tv:  //跳到金额明细
                // Opens the wallet detail screen with no extras; the order id is not passed along.
                startActivity(new Intent(getContext(), NWalletDetailActivity.class));
                break;
                default:
                    break;
            }
    }

    /**
     * Shows the loading dialog, then sends the cancel request with Http.sessionId and the argument
     * order id. Each callback shows a toast and dismisses the dialog, but only while the fragment
     * is still attached.
     */
    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .cancelOrderWaitServer(1, Http.sessionId, mOrderId)
                .enqueue(new CallBack<EmptyDto>() {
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
        // The zero check shows a toast but does not return.
        if (mOrderId == 0 && getActivity() != null) {
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
        }
        // The session id here is read from Hawk under "hawk_session_id".
        Http.http.createApi(NOrderDetailsApi.class)
                .getOrderAbnormal(1, Hawk.<String>get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<NDetailAbnormal>() {
                    @Override
                    public void success(NDetailAbnormal response) {
                        // A null getActivity() means the fragment was detached while the request
                        // was out, so no views are touched.
                        if (getActivity() != null) {
                            showData(response);
                            // Ends the pull-down spinner once the views have been updated.
                            mXRefreshView.stopRefresh();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                            // Failure also stops the spinner, so a failed refresh does not leave
                            // it spinning.
                            mXRefreshView.stopRefresh();
                        }

                    }
                });
    }

    /**
     * Fills the detail views from one response and stores orderId, lat, lng and building for later
     * clicks. It runs once per successful response, including each refresh.
     */
    private void showData(final NDetailAbnormal data) {
        mTipsTv.setVisibility(View.VISIBLE);
        mTipsTv.setText(data.getCompleteStr());
        // isConfirm 1 colours the pay state and tip text green (#02CF76) and any other value grey
        // (#666666); the pay state shows the same cost string either way.
        if (data.getIsConfirm() == 1) {
            mPayStateTv.setTextColor(Color.parseColor("#02CF76"));
            mTipsTv.setTextColor(Color.parseColor("#02CF76"));
            mPayStateTv.setText(data.getCostStr());
        } else {
            mPayStateTv.setTextColor(Color.parseColor("#666666"));
            mTipsTv.setTextColor(Color.parseColor("#666666"));
            mPayStateTv.setText(data.getCostStr());
        }


        orderId = data.getOrderId();
        mOrderIdTv.setText(data.getOrderBn() + "");
        // ICON maps the category name to either a URL string or a drawable id. A null entry falls
        // back to the qitarenwu drawable, a value whose string contains "http" is loaded by
        // Picasso, and anything else is cast to Integer as a resource id.
        if (ICON.getInstance().get(data.getCatPropName()) == null) {

            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else {
            if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
                Picasso.with(getActivity()).load(ICON.getInstance().get(data.getCatPropName()).toString()).into(mOrderTypeIv);
            } else {
                mOrderTypeIv.setImageResource((Integer) ICON.getInstance().get(data.getCatPropName()));
            }
        }
        mOrderTitleTv.setText(data.getItemTitle() + "");
        // Whole amounts drop the decimals and other amounts get two places: 30.0 shows "30元/人" and
        // 12.5 shows "12.50元/人".
        if(data.getItemAmount() == (int)data.getItemAmount()){
            mOrderPriceTv.setText((int)data.getItemAmount() + "元/人");
        }else{
            DecimalFormat df = new DecimalFormat("0.00");
            mOrderPriceTv.setText(df.format(data.getItemAmount()) + "元/人");
        }
        mPersonNumTv.setText(data.getItemPeopleNum() + "");
        // Payment codes 0 to 4 each map to a label; any other code leaves the previous text in
        // place.
        switch (data.getPaymentMethod()) {
            case 0://不限
                mWhoPayTv.setText("不限");
                break;
            case 1://ta请客
                mWhoPayTv.setText("Ta请客");
                break;
            case 2://平摊
                mWhoPayTv.setText("AA制");
                break;
            case 3://男A女免
                mWhoPayTv.setText("男A女免");
                break;
            case 4:  //游戏决定
                mWhoPayTv.setText("游戏决定");
                break;
            default:
                break;
        }
        // targetSex values other than 0, 1 and 2 leave the text unchanged.
        if (data.getTargetSex() == 0) {    //未设置
            mObjectTv.setText("不限");
        } else if (data.getTargetSex() == 1) {
            mObjectTv.setText("男士");
        } else if (data.getTargetSex() == 2) {
            mObjectTv.setText("女士");
        }
        // An expect time of 0 leaves the time text as it was; any other value goes to
        // DateUtil.getBetweenThreeDay as a string.
        if (data.getExpectTime() != 0) {
            mOrderTimeTv.setText(DateUtil.getBetweenThreeDay(data.getExpectTime() + ""));
        }
        if (TextUtils.isEmpty(data.getContent())) {
            mOrderContentTv.setVisibility(View.VISIBLE);
        } else {
            mOrderContentTv.setText(data.getContent() + "");
        }
        // The banner shows only when getImages1 is non-empty. Its URLs come from splitting
        // getImages on ";", so "a.jpg;b.jpg" gives two pages.
        if (data.getImages1() != null && data.getImages1().size() != 0) {
            mASBView.setVisibility(View.VISIBLE);
            final List<String> urls = new ArrayList<>();
            String[] path = data.getImages().split(";");
            for (int i = 0; i < path.length; i++) {
                urls.add(path[i]);
            }
            // More than one URL uses banner style 1, and a single URL uses style 0.
            if (urls.size() > 1) {
                mASBView.setBannerStyle(1);
            } else {
                mASBView.setBannerStyle(0);

            }
            mASBView.setImageLoader(new NBannerImageLoader());
            mASBView.setImages(urls);
            mASBView.setBannerAnimation(Transformer.ZoomOutSlide);
            // The URL list doubles as the title list, one title per image.
            mASBView.setBannerTitles(urls);
            mASBView.setDelayTime(3000);
            mASBView.isAutoPlay(false);
            mASBView.setIndicatorGravity(6)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("urls", (ArrayList<String>) urls);
                            bundle.putString("url", urls.get(position));
                            ((BaseActivity) getActivity()).startActivity(bundle, NImageScanActivity.class);
                        }
                    })
                    .start();
        } else {
            mASBView.setVisibility(View.GONE);
        }
        // With neither text nor images the description block is set INVISIBLE, so it still takes
        // up its space.
        if(TextUtils.isEmpty(data.getContent()) && (data.getImages1() == null || data.getImages1().size() ==0)){
            descripLl.setVisibility(View.INVISIBLE);
        }
        // Values of 1 or more are shown in km; smaller ones are multiplied by 1000 and shown in m,
        // e.g. 0.5 becomes "500m".
        if (data.getDistance() >= 1) {
            // The km value is printed as the raw double, so 1.5 shows "距离您1.5km".
            distanceTv.setText("距离您" + data.getDistance() + "km");
        }else{
            // Math.round makes the metre value whole: 0.1234 becomes 123.4 and is shown as "123m".
            distanceTv.setText("距离您" + Math.round(data.getDistance() * 1000) + "m");
        }

        // Kept for the map click in onClick; building also forms the first half of the addr extra.
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemAddress();
        mLocationTv.setText(data.getItemAddress() + "");
        mLocationMarkTv.setText(data.getItemSimpleAddress() + "");
        mUserNicknameIv.setText(data.getNickname() + "");
        joinPeopleNumTv.setText(data.getJoinPeopleNum() + "");
        // A null or empty avatar uses the default drawable; both paths centre-crop to 100x100
        // pixels.
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar()).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }
        // The listener captures this response's data, so a tap opens the profile of the user from
        // the latest showData call; each refresh replaces the listener.
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });
        // Sex 0 clears the icon and 1 and 2 pick the two drawables; other values keep the old
        // image.
        if (data.getSex() == 0) {
            sexIv.setImageDrawable(null);
        } else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }

        mZimaNumIv.setText(data.getZhimaNum() + "");
        showEvaluate(data);
        // Only status codes 5, 6, 7, 8 and 10 change the status block. Codes 6, 7, 8 and 10 all
        // use the didanyiquxiao icon, and only 10 also hides the money-detail link.
        switch (data.getShowStatus()) {
            case 5:    //已经完成
                mStateTv.setText("订单已完成");
                mStateIv.setImageResource(R.drawable.digndanwancheng);
                break;
            case 6:    //退款和取消
                mStateTv.setText("取消/退款");
                mStateIv.setImageResource(R.drawable.didanyiquxiao);
                break;
            case 7://订单未完成
                mStateTv.setText("订单未完成");
                mStateIv.setImageResource(R.drawable.didanyiquxiao);
                break;
            case 8://订单未达成
                mStateTv.setText("订单未达成");
                mStateIv.setImageResource(R.drawable.didanyiquxiao);
                break;
            case 10://订单已取消
                mStateTv.setText("订单已取消");
                mStateIv.setImageResource(R.drawable.didanyiquxiao);
                moneyDetailTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    //显示评价及标签信息
    private void showEvaluate(NDetailAbnormal data) {
        // A star count above 0 means an evaluation exists, so the rating, tags and comment text
        // are shown; otherwise all three are hidden.
        if (data.getStartNum() > 0) {
            mRatingBar.setVisibility(View.VISIBLE);
            mTagContainer.setVisibility(View.VISIBLE);
            conntentComment.setVisibility(View.VISIBLE);

            mRatingBar.halfStar(true);
            mRatingBar.setStar(data.getStartNum());
            conntentComment.setText(data.getEvaluateContent() + "");
            // Old tags are removed first because showEvaluate runs again on every refresh and
            // would otherwise add duplicates.
            mTagContainer.removeAllViews();
            // A list holding one empty string counts as no tags and hides the box. An empty list
            // keeps the box visible with no children. getTagList must not be null, since its size
            // is read directly.
            if (data.getTagList().size() == 1 && TextUtils.isEmpty(data.getTagList().get(0))) {

                mTagContainer.setVisibility(View.GONE);
            } else {
                mTagContainer.setVisibility(View.VISIBLE);
                for (int j = 0; j < data.getTagList().size(); j++) {
                    mTagContainer.addView(genTextView(data.getTagList().get(j)));
                }
            }
        } else {
            mRatingBar.setVisibility(View.GONE);
            mTagContainer.setVisibility(View.GONE);
            conntentComment.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one tag chip: wrap-content size, 0/8/22/8 margins and 16/8/16/8 padding in raw
     * pixels, and 12sp text in main_color on the unchecked checkbox background.
     */
    private TextView genTextView(String title) {
        TextView tv = new TextView(getActivity());
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 8, 22, 8);
        tv.setPadding(16, 8, 16, 8);
        tv.setBackgroundResource(R.drawable.n_evaluate_checkbox_uncheck_bg);
        tv.setTextColor(getResources().getColor(R.color.main_color));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(12);
        tv.setText(title);
        tv.setLayoutParams(lp);
        return tv;
    }
}
