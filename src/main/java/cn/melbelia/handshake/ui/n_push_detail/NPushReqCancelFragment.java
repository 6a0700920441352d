/*
 * Shows one order's details, loaded by the id passed in the fragment arguments, and offers a force
 * cancel, a jump to the full detail page and a map of the location. init reads the id, sets up the
 * header and calls doNetwork. doNetwork fetches the order through NOrderDetailsApi with the
 * session id stored in Hawk, and showData fills every bound view and rebuilds the applicant list.
 * Pull-to-refresh and a successful force cancel both reload through the host's doNetwork, so the
 * host must be an NPushReqRootActivity, and it is also cast to BaseActivity for toasts and
 * loading. Network callbacks check getActivity before touching views.
 */
package cn.melbelia.handshake.ui.n_push_detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.Constant;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.order_detail.JoinPersonRecyclerViewAdapter;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NPushDetailWaitCancel;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_home.NLocationScanActivity;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity1_1_7;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;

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
import java.util.ArrayList;
import java.util.List;

public class NPushReqCancelFragment extends NBaseFragment {
    /**
     * Replaced by a new instance on every showData call, so each load rebuilds the applicant list
     * from scratch.
     */
    JoinPersonRecyclerViewAdapter mAdapter;
    private String mBuilding;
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
    @Bind(R.id.n_activity_detail_order_join_personnum_tv)
    TextView mJoinPersonNumTv;
    @Bind(R.id.n_activity_detail_order_distance_tv)
    TextView mDistanceTv;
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

    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.n_activity_detail_join_rv)
    RecyclerView mJoinRecyclerView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;

    /**
     * Id from the "orderid" argument, sent in both the detail and force-cancel requests. A value
     * of 0 means the argument was missing, and doNetwork then aborts with a toast.
     */
    private int mOrderId;
    private String mProp;
    /**
     * Copied from the response in showData and passed to NLocationScanActivity on a location
     * click; both stay 0.0 until the first load succeeds.
     */
    private double lat;
    private double lng;
    /**
     * Id taken from the response rather than the argument. The detail-page click sends this one,
     * so it is 0 until data arrives.
     */
    private int orderId;


    @Override
    protected int getViewId() {
        return R.layout.n_fragment_push_req_cancel;
    }

    @Override
    protected void init() {
        // Must be read before doNetwork below, which depends on it; with no "orderid" argument the
        // default 0 triggers the error toast.
        mOrderId = getArguments().getInt("orderid", 0);

        initHeader();
        doNetwork();

        // Only pull-down refresh is used; load-more is disabled, which is why onLoadMore and the
        // other callbacks are empty.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // Refresh goes through the host activity's doNetwork rather than this fragment's, so
            // the host decides what is reloaded; the cast requires the host to be an
            // NPushReqRootActivity.
            @Override
            public void onRefresh() {
                ((NPushReqRootActivity) getActivity()).doNetwork();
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
     * Both the back button and the back text close the host activity. The right-hand text button
     * is hidden and replaced by an icon that opens the popup menu.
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
            public void onClick(View view) {
                showMenu(view);
            }
        });


    }

    private void showMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        // Adds a single item with group 1, id 2 and order 2; the listener dispatches on the item
        // id, so this item dials Constant.KEFU_PHONE.
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == 1) {
                    cancelOrder();
                } else if (menuItem.getItemId() == 2) {
                    callPhone(Constant.KEFU_PHONE);
                }
                // Returning true marks the menu click as handled whatever the item.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Only shows a toast saying the order can no longer be cancelled; it sends no request.
     */
    private void cancelOrder() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showToast("订单已经处于待评价状态，不能申请取消。");
        }
    }

    @Override
    public void doNetwork() {
        // Guards against a missing order id. It stops the refresh indicator so a pull-to-refresh
        // does not spin forever, and skips the request.
        if (mOrderId == 0) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
            }
            xRefreshView.stopRefresh();
            return;
        }
        // The request takes 1, the session id stored in Hawk under "hawk_session_id", and
        // mOrderId, and the result is delivered asynchronously to the CallBack below.
        Http.http.createApi(NOrderDetailsApi.class)
                .getMyPushOrderWaitCancel(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<NPushDetailWaitCancel>() {
                    @Override
                    public void success(NPushDetailWaitCancel response) {
                        // A detached fragment has no activity, so the response is dropped without
                        // touching any views.
                        if (getActivity() == null) {
                            return;
                        }
                        showData(response);
                        xRefreshView.stopRefresh();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // The refresh indicator is stopped only while the activity still exists;
                        // the toast appends the server message after ":-".
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                            xRefreshView.stopRefresh();
                        }
                    }
                });
    }


    /**
     * Fills every bound view from one response. Each switch and if-chain below has no fallback
     * branch, so an unhandled code leaves that view's previous text.
     */
    private void showData(NPushDetailWaitCancel data) {
        // When isConfirm is 1, only the colour turns green and the text stays as it was; otherwise
        // the cost string is shown in grey.
        if (data.getIsConfirm() == 1) {
            mPayStateTv.setTextColor(Color.parseColor("#02CF76"));
        } else {
            mPayStateTv.setTextColor(Color.parseColor("#666666"));
            mPayStateTv.setText(data.getCostStr());
        }
        orderId = data.getOrderId();
        mOrderIdTv.setText("" + data.getOrderBn());
        mProp = data.getCatPropName();

        // ICON maps the category name to a value. A null value falls back to a default drawable; a
        // value whose string contains "http" is loaded as a URL; any other value is cast to
        // Integer and loaded as a resource id.
        if (ICON.getInstance().get(mProp) == null) {
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
            Picasso.with(getActivity()).load((ICON.getInstance().get(mProp)).toString()).into(mOrderTypeIv);
        } else {
            Picasso.with(getActivity()).load((Integer) ICON.getInstance().get(mProp)).into(mOrderTypeIv);
        }

        mOrderTitleTv.setText("" + data.getItemTitle());
        // Whole amounts drop their decimals, so 25.0 prints as "25元/人". An amount like 25.5 goes
        // through the "0.00" pattern and prints "25.50元/人".
        if (data.getItemAmount() == (int) data.getItemAmount()) {
            mOrderPriceTv.setText((int) data.getItemAmount() + "元/人");

        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mOrderPriceTv.setText(decimalFormat.format(data.getItemAmount()) + "元/人");

        }
        mPersonNumTv.setText("" + data.getItemPeopleNum());
        mJoinPersonNumTv.setText("" + data.getJoinPeopleNum());

        // Payment codes 0 to 4 map to labels; any other code leaves the text unchanged.
        switch (data.getPaymentMethod()) {
            case 0:
                mWhoPayTv.setText("不限");
                break;
            case 1:
                mWhoPayTv.setText("我请客");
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
        if (data.getTargetSex() == 0) {
            mObjectTv.setText("不限");
        } else if (data.getTargetSex() == 1) {
            mObjectTv.setText("男士");
        } else if (data.getTargetSex() == 2) {
            mObjectTv.setText("女士");
        }
        // An expect time of 0 counts as unset and leaves the time view as it was; otherwise the
        // value is passed to DateUtil as a string.
        if (data.getExpectTime() != 0) {
            mOrderTimeTv.setText(DateUtil.getBetweenThreeDay("" + data.getExpectTime()));
        }
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        mBuilding = data.getItemSimpleAddress();
        // The distance is in kilometres. A value of 1.2 shows as "1.2km", while 0.35 is multiplied
        // to about 350.0, rounded to 350 and shown as "350m".
        if (data.getDistance() >= 1) {
            mDistanceTv.setText((data.getDistance()) + "km");

        } else {
            mDistanceTv.setText(Math.round((data.getDistance()) * 1000) + "m");
        }
        mLocationTv.setText("" + data.getItemAddress());
        mLocationMarkTv.setText("" + data.getItemSimpleAddress());

        // Status codes 5 to 9 each set an icon and a label, with 7 and 8 sharing one icon; other
        // codes leave the status views as they were.
        switch (data.getShowStatus()) {
            case 5:
                mStateIv.setImageResource(R.drawable.digndanwancheng);
                mStateTv.setText("订单已完成");
                break;
            case 6:
                mStateIv.setImageResource(R.drawable.quxiao);
                mStateTv.setText("取消/退款");
                break;
            case 7:
                mStateIv.setImageResource(R.drawable.didanyiquxiao);
                mStateTv.setText("订单已过期");
                break;
            case 8:
                mStateIv.setImageResource(R.drawable.didanyiquxiao);
                mStateTv.setText("订单已取消");
                break;
            case 9:
                mStateIv.setImageResource(R.drawable.quxiaozhong);
                mStateTv.setText("取消中");
                break;
        }

        initialJoinPerson(data.getApplyPeopleList());

    }

    /**
     * Receives the clicks that the view binder forwards from three views and branches on the view
     * id.
     */
    @OnClick({R.id.n_activity_detail_comment_btn, R.id.n_activity_detail_goto_detail_ll, R.id.n_activity_detail_order_location_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_detail_comment_btn:
                // This button only opens a confirmation dialog. The right button starts
                // forceCancelOrder, and the left button just dismisses the dialog.
                final TipDialog tipDialog = new TipDialog(getActivity(), "下次发布需求或应约需要支付信用金（本次费用的10%）", "取消", "继续");
                tipDialog.show();
                tipDialog.setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onClickLeftBtn() {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn() {
                        forceCancelOrder();
                    }

                });
                break;

            case R.id.n_activity_detail_goto_detail_ll:
                Bundle bundler = new Bundle();
                // Sends orderId from the response, not mOrderId, together with an isapply flag of
                // 1, through the host activity's startActivity helper.
                bundler.putInt("order_id", orderId);
                bundler.putInt("isapply", 1);
                ((NPushReqRootActivity) getActivity()).
                        startActivity(bundler, NRequirementDetailsActivity1_1_7.class);
                break;

            case R.id.n_activity_detail_order_location_layout:
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // The address joins the short and full address with "#". Both parts are read back
                // from the views that showData filled, so before data loads they hold whatever the
                // layout shows.
                bundle_navigation.putString("addr", mLocationMarkTv.getText().toString() + "#" + mLocationTv.getText().toString());
                ((NPushReqRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
        }
    }

    /**
     * Shows the loading indicator and asks the server to force-cancel mOrderId. On success it
     * reloads through the host's doNetwork; on failure it shows a toast. Either result dismisses
     * the loading indicator if the activity still exists.
     */
    private void forceCancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .forceCancelMyPushOrder(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() != null) {
                            ((NPushReqRootActivity) getActivity()).doNetwork();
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
     * Creates a fresh adapter and layout manager on each call, wraps each applicant in a BaseItem
     * of type TYPE_WAIT_CANCEL, and passes the whole list to the adapter in one call.
     */
    private void initialJoinPerson(List<NPushDetailWaitCancel.ApplyPeopleListBean> applyPeopleList) {
        Log.e("TAG", "initialJoinPerson: " + applyPeopleList);
        mAdapter = new JoinPersonRecyclerViewAdapter(getActivity());
        mJoinRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mJoinRecyclerView.setAdapter(mAdapter);
        List<BaseItem> list = new ArrayList<>();
        for (int i = 0; i < applyPeopleList.size(); i++) {
            list.add(new BaseItem(JoinPersonRecyclerViewAdapter.TYPE_WAIT_CANCEL, false, false, applyPeopleList.get(i)));
        }

        mAdapter.addDateList(list, true);
        // Forwards contact actions from the list rows to the fragment: phone numbers go to the
        // inherited callPhone and chat ids to toChatWith.
        mAdapter.setOnDoConnectListener(new JoinPersonRecyclerViewAdapter.OnDoConnectListener() {
            @Override
            public void callPhone(String phoneNumber) {
                // Qualified with NPushReqCancelFragment.this because an unqualified callPhone
                // would resolve to this listener method and call itself.
                NPushReqCancelFragment.this.callPhone(phoneNumber);
            }

            @Override
            public void chatWith(String hxId) {
                toChatWith(hxId);
            }
        });

    }
}
