/*
 * Displays one requirement fetched from the server and lets the viewer apply, chat, collect,
 * cancel an application, share, report or open the location. The values order_id and isapply
 * arrive through onGetBundle. init wires the pull-down refresh to doNetWork, and onResume starts a
 * refresh every time the screen comes back, so details reload after returning from any screen
 * opened here. doNetWork sends the device position with the request and hands a successful
 * response to initData, which fills all views, restarts the countdown and rebinds the button
 * listeners. initData also stores the publisher's ids and the requirement's position in fields
 * that the click handlers, chat and share code read later, so those actions use values from the
 * most recent load.
 */
package cn.melbelia.handshake.ui.n_order;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import cn.melbelia.handshake.n_userprovider.NBannerImageLoader;
import cn.melbelia.handshake.n_widget.OverlapAvator;
import cn.melbelia.handshake.n_widget.expandtextview.ExpandableTextView;
import cn.melbelia.handshake.n_widget.popdialog.ReportPopup;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_friend.NChatActivity;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
import cn.melbelia.handshake.ui.n_home.NLocationScanActivity;
import cn.melbelia.handshake.ui.n_join_detail.NJoinReqRootActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;
import cn.melbelia.handshake.util.LoginUtil;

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
 * desc:需求详情
 */
public class NRequirementDetailsActivity1_1_7 extends BaseActivity {
    // 头像
    @Bind(R.id.n_requirement_user_avatar_iv)
    RoundedImageView mAvatar;
    //昵称
    @Bind(R.id.n_requirement_user_nickname_tv)
    TextView mNickName;
    //实名认证
    @Bind(R.id.n_requirement_user_shiming_iv)
    ImageView mShimIv;
    //微信认证图标
    @Bind(R.id.n_requirement_user_zimanum_tv)
    ImageView mZimaNum;
    //支付宝图标
    @Bind(R.id.n_requirement_user_zhifubao_tv)
    ImageView mZhifubao;
    //距离
    @Bind(R.id.n_requirement_user_made_tv)
    TextView mDistance2;
    //添加好友
    @Bind(R.id.n_requirement_user_add_friend_tv)
    TextView mAddFriend;
    //性别
    @Bind(R.id.n_requirement_user_sex_iv)
    ImageView sexIv;
    //积分
    @Bind(R.id.n_requirement_user_integral_tv)
    TextView integralTv;
    //服务类型
    @Bind(R.id.n_requirement_details_type_tv)
    TextView mTypeTv;
    //价格
    @Bind(R.id.n_requirement_details_prices_tv)
    TextView mPrices;
    //需求人数
    @Bind(R.id.n_requirement_details_personnum_tv)
    TextView mPersonNum;
    //浏览量
    @Bind(R.id.n_requirement_details_scannum_tv)
    TextView mScanNum;
    //参加对象
    @Bind(R.id.n_requirement_details_join_onject_tv)
    TextView mJoinObject;
    //使用时间
    @Bind(R.id.n_requirement_details_time_tv)
    TextView mTime;
    //内容详情
    @Bind(R.id.n_requirement_details_content_tv)
    ExpandableTextView mContent;
    //参与地点
    @Bind(R.id.n_requirement_details_join_locatoin_tv)
    TextView joinLocationTv;
    // 详情图片
    @Bind(R.id.n_requirement_details_images_tv)
    Banner mImages;
    @Bind(R.id.n_requirement_details_apply_layout)
    LinearLayout mApplyLayout;
    /**
     * Hidden when getIsCancel returns 2, shown otherwise.
     */
    @Bind(R.id.n_requirement_details_not_apply_layout)
    LinearLayout mNotApplyLayout;
    /**
     * Hidden when the logged-in user published the requirement or when the requirement is
     * cancelled.
     */
    @Bind(R.id.n_requirement_details_bottom_layout)
    LinearLayout mBottomLayout;
    @Bind(R.id.n_requirement_details_chat_tv)
    TextView mChat;
    /**
     * Opens a chat with the publisher, after a login check.
     */
    @Bind(R.id.n_requirement_details_chat_fl)
    FrameLayout mChatFl;
    /**
     * Text and left icon show whether the requirement is collected, based on getIsFoucus.
     */
    @Bind(R.id.n_requirement_details_collect_tv)
    TextView mCollect;
    /**
     * Sends the collect toggle request, after a login check.
     */
    @Bind(R.id.n_requirement_details_collect_fl)
    FrameLayout clickCollectFl;
    /**
     * Text, background and click action all depend on getStatus; initData sets them on every load.
     */
    @Bind(R.id.n_requirement_details_apply_btn)
    TextView mApply;
    //取消申请
    @Bind(R.id.n_requirement_details_cancel_btn)
    Button mCancelApply;
    //联系发布者
    @Bind(R.id.n_requirement_details_wait_btn)
    Button mWait;
    /**
     * Only pull-down refresh is enabled, and every refresh reloads the details.
     */
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Filled by initPraises with one round avatar per url.
     */
    @Bind(R.id.pile_layout)
    OverlapAvator pileLayout;
    //   时间倒计时
    @Bind(R.id.item_order_tip_time_tv)
    TextView tipCountDownTime;
    /**
     * Shows the remaining minutes and seconds as mm：ss while the countdown runs.
     */
    @Bind(R.id.item_order_interva_time_tv)
    TextView intervaTime;

    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    /**
     * Both this button and mLeftTv close the screen.
     */
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    /**
     * Hidden by initHeader; the share icon mRightIv is shown in its place.
     */
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    /**
     * Handled in onClick, where a tap loads the share info.
     */
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;
    /**
     * 需求id
     */
    private int mOrderId;

    /**
     * 为2时直接进入申请界面
     */
    private int isApply;

    /**
     * True when the last load reported the requirement as not collected. collectFriend sends the
     * same request either way and uses this flag only to choose its success message.
     */
    private boolean isCollection;
    private Dialog mDialog;
    // 环信id
    private String hxId;
    //用户ID
    private int uId;
    //参与地址
    private String itemAddress;
    //简略地址
    private String itemSimpleAddress;
    //经纬度
    private double lat, lng;

    private RelativeLayout radioGroup;

    private String type;
    private String building;

    /**
     * Replaced on each load. It is cancelled before replacement and in onDestroy, so only one
     * timer updates intervaTime.
     */
    private CountDownTimer countDownTimer;

    /**
     * A missing order_id reads as 0, which makes doNetWork show an error instead of sending a
     * request. A missing isapply also reads as 0, so the screen does not jump straight to
     * applying.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        mOrderId = bundle.getInt("order_id", 0);
        isApply = bundle.getInt("isapply");

    }

    @Override
    protected int getViewId() {
        return R.layout.n_requirement_details_1_1_7;
    }

    /**
     * Each resume reloads, so changes made on other screens, such as a sent application or a
     * cancelled order, appear when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        xRefreshView.startRefresh();
    }

    /**
     * Pull-up loading is turned off. Pull-down refreshes and the startRefresh call in onResume
     * both reach doNetWork through this listener.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initHeader();
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                doNetWork();
            }
        });
    }

    private void initHeader() {
        mHeaderTitle.setText("需求详情");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.VISIBLE);


    }

    private void doNetWork() {
        // An id of 0 means no order id was passed, and no request is sent.
        if (mOrderId == 0) {
            showToast("订单不存在！");
        } else {
            // These locals shadow the fields of the same name. They hold the device position read
            // from Hawk, while the fields hold the requirement's own position set in initData.
            double lng;
            // When no position has been stored, fixed default coordinates are sent instead. A
            // stored value that is not a Double fails the cast with a ClassCastException.
            if (Hawk.get("hawk_n_cur_lng") == null) {
                lng = 114.3;
            } else {
                lng = (Double) Hawk.get("hawk_n_cur_lng");
            }
            double lat;
            if (Hawk.get("hawk_n_cur_lat") == null) {
                lat = 30.6;
            } else {
                lat = (Double) Hawk.get("hawk_n_cur_lat");
            }
            // The session id is read from Hawk. Both callbacks stop the refresh, so the indicator
            // ends whether the request succeeds or fails.
            Http.http.createApi(NOrderApi.class)
                    .getRequirementDetail(1, (String) Hawk.get("hawk_session_id"),
                            mOrderId, lng, lat).enqueue(new CallBack<NRequirementDetailsDto>() {
                @Override
                public void success(NRequirementDetailsDto response) {
                    initData(response);
                    xRefreshView.stopRefresh();
                }

                @Override
                public void fail(int code, String errorMsg) {
                    showToast("获取需求详情错误:-" + errorMsg);
                    xRefreshView.stopRefresh();
                }
            });
        }
    }


    private void initData(final NRequirementDetailsDto requirementDetails) {

        // Each reload builds a new timer, so the old one is cancelled first; otherwise two timers
        // would keep writing to intervaTime.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The countdown views are shown only for time type 1 and hidden for every other value.
        if (requirementDetails.getItemTimeType() == 1) {
            intervaTime.setVisibility(View.VISIBLE);
            tipCountDownTime.setVisibility(View.VISIBLE);
            // The value is multiplied by 1000, so it is treated as seconds: 125 gives a 125000 ms
            // timer that ticks every second. When it is 0 or less, no timer starts and the two
            // views stay visible with whatever text they last held.
            if (requirementDetails.getMilliseconds() > 0) {//倒计时
                countDownTimer = new CountDownTimer(requirementDetails.getMilliseconds() * 1000, 1000) {//总时长 单位是毫秒
                    @Override
                    public void onTick(long millisUntilFinished) {
                        StringBuilder smin = new StringBuilder();
                        StringBuilder ssec = new StringBuilder();
                        // 计算差多少天        24 * 60 * 60 * 1000 = 86400000
                        long day = millisUntilFinished / 86400000;
                        // Days and hours are subtracted but not displayed, so only minutes and
                        // seconds appear. For example, 3725000 ms gives day 0, hour 1, minute 2
                        // and second 5, shown as "02：05".
                        long hour = (millisUntilFinished - day * 86400000) / 3600000;
                        // 计算差多少分钟
                        long minue = (millisUntilFinished - day * 86400000 - hour * 3600000) / 60000;
                        // 计算差多少秒
                        long second = (millisUntilFinished - day * 86400000 - hour * 3600000 - minue * 60000) / 1000;
                        String min = String.valueOf(minue);
                        String sec = String.valueOf(second);
                        // Single digits get a leading zero so both parts are two characters, e.g.
                        // 7 becomes "07".
                        if (minue >= 0 && minue <= 9) {
                            smin.append("0" + min);
                        } else {
                            smin.append(min);
                        }
                        if (second >= 0 && second <= 9) {
                            ssec.append("0" + sec);
                        } else {
                            ssec.append(sec);
                        }
                        intervaTime.setText(smin + "：" + ssec);
                    }

                    @Override
                    public void onFinish() {
                        intervaTime.setVisibility(View.GONE);
                        tipCountDownTime.setVisibility(View.GONE);
                    }
                };
                countDownTimer.cancel();
                countDownTimer.start();
            }

        } else {
            intervaTime.setVisibility(View.GONE);
            tipCountDownTime.setVisibility(View.GONE);
        }

        // 初始化经纬度地址
        lat = requirementDetails.getLatitude();
        lng = requirementDetails.getLongitude();
        itemAddress = requirementDetails.getItemAddress();
        itemSimpleAddress = requirementDetails.getItemSimpleAddress();
        //初始化环信id
        hxId = requirementDetails.getHxId();
        //初始化用户ID
        uId = requirementDetails.getUserId();
        // An empty or null avatar url falls back to a bundled default image; otherwise the remote
        // image is scaled to 100 by 100 before display.
        if (TextUtils.isEmpty(requirementDetails.getAvatar())) {
            Picasso.with(this).load(R.drawable.ease_default_avatar).into(mAvatar);
        } else {
            Picasso.with(this).load(requirementDetails.getAvatar()).resize(100, 100).into(mAvatar);
        }
        // A new listener is set on every load, replacing the previous one. The user page opens
        // only when LoginUtil.checkLogin returns true.
        mAvatar.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtil.checkLogin(NRequirementDetailsActivity1_1_7.this)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("uId", requirementDetails.getUserId());
                    startActivity(bundle, NUserPageActivity.class);
                }
            }
        }));
        // Concatenating with "" turns a null nickname into the text "null" instead of throwing.
        mNickName.setText("" + requirementDetails.getNickname());
        // Values other than 0, 1 and 2 leave the previous image in place.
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
        // integralTv shows the value from getZhimaNum.
        integralTv.setText("" + requirementDetails.getZhimaNum());
        // Each verification flag selects the verified icon only when it equals 1; any other value
        // selects the unverified icon. mZimaNum shows the WeChat flag from getIsIdentityWeixin.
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
        //判断是否支付宝认证
        if (requirementDetails.getIsIdentityZhifubao() == 1) {
            mZhifubao.setImageResource(R.drawable.zhifubao);
        } else {
            mZhifubao.setImageResource(R.drawable.zhifubao_weirenzheng);
        }

        joinLocationTv.setText(requirementDetails.getItemSimpleAddress());
        mTypeTv.setText("" + requirementDetails.getItemName());
        // Whole amounts drop their decimals and others keep two: 50.0 shows "50元/人" and 12.5 shows
        // "12.50元/人".
        if (requirementDetails.getAmount() == (int) requirementDetails.getAmount()) {
            mPrices.setText((int) requirementDetails.getAmount() + "元/人");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mPrices.setText(decimalFormat.format(requirementDetails.getAmount())+"元/人");
        }
        mPersonNum.setText(requirementDetails.getItemPeopleNum() + "人");
        mScanNum.setText("浏览量：" + requirementDetails.getScanNumber());

        // As with sex, values outside 0, 1 and 2 leave the previous text.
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

        // An expect time of 0 shows an unknown-time label. Any other value is passed as a string
        // to DateUtil.getBetweenThreeDay for formatting.
        if (requirementDetails.getExpectTime() == 0) {
            mTime.setText("未知时间");
        } else {
            mTime.setText(DateUtil.getBetweenThreeDay(requirementDetails.getExpectTime() + ""));
        }
        //计算出距离
        float distance = requirementDetails.getDistance();
        // Distance arrives in km. Values under 1 are shown in metres: 0.5 shows "距离500 m" and
        // 2.5 shows "距离2.5 km".
        if (distance >= 1) {
            mDistance2.setText("距离" + distance + " km");
        } else {
            mDistance2.setText("距离" + Math.round(distance * 1000) + " m");
        }
        // An empty or null introduction shows "无".
        if (TextUtils.isEmpty(requirementDetails.getItemIntroduce())) {
            mContent.setText("无");
        } else {
            mContent.setText(requirementDetails.getItemIntroduce() + "");
        }
        // Image urls arrive as one string separated by ';', so "a.jpg;b.jpg" gives two banner
        // pages. String.split drops trailing empty parts, so "a.jpg;" gives one page.
        if (TextUtils.isEmpty(requirementDetails.getImages())) {
            mImages.setVisibility(View.GONE);
        } else {
            final List<String> urls = new ArrayList<>();
            String str = requirementDetails.getImages();
            String[] path = str.split(";");
            for (int i = 0; i < path.length; i++) {
                urls.add(path[i]);
            }
            if (urls.size() > 1) {
                mImages.setBannerStyle(0);
            } else {
                mImages.setBannerStyle(0);
            }
            mImages.setIndicatorGravity(7);
            mImages.setImageLoader(new NBannerImageLoader());
            //设置图片集合
            mImages.setImages(urls);
            //设置banner动画效果
            mImages.setBannerAnimation(Transformer.Default);
            //设置标题集合（当banner样式有显示title时）
            mImages.setBannerTitles(urls);
            mImages.setDelayTime(3000); //设置轮播时间
            mImages.isAutoPlay(false);//设置自动轮播，默认为true
            mImages.setIndicatorGravity(6)
                    //设置点击事件
                    .setOnBannerListener(new OnBannerListener() {
                        // Tapping a page opens the image viewer with the whole list and the tapped
                        // index. The cast holds because urls was created as an ArrayList above.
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
        if (requirementDetails.getIsCancel() == 2) {
            // 已取消
            mNotApplyLayout.setVisibility(View.GONE);
        } else {
            mNotApplyLayout.setVisibility(View.VISIBLE);
        }
        // The orange background and white text are reset on every load because the status 1 branch
        // swaps the background. Without this reset, a later load with another status would keep
        // that other style.
        mApply.setBackgroundResource(R.drawable.bg_orange_circle_shape);
        mApply.setTextColor(getResources().getColor(R.color.white));
        // Status 2 offers applying. Status 1 means already applied and installs an empty listener
        // so the earlier apply action is replaced. Any other status links to the order.
        if (requirementDetails.getStatus() == 2) {
            mApply.setText("立即申请");
            mApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginUtil.checkLogin(NRequirementDetailsActivity1_1_7.this)) {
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
                    // The long order item id is narrowed to int, and orderstatus is always 5 here.
                    bundle.putInt("orderid", (int) requirementDetails.getOrderItemId());
                    bundle.putInt("orderstatus", 5);
                    startActivity(bundle, NJoinReqRootActivity.class);
                }
            });
        }
        mChatFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.checkLogin(NRequirementDetailsActivity1_1_7.this)) {
                    chatwithHer();
                }
            }
        });
        clickCollectFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.checkLogin(NRequirementDetailsActivity1_1_7.this)) {
                    collectFriend();
                }
            }
        });
        if (requirementDetails.getIsFoucus() == 1) {
            // 已收藏
            mCollect.setText("已收藏");
            Drawable drawable = getResources().getDrawable(R.drawable.shoucangicon_);
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
            // minimum size first; without them the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCollect.setCompoundDrawables(drawable, null, null, null);
            // The requirement is already collected, so collectFriend treats the next tap as an
            // uncollect when it chooses its message.
            isCollection = false;
        } else {
            mCollect.setText("收藏");
            Drawable drawable = getResources().getDrawable(R.drawable.shoucangicon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCollect.setCompoundDrawables(drawable, null, null, null);
            isCollection = true;
        }
        mCancelApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button confirms and cancels the application; the left one only closes
                // the dialog.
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
        // Unlike mChatFl, this opens the chat without a login check.
        mWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatwithHer();
            }
        });
        // The stored user id must be a Long. It is unboxed and compared with the publisher's id,
        // and a match hides the bottom bar. When no user id is stored, the bar is shown.
        if (Hawk.get("hawk_user_id") != null) {
            if (((Long) Hawk.get("hawk_user_id")) == requirementDetails.getUserId()) {
                mBottomLayout.setVisibility(View.GONE);

            } else {
                mBottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
        // This runs after the ownership check, so a cancelled requirement hides the bar for every
        // viewer.
        if (requirementDetails.getIsCancel() == 2) {
            // 已取消
            mBottomLayout.setVisibility(View.GONE);
        }
        // When the list is empty, initPraises is skipped and avatars from an earlier load stay in
        // pileLayout.
        if (requirementDetails.getServerScaners().size() > 0) {
            initPraises(requirementDetails.getServerScaners());
        }
        // When opened with isapply 2, each successful load opens the apply screen and closes this
        // one, after the views above have been filled.
        if (isApply == 2) {
            applyOrder(requirementDetails);
            finish();
        }
    }


    /**
     * Clears the stack first so repeated loads do not append duplicates, then inflates one item
     * per url. An empty url still adds its view, just without an image, so the number of views
     * always matches the list size.
     */
    public void initPraises(List<String> list) {
        LayoutInflater inflater = LayoutInflater.from(this);
        pileLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = inflater.inflate(R.layout.m_item_overlap_avator, pileLayout, false);
            RoundedImageView mView = (RoundedImageView) view.findViewById(R.id.rci);
            if (!list.get(i).isEmpty()) {
                Picasso.with(this).load(list.get(i)).centerCrop().resize(54, 54).into(mView);
            }
            pileLayout.addView(mView);
        }
    }

    // 取消申请
    private void cancelApply(long id) {
        // Ids of 0 or less send nothing. The long id is narrowed to int for the request, and on
        // success the screen closes.
        if (id > 0) {
            showLoading();
            Http.http.createApi(NOrderDetailsApi.class)
                    .cancelOrderWaitPass(1, Http.sessionId, (int) id)
                    .enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void success(EmptyDto response) {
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

    }


    //收藏需求
    private void collectFriend() {
        // The same request both collects and uncollects. After success the details are reloaded,
        // so the label, the icon and isCollection reflect the new state. A failure reports a
        // collect failure in either direction.
        showLoading();
        Http.http.createApi(NFriendApi.class)
                .focusSkill(Http.sessionId, 1, mOrderId + "")
                .enqueue(new CallBack<EmptyDto>() {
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

    //私聊
    private void chatwithHer() {
        // hxId comes from the last load and is null until a load succeeds.
        Bundle bundle = new Bundle();
        bundle.putInt("type", NChatActivity.TYPE_SINGLE);
        bundle.putString("hxid", hxId);
        startActivity(bundle, NChatActivity.class);
    }

    /**
     * Handles the three views the binder wires to onClick.
     */
    @OnClick({R.id.fragment_header_right_iv,R.id.n_requirement_user_add_friend_tv,R.id.n_requirement_details_join_locatoin_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            // 分享
            case R.id.fragment_header_right_iv:
                getShareInfoRequest();
                break;
            // 用户主页
            case R.id.n_requirement_user_add_friend_tv:
                if (LoginUtil.checkLogin(this)) {
                    Bundle bundle_user = new Bundle();
                    bundle_user.putString("hxid", hxId);
                    bundle_user.putInt("uId", uId);
                    startActivity(bundle_user, NUserPageActivity.class);
                }
                break;
            // 导航
            case R.id.n_requirement_details_join_locatoin_ll:
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // The simple and full addresses are joined with '#': simple "A" and full "B" give
                // "A#B".
                bundle_navigation.putString("addr", itemSimpleAddress + "#" + itemAddress);
                startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
        }
    }


    /**
     * When a user is logged in and the target sex is not 0, the user's sex must match. For
     * example, target 2 with user sex 1 shows "只有女性用户才可以报名" and nothing opens. When no user is
     * stored, the check is skipped and the apply screen opens.
     */
    private void applyOrder(NRequirementDetailsDto requirementDetails) {
        UserDto loginUser = Hawk.get("hawk_user");

        if (loginUser != null && requirementDetails.getTargetSex() != 0 &&
                requirementDetails.getTargetSex() != loginUser.getSex()) {
            String s = requirementDetails.getTargetSex() == 1 ? "男" : "女";
            new TipDialog(this, "只有" + s + "性用户才可以报名", "关闭").show();
        } else {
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
            //大标题
            bundle.putString("name", mTypeTv.getText().toString());
            // Price, distance and time are read back from the filled views, so they reach the
            // apply screen formatted exactly as shown here; amount carries the raw value.
            bundle.putString("price", mPrices.getText().toString());
            //实际值
            bundle.putFloat("amount", requirementDetails.getAmount());
            bundle.putString("distance", mDistance2.getText().toString());
            bundle.putString("time", mTime.getText().toString());
            bundle.putString("location",requirementDetails.getItemAddress());
            startActivity(bundle, NRequirementApplyActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its ticks do not keep updating views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Requests share data of type 2 for this order. The loading indicator is dismissed on both
     * outcomes, and a null response shows nothing.
     */
    private void getShareInfoRequest() {
        showLoading();
        Http.http.createApi(NUserApi.class)
                .getShareInfo(Http.sessionId, 2, mOrderId)
                .enqueue(new CallBack<NShareInfoDto>() {
                    @Override
                    public void success(NShareInfoDto response) {
                        dismissLoading();
                        if (response != null) {
                            // The current user id defaults to 0 when none is stored. The report
                            // option is shown only when this id differs from the publisher's uId,
                            // so a publisher viewing their own requirement does not see it.
                            long uid = Hawk.get("hawk_user_id", 0L);

                            ShareDialog shareDialog = new ShareDialog(
                                    mContext,
                                    response.getTitle(),
                                    response.getContent(),
                                    response.getLink(),
                                    response.getImageUrl()
                            ).setCallBack(new ShareDialog.CallBack() {
                                @Override
                                public void onReport() {
                                    if (LoginUtil.checkLogin(NRequirementDetailsActivity1_1_7.this)) {
                                        ReportPopup reportPopup = new ReportPopup();
                                        // After a login check, opens the report popup with
                                        // mOrderId and the value 4.
                                        reportPopup.showDialog(NRequirementDetailsActivity1_1_7.this, mOrderId, 4);
                                    }
                                }

                                @Override
                                public void onDelete() {
                                    if (LoginUtil.checkLogin(NRequirementDetailsActivity1_1_7.this)) {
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
