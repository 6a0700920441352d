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
import cn.melbelia.handshake.n_dto.NDetailWaitServer;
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
 * 申请的订单 待服务
 */

public class NJoinReqWaitServerFragment extends NBaseFragment {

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
    @Bind(R.id.n_activity_detail_order_location_mark_tv)
    TextView mLocationMarkTv;
    @Bind(R.id.n_activity_detail_order_location_tv)
    TextView mLocationTv;
    @Bind(R.id.n_activity_detail_tips_tv)
    TextView mTipsTv;
    @Bind(R.id.n_activity_detail_order_images_asbv)
    Banner mASBView;
    @Bind(R.id.n_activity_detail_user_sex_tv)
    ImageView sexIv;
    @Bind(R.id.n_activity_detail_order_join_people_num_tv)
    TextView joinPeopleNumTv;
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
    @Bind(R.id.n_activity_detail_cancel_layout)
    LinearLayout mCancelLayout;
    @Bind(R.id.n_activity_detail_agree_cancel_tv)
    TextView mAgreeCancelTv;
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
    @Bind(R.id.n_activity_detail_bottom_tips_tv)
    TextView mBottomTipTv;
    @Bind(R.id.n_activity_detail_bottom_connect_tv)
    TextView mBottomConnectTv;
    @Bind(R.id.n_activity_detail_bottom_chat_tv)
    TextView mBottomChatTv;
    @Bind(R.id.n_activity_detail_bottom_confirm_tv)
    TextView mBottomConfirmTv;

    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;

    private int mOrderId;
    private String mPhone;
    private String mHxId;
    private String mBuilding;
    private double lat;
    private double lng;


    @Override
    protected int getViewId() {
        return R.layout.n_fragment_join_req_wait_server;
    }

    @Override
    protected void init() {
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();
        doNetwork();
        // Only pull-down is used; loading more is turned off.
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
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
            public void onHeaderMove(double headerMovePercent, int offset) {

            }
        });
    }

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
                //popmenu 取消订单，联系客服
                showMenu(v);
            }
        });

        // Only header steps 1 and 2 are highlighted; steps 3 and 4 keep their layout styling.
        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv1.setTextColor(Color.parseColor("#333333"));

        mStateIv2.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv2.setTextColor(Color.parseColor("#333333"));

    }

    private void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        // Ids 1 and 2 are what the listener below matches on, so changing them here means changing
        // those checks too.
        popupMenu.getMenu().add(1, 1, 1, "取消订单");
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    // The left button goes on with the cancel request. The right button backs out
                    // without sending anything.
                    new TipDialog(getActivity(),
                            "若对方拒绝取消，你需要承担一定的补偿，是否已和对方协商取消？", "继续申请取消", "返回，先协商")
                            .setCallBack(new TipDialog.CallBack() {
                                @Override
                                public void onClickLeftBtn() {
                                    cancelOrder();
                                }

                                @Override
                                public void onClickRightBtn() {

                                }
                            }).show();
                } else if (item.getItemId() == 2) {
                    //咨询客服
                    callPhone(Constant.KEFU_PHONE);

                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * The other party must confirm the cancellation, so success only reports that the request was
     * sent, then the host reloads.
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
                            ((NJoinReqRootActivity) getActivity()).doNetwork();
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
        // A missing "orderid" argument leaves 0 here. The toast warns, but the request is still
        // sent with 0.
        if (mOrderId == 0 && getActivity() != null) {
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
        }
        Http.http.createApi(NOrderDetailsApi.class)
                .getOrderWaitServer(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<NDetailWaitServer>() {
                    @Override
                    public void success(NDetailWaitServer response) {
                        if (getActivity() == null) {
                            return;
                        }
                        showData(response);
                        // stopRefresh runs on both success and failure, so the refresh header
                        // never stays open.
                        mXRefreshView.stopRefresh();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                            mXRefreshView.stopRefresh();
                        }
                    }
                });
    }

    /**
     * Fills every view from one response. It runs again on each reload, so each branch may
     * overwrite what the previous load set.
     */
    private void showData(final NDetailWaitServer data) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Only status 2 reads as prepaid, with the amount in two decimals and green text. Statuses
        // 0, 1 and 3 all read as unpaid, and any other value leaves the text from the previous
        // load.
        if (data.getPaymentStatus() == 1) {
            mPayStateTv.setText("未预付");
        } else if (data.getPaymentStatus() == 2) {
            mPayStateTv.setText("已预付：" + decimalFormat.format(data.getItemAmount()) + "元");
            mPayStateTv.setTextColor(Color.GREEN);
        } else if (data.getPaymentStatus() == 3) {
            mPayStateTv.setText("未预付");
        } else if (data.getPaymentStatus() == 0) {
            mPayStateTv.setText("未预付");
        }

        // orderId comes from the response and is used only for the detail-page link. mOrderId
        // comes from the arguments and is used for every request. Until the first load succeeds,
        // orderId is 0.
        orderId = data.getOrderId();
        mOrderIdTv.setText(data.getOrderBn() + "");
        // The category icon may be null, which falls back to the default drawable. It may be a
        // string containing "http", which is loaded by URL. Anything else must be an Integer
        // resource id, or the cast fails.
        if (ICON.getInstance().get(data.getCatPropName()) == null) {
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
            Picasso.with(getActivity()).load(ICON.getInstance().get(data.getCatPropName()).toString()).into(mOrderTypeIv);
        } else {
            mOrderTypeIv.setImageResource((Integer) ICON.getInstance().get(data.getCatPropName()));
        }

        mOrderTitleTv.setText(data.getItemTitle() + "");

        // Whole amounts drop the decimals and others keep two. For example, 25.0 shows "25元/人" and
        // 25.5 shows "25.50元/人".
        if (data.getItemAmount() == (int) data.getItemAmount()) {
            mOrderPriceTv.setText((int) data.getItemAmount() + "元/人");
        } else {
            mOrderPriceTv.setText(decimalFormat.format(data.getItemAmount()) + "元/人");
        }

        mPersonNumTv.setText(data.getItemPeopleNum() + "");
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

        // 0 means no expected time, and the view then keeps its layout text.
        if (data.getExpectTime() != 0) {
            mOrderTimeTv.setText(DateUtil.getBetweenThreeDay(data.getExpectTime() + ""));
        }
        if (TextUtils.isEmpty(data.getContent())) {
            mOrderContentTv.setVisibility(View.GONE);
        } else {
            mOrderContentTv.setVisibility(View.VISIBLE);
            mOrderContentTv.setText(data.getContent() + "");
        }

        if (data.getImages1() == null || data.getImages1().size() == 0) {
            mASBView.setVisibility(View.GONE);
        } else {
            mASBView.setVisibility(View.VISIBLE);
            final List<String> urls = new ArrayList<>();
            String[] path = data.getImages().split(";");
            for (int i = 0; i < path.length; i++) {
                urls.add(path[i]);
            }
            // More than one image uses banner style 1 and a single image uses style 0. The same
            // URL list also serves as the banner titles.
            if (urls.size() > 1) {
                mASBView.setBannerStyle(1);
            } else {
                mASBView.setBannerStyle(0);
            }
            mASBView.setImageLoader(new NBannerImageLoader());
            mASBView.setImages(urls);
            mASBView.setBannerAnimation(Transformer.Default);
            mASBView.setBannerTitles(urls);
            mASBView.setDelayTime(3000);
            mASBView.isAutoPlay(false);
            mASBView.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    //点击之后进行查看图片
                    Bundle bundle = new Bundle();
                    // The viewer receives the full list, the tapped URL and its index.
                    bundle.putStringArrayList("urls", (ArrayList<String>) urls);
                    bundle.putString("url", urls.get(position));
                    bundle.putInt("position", position);
                    ((BaseActivity) getActivity()).
                            startActivity(bundle, NImageScanActivity.class);
                }
            }).start();
        }

        // INVISIBLE keeps the block's space in the layout while hiding it when there is neither
        // text nor images.
        if (TextUtils.isEmpty(data.getContent()) && (data.getImages1() == null || data.getImages1().size() == 0)) {
            descripLl.setVisibility(View.INVISIBLE);
        }

        initLocation(data);

        mPhone = data.getPhone();
        mHxId = data.getHxId();

        mUserNicknameIv.setText(data.getNickname() + "");
        if (TextUtils.isEmpty(data.getAvatar())) {
            // Both branches crop to 100×100 so default and remote avatars render at the same size.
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
        // 0 clears the icon so one from a previous load does not remain. 1 and 2 pick the male or
        // female icon.
        if (data.getSex() == 0) {
            sexIv.setImageDrawable(null);
        } else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }
        mZimaNumIv.setText(data.getZhimaNum() + "");
        joinPeopleNumTv.setText(data.getJoinPeopleNum() + "");

        // Distance is in kilometres. Below 1 it is multiplied by 1000 and rounded to whole metres,
        // so 0.5 shows "距离您500m" while 1.2 shows "距离您1.2km".
        if (data.getDistance() >= 1) {
            distanceTv.setText("距离您" + data.getDistance() + "km");
        } else {
            distanceTv.setText("距离您" + Math.round(data.getDistance() * 1000) + "m");
        }

        // The cancel row is shown only when getIsCancel() is 2.
        if (data.getIsCancel() == 2) {
            mCancelLayout.setVisibility(View.VISIBLE);
            // Status 2 means agreed and 3 means refused. Both disable the view, so a listener left
            // from an earlier load can no longer fire. Any other value keeps it clickable so the
            // request can be answered.
            if (data.getAgreeStatus() == 2) {
                mAgreeCancelTv.setText("已同意");
                mAgreeCancelTv.setTextColor(Color.GREEN);
                mAgreeCancelTv.setBackground(null);
                mAgreeCancelTv.setEnabled(false);
            } else if (data.getAgreeStatus() == 3) {
                mAgreeCancelTv.setText("已拒绝");
                mAgreeCancelTv.setTextColor(Color.RED);
                mAgreeCancelTv.setBackground(null);
                mAgreeCancelTv.setEnabled(false);
            } else {
                mAgreeCancelTv.setEnabled(true);
                mAgreeCancelTv.setText("点击查看");
                mAgreeCancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击之后，弹出确认拒绝同意申请
                        showDialog();
                    }
                });
            }
        } else {
            mCancelLayout.setVisibility(View.GONE);
        }


        // Status 2 means already signed in. The button is disabled so the sign-in request cannot
        // be sent twice.
        if (data.getIsSign() == 2) {
            mBottomConfirmTv.setText("签到成功");
            mBottomConfirmTv.setBackgroundResource(R.drawable.n_my_skill_unselect);
            mBottomConfirmTv.setTextColor(getResources().getColor(R.color.white));
            mBottomConfirmTv.setEnabled(false);
            mTipsTv.setText("签到成功！记得让对方确认到场哦");
        } else {
            mBottomConfirmTv.setEnabled(true);
            mBottomConfirmTv.setText("我到了");
            mTipsTv.setText("订单开始了，快去联系对方吧，记得签到哦");
            mBottomConfirmTv.setTextColor(getResources().getColor(R.color.white));
            mBottomConfirmTv.setBackgroundResource(R.drawable.selector_main_color_btn);
            mBottomConfirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击确认，我到了！
                    new TipDialog(getActivity(),
                            "是否已到达预约地址？", "取消", "确定").setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {

                        }

                        @Override
                        public void onClickRightBtn() {
                            //用当前位置签到
                            getAddress();
                        }
                    }).show();
                }
            });
        }

    }


    private void initLocation(NDetailWaitServer data) {
        mLocationTv.setText(data.getItemAddress() + "");
        mBuilding = data.getItemSimpleAddress();
        mLocationMarkTv.setText(mBuilding + "");


        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
    }

    int orderId;

    @OnClick({R.id.n_activity_detail_bottom_chat_tv,
            R.id.n_activity_detail_bottom_connect_tv,
            R.id.n_activity_detail_order_location_layout,
            R.id.n_activity_detail_goto_detail_ll
    })
    public void onClick(View view) {
        // Shared handler for the four views wired in the binder, dispatched by view id.
        switch (view.getId()) {
            case R.id.n_activity_detail_bottom_connect_tv://电话联系
                callPhone(mPhone);
                break;
            case R.id.n_activity_detail_bottom_chat_tv://聊天
                toChatWith(mHxId);
                break;
            case R.id.n_activity_detail_goto_detail_ll:
                Bundle bundler = new Bundle();
                bundler.putInt("order_id", orderId);
                bundler.putInt("isapply", 1);
                ((NJoinReqRootActivity) getActivity()).startActivity(bundler, NRequirementDetailsActivity1_1_7.class);
                break;
            case R.id.n_activity_detail_order_location_layout:
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // The two address texts are joined by "#" and read from the views at click time.
                // For example, mark "A" and address "B" give "A#B".
                bundle_navigation.putString("addr", mLocationMarkTv.getText().toString() + "#" + mLocationTv.getText().toString());
                ((NJoinReqRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Signs in at the order with the last position stored in Hawk.
     */
    private void getAddress() {
        // These locals hide the order's coordinates held in the fields, so the sign-in sends the
        // user's stored position, not the meeting place. A missing key reads as 0.0.
        double lat = Hawk.get("hawk_n_user_lat", 0.0);
        double lng = Hawk.get("hawk_n_user_lng", 0.0);
        ((BaseActivity) getActivity()).showLoading();
        // The request takes longitude before latitude, so lng is passed ahead of lat.
        Http.http.createApi(NOrderDetailsApi.class).
                signUpMyJoin(
                        1, (String) Hawk.get("hawk_session_id"),
                        mOrderId,
                        (String) Hawk.get("hawk_n_user_address"),
                        (String) Hawk.get("hawk_n_user_province"),
                        (String) Hawk.get("hawk_n_user_city"),
                        (String) Hawk.get("hawk_n_user_district"),
                        lng,
                        lat
                )
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Only the button changes on success. The tip text keeps its old wording
                        // until a later load redraws it from getIsSign().
                        mBottomConfirmTv.setText("签到成功");
                        mBottomConfirmTv.setBackgroundColor(Color.parseColor("#ffaaaaaa"));
                        mBottomConfirmTv.setEnabled(false);
                        ((BaseActivity) getActivity()).dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("签到失败:-" + errorMsg);
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }
                });
    }

    private void showDialog() {
        final TipDialog tipDialog = new TipDialog(getActivity(),
                "同意'" + mUserNicknameIv.getText().toString() + "'的取消订单申请？\n拒绝会使对方受到惩罚。", "拒绝", "同意");
        tipDialog.show();
        // The dialog is already showing when its callback is set. The left button refuses and the
        // right button agrees, and each closes the dialog after sending.
        tipDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
                disagreeCancel();
                tipDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                agreeCancel();
                tipDialog.dismiss();
            }
        });

    }

    private void agreeCancel() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .agreeCancelOrderWaitServer(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() == null) {
                            return;
                        }
                        mAgreeCancelTv.setText("已同意");
                        mAgreeCancelTv.setTextColor(Color.GREEN);
                        ((BaseActivity) getActivity()).dismissLoading();
                        ((NJoinReqRootActivity) getActivity()).doNetwork();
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

    private void disagreeCancel() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .disagreeCancelOrderWaitServer(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() == null) {
                            return;
                        }
                        mAgreeCancelTv.setText("已拒绝");
                        mAgreeCancelTv.setTextColor(Color.RED);
                        ((BaseActivity) getActivity()).dismissLoading();
                        ((NJoinReqRootActivity) getActivity()).doNetwork();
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
