/*
 * Shows the details of one joined skill order at the stage where it awaits evaluation. init reads
 * the order id from the arguments, sets up the header and step markers, fetches the detail, and
 * wires pull-to-refresh to the hosting NJoinSkillRootActivity's reload. showData copies the
 * response into the bound views and keeps the server id, coordinates and category name. onClick
 * later packs these into bundles for the skill detail, evaluation and map screens. Every network
 * callback first checks getActivity, so a response arriving after detachment does nothing.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.Constant;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dto.NDetailServer;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_detail.NMyJoinDetailEvaluateActivity;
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
 * The getViewId, init and doNetwork overrides are hooks of NBaseFragment; the fields marked Bind
 * are filled by the generated binder.
 */
public class NJoinSkillWaitEvaluateFragment extends NBaseFragment {

    /**
     * Four step markers with their labels; initHeader shows all four as reached.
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
    TextView mOrderIdTv;//订单编号
    @Bind(R.id.n_activity_detail_order_state_tv)
    TextView mPayStateTv;//订单支付状态
    @Bind(R.id.n_activity_detail_order_type_iv)
    RoundedImageView mOrderTypeIv;//订单类型
    @Bind(R.id.n_activity_detail_order_title_tv)
    TextView mOrderTitleTv;//订单标题
    @Bind(R.id.n_activity_detail_order_price_tv)
    TextView mOrderPriceTv;//订单价格
    @Bind(R.id.n_activity_detail_skill_free_time_tv)
    TextView mFreeTimeTv;//放松时长
    @Bind(R.id.n_activity_detail_is_sign_tv)
    TextView mOrderSignTv;//签到状态
    @Bind(R.id.n_activity_detail_user_sex_iv)
    ImageView sexIv;//用户性别
    @Bind(R.id.n_activity_detail_user_first_iv)
    ImageView firstIv;//最封面的图片

    @Bind(R.id.n_activity_detail_skill_create_time_tv)
    TextView mCreateTimeTv;//下单时间
    @Bind(R.id.n_activity_detail_skill_action_time_tv)
    TextView mActionTimeTv;//服务时间
    @Bind(R.id.n_activity_detail_skill_content_tv)
    TextView mSkillContentTv;//订单留言

    @Bind(R.id.n_activity_detail_order_location_mark_tv)
    TextView mLocationMarkTv;//位置标签
    @Bind(R.id.n_activity_detail_order_location_tv)
    TextView mLocationTv;//位置详细地址

    @Bind(R.id.n_activity_detail_user_avatar_tv)
    RoundedImageView mUserAvatarIv;//用户头像
    @Bind(R.id.n_activity_detail_user_nickname_tv)
    TextView mUserNicknameIv;//用户昵称
    @Bind(R.id.n_activity_detail_user_age_tv)
    TextView mUserAgeIv;//用户年龄
    @Bind(R.id.n_activity_detail_user_zimanum_tv)
    TextView mZimaNumIv;//用户信用值

    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;//title
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;//返回
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;
    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;

    /**
     * Copied from the response in showData and sent to the map screen. They stay 0.0 until a
     * response arrives, so tapping the location row earlier passes zero coordinates.
     */
    private double lat, lng;
    private String building;

    /**
     * Read once from the arguments in init; 0 means the orderid key was absent.
     */
    private int mOrderId;
    /**
     * Category name from the response, used both for the type icon lookup and as the prop extra
     * for the evaluation screen.
     */
    private String mProp;
    /**
     * Server id of the skill from the last response; onClick narrows it to int for the detail
     * screen.
     */
    private long serverId;

    @Override
    protected int getViewId() {
        // Layout the base fragment inflates for this screen.
        return R.layout.n_fragment_join_skill_wait_evaluate;
    }

    @Override
    protected void init() {
        // mOrderId has to be set before doNetwork below, because the request sends it. A missing
        // argument yields 0, which doNetwork reports with a toast.
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();
        doNetwork();

        // Load-more is turned off, so only pull-down refresh is active.
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setAutoLoadMore(false);
        // Only onRefresh() does work: it asks the root activity to reload rather than calling this
        // fragment's doNetwork. The other callbacks are left empty.
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                ((NJoinSkillRootActivity) getActivity()).doNetwork();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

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
     * Sets the header text to 'order details' and makes both back controls finish the hosting
     * activity. It also swaps the right-hand text button for an icon that opens the popup menu.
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

        // All four steps get the enabled background and dark #333333 text, marking every stage as
        // reached.
        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        this.mStateTv1.setTextColor(Color.parseColor("#333333"));

        mStateIv2.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        this.mStateTv2.setTextColor(Color.parseColor("#333333"));

        mStateIv3.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        this.mStateTv3.setTextColor(Color.parseColor("#333333"));

        mStateIv4.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        this.mStateTv4.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Builds a popup anchored at the tapped icon, with one item in group 1, id 2, order 2, reading
     * 'contact customer service'.
     */
    private void showMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Dispatches by item id: 1 goes to cancelOrder and 2 dials Constant.KEFU_PHONE
                // through callPhone. Returning true marks the click as handled.
                if (menuItem.getItemId() == 1) {
                    cancelOrder();
                } else if (menuItem.getItemId() == 2) {
                    callPhone(Constant.KEFU_PHONE);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Asks for confirmation before cancelling. The dialog warns that if the other party has
     * already confirmed, cancelling needs their consent or brings a penalty. The left button only
     * dismisses; the right one sends the request.
     */
    private void cancelOrder() {
        final TipDialog tipDialog = new TipDialog(getActivity(), "如果对方已经确认您的订单，需要经过对方同意，否则会受到惩罚(如果对方没确认订单，不会对您造成任何影响)，是否继续?", "取消", "继续");
        tipDialog.show();
        tipDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
                tipDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                // Sends the cancel request with the session id stored in Hawk under
                // hawk_session_id and the current order id.
                Http.http.createApi(NOrderDetailsApi.class).cancelServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("取消申请发送成功，请等待对方确认");
                        }
                        // Starting the refresh goes through the listener set in init, so the root
                        // activity reloads the order after a successful cancel request.
                        mXRefreshView.startRefresh();
                        ((BaseActivity) getActivity()).dismissLoading();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("取消失败:-" + msg);
                        }
                        // For these two error codes the root activity also reloads the order; any
                        // other failure only shows the message.
                        if (code == 501085 || code == 501088) {
                            ((NJoinSkillRootActivity) getActivity()).doNetwork();
                        }
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
            }
        });
    }

    @Override
    public void doNetwork() {
        // An id of 0 shows an error toast, and the request below is still sent in either case.
        if (mOrderId == 0) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
            }
        }
        // On success the response goes to showData and then the refresh indicator stops. The guard
        // keeps showData from running once the fragment has no activity, since it uses getActivity
        // and getResources.
        Http.http.createApi(NOrderDetailsApi.class).getServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<NDetailServer>() {
            @Override
            public void success(NDetailServer response) {
                if (getActivity() == null) {
                    return;
                }
                showData(response);
                mXRefreshView.stopRefresh();

            }

            @Override
            public void fail(int code, String msg) {
                // The failure toast appends the server message, and the indicator is stopped only
                // while attached, as on the success path.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + msg);
                    mXRefreshView.stopRefresh();
                }
            }
        });
    }

    /**
     * Fills the detail views from one response and records serverId, mProp, lat and lng for
     * onClick. The avatar listener is replaced on each call, so repeated refreshes keep only the
     * latest user id.
     */
    private void showData(final NDetailServer data) {
        this.serverId = data.getServerId();
        mOrderSignTv.setText(data.getCompleteStr());
        mPayStateTv.setText(data.getCostStr());
        // The cost text turns green when isConfirm is 1, and grey #666666 for any other value.
        if (data.getIsConfirm() == 1) {
            mPayStateTv.setTextColor(getResources().getColor(R.color.switch_green_bg));
        } else {
            mPayStateTv.setTextColor(Color.parseColor("#666666"));
        }

        mOrderIdTv.setText("" + data.getOrderBn());
        mProp = data.getCatPropName();
        // The type icon comes from the ICON table, keyed by category name. A missing entry loads
        // the fallback drawable, and a value containing http loads as a URL. Anything else is
        // unboxed as an int drawable resource id.
        if (ICON.getInstance().get(mProp) == null) {
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);

        } else if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
            Picasso.with(getActivity()).load(ICON.getInstance().get(data.getCatPropName()).toString()).into(mOrderTypeIv);

        } else {
            Picasso.with(getActivity()).load((int) ICON.getInstance().get(data.getCatPropName())).into(mOrderTypeIv);
        }
        mOrderTitleTv.setText("" + data.getTitle());
        mFreeTimeTv.setText("" + data.getRelax());
        // Both timestamps are turned into strings before DateUtil formats them.
        mCreateTimeTv.setText(DateUtil.getBetweenThreeDay("" + data.getCreateTime()));
        mActionTimeTv.setText(DateUtil.getBetweenThreeDay("" + data.getExpectTime()));
        // An empty or null message shows the placeholder 'no message yet' in the grey 999 color;
        // otherwise the message appears in the normal title color.
        if (TextUtils.isEmpty(data.getContent())) {
            mSkillContentTv.setText("暂无留言");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_leve999_color));
        } else {
            mSkillContentTv.setText("" + data.getContent());
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_txt_color));
        }

        // Whole prices drop the decimals and others get two: 30.0 gives '30元/次' and 29.5 gives
        // '29.50元/次'.
        if (data.getUnitFit() == (int) data.getUnitFit()) {
            mOrderPriceTv.setText((int) data.getUnitFit() + "元/次");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mOrderPriceTv.setText(decimalFormat.format(data.getUnitFit()) + "元/次");
        }
        //经纬度
        lat = data.getItemLatitude();
        // Coordinates and the short address are stored for the location click, apart from the
        // displayed texts.
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();
        mLocationTv.setText("" + data.getItemAddress());
        mLocationMarkTv.setText("" + data.getItemSimpleAddress());
        mUserNicknameIv.setText("" + data.getNickname());

        // A missing avatar falls back to the default drawable; both paths center-crop to 100x100.
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar()).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }
        // Opens the other user's page, passing their user id as uId.
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });

        // Only the first image is shown, cropped to 110x90; a null or empty list hides the view.
        if (data.getImages() != null && data.getImages().size() >= 1) {
            firstIv.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(data.getImages().get(0)).centerCrop().resize(110, 90).into(firstIv);
        } else {
            firstIv.setVisibility(View.GONE);
        }

        // Sex code 0 clears the icon and codes 1 and 2 set the two gender icons; any other value
        // leaves the previous icon in place.
        if (data.getSex() == 0) {
            sexIv.setImageDrawable(null);
        } else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }
        mZimaNumIv.setText("" + data.getZhimaNum());
    }

    /**
     * Shared handler for the three views given listeners by the generated binder. Each case builds
     * a fresh bundle for the screen it opens; any other id does nothing.
     */
    @OnClick({R.id.a_acitivity_detail_goto_skill_detail_ll, R.id.n_activity_detail_comment_btn, R.id.n_activity_detail_skill_location_layout})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.a_acitivity_detail_goto_skill_detail_ll://服务详情
                bundle = new Bundle();
                // serverId comes from the last showData call, so before the first response this
                // passes 0.
                bundle.putInt("serverid", (int) this.serverId);
                ((NJoinSkillRootActivity) getActivity()).startActivity(bundle, NSkillDetailActivity.class);
                break;
            case R.id.n_activity_detail_comment_btn://评价
                // The evaluation screen gets type 2 plus the texts currently on screen, so the
                // price arrives already formatted, e.g. '30元/次'. It is started for result with
                // request code 100.
                bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("title", mOrderTitleTv.getText().toString());
                bundle.putString("price", mOrderPriceTv.getText().toString());
                bundle.putString("prop", mProp);
                bundle.putString("name", mUserNicknameIv.getText().toString());
                bundle.putInt("itemid", mOrderId);
                ((BaseActivity) getActivity()).startForResult(bundle, 100, NMyJoinDetailEvaluateActivity.class);
                break;
            case R.id.n_activity_detail_skill_location_layout://位置
                bundle = new Bundle();
                bundle.putDouble("lat", lat);
                bundle.putDouble("lng", lng);
                // The mark and the full address are joined with '#': mark 'A' and address 'B' give
                // 'A#B'.
                bundle.putString("addr", mLocationMarkTv.getText().toString() + "#" + mLocationTv.getText().toString());
                ((NJoinSkillRootActivity) getActivity()).startActivity(bundle, NLocationScanActivity.class);
                break;
        }
    }
}
