/*
 * Shows the details of one joined skill order in a fragment whose layout is
 * R.layout.n_fragment_join_skill_wait_pass. init reads the order id from the arguments, sets up
 * the header and pull-to-refresh, and starts doNetwork; a successful response goes to showData,
 * which fills the views and stores the coordinates, chat id and server id. onClick reads those
 * stored fields later, so the chat, skill-detail and navigation clicks depend on a completed load.
 * Cancel and apply actions first confirm through a TipDialog, then send a request, and on success
 * or on listed error codes ask the host NJoinSkillRootActivity to reload through its own
 * doNetwork.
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

public class NJoinSkillWaitPassFragment extends NBaseFragment{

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

    @Bind(R.id.n_activity_detail_user_avatar_tv)
    RoundedImageView mUserAvatarIv;

    @Bind(R.id.n_activity_detail_user_nickname_tv)
    TextView mUserNicknameIv;

    @Bind(R.id.n_activity_detail_user_age_tv)
    TextView mUserAgeIv;

    @Bind(R.id.n_activity_detail_user_zimanum_tv)
    TextView mZimaNumIv;

    @Bind(R.id.n_activity_detail_user_chat_tv)
    ImageView mChatIv;

    @Bind(R.id.n_activity_detail_is_sign_tv)
    TextView mSignState;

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
     * Order id from the fragment arguments, 0 when absent; it is sent with every request this
     * fragment makes.
     */
    private int mOrderId;
    /**
     * Chat id copied from each loaded response and handed to toChatWith; it stays null until the
     * first successful load.
     */
    private String mHxId;
    private String mProp;
    /**
     * lat and lng hold the item coordinates of the last response and go into the navigation bundle
     * on a location click.
     */
    private double lat;
    private double lng;
    private String building;
    /**
     * Server id of the loaded order, which onClick narrows to int for the skill-detail screen.
     */
    private long serverId;
    @Override
    protected int getViewId() {
        return R.layout.n_fragment_join_skill_wait_pass;
    }

    @Override
    protected void init() {
        // getArguments must be non-null here; a missing orderid key falls back to 0.
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();//初始化头
        doNetwork();
        // Only a pull-down refresh does anything: pull-up loading and auto-load are switched off,
        // and the other listener methods are empty.
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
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

            // Reloads through the host activity rather than this fragment's doNetwork, so the host
            // must be an NJoinSkillRootActivity or the cast throws.
            @Override
            public void onRefresh() {
                ((NJoinSkillRootActivity) getActivity()).doNetwork();
            }
        });
    }

    /**
     * Both the back arrow and the back text finish the host activity, which must be a
     * BaseActivity.
     */
    private void initHeader(){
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
        // The right button and icon start hidden, so the menu listener on mRightIv can only fire
        // once that icon is made visible.
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });
        // Marks the first of the four header state steps as active, with the enabled background
        // and dark text.
        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv1.setTextColor(Color.parseColor("#333333"));
    }

    private void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(),v);
        // The menu is anchored to the clicked view and gets one item with group 1, id 2 and order
        // 2. The listener branches on the item id, and id 2 dials Constant.KEFU_PHONE.
        popupMenu.getMenu().add(1,2,2,"联系客服");

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1){//取消当前订单
                    cancelOrder();
                }else if (item.getItemId() == 2){//联系客服
                    callPhone(Constant.KEFU_PHONE);
                }
                // Returning true marks the menu click as consumed.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Asks for confirmation first; only the right-hand button sends the cancel request, with the
     * session id read from Hawk and the current mOrderId.
     */
    private void cancelOrder() {
        final TipDialog tipDialog = new TipDialog(getActivity(),"如果对方已经确认您的订单，需要经过对方同意，否则会受到惩罚(如果对方没确认订单，不会对您造成任何影响)，是否继续?","取消","继续");
        tipDialog.show();
        tipDialog.setCallBack(new TipDialog.CallBack() {

            @Override
            public void onClickLeftBtn() {
                tipDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                ((BaseActivity) getActivity()).showLoading();
                // showLoading runs before the request; dismissLoading is only reached in the
                // callbacks while the fragment is still attached.
                Http.http.createApi(NOrderDetailsApi.class).cancelServerDetail(
                        1,
                        Hawk.<String>get("hawk_session_id"),
                        mOrderId
                ).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // getActivity returns null once the fragment is detached, and then the
                        // response is ignored entirely.
                        if (getActivity() != null){
                            ((BaseActivity) getActivity()).showToast("取消申请发送成功，请等待对方确认");
                            ((NJoinSkillRootActivity) getActivity()).doNetwork();
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() != null){
                            ((BaseActivity) getActivity()).showToast("取消失败:-"+errorMsg);
                            // For the listed codes the order is reloaded as well as the error
                            // being shown; any other code only shows the toast.
                            if (code == 501085 || code == 501088 || code ==501088){
                                ((NJoinSkillRootActivity) getActivity()).doNetwork();
                            }
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the order detail for mOrderId. When the id is 0, an error toast is shown if the
     * fragment is attached, and the request below is still sent.
     */
    @Override
    public void doNetwork() {
        if(mOrderId ==0){
            if(getActivity() == null){
                return;
            }
            ((BaseActivity)getActivity()).showToast("获取订单详情错误！");

        }
        Http.http.createApi(NOrderDetailsApi.class).getServerDetail(
                1,
                Hawk.<String>get("hawk_session_id"),
                mOrderId).enqueue(new CallBack<NDetailServer>() {
            // Results that arrive after the fragment is detached are dropped before any view is
            // touched.
            @Override
            public void success(NDetailServer response) {
                if(getActivity() == null){
                    return;
                }
                showData(response);
                // Closes the pull-down header once the views hold the new values. On failure the
                // header is closed only while the fragment is attached.
                mXRefreshView.stopRefresh();
            }
            @Override
            public void fail(int code, String errorMsg) {
                if(getActivity() != null){
                    ((BaseActivity)getActivity()).showToast("获取订单详情错误:-"+errorMsg);
                    mXRefreshView.stopRefresh();
                }

            }
        });
    }

    /**
     * Copies one response into the views and stores the fields onClick needs later. When no branch
     * matches, a view keeps its previous text, color or image, which matters on a refresh.
     */
    private void showData(final NDetailServer data) {
        serverId = data.getServerId();
        // Formats with exactly two decimals, e.g. 12.5 becomes 12.50 and 8 becomes 8.00.
        DecimalFormat mdecimalFormat = new DecimalFormat("0.00");
        /*******签到状态*******/
        if (data.getSelfSign() == 2) {
            // Only a selfSign of 2 counts as signed in; every other value shows the unsigned text
            // in grey.
            mSignState.setText("已定位签到");
            mSignState.setTextColor(Color.GREEN);
        } else {
            mSignState.setText("未签到");
            mSignState.setTextColor(Color.parseColor("#aaaaaa"));
        }

        /*******支付状态*******/
        if (data.getPayStatus() == 1) {
            // Pay status 1 and 3 change only the text and keep the current color. Status 2 shows
            // the price with two decimals in green, 0 shows red text, and any other value leaves
            // the view untouched.
            mPayStateTv.setText("初始化");
        } else if (data.getPayStatus() == 2) {
            mPayStateTv.setText("已预付：" + mdecimalFormat.format(data.getPrice()) + "元");
            mPayStateTv.setTextColor(getResources().getColor(R.color.switch_green_bg));
        } else if (data.getPayStatus() == 3) {
            mPayStateTv.setText("支付失败");
        } else if (data.getPayStatus() == 0) {
            mPayStateTv.setText("未预付");
            mPayStateTv.setTextColor(Color.RED);
        }
        mOrderIdTv.setText(data.getOrderBn() + "");

        /**********任务icon的分类**********/

        mProp = data.getCatPropName();
        // The category name is looked up in the ICON map. No entry uses the default drawable, a
        // value containing http is loaded by Picasso as a URL, and anything else must be an
        // Integer resource id or the cast fails.
        if (ICON.getInstance().get(mProp) == null) {
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else {
            if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
                Picasso.with(getActivity()).load(ICON.getInstance().get(data.getCatPropName()).toString()).into(mOrderTypeIv);
            } else {
                mOrderTypeIv.setImageResource((Integer) ICON.getInstance().get(data.getCatPropName()));
            }
        }


        /*******技能名称*******/
        mOrderTitleTv.setText(data.getTitle() + "");

        /*******技能空闲时间*******/
        mFreeTimeTv.setText(data.getRelax() + "");

        /*******技能下单时间*******/
        mCreateTimeTv.setText(DateUtil.getBetweenThreeDay(data.getCreateTime() + ""));

        /*******技能服务时间*******/
        mActionTimeTv.setText(DateUtil.getBetweenThreeDay(data.getExpectTime() + ""));

        /*******技能备注*******/

        if(TextUtils.isEmpty(data.getContent())){
            // TextUtils.isEmpty treats null and an empty string alike, so both show the
            // placeholder in the lighter color.
            mSkillContentTv.setText("暂无留言");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_leve999_color));
        }else {
            mSkillContentTv.setText(data.getContent() + "");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_txt_color));
        }

        /*******技能单价*******/
        if (data.getUnitFit() == (int) data.getUnitFit()) {
            // A whole unit price prints without decimals, e.g. 30.0 equals its int 30 and shows
            // 30元/次. A price of 12.5 differs from its int 12 and shows 12.50元/次.
            mOrderPriceTv.setText((int)data.getUnitFit() + "元/次");
        }else {
            mOrderPriceTv.setText(mdecimalFormat.format(data.getUnitFit()) + "元/次");
        }

        /*******服务位置*******/
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();
        mLocationTv.setText(data.getItemAddress() + "");

        /*******服务楼盘*******/
        mLocationMarkTv.setText(data.getItemSimpleAddress() + "");
        /*******环信id*******/
        mHxId = data.getHxId();

        /*******用户名字******/
        mUserNicknameIv.setText(data.getNickname()+"");
        /*******用户头像******/
        if (TextUtils.isEmpty(data.getAvatar())){
            // Both branches crop the avatar to 100 by 100 pixels; a null or empty avatar uses the
            // default drawable.
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }else {
            Picasso.with(getActivity()).load(data.getAvatar()).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }
        // getImages must not return null. With at least one entry, only the first image is shown,
        // cropped to 110 by 90; otherwise the thumbnail is hidden.
        if (data.getImages().size() >= 1) {
            firstIv.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(data.getImages().get(0)).centerCrop().resize(110, 90).into(firstIv);
        } else {
            firstIv.setVisibility(View.GONE);
        }
        /*******跳转到用户个人主页*******/
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });
        /*******性别*******/
        if (data.getSex() == 0) {
            // Sex 0 clears the icon and 1 and 2 pick the two icons; any other value leaves the
            // previous image.
            sexIv.setImageDrawable(null);
        } else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }

        /*******芝麻分*******/
        mZimaNumIv.setText(data.getZhimaNum()+"");


    }


    /**
     * The binder gives all five ids a debounced listener that calls this method. Chat and confirm
     * both open a chat with mHxId, and cancel calls applyServer with 2.
     */
    @OnClick({R.id.n_activity_detail_user_chat_tv,R.id.n_activity_detail_cancel_btn,R.id.n_activity_detail_confirm_btn,R.id.a_acitivity_detail_goto_skill_detail_ll,R.id.n_activity_detail_skill_location_layout})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.n_activity_detail_user_chat_tv:
                toChatWith(mHxId);
                break;
            case R.id.n_activity_detail_confirm_btn:
                toChatWith(mHxId);
                break;
            case R.id.n_activity_detail_cancel_btn:
                //取消订单
                applyServer(2);
                break;
            case R.id.a_acitivity_detail_goto_skill_detail_ll:
                {
                    Bundle bundle = new Bundle();
                    bundle.putInt("serverid",(int) serverId);
                    ((NJoinSkillRootActivity) getActivity()).startActivity(bundle,NSkillDetailActivity.class);
                }
                break;
            case R.id.n_activity_detail_skill_location_layout:
                {
                    Bundle bundle_navigation = new Bundle();
                    bundle_navigation.putDouble("lat",lat);
                    bundle_navigation.putDouble("lng",lng);
                    // The address joins the two location texts with a #, e.g. mark A and address B
                    // give A#B, and is sent with the stored lat and lng.
                    bundle_navigation.putString("addr",mLocationMarkTv.getText().toString()+"#"+mLocationTv.getText().toString());
                    ((NJoinSkillRootActivity) getActivity()).startActivity(bundle_navigation,NLocationScanActivity.class);
                }
                break;

        }
    }

    /**
     * Confirms first, then sends agreeApplyServerDetail with the order id and the stored
     * longitude, latitude, address, province, city and district from Hawk. i is passed as the
     * final argument; onClick passes 2 from the cancel button.
     */
    private void applyServer(final int i) {
        final TipDialog tipDialog = new TipDialog(getActivity(),"取消后十分钟内不可再申请，是否继续?","取消","继续");
        tipDialog.show();
        tipDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
                tipDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                ((BaseActivity) getActivity()).showLoading();
                Http.http.createApi(NOrderDetailsApi.class).agreeApplyServerDetail(
                        1,
                        Hawk.<String>get("hawk_session_id"),
                        mOrderId,
                        Hawk.<Double>get("hawk_n_user_lng"),
                        Hawk.<Double>get("hawk_n_user_lat"),
                        Hawk.<String>get("hawk_n_user_address"),
                        Hawk.<String>get("hawk_n_user_province"),
                        Hawk.<String>get("hawk_n_user_city"),
                        Hawk.<String>get("hawk_n_user_district"),
                        i).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // When the fragment is detached, the toast, the reload and dismissLoading
                        // are all skipped.
                        if(getActivity() == null){
                            return;
                        }
                        ((BaseActivity) getActivity()).showToast("操作成功");
                        ((NJoinSkillRootActivity) getActivity()).doNetwork();
                        ((BaseActivity) getActivity()).dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() != null){
                            ((BaseActivity) getActivity()).showToast("操作失败:-"+errorMsg);
                            //如果状态改变就更新页面
                            if (code == 501085 || code ==501088 || code == 500118){
                                ((NJoinSkillRootActivity) getActivity()).doNetwork();
                            }
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }
                });
            }
        });
    }

}
