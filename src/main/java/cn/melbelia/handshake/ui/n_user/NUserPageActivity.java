/*
 * Shows one user's profile page and turns its buttons into network calls and screen changes. The
 * user id and chat id arrive as extras, and doNetWork then requests the profile. Its success path
 * fills the photo and comment lists and passes the result to initInfo, which sets all labels,
 * icons and visibilities and copies the user's id, chat id and friend/collected/own-page flags
 * into fields. onViewClick reads those fields to decide between friend, collect, chat, share and
 * navigation actions, and the friend and collect calls run doNetWork again so the page shows the
 * new state. A scroll listener fades in the title bar.
 */
package cn.melbelia.handshake.ui.n_user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dialog.ShareDialog;
import cn.melbelia.handshake.n_adapter.user_page.UserPagerRecycleViewAdapter;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NRequiredDto;
import cn.melbelia.handshake.n_dto.NShareInfoDto;
import cn.melbelia.handshake.n_dto.NUserEvaluateDto;
import cn.melbelia.handshake.n_dto.NUserIndexPageDto;
import cn.melbelia.handshake.n_dto.NUserServerSkillDto;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.ExtendScrollView;
import cn.melbelia.handshake.n_widget.VideoThumbnailView;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.popdialog.ReportPopup;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_circle.NCircleUserActivity;
import cn.melbelia.handshake.ui.n_friend.NChatActivity;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
import cn.melbelia.handshake.ui.n_home.NVideoPlayActivity;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;
import cn.melbelia.handshake.ui.n_task.NTaskActivity;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also the click listener for the skill icons that initInfo adds, and onClick
 * handles those taps.
 */
public class NUserPageActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.user_pager_rv)
    RecyclerView mCommentRecyclerView;
    @Bind(R.id.user_pager_photo_rv)
    RecyclerView mPhotoRecyclerView;
    @Bind(R.id.n_userpager_scrollview)
    ExtendScrollView mScrollView;
    @Bind(R.id.n_userpager_title_tv)
    TextView mTitleTv;
    @Bind(R.id.n_userpager_action_bar_bg)
    View mActionBar;
    @Bind(R.id.n_fragment_user_avatar)
    RoundedImageView mAvatarIv;
    @Bind(R.id.n_item_userpager_name_tv)
    TextView mNickNameTv;
    @Bind(R.id.n_fragment_user_sex)
    ImageView mSexIv;
    @Bind(R.id.n_item_userpager_location_layout)
    View mLocationLayout;
    @Bind(R.id.n_item_userpager_position_tv)
    TextView mLocationTv;
    @Bind(R.id.n_item_userpager_distance_tv)
    TextView mDistanceTv;
    @Bind(R.id.n_item_userpager_occupation_tv)
    TextView mOccupationTv;
    /**
     * A container whose children are skill icons rebuilt on every initInfo call, not a text view.
     */
    @Bind(R.id.n_item_userpager_skill_tv)
    LinearLayout mSkillTv;
    @Bind(R.id.n_item_userpager_appointmentNum_tv)
    TextView mAppointmentNumTv;
    @Bind(R.id.n_userpager_requirement_title_tv)
    TextView mRequirementTitleTv;
    /**
     * Besides showing the requirement's category icon, this view's layout width and height set the
     * size of each skill icon.
     */
    @Bind(R.id.n_userpager_requirement_iv)
    ImageView mRequirementIv;
    @Bind(R.id.n_userpager_requirement_price_tv)
    TextView mRequirementPriceTv;
    @Bind(R.id.n_userpager_requirement_introduce_tv)
    TextView mIntroduceTv;
    @Bind(R.id.n_userpager_requirement_introduce_video)
    VideoThumbnailView mVideoView;
    @Bind(R.id.n_userpager_requirement_comment_num_tv)
    TextView mCommentNumTv;
    @Bind(R.id.n_userpager_requirement_score_tv)
    TextView mScoreAvgTv;
    @Bind(R.id.n_item_userpager_authentication_layout)
    LinearLayout mAuthenticationLayout;
    @Bind(R.id.n_item_userpager_quanzi_tv)
    TextView mQuanZiTv;
    @Bind(R.id.n_item_userpager_quanzi_layout)
    LinearLayout mQuanZiLayout;
    @Bind(R.id.n_item_userpager_quanzi_time_tv)
    TextView mQuanZiTimeTv;
    @Bind(R.id.n_activity_user_pager_bottom_menu_layout)
    LinearLayout mBottomMenuLayout;
    @Bind(R.id.n_userpager_requirement_noreq_layout)
    View noReq;
    @Bind(R.id.n_userpager_requirement_noreq_tag_tv)
    TextView reqTagTv;
    @Bind(R.id.n_activity_user_pager_bottom_menu_add_tv)
    TextView mAddFriendTv;
    @Bind(R.id.n_activity_user_pager_bottom_menu_add_ll)
    LinearLayout mAddFriendLl;
    @Bind(R.id.n_activity_user_pager_bottom_menu_collect_tv)
    TextView mCollectTv;
    @Bind(R.id.n_userpager_fanhui_iv)
    ImageView mBackIv;
    @Bind(R.id.n_userpager_jubao_iv)
    ImageView mJubaoIv;
    /**
     * Both lists use the same adapter class: the photo adapter receives image strings, and the
     * comment adapter receives BaseItem-wrapped evaluations.
     */
    private UserPagerRecycleViewAdapter mCommentAdapter;
    private UserPagerRecycleViewAdapter mPhotoAdapter;
    /**
     * Set from getIsMyHomePage in initInfo; it decides whether the skill and requirement links
     * open the user's own screens or another user's lists.
     */
    private boolean isSelfPage;//是否是个人页
    /**
     * Profile id sent to the page and share requests; doNetWork replaces it with the id from the
     * response.
     */
    private long userId;
    /**
     * Collected state of this user from the last response; collectFriend chooses its toast text
     * from it before the reload.
     */
    private boolean isCollection;
    /**
     * Chat id used to open the chat screen and sent with the page request; initInfo replaces it
     * with the response's value.
     */
    private String hxid;
    /**
     * Int form of the response id, used for the friend and collect calls, the navigation extras
     * and comparison with the logged-in id.
     */
    private int uid;
    /**
     * Chooses whether tapping the add row asks to remove the friend or sends a new friend request.
     */
    private boolean isFriend;
    /**
     * Avatar URL from the last response; an empty value makes an avatar tap do nothing.
     */
    private String avatar;
    private ShareDialog shareDialog;
    private Dialog mDialog;
    private RelativeLayout radioGroup;
    private String type;
    private long lastClickTime = 0L;
    private boolean isFirst = true;

    /**
     * Reused-activity entry: reads the new user's extras and reloads the page for that user.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            userId = bundle.getInt("uId");
            hxid = bundle.getString("hxid", "");
        }
        // These direct reads run after the bundle reads and decide the final values, so a missing
        // uId becomes 0 and a missing hxid becomes null here.
        userId = intent.getIntExtra("uId", 0);
        hxid = intent.getStringExtra("hxid");
        super.onNewIntent(intent);
        // Reload runs after super so the page shows the user from the new intent.
        doNetWork();
    }

    /**
     * Initial extras: the getIntent read with default 0 replaces the bundle value, so userId ends
     * up as the intent's uId or 0.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        userId = bundle.getInt("uId");
        userId = getIntent().getIntExtra("uId", 0);
        hxid = bundle.getString("hxid", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_user_page;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * All ten ids bound by the ViewBinder end up here; the branch is chosen by the clicked view's
     * id, and ids without a case do nothing.
     */
    @OnClick({R.id.n_activity_user_pager_bottom_menu_collect_layout, R.id.n_activity_user_pager_bottom_menu_chat_tv, R.id.n_activity_user_pager_bottom_menu_add_ll,
            R.id.n_fragment_user_avatar, R.id.n_item_userpager_user_servers_tv, R.id.n_userpager_requirement_more_tv,
            R.id.n_item_userpager_quanzi_layout, R.id.n_fragment_user_background_iv, R.id.n_userpager_fanhui_iv, R.id.n_userpager_jubao_iv})

    public void onViewClick(View view) {
        // The logged-in user's id, stored in Hawk and read as text then parsed, is compared with
        // uid to tell whether the shown page belongs to the viewer.
        int uId = Integer.parseInt(String.valueOf((Object) Hawk.get("hawk_user_id")));
        switch (view.getId()) {
            case R.id.n_activity_user_pager_bottom_menu_collect_layout:
                collectFriend();
                break;
            case R.id.n_activity_user_pager_bottom_menu_chat_tv://聊天
                // With no chat id from the response or intent, the chat tap does nothing.
                if (!TextUtils.isEmpty(hxid)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", NChatActivity.TYPE_SINGLE);
                    bundle.putString("hxid", hxid);
                    startActivity(bundle, NChatActivity.class);
                }
                break;
            case R.id.n_activity_user_pager_bottom_menu_add_ll://添加
                // For a friend a confirm dialog is shown first, and only its right button removes
                // the friend; otherwise a request is sent at once.
                if (isFriend) {
                    new TipDialog(this, "是否解除好友关系？", "取消", "确定").setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {

                        }

                        @Override
                        public void onClickRightBtn() {
                            delFriend();
                        }
                    }).show();
                } else {
                    addFriend();
                }
                break;
            case R.id.n_fragment_user_avatar://查看头像
                Bundle imageScan = new Bundle();
                if (!TextUtils.isEmpty(avatar)) {
                    imageScan.putString("url", avatar);
                    startActivity(imageScan, NImageScanActivity.class);
                }
                break;
            case R.id.n_item_userpager_user_servers_tv://用户的技能
                // Own page opens the personal skill screen with no extras; another user's page
                // opens that user's skill list by uid.
                if (!isSelfPage) {
                    Bundle serverBundle = new Bundle();
                    serverBundle.putInt("uid", uid);
                    startActivity(serverBundle, NUserSkillListActivity.class);
                } else {
                    startActivity(null, NMySkillActivity.class);
                }
                break;
            case R.id.n_userpager_requirement_more_tv://查看更多需求
                if (!isSelfPage) {
                    Bundle reqBundle = new Bundle();
                    reqBundle.putInt("uid", uid);
                    startActivity(reqBundle, NUserReqListActivity.class);
                } else {
                    // Own page opens the task screen on its requirement type with position 1
                    // instead of a per-user list.
                    Bundle reqBundle = new Bundle();
                    reqBundle.putInt("type", NTaskActivity.TYPE_REQUIREMENT);
                    reqBundle.putInt("position", 1);
                    startActivity(reqBundle, NTaskActivity.class);
                }
                break;
            case R.id.n_item_userpager_quanzi_layout://圈子入口
                Bundle quanziBundle = new Bundle();
                // When the viewer's own id matches, a fixed self label is passed instead of the
                // displayed nickname.
                if (uId == uid) {
                    quanziBundle.putString("nickname", "我");
                } else {
                    quanziBundle.putString("nickname", mNickNameTv.getText().toString());
                }

                quanziBundle.putInt("uid", uid);
                startActivity(quanziBundle, NCircleUserActivity.class);
                break;
            case R.id.n_userpager_fanhui_iv://返回
                finish();
                break;
            case R.id.n_userpager_jubao_iv://分享
                // Passes the logged-in id so that the dialog can compare it with uid once the
                // share info arrives.
                getShareInfoRequest(uId);
                break;
        }
    }

    /**
     * Fetches share text, link and image for userId and shows a share dialog; the dialog's report
     * entry gets true only when the logged-in id equals uid.
     */
    private void getShareInfoRequest(final int uId) {
        showLoading();
        Http.http.createApi(NUserApi.class)
                .getShareInfo(Http.sessionId, 4, userId)
                .enqueue(new CallBack<NShareInfoDto>() {
                    @Override
                    public void success(NShareInfoDto response) {
                        dismissLoading();
                        // A null body only dismisses the loading indicator, and no dialog appears.
                        if (response != null) {
                            shareDialog = new ShareDialog(mContext, response.getTitle(), response.getContent(), response.getLink(), response.getImageUrl());
                            shareDialog.show();
                            //是否显示举报
                            shareDialog.setReportVisible(uId == uid);
                            // onReport opens a report popup for uid with mode 1; onDelete does
                            // nothing on this page.
                            shareDialog.setCallBack(new ShareDialog.CallBack() {
                                @Override
                                public void onReport() {
                                    ReportPopup reportPopup = new ReportPopup();
                                    reportPopup.showDialog(NUserPageActivity.this, uid, 1);
                                }

                                @Override
                                public void onDelete() {

                                }
                            });
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * 收藏好友
     */
    private void collectFriend() {
        // The same focusUser request is sent whether or not the user is already collected. The
        // toast uses isCollection as it was before the request, for example false gives the
        // collected message, and doNetWork then reloads the page so the flag and label follow the
        // server.
        showLoading();
        Http.http.createApi(NFriendApi.class).focusUser(Http.sessionId, 1, uid + "")
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        if (!isCollection) {
                            showToast("收藏成功！");
                        } else {
                            showToast("取消收藏成功！");
                        }
                        doNetWork();
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("收藏失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    /**
     * 删除好友
     */
    private void delFriend() {
        // Removes uid as a friend; on success a reload lets initInfo switch the row back to the
        // add state.
        showLoading();
        Http.http.createApi(NFriendApi.class).deleteFriend(Http.sessionId, 1, uid + "")
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        showToast("删除成功！");
                        doNetWork();
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("删除失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    /**
     * 添加好友
     */
    private void addFriend() {
        // Sends a friend request for uid; success does not reload the page, so the row shows a
        // sent label without icon until the next doNetWork.
        showLoading();
        Http.http.createApi(NFriendApi.class).addFriend(Http.sessionId, 1, uid + "")
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        showToast("已发送添加请求");
                        mAddFriendTv.setText("已发送");
                        mAddFriendTv.setCompoundDrawables(null, null, null, null);
                        // Disabling the row stops repeat requests; initInfo re-enables it on the
                        // next load.
                        mAddFriendLl.setEnabled(false);
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("添加失败:-" + errorMsg);
                        // On failure the page is reloaded so the row returns to the state the
                        // server reports.
                        doNetWork();
                        dismissLoading();
                    }
                });
    }

    /**
     * Runs once the views are bound: sets up the two lists, starts the first profile load and
     * attaches the title bar fade.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        HideIMEUtil.wrap(this);
        LinearLayoutManager mPhotoScrollLinearlayout = new LinearLayoutManager(this);
        mCommentRecyclerView.setLayoutManager(mPhotoScrollLinearlayout);
        mCommentAdapter = new UserPagerRecycleViewAdapter(this);
        mCommentRecyclerView.setAdapter(mCommentAdapter);
        // Nested scrolling is turned off so the comment list moves with the outer scroll view
        // instead of scrolling by itself.
        mCommentRecyclerView.setNestedScrollingEnabled(false);
        mPhotoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .HORIZONTAL, false));
        mPhotoAdapter = new UserPagerRecycleViewAdapter(this);
        mPhotoRecyclerView.setAdapter(mPhotoAdapter);
        // The load only starts here, so its callback can rely on both adapters existing.
        doNetWork();
        mScrollView.addOnScrollChangedListener(new ExtendScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Below 266 px the alpha is t/255. For example t=20 gives 0.078, which clears both
                // bars; t=128 gives 0.502, which sets only the action bar background; t=240 gives
                // 0.94, which shows both fully. Past 266 both are forced to full alpha if either
                // is below it.
                if (t < 266) {
                    float alpha = (float) t / (float) 255;

                    if (alpha <= 0.1) {
                        //标题栏透明
                        mTitleTv.setAlpha(0);
                        mActionBar.setAlpha(0);
                    } else if (alpha >= 0.9) {
                        mTitleTv.setAlpha(1);
                        mActionBar.setAlpha(1);
                    } else {
                        mActionBar.setAlpha(alpha);
                    }
                } else {
                    if (mActionBar.getAlpha() < 1 || mTitleTv.getAlpha() < 1) {
                        mTitleTv.setAlpha(1);
                        mActionBar.setAlpha(1);
                    }
                }
            }
        });
    }

    /**
     * Fetches the profile for userId and hxid; every successful reload replaces both lists and all
     * header state through initInfo.
     */
    private void doNetWork() {
        showLoading();
        Log.i("TAG", "doNetWork: " + userId);
        // The session id here is read from Hawk, while the other requests use Http.sessionId.
        Http.http.createApi(NUserApi.class).getUserPagerInfo((String) Hawk.get("hawk_session_id"), 1, userId, hxid)
                .enqueue(new CallBack<NUserIndexPageDto>() {
                    @Override
                    public void success(NUserIndexPageDto response) {
                        // userId is updated before the views so that later share requests use the
                        // id the server returned.
                        userId = response.getId();
                        // Photos are handed over as strings with the true flag; initInfo runs
                        // before the comments are built.
                        mPhotoAdapter.addDateOfString(response.getImages(), true);
                        initInfo(response);
                        //初始化用户评论
                        List<NUserEvaluateDto> comments = response.getUserEvaluateList();
                        List<BaseItem> commentList = new ArrayList<>();
                        // Each evaluation is wrapped in a BaseItem with type 112 so the shared
                        // adapter can render it as a comment row.
                        for (int i = 0; i < comments.size(); i++) {
                            commentList.add(new BaseItem(112, false, false, comments.get(i)));
                        }
                        mCommentAdapter.addDates(commentList, true);
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("获取数据失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    /**
     * Moves one profile response into the views and fields: own-page flag, avatar, friend and
     * collect labels, name, sex, location, badges, skills, requirement, circle, introduction,
     * video, score and comment count, in that order.
     */
    private void initInfo(NUserIndexPageDto date) {
        if (date.getIsMyHomePage() == 1) {
            //是个人页
            isSelfPage = true;
            // On the own page the bottom friend/collect/chat menu is hidden and the share icon is
            // tinted; another user's page clears the tint and shows the menu.
            mBottomMenuLayout.setVisibility(View.GONE);
            mJubaoIv.setColorFilter(getResources().getColor(R.color.title_txt_color));
            reqTagTv.setText("我的需求");
        } else {
            isSelfPage = false;
            mJubaoIv.clearColorFilter();
            mBottomMenuLayout.setVisibility(View.VISIBLE);
            reqTagTv.setText("TA的需求");
        }
        avatar = date.getAvatar();
        if (TextUtils.isEmpty(date.getAvatar())) {
            // A missing avatar loads the default drawable, and both paths crop and resize to 120
            // by 120 before display.
            Picasso.with(mContext).load(R.drawable.ease_default_avatar).centerCrop().resize(120, 120).into(mAvatarIv);
        } else {
            Picasso.with(mContext).load(date.getAvatar()).centerCrop().resize(120, 120).into(mAvatarIv);
        }
        // Re-enabled on every load so that a row disabled by addFriend becomes tappable again.
        mAddFriendLl.setEnabled(true);
        if (date.getIsFriend() == 1) {//是好友
            mAddFriendTv.setText("已添加");
            Drawable drawable = getResources().getDrawable(R.drawable.ytj_icon);
            // setCompoundDrawables draws nothing unless bounds are set, so each drawable is given
            // its own minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAddFriendTv.setCompoundDrawables(drawable, null, null, null);
            isFriend = true;
        } else {//不是好友
            mAddFriendTv.setText("加好友");
            Drawable drawable = getResources().getDrawable(R.drawable.jhy_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAddFriendTv.setCompoundDrawables(drawable, null, null, null);
            isFriend = false;
        }

        if (date.getIsFocus() == 1) {//是否收藏
            mCollectTv.setText("已收藏");
            Drawable drawable = getResources().getDrawable(R.drawable.shoucangicon_);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCollectTv.setCompoundDrawables(drawable, null, null, null);
            isCollection = true;
        } else {
            mCollectTv.setText("收藏");
            Drawable drawable = getResources().getDrawable(R.drawable.shoucangicon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCollectTv.setCompoundDrawables(drawable, null, null, null);
            isCollection = false;
        }

        mNickNameTv.setText("" + date.getNickname());
        //设置性别
        mSexIv.setVisibility(View.VISIBLE);
        // Sex 1 and 2 select the two icons; any other value hides the icon, since it was made
        // visible just before.
        if (date.getSex() == 1) {
            mSexIv.setImageResource(R.drawable.nanicon);
        } else if (date.getSex() == 2) {
            mSexIv.setImageResource(R.drawable.nvicon);
        } else {
            mSexIv.setVisibility(View.GONE);
        }
        hxid = date.getHxId();
        // uid and hxid are refreshed from the response, so the friend, collect and chat actions
        // target the returned user.
        uid = date.getId().intValue();
        // An empty address hides the whole location row, including the distance.
        if (TextUtils.isEmpty(date.getFullAddress())) {
            mLocationLayout.setVisibility(View.GONE);
        } else {
            mLocationLayout.setVisibility(View.VISIBLE);
            mLocationTv.setText("" + date.getFullAddress());
            Drawable locationDrawable = getResources().getDrawable(R.drawable.dingwei);
            locationDrawable.setBounds(0, 0, locationDrawable.getMinimumWidth(), locationDrawable.getMinimumHeight());
            mLocationTv.setCompoundDrawables(locationDrawable, null, null, null);
            if (isSelfPage) {
                // The viewer's own page never shows a distance.
                mDistanceTv.setVisibility(View.GONE);
            } else {
                //设置距离
                mDistanceTv.setVisibility(View.VISIBLE);
                // Distance arrives in km. Values of 1 and above are shown as km, for example 2.5
                // gives "2.5 km". Smaller values are scaled to whole metres, so 0.3 becomes 300 m.
                if (date.getDistance() >= 1) {
                    mDistanceTv.setText(date.getDistance() + " km");
                } else {
                    mDistanceTv.setText("" + Math.round(date.getDistance() * 1000) + " m");//目前后台返回的距离是km为单位
                }
            }
        }

        //设置认证图标属性
        mAuthenticationLayout.removeAllViews();
        // Cleared first so reloads do not add duplicate badges; up to three badges are added in
        // fixed order, each with 10 px right padding.
        if (date.getIsIdentityAuthentication() == 1) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.shiming);
            imageView.setPadding(0, 0, 10, 0);
            mAuthenticationLayout.addView(imageView);
        }
        if (date.getIsIdentityZhifubao() == 1) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.zhifubao);
            imageView.setPadding(0, 0, 10, 0);
            mAuthenticationLayout.addView(imageView);
        }
        if (date.getIsIdentityWeixin() == 1) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.weixin);
            imageView.setPadding(0, 0, 10, 0);
            mAuthenticationLayout.addView(imageView);
        }
        if (TextUtils.isEmpty(date.getOccupation())) {
            mOccupationTv.setText("暂未填写职业");
        } else {
            mOccupationTv.setText("" + date.getOccupation());
        }
        //设置技能图标
        final List<NUserServerSkillDto> skillList = date.getUserServerList();
        // A null skill list leaves the old icons in place, while a non-null list replaces them.
        if (skillList != null) {
            mSkillTv.removeAllViews();
            int size = 0;

            // At most four icons are shown, so a list of 6 shows its first 4 and a list of 2 shows
            // both.
            if (skillList.size() >= 4) {
                size = 4;
            } else {
                size = skillList.size();
            }
            for (int i = 0; i < size; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The tag carries the category id that onClick later reads as a Long to open the
                // skill detail screen.
                imageView.setTag(skillList.get(i).getCatPropId());
                params.setMarginEnd(20);
                params.width = mRequirementIv.getLayoutParams().width;
                params.height = mRequirementIv.getLayoutParams().height;
                imageView.setLayoutParams(params);
                // An icon with no entry in the ICON map uses a fallback drawable; a value whose
                // text contains http is loaded as a URL, and any other value is used as a drawable
                // resource id.
                if (ICON.getInstance().get(skillList.get(i).getCatPropName()) == null) {
                    imageView.setImageResource(R.drawable.qitarenwu);
                } else {
                    if (ICON.getInstance().get(skillList.get(i).getCatPropName()).toString().contains("http")) {
                        Picasso.with(this).load(ICON.getInstance().get(skillList.get(i).getCatPropName()).toString()).into(imageView);
                    } else {
                        imageView.setImageResource((Integer) ICON.getInstance().get(skillList.get(i).getCatPropName()));
                    }
                }

                imageView.setOnClickListener(this);
                mSkillTv.addView(imageView);
            }
        }

        mAppointmentNumTv.setText("" + date.getAppointmentNum() + "次");

        final NRequiredDto requirement = date.getRequirement();
        // The requirement block is hidden when there is no requirement or when it has no item
        // name.
        if (requirement == null || requirement.getItemName() == null) {
            noReq.setVisibility(View.GONE);
        } else {
            noReq.setVisibility(View.VISIBLE);
            if (ICON.getInstance().get(requirement.getCatPropName()) == null) {
                mRequirementIv.setImageResource(R.drawable.qitarenwu);
            } else {
                if (ICON.getInstance().get(requirement.getCatPropName()).toString().contains("http")) {
                    Picasso.with(this).load(ICON.getInstance().get(requirement.getCatPropName()).toString()).into(mRequirementIv);
                } else {
                    mRequirementIv.setImageResource((Integer) ICON.getInstance().get(requirement.getCatPropName()));
                }
            }
            mRequirementIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The listener captures this response's requirement, so a later reload
                    // replaces it with a listener for the new one.
                    bundle.putInt("order_id", requirement.getId().intValue());
                    startActivity(bundle, NRequirementDetailsActivity.class);
                }
            });
            mRequirementTitleTv.setText("" + requirement.getItemName());
            String price = requirement.getUnitFit().toString();
            // Unit ids 1 to 4 each append their own per-unit suffix, so unit 2 with a fit of 50
            // reads as 50 followed by the per-hour suffix; any other unit shows the number alone.
            if (requirement.getUnitId() == 1) {
                price += "元/次";
            } else if (requirement.getUnitId() == 2) {
                price += "元/小时";
            } else if (requirement.getUnitId() == 3) {
                price += "元/天";
            } else if (requirement.getUnitId() == 4) {
                price += "元/人";
            }
            mRequirementPriceTv.setText(price);
        }

        // With no circle title a placeholder text is shown and the time label is hidden.
        if (TextUtils.isEmpty(date.getDynamicTitle())) {
            mQuanZiTv.setText("暂无动态");
            mQuanZiTimeTv.setVisibility(View.GONE);
        } else {
            mQuanZiTimeTv.setVisibility(View.VISIBLE);
            mQuanZiTv.setText("" + date.getDynamicTitle());
            mQuanZiTimeTv.setText(date.getDynamicCreateTime());
        }

        if (TextUtils.isEmpty(date.getIntroduce())) {
            mIntroduceTv.setText("暂无介绍");
        } else {
            mIntroduceTv.setText("" + date.getIntroduce());
        }
        //设置视频
        String videoUrl = date.getIntroduceVideo();
        // The video block appears only when an introduction video URL exists; its delete button is
        // made invisible, and a play tap opens the player with the URL.
        if (TextUtils.isEmpty(videoUrl)) {
            mVideoView.setVisibility(View.GONE);
        } else {
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.setThumbnailAndVideoUrl(date.getVideoImg(), date.getIntroduceVideo());
            mVideoView.setDeleteBtnVisibility(View.INVISIBLE);
            mVideoView.setOnViewClickListener(new VideoThumbnailView.OnViewClickListener() {
                @Override
                public void onPlayClick(String url) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    startActivity(bundle, NVideoPlayActivity.class);
                }

                @Override
                public void onDeleteClick() {
                }
            });
        }
        // The score and comment count are set on every load, whatever the branches above did.
        mScoreAvgTv.setText("" + date.getSyntheticalScore().toString());
        mCommentNumTv.setText("评论" + date.getEvaluateNum() + "条");
    }

    /**
     * Handles taps on skill icons from initInfo; a view without a tag does nothing, and a tagged
     * one opens the skill detail screen with the tag as serverid.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("serverid", ((Long) v.getTag()).intValue());
            startActivity(bundle, NSkillDetailActivity.class);
        }
    }
}
