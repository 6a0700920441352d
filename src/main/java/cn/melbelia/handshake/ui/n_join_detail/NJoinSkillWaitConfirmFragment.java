/*
 * Shows the detail of one joined skill order that is waiting for confirmation, and lets the user
 * act on it. init reads the order id, styles the header and starts doNetwork. When the detail
 * arrives, showData fills the views. It also stores the values the click handlers rely on later:
 * coordinates, phone, chat id, server id and the order status. Each action (sign in, confirm
 * arrival, answer a cancel request, confirm completion, request cancel) shows a loading state and
 * posts to NOrderDetailsApi with the session id kept in Hawk. On success, most of them ask the
 * host NJoinSkillRootActivity to reload, which brings the views back in line with the server.
 */
package cn.melbelia.handshake.ui.n_join_detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
 * The host activity must be an NJoinSkillRootActivity. Refresh, the action callbacks and two click
 * cases cast getActivity() to it, and the cast throws for any other host.
 */
public class NJoinSkillWaitConfirmFragment extends NBaseFragment {
    /**
     * Set to true by showData when the other user's sign value is 2, and never cleared in this
     * class. While it is true, taps on the sign button do not call signIn.
     */
    private boolean mOtherSign;
    @Bind(R.id.n_activity_detail_iv1)
    ImageView mStateIv1;
    @Bind(R.id.n_activity_detail_iv2)
    ImageView mStateIv2;
    @Bind(R.id.n_activity_detail_iv3)
    RoundedImageView mStateIv3;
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
    ImageView sexIv;
    @Bind(R.id.n_activity_detail_user_first_iv)
    ImageView firstIv;
    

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


    @Bind(R.id.n_activity_detail_user_connect_tv)
    ImageView mConnectIv;

    @Bind(R.id.n_activity_detail_user_chat_tv)
    ImageView mChatIv;

    @Bind(R.id.n_activity_detail_is_sign_tv)
    TextView mSignState;

    @Bind(R.id.n_requirement_details_bottom_layout)
    LinearLayout mBottomLayout;

    @Bind(R.id.n_activity_detail_sign_tv)
    TextView mSignTv;

    @Bind(R.id.n_activity_detail_finish_tv)
    TextView mFinishTv;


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
    @Bind(R.id.n_activity_detail_user_add_tv)
    TextView mAddFriend;

    private String mPhone;
    private String mHxId;

    /**
     * Read from the "orderid" argument in init, defaulting to 0. It is sent with every order
     * request in this class.
     */
    private int mOrderId;

    @Bind(R.id.n_activity_detail_user_cancel_layout)
    LinearLayout mCancelLayout;

    @Bind(R.id.n_activity_detail_user_cancel_confirm_tv)
    TextView mCancelConfirm;

    @Bind(R.id.n_activity_detail_user_confirm_sign_tv)
    TextView mConfirmOtherSign;

    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;

    /**
     * Holds the category property name of the last loaded order. showData uses it as the key for
     * the ICON lookup.
     */
    private String mProp;


    /**
     * Filled from the order's item coordinates in showData. They stay 0.0 until the first
     * successful load, and the location tap sends them to the map screen as they are.
     */
    private double lat;
    private double lng;
    private String building;


    /**
     * Kept from the loaded detail so the skill-detail tap can pass it on. It is narrowed to int
     * when put in the bundle.
     */
    private long serverId;


    /**
     * Rebuilt on every showData call, so it always shows the latest nickname, avatar and arrival
     * state. It stays null until the first load succeeds. Its button callback is attached only
     * when the finish button is tapped.
     */
    private TipDialog isConfigDialog;


    private View confingView;


    /**
     * A copy of the order status from the last load, -1 before any load. Value 2 makes the
     * arrival-confirm tap do nothing and makes the finish tap show the plain confirm dialog
     * instead of isConfigDialog.
     */
    private  int  isForceSign =-1;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_join_skill_wait_confirm;
    }

    /**
     * Runs the steps in order. The order id must be read before doNetwork sends it, and the header
     * views are styled before any data arrives.
     */
    @Override
    protected void init() {
        // getArguments() must be non-null here. A fragment created without arguments throws at
        // this call.
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();
        doNetwork();
        // Only pull-down refresh is used. Loading more is turned off because the screen shows a
        // single order.
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // A pull-down does not call this fragment's own doNetwork directly. It delegates to
            // the host activity. The other listener methods are left empty on purpose.
            @Override
            public void onRefresh() {
                ((NJoinSkillRootActivity) getActivity()).doNetwork();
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
     * Sets the title to "order details" and makes both the back button and the back text finish
     * the host activity. It swaps the right text button for the icon that opens the menu. It also
     * marks the first three progress steps as reached with the enabled drawable and dark text. The
     * fourth step is left as the layout defines it.
     */
    private void initHeader() {
        mHeaderTitle.setText("订单详情");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)getActivity()).finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)getActivity()).finish();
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

        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv1.setTextColor(Color.parseColor("#333333"));

        mStateIv2.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv2.setTextColor(Color.parseColor("#333333"));

        mStateIv3.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv3.setTextColor(Color.parseColor("#333333"));


    }

    /**
     * Builds a popup menu with one item, id 2, which dials the customer-service number. The
     * listener returns true for every item, so each click counts as handled.
     */
    private void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenu().add(Menu.FIRST, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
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
                    callPhone(Constant.KEFU_PHONE);
                }
                return true;
            }
        });
        popupMenu.show();
    }


    /**
     * Sends the cancel request for this order. On success it toasts that the request was sent and
     * starts the refresh view. That refresh's listener, set in init, asks the host to reload. On
     * failure it toasts the server message.
     */
    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class).cancelServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                // The response can arrive after the fragment has been detached. Returning when
                // getActivity() is null avoids casting null and touching views of a dead screen.
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).showToast("取消申请发送成功，请等待对方确认");
                mXRefreshView.startRefresh();
                ((BaseActivity) getActivity()).dismissLoading();

            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).showToast("取消失败:-" + errorMsg);
                // For these two server codes, and only these, the failure path also reloads the
                // order. The same rule is repeated in every action callback below.
                if (code == 501085 || code == 501088) {
                    ((NJoinSkillRootActivity) getActivity()).doNetwork();
                }
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
    }

    /**
     * Loads the order detail for mOrderId. On success it fills the views through showData and ends
     * any running pull-to-refresh. On failure it shows the server message and ends the refresh
     * too, so the spinner never stays on.
     */
    @Override
    public void doNetwork() {

        if (mOrderId == 0) {
            if (getActivity() == null) {
                return;
            }
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
        }

        Http.http.createApi(NOrderDetailsApi.class).getServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<NDetailServer>() {
            @Override
            public void success(NDetailServer response) {
                if (getActivity() == null) {
                    return;
                }
                // showData runs before stopRefresh. A throw inside showData would therefore leave
                // the refresh indicator running.
                showData(response);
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
     * Fills the whole screen from one detail response. It also stores serverId, isForceSign, lat,
     * lng, phone and chat id for the click handlers. Most setters run on every load. Some only run
     * when a status matches, such as the sign button restyle, the confirmed-arrival look and the
     * price colour, so those views keep their previous state when the value differs.
     */
    private void showData(final NDetailServer data) {

        serverId = data.getServerId();
        // Two decimal places are always shown. For example, 8.5 becomes "8.50" and 30 becomes
        // "30.00".
        final DecimalFormat dot2 = new DecimalFormat("0.00");

        // An other-user sign value of 2 turns the sign button into a grey "sign success" label and
        // blocks further sign-in taps through mOtherSign.
        if (data.getOuserSign() == 2) {
            mOtherSign = true;
            mSignTv.setText("签到成功");
            mSignTv.setBackgroundResource(R.drawable.bg_circle_review);
            mSignTv.setTextColor(getResources().getColor(R.color.title_level2_color));
        }

        if (data.getSelfSign() == 2) {
            mSignState.setText("已定位签到");
            mSignState.setTextColor(Color.GREEN);
        } else {
            mSignState.setText("未签到");
            mSignState.setTextColor(Color.parseColor("#aaaaaa"));
        }
        if (data.getSelfCancel() == 2) {
            mCancelLayout.setVisibility(View.VISIBLE);
        } else {
            mCancelLayout.setVisibility(View.GONE);
            mConfirmOtherSign.setVisibility(View.VISIBLE);
        }

        isForceSign=data.getStatus();
        if (data.getStatus() == 2) {
            mConfirmOtherSign.setText("已确认到场");
            mConfirmOtherSign.setTextColor(Color.parseColor("#999999"));
            mConfirmOtherSign.setBackgroundResource(R.drawable.n_my_skill_unselect);
        }

        if (data.getSelfSign() == 2) {
            mSignState.setText("已定位签到");
            mSignState.setTextColor(Color.GREEN);
        } else {
            mSignState.setText("未签到");
            mSignState.setTextColor(Color.parseColor("#aaaaaa"));
        }
        // This self-cancel check sets the final state. When value 2 shows the cancel area, the
        // arrival-confirm button is hidden. Any other value hides the cancel area and shows that
        // button again.
        if (data.getSelfCancel() == 2) {
            mCancelLayout.setVisibility(View.VISIBLE);
            // The other user's answer to the cancel: 2 shows a green "agreed" and 3 a red
            // "refused", both disabled and without background. Any other value keeps the button
            // enabled as "tap to view", which opens agreeOtherCancel.
            if (data.getOuserAgreeCancelStatus() == 2) {
                mCancelConfirm.setText("已同意");
                mCancelConfirm.setBackground(null);
                mCancelConfirm.setTextColor(Color.GREEN);
                mCancelConfirm.setEnabled(false);
            } else if (data.getOuserAgreeCancelStatus() == 3) {
                mCancelConfirm.setText("已拒绝");
                mCancelConfirm.setBackground(null);
                mCancelConfirm.setTextColor(Color.RED);
                mCancelConfirm.setEnabled(false);
            } else {
                mCancelConfirm.setEnabled(true);
                mCancelConfirm.setText("点击查看");
            }
            mConfirmOtherSign.setVisibility(View.GONE);
        } else {
            mCancelLayout.setVisibility(View.GONE);
            mConfirmOtherSign.setVisibility(View.VISIBLE);
        }


        // Pay status 0, 1, 2 and 3 each get a label. Only 2 includes the amount, for example
        // "prepaid: 25.00 yuan". An unknown status leaves the previous text in place.
        if (data.getPayStatus() == 1) {
            mPayStateTv.setText("初始化");
        } else if (data.getPayStatus() == 2) {
            mPayStateTv.setText("已预付：" + dot2.format(data.getPrice()) + "元");
            mPayStateTv.setTextColor(getResources().getColor(R.color.switch_green_bg));
        } else if (data.getPayStatus() == 3) {
            mPayStateTv.setText("支付失败");
        } else if (data.getPayStatus() == 0) {
            mPayStateTv.setText("未预付");
            mPayStateTv.setTextColor(Color.RED);
        }


        mOrderIdTv.setText("" + data.getOrderBn());
        mProp = data.getCatPropName();
        // An icon key with no entry falls back to a bundled drawable.
        if (ICON.getInstance().get(mProp) == null) {
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else {
            // A value whose string contains "http" is loaded as a URL. Any other value is cast to
            // Integer and used as a drawable resource id, so it must be a boxed int.
            if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
                Picasso.with(getActivity()).load(ICON.getInstance().get(data.getCatPropName()).toString()).into(mOrderTypeIv);
            } else {
                mOrderTypeIv.setImageResource((Integer) ICON.getInstance().get(data.getCatPropName()));
            }
        }

        mOrderTitleTv.setText("" + data.getTitle());
        mFreeTimeTv.setText("" + data.getRelax());
        mCreateTimeTv.setText(DateUtil.getBetweenThreeDay("" + data.getCreateTime()));
        mActionTimeTv.setText(DateUtil.getBetweenThreeDay("" + data.getExpectTime()));

        if (TextUtils.isEmpty(data.getContent())) {
            mSkillContentTv.setText("暂无留言");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_leve999_color));
        } else {
            mSkillContentTv.setText("" + data.getContent());
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_txt_color));
        }

        // A whole-number price drops its decimals. 50.0 gives "50元/次", while 12.5 fails the
        // equality with its int cast and goes through dot2, giving "12.50元/次".
        if (data.getUnitFit() == (int) data.getUnitFit()) {
            mOrderPriceTv.setText((int) data.getUnitFit() + "元/次");
        } else {
            mOrderPriceTv.setText(dot2.format(data.getUnitFit()) + "元/次");
        }

        // These three values feed the location tap later. The two address views set below also
        // supply the text that is sent to the map screen.
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();
        mLocationTv.setText("" + data.getItemAddress());
        mLocationMarkTv.setText("" + data.getItemSimpleAddress());
        mPhone = data.getPhone();
        mHxId = data.getHxId();
        mUserNicknameIv.setText("" + data.getNickname());

        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar()).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }

        // A new listener is set on each load and captures this response, so a tap always opens the
        // profile of the most recently loaded user.
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });

        // Only the first image is shown. With no images the view is hidden.
        if (data.getImages() != null && data.getImages().size() >= 1) {
            firstIv.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(data.getImages().get(0)).centerCrop().resize(110, 90).into(firstIv);
        } else {
            firstIv.setVisibility(View.GONE);
        }

        // Sex 0 clears the icon and 1 and 2 pick the two gender drawables. Other values keep
        // whatever image was already there.
        if (data.getSex() == 0) {
            sexIv.setImageDrawable(null);
        } else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }
        mZimaNumIv.setText("" + data.getZhimaNum());


        // Called last so the confirm dialog is built from the same response that was just
        // displayed.
        initConfigCompliteDialog(data.getAvatar(), data.getNickname(), data.getOuserSign());

    }


    /**
     * Inflates a fresh custom view each time, showing the avatar at 60 by 60, or the default one
     * when empty, plus the nickname and an arrived or not-arrived line. It replaces isConfigDialog
     * with a new dialog wrapping that view. ouserSign 2 means arrived; any other value shows not
     * arrived.
     */
    private void initConfigCompliteDialog(String avatar, String nickname, int ouserSign) {
        confingView = LayoutInflater.from(getActivity()).inflate(R.layout.n_dialog_my_join_skill_config_complite, null);
        RoundedImageView avator = (RoundedImageView) confingView.findViewById(R.id.avator);
        TextView name = (TextView) confingView.findViewById(R.id.name);
        TextView isSign = (TextView) confingView.findViewById(R.id.is_ot);
        if (TextUtils.isEmpty(avatar)) {
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(60, 60).into(avator);
        } else {
            Picasso.with(getActivity()).load(avatar).centerCrop().resize(60, 60).into(avator);
        }
        name.setText(nickname);
        isSign.setText(ouserSign == 2 ? "已到场" : "未到场");
        // No callback is set here. onClick sets it when finish is tapped, so the "confirm" button
        // then calls confirmFinish.
        isConfigDialog = new TipDialog(getActivity(), "", "返回", "确认无误")
                .setCustomView(confingView);

    }


    /**
     * Handles the eight views wired by the binder, and each case uses state saved by the last
     * showData. Before the first successful load, phone, chat id and coordinates are still unset,
     * and the finish tap does nothing because isConfigDialog is null.
     */
    @OnClick({R.id.n_activity_detail_user_connect_tv,
            R.id.n_activity_detail_user_chat_tv, R.id.n_activity_detail_user_confirm_sign_tv,
            R.id.n_activity_detail_user_cancel_confirm_tv, R.id.n_activity_detail_sign_tv
            , R.id.n_activity_detail_finish_tv,
            R.id.a_acitivity_detail_goto_skill_detail_ll,
            R.id.n_activity_detail_skill_location_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_detail_skill_location_layout:
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // The map screen gets the short address and the full address joined by "#", read
                // from the two location views, for example "Hall B#12 River Road".
                bundle_navigation.putString("addr", mLocationMarkTv.getText().toString() + "#" + mLocationTv.getText().toString());
                ((NJoinSkillRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
            case R.id.a_acitivity_detail_goto_skill_detail_ll:
                Bundle bundle = new Bundle();
                bundle.putInt("serverid", (int) serverId);
                ((NJoinSkillRootActivity) getActivity()).startActivity(bundle, NSkillDetailActivity.class);
                break;
            case R.id.n_activity_detail_user_connect_tv:
                callPhone(mPhone);
                break;
            case R.id.n_activity_detail_user_chat_tv:
                toChatWith(mHxId);
                break;
            case R.id.n_activity_detail_user_confirm_sign_tv:
                // Once the status is 2, arrival is already confirmed, so further taps do nothing.
                if (isForceSign != 2) {
                    confirmOtherSign();
                }
                break;
            case R.id.n_activity_detail_user_cancel_confirm_tv:
                agreeOtherCancel();
                break;
            case R.id.n_activity_detail_sign_tv:
                // Sign-in is skipped once showData has seen the other user's sign value 2.
                if (!mOtherSign) {
                    signIn();
                }
                break;
            case R.id.n_activity_detail_finish_tv:
                // Status 2 asks for confirmation through a static layout. Otherwise the dialog
                // with the other user's arrival state is shown. Both paths call confirmFinish only
                // from the right-hand button.
                if (isForceSign == 2) {
                    View notConfirmView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.n_item_show_all_confirm_layout, null);
                    new TipDialog(getActivity(), "", "返回", "确定")
                            .setCustomView(notConfirmView)
                            .setCallBack(new TipDialog.CallBack() {
                                @Override
                                public void onClickLeftBtn() {

                                }

                                @Override
                                public void onClickRightBtn() {
                                    confirmFinish();
                                }
                            })
                            .show();
                } else if (isConfigDialog != null) {
                    isConfigDialog.setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {

                        }

                        @Override
                        public void onClickRightBtn() {
                            confirmFinish();
                        }
                    }).show();
                }
                break;
        }
    }


    /**
     * Asks whether the other user has arrived, then posts the confirmation. The callback is set
     * just after show(), which still works because buttons can only be pressed after this method
     * returns.
     */
    private void confirmOtherSign() {
        final TipDialog tipDialog = new TipDialog(getActivity(), "是否确认对方已到场？", "否", "是");
        tipDialog.show();
        tipDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
                tipDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                ((BaseActivity) getActivity()).showLoading();
                Http.http.createApi(NOrderDetailsApi.class).confirmOtherSignServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() == null) {
                            return;
                        }
                        ((BaseActivity) getActivity()).showToast("操作成功");
                        // The button is restyled at once to the same confirmed look that showData
                        // uses for status 2, and the host is then asked to reload.
                        mConfirmOtherSign.setText("已确认到场");
                        mConfirmOtherSign.setTextColor(Color.parseColor("#999999"));
                        mConfirmOtherSign.setBackgroundResource(R.drawable.n_my_skill_unselect);
                        ((BaseActivity) getActivity()).dismissLoading();
                        ((NJoinSkillRootActivity) getActivity()).doNetwork();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() == null) {
                            return;
                        }
                        ((BaseActivity) getActivity()).showToast("操作失败:-" + errorMsg);
                        if (code == 501085 || code == 501088) {
                            ((NJoinSkillRootActivity) getActivity()).doNetwork();
                        }
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
            }
        });


    }


    /**
     * The prompt warns that refusing penalises the other user. Its left button "agree" sends type
     * 1 and its right button "refuse" sends type 2 to applyServer.
     */
    private void agreeOtherCancel() {
        final TipDialog tipDialog = new TipDialog(getActivity(), "是否同意对方的取消申请，拒绝会使对方受到惩罚。", "同意", "拒绝");
        tipDialog.show();
        tipDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
                applyServer(1);
            }

            @Override
            public void onClickRightBtn() {
                applyServer(2);
            }
        });
    }


    /**
     * Posts the answer to the other user's cancel request, with type 1 to agree and 2 to refuse.
     * On success it reloads through the host, and showData then shows the answer on the cancel
     * button.
     */
    private void applyServer(int type) {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class).agreeCancelDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId, type).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).showToast("操作成功");
                ((BaseActivity) getActivity()).dismissLoading();
                ((NJoinSkillRootActivity) getActivity()).doNetwork();
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).showToast("操作失败:-" + errorMsg);
                if (code == 501085 || code == 501088) {
                    ((NJoinSkillRootActivity) getActivity()).doNetwork();
                }
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
    }

    /**
     * Posts completion of the order and reloads through the host on success. It is reached only
     * from the finish dialogs' right-hand button.
     */
    private void confirmFinish() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class).confirmCompleteServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).showToast("操作成功");
                ((BaseActivity) getActivity()).dismissLoading();
                ((NJoinSkillRootActivity) getActivity()).doNetwork();
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).showToast("操作失败:-" + errorMsg);
                if (code == 501085 || code == 501088) {
                    ((NJoinSkillRootActivity) getActivity()).doNetwork();
                }
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
    }

    /**
     * Signs in using the location cached in Hawk, passing longitude before latitude, then address,
     * province, city and district. Those keys must already hold values of the cast types. A value
     * of another type makes the cast throw before any request is sent.
     */
    private void signIn() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class).signInServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId,
                (Double) Hawk.get("hawk_n_user_lng"),
                (Double) Hawk.get("hawk_n_user_lat"),
                (String) Hawk.get("hawk_n_user_address"),
                (String) Hawk.get("hawk_n_user_province"),
                (String) Hawk.get("hawk_n_user_city"),
                (String) Hawk.get("hawk_n_user_district")).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).showToast("操作成功");
                ((BaseActivity) getActivity()).dismissLoading();
                ((NJoinSkillRootActivity) getActivity()).doNetwork();
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).showToast("操作失败:-" + errorMsg);
                if (code == 501085 || code == 501088) {
                    ((NJoinSkillRootActivity) getActivity()).doNetwork();
                }
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });


    }


}
