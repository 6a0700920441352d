/*
 * Shows a completed order on a detail screen. init reads the order id from the fragment arguments,
 * sets up the header and pull-to-refresh, then calls doNetwork, which requests the order detail
 * for that id with the stored session id. A successful response goes through showData, which fills
 * the order, location, user and price views and keeps serverId, lat and lng for later clicks, and
 * then through showEvaluate for the rating, tags and comment. onClick reads that kept state, so
 * the skill-detail and navigation targets only carry real values once a response has been shown.
 * Pull-down refresh calls doNetwork on the host NPushSkillRootActivity, so the fragment must be
 * hosted by that activity.
 */
package cn.melbelia.handshake.ui.n_push_detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import cn.melbelia.handshake.n_widget.RatingBar;
import cn.melbelia.handshake.ui.n_home.NLocationScanActivity;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;
import cn.melbelia.handshake.ui.n_user.NWalletDetailActivity;

import com.andview.refreshview.XRefreshView;
import com.google.android.flexbox.FlexboxLayout;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class NPushSkillFinishFragment extends NBaseFragment {


    /**
     * The fields from here through xRefreshView are assigned by
     * NPushSkillFinishFragment$$ViewBinder. They must stay package-private and keep these types,
     * because the binder writes and casts them directly.
     */
    @Bind(R.id.n_activity_detail_status_iv)
    ImageView mStateIv;
    @Bind(R.id.n_activity_detail_status_tv)
    TextView mStateTv;
    @Bind(R.id.n_activity_detail_user_title_tv)
    TextView mUserTitleTv;
    @Bind(R.id.n_activity_detail_is_sign_tv)
    TextView mUserSignTv;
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
    @Bind(R.id.n_activity_detail_user_nickname_tv)
    TextView mUserNicknameIv;
    @Bind(R.id.n_activity_detail_user_age_tv)
    TextView mUserAgeIv;
    @Bind(R.id.n_activity_detail_user_zimanum_tv)
    TextView mZimaNumIv;


    @Bind(R.id.n_activity_detail_comment_star_rb)
    RatingBar mRatingBar;
    @Bind(R.id.n_activity_detail_comment_tag_fl)
    FlexboxLayout mTagContainer;
    @Bind(R.id.n_activity_detail_comment_content_tv)
    TextView mCommentContent;
    @Bind(R.id.n_activity_comment_content_tv)
    TextView mCommentContentTv;

    @Bind(R.id.n_fragment_skill_again_layout)
    View mAgainLayout;

    @Bind(R.id.n_activity_detail_order_money_detail_tv)
    TextView moneyDetail;
    @Bind(R.id.n_fragment_skill_again_tv)
    TextView skillAgain;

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
     * Order id taken from the arguments. 0 means it is absent, and doNetwork then stops with a
     * toast and makes no request.
     */
    private int mOrderId;
    /**
     * Set by showData from the response and sent, cast to int, when opening the skill detail. It
     * stays 0 until a response arrives.
     */
    private long serverId;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Coordinates of the order location from the last response, passed on to the location screen;
     * both are 0.0 until then.
     */
    private double lat;
    private double lng;
    private String building;
    private boolean mOtherSign;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_join_skill_finish;
    }

    @Override
    protected void init() {
        //订单ID从bundle中传递过来
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();

        // doNetwork depends on mOrderId being read on the line above; with 0 it only shows a
        // toast.
        doNetwork();
        // Every order on this screen hides the repeat-order text and shows the money-detail link.
        skillAgain.setVisibility(View.GONE);
        moneyDetail.setVisibility(View.VISIBLE);
        // Only pull-down is used and load-more is switched off. Both callbacks in this fragment's
        // doNetwork call stopRefresh.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            // Casts the host activity without a check, so pulling to refresh under any other host
            // throws ClassCastException.
            @Override
            public void onRefresh(boolean isPullDown) {
                ((NPushSkillRootActivity) getActivity()).doNetwork();
            }
        });
    }

    /**
     * The back icon and the back text both finish the host activity. The right text button is
     * hidden, and the right icon opens the menu in its place.
     */
    private void initHeader() {
        mHeaderTitle.setText("订单详情");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    /**
     * Builds a one-item popup on every tap, with group 1, item id 2 and order 2. The listener
     * matches on that id 2, so the add call and the check must change together. Returning true
     * marks any item click as handled.
     */
    private void showMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == 2) {
                    callPhone(Constant.KEFU_PHONE);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Receives clicks from the three ids the binder wires up and dispatches on the view id, so the
     * case labels must match those ids.
     */
    @OnClick({R.id.n_activity_detail_order_money_detail_tv, R.id.a_acitivity_detail_goto_skill_detail_ll, R.id.n_activity_detail_skill_location_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_detail_order_money_detail_tv:
                startActivity(new Intent(getContext(), NWalletDetailActivity.class));
                break;
            // serverId comes from the last showData and is 0 before any response has arrived.
            case R.id.a_acitivity_detail_goto_skill_detail_ll:
                Bundle bundle = new Bundle();
                bundle.putInt("serverid", (int) serverId);
                ((NPushSkillRootActivity) getActivity()).startActivity(bundle, NSkillDetailActivity.class);
                break;
            case R.id.n_activity_detail_skill_location_layout:
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // Joins the short mark text and the full address text with '#'. For example, a
                // mark of Tower A and an address of 1 Main St give Tower A#1 Main St. It reads the
                // text on screen, so it reflects the last response shown.
                bundle_navigation.putString("addr", mLocationMarkTv.getText().toString() + "#" + mLocationTv.getText().toString());
                ((NPushSkillRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
        }
    }

    /**
     * Public so other code can reload the order. With no order id it shows the toast only if the
     * fragment is still attached, and it returns either way.
     */
    @Override
    public void doNetwork() {
        if (mOrderId == 0) {
            if (getActivity() == null) return;
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
            return;
        }
        // The request passes 1, the session id stored in Hawk under hawk_session_id, and the order
        // id; the result comes back through the CallBack.
        Http.http.createApi(NOrderDetailsApi.class).getServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId).enqueue(new CallBack<NDetailServer>() {
            @Override
            public void success(NDetailServer response) {
                // The response can arrive after the fragment is detached. This null check then
                // skips every view update, including stopRefresh.
                if (getActivity() == null) return;
                showData(response);
                xRefreshView.stopRefresh();
            }

            // The server's message is appended to the fixed error text of the toast.
            @Override
            public void fail(int errorCode, String errorMsg) {
                if (getActivity() == null) return;
                ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + errorMsg);
                xRefreshView.stopRefresh();
            }
        });
    }

    /**
     * Fills every section from one response and keeps serverId, lat, lng and building. The status
     * text and icon are fixed whatever the response holds.
     */
    private void showData(final NDetailServer data) {
        serverId = data.getServerId();
        mUserTitleTv.setText("需求方:");
        mUserSignTv.setText(data.getCompleteStr());
        mPayStateTv.setText(data.getCostStr());
        // Only an isConfirm of exactly 1 gets the green color; any other value, including 0, uses
        // grey #666666.
        if (data.getIsConfirm() == 1) {
            mPayStateTv.setTextColor(getResources().getColor(R.color.switch_green_bg));
        } else {
            mPayStateTv.setTextColor(Color.parseColor("#666666"));
        }
        mStateTv.setText("订单已完成");
        mStateIv.setImageResource(R.drawable.digndanwancheng);
        mOrderIdTv.setText(data.getOrderBn() + "");
        // The category icon lookup has three outcomes. No entry loads the fallback drawable, and
        // an entry whose text contains http is loaded as a URL. Anything else is cast to Integer
        // and loaded as a drawable resource id.
        if (ICON.getInstance().get(data.getCatPropName()) == null)
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        else if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http"))
            Picasso.with(getActivity()).load(ICON.getInstance().get(data.getCatPropName()).toString()).into(mOrderTypeIv);
        else
            Picasso.with(getActivity()).load((Integer) ICON.getInstance().get(data.getCatPropName())).into(mOrderTypeIv);

        // Concatenating with "" turns numbers into text, and a null field shows as the text null
        // instead of throwing.
        mOrderTitleTv.setText(data.getTitle() + "");
        mFreeTimeTv.setText(data.getRelax() + "");
        mCreateTimeTv.setText(DateUtil.getBetweenThreeDay(data.getCreateTime() + ""));
        mActionTimeTv.setText(DateUtil.getBetweenThreeDay(data.getExpectTime() + ""));
        if (TextUtils.isEmpty(data.getContent())) {
            mSkillContentTv.setText("暂无留言");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_leve999_color));
        } else {
            mSkillContentTv.setText(data.getContent() + "");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_txt_color));
        }
        // The int cast equals the price only when it has no fraction and fits in int range. For
        // example, 30.0 shows as 30元/次, while 12.5 takes the DecimalFormat path and shows as
        // 12.50元/次.
        if (data.getUnitFit() == (int) data.getUnitFit()) {
            mOrderPriceTv.setText((int) data.getUnitFit() + "元/次");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            String p = decimalFormat.format(data.getUnitFit());//format 返回的是字符串
            mOrderPriceTv.setText(p + "元/次");
        }
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();
        mLocationTv.setText(data.getItemAddress() + "");
        mLocationMarkTv.setText(data.getItemSimpleAddress() + "");

        mUserNicknameIv.setText(data.getNickname() + "");
        // Picasso needs resize before centerCrop, so both avatar branches resize to 100 by 100.
        if (TextUtils.isEmpty(data.getAvatar())) {
            //在此进行本地图片的设置
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar()).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }
        // The listener captures this response's data, so each showData replaces it and a tap opens
        // the page of the userId shown most recently.
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });
        // Only the first image is shown, as a 110 by 90 thumbnail; a null or empty list hides the
        // view.
        if (data.getImages() == null || data.getImages().size() < 1) {
            firstIv.setVisibility(View.GONE);
        } else {
            firstIv.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(data.getImages().get(0)).centerCrop().resize(110, 90).into(firstIv);
        }


        // A sex value other than 0, 1 or 2 leaves whatever image sexIv already had.
        if (data.getSex() == 0) {
            sexIv.setImageDrawable(null);
        } else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }
        mZimaNumIv.setText(data.getZhimaNum() + "");


        showEvaluate(data);
    }

    /**
     * A star count above 0 means an evaluation exists; 0 or less hides the rating, the tags and
     * the comment view.
     */
    private void showEvaluate(NDetailServer data) {
        if (data.getStartNum() > 0) {
            mRatingBar.setVisibility(View.VISIBLE);
            mTagContainer.setVisibility(View.VISIBLE);
            mCommentContent.setVisibility(View.VISIBLE);
            mRatingBar.halfStar(true);
            mRatingBar.setStar(data.getStartNum());
            mCommentContentTv.setText(data.getContext() + "");
            // The chips are cleared before new ones are added, so repeated refreshes do not stack
            // duplicate tags.
            mTagContainer.removeAllViews();
            // Tags arrive as one semicolon-separated string. For example, a;b gives two chips, and
            // an empty string splits to one empty element, which hides the container. Java's split
            // drops trailing empty parts, so a; gives one chip.
            String tag[] = data.getTag().split(";");
            if (tag.length == 1 && TextUtils.isEmpty(tag[0])) {
                mTagContainer.setVisibility(View.GONE);
            } else {
                mTagContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < tag.length; i++) {
                    mTagContainer.addView(genTextView(tag[i]));
                }
            }
        } else {
            mRatingBar.setVisibility(View.GONE);
            mTagContainer.setVisibility(View.GONE);
            mCommentContent.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one tag chip. Margins and padding are given in raw pixels, while setTextSize(12) is
     * in scaled pixels.
     */
    private TextView genTextView(String title) {
        TextView textView = new TextView(getActivity());
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 8, 22, 8);
        textView.setLayoutParams(params);
        textView.setPadding(16, 8, 16, 8);
        textView.setBackgroundResource(R.drawable.n_evaluate_checkbox_uncheck_bg);
        textView.setTextColor(getResources().getColor(R.color.main_color));
        textView.setTextSize(12);
        textView.setText(title);
        return textView;
    }

}
