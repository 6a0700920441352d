/*
 * Shows one order in its waiting-for-service stage and lets the user act on it. init reads the
 * order id from the arguments, sets up the header and calls doNetwork, whose success callback
 * passes the response to showData. showData fills the views and caches the phone, chat id,
 * location, sign state and service id that the click handlers read later. Cancelling, signing in
 * and answering the other side's cancel request each show a loading state and send a request with
 * the session id kept in Hawk, then ask the host NPushSkillRootActivity to reload. Pull-down
 * refresh also goes through that host, and every network callback first checks that the fragment
 * is still attached.
 */
package cn.melbelia.handshake.ui.n_push_detail;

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
import cn.melbelia.handshake.n_dto.NDetailServer;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_home.NLocationScanActivity;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;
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

import java.text.DecimalFormat;

/**
 * 订单详情-等待服务 Fragment
 */
public class NPushSkillWaitServerFragment extends NBaseFragment {

    /**
     * The four numbered icon and text pairs form a step indicator. initHeader highlights only the
     * first two and leaves the rest as the layout defines them.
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
    @Bind(R.id.n_activity_detail_skill_free_time_tv)
    TextView mFreeTimeTv;
    @Bind(R.id.n_activity_detail_user_sex_iv)
    ImageView sexIv;//性别
    @Bind(R.id.n_activity_detail_user_first_iv)
    ImageView firstIv;//第一张图片
    @Bind(R.id.n_activity_detail_skill_create_time_tv)
    TextView mCreateTimeTv;
    @Bind(R.id.n_activity_detail_skill_action_time_tv)
    TextView mActionTimeTv;
    @Bind(R.id.n_activity_detail_skill_content_tv)
    TextView mSkillContentTv;
    @Bind(R.id.n_activity_detail_order_location_mark_tv)
    TextView mLocationMarkTv;
    @Bind(R.id.n_activity_detail_order_location_tv)
    TextView mLocationTv;
    @Bind(R.id.n_activity_detail_user_avatar_tv)
    RoundedImageView mUserAvatarIv;
    @Bind(R.id.n_activity_detail_user_nickname_tv)
    TextView mUserNicknameIv;
    @Bind(R.id.n_activity_detail_user_age_tv)
    TextView mUserAgeIv;
    @Bind(R.id.n_activity_detail_user_zimanum_tv)
    TextView mZimaNumIv;

    @Bind(R.id.n_requirement_details_bottom_layout)
    LinearLayout mBottomLayout;
    @Bind(R.id.n_activity_detail_sign_layout)
    LinearLayout mSignLayout;
    @Bind(R.id.n_activity_detail_sign_tv)
    TextView mSignTv;//签到按钮
    @Bind(R.id.n_activity_detail_connect_tv)
    TextView mConnectTv;//联系对方按钮
    @Bind(R.id.n_activity_detail_chat_btn)
    TextView mChatTv;//聊天按钮
    @Bind(R.id.n_activity_detail_bottom_tips_tv)
    TextView mTipsTv;//提示部分

    @Bind(R.id.n_activity_detail_is_sign_tv)
    TextView mOtherSignTv;
    @Bind(R.id.n_activity_detail_user_add_tv)
    TextView mAddFriendTv;
    @Bind(R.id.n_activity_detail_user_cancel_layout)
    LinearLayout mCancelLayout;
    @Bind(R.id.n_activity_detail_user_cancel_confirm_tv)
    TextView mCancelConfirm;
    @Bind(R.id.n_activity_detail_user_cancel_tv)
    TextView mCancelTips;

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
     * The order id from the arguments, or 0 when it is absent. It is sent with every request this
     * fragment makes.
     */
    private int mOrderId;
    /**
     * Set by showData. onClick offers the sign-in dialog only while this is false.
     */
    private boolean mSelfSign;//true 已签到
    /**
     * mHxId and mPhone are filled by showData and stay null until the first successful load.
     */
    private String mHxId;//环信ID
    private String mPhone;
    private String mProp;//技能类型
    /**
     * Stored as a long but cast to int when it is passed to the skill detail screen.
     */
    private long serverId;//用于查看服务详情

    /**
     * showData caches the coordinates and simple address so the location click can pass them on
     * without the response.
     */
    private double lat;
    private double lng;
    private String building;//地址，用于导航

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_push_skill_wait_server;
    }

    @Override
    protected void init() {
        // A missing "orderid" argument gives 0, which doNetwork reports with a toast.
        this.mOrderId = getArguments().getInt("orderid", 0);
        initHeader();
        doNetwork();

        // Only pull-down refresh is used. The listener forwards to the host activity's doNetwork,
        // so the host must be an NPushSkillRootActivity or the cast throws ClassCastException. The
        // spinner is stopped in this fragment's doNetwork callbacks.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                ((NPushSkillRootActivity) getActivity()).doNetwork();
            }
        });

    }

    /**
     * The back icon and the back text both finish the host activity. The right text button is
     * hidden in favour of the icon that opens the menu.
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
        // Marks the first two steps of the indicator as reached, using the enabled background and
        // dark text. Steps three and four keep the layout's default look.
        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv1.setTextColor(Color.parseColor("#333333"));
        mStateIv2.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv2.setTextColor(Color.parseColor("#333333"));
    }


    /**
     * Builds a new menu each time it is opened. Item ids 1 and 2 are the values the click handler
     * switches on, so they must stay in step with these add calls.
     */
    private void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenu().add(1, 1, 1, "取消订单");
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // For cancel, the dialog's left button goes on to cancelOrder and the right button
                // does nothing further here. The request is sent only after that confirmation.
                if (item.getItemId() == 1) {
                    new TipDialog(getActivity(), "若对方拒绝取消，你需要承担一定的补偿，是否已和对方协商取消？", "继续申请取消", "返回，先协商")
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

                    // Calls the customer service number held in Constant.
                    callPhone(Constant.KEFU_PHONE);
                }
                // Returning true marks the click as handled for either item.
                return true;
            }
        });
        popupMenu.show();
    }

    // 取消申请
    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        // Sends the cancel request for mOrderId. On success the host reloads, so the screen then
        // shows the new cancel state.
        Http.http.createApi(NOrderDetailsApi.class).cancelServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("取消申请发送成功，请等待对方确认");
                            ((NPushSkillRootActivity) getActivity()).doNetwork();
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("取消失败:-" + errorMsg);
                            // Only these two error codes also trigger a reload. For any other
                            // failure the screen keeps its current data.
                            if (code == 501085 || code == 501088) {
                                ((NPushSkillRootActivity) getActivity()).doNetwork();
                            }
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }
                });

    }


    @Override
    public void doNetwork() {
        // A zero id is reported by toast when the fragment is attached, and the request below is
        // still sent. When the fragment is detached and the id is zero, the method returns without
        // sending a request.
        if (mOrderId == 0) {
            if (getActivity() == null) {
                return;
            }
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
        }

        // The leading 1 is passed to every NOrderDetailsApi call in this fragment, together with
        // the session id stored in Hawk.
        Http.http.createApi(NOrderDetailsApi.class).getServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<NDetailServer>() {
            @Override
            public void success(NDetailServer response) {
                // A response that arrives after the fragment is detached is dropped, so showData
                // never runs without an activity.
                if (getActivity() == null) {
                    return;
                }
                showData(response);
                // Refresh stops after showData, so the pull-down spinner ends once the new values
                // are on screen.
                xRefreshView.stopRefresh();
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                    // A failure also ends the refresh so the spinner does not stay visible.
                    xRefreshView.stopRefresh();
                }
            }
        });
    }

    /**
     * Applies a fresh response to the views and caches the fields the click handlers use. It can
     * run many times, and each call replaces the cached values from the previous one.
     */
    private void showData(final NDetailServer data) {

        serverId = data.getServerId();//用于查看服务详情

        DecimalFormat df = new DecimalFormat("0.00");

        // Code 2 shows that the other side has signed in by location. Every other value shows not
        // signed in.
        if (data.getOuserSign() == 2) {
            mOtherSignTv.setText("已定位签到");
            mOtherSignTv.setTextColor(Color.GREEN);
        } else {
            mOtherSignTv.setText("未签到");
            mOtherSignTv.setTextColor(Color.GRAY);
        }

        // Any value other than 1 counts as signed in. For example, 0 and 2 both give true, while
        // only 1 gives false and shows the "我到了" button.
        mSelfSign = (data.getSelfSign() != 1) ? true : false;
        if (mSelfSign) {
            // 已签到
            mSignTv.setText("签到成功");
            // The later setTextColor replaces this white colour, so the signed-in label ends up in
            // title_level2_color.
            mSignTv.setTextColor(getResources().getColor(R.color.white));
            mSignTv.setBackgroundResource(R.drawable.n_my_skill_unselect);
            mSignTv.setTextColor(getResources().getColor(R.color.title_level2_color));
            mTipsTv.setText("签到成功！记得让对方确认到场哦");//提示部分
        } else {
            // 可签到
            mSignTv.setText("我到了");
            mSignTv.setBackgroundResource(R.drawable.selector_main_color_btn);
            mSignTv.setTextColor(getResources().getColor(R.color.white));
            mTipsTv.setText("订单开始了，快去联系对方吧，记得签到哦");//提示部分
        }

        // The cancel panel appears only when the other side's cancel flag is 2. In that case the
        // add-friend view is also hidden, while the other branch leaves its visibility unchanged.
        if (data.getOuserCancel() == 2) {
            mCancelLayout.setVisibility(View.VISIBLE);
            // Status 2 (agreed) and 3 (refused) disable the button and remove its background. Any
            // other status keeps it clickable so it can open the agree-or-refuse dialog.
            if (data.getRuserAgreeCancelStatus() == 2) {
                //  同意取消的状态
                mCancelConfirm.setText("已同意");
                mCancelConfirm.setBackground(null);
                mCancelConfirm.setTextColor(Color.GREEN);
                mCancelConfirm.setEnabled(false);
            } else if (data.getRuserAgreeCancelStatus() == 3) {
                // 拒绝取消的状态
                mCancelConfirm.setText("已拒绝");
                mCancelConfirm.setBackground(null);
                mCancelConfirm.setTextColor(Color.RED);
                mCancelConfirm.setEnabled(false);
            } else {
                // 初始状态
                mCancelConfirm.setEnabled(true);
                mCancelConfirm.setText("点击查看");
            }
            mAddFriendTv.setVisibility(View.GONE);
        } else {
            mCancelLayout.setVisibility(View.GONE);
        }

        // 支付状态
        if (data.getPayStatus() == 1) {
            //初始化
            mPayStateTv.setText("初始化");
        } else if (data.getPayStatus() == 2) {
            // 成功
            mPayStateTv.setText("已预付：" + df.format(data.getPrice()) + "元");
            // Only the prepaid case recolours the label, and df gives two decimals, so a price of
            // 12.5 shows as 12.50. A status outside 0 to 3 matches no branch and leaves the
            // earlier text in place.
            mPayStateTv.setTextColor(getResources().getColor(R.color.switch_green_bg));
        } else if (data.getPayStatus() == 3) {
            // 支付失败
            mPayStateTv.setText("支付失败");
        } else if (data.getPayStatus() == 0) {
            // 未预付
            mPayStateTv.setText("未预付");
        }

        // Concatenating with an empty string turns a null value into the text "null" instead of
        // throwing. The same applies to the other + "" calls below.
        mOrderIdTv.setText(data.getOrderBn() + "");
        // 图片
        mProp = data.getCatPropName();
        // ICON maps the category name to either a URL string or a drawable id. A missing entry
        // falls back to the fixed qitarenwu drawable.
        if (ICON.getInstance().get(mProp) == null) {
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else {
            // A value whose text contains "http" is loaded as a URL. Anything else is cast to int,
            // so it must be an Integer resource id or the cast throws ClassCastException.
            if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
                Picasso.with(getActivity()).load(ICON.getInstance().get(mProp).toString()).into(mOrderTypeIv);
            } else {
                Picasso.with(getActivity()).load((int) ICON.getInstance().get(mProp)).into(mOrderTypeIv);
            }
        }

        mOrderTitleTv.setText(data.getTitle() + "");
        mFreeTimeTv.setText(data.getRelax() + "");
        // Both times are concatenated into strings before DateUtil formats them.
        mCreateTimeTv.setText(DateUtil.getBetweenThreeDay(data.getCreateTime() + ""));
        mActionTimeTv.setText(DateUtil.getBetweenThreeDay(data.getExpectTime() + ""));

        // 留言
        if (TextUtils.isEmpty(data.getContent())) {
            // TextUtils.isEmpty covers both null and empty, and either case shows a placeholder in
            // the grey colour.
            mSkillContentTv.setText("暂无留言");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_leve999_color));
        } else {
            mSkillContentTv.setText(data.getContent() + "");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_txt_color));
        }

        // 单价
        if (data.getUnitFit() == (int) data.getUnitFit()) {
            // 整数价格不显示小数
            mOrderPriceTv.setText((int) data.getUnitFit() + "元/次");
        } else {
            // Whole prices drop the decimals: 30.0 passes the int check and shows as 30元/次, while
            // 30.5 fails it, goes through df and shows as 30.50元/次.
            mOrderPriceTv.setText(df.format(data.getUnitFit()) + "元/次");
        }

        // The simple address is cached for navigation and also shown as the location mark. The
        // full address goes to mLocationTv, which the location click reads back.
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();
        mLocationTv.setText(data.getItemAddress() + "");
        mLocationMarkTv.setText(data.getItemSimpleAddress() + "");

        // 对方信息
        mPhone = data.getPhone();
        mHxId = data.getHxId();
        mUserNicknameIv.setText(data.getNickname() + "");
        // The avatar falls back to the default drawable when it is empty. Both paths crop the
        // image to 100 by 100.
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar)
                    .centerCrop().resize(100, 100).into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar())
                    .centerCrop().resize(100, 100).into(mUserAvatarIv);
        }

        // A new listener is set on each load and captures this response, so the profile that opens
        // uses the user id from the latest data.
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });

        // Shows only the first image, cropped to 110 by 90. With a null or empty list the view is
        // hidden.
        if (data.getImages() != null && data.getImages().size() >= 1) {
            firstIv.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(data.getImages().get(0))
                    .centerCrop().resize(110, 90).into(firstIv);
        } else {
            firstIv.setVisibility(View.GONE);
        }

        // Sex 0 clears the icon, and 1 and 2 select the two sex icons. Any other value leaves the
        // previous image in place.
        if (data.getSex() == 0)
            sexIv.setImageDrawable(null);
        else if (data.getSex() == 1)
            sexIv.setImageResource(R.drawable.nanicon);
        else if (data.getSex() == 2)
            sexIv.setImageResource(R.drawable.nvicon);

        mZimaNumIv.setText(data.getZhimaNum() + "");

    }


    /**
     * Receives the clicks for the six ids listed here, which the binder forwards through debounced
     * listeners. Each case relies on values cached by showData.
     */
    @OnClick({R.id.a_acitivity_detail_goto_skill_detail_ll, R.id.n_activity_detail_user_cancel_confirm_tv, R.id.n_activity_detail_sign_tv, R.id.n_activity_detail_connect_tv, R.id.n_activity_detail_chat_btn, R.id.n_activity_detail_skill_location_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_detail_user_cancel_confirm_tv:
                agreeOtherCancel();
                break;
            case R.id.n_activity_detail_sign_tv:
                // 我到了，服务签到
                if (!mSelfSign) {

                    // Here the right button confirms and calls signIn, and the left one only
                    // declines.
                    new TipDialog(getActivity(), "是否已到达预约地址？", "取消", "确定").setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {

                        }

                        @Override
                        public void onClickRightBtn() {
                            signIn();
                        }
                    }).show();
                }
                break;
            case R.id.n_activity_detail_connect_tv:
                // mPhone comes from the most recently loaded response.
                callPhone(mPhone);
                break;
            case R.id.n_activity_detail_chat_btn:
                // 环信聊聊
                toChatWith(mHxId);
                break;

            case R.id.a_acitivity_detail_goto_skill_detail_ll:
                Bundle bundle = new Bundle();
                // serverId is narrowed to int for the bundle, so an id beyond the int range
                // reaches the detail screen as only its low 32 bits.
                bundle.putInt("serverid", (int) serverId);
                ((NPushSkillRootActivity) getActivity()).startActivity(bundle, NSkillDetailActivity.class);
                break;

            case R.id.n_activity_detail_skill_location_layout://查看定位详情
                //地址详情
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // The addr value joins the cached simple address and the full address as currently
                // displayed; for example, parts A and B give "A#B".
                bundle_navigation.putString("addr", building + "#" + mLocationTv.getText().toString());//#号隔开
                ((NPushSkillRootActivity) (getActivity())).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
        }
    }

    /**
     * The dialog is shown before its callback is set. The left button (agree) sends 1 to
     * applyServer and the right button (refuse) sends 2.
     */
    private void agreeOtherCancel() {
        TipDialog tipDialog = new TipDialog(getActivity(), "是否同意对方的取消申请，拒绝会使对方受到惩罚。", "同意", "拒绝");
        tipDialog.show();
        tipDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
                // 同意
                applyServer(1);
            }

            @Override
            public void onClickRightBtn() {
                // 拒绝
                applyServer(2);
            }
        });
    }

    // 服务签到
    private void signIn() {
        ((BaseActivity) getActivity()).showLoading();
        // Sends the order id with the user's last stored position and region from Hawk, longitude
        // before latitude. The coordinates default to 0.0 when nothing is stored.
        Http.http.createApi(NOrderDetailsApi.class).signInServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId,
                Hawk.get("hawk_n_user_lng", 0.0),
                Hawk.get("hawk_n_user_lat", 0.0), (String) Hawk.get("hawk_n_user_address"),
                (String) Hawk.get("hawk_n_user_province"), (String) Hawk.get("hawk_n_user_city"), (String) Hawk.get("hawk_n_user_district"))
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // mSelfSign changes only in showData, so it is this reload that stops the
                        // sign button from offering the dialog again.
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("操作成功");
                            ((BaseActivity) getActivity()).showLoading();
                            ((NPushSkillRootActivity) getActivity()).doNetwork();
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("操作失败:-" + errorMsg);
                            // The same two codes as in cancelOrder also trigger a reload here.
                            if (code == 501085 || code == 501088) {
                                ((NPushSkillRootActivity) getActivity()).doNetwork();
                            }
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }
                });
    }


    // 同意，不同意取消订单
    private void applyServer(int agreeType) {
        ((BaseActivity) getActivity()).showLoading();
        // agreeType is 1 to agree and 2 to refuse, as passed by agreeOtherCancel.
        Http.http.createApi(NOrderDetailsApi.class).agreeCancelDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId, agreeType).
                enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("操作成功");
                            ((BaseActivity) getActivity()).showLoading();
                            ((NPushSkillRootActivity) getActivity()).doNetwork();
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("操作失败:-" + errorMsg);
                            // Failure handling matches signIn and cancelOrder: show a toast,
                            // reload on the two listed codes, then dismiss the loading state.
                            if (code == 501085 || code == 501088) {
                                ((NPushSkillRootActivity) getActivity()).doNetwork();
                            }
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }
                });
    }

}
