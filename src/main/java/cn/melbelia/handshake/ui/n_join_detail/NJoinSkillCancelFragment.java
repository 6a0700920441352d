/*
 * Shows one joined skill order that is being cancelled or is already cancelled, fetched by the
 * integer order id in the fragment's arguments. init reads the id, sets up the header and calls
 * doNetwork. doNetwork's success callback passes the NDetailServer to showData, which fills the
 * views and stores the phone, chat id, server id and location that onClick uses later. The cancel
 * requests and pull-to-refresh then ask the host to reload, so the host must be
 * NJoinSkillRootActivity. Every network callback checks getActivity() first, because a response
 * can arrive after the fragment is detached.
 */
package cn.melbelia.handshake.ui.n_join_detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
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

public class NJoinSkillCancelFragment extends NBaseFragment {
    @Bind(R.id.n_activity_detail_status_iv)
    ImageView mStateIv;
    @Bind(R.id.n_activity_detail_status_tv)
    TextView mStateTv;//订单状态

    @Bind(R.id.n_activity_detail_user_title_tv)
    TextView mUserTitleTv;
    @Bind(R.id.n_activity_detail_is_sign_tv)
    TextView mUserSignTv;//是否已经签到

    @Bind(R.id.n_activity_detail_order_id_tv)
    TextView mOrderIdTv;//订单编号
    @Bind(R.id.n_activity_detail_order_state_tv)
    TextView mPayStateTv;//支付状态

    @Bind(R.id.n_activity_detail_order_type_iv)
    RoundedImageView mOrderTypeIv;//订单类型
    @Bind(R.id.n_activity_detail_order_title_tv)
    TextView mOrderTitleTv;//订单标题
    @Bind(R.id.n_activity_detail_order_price_tv)
    TextView mOrderPriceTv;//订单价格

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
    TextView mLocationMarkTv;//地址标签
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
    /**
     * phone and hxid come from the most recently loaded order and back the call and chat icons;
     * both are null until showData runs.
     */
    private String phone;
    private String hxid;
    @Bind(R.id.n_activity_detail_user_chat_iv)
    ImageView mChatIv;
    @Bind(R.id.n_activity_detail_user_cancel_state_tv)
    TextView mCancelStateTv;//取消状态
    @Bind(R.id.n_requirement_details_bottom_layout)
    LinearLayout mBottomLayout;
    @Bind(R.id.n_activity_detail_comment_btn)
    TextView mCommentBtn;//取消
    /**
     * Set from getOuserSign() in showData: a value of 1 makes it false, and any other value makes
     * it true.
     */
    private boolean mOtherSign;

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
     * mOrderId comes from the "orderid" argument. serverId, lat, lng and building are copied from
     * the order for the skill-detail and map screens.
     */
    private int mOrderId;
    private long serverId;
    private double lat, lng;
    private String building;//建筑名称

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_join_skill_cancel;
    }

    @Override
    protected void init() {
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle; a missing key yields 0, which doNetwork reports with a toast.
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();
        // The first load starts here, before the refresh listener below is installed.
        doNetwork();
        //设置上下拉：是否能上下拉
        mXRefreshView.setPullLoadEnable(false);
        //设置是否能自动加载：是否能自动加载，
        mXRefreshView.setAutoLoadMore(false);
        //下拉刷新监听器
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // Pull-down reloads through the host activity's doNetwork, not this fragment's.
            // stopRefresh is called only in this fragment's doNetwork callbacks.
            @Override
            public void onRefresh() {
                ((NJoinSkillRootActivity) getActivity()).doNetwork();
            }

            @Override
            public void onRefresh(boolean isSilence) {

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

    /**
     * The image button and the back text both finish the host activity. The right text button is
     * hidden, and the right icon opens the popup menu.
     */
    private void initHeader() {
        mHeaderTitle.setText("订单详情");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mLeftBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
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

    /**
     * Builds a fresh one-item menu on each tap. Only item id 2 is added, and choosing it dials
     * Constant.KEFU_PHONE.
     */
    private void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);// 第二个参数是绑定的那个view
        popupMenu.getMenu().add(Menu.FIRST, 2, 2, "联系客服");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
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
     * Sends a cancel application with the order id and the user's stored location from Hawk (lng,
     * lat, address, province, city, district); the leading 1 and trailing 2 are passed as they
     * are. The loading indicator shown here is dismissed in both callbacks, but only while the
     * fragment is still attached.
     */
    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .agreeApplyServerDetail(
                        1,
                        (String) Hawk.get("hawk_session_id"),
                        mOrderId,
                        (Double) Hawk.get("hawk_n_user_lng"),
                        (Double) Hawk.get("hawk_n_user_lat"),
                        (String) Hawk.get("hawk_n_user_address"),
                        //省
                        (String) Hawk.get("hawk_n_user_province"),
                        //市
                        (String) Hawk.get("hawk_n_user_city"),
                        //区
                        (String) Hawk.get("hawk_n_user_district"),
                        2
                )
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("取消申请发送成功，请等待对方确认");
                            ((NJoinSkillRootActivity) getActivity()).doNetwork();
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }

                    @Override
                    public void fail(int i, String s) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("取消失败:-" + s);
                            // Only these two error codes trigger a reload; any other failure just
                            // shows the server message.
                            if (i == 501085 || i == 501088) {
                                ((NJoinSkillRootActivity) getActivity()).doNetwork();
                            }
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }
                });
    }

    @Override
    public void doNetwork() {
        // A zero id only produces a toast while the fragment is attached, and the request below is
        // still sent with 0. The method returns early only when getActivity() is null.
        if (mOrderId == 0) {
            if (getActivity() == null) return;
            ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
        }
        // Fetches the order using the session id stored in Hawk; both callbacks end any running
        // pull-to-refresh.
        Http.http.createApi(NOrderDetailsApi.class)
                .getServerDetail(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<NDetailServer>() {
                    @Override
                    public void success(NDetailServer response) {
                        // The activity check guards showData, which reads resources and passes
                        // getActivity() to Picasso.
                        if (getActivity() != null) {
                            showData(response);
                            mXRefreshView.stopRefresh();
                        }
                    }

                    @Override
                    public void fail(int i, String s) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + s);
                            mXRefreshView.stopRefresh();
                        }
                    }
                });
    }

    /**
     * Fills the views from one response and caches the values onClick needs. Later steps overwrite
     * earlier ones: the sign text set first is replaced by getCompleteStr() whenever the cancel
     * status is not 1.
     */
    private void showData(final NDetailServer data) {
        //签到状态
        mOtherSign = !(data.getOuserSign() == 1);
        // For example, getOuserSign() of 1 gives mOtherSign false and the grey not-signed text,
        // while 0 or 2 gives the green signed text.
        if (mOtherSign) {
            mUserSignTv.setText("已定位签到");
            mUserSignTv.setTextColor(Color.GREEN);
        } else {
            mUserSignTv.setText("未签到");
            mUserSignTv.setTextColor(Color.parseColor("#666666"));
        }

        serverId = data.getServerId();
        // Cancel status 1 shows the in-progress title, icon, bottom cancel button and phone icon.
        // Any other value shows the status string and the cancelled icon, and hides both the
        // button and the phone icon.
        if (data.getCancelStatus() == 1) {
            mUserTitleTv.setText("申请进度");
            mStateTv.setText("取消中");
            mStateIv.setImageResource(R.drawable.quxiaozhong);
            mBottomLayout.setVisibility(View.VISIBLE);
            mConnectIv.setVisibility(View.VISIBLE);
        } else {
            mConnectIv.setVisibility(View.GONE);
            mUserTitleTv.setText("应约方");
            mStateTv.setText("" + data.getStatusString());
            mStateIv.setImageResource(R.drawable.didanyiquxiao);
            mBottomLayout.setVisibility(View.GONE);
            // In this branch the sign line shows getCompleteStr() instead, in green when
            // getIsConfirm() is 1 and in grey otherwise.
            if (data.getIsConfirm() == 1) {
                mUserSignTv.setText(data.getCompleteStr());
                mUserSignTv.setTextColor(Color.GREEN);
            } else {
                mUserSignTv.setText(data.getCompleteStr());
                mUserSignTv.setTextColor(Color.parseColor("#666666"));
            }
        }
        // getSelfCancel() is checked before getOuserCancel(), and either branch reads
        // getRuserAgreeCancelStatus(): 2 shows agreed in green, 3 shows refused in red, and
        // anything else shows unhandled. If neither check equals 2, the label keeps its previous
        // text.
        if (data.getSelfCancel() == 2) {
            if (data.getRuserAgreeCancelStatus() == 2) {
                mCancelStateTv.setText("已同意");
                mCancelStateTv.setTextColor(Color.GREEN);
            } else if (data.getRuserAgreeCancelStatus() == 3) {
                mCancelStateTv.setText("已拒绝");
                mCancelStateTv.setTextColor(Color.RED);
            } else {
                mCancelStateTv.setText("未处理");
                mCancelStateTv.setTextColor(getResources().getColor(R.color.title_level2_color));
            }
        } else if (data.getOuserCancel() == 2) {
            if (data.getRuserAgreeCancelStatus() == 2) {
                mCancelStateTv.setText("已同意");
                mCancelStateTv.setTextColor(Color.GREEN);
            } else if (data.getRuserAgreeCancelStatus() == 3) {
                mCancelStateTv.setText("已拒绝");
                mCancelStateTv.setTextColor(Color.RED);
            } else {
                mCancelStateTv.setText("未处理");
                mCancelStateTv.setTextColor(getResources().getColor(R.color.title_level2_color));
            }
        }

        mPayStateTv.setText(data.getCostStr());
        // The pay-state text comes from getCostStr() and turns green only when getIsConfirm() is
        // 1, the same test used for the sign line.
        if (data.getIsConfirm() == 1) {
            mPayStateTv.setTextColor(getResources().getColor(R.color.switch_green_bg));
        } else {
            mPayStateTv.setTextColor(Color.parseColor("#666666"));
        }
        //订单编号
        mOrderIdTv.setText("" + data.getOrderBn());
        //订单图标
        if (ICON.getInstance().get(data.getCatPropName()) == null) {
            // The category icon lookup has three outcomes. No entry loads the default drawable,
            // and a value whose text contains "http" is loaded as a URL. Any other value is cast
            // to Integer and used as a resource id, so non-URL entries must be Integers.
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")) {
            Picasso.with(getActivity()).load(ICON.getInstance().get(data.getCatPropName()).toString()).into(mOrderTypeIv);
        } else {
            mOrderTypeIv.setImageResource((Integer) ICON.getInstance().get(data.getCatPropName()));
        }
        //订单title
        mOrderTitleTv.setText("" + data.getTitle());
        //空闲时间
        mFreeTimeTv.setText(data.getRelax() + "");
        //创建时间
        mCreateTimeTv.setText(DateUtil.getBetweenThreeDay(data.getCreateTime() + ""));
        //服务时间
        mActionTimeTv.setText(DateUtil.getBetweenThreeDay(data.getExpectTime() + ""));
        //备注
        if (TextUtils.isEmpty(data.getContent())) {
            mSkillContentTv.setText("暂无留言");
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_leve999_color));
        } else {
            mSkillContentTv.setText("" + data.getContent());
            mSkillContentTv.setTextColor(getResources().getColor(R.color.title_txt_color));
        }
        //价格
        if(data.getUnitFit() == (int)data.getUnitFit()) {
            // A whole price drops its decimals and any other keeps two: 30.0 equals its int cast
            // and shows as 30元/次, while 12.5 fails the test and shows as 12.50元/次.
            mOrderPriceTv.setText((int)data.getUnitFit() + "元/次");
        }else {
            DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
            mOrderPriceTv.setText(df.format(data.getUnitFit()) + "元/次");
        }

        // These are stored for the map branch of onClick; building is the same value shown as the
        // address label below.
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
        building = data.getItemSimpleAddress();
        //位置
        mLocationTv.setText("" + data.getItemAddress());
        //地址标签
        mLocationMarkTv.setText("" + data.getItemSimpleAddress());
        //用户hxid
        hxid = data.getHxId();
        // phone feeds the call icon and hxid the chat icon; both are read only on click, so they
        // follow the latest load.
        phone = data.getPhone();
        //用户昵称
        mUserNicknameIv.setText("" + data.getNickname());
        //用户头像
        if (TextUtils.isEmpty(data.getAvatar())) {
            // Both avatar paths are center-cropped and resized to 100 by 100, so the empty-avatar
            // fallback has the same size as a loaded avatar.
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar()).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }

        //点击头像
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The listener is replaced on each load and captures this response, so the user
                // page opens for the latest user id.
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });
        //图片
        if (data.getImages() != null && data.getImages().size() >= 1) {
            // Only the first image is shown, cropped to 110 by 90; a null or empty list hides the
            // view.
            firstIv.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(data.getImages().get(0)).centerCrop().resize(110, 90).into(firstIv);
        } else {
            firstIv.setVisibility(View.GONE);
        }
        //用户性别
        if (data.getSex() == 0) {
            // A sex of 0 clears the icon and 1 or 2 sets one; any other value leaves the previous
            // icon in place.
            sexIv.setImageDrawable(null);
        } else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }
        //芝麻分
        mZimaNumIv.setText(data.getZhimaNum() + "");
    }

    /**
     * Shared handler for the five bound click ids, chosen by view id; the generated binder
     * debounces clicks before they arrive here.
     */
    @OnClick({R.id.n_activity_detail_user_connect_iv, R.id.n_activity_detail_user_chat_iv, R.id.n_activity_detail_comment_btn, R.id.a_acitivity_detail_goto_skill_detail_ll, R.id.n_activity_detail_skill_location_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_detail_user_connect_iv:
                // Uses the phone from the last showData, which is null before the first load.
                callPhone(phone);
                break;
            case R.id.n_activity_detail_user_chat_iv:
                toChatWith(hxid);
                break;
            case R.id.n_activity_detail_comment_btn:
                // Builds the warning text for the force-cancel dialog. The red span covers the
                // range after baseStr that priceStr occupies.
                String baseStr = "如未经对方同意取消订单，将作违规处理，扣除您的信用分。";
                String priceStr = "";
                SpannableStringBuilder ssb = new SpannableStringBuilder(baseStr + priceStr);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.money_text_color_red));
                ssb.setSpan(redSpan, baseStr.length(), baseStr.length() + priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                final TipDialog tipDialog = new TipDialog(getActivity(), ssb, "返回", "确定");
                tipDialog.show();
                tipDialog.setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onClickLeftBtn() {
                        // The left button only closes the dialog; only the right button sends the
                        // force-cancel request.
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn() {
                        forceCancel();
                        tipDialog.dismiss();
                    }
                });
                break;

            case R.id.a_acitivity_detail_goto_skill_detail_ll:
                Bundle bundle = new Bundle();
                // serverId is a long cast to int for the "serverid" extra, and it is 0 until
                // showData has run.
                bundle.putInt("serverid", (int) serverId);
                ((NJoinSkillRootActivity)getActivity()).startActivity(bundle, NSkillDetailActivity.class);
                break;
            case R.id.n_activity_detail_skill_location_layout:
                /***位置导航**/
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // The address extra joins the label and the full address with "#", so a label L
                // and an address A give "L#A". Before any load, lat and lng are 0 and building is
                // null.
                bundle_navigation.putString("addr", building + "#" + mLocationTv.getText().toString());
                ((NJoinSkillRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
        }
    }


    //点击强制取消
    private void forceCancel() {
        ((BaseActivity) getActivity()).showLoading();
        // Asks the server to cancel the order outright by id, without the location fields that
        // cancelOrder sends.
        Http.http.createApi(NOrderDetailsApi.class)
                .forceCancelServerDetail(
                        1,
                        (String) Hawk.get("hawk_session_id"),
                        mOrderId
                )
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("取消成功！");
                            // The bottom cancel button is hidden at once, before the reload
                            // repaints the page.
                            mBottomLayout.setVisibility(View.GONE);
                            ((NJoinSkillRootActivity)getActivity()).doNetwork();
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }

                    @Override
                    public void fail(int i, String s) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("取消失败:-" + s);
                            // Every failure except code 500000 reloads the order; cancelOrder
                            // instead reloads only on its two listed codes.
                            if (i != 500000) {
                                ((NJoinSkillRootActivity) getActivity()).doNetwork();
                            }
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }
                });
    }


}
