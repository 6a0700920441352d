/*
 * Shows one service order's details with all four progress steps styled as enabled, and offers
 * calling, chatting, evaluating, opening the skill and viewing the location. init reads the order
 * id from the arguments, sets up the header, and calls doNetwork. doNetwork fetches the order
 * using the session id stored in Hawk and passes the response to showData. showData fills the
 * bound views and also caches the phone, chat id, category, coordinates and server id that onClick
 * reads later, so those actions see defaults until the first response arrives. Pull-down refresh
 * is handed to the host NPushSkillRootActivity, and every network callback returns early once the
 * fragment has no activity.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.Constant;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dto.NDetailServer;
import cn.melbelia.handshake.n_pic_r.ICON;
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
 * The host must be a BaseActivity. The refresh, skill-detail and location actions also cast it to
 * NPushSkillRootActivity, so any other host throws ClassCastException there.
 */
public class NPushSkillWaitEvaluateFragment extends NBaseFragment {

    /**
     * These are four step icons with their labels (tv1 to tv4 below). initHeader switches every
     * one of them to the enabled style.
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
    /**
     * Despite its name, this view shows the cost string from the response. showData sets its
     * colour from isConfirm.
     */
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

    @Bind(R.id.n_activity_detail_is_sign_tv)
    TextView mOtherSignTv;

    @Bind(R.id.n_activity_detail_skill_create_time_tv)
    TextView mCreateTimeTv;
    @Bind(R.id.n_activity_detail_skill_action_time_tv)
    TextView mActionTimeTv;
    @Bind(R.id.n_activity_detail_skill_content_tv)
    TextView mSkillContentTv;
    @Bind(R.id.n_activity_detail_user_sex_iv)
    ImageView sexIv;
    @Bind(R.id.n_activity_detail_user_first_iv)
    ImageView firstIv;
    @Bind(R.id.n_activity_detail_order_location_mark_tv)
    TextView mLocationMarkTv;
    @Bind(R.id.n_activity_detail_order_location_tv)
    TextView mLocationTv;

    @Bind(R.id.n_activity_detail_user_avatar_tv)
    RoundedImageView mUserAvatarIv;
    /**
     * These three fields hold text despite the Iv suffix. onClick reads the nickname's current
     * text to pass to the evaluation screen.
     */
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

    @Bind(R.id.n_activity_detail_comment_btn)
    TextView mCommentBtn;


    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    private boolean mSelfSign;

    /**
     * One handler serves all five routed clicks and branches on the view id. The dial and chat
     * targets come from fields that showData sets, so they are null before the first response.
     */
    @OnClick(value = {R.id.n_activity_detail_user_connect_tv, R.id.n_activity_detail_user_chat_tv,
            R.id.n_activity_detail_comment_btn, R.id.a_acitivity_detail_goto_skill_detail_ll,
            R.id.n_activity_detail_skill_location_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_detail_user_connect_tv:
                callPhone(mPhone);
                break;
            case R.id.n_activity_detail_user_chat_tv:
                toChatWith(mHxId);
                break;
            case R.id.n_activity_detail_comment_btn:
                // The evaluation screen receives text read back from the views, so it gets
                // whatever showData last wrote, or the layout defaults before that. The type is
                // fixed at 2, and request code 100 identifies the result.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("title", mOrderTitleTv.getText().toString());
                bundle.putString("price", mOrderPriceTv.getText().toString());
                bundle.putString("prop", mProp);
                bundle.putString("name", mUserNicknameIv.getText().toString());
                bundle.putInt("itemid", mOrderId);
                ((BaseActivity) getActivity()).startForResult(bundle, 100, NMyJoinDetailEvaluateActivity.class);
                break;
            case R.id.a_acitivity_detail_goto_skill_detail_ll:
                Bundle skillBundle = new Bundle();
                // serverId is a long narrowed to int here, so the "serverid" extra always carries
                // an int. Values outside int range wrap.
                skillBundle.putInt("serverid", (int) serverId);
                ((NPushSkillRootActivity) getActivity()).startActivity(skillBundle, NSkillDetailActivity.class);
                break;
            case R.id.n_activity_detail_skill_location_layout:
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // The short address and the full address are joined with '#': "Block A" and "1
                // Main Rd" become "Block A#1 Main Rd". lat and lng stay 0.0 until showData sets
                // them.
                bundle_navigation.putString("addr", mLocationMarkTv.getText().toString() + "#" + mLocationTv.getText().toString());
                ((NPushSkillRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
        }
    }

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
    /**
     * A value of 0 means no order id was supplied. init sets this once from the "orderid"
     * argument, and both the detail request and the cancel request send it.
     */
    private int mOrderId;


    /**
     * These values are cached from the latest response for the click handlers.
     */
    private double lat;
    private double lng;
    private String building;
    private String mPhone;
    private String mHxId;
    private String mProp;
    private long serverId;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_push_skill_wait_evaluate;
    }

    @Override
    protected void init() {
        // getArguments must not be null. A missing "orderid" key yields 0. The id is read before
        // doNetwork, which sends it.
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();
        doNetwork();
        // Load-more is disabled, so pull-down refresh is the only gesture this view responds to.
        // The first load has already started above.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            // Pull-down calls the host activity's doNetwork, not this fragment's.
            @Override
            public void onRefresh(boolean isPullDown) {
                ((NPushSkillRootActivity) getActivity()).doNetwork();
            }

        });
    }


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

        // The right-hand text action is hidden and the icon button takes its place, opening the
        // popup menu.
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });

        // All four steps get the enabled background and dark text, so the indicator shows every
        // step as reached.
        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv1.setTextColor(Color.parseColor("#333333"));
        mStateIv2.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv2.setTextColor(Color.parseColor("#333333"));
        mStateIv3.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv3.setTextColor(Color.parseColor("#333333"));
        mStateIv4.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv4.setTextColor(Color.parseColor("#333333"));
    }


    private void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        // Adds one item with group 1, id 2 and order 2. The listener matches items by id.
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    cancelOrder();
                } else if (item.getItemId() == 2) {
                    // Id 2 dials the customer-service number from Constant.
                    callPhone(Constant.KEFU_PHONE);
                }
                // Returning true tells PopupMenu the click was consumed.
                return true;
            }
        });
        popupMenu.show();
    }


    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();

        // Sends the cancel request with the session id read from Hawk. The cast assumes a String
        // was stored under that key.
        Http.http.createApi(NOrderDetailsApi.class)
                .cancelServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // Callbacks can arrive after the fragment detaches. getActivity is null
                        // then and the casts below would throw, so the callback returns.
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
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
        }

        // Takes the same arguments as cancel: the constant 1, the session id and the order id. A
        // successful response goes to showData.
        Http.http.createApi(NOrderDetailsApi.class)
                .getServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<NDetailServer>() {
                    @Override
                    public void success(NDetailServer response) {
                        if (getActivity() == null) {
                            return;
                        }
                        // showData runs before stopRefresh, so the refresh indicator stays up
                        // until the views hold the new data.
                        showData(response);
                        xRefreshView.stopRefresh();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // On failure the views keep their previous contents; the callback only
                        // shows a toast and ends the refresh.
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                            xRefreshView.stopRefresh();
                        }

                    }
                });
    }


    private void showData(final NDetailServer data) {

        // Cached for the skill-detail click, which narrows it to int.
        serverId = data.getServerId();

        mOtherSignTv.setText(data.getCompleteStr());
        mPayStateTv.setText(data.getCostStr());
        // An isConfirm of 1 colours the cost text green. Any other value, including 0, uses grey.
        if (data.getIsConfirm() == 1) {
            mPayStateTv.setTextColor(getResources().getColor(R.color.switch_green_bg));
        } else {
            mPayStateTv.setTextColor(Color.parseColor("#666666"));
        }

        // Prefixing with "" turns the order number into text through string concatenation.
        mOrderIdTv.setText("" + data.getOrderBn());

        mProp = data.getCatPropName();

        // Looks up the category icon. No entry falls back to the qitarenwu drawable. An entry
        // whose text contains "http" loads as a URL. Any other entry is cast to Integer as a
        // drawable resource id, and a non-Integer value throws.
        if (ICON.getInstance().get(mProp) == null) {
            Picasso.with(getActivity())
                    .load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else {
            if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
                Picasso.with(getActivity())
                        .load(ICON.getInstance().get(mProp).toString()).into(mOrderTypeIv);
            } else {
                Picasso.with(getActivity()).load((Integer) ICON.getInstance().get(mProp)).into(mOrderTypeIv);
            }
        }


        mOrderTitleTv.setText("" + data.getTitle());
        mFreeTimeTv.setText("" + data.getRelax());
        // The timestamps are converted to strings before DateUtil formats them.
        mCreateTimeTv.setText(DateUtil.getBetweenThreeDay(data.getCreateTime() + ""));
        mActionTimeTv.setText(DateUtil.getBetweenThreeDay(data.getExpectTime() + ""));

        // Empty or null content shows placeholder text in the lighter colour. Real content uses
        // the title colour.
        if (TextUtils.isEmpty(data.getContent())) {
            mSkillContentTv.setText("暂无留言");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_leve999_color));
        } else {
            mSkillContentTv.setText("" + data.getContent());
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_txt_color));
        }

        // Whole prices drop their decimals: 30.0 gives "30元/次". Other prices keep two places: 12.5
        // gives "12.50元/次". A price beyond int range fails this equality, because the cast clamps
        // to Integer.MAX_VALUE, and so it takes the two-decimal branch.
        if (data.getUnitFit() == (int) data.getUnitFit()) {
            mOrderPriceTv.setText((int) data.getUnitFit() + "元/次");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mOrderPriceTv.setText(decimalFormat.format(data.getUnitFit()) + "元/次");
        }

        // Cached for the location click.
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();


        mLocationTv.setText("" + data.getItemAddress());
        mLocationMarkTv.setText("" + data.getItemSimpleAddress());

        // The phone number and chat id are cached for the dial and chat clicks.
        mPhone = data.getPhone();

        mHxId = data.getHxId();

        mUserNicknameIv.setText("" + data.getNickname());

        // A missing avatar falls back to the default drawable. Either image is centre-cropped to
        // 100x100.
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(getActivity())
                    .load(R.drawable.ease_default_avatar)
                    .centerCrop()
                    .resize(100, 100)
                    .into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity())
                    .load(data.getAvatar())
                    .centerCrop()
                    .resize(100, 100)
                    .into(mUserAvatarIv);
        }

        // The listener is re-attached on every showData call and captures this response's data. It
        // always opens the page for the latest user id.
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });

        // Only the first image is shown, cropped to 110x90. A null or empty list hides the view.
        if (data.getImages() != null && data.getImages().size() >= 1) {
            firstIv.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(data.getImages().get(0)).centerCrop().resize(110, 90).into(firstIv);
        } else {
            firstIv.setVisibility(View.GONE);
        }

        // 0 clears the icon, and 1 and 2 pick an icon. Any other value leaves the previous image
        // in place.
        if (data.getSex() == 0) {
            sexIv.setImageDrawable(null);
        } else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }

        // The number is converted to text the same way as the order number above.
        mZimaNumIv.setText("" + data.getZhimaNum());

    }

}
