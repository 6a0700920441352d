/*
 * Shows one joined order in its waiting-for-service stage and lets the user act on it. init reads
 * the order id and loads the detail, and showData copies the response into the views and into
 * state fields such as the sign flags, phone, chat id and coordinates. onClick then reads that
 * state to decide what each tap does. Each action sends a request, after a dialog for most, and on
 * success or on either of two listed error codes asks the host NJoinSkillRootActivity to reload.
 * Every callback stops early once the fragment has no activity.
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

public class NJoinSkillWaitServerFragment extends NBaseFragment {


    /**
     * The four step icons and labels form a progress header. initHeader marks only the first two
     * as reached, and nothing else in this class changes any of the four.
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
    TextView mOrderIdTv;//订单号
    @Bind(R.id.n_activity_detail_order_state_tv)
    TextView mPayStateTv;//支付状态
    @Bind(R.id.n_activity_detail_order_type_iv)
    RoundedImageView mOrderTypeIv;//技能大类型icon
    @Bind(R.id.n_activity_detail_order_title_tv)
    TextView mOrderTitleTv;//技能标题
    @Bind(R.id.n_activity_detail_order_price_tv)
    TextView mOrderPriceTv;//技能价格
    @Bind(R.id.n_activity_detail_skill_free_time_tv)
    TextView mFreeTimeTv;//空闲时间

    @Bind(R.id.n_activity_detail_user_sex_iv)
    ImageView sexIv;//发单人性别
    @Bind(R.id.n_activity_detail_user_first_iv)
    ImageView firstIv;//发单人第一张图
    /**
     * Set to true when a load reports status 2, and nothing here sets it back. From then on, taps
     * on the confirm-other-sign button are ignored.
     */
    private boolean isForceSign;//强制签到

    @Bind(R.id.n_activity_detail_skill_create_time_tv)
    TextView mCreateTimeTv;//下单时间
    @Bind(R.id.n_activity_detail_skill_action_time_tv)
    TextView mActionTimeTv;//行动时间
    @Bind(R.id.n_activity_detail_skill_content_tv)
    TextView mSkillContentTv;//备注
    @Bind(R.id.n_activity_detail_user_cancel_tv)
    TextView mCancelTips;//取消申请提示
    @Bind(R.id.n_activity_detail_order_location_mark_tv)
    TextView mLocationMarkTv;//位置名称
    @Bind(R.id.n_activity_detail_order_location_tv)
    TextView mLocationTv;//位置地址
    @Bind(R.id.n_activity_detail_user_avatar_tv)
    RoundedImageView mUserAvatarIv;//用户头像
    @Bind(R.id.n_activity_detail_user_nickname_tv)
    TextView mUserNicknameIv;//用户昵称
    @Bind(R.id.n_activity_detail_user_age_tv)
    TextView mUserAgeIv;//用户年龄
    @Bind(R.id.n_activity_detail_user_zimanum_tv)
    TextView mZimaNumIv;//用户信芝麻数
    @Bind(R.id.n_activity_detail_user_connect_tv)
    ImageView mConnectIv;//用户联系
    @Bind(R.id.n_activity_detail_user_chat_tv)
    ImageView mChatIv;//用户聊天
    @Bind(R.id.n_activity_detail_is_sign_tv)
    TextView mSignState;//签到状态
    @Bind(R.id.n_activity_detail_user_add_tv)
    TextView mAddFriend;//添加好友
    @Bind(R.id.n_activity_detail_user_cancel_layout)
    LinearLayout mCancelLayout;//进行中取消申请的按钮布局
    @Bind(R.id.n_activity_detail_user_cancel_confirm_tv)
    TextView mCancelConfirm;//进行中确认取消申请的按钮
    @Bind(R.id.n_activity_detail_user_confirm_sign_tv)
    TextView mConfirmOtherSign;//确认对方签到
    @Bind(R.id.n_activity_detail_sign_tv)
    TextView mSignTv;//签到
    @Bind(R.id.n_activity_detail_finish_tv)
    TextView mFinishTv;//确认完成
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
    XRefreshView mXRefreshView;
    /**
     * Order id from the "orderid" argument, defaulting to 0 when the argument is absent; doNetwork
     * treats 0 as an error case, and every request sends this value.
     */
    private int mOrderId;
    /**
     * Kept as a long here, but handed to the skill detail screen as an int extra.
     */
    private long serverId;//服务单id，跳转技能详情用到
    private String mHxId;//环信id
    private String mPhone;//电话
    /**
     * True whenever the detail's ouserSign is anything but 1. It turns the sign button into its
     * done look and blocks the sign-in dialog.
     */
    private boolean mOtherSign;//对方签到
    private boolean mSelfSign;//己方签到
    /**
     * showData sets this in the same branch as mOtherSign, so after any load the two flags are
     * equal.
     */
    private boolean mCanFinish;//能否点击完成按钮,对方签到后才能点击
    /**
     * Order location coordinates from the last load, passed to the map screen. They stay 0.0 until
     * showData first runs.
     */
    private double lat;
    private double lng;
    private String building;
    /**
     * Category property name; it is the key looked up in ICON to pick the order type icon.
     */
    private String mProp;


    @Override
    protected int getViewId() {
        // Layout this fragment inflates; it must contain every id the view binder requires.
        return R.layout.n_fragment_join_skill_wait_server;
    }

    @Override
    protected void init() {
        // The 0 default here is what doNetwork checks for. The header is set up before the first
        // load because the load callbacks write into views.
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();
        doNetwork();

        // Only pull-down refresh is used; load-more is turned off both as a gesture and as
        // automatic loading.
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setAutoLoadMore(false);
        // A pull-down asks the host activity to reload instead of calling this fragment's
        // doNetwork. stopRefresh is only called from doNetwork's callbacks, so the pull animation
        // ends once a reload reaches this fragment.
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                ((NJoinSkillRootActivity) getActivity()).doNetwork();
            }


            // The remaining listener methods are required by the interface and left empty.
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
     * The back button and the back text both finish the host activity. The right text button is
     * hidden, and a right icon opens the order menu instead.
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

        // Marks the first two of the four progress steps as reached, using the enabled background
        // and dark text.
        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv1.setTextColor(Color.parseColor("#333333"));
        mStateIv2.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv2.setTextColor(Color.parseColor("#333333"));
    }

    private void showMenu(View v) {
        // A new popup is built on each tap. Item ids 1 and 2 are the values onMenuItemClick tests
        // below.
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenu().add(Menu.FIRST, 1, 1, "取消订单");
        popupMenu.getMenu().add(Menu.FIRST, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    // In this dialog the left button is "continue cancelling", so cancelOrder runs
                    // from onClickLeftBtn; the right button's handler is empty.
                    TipDialog tipDialog = new TipDialog(getActivity(), "若对方拒绝取消，你需要承担一定的补偿，是否已和对方协商取消？", "继续申请取消", "返回，先协商");
                    tipDialog.setCallBack(new TipDialog.CallBack() {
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
                // Returning true marks the click as handled for either item.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Sends the cancel request for mOrderId with the session id kept in Hawk. On success it toasts
     * and asks the host to reload so the pending cancel shows. On failure it toasts and reloads
     * only for codes 501085 and 501088; any other failure leaves the screen as it was.
     */
    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class).cancelServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                // The toast, the reload and the loading dismissal all run only while an activity
                // is attached; a detached fragment drops the response.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showToast("取消申请发送成功，请等待对方确认");
                    ((NJoinSkillRootActivity) getActivity()).doNetwork();
                    ((BaseActivity) getActivity()).dismissLoading();
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).showToast("取消失败:-" + errorMsg);
                if (code == 501085 || code == 501088) {
                    ((NJoinSkillRootActivity) getActivity()).doNetwork();
                }
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
    }

    /**
     * Loads the detail for mOrderId and hands it to showData. Both callbacks stop the
     * pull-to-refresh animation, and both return without touching views once the fragment has no
     * activity.
     */
    @Override
    public void doNetwork() {
        if (mOrderId == 0) {
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
        }
        Http.http.createApi(NOrderDetailsApi.class).getServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<NDetailServer>() {
            // showData runs before stopRefresh, so the refresh indicator stays visible until the
            // new values are in the views.
            @Override
            public void success(NDetailServer response) {
                if (getActivity() == null) {
                    return;
                }
                showData(response);
                mXRefreshView.stopRefresh();
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                mXRefreshView.stopRefresh();
            }
        });
    }

    /**
     * Copies one detail response into the views and into the state fields that onClick reads. It
     * runs on every reload, overwriting those fields each time.
     */
    private void showData(final NDetailServer data) {
        serverId = data.getServerId();
        // Two fixed decimals: 12.5 formats as "12.50".
        DecimalFormat df = new DecimalFormat("0.00");
        // Any ouserSign other than 1 counts as signed: 2 gives true and 1 gives false. The same
        // branch sets mCanFinish to the same value and switches both buttons' looks.
        mOtherSign = data.getOuserSign() != 1;
        if (mOtherSign) {
            mSignTv.setText("签到成功");
            mSignTv.setBackgroundResource(R.drawable.bg_circle_review);
            mFinishTv.setTextColor(getResources().getColor(R.color.white));
            mSignTv.setTextColor(getResources().getColor(R.color.title_level2_color));
            mFinishTv.setBackgroundResource(R.drawable.selector_main_color_btn);
            mCanFinish = true;
        } else {
            mSignTv.setText("我到了");
            mSignTv.setBackgroundResource(R.drawable.selector_main_color_btn);
            mFinishTv.setTextColor(getResources().getColor(R.color.title_level2_color));
            mFinishTv.setBackgroundResource(R.drawable.bg_circle_review);
            mCanFinish = false;
        }
        //只有selfcancel 有值，才显示
        if (data.getSelfCancel() == 2) {
            mCancelLayout.setVisibility(View.VISIBLE);
        } else {
            mCancelLayout.setVisibility(View.GONE);
            mConfirmOtherSign.setVisibility(View.VISIBLE);
        }
        //是否强制签到
        if (data.getStatus() == 2) {
            // Status 2 shows the confirm-other-sign button as already confirmed and, through
            // isForceSign, makes later taps on it do nothing.
            isForceSign = true;
            mConfirmOtherSign.setText("已确认到场");
            mConfirmOtherSign.setTextColor(Color.parseColor("#999999"));
            mConfirmOtherSign.setBackgroundResource(R.drawable.n_my_skill_unselect);
        }
        //是否定位签到
        if (data.getSelfSign() == 2) {
            mSignState.setText("已定位签到");
            mSignState.setTextColor(Color.GREEN);
            // mSelfSign decides whether finishing asks first: false makes onClick show a warning
            // dialog before confirmFinish.
            mSelfSign = true;
        } else {
            mSignState.setText("未签到");
            mSignState.setTextColor(Color.parseColor("#aaaaaa"));
            mSelfSign = false;
        }
        // This block runs after the earlier selfCancel check, so it decides the final visibility
        // of the cancel panel and of the confirm-other-sign button. For selfCancel 2, the cancel
        // button reflects the other side's answer. Status 2 means agreed (green, disabled) and 3
        // means refused (red, disabled). Any other value leaves the button tappable, which opens
        // agreeOtherCancel.
        if (data.getSelfCancel() == 2) {
            mCancelLayout.setVisibility(View.VISIBLE);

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
        // Pay statuses 1, 2, 3 and 0 each get their own text, and any other value keeps the
        // previous text. Only 2 and 0 set a colour. Example: status 2 with price 12.5 shows
        // 已预付：12.50元.
        if (data.getPayStatus() == 1) {
            mPayStateTv.setText("初始化");
        } else if (data.getPayStatus() == 2) {
            mPayStateTv.setText("已预付：" + df.format(data.getPrice()) + "元");
            mPayStateTv.setTextColor(getResources().getColor(R.color.switch_green_bg));
        } else if (data.getPayStatus() == 3) {
            mPayStateTv.setText("支付失败");
        } else if (data.getPayStatus() == 0) {
            mPayStateTv.setText("未预付");
            mPayStateTv.setTextColor(Color.RED);
        }
        // Appending an empty string makes the argument a String. setText then treats it as text
        // even if the getter returns an int, which would otherwise select the resource-id
        // overload.
        mOrderIdTv.setText(data.getOrderBn() + "");
        mProp = data.getCatPropName();
        // ICON maps a category name to either a URL string or a drawable id. No entry loads the
        // default drawable. A value containing "http" is loaded by Picasso as a URL. Anything else
        // is cast to Integer and set as a resource.
        if (ICON.getInstance().get(mProp) == null) {
            Picasso.with(getActivity())
                    .load(R.drawable.qitarenwu)
                    .into(mOrderTypeIv);
        } else if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
            Picasso.with(getActivity())
                    .load(ICON.getInstance().get(data.getCatPropName()).toString())
                    .into(mOrderTypeIv);
        } else {
            mOrderTypeIv.setImageResource((Integer) ICON.getInstance().get(data.getCatPropName()));
        }
        mOrderTitleTv.setText(data.getTitle() + "");
        mFreeTimeTv.setText(data.getRelax() + "");
        mCreateTimeTv.setText(DateUtil.getBetweenThreeDay("" + data.getCreateTime()));
        mActionTimeTv.setText(DateUtil.getBetweenThreeDay("" + data.getExpectTime()));
        // Empty or null content shows a grey placeholder; otherwise the text appears in the normal
        // colour.
        if (TextUtils.isEmpty(data.getContent())) {
            mSkillContentTv.setText("暂无留言");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_leve999_color));

        } else {
            mSkillContentTv.setText(data.getContent() + "");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_txt_color));
        }
        // Whole prices drop the decimals. 30.0 casts to 30, compares equal and shows 30元/次, while
        // 12.5 casts to 12, differs and shows 12.50元/次. Values beyond int range cast to the int
        // limit, compare unequal and take the formatted branch.
        if ((int) data.getUnitFit() == data.getUnitFit()) {
            mOrderPriceTv.setText((int) data.getUnitFit() + "元/次");
        } else {
            mOrderPriceTv.setText(df.format(data.getUnitFit()) + "元/次");
        }
        // The coordinates are kept for the location tap. The map screen's address string is built
        // from the two location text views set just below.
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();
        mLocationTv.setText(data.getItemAddress() + "");
        mLocationMarkTv.setText(data.getItemSimpleAddress() + "");
        // Phone and chat id are read later by the contact and chat taps; both stay null until the
        // first load.
        mPhone = data.getPhone();
        mHxId = data.getHxId();
        mUserNicknameIv.setText(data.getNickname() + "");
        // A null or empty avatar falls back to a bundled default image. Both cases are cropped to
        // 100 by 100.
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar()).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }
        // The listener is replaced on each load and reads the user id from that response, so it
        // opens the most recently loaded user.
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });

        //图片
        if (data.getImages() == null || data.getImages().size() < 1) {
            // Only the first image is shown, cropped to 110 by 90. A null or empty list hides the
            // thumbnail.
            firstIv.setVisibility(View.GONE);
        } else {
            firstIv.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(data.getImages().get(0)).centerCrop().resize(110, 90).into(firstIv);
        }
        //性别
        if (data.getSex() == 0) {
            // Sex 0 clears the icon, while 1 and 2 pick the two bundled icons. Any other value
            // keeps the icon set earlier.
            sexIv.setImageDrawable(null);
        } else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }

        mZimaNumIv.setText(data.getZhimaNum() + "");
    }

    /**
     * Handles every tap wired in the view binder and dispatches on the view id. The checks use
     * state set by showData, so before the first load they see the field defaults: a finish tap
     * does nothing and a sign tap still offers the dialog.
     */
    @OnClick({R.id.n_activity_detail_user_connect_tv,
            R.id.n_activity_detail_user_chat_tv, R.id.n_activity_detail_user_confirm_sign_tv, R.id.n_activity_detail_user_cancel_confirm_tv, R.id.n_activity_detail_sign_tv, R.id.n_activity_detail_finish_tv, R.id.a_acitivity_detail_goto_skill_detail_ll, R.id.n_activity_detail_skill_location_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_detail_user_connect_tv://联系
                // mPhone and mHxId come from the last load and are null before it.
                callPhone(mPhone);
                break;
            case R.id.n_activity_detail_user_chat_tv://聊天
                toChatWith(mHxId);
                break;

            case R.id.n_activity_detail_user_confirm_sign_tv://确认对方签到
                if (!isForceSign) {
                    confirmOtherSign();
                }
                break;
            case R.id.n_activity_detail_user_cancel_confirm_tv://确认取消
                agreeOtherCancel();
                break;
            case R.id.n_activity_detail_sign_tv://签到
                // Signing in is offered only while mOtherSign is false. The right button 确定 runs
                // signIn, and the left button does nothing.
                if (!mOtherSign) {
                    TipDialog tipDialog = new TipDialog(getActivity(), "是否已到达预约地址？", "取消", "确定");
                    tipDialog.setCallBack(new TipDialog.CallBack() {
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
            case R.id.n_activity_detail_finish_tv://确认完成
                // Finishing requires mCanFinish. If this side has not location-signed, the warning
                // dialog must be confirmed first; otherwise the request is sent at once.
                if (mCanFinish) {
                    if (!mSelfSign) {
                        final TipDialog tipDialog1 = new TipDialog(getActivity(), "对方未到场，确认对方服务完成并完成订单？", "取消", "确认");
                        tipDialog1.show();
                        tipDialog1.setCallBack(new TipDialog.CallBack() {
                            @Override
                            public void onClickLeftBtn() {
                                tipDialog1.dismiss();
                            }

                            @Override
                            public void onClickRightBtn() {
                                confirmFinish();
                            }
                        });
                    } else {
                        confirmFinish();
                    }
                }
                break;
            case R.id.a_acitivity_detail_goto_skill_detail_ll://跳转技能详情
                Bundle bundle = new Bundle();
                // serverId is a long narrowed to int for the extra, so values beyond int range
                // would wrap.
                bundle.putInt("serverid", (int) serverId);
                ((NJoinSkillRootActivity) getActivity()).startActivity(bundle, NSkillDetailActivity.class);
                break;
            case R.id.n_activity_detail_skill_location_layout://查看位置
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // The address extra joins the displayed place name and full address with #; for
                // example, name A and address B give "A#B".
                bundle_navigation.putString("addr", mLocationMarkTv.getText().toString() + "#" + mLocationTv.getText().toString());

                ((NJoinSkillRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
        }
    }

    /**
     * Asks for confirmation and sends the request only on 是. On success it switches the button to
     * the confirmed look right away, then asks the host to reload. On failure it reloads only for
     * the two listed codes.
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
                        // The button takes the same text, colour and background that showData
                        // applies for status 2.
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

    private void agreeOtherCancel() {

        // The left button 同意 sends status 1 and the right button 拒绝 sends status 2 through
        // applyServer.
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
     * Sends the completion request for mOrderId. Success toasts and asks the host to reload;
     * failure toasts and reloads only for codes 501085 and 501088.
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
     * Answers the other side's cancel request with the status chosen in agreeOtherCancel (1 or 2).
     * The callbacks follow the same toast, dismiss and reload pattern as confirmFinish.
     */
    private void applyServer(int status) {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class).agreeCancelDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId, status).enqueue(new CallBack<EmptyDto>() {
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
     * Signs in with the user position and address last stored in Hawk. Longitude and latitude
     * default to 0.0 when missing, and the address parts are passed exactly as stored.
     */
    private void signIn() {
        ((BaseActivity) getActivity()).showLoading();
        // Argument order matters: longitude goes before latitude, followed by the address,
        // province, city and district strings.
        Http.http.createApi(NOrderDetailsApi.class).signInServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId, Hawk.get("hawk_n_user_lng", 0.0), Hawk.get("hawk_n_user_lat", 0.0), (String) Hawk.get("hawk_n_user_address"), (String) Hawk.get("hawk_n_user_province"), (String) Hawk.get("hawk_n_user_city"), (String) Hawk.get("hawk_n_user_district")).enqueue(new CallBack<EmptyDto>() {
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
