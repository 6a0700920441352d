/*
 * Shows the detail of one order awaiting a decision and lets the user accept or decline it. init
 * reads the order id from the arguments, sets up the header and calls doNetwork, whose response
 * showData renders. showData also stores the server id, coordinates, address and chat id that the
 * click handlers read later. Taps arrive in onClick, which sends the decision through applyServer
 * or opens chat, the skill detail or a map screen. Pull-down refresh, a successful decision and
 * two specific failure codes ask the host activity to reload, so the host must be an
 * NPushSkillRootActivity.
 */
package cn.melbelia.handshake.ui.n_push_detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
 * Des:已发布-待通过-进入详情
 */
public class NPushSkillWaitPassFragment extends NBaseFragment {

    /**
     * First of four step indicators. initHeader marks only this one as reached, and nothing in
     * this class changes the other three.
     */
    @Bind(R.id.n_activity_detail_iv1)
    ImageView mStateIv1;

    @Bind(R.id.n_activity_detail_iv2)
    ImageView mStateIv2;

    @Bind(R.id.n_activity_detail_iv3)
    ImageView mStateIv3;

    @Bind(R.id.n_activity_detail_iv4)
    ImageView mStateIv4;

    /**
     * Labels paired with the step indicators; only the first gets the darker text color in
     * initHeader.
     */
    @Bind(R.id.n_activity_detail_tv1)
    TextView mStateTv1;

    @Bind(R.id.n_activity_detail_tv2)
    TextView mStateTv2;

    @Bind(R.id.n_activity_detail_tv3)
    TextView mStateTv3;

    @Bind(R.id.n_activity_detail_tv4)
    TextView mStateTv4;

    /*------orders-----------*/
    /*订单头部*/
    @Bind(R.id.n_activity_detail_order_id_tv)
    TextView mOrderIdTv;
    /**
     * This view shows the payment state text chosen in showData, not an order state.
     */
    @Bind(R.id.n_activity_detail_order_state_tv)
    TextView mPayStateTv;
    /**
     * Filled in showData from the category icon table, falling back to a default drawable.
     */
    @Bind(R.id.n_activity_detail_order_type_iv)
    RoundedImageView mOrderTypeIv;//工单类型
    @Bind(R.id.n_activity_detail_order_title_tv)
    TextView mOrderTitleTv;
    @Bind(R.id.n_activity_detail_order_price_tv)
    TextView mOrderPriceTv;
    @Bind(R.id.n_activity_detail_skill_free_time_tv)
    TextView mFreeTimeTv;//空闲时长
    /*用户信息*/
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
    /*发布者*/
    @Bind(R.id.n_activity_detail_user_avatar_tv)
    RoundedImageView mUserAvatarIv;
    @Bind(R.id.n_activity_detail_user_nickname_tv)
    TextView mUserNicknameIv;
    @Bind(R.id.n_activity_detail_user_age_tv)
    TextView mUserAgeIv;
    @Bind(R.id.n_activity_detail_user_zimanum_tv)
    TextView mZimaNumIv;

    /*底部*/
    @Bind(R.id.n_requirement_details_bottom_layout)
    LinearLayout mBottomLayout;
    @Bind(R.id.n_activity_detail_cancel_btn)
    Button mCancelBtn;
    @Bind(R.id.n_activity_detail_confirm_btn)
    Button mConfirmBtn;


    /*头部*/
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


    private boolean mSelfSign;
    private String mProp;
    /**
     * Chat id of the other user, filled by showData and passed to toChatWith; it stays null until
     * the first response arrives.
     */
    private String mHxId;

    /**
     * Order id taken from the arguments; 0 means the key was absent, which doNetwork reports with
     * a toast.
     */
    private int mOrderId;

    /**
     * Server id from the last response, narrowed to int when passed to the skill detail screen.
     */
    private long serverId;
    /**
     * Coordinates and short address from the last response, kept only for the map screen opened
     * from the location row.
     */
    private double lat, lng;
    private String building;


    @Override
    protected int getViewId() {
        // Layout that must contain every id the binder looks up, header ids included.
        return R.layout.n_fragment_push_skill_wait_pass;
    }

    /**
     * Order matters here. mOrderId must be read before doNetwork sends it, and initHeader touches
     * bound views, so this runs after binding. Pull-up loading is turned off, and pull-down
     * reloads through the host activity. The spinner is stopped only in this fragment's own
     * doNetwork callbacks.
     */
    @Override
    protected void init() {
        /*get data form activity*/
        mOrderId = getArguments().getInt("orderid", 0);
        /*header*/
        initHeader();
        /*network*/
        doNetwork();

        /*下拉刷新*/
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                ((NPushSkillRootActivity) getActivity()).doNetwork();
            }
        });

    }

    /**
     * Both the back icon and the back text close the host activity, and the right-hand header
     * controls are hidden. The first step indicator gets the enabled background and dark text,
     * marking the current stage.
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
        mRightIv.setVisibility(View.GONE);

        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv1.setTextColor(Color.parseColor("#333333"));

    }

    /**
     * Shows a toast when mOrderId is 0, then requests the detail using the session id kept in
     * Hawk. Both callbacks check getActivity first because the response can arrive after the
     * fragment has been detached.
     */
    @Override
    public void doNetwork() {
        if (mOrderId == 0 && getActivity() != null) {
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
        }

        Http.http.createApi(NOrderDetailsApi.class).getServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<NDetailServer>() {
                    @Override
                    public void success(NDetailServer response) {
                        // Without an attached activity there is no context for images or
                        // resources, so the response is dropped and the spinner is left as is.
                        if (getActivity() == null) {
                            return;
                        }
                        showData(response);
                        // The spinner stops only after the new data has been drawn.
                        xRefreshView.stopRefresh();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // On failure the previously shown content stays and only a toast with the
                        // server message appears.
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                            xRefreshView.stopRefresh();
                        }
                    }
                });
    }

    /**
     * Fills every section from one response and keeps the values that the click handlers need
     * later.
     */
    private void showData(final NDetailServer data) {
        serverId = data.getServerId();
        // The pattern always prints two decimals, for example 12.5 becomes "12.50" and 30 becomes
        // "30.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        /*支付状态*/
        if (data.getPayStatus() == 1) {
            // Status values 0 to 3 each get a text; any other value leaves the previous text. Only
            // status 2 includes the price and changes the color to green.
            mPayStateTv.setText("初始化");
        } else if (data.getPayStatus() == 2) {
            mPayStateTv.setText("已预付：" + decimalFormat.format(data.getPrice()) + "元");
            mPayStateTv.setTextColor(getResources().getColor(R.color.switch_green_bg));
        } else if (data.getPayStatus() == 3) {
            mPayStateTv.setText("支付失败");
        } else if (data.getPayStatus() == 0) {
            mPayStateTv.setText("未预付");
        }

        //订单编号
        mOrderIdTv.setText("" + data.getOrderBn());
        mProp = data.getCatPropName();
        // The icon table maps a category name to either a URL string or a drawable id. A null
        // result loads the fallback drawable, a value whose text contains "http" is loaded as a
        // URL, and anything else is cast to Integer and loaded as a resource.
        if (ICON.getInstance().get(mProp) == null) {
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
            Picasso.with(getActivity()).load(ICON.getInstance().get(mProp).toString()).into(mOrderTypeIv);
        } else {
            Picasso.with(getActivity()).load((Integer) ICON.getInstance().get(mProp)).into(mOrderTypeIv);
        }

        //订单名称
        mOrderTitleTv.setText("" + data.getTitle());
        //空闲时间
        mFreeTimeTv.setText("" + data.getRelax());
        //创建时间
        mCreateTimeTv.setText(DateUtil.getBetweenThreeDay("" + data.getCreateTime()));
        //执行时间
        mActionTimeTv.setText(DateUtil.getBetweenThreeDay("" + data.getExpectTime()));
        //内容


        if (TextUtils.isEmpty(data.getContent())) {
            // Null or empty content shows a placeholder in grey instead of an empty line.
            mSkillContentTv.setText("暂无留言");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_leve999_color));
        } else {
            mSkillContentTv.setText("" + data.getContent());
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_txt_color));
        }
        //酬劳
        if ((int)data.getUnitFit() == data.getUnitFit()){
            // Whole amounts drop the decimals: 50.0 gives "50元/次", while 12.5 fails the equality
            // test and gives "12.50元/次".
            mOrderPriceTv.setText((int)data.getUnitFit() + "元/次");
        }else{
            mOrderPriceTv.setText(decimalFormat.format(data.getUnitFit()) + "元/次");
        }
        //位置信息
        lat = data.getItemLatitude();
        // These coordinates and the short address feed the map screen opened from the location
        // row.
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();
        mLocationTv.setText("" + data.getItemAddress());
        // String concatenation turns a null address into the text "null" rather than throwing.
        mLocationMarkTv.setText("" + data.getItemSimpleAddress());
        /*用户信息*/
        mHxId = data.getHxId();
        //用户昵称与头像
        mUserNicknameIv.setText("" + data.getNickname());

        if (TextUtils.isEmpty(data.getAvatar())) {
            // A missing avatar falls back to a bundled drawable; both paths crop to 100 by 100.
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar()).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }
        //个人信息
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            // The listener captures this response, so a tap opens the profile of the user from the
            // most recent showData call.
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });
        // Only the first image is shown, cropped to 110 by 90. With no images the view is removed
        // from the layout.
        if (data.getImages() != null && data.getImages().size() >= 1) {
            firstIv.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(data.getImages().get(0)).centerCrop().resize(110, 90).into(firstIv);
        } else {
            firstIv.setVisibility(View.GONE);
        }
        //性别
        if (data.getSex() == 0) {
            // Sex 0 clears the icon and 1 or 2 picks one; any other value keeps whatever icon was
            // shown before.
            sexIv.setImageDrawable(null);
        } else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }
        //芝麻信用
        mZimaNumIv.setText(data.getZhimaNum() + "");


    }

    /**
     * These ids are the same ones the binder attaches debounced listeners to, and all of them land
     * in this method.
     */
    @OnClick({R.id.n_activity_detail_cancel_btn, R.id.n_activity_detail_confirm_btn, R.id.n_activity_detail_user_chat_tv
            , R.id.a_acitivity_detail_goto_skill_detail_ll, R.id.n_activity_detail_skill_location_layout})
    public void onClick(View view) {
        // Cancel sends type 2 and confirm sends type 1 to applyServer.
        switch (view.getId()) {
            case R.id.n_activity_detail_cancel_btn://拒绝
                applyServer(2);
                break;
            case R.id.n_activity_detail_confirm_btn://同意
                applyServer(1);
                break;
            case R.id.n_activity_detail_user_chat_tv://聊天
                // mHxId is null until the first response has been shown.
                toChatWith(mHxId);
                break;
            case R.id.a_acitivity_detail_goto_skill_detail_ll://进入详情
                Bundle bundle = new Bundle();
                // serverId is a long; the cast keeps only its low 32 bits.
                bundle.putInt("serverid", (int) serverId);
                ((NPushSkillRootActivity) getActivity()).startActivity(bundle, NSkillDetailActivity.class);
                break;
            case R.id.n_activity_detail_skill_location_layout:
                //to maps
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // The map screen gets the short and full address joined by "#", so a short part
                // "B" and a full part "X" give "B#X". The full part is read back from mLocationTv,
                // so it is whatever showData last displayed.
                bundle_navigation.putString("addr", building + "#" + mLocationTv.getText().toString());
                //start activity
                ((NPushSkillRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
        }
    }

    /**
     * Shows the loading indicator first; both callbacks dismiss it, but only while an activity is
     * attached. Sends the order id, the user's stored longitude, latitude and region fields from
     * Hawk, and the type chosen in onClick.
     */
    private void applyServer(int type) {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .agreeApplyServerDetail(1, (String) Hawk.get("hawk_session_id")
                        , mOrderId, (Double) Hawk.get("hawk_n_user_lng")
                        , (Double) Hawk.get("hawk_n_user_lat")
                        , (String) Hawk.get("hawk_n_user_address")
                        , (String) Hawk.get("hawk_n_user_province")
                        , (String) Hawk.get("hawk_n_user_city")
                        , (String) Hawk.get("hawk_n_user_district")
                        , type)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // On success the host reloads so the screen reflects the decision.
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("操作成功");
                            ((BaseActivity) getActivity()).dismissLoading();
                            ((NPushSkillRootActivity) getActivity()).doNetwork();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() == null) {
                            return;
                        }
                        ((BaseActivity) getActivity()).showToast("操作失败:-" + errorMsg);
                        // For these two codes the host reloads as well; any other failure keeps
                        // the current screen.
                        if (code == 501085 || code == 501088) {
                            ((NPushSkillRootActivity) getActivity()).doNetwork();
                        }
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
    }


}
