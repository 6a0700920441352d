/*
 * Shows the details of a published skill order that is waiting for confirmation, along with the
 * actions available at that stage. init reads the order id from the arguments, sets up the header
 * and calls doNetwork. doNetwork fetches the order with the session id stored in Hawk and passes
 * the response to showData. showData fills the bound views and caches the phone, chat id,
 * coordinates and server id that onClick reads later. Pull-to-refresh and the sign-in success path
 * reload through the host NPushSkillRootActivity's doNetwork, so the fragment must be hosted by
 * that activity or those casts throw.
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
 * 发布技能---待确认
 */

public class NPushSkillWaitConfirmFragment extends NBaseFragment {

    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.n_requirement_details_bottom_layout)
    LinearLayout mBottomLayout;
    @Bind(R.id.n_activity_detail_sign_tv)
    TextView mSignTv;
    @Bind(R.id.n_activity_detail_connect_tv)
    TextView mConnectTv;
    @Bind(R.id.n_activity_detail_chat_btn)
    TextView mChatTv;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;
    /**
     * Four step indicators with matching labels. initHeader marks the first three as reached and
     * leaves the fourth as the layout draws it.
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

    /**
     * building, lat and lng are copied from the latest response in showData and read when the
     * location row is tapped. Before the first response they hold null and 0.0.
     */
    private String building;
    private double lat;
    private double lng;
    /**
     * Order id from the fragment arguments, defaulting to 0 when the key is missing. Every request
     * in this class sends it as-is.
     */
    private int mOrderId;
    /**
     * Chat id and phone of the other party, set in showData. They are null until a response
     * arrives, so the chat and call actions receive null if tapped earlier.
     */
    private String mHxId;
    private String mPhone;
    /**
     * Stored as a long from the response, but cast to int when it is passed to the skill detail
     * screen.
     */
    private long serverId;

    /**
     * Single handler for the views the binder routes here. The sign button's id has no case, so
     * its taps fall through the switch.
     */
    @OnClick({R.id.n_activity_detail_sign_tv, R.id.n_activity_detail_connect_tv, R.id.n_activity_detail_chat_btn, R.id.a_acitivity_detail_goto_skill_detail_ll, R.id.n_activity_detail_skill_location_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_detail_connect_tv:     //联系客户
                callPhone(mPhone);
                break;

            case R.id.n_activity_detail_chat_btn:
                toChatWith(mHxId);
                break;

            case R.id.a_acitivity_detail_goto_skill_detail_ll:
                // Opens the skill detail screen with serverId under key "serverid". The value is 0
                // until showData has run.
                Bundle bundle = new Bundle();
                bundle.putInt("serverid", (int) serverId);
                ((NPushSkillRootActivity) getActivity()).startActivity(bundle, NSkillDetailActivity.class);
                break;

            case R.id.n_activity_detail_skill_location_layout:
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // The address is joined as building#location text: "Tower A" and "12 Main St" give
                // "Tower A#12 Main St". Before the first response building is null, which yields
                // "null#" plus the text.
                bundle_navigation.putString("addr", building + "#" + mLocationTv.getText().toString());
                ((NPushSkillRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
        }
    }

    @Override
    protected int getViewId() {
        // Layout for this screen. It must contain every id the view binder requires.
        return R.layout.n_fragment_push_skill_wait_confirm;
    }

    @Override
    protected void init() {
        // The order id is read first because doNetwork sends it. initHeader runs before the
        // request, so the header is set up even if the request fails.
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();
        doNetwork();
        // Load-more at the bottom is turned off, so only pull-down refresh remains. Pull-down
        // calls the host activity's doNetwork, not this fragment's.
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
        // The back icon and its text label both finish the host activity.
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
        // The right-hand text button is hidden and replaced by an icon that opens the popup menu.
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });
        // Steps one to three get the enabled background and dark text #333333. These values are
        // set once here and showData does not change them.
        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv1.setTextColor(Color.parseColor("#333333"));
        mStateIv2.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv2.setTextColor(Color.parseColor("#333333"));
        mStateIv3.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv3.setTextColor(Color.parseColor("#333333"));
    }


    /**
     * Builds a new menu on each tap with one item: group 1, item id 2, order 2. Tapping it reports
     * id 2.
     */
    private void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    // In the confirm dialog, the left button sends the cancel request and the
                    // right button only closes it.
                    new TipDialog(getActivity(), "若对方拒绝取消，你需要承担一定的补偿，是否已和对方协商取消？", "继续申请取消", "返回，先协商").setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {
                            cancelOrder();
                        }

                        @Override
                        public void onClickRightBtn() {

                        }
                    }).show();
                } else if (item.getItemId() == 2) {
                    // Dials the fixed support number from Constant.
                    callPhone(Constant.KEFU_PHONE);
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Posts a cancel request for mOrderId with the stored session id. The loading indicator shown
     * first is hidden in both callbacks, but only while the fragment is still attached.
     */
    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .cancelServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // getActivity() returns null once the fragment is detached. The check
                        // keeps the cast and the toast from throwing after the user has left the
                        // screen.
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

    @Override
    public void doNetwork() {
        // A zero id only raises a toast. The request below is still sent, with 0 as the order id.
        if (mOrderId==0){
            if (getActivity()!=null){
                ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
            }
        }
        Http.http.createApi(NOrderDetailsApi.class)
                .getServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<NDetailServer>() {
                    @Override

                    public void success(NDetailServer response) {
                        // The view must still exist as well, because showData writes to bound
                        // fields, and those are null after the binder's unbind.
                        if (getActivity() == null || getView() == null) {
                            return;
                        }
                        showData(response);
                        // Refresh stops only after the data is shown, so the spinner covers the
                        // whole update.
                        xRefreshView.stopRefresh();

                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                            // On failure the spinner stops only while attached. The toast appends
                            // the server message after "-".
                            xRefreshView.stopRefresh();
                        }

                    }
                });
    }

    /**
     * Category name from the last response, used as the key into ICON for the order-type image.
     */
    private String mProp;


    @Bind(R.id.n_activity_detail_order_type_iv)
    RoundedImageView mOrderTypeIv;
    @Bind(R.id.n_activity_detail_order_id_tv)
    TextView mOrderIdTv;
    @Bind(R.id.n_activity_detail_order_state_tv)
    TextView mPayStateTv;
    @Bind(R.id.n_activity_detail_order_title_tv)
    TextView mOrderTitleTv;
    @Bind(R.id.n_activity_detail_order_price_tv)
    TextView mOrderPriceTv;
    @Bind(R.id.n_activity_detail_skill_create_time_tv)
    TextView mCreateTimeTv;
    @Bind(R.id.n_activity_detail_skill_action_time_tv)
    TextView mActionTimeTv;
    @Bind(R.id.n_activity_detail_skill_content_tv)
    TextView mSkillContentTv;
    @Bind(R.id.n_activity_detail_order_location_tv)
    TextView mLocationTv;

    @Bind(R.id.n_activity_detail_skill_free_time_tv)
    TextView mFreeTimeTv;   //空闲时间
    @Bind(R.id.n_activity_detail_is_sign_tv)
    TextView mOtherSignTv;
    @Bind(R.id.n_activity_detail_order_location_mark_tv)
    TextView mLocationMarkTv;   //商家地址
    // user
    @Bind(R.id.n_activity_detail_user_avatar_tv)
    RoundedImageView mUserAvatarIv; //头像
    @Bind(R.id.n_activity_detail_user_nickname_tv)
    TextView mUserNicknameIv;       //昵称
    @Bind(R.id.n_activity_detail_user_age_tv)
    TextView mUserAgeIv;            //年龄
    @Bind(R.id.n_activity_detail_user_zimanum_tv)
    TextView mZimaNumIv;   //信誉度
    @Bind(R.id.n_activity_detail_user_sex_iv)
    ImageView sexIv;

    @Bind(R.id.n_activity_detail_user_first_iv)
    ImageView firstIv;

    /**
     * Fills every detail view from one response and caches the values the click handlers need. It
     * runs on each successful load, so branches that skip a setter leave the value from the
     * previous load in place.
     */
    private void showData(final NDetailServer data) {
        serverId = data.getServerId();
       // Two-decimal pattern: 12.5 becomes "12.50" and 3 becomes "3.00".
       DecimalFormat df = new DecimalFormat("0.00");
        // The sign button gets the same text, background and colour on every load, whatever the
        // response contains.
        mSignTv.setText("已确认到场");
        mSignTv.setBackgroundResource(R.drawable.n_my_skill_unselect);
        mSignTv.setTextColor(getResources().getColor(R.color.white));
        // Only the value 2 counts as signed in. Any other value, including 0, shows the grey
        // unsigned state.
        if (data.getOuserSign()==2){
            mOtherSignTv.setText("已定位签到");
            mOtherSignTv.setTextColor(Color.GREEN);
        }else {
            mOtherSignTv.setText("未签到");
            mOtherSignTv.setTextColor(Color.GRAY);
        }

        // Pay statuses 0 to 3 pick the label, and only status 2 sets a colour. Other statuses
        // leave the colour as it was, and values outside 0 to 3 leave the text unchanged.
        if(data.getPayStatus()==1)
            mPayStateTv.setText("初始化");
        else if(data.getPayStatus()==2) {
            // For example, a price of 12.5 is shown as 已预付：12.50元.
            mPayStateTv.setText("已预付：" +df.format(data.getPrice())+"元");
            mPayStateTv.setTextColor(getResources().getColor(R.color.switch_green_bg));
        }
        else if(data.getPayStatus()==3)
            mPayStateTv.setText("支付失败");
        else if(data.getPayStatus()==0)
            mPayStateTv.setText("未预付");
        // Adding "" converts the value to text. An object value that is null shows as "null".
        mOrderIdTv.setText(data.getOrderBn() + "");
        mProp = data.getCatPropName();
        // ICON maps a category name to a URL string or a drawable id. No entry loads the fallback
        // drawable, and a value containing "http" is loaded as a URL. Any other value must be an
        // Integer resource id for the cast below to succeed.
        if (ICON.getInstance().get(mProp) == null) {
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else {
            if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
                Picasso.with(getActivity()).load(ICON.getInstance().get(mProp).toString()).into(mOrderTypeIv);
            } else {
                Picasso.with(getActivity()).load((Integer) ICON.getInstance().get(mProp)).into(mOrderTypeIv);
            }
        }
        mOrderTitleTv.setText(data.getTitle() + "");
        mFreeTimeTv.setText(data.getRelax() + "");
        // The create and expected times are turned into strings with + "" before being passed to
        // DateUtil.getBetweenThreeDay.
        mCreateTimeTv.setText(DateUtil.getBetweenThreeDay(data.getCreateTime() + ""));
        mActionTimeTv.setText(DateUtil.getBetweenThreeDay(data.getExpectTime() + ""));
        // TextUtils.isEmpty treats null and "" alike. Either one shows the placeholder in grey;
        // other text uses the normal title colour.
        if (TextUtils.isEmpty(data.getContent())) {
            mSkillContentTv.setText("暂无留言");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_leve999_color));
        } else {
            mSkillContentTv.setText(data.getContent() + "");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_txt_color));
        }
        // Whole prices drop the decimals: 25.0 becomes "25元/次". 25.5 goes through df instead and
        // becomes "25.50元/次".
        if (data.getUnitFit() == (int) data.getUnitFit()) {
            mOrderPriceTv.setText((int) data.getUnitFit() + "元/次");
        } else {
            mOrderPriceTv.setText(df.format(data.getUnitFit()) + "元/次");
        }
        // Coordinates and the short address are cached for the location row's click.
        // mLocationMarkTv shows that same short address.
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();
        mLocationTv.setText(data.getItemAddress() + "");   //订单地址
        mLocationMarkTv.setText(data.getItemSimpleAddress() + "");   //商家地址
        // Phone and chat id are cached for the connect and chat buttons.
        mPhone = data.getPhone();
        mHxId = data.getHxId();
        mUserNicknameIv.setText(data.getNickname() + "");

        if (TextUtils.isEmpty(data.getAvatar())) {
            // Both branches crop to 100x100, so the default avatar and a remote one are the same
            // size.
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar()).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }

        // Each load replaces the previous listener. The listener captures data, so the user page
        // opens for the user id from the latest response.
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });

        // Only the first image is shown, cropped to 110x90. A null or empty list hides the view.
        if ((data.getImages() != null && data.getImages().size() >= 1)) {
            firstIv.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(data.getImages().get(0)).centerCrop().resize(110, 90).into(firstIv);
        } else {
            firstIv.setVisibility(View.GONE);
        }

        // 0 clears the icon, 1 picks nanicon and 2 picks nvicon. Any other value leaves the
        // previous icon in place.
        if (data.getSex() == 0) {
            sexIv.setImageDrawable(null);
        } else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }

        mZimaNumIv.setText(data.getZhimaNum() + "");

    }

    /**
     * Sends a sign-in for this order using the location cached in Hawk under the hawk_n_user_*
     * keys, with longitude passed before latitude.
     */
    private void signIn() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .signInServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId
                        , (Double) Hawk.get("hawk_n_user_lng")
                        , (Double) Hawk.get("hawk_n_user_lat")
                        , (String) Hawk.get("hawk_n_user_address")
                        , (String) Hawk.get("hawk_n_user_province")
                        , (String) Hawk.get("hawk_n_user_city")
                        , (String) Hawk.get("hawk_n_user_district"))
                .enqueue(new CallBack<EmptyDto>() {
                    // On success the loading indicator is left showing and the host activity
                    // reloads the order.
                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("操作成功");
                            ((BaseActivity) getActivity()).showLoading();
                            ((NPushSkillRootActivity) getActivity()).doNetwork();

                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("操作失败:-" + errorMsg);
                            // For these two error codes the host also reloads the order, and then
                            // the indicator is dismissed.
                            if (code == 501085 || code == 501088) {
                                ((NPushSkillRootActivity) getActivity()).doNetwork();
                            }
                            ((BaseActivity) getActivity()).dismissLoading();
                        }

                    }
                });
    }
}
