/*
 * Displays one order's details (payment state, price, time, place, images and a user's profile)
 * and lets the viewer call, chat, navigate or open the full details. init reads the order id from
 * the fragment arguments, sets up the header, fires doNetwork and configures pull-to-refresh.
 * doNetwork fetches the order and, if the fragment is still attached, hands it to showData.
 * showData fills the bound views and stores the phone, chat id, order id and coordinates that
 * onClick later reads; until the first successful load those keep their defaults. Each network
 * callback checks getActivity() because a reply can arrive after the fragment is detached.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.Constant;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dto.NDetailWaitServer;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_userprovider.NBannerImageLoader;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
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
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NJoinReqWaitConfirmFragment extends NBaseFragment {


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
    @Bind(R.id.n_activity_detail_order_personnum_tv)
    TextView mPersonNumTv;
    @Bind(R.id.n_activity_detail_order_whopay_tv)
    TextView mWhoPayTv;
    @Bind(R.id.n_activity_detail_order_object_tv)
    TextView mObjectTv;
    @Bind(R.id.n_activity_detail_order_time_tv)
    TextView mOrderTimeTv;
    @Bind(R.id.n_activity_detail_order_content_tv)
    TextView mOrderContentTv;
    @Bind(R.id.n_activity_detail_order_location_mark_tv)
    TextView mLocationMarkTv;
    @Bind(R.id.n_activity_detail_order_location_tv)
    TextView mLocationTv;
    @Bind(R.id.n_activity_detail_tips_tv)
    TextView mTipsTv;
    @Bind(R.id.n_activity_detail_order_images_asbv)
    Banner mASBView;
    @Bind(R.id.n_activity_detail_order_join_people_num_tv)
    TextView joinPeopleNumTv;

    @Bind(R.id.n_activity_detail_user_sex_tv)
    ImageView sexIv;
    @Bind(R.id.n_activity_detail_order_distance_tv)
    TextView distanceTv;

    @Bind(R.id.n_activity_detail_user_avatar_tv)
    RoundedImageView mUserAvatarIv;
    @Bind(R.id.n_activity_detail_user_nickname_tv)
    TextView mUserNicknameIv;
    @Bind(R.id.n_activity_detail_user_age_tv)
    TextView mUserAgeIv;
    @Bind(R.id.n_activity_detail_user_zimanum_tv)
    TextView mZimaNumIv;

    @Bind(R.id.n_activity_detail_order_content_ll)
    LinearLayout descripLl;

    //顶部布局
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
    //底部控制按钮
    @Bind(R.id.n_activity_detail_bottom_confirm_tv)
    TextView mBottomConfirmTv;
    @Bind(R.id.n_activity_detail_bottom_connect_tv)
    TextView mBottomConnectTv;
    @Bind(R.id.n_activity_detail_bottom_chat_tv)
    TextView mBottomChatTv;
    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;

    /**
     * Read from the "orderid" argument and sent with both requests; 0 is the default when the
     * argument is absent.
     */
    private int mOrderId;//订单id
    /**
     * Set from each loaded order and read by the call button (mPhone) and the chat button (mHxId);
     * both are null before the first load.
     */
    private String mPhone;
    private String mHxId;
    private String mBuilding;//定位中显示的地址
    /**
     * Coordinates copied by initLocation and passed to the location screen; both are 0.0 until an
     * order loads.
     */
    private double lat;
    private double lng;//定位坐标
    /**
     * Order id as returned by the server, used only for opening the full details screen; it is
     * separate from mOrderId, which comes from the arguments.
     */
    private int orderId;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_join_req_wait_confirm;
    }

    @Override
    protected void init() {
        // getArguments() must be non-null here; a missing key yields 0.
        mOrderId = getArguments().getInt("orderid", 0);
        initHeader();
        doNetwork();
        // Only pull-down refresh is used; pull-up loading and auto load-more are turned off, so
        // onLoadMore is left empty.
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // Pull-down reloads through the host activity's doNetwork, not this fragment's, so the
            // host must be an NJoinReqRootActivity or the cast throws.
            @Override
            public void onRefresh() {
                //下拉刷新订单详情
                ((NJoinReqRootActivity)getActivity()).doNetwork();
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
        // Both the back icon and the back text finish the host activity.
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).finish();
            }
        });
        mRightBtn.setVisibility(View.GONE);//隐藏文字按钮，显示图标按钮
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });
        //更新头部状态布局
        mStateIv1.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        // Steps one to three get the enabled background and #333333 text; the fourth keeps what
        // the layout gives it.
        mStateTv1.setTextColor(Color.parseColor("#333333"));
        mStateIv2.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv2.setTextColor(Color.parseColor("#333333"));
        mStateIv3.setBackgroundResource(R.drawable.n_bg_header_state_enable);
        mStateTv3.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Builds a fresh PopupMenu on each tap, anchored to v. add(group 1, item id 2, order 2, title)
     * creates the single entry, and the click listener dispatches on the item id, so an entry's
     * id, not its group, picks the action.
     */
    private void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        //设置菜单项
        popupMenu.getMenu().add(1, 2, 2, "联系客服");
        //设置菜单点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Id 1 cancels and id 2 dials Constant.KEFU_PHONE; returning true marks the click
                // as handled.
                if (menuItem.getItemId() == 1) {
                    //取消申请
                    cancelOrder();
                } else if (menuItem.getItemId() == 2) {
                    //拨打客服电话
                    callPhone(Constant.KEFU_PHONE);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Shows the loading indicator and asks the server to cancel order mOrderId, using the session
     * id held in Http. When still attached, either outcome shows a toast and hides the indicator,
     * and success also reloads through the host activity.
     */
    private void cancelOrder() {
        ((BaseActivity) getActivity()).showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .cancelOrderWaitServer(1, Http.sessionId, mOrderId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // A reply after detachment finds getActivity() null, where the casts would
                        // throw, so the whole block is skipped, including dismissing the loading
                        // indicator.
                        if (getActivity()!=null){
                            ((BaseActivity) getActivity()).showToast("取消申请发送成功，请等待对方确认");
                            ((NJoinReqRootActivity) getActivity()).doNetwork();
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        if (getActivity()!=null){
                            ((BaseActivity) getActivity()).showToast("取消失败:-" + msg);
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }
                });
    }

    /**
     * Fetches the order with the session id stored in Hawk under "hawk_session_id" and hands the
     * reply to showData; the cancel request uses Http.sessionId instead.
     */
    @Override
    public void doNetwork() {
        // 0 is what init stores when the "orderid" argument is absent; a detached fragment returns
        // here, and an attached one shows an error toast.
        if (mOrderId == 0) {
            if (getActivity() == null) {
                return;
            } else if(getActivity()!=null){
                    ((BaseActivity) getActivity()).showToast("获取订单详情错误！");
            }
        }

        Http.http.createApi(NOrderDetailsApi.class)
                .getOrderWaitServer(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<NDetailWaitServer>() {
                    @Override
                    public void success(NDetailWaitServer response) {
                        // Returns before showData, which touches views and getActivity(), once the
                        // fragment is detached.
                        if (getActivity() == null) {
                            return;
                        }
                        // stopRefresh comes after showData, so the pull-down indicator closes only
                        // once the views hold the new data; on failure it closes right after the
                        // toast.
                        showData(response);
                        //dismiss refreshView
                        mXRefreshView.stopRefresh();
                    }
                    @Override
                    public void fail(int code, String msg) {
                        if (getActivity()!=null) {
                            ((BaseActivity) getActivity()).showToast("获取订单详情错误:-" + msg);
                            mXRefreshView.stopRefresh();
                        }
                    }
                });
    }

    /**
     * Copies one response into the views. Each status-like field is matched against its known
     * codes, and an unknown code leaves that view's text as it was, so a refresh keeps the
     * previous value.
     */
    private void showData(final NDetailWaitServer data) {
        final DecimalFormat decimalFormat=new DecimalFormat("0.00");


        if (data.getPaymentStatus()==1){
            mPayStateTv.setText("未预付");
        }else if (data.getPaymentStatus()==2){
            // Only status 2 shows the amount, e.g. item amount 30 gives 已预付：30.00元, and only this
            // branch sets the green color.
            mPayStateTv.setText("已预付："+decimalFormat.format(data.getItemAmount())+"元");
            mPayStateTv.setTextColor(Color.parseColor("#02CF76"));
        }else if (data.getPaymentStatus()==3){
            mPayStateTv.setText("未预付");
        }else if (data.getPaymentStatus()==0){
            mPayStateTv.setText("未预付");
        }
        orderId = data.getOrderId();
        // Appending "" converts the value to a String; a null becomes the text "null".
        mOrderIdTv.setText(data.getOrderBn() + "");
        // ICON maps a category name to either a URL string or an Integer drawable id. No entry
        // falls back to a local drawable, a value containing "http" loads as a URL, and anything
        // else is cast to Integer, which throws for any other type.
        if (ICON.getInstance().get(data.getCatPropName())==null){
            Picasso.with(getActivity()).load(R.drawable.qitarenwu).into(mOrderTypeIv);

        } else if (ICON.getInstance().get(data.getCatPropName()).toString().contains("http")){
            Picasso.with(getActivity()).load(ICON.getInstance().get(data.getCatPropName()).toString()).into(mOrderTypeIv);
        }else {
            Picasso.with(getActivity()).load((Integer) ICON.getInstance().get(data.getCatPropName())).into(mOrderTypeIv);
        }
        mOrderTitleTv.setText(data.getItemTitle() + "");
        // Whole amounts drop the decimals: 30.0 equals (int) 30.0 and shows 30元/人, while 30.5
        // fails the test and shows 30.50元/人 through the two-decimal format.
        if (data.getItemAmount() == (int) data.getItemAmount()) {
            mOrderPriceTv.setText("" + (int) data.getItemAmount() + "元/人");
        } else {
            mOrderPriceTv.setText(decimalFormat.format(data.getItemAmount()) + "元/人");
        }
        mPersonNumTv.setText(data.getItemPeopleNum() + "");
        //0:不限  1:Ta请客   2:AA制  3:男A女免  4:游戏决定
        switch (data.getPaymentMethod()) {
            // Codes outside 0 to 4 match no case and leave the previous text.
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
        // Codes 0, 1 and 2 map to any, men and women; other values leave the text unchanged.
        if (data.getTargetSex() == 0) {
            mObjectTv.setText("不限");
        } else if (data.getTargetSex() == 1) {
            mObjectTv.setText("男士");
        }else if (data.getTargetSex() == 2) {
            mObjectTv.setText("女士");
        }
        //时间转化
        if (data.getExpectTime() != 0) {
            // Runs only for a non-zero time, and the number reaches DateUtil as its decimal
            // string.
            mOrderTimeTv.setText(DateUtil.getBetweenThreeDay((data.getExpectTime()) + ""));
        }

        // Empty or null content hides the text view rather than showing an empty line.
        if (TextUtils.isEmpty(data.getContent())) {
            mOrderContentTv.setVisibility(View.GONE);
        } else {
            mOrderContentTv.setVisibility(View.VISIBLE);
            mOrderContentTv.setText(data.getContent() + "");
        }
        joinPeopleNumTv.setText(data.getJoinPeopleNum()+"");
       // Distance is in km. Values below 1 are shown in whole metres: 2.5 gives "2.5km", and
       // 0.5 gives "500m".
       if (data.getDistance()>=1){
           distanceTv.setText("距离您" + data.getDistance() +  "km");
       }else {
           distanceTv.setText("距离您" + Math.round(data.getDistance()*1000) +  "m");
       }



        // The banner is shown only when getImages1() is non-empty; its URLs come from splitting
        // getImages() on ';'.
        if (data.getImages1() == null || data.getImages1().size() == 0) {
            mASBView.setVisibility(View.GONE);
        } else {
            mASBView.setVisibility(View.VISIBLE);
            final  List<String> urls = new ArrayList<>();
            // String.split drops trailing empty pieces: "a.jpg;b.jpg;" yields two URLs, and a
            // string with no ';' yields one.
            String[] path = data.getImages().split(";");
            for (int i=0; i<path.length; i++){
                urls.add(path[i]);
            }

            if (urls.size() > 1) {
                mASBView.setBannerStyle(1);
            } else {
                mASBView.setBannerStyle(0);
            }
            //设置图片加载器
            mASBView.setImageLoader(new NBannerImageLoader());
            //设置图片集合
            mASBView.setImages(urls);
            //设置banner动画效果
            mASBView.setBannerAnimation(Transformer.Default);
            //设置标题集合（当banner样式有显示title时）
            mASBView.setBannerTitles(urls);
            //设置轮播间隔
            mASBView.setDelayTime(3000);
            //关闭自动轮播
            mASBView.isAutoPlay(false);

            // The click handler captures urls, so each banner page opens the image viewer with the
            // full list, the clicked URL and its index.
            mASBView.setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        //获取当前位置的地址  跳转到预览界面
                        Bundle bundle = new Bundle();
                        // The cast holds because urls was built as an ArrayList.
                        bundle.putStringArrayList("urls", (ArrayList<String>) urls);
                        bundle.putString("url",urls.get(position));
                        bundle.putInt("position",position);
                        ((BaseActivity) getActivity()).startActivity(bundle, NImageScanActivity.class);
                    }
                }).start();
        }

        // With neither text nor images, the description block turns INVISIBLE, which keeps its
        // space in the layout, unlike the GONE used for its children.
        if (TextUtils.isEmpty(data.getContent()) &&
            (data.getImages1() == null || data.getImages1().size() == 0)) {
            descripLl.setVisibility(View.INVISIBLE);
        }

        //定位模块
        initLocation(data);
        //用户信息模块
        mUserNicknameIv.setText(data.getNickname() + "");
        // Both branches center-crop to 100×100 px before display; an empty or null avatar uses the
        // default drawable.
        if (TextUtils.isEmpty(data.getAvatar())) {
            //头像为空（默认）
            Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mUserAvatarIv);
        } else {
            Picasso.with(getActivity()).load(data.getAvatar()).centerCrop().resize(100, 100).into(mUserAvatarIv);
        }
        // The listener is replaced on every showData call and captures that call's data, so it
        // opens the profile of the most recently loaded user.
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) getActivity()).startActivity(bundle, NUserPageActivity.class);
            }
        });
        if (data.getSex() == 0) {
            sexIv.setImageDrawable(null);
        }else if (data.getSex() == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        }else if (data.getSex()==2){
            sexIv.setImageResource(R.drawable.nvicon);
        }
        mZimaNumIv.setText(data.getZhimaNum() + "");
        // Only isSign 2 changes the confirm text; nothing resets it otherwise.
        if (data.getIsSign()==2){
            mBottomConfirmTv.setText("已确认到场");
        }

    }

    /**
     * Single handler for the four containers the ViewBinder wires up. It reads the state stored by
     * the last showData call, so before any load it sends the defaults (0, null, 0.0).
     */
    @OnClick({R.id.n_activity_detail_bottom_connect_fl, R.id.n_activity_detail_bottom_chat_fl,
        R.id.n_activity_detail_order_location_layout,R.id.n_activity_detail_goto_detail_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.n_activity_detail_goto_detail_ll:
                Bundle bundler=new Bundle();
                // orderId is the server's id from the response, and isapply is fixed at 1.
                bundler.putInt("order_id",orderId);
                bundler.putInt("isapply",1);
                ((NJoinReqRootActivity)getActivity()).startActivity(bundler, NRequirementDetailsActivity1_1_7.class);
                break;
            case R.id.n_activity_detail_bottom_connect_fl:
                //获取到电话号码，可以跳转界面拨打电话
                callPhone(mPhone);
                break;
            case R.id.n_activity_detail_bottom_chat_fl:
                //进入建立连接页面  进入私信页面
                toChatWith(mHxId);
                break;
            case R.id.n_activity_detail_order_location_layout:
                Bundle bundle_navigation = new Bundle();
                bundle_navigation.putDouble("lat", lat);
                bundle_navigation.putDouble("lng", lng);
                // The address is the mark text and the full text joined by '#', e.g. "X#Y", read
                // back from the views rather than from mBuilding.
                bundle_navigation.putString("addr", mLocationMarkTv.getText().toString() + "#" + mLocationTv.getText().toString());
                ((NJoinReqRootActivity) getActivity()).startActivity(bundle_navigation, NLocationScanActivity.class);
                break;
        }
    }

    /**
     * Fills the location views and stores the coordinates that the location click later sends;
     * mBuilding keeps the short address shown in the mark view.
     */
    private void initLocation(NDetailWaitServer data) {
        mLocationTv.setText(data.getItemAddress() + "");
        mBuilding =  data.getItemSimpleAddress();
        mLocationMarkTv.setText(mBuilding+"");
        lat = data.getItemLatitude();
        lng = data.getItemLongitude();
    }
}
