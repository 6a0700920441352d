/*
 * Shows the details of one join order in a cancelled or cancelling state and lets the user act on
 * it. init reads the order id from the arguments, sets up the header and the pull-to-refresh view,
 * and calls doNetwork. The response goes to showData, which fills the bound views and stores the
 * phone, chat id, coordinates and response order id that onClick uses later. Pulling to refresh,
 * and a successful forceCancel, ask the host activity, cast to NJoinReqRootActivity, to reload.
 * Network callbacks check getActivity() before touching the activity or views.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.Constant;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dto.NDetailCancel;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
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

import java.text.DecimalFormat;

/**
 * Desc:加入申请-取消订单
 */
public class NJoinReqCancelFragment extends NBaseFragment {
    /**
     * These fields are filled by the binder in the same package, which is why they are
     * package-private rather than private.
     */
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
    @Bind(R.id.n_activity_detail_order_location_mark_tv)
    TextView mLocationMarkTv;
    @Bind(R.id.n_activity_detail_order_location_tv)
    TextView mLocationTv;
    @Bind(R.id.n_activity_detail_order_distance_tv)
    TextView distanceTv;
    @Bind(R.id.n_activity_detail_order_join_people_num_tv)
    TextView joinPeopleTv;

    @Bind(R.id.n_activity_detail_user_avatar_tv)
    RoundedImageView mUserAvatarIv;
    @Bind(R.id.n_activity_detail_user_nickname_tv)
    TextView mUserNicknameIv;
    @Bind(R.id.n_activity_detail_user_age_tv)
    ImageView mUserAgeIv;
    @Bind(R.id.n_activity_detail_user_zimanum_tv)
    TextView mZimaNumIv;
    @Bind(R.id.n_activity_detail_apply_state_tv)
    TextView mApplyStateTv;

    @Bind(R.id.n_activity_detail_user_connect_iv)
    ImageView mConnectIv;
    @Bind(R.id.n_activity_detail_user_chat_iv)
    ImageView mChatIv;

    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.nav_back_tv)
    TextView mLeftBackTv;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;
    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;

    /**
     * Order id read from the arguments under "orderid", defaulting to 0 when absent. All three
     * requests in this class send it.
     */
    private int mOrderId;
    /**
     * Copied from each response in showData. They stay null until a load succeeds, and onClick
     * passes them to callPhone and toChatWith as they are.
     */
    private String mPhone;
    private String mHxId;
    /**
     * Coordinates of the order's place from the last response, handed to the location screen from
     * onClick.
     */
    private double mLat, mLng;
    private String mBuilding;

    @Override
    protected int getViewId() {
        // Layout resource for this fragment. It must contain every id the binder requires, or
        // binding fails.
        return R.layout.n_fragment_join_req_cancel;
    }

    @Override
    protected void init() {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();
        // Fetches the details once on open. Later reloads come through the pull-to-refresh
        // listener below.
        doNetwork();

        // Only pull-down refresh is used. Loading more is turned off, both by pull and
        // automatically.
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // A pull reloads through the host activity rather than this fragment's doNetwork. The
            // cast throws ClassCastException if the host is not NJoinReqRootActivity.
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

    private void initHeader() {
        mHeaderTitle.setText("订单详情");
        // Both the back icon and the back text close the host activity.
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mLeftBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // The text button on the right is hidden and replaced by an icon that opens the popup
        // menu.
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu(view);
            }
        });

    }

    private void showMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        // Adds a single item with id 2 and order 2. The listener below dispatches on the item id.
        popupMenu.getMenu().add(Menu.FIRST, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    cancelOrder();
                } else if (item.getItemId() == 2) {
                    // Dials the fixed customer service number from Constant.
                    callPhone(Constant.KEFU_PHONE);
                }
                // Returning true marks the click as handled for every item.
                return true;
            }
        });
        popupMenu.show();
    }

    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        // Asks the server to cancel the order and wait for the other side. On success it only
        // shows a toast and hides the loading indicator; it does not reload the page.
        Http.http.createApi(NOrderDetailsApi.class)
                .cancelOrderWaitServer(1, Http.sessionId, mOrderId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // Skips all UI work when the fragment is no longer attached to an
                        // activity.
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

    /**
     * Loads the cancel details for mOrderId and renders them through showData. init calls it once
     * when the fragment opens.
     */
    @Override
    public void doNetwork() {
        // A zero id only shows a toast and does not return, so the request below still goes out
        // with id 0.
        if (mOrderId == 0) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
            }
        }
        // The session id is read from Hawk storage here, whereas cancelOrder uses Http.sessionId.
        // Both are passed as the second argument.
        Http.http.createApi(NOrderDetailsApi.class)
                .getOrderCancel(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<NDetailCancel>() {
                    @Override
                    public void success(NDetailCancel data) {
                        // Returning early while detached keeps showData from calling Picasso.with
                        // with a null context, which Picasso rejects.
                        if (getActivity() == null) {
                            return;
                        }
                        showData(data);
                        // Stopping the refresh after rendering ends the pull animation, whichever
                        // way the load was started.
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
     * Order id taken from the response, used only when opening the requirement detail screen.
     * mOrderId keeps the value from the arguments.
     */
    private int orderId;

    private void showData(final NDetailCancel data) {
        orderId = data.getOrderId();
        // When isConfirm is 1, only the colour changes and the existing text stays. Otherwise the
        // cost string from the response is shown in grey.
        if (data.getIsConfirm() == 1) {
            mPayStateTv.setTextColor(Color.parseColor("#02CF76"));
        } else {
            mPayStateTv.setTextColor(Color.parseColor("#666666"));
            mPayStateTv.setText(data.getCostStr());
        }
        // Concatenating with "" turns the value into text, so a null order number shows as the
        // word null.
        mOrderIdTv.setText(data.getOrderBn() + "");//订单编号
        //显示icon
        if (ICON.getInstance().get(data.getCatPropName()) == null) {
            // A category name with no registered icon falls back to a bundled drawable.
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else {
            // A value whose text contains "http" is loaded as an image URL. Any other value is
            // cast to Integer and loaded as a drawable resource id, so a non-URL value must be an
            // Integer.
            if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
                Picasso.with(getActivity()).load(ICON.getInstance().get(data.getCatPropName()).toString()).into(mOrderTypeIv);
            } else {
                Picasso.with(getActivity()).load((Integer) ICON.getInstance().get(data.getCatPropName())).into(mOrderTypeIv);
            }
        }
        mOrderTitleTv.setText("" + data.getItemTitle());

        // Whole amounts drop the decimals, for example 30.0 gives "30元/人". An amount like 12.5
        // goes through the 0.00 pattern and gives "12.50元/人".
        if (data.getItemAmount() == (int) data.getItemAmount()) {
            mOrderPriceTv.setText((int) data.getItemAmount() + "元/人");//金额
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            mOrderPriceTv.setText(df.format(data.getItemAmount()) + "元/人");//金额
        }

        mPersonNumTv.setText("" + data.getItemPeopleNum());
        //get AA type
        switch (data.getPaymentMethod()) {
            // Payment method codes 0 to 4 map to fixed labels. Any other value leaves the view's
            // previous text in place.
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
        }

        mPhone = data.getPhone();
        mHxId = data.getHxId();
        // Target sex 0, 1 and 2 map to unrestricted, men and women. Other values leave the text
        // unchanged.
        if (data.getTargetSex() == 0) {
            mObjectTv.setText("不限");
        } else if (data.getTargetSex() == 1) {
            mObjectTv.setText("男士");
        } else if (data.getTargetSex() == 2) {
            mObjectTv.setText("女士");
        }
        // An expect time of 0 is treated as unset, and the time view keeps its current text.
        // Non-zero values are passed to DateUtil as a string.
        if (data.getExpectTime() != 0) {
            mOrderTimeTv.setText(DateUtil.getBetweenThreeDay(data.getExpectTime() + ""));
        }

        // Stored for the location screen that onClick opens.
        mLat = data.getItemLatitude();
        mLng = data.getItemLongitude();
        mLocationTv.setText("" + data.getItemAddress());
        mLocationMarkTv.setText("" + data.getItemSimpleAddress());
        // Distance arrives in km. Values of 1 or more show as km, for example 2.5 gives
        // "距离您2.5km". Smaller values are rounded to whole metres, so 0.5 gives
        // "500m".
        if (data.getDistance() >= 1) {
            distanceTv.setText("距离您" + data.getDistance() + "km");
        } else {
            distanceTv.setText("距离您" + Math.round(data.getDistance() * 1000) + "m");
        }

        mUserNicknameIv.setText(data.getNickname() + "");

        // An empty or null avatar uses the default drawable. Both paths crop the image to 100 by
        // 100 pixels before display.
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar()).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }

        // The listener captures this response, so tapping the avatar opens the profile of the user
        // from the latest load, passing that user's id under "uId".
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });

        //男女
        mUserAgeIv.setVisibility(View.VISIBLE);
        // The icon was just made visible, so a reload with sex 1 or 2 undoes an earlier hide. Sex
        // 0 hides the icon, while 1 and 2 pick the male and female icons.
        if (data.getSex() == 0) {
            mUserAgeIv.setVisibility(View.GONE);
        } else if (data.getSex() == 1) {
            mUserAgeIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            mUserAgeIv.setImageResource(R.drawable.nvicon);
        }
        mZimaNumIv.setText(data.getZhimaNum() + "");//芝麻分
        //加入申请状态 ->包括是否申请
        switch (data.getAgreeStatus()) {
            // Agree status 1, 2 and 3 are pending, accepted and rejected, shown in grey, green and
            // red text. Other values leave the view untouched.
            case 1:
                mApplyStateTv.setText("未处理");
                mApplyStateTv.setTextColor(Color.parseColor("#666666"));
                break;
            case 2:
                mApplyStateTv.setText("已同意");
                mApplyStateTv.setTextColor(Color.parseColor("#ff00ff00"));
                break;
            case 3:
                mApplyStateTv.setText("已拒绝");
                mApplyStateTv.setTextColor(Color.parseColor("#ffff0000"));
                break;
        }
        //主状态
        switch (data.getShowStatus()) {
            // Only show status 6 and 9 update the header state text and icon. Other values keep
            // whatever the layout or an earlier load set.
            case 6://已取消
                mStateTv.setText("取消/退款");
                mStateIv.setImageResource(R.drawable.quxiao);
                break;
            case 9://取消中!!
                mStateTv.setText("取消中");
                mStateIv.setImageResource(R.drawable.quxiaozhong);
                break;
        }
    }

    /**
     * Single handler for the five views the binder wires. It switches on the id of the clicked
     * view.
     */
    @OnClick({R.id.n_activity_detail_user_connect_iv, R.id.n_activity_detail_user_chat_iv,
            R.id.n_activity_detail_bottom_chat_tv, R.id.n_activity_detail_goto_detail_ll,
            R.id.n_activity_detail_order_location_layout})
    public void onClick(View v) {
        Bundle bundler = null;
        switch (v.getId()) {
            case R.id.n_activity_detail_user_connect_iv:
                // Uses the values from the last successful load, so before one arrives the phone
                // and chat id are still null.
                callPhone(mPhone);
                break;
            case R.id.n_activity_detail_user_chat_iv:
                toChatWith(mHxId);
                break;
            case R.id.n_activity_detail_bottom_chat_tv:
                // The confirm dialog warns that cancelling without the other side's consent counts
                // as a violation and costs credit points. Only the right button goes on to
                // forceCancel.
                final TipDialog tipDialog = new TipDialog(getActivity(), "如未经对方同意取消订单，将作违规处理，扣除您的信用分。", "返回", "确定");
                tipDialog.show();
                tipDialog.setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onClickLeftBtn() {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn() {
                        // forceCancel starts before the dialog closes, and it shows its own
                        // loading indicator.
                        forceCancel();
                        tipDialog.dismiss();
                    }
                });
                break;
            case R.id.n_activity_detail_goto_detail_ll:
                bundler = new Bundle();
                // Uses orderId from the response, so it is 0 until a load succeeds. isapply 1 is
                // passed alongside it to the detail screen.
                bundler.putInt("order_id", orderId);
                bundler.putInt("isapply", 1);
                ((NJoinReqRootActivity) getActivity()).startActivity(bundler, NRequirementDetailsActivity1_1_7.class);
                break;
            case R.id.n_activity_detail_order_location_layout:
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", mLat);
                bundle_navigation.putDouble("lng", mLng);
                // The place name and the full address are joined with '#' into one string, for
                // example "Park#1 Main St". The text is read from the views, so before a load it
                // is whatever the layout holds.
                bundle_navigation.putString("addr", mLocationMarkTv.getText().toString() + "#" + mLocationTv.getText().toString());
                ((NJoinReqRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
        }
    }

    //取消订单
    private void forceCancel() {
        ((BaseActivity) getActivity()).showLoading();
        // Forces the cancellation for mOrderId. On success the host activity reloads and the
        // loading indicator is hidden; on failure a toast shows the server message.
        Http.http.createApi(NOrderDetailsApi.class)
                .forceCancelMyJoinOrder(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderid", mOrderId);
                        if (getActivity() != null) {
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

}
