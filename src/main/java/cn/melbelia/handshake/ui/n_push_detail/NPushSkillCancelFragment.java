/*
 * Shows the details of one order while it is in a cancellation flow, and lets the user act on it.
 * init reads the order id from the arguments, sets up the header and calls doNetwork. doNetwork
 * fetches the order through NOrderDetailsApi and passes the result to showData, which fills the
 * views and caches the location, chat id, phone and server id. onClick reads those cached values,
 * so they are only meaningful after a fetch has succeeded. Pull-to-refresh and the reload after a
 * forced cancel go through the host NPushSkillRootActivity rather than this fragment.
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
 * The host must be an NPushSkillRootActivity, because refresh, forced cancel and two click cases
 * cast getActivity() to it. Other paths cast it to BaseActivity.
 */
public class NPushSkillCancelFragment extends NBaseFragment {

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

    @Bind(R.id.n_activity_detail_order_state_tv)
    TextView mPayStateTv;
    @Bind(R.id.n_activity_detail_status_tv)
    TextView mStateTv;
    @Bind(R.id.n_activity_detail_is_sign_tv)
    TextView mUserSignTv;
    @Bind(R.id.n_activity_detail_status_iv)
    ImageView mStateIv;
    @Bind(R.id.n_activity_detail_user_title_tv)
    TextView mUserTitleTv;

    @Bind(R.id.n_activity_detail_order_id_tv)
    TextView mOrderIdTv;
    @Bind(R.id.n_activity_detail_order_type_iv)
    RoundedImageView mOrderTypeIv;
    @Bind(R.id.n_activity_detail_order_title_tv)
    TextView mOrderTitleTv;
    @Bind(R.id.n_activity_detail_order_price_tv)
    TextView mOrderPriceTv;
    @Bind(R.id.n_activity_detail_skill_create_time_tv)
    TextView mCreateTimeTv;
    @Bind(R.id.n_activity_detail_skill_action_time_tv)
    TextView mActionTimeTv;
    @Bind(R.id.n_activity_detail_user_sex_iv)
    ImageView sexIv;
    @Bind(R.id.n_activity_detail_skill_free_time_tv)
    TextView mFreeTimeTv;
    @Bind(R.id.n_activity_detail_skill_content_tv)
    TextView mSkillContentTv;
    @Bind(R.id.n_activity_detail_user_first_iv)
    ImageView firstIv;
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
    @Bind(R.id.n_activity_detail_user_connect_iv)
    ImageView mConnectIv;
    @Bind(R.id.n_activity_detail_user_chat_iv)
    ImageView mChatIv;
    @Bind(R.id.n_activity_detail_user_cancel_state_tv)
    TextView mCancelStateTv;
    @Bind(R.id.n_requirement_details_bottom_layout)
    LinearLayout mBottomLayout;

    @Bind(R.id.n_activity_detail_comment_btn)
    TextView mCommentBtn;

    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;

    //服务ID
    private long serverId;
    //任务ID
    private int mOrderId;
    //其他用户是否签到
    private boolean mOtherSign;
    /**
     * lat, lng, building, hxid and phone are written only by showData and read only by onClick.
     * Before the first successful fetch they hold 0.0 or null.
     */
    private double lat;
    private double lng;
    private String building;
    private String hxid;
    private String phone;

    @Override
    protected int getViewId() {
        // This layout must contain every id the view binder looks up, or binding throws.
        return R.layout.n_fragment_join_skill_cancel;
    }

    @Override
    protected void init() {
        // The arguments Bundle must be set. When "orderid" is absent the id becomes 0, which
        // doNetwork reports with an error toast.
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();
        // doNetwork sends mOrderId, so the id has to be read before this call.
        doNetwork();
        // Only pull-down refresh is enabled. The refresh spinner is stopped inside doNetwork's
        // callbacks.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                ((NPushSkillRootActivity) getActivity()).doNetwork();
            }
        });
    }

    private void initHeader() {
        mHeaderTitle.setText("订单详情");
        // The back icon and the back text both finish the host activity.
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
        // The right-hand text button is hidden. The icon takes its place and opens the popup menu.
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.VISIBLE);

        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });
    }

    private void showMenu(View v) {
        // Adds a "contact customer service" item with group 1, id 2 and order 2. The listener
        // below dispatches on the item id.
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    //取消申请
                    cancelOrder();
                } else if (item.getItemId() == 2) {
                    //联系客服
                    callPhone(Constant.KEFU_PHONE);
                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        popupMenu.show();
    }

    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        // Sends the order id and the session id, plus the last longitude, latitude, address,
        // province, city and district stored in Hawk. The leading 1 and trailing 2 are passed as
        // they are.
        Http.http.createApi(NOrderDetailsApi.class).agreeApplyServerDetail(1,
                (String) Hawk.get("hawk_session_id"),
                mOrderId,
                Hawk.<Double>get("hawk_n_user_lng"),
                Hawk.<Double>get("hawk_n_user_lat"),
                Hawk.<String>get("hawk_n_user_address"),
                Hawk.<String>get("hawk_n_user_province"),
                Hawk.<String>get("hawk_n_user_city"),
                Hawk.<String>get("hawk_n_user_district"), 2).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                // The callback can arrive after the fragment has left its activity. Without an
                // activity there is nothing to toast on or to dismiss loading from, so it returns.
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).showToast("取消申请发送成功，请等待对方确认");
                ((BaseActivity) getActivity()).dismissLoading();

            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).showToast("取消失败:-" + errorMsg);
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
    }

    @Override
    public void doNetwork() {
        if (mOrderId == 0) {
            // Without an activity no toast can be shown, so the method returns before sending any
            // request.
            if (getActivity() == null) {
                return;
            }
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
        }
        // Requests the order details with the session id and order id. On success the result is
        // rendered, and only then is the refresh spinner stopped.
        Http.http.createApi(NOrderDetailsApi.class).getServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<NDetailServer>() {
            @Override
            public void success(NDetailServer response) {
                if (getActivity() == null) {
                    return;
                }
                showData(response);
                xRefreshView.stopRefresh();
            }

            @Override
            public void fail(int code, String errorMsg) {
                // On failure the spinner is stopped only while an activity exists, alongside the
                // error toast.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                    xRefreshView.stopRefresh();
                }
            }
        });
    }

    /**
     * Applies the server's status codes to the views in a fixed order: sign label, cancel state,
     * cancel-request outcome, payment, then order, location and user details. Later steps can
     * overwrite the text set by earlier ones.
     */
    private void showData(final NDetailServer data) {
        //状态
        serverId = data.getServerId();
        // An ouserSign of 1 gives mOtherSign false and a grey "not signed in" label. Any other
        // value gives a green "located and signed in" label.
        mOtherSign = data.getOuserSign() != 1;
        if (mOtherSign) {

            mUserSignTv.setText("已定位签到");
            mUserSignTv.setTextColor(0xFF00FF00);
        } else {
            mUserSignTv.setText("未签到");
            mUserSignTv.setTextColor(Color.parseColor("#666666"));
        }

        //订单是否被取消
        if (data.getCancelStatus() == 1) {
            // A cancelStatus of 1 means cancelling. The bottom bar with the force-cancel button
            // and the phone icon are shown.
            mUserTitleTv.setText("申请进度");
            mStateTv.setText("取消中");
            mStateIv.setImageResource(R.drawable.quxiaozhong);
            mBottomLayout.setVisibility(View.VISIBLE);
            mConnectIv.setVisibility(View.VISIBLE);
        } else {
            // Any other cancelStatus hides the bottom bar and phone icon, clears the cancel-state
            // text and shows the server's status string. It also replaces the sign label with the
            // completion text, so the sign text set above survives only in the cancelling case.
            mConnectIv.setVisibility(View.GONE);
            mCancelStateTv.setText("");
            mStateTv.setText(data.getStatusString() + "");
            mStateIv.setImageResource(R.drawable.didanyiquxiao);
            mBottomLayout.setVisibility(View.GONE);

            mUserSignTv.setText(data.getCompleteStr());
            if (data.getIsConfirm() == 1) {
                mUserSignTv.setTextColor(0xFF00FF00);
            } else {
                mUserSignTv.setTextColor(Color.parseColor("#666666"));
            }
        }
        //取消申请状态
        if (data.getOuserCancel() == 2) {
            // When the other user asked to cancel (ouserCancel 2), this shows the response from
            // the ruser status: 2 is agreed in green, 3 is refused in red, anything else is
            // unhandled. If neither cancel flag is 2, mCancelStateTv keeps its current text.
            if (data.getRuserAgreeCancelStatus() == 2) {
                mCancelStateTv.setText("已同意");
                mCancelStateTv.setTextColor(0xFF00FF00);
            } else if (data.getRuserAgreeCancelStatus() == 3) {
                mCancelStateTv.setText("已拒绝");
                mCancelStateTv.setTextColor(0xFFFF0000);
            } else {
                mCancelStateTv.setText("未处理");
                mCancelStateTv.setTextColor(getResources().getColor(R.color.title_level2_color));
            }
        } else if (data.getSelfCancel() == 2) {
            // When this user asked to cancel (selfCancel 2), the same mapping is applied to the
            // ouser response status.
            if (data.getOuserAgreeCancelStatus() == 2) {
                mCancelStateTv.setText("已同意");
                mCancelStateTv.setTextColor(0xFF00FF00);
            } else if (data.getOuserAgreeCancelStatus() == 3) {
                mCancelStateTv.setText("已拒绝");
                mCancelStateTv.setTextColor(0xFFFF0000);
            } else {
                mCancelStateTv.setText("未处理");
                mCancelStateTv.setTextColor(getResources().getColor(R.color.title_level2_color));
            }
        }

        //交易金额状态
        mPayStateTv.setText(data.getCostStr());
        // The payment text is green when isConfirm is 1 and grey otherwise.
        if (data.getIsConfirm() == 1) {
            mPayStateTv.setTextColor(getResources().getColor(R.color.switch_green_bg));
        } else {
            mPayStateTv.setTextColor(Color.parseColor("#666666"));
        }

        //订单基本信息
        mOrderIdTv.setText(data.getOrderBn() + "");
        //订单类型图标
        if (ICON.getInstance().get(data.getCatPropName()) == null) {
            // ICON maps the category name to an image. No entry loads a default drawable. A value
            // whose text contains "http" is loaded as a URL. Anything else is cast to int as a
            // resource id, which requires the stored value to be an Integer.
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
            Picasso.with(getActivity()).load(ICON.getInstance().get(data.getCatPropName()).toString()).into(mOrderTypeIv);
        } else {
            Picasso.with(getActivity()).load(
                    (int) ICON.getInstance().get(data.getCatPropName()))
                    .into(mOrderTypeIv);
        }
        //title
        mOrderTitleTv.setText(data.getTitle() + "");
        //空余时间
        mFreeTimeTv.setText(data.getRelax() + "");
        //创建时间
        mCreateTimeTv.setText(DateUtil.getBetweenThreeDay(data.getCreateTime() + ""));
        //执行时间
        mActionTimeTv.setText(DateUtil.getBetweenThreeDay(data.getExpectTime() + ""));

        //备注
        if (TextUtils.isEmpty(data.getContent())) {
            // TextUtils.isEmpty treats null and "" alike, so both show the grey "no message" text.
            mSkillContentTv.setText("暂无留言");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_leve999_color));
        } else {
            mSkillContentTv.setText(data.getContent() + "");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_txt_color));

        }
        //价格,整数不显示小数点
        if (data.getUnitFit() == ((int) data.getUnitFit())) {
            // A whole price drops its decimals: 12.0 equals (int) 12.0, so it shows "12元/次". 12.5
            // differs from 12, so it goes to the "0.00" format and shows "12.50元/次".
            mOrderPriceTv.setText((int) data.getUnitFit() + "元/次");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mOrderPriceTv.setText(decimalFormat.format(data.getUnitFit()) + "元/次");
        }

        // These values are cached for the navigation case in onClick.
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();
        //详细位置
        mLocationTv.setText("" + data.getItemAddress());
        mLocationMarkTv.setText("" + data.getItemSimpleAddress());

        hxid = data.getHxId();
        phone = data.getPhone();
        //发布方信息
        mUserNicknameIv.setText(data.getNickname() + "");
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(getActivity()).load(
                    R.drawable.ease_default_avatar)
                    .centerCrop()
                    .resize(100, 100)
                    .into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar())
                    .centerCrop()
                    .resize(100, 100)
                    .into(mUserAvatarIv);
        }
        // A new listener replaces the old one on each render and captures the latest data. It
        // opens the user page with the user id under "uId".
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });

        // Only the first image is shown, resized to 110 by 90. A null or empty list hides the
        // view.
        if (data.getImages() != null && data.getImages().size() >= 1) {
            firstIv.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(data.getImages().get(0))
                    .centerCrop()
                    .resize(110, 90)
                    .into(firstIv);
        } else {
            firstIv.setVisibility(View.GONE);
        }
        // Sex 0 clears the icon and 1 or 2 pick an icon. Any other value leaves the previous image
        // in place.
        if (data.getSex() == 0) {
            sexIv.setImageDrawable(null);
        } else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }
        // Concatenating with "" turns the value into a String. This ensures a number is displayed
        // as text and not passed to the setText overload that takes a resource id.
        mZimaNumIv.setText("" + data.getZhimaNum());
    }

    @OnClick({R.id.n_activity_detail_user_connect_iv, R.id.n_activity_detail_user_chat_iv, R.id.n_activity_detail_comment_btn,
            R.id.a_acitivity_detail_goto_skill_detail_ll, R.id.n_activity_detail_skill_location_layout})
    public void onClick(View view) {
        // Each case returns at once. Ids not listed here are ignored.
        switch (view.getId()) {
            // Uses the phone number cached by showData, which is null before the first successful
            // fetch.
            case R.id.n_activity_detail_user_connect_iv:
                //拨打电话
                callPhone(phone);
                return;
            case R.id.n_activity_detail_user_chat_iv:
                //聊天
                toChatWith(hxid);
                return;
            case R.id.n_activity_detail_comment_btn:
                forceCancel();
                return;
            // serverId is narrowed to int and passed under "serverid" to the skill detail screen.
            case R.id.a_acitivity_detail_goto_skill_detail_ll:
                Bundle bundle = new Bundle();
                bundle.putInt("serverid", (int) serverId);
                ((NPushSkillRootActivity) getActivity()).startActivity(bundle, NSkillDetailActivity.class);
                return;
            case R.id.n_activity_detail_skill_location_layout:
                final Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // Joins the short address and the full location text with "#". For example, "Mall"
                // and "1 Road" become "Mall#1 Road".
                bundle_navigation.putString("addr", building + "#" + mLocationTv.getText().toString());
                ((NPushSkillRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);

                return;
        }
    }


    private void forceCancel() {
        ((BaseActivity) getActivity()).showLoading();
        // Asks the server to cancel the order outright, using the session id and order id, while
        // the loading indicator is shown.
        Http.http.createApi(NOrderDetailsApi.class).forceCancelServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).showToast("取消成功！");
                // On success the bottom bar is hidden before the host reloads the data, so the
                // force-cancel button is gone right away.
                mBottomLayout.setVisibility(View.GONE);
                // 重新请求
                ((NPushSkillRootActivity) getActivity()).doNetwork();
                ((BaseActivity) getActivity()).dismissLoading();

            }

            @Override
            public void fail(int code, String errorMsg) {
                // A detached fragment returns early. Otherwise the failure is toasted and the data
                // is reloaded through the host, except when the code is 500000; loading is
                // dismissed either way.
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).showToast("取消失败:-" + errorMsg);
                // 重新更新页面
                if (code != 500000) {
                    ((NPushSkillRootActivity) getActivity()).doNetwork();

                }
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
    }
}
