/*
 * Shows the details of a finished skill order: it reads an order id from its arguments, fetches
 * the order, and fills the header, order, user and evaluation views. doNetwork sends the request,
 * its success callback calls showData, and showData calls showEvaluate for the rating and tags.
 * showData also saves serverId, lat and lng, which onClick later reads to open the skill detail or
 * the location screen, so before the first load those values are still 0. Pull-to-refresh reloads
 * through the host activity, and the header's right icon opens a menu whose only added item calls
 * customer service.
 */
package cn.melbelia.handshake.ui.n_join_detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Gravity;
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
import cn.melbelia.handshake.n_widget.RatingBar;
import cn.melbelia.handshake.ui.n_home.NLocationScanActivity;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.andview.refreshview.XRefreshView;
import com.google.android.flexbox.FlexboxLayout;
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
 * The host activity is cast both to BaseActivity and to NJoinSkillRootActivity, so it must be
 * both, or those casts throw ClassCastException.
 */
public class  NJoinSkillFinishFragment extends NBaseFragment {

    /**
     * The fields are package-private so the generated binder in the same package can assign them
     * directly.
     */
    @Bind(R.id.n_activity_detail_status_iv)
    ImageView mStateIv;
    @Bind(R.id.n_activity_detail_status_tv)
    TextView  mStateTv;
    @Bind(R.id.n_activity_detail_user_title_tv)
    TextView  mUserTitleTv;
    @Bind(R.id.n_activity_detail_is_sign_tv)
    TextView  mUserSignTv;
    @Bind(R.id.n_activity_detail_order_id_tv)
    TextView  mOrderIdTv;
    @Bind(R.id.n_activity_detail_order_state_tv)
    TextView  mPayStateTv;
    @Bind(R.id.n_activity_detail_order_type_iv)
    RoundedImageView  mOrderTypeIv;
    @Bind(R.id.n_activity_detail_order_title_tv)
    TextView  mOrderTitleTv;
    @Bind(R.id.n_activity_detail_order_price_tv)
    TextView  mOrderPriceTv;
    @Bind(R.id.n_activity_detail_skill_free_time_tv)
    TextView  mFreeTimeTv;
    @Bind(R.id.n_activity_detail_skill_create_time_tv)
    TextView  mCreateTimeTv;
    @Bind(R.id.n_activity_detail_skill_action_time_tv)
    TextView  mActionTimeTv;
    @Bind(R.id.n_activity_detail_skill_content_tv)
    TextView  mSkillContentTv;
    @Bind(R.id.n_activity_detail_user_sex_iv)
    ImageView sexIv;
    @Bind(R.id.n_activity_detail_user_first_iv)
    ImageView firstIv;
    @Bind(R.id.n_activity_detail_order_location_mark_tv)
    TextView  mLocationMarkTv;
    @Bind(R.id.n_activity_detail_order_location_tv)
    TextView  mLocationTv;
    @Bind(R.id.n_activity_detail_user_avatar_tv)
    RoundedImageView  mUserAvatarIv;
    @Bind(R.id.n_activity_detail_user_nickname_tv)
    TextView  mUserNicknameIv;
    @Bind(R.id.n_activity_detail_user_age_tv)
    TextView  mUserAgeIv;
    @Bind(R.id.n_activity_detail_user_zimanum_tv)
    TextView  mZimaNumIv;

    @Bind(R.id.n_activity_detail_comment_star_rb)
    RatingBar mRatingBar;
    @Bind(R.id.n_activity_detail_comment_tag_fl)
    FlexboxLayout mTagContainer;
    @Bind(R.id.n_activity_detail_comment_content_tv)
    TextView mCommentContent;
    @Bind(R.id.n_activity_comment_content_tv)
    TextView mCommentContentTv;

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
     * The order id comes from the "orderid" argument; 0 means the key was absent, and doNetwork
     * checks for that value.
     */
    private int mOrderId;

    private boolean mOtherSign;
    /**
     * The item's coordinates are set in showData and sent to NLocationScanActivity; they stay 0.0
     * until a load succeeds.
     */
    private double lat;
    private double lng;
    private String  building;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_join_skill_finish;
    }

    @Override
    protected void init() {

        // getInt returns the default 0 when the argument key is missing.
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();
        // The request only starts here; the refresh view is set up below, while the response is
        // still pending.
        doNetwork();
        //-----------------刷新配置-------------------
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // The refresh goes through the host activity, while stopRefresh is called only inside
            // this fragment's doNetwork callbacks.
            @Override
            public void onRefresh() {
                ((NJoinSkillRootActivity) getActivity()).doNetwork();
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
     * Both back controls finish the host activity; the right text button is hidden and the right
     * icon opens the popup menu instead.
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
    }

    private void showMenu(View button) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), button);

        // The arguments are group 1, item id 2, order 2, then the title; the listener below
        // dispatches on the item id.
        popupMenu.getMenu().add(1, 2, 2, "联系客服");

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Item id 2 dials Constant.KEFU_PHONE; returning true marks the click as handled
                // for every item.
                if (item.getItemId() == 1) {
                    cancelOrder();
                } else if (item.getItemId() == 2) {
                    callPhone(Constant.KEFU_PHONE);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Shows loading and sends a request built from the session id and the stored user location
     * read from Hawk. Both callbacks first check getActivity(), because the fragment may be
     * detached when the response arrives; when it is still attached, each outcome shows a toast
     * and dismisses the loading.
     */
    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
       Http.http.createApi(NOrderDetailsApi.class).agreeApplyServerDetail(1, (String) Hawk.get("hawk_session_id"),mOrderId, (Double) Hawk.get("hawk_n_user_lng"),
               (Double) Hawk.get("hawk_n_user_lat"), (String) Hawk.get("hawk_n_user_address"), (String) Hawk.get("hawk_n_user_province"),
               (String) Hawk.get("hawk_n_user_city"), (String) Hawk.get("hawk_n_user_district"),2).enqueue(new CallBack<EmptyDto>(){
           @Override
           public void success(EmptyDto response) {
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
     * With id 0 and no activity it returns without a request; with an activity it shows the error
     * toast and still reaches the request below.
     */
    @Override
    public void doNetwork() {

        if (mOrderId == 0) {
            if (getActivity() == null) {
                return;
            }
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
        }
        Http.http.createApi(NOrderDetailsApi.class).getServerDetail(1, (String) Hawk.get("hawk_session_id"),mOrderId).enqueue(new CallBack<NDetailServer>() {
            @Override
            public void success(NDetailServer data) {
                // The fragment may have been detached while the request was running, so no view is
                // touched without an activity.
                if (getActivity() == null) {
                    return;
                }
                showData(data);
                // The refresh indicator stops only after the views are filled; on failure it stops
                // inside the same attached check as the toast.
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
     * Filled by showData and cast to int when passed on; a value outside int range keeps only its
     * low 32 bits.
     */
    private long serverId;
    private void showData(NDetailServer data) {
        serverId = data.getServerId();
        mUserSignTv.setText(data.getCompleteStr());

        mPayStateTv.setText(data.getCostStr());
        // A confirmed order (isConfirm == 1) shows the cost text in green; any other value shows
        // it in grey #666666.
        if (data.getIsConfirm()==1){
            mPayStateTv.setTextColor(getResources().getColor(R.color.switch_green_bg));
        }else{
            mPayStateTv.setTextColor(Color.parseColor("#666666"));
        }
            // The status text and icon are fixed, since this screen only shows finished orders.
            mStateTv.setText("订单已完成");
        mStateIv.setImageResource(R.drawable.digndanwancheng);



        // Concatenating with "" turns the value into a string, so a null field is shown as "null".
        mOrderIdTv.setText(""+data.getOrderBn());
        // The icon map is looked up by category name: no entry loads the default drawable, a value
        // whose text contains "http" is loaded as a URL, and any other value is cast to an Integer
        // resource id.
        if (ICON.getInstance().get(data.getCatPropName())==null){
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        }else {
            if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
                Picasso.with(getActivity()).load(ICON.getInstance().get(data.getCatPropName()).toString()).into(mOrderTypeIv);
            } else {
                mOrderTypeIv.setImageResource((Integer) ICON.getInstance().get(data.getCatPropName()));
            }
        }
        mOrderTitleTv.setText(""+data.getTitle());
        mFreeTimeTv.setText(""+data.getRelax());

        mCreateTimeTv.setText(DateUtil.getBetweenThreeDay(""+data.getCreateTime()));
        mActionTimeTv.setText(DateUtil.getBetweenThreeDay(""+data.getExpectTime()));
        // Null or empty content shows the placeholder in the muted color; otherwise the content is
        // shown in the normal title color.
        if (TextUtils.isEmpty(data.getContent())) {
            mSkillContentTv.setText("暂无留言");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_leve999_color));
        }else {
            mSkillContentTv.setText(""+data.getContent());
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_txt_color));
        }

        // A whole price drops the decimals, so 25.0 gives "25元/次". For 25.5 the cast gives 25,
        // which is not equal, so DecimalFormat("0.00") gives "25.50元/次".
        if (data.getUnitFit() == ((int) data.getUnitFit())) {
            mOrderPriceTv.setText((int) data.getUnitFit() + "元/次");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mOrderPriceTv.setText(decimalFormat.format(data.getUnitFit()) + "元/次");
        }
        // Saved for the location click; the address TextViews filled below also supply the "addr"
        // extra.
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();
        mLocationTv.setText(""+data.getItemAddress());
        mLocationMarkTv.setText(""+data.getItemSimpleAddress());


        mUserNicknameIv.setText(""+data.getNickname());
        // Null or empty avatar loads the default drawable; both paths center-crop to 100x100.
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar()).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }
        // The listener captures this call's data, so after a refresh the new listener replaces the
        // old one and opens the page for the newest user id, passed as "uId".
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });

        // Only the first image is shown, center-cropped to 110x90; a null or empty list hides the
        // view.
        if (data.getImages()==null||data.getImages().size()<1){
            firstIv.setVisibility(View.GONE);
        }else {
            firstIv.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(data.getImages().get(0)).centerCrop().resize(110, 90).into(firstIv);
        }
         /*0:未知 1:男 2:女*/
        if (data.getSex()==0) {
            // Sex 0 clears the icon; a value outside 0–2 matches no branch and leaves the previous
            // icon in place.
            sexIv.setImageDrawable(null);
        } else if (data.getSex()==1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex()==2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }
        mZimaNumIv.setText(""+data.getZhimaNum());
        // The evaluation is drawn last, from the same response.
        showEvaluate(data);
    }
    /**
     * Wired by the generated binder through debounced listeners; the three ids are told apart by
     * the switch below.
     */
    @OnClick({R.id.n_fragment_skill_again_tv, R.id.a_acitivity_detail_goto_skill_detail_ll,
            R.id.n_activity_detail_skill_location_layout})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.n_fragment_skill_again_tv://再次购买
                // Buy-again opens the skill detail only once a load has set a nonzero serverId.
                if (serverId != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("serverid", (int) serverId);
                    ((BaseActivity) getActivity()).startActivity(bundle, NSkillDetailActivity.class);
                }
                break;
            // Unlike buy-again, this path has no zero check, so before a load it passes serverid
            // 0.
            case R.id.a_acitivity_detail_goto_skill_detail_ll:
                Bundle bundle = new Bundle();
                bundle.putInt("serverid", (int) serverId);
                ((NJoinSkillRootActivity) getActivity()).startActivity(bundle, NSkillDetailActivity.class);
                break;
            case R.id.n_activity_detail_skill_location_layout:
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // The address is read back from the two TextViews as "mark#full", e.g. mark "Gate
                // A" and full "5 Main St" give "Gate A#5 Main St"; before a load these are the
                // layout's own texts.
                bundle_navigation.putString("addr",mLocationMarkTv.getText().toString()+"#"+mLocationTv.getText().toString() );
                ((NJoinSkillRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
            default:break;
        }

    }
    /**
     * A star count above 0 shows the rating, the tags and the comment block; otherwise all three
     * are hidden. Tags are split on ';': "a;b" gives two chips, "a;" gives one because split drops
     * trailing empty strings, ";a" gives an empty chip plus "a", and "" gives [""], which hides
     * the container.
     */
    private void showEvaluate(NDetailServer data) {

        if (data.getStartNum() > 0) {
            mRatingBar.setVisibility(View.VISIBLE);
            mTagContainer.setVisibility(View.VISIBLE);
            mCommentContent.setVisibility(View.VISIBLE);
            // Half stars are enabled before the count is set, so a fractional count can display.
            mRatingBar.halfStar(true);

            mRatingBar.setStar(data.getStartNum());
            mCommentContentTv.setText(""+data.getContext());
            // Old chips are removed first, so a refresh does not duplicate the tags.
            mTagContainer.removeAllViews();
            String[] tag = data.getTag().split(";");
            if (tag.length == 1 && TextUtils.isEmpty(tag[0])) {
                mTagContainer.setVisibility(View.GONE);
            } else {
                mTagContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < tag.length; i++) {
                    mTagContainer.addView(genTextView(tag[i]));
                }
            }
        } else {
            // mCommentContentTv keeps whatever text it had; only the surrounding views are hidden.
            mRatingBar.setVisibility(View.GONE);
            mTagContainer.setVisibility(View.GONE);
            mCommentContent.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one tag chip: setMargins and setPadding take raw pixels, while setTextSize(12) is in
     * scaled pixels, so spacing does not follow screen density but text does.
     */
    private TextView genTextView(String title) {
        TextView textView = new TextView(getActivity());
        FlexboxLayout.LayoutParams fllp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        fllp.setMargins(0, 8, 22, 8);
        textView.setLayoutParams(fllp);
        textView.setPadding(16, 8, 16, 8);
        textView.setBackgroundResource(R.drawable.n_evaluate_checkbox_uncheck_bg);
        textView.setTextColor(getResources().getColor(R.color.main_color));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);

        textView.setText(title);
        return textView;
    }

}
