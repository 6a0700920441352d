/*
 * Shows a single circle post together with its comments and likes, and lets the user like it,
 * comment or reply, play its voice clip, share it, and delete or report it. init reads the post id
 * dId and the author id mUId from the intent and then starts three separate requests:
 * getCircleDetail fills the header through handlerUI, getCommentListNews fills the comment list
 * and getSurportData fills the like list. Every bound click goes through onClicked. When an action
 * succeeds on the server, the local counters reviewCounts and mSuportCounts and the like flag
 * isSupportb are updated in place before the affected list reloads. The reply target uId and cId,
 * the page counters and the popup flag mIsShowing are fields shared across these callbacks.
 */
package cn.melbelia.handshake.ui.n_circle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NCircleApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NCircleCommentListNewDto;
import cn.melbelia.handshake.n_dto.NCircleDetailDto;
import cn.melbelia.handshake.n_dto.NShareInfoDto;
import cn.melbelia.handshake.n_dto.SurportDto;
import cn.melbelia.handshake.n_widget.MyVerticerViewPage;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.autohideime.KeyboardStatusDetector;
import cn.melbelia.handshake.n_widget.popdialog.ReportPopup;
import cn.melbelia.handshake.ui.n_circle.adapter.NCricleDetailReviewAdapter;
import cn.melbelia.handshake.ui.n_circle.adapter.SurportAdapter;
import cn.melbelia.handshake.ui.n_circle.adapter.ViewPagerAdapter;
import cn.melbelia.handshake.ui.n_circle.voicemanager.AudioPlayerUtil;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;
import cn.melbelia.handshake.util.LoginUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.DateUtil;
import com.library.utils.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NCircleDetailTwoActivity extends BaseActivity{

    @Bind(R.id.pager)
    MyVerticerViewPage mViewPager;//滚动和放大图
    @Bind(R.id.n_activity_circle_title_iv)
    RoundedImageView mAvator;//头像
    @Bind(R.id.n_activity_cricle_detail_title_tv)
    TextView mTitleTv;//标题
    @Bind(R.id.n_activity_detail_order_nickname_tv)
    TextView mNickNameTv;//昵称
    @Bind(R.id.n_activity_circle_stime_tv)
    TextView mTimeTv;//时间
    @Bind(R.id.n_activity_cricle_detail_conten_tv)
    TextView mContenTv;//内容
    @Bind(R.id.n_activity_circle_sex_iv)
    ImageView sexIv;//性别
    @Bind(R.id.n_activity_cricle_detail_review_conunt_tv)
    TextView mReviewCountTv;//评论数量
    @Bind(R.id.n_activity_circle_distance_tv)
    TextView distanceTv;//距离
    @Bind(R.id.n_activity_cricle_detail_surpost_conunt_tv)
    TextView mLikeTv;//点赞数量
    @Bind(R.id.n_activity_circle_header_fl)
    FrameLayout headerFl;//帖子主体内容
    @Bind(R.id.n_activity_circle_main_ll)
    LinearLayout mainLL;
    @Bind(R.id.n_activity_circle_indicator_ll)
    LinearLayout indicatorLl;//viewpage指示器

    @Bind(R.id.n_activity_circle_voice_play_rl)
    FrameLayout voicePlayFl;//语音播放按钮
    @Bind(R.id.n_activity_circle_voice_play_anim__iv)
    ImageView animationIv;//帧动画图标
    @Bind(R.id.n_activity_circle_voice_time__tv)
    TextView voiceTimeTv;//语音播放时间

    @Bind(R.id.n_activity_cricle_detail_review_ll)
    LinearLayout mReviewLL;//评论的布局
    @Bind(R.id.n_activity_cricle_detail_review_bnt)
    TextView mReviewBnt;//已登入的状态下，评论的按钮
    @Bind(R.id.n_activity_cricle_detail_review_edit)
    EditText mReviewEdit;//评论时的编辑框
    @Bind(R.id.n_activity_cricle_detail_send_bnt)
    TextView sendBtn;//已登入的状态下，发送点评论的按钮
    @Bind(R.id.n_activity_cricle_detail_cancle_bnt)
    TextView cancleBtn;//已登入的状态下，取消发送点评论的按钮

    @Bind(R.id.n_fragment_sub_refresh_comment_framelayout)
    FrameLayout commentF;//评论列表的容器
    @Bind(R.id.n_fragment_sub_refresh_comment_framelayout_)
    FrameLayout surportF;//点赞列表的容器
    @Bind(R.id.surport_ling)
    View surportLing;//点赞精选的简短直线
    @Bind(R.id.comment_ling)
    View commentLing;//评论精选的简短直线
    @Bind(R.id.n_activity_cricle_detail_review_conunt_out_tv)
    TextView commnetCount;//评论按钮
    @Bind(R.id.n_activity_cricle_detail_suport_tv)
    TextView suportCountTv;//点赞按钮
    @Bind(R.id.n_circle_detail_emp_comment_tv_)
    TextView emptySurport;    //点赞空布局
    @Bind(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;//外层能滑动的view

    @Bind(R.id.n_activity_cricle_detail_review_rcl)
    RecyclerView commentRecyclerView;//评论列表
    @Bind(R.id.n_circle_detail_emp_comment_tv)
    TextView empComment;    //空布局
    @Bind(R.id.n_activity_cricle_detail_review_rcl_)
    RecyclerView suportRecyclerView;//点赞列表

    /**
     * uId and cId hold the reply target of the last tapped comment and are sent with every new
     * comment until the comment button sets them back to 0. Both start at 0.
     */
    private int mUId, uId;//帖子的uId,回复对象的uId
    /**
     * mPage is only sent by getCircleDetail. commentPage and surportPage start at 1, go up by one
     * on each loadMore callback and return to 1 whenever their list is refreshed.
     */
    private int mPage = 1, commentPage = 1, surportPage = 1, cId;//帖子的分页，评论，点赞的页数，回复的评论的cId
    /**
     * dId is the post id that every request sends; init reads it once and uses 0 when the intent
     * lacks it. mSuportCounts and reviewCounts start from the detail response and afterwards
     * change only locally, by one for each successful like, unlike or posted comment.
     */
    private int dId, mSuportCounts, reviewCounts;//帖子的id和点赞数量,评论数量
    private NCricleDetailReviewAdapter mCommentAdapter;//评论列表的adapter
    private AudioPlayerUtil player;
    private SurportAdapter mSurportAdapter;//点赞列表的adapter
    /**
     * Follows the server's like state: handlerUI sets it from isSupport, and it is flipped only in
     * the success callbacks of clickSuppurt and clickCancleSuppurt. A failed request leaves it as
     * it was, so the next tap repeats the same action.
     */
    private boolean isSupportb;//是否点赞的标识
    /**
     * Written by the keyboard visibility callback registered in init.
     */
    private boolean isShowIm;//键盘是否显示的标识
    /**
     * Set to true after a comment is posted. While it is true, the next comment list load nudges
     * mNestedScrollView until the comment tab label is at least 180 px from the top of the window,
     * and then the flag goes back to false.
     */
    private boolean isListenScroll;
    private KeyboardStatusDetector keyboardStatusDetector;
    private ViewPagerAdapter mViewPagerAdapter;//轮播图

    private AnimationDrawable animationDrawable;//帧动画

    private PopupWindow mPopupWindow;
    private PopupWindow bottomPoppupWindow;
    private String type;
    /**
     * The activity window's attributes, fetched once in init. Popups lower its alpha to 0.3 to dim
     * the screen and raise it back to 1.0 when they close, each time writing it back with
     * getWindow().setAttributes.
     */
    private WindowManager.LayoutParams params;
    /**
     * A single visibility flag that both popup paths and their dismiss helpers read and write;
     * showBottomPopuWindow skips showing while it is true.
     */
    private boolean mIsShowing = false;
    private Dialog mDialog;
    /**
     * screenWidth is the display width in px minus 60, set in init and used by handlerUI to size
     * the voice button.
     */
    private int statusBarHeight, screenWidth;
    private RelativeLayout radioGroup;
    /**
     * Set from the detail response; a tap on the voice button does nothing while this is null or
     * empty.
     */
    private String audioFilePath;//音频的地址
    /**
     * Image URLs of the post. The detail callback appends to this list and passes the same list to
     * the view pager adapter.
     */
    private ArrayList<String> urlss = new ArrayList<>();
    private boolean isApply;

    /**
     * Time in ms of the last tap that isFastDoubleClick accepted. It starts at 0, so the first tap
     * is always accepted.
     */
    private long lastClickTime;//防止外层快速点击

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * Supplies the layout that must contain every id the ViewBinder looks up, since each lookup
     * there is required.
     */
    @Override
    protected int getViewId() {
        return R.layout.n_activity_circle_detail_two;
    }

    /**
     * Reads the intent extras and the screen size first, because getCircleDetail and handlerUI
     * depend on dId and screenWidth. It then starts the data loads and attaches the listeners.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        HideIMEUtil.wrap(this);//软键盘
        // 0 is used when the extra is missing, and that value is then sent as the post id in every
        // request.
        dId = getIntent().getIntExtra("dId", 0);//获取参数
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Example: on a display 1080 px wide, screenWidth becomes 1020, and handlerUI divides that
        // by 4 for the shortest voice button, 255 px.
        screenWidth = outMetrics.widthPixels - 60;//控制语音长度

        // The post's author. It is passed on when the avatar is tapped, and it is compared with
        // the stored user id to choose between delete and report in the bottom sheet.
        mUId = getIntent().getIntExtra("uId", 0);
        // Kept as a field so every popup dims and restores this same attributes object.
        params = getWindow().getAttributes();
        getCircleDetail();//帖子详情内容
        // The comment adapter is created before the first load, because that load's callback gives
        // its rows to mCommentAdapter and skips them when the adapter is null.
        initCommentRecylerView();//初始化评论列表
        getCommentListNews(true, false);//获取评论列表
        // Creates the like adapter and also requests the first page of likes, so no separate load
        // call is needed here.
        initSuportRecycleView();//初始化点赞列表

        // Keeps exactly one of the send and cancel buttons visible as the comment text changes.
        mReviewEdit.addTextChangedListener(changedListener);
        keyboardStatusDetector = new KeyboardStatusDetector();
        keyboardStatusDetector.registerActivity(this);//软键盘监听
        keyboardStatusDetector.setmVisibilityListener(new KeyboardStatusDetector.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean keyboardVisible) {
                isShowIm = keyboardVisible;
            }
        });

        // The detail callback passes the image URLs to this adapter, so it is attached to
        // mViewPager here for the pictures to appear.
        mViewPagerAdapter = new ViewPagerAdapter(mViewPager);//轮播图的adapter
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerAdapter.setOnViewPagerImageTouch(new ViewPagerAdapter.OnViewPagerImageTouch() {
            @Override
            public void onImageClick() {
            }

            @Override
            public void onImageLongClick(int position) {

            }

            // Any touch on the picture pager closes the soft keyboard that mReviewEdit may have
            // opened.
            @Override
            public void onDown() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mReviewEdit.getWindowToken(), 0);//隐藏软键盘
            }
        });
        //播放语音
        voicePlayFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One AudioPlayerUtil is created on the first tap and reused afterwards, with stop
                // called on it before each new start.
                if (!TextUtils.isEmpty(audioFilePath)) {
                    if (player == null) {
                        player = new AudioPlayerUtil();// 创建播放器
                    } else {
                        player.stop();//停止
                    }
                    // The animated drawable is set again on every tap and read back from the
                    // ImageView, so animationDrawable always refers to the one currently shown.
                    animationIv.setImageResource(R.drawable.circle_play_voice_right_anim);// 设置动画文件
                    animationDrawable = (AnimationDrawable) animationIv.getDrawable();// 获取动画
                    animationDrawable.start();// 开始
                    player.start(audioFilePath, new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer arg0) {
                            animationDrawable.stop();
                            animationIv.setImageResource(R.mipmap.v_right_anim3);
                            player.stop();
                        }
                    });
                }
            }
        });
    }

    /**
     * 点赞列表初始化
     */
    private void initSuportRecycleView() {
        // The adapter calls loadMore when it wants more likes. surportPage is raised first, so
        // getSurportData(false) asks for the next page, while the call at the end loads page 1 as
        // a refresh.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        suportRecyclerView.setLayoutManager(linearLayoutManager);
        mSurportAdapter = new SurportAdapter(this);
        suportRecyclerView.setAdapter(mSurportAdapter);
        mSurportAdapter.setOnCommentClickLisenter(new SurportAdapter.OnCommentClickLisenter() {
            @Override
            public void loadMore() {
                surportPage++;
                getSurportData(false);
            }
        });
        getSurportData(true);
    }

    /**
     * 获取点赞列表
     */
    private void getSurportData(final boolean isFlesh) {
        // A refresh always starts again at page 1, so callers that refresh after a like change do
        // not reset surportPage themselves.
        if (isFlesh) {
            surportPage = 1;
        }
        // The request asks for page surportPage with a size of 20.
        Http.http.createApi(NCircleApi.class).getSurportList(1,
                dId,
                surportPage,
                20).enqueue(new CallBack<List<SurportDto>>() {
            @Override
            public void success(List<SurportDto> response) {
                // The label shows how many rows this page returned; for example, a page of 7 likes
                // sets it to 赞 followed by 7.
                if (response != null) {
                    suportCountTv.setText("赞 " + response.size());
                }
                // The empty view appears only when the first page is empty; a null response, or
                // any later page, hides it.
                if (response != null && response.size() <= 0 && surportPage == 1) {
                    emptySurport.setVisibility(View.VISIBLE);
                } else {
                    emptySurport.setVisibility(View.GONE);
                }
                if (response != null) {
                    // Each like becomes a type 115 row, and then at most one trailing row is added
                    // based on the page size: type 113 for 1 to 9 results or for an empty later
                    // page, and type 114 for exactly 10. For example, 7 results give 7 rows plus a
                    // 113, 10 give 10 plus a 114, an empty page 1 gives no rows, and 12 give 12
                    // rows and no trailing row.
                    List<BaseItem> baseItems = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        BaseItem baseItem = new BaseItem<>(115, false, false, response.get(i));
                        baseItems.add(baseItem);
                    }
                    if (response.size() < 10 && response.size() > 0) {
                        BaseItem baseItem = new BaseItem<>(113, false, false, null);
                        baseItems.add(baseItem);
                    }

                    if (response.size() == 0 && surportPage != 1) {
                        BaseItem baseItem = new BaseItem<>(113, false, false, null);
                        baseItems.add(baseItem);
                    }
                    if (response.size() == 10) {
                        BaseItem baseItem = new BaseItem<>(114, false, false, null);
                        baseItems.add(baseItem);
                    }
                    if (mSurportAdapter != null) {
                        // The adapter receives the rows together with isFlesh, so it can tell a
                        // first-page refresh from a following page.
                        mSurportAdapter.addDataSet(baseItems, isFlesh);
                    }
                } else {
                    // A null body is reported as a failed load here; the fail callback of this
                    // request shows nothing.
                    showToast("数据获取失败");
                }
            }

            @Override
            public void fail(int code, String errorMsg) {

            }
        });
    }

    /**
     * 获取帖子详情
     */
    private void getCircleDetail() {
        // Shows the loading indicator, and each outcome below, whether a non-empty, empty or
        // failed response, dismisses it again.
        showLoading();
        double lng, d;
        // Coordinates come from the values stored under the user latitude and longitude keys, and
        // a fixed fallback is used for whichever one is missing, so the request always sends both.
        // A stored value has to be a Double, because it is cast to double directly.
        if (Hawk.get("hawk_n_user_lng") == null) {
            lng = 114.3;
        } else {
            lng = (double) Hawk.get("hawk_n_user_lng");
        }
        if (Hawk.get("hawk_n_user_lat") == null) {
            d = 30.6;
        } else {
            d = (double) Hawk.get("hawk_n_user_lat");
        }
        // Requests the post identified by dId, with mPage and 20 as the paging values, and sends
        // the session id read from storage.
        Http.http.createApi(NCircleApi.class).getCircleDetail((String) Hawk.get("hawk_session_id"),
                1,
                mPage,
                20,
                dId,
                lng,
                d
        )
                .enqueue(new CallBack<List<NCircleDetailDto>>() {
                    @Override
                    public void success(List<NCircleDetailDto> response) {
                        // Only the first element is used; an empty or null list counts as a
                        // failure.
                        if (response != null && !response.isEmpty()) {
                            NCircleDetailDto nCircleDetailDto = response.get(0);
                            audioFilePath = nCircleDetailDto.getVoiceUrls();
                            // The image addresses arrive joined by semicolons; for example,
                            // a.jpg;b.jpg gives two pager pages, and that same count sizes the
                            // indicator and is passed to handlerUI.
                            String[] urls = nCircleDetailDto.getUrls().split(";");
                            urlss.addAll(Arrays.asList(urls));
                            mViewPagerAdapter.setImageUrl(urlss);
                            // The indicator is created only here, once the number of URLs is
                            // known, and becomes the pager's page-change listener.
                            mViewPager.setOnPageChangeListener(new ViewPagerIndicator(NCircleDetailTwoActivity.this, indicatorLl, urlss.size(), 60));
                            handlerUI(nCircleDetailDto.getAvatar(),
                                    nCircleDetailDto.getNickname(),
                                    nCircleDetailDto.getSex(),
                                    nCircleDetailDto.getTitle(),
                                    nCircleDetailDto.getContent(),
                                    nCircleDetailDto.getCreateTime(),
                                    nCircleDetailDto.getSupportCount(),
                                    nCircleDetailDto.getIsSupport(),
                                    nCircleDetailDto.getUage(),
                                    nCircleDetailDto.getCommentCount(),
                                    urlss.size(),
                                    nCircleDetailDto.getVoiceUrls(),
                                    nCircleDetailDto.getTimes(),
                                    nCircleDetailDto.getDistance()
                            );
                            dismissLoading();
                        } else {
                            dismissLoading();
                            showToast("数据获取失败！");
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast("数据获取失败:-" + errorMsg);
                    }
                });
    }

    /**
     * UI具体化
     *
     * @param avator:头像
     * @param nickName:昵称
     * @param sex:性别
     * @param title:标题
     * @param content:主体内容
     * @param time:时间
     * @param suportCounts:点赞的数量
     * @param isSupport:是否点赞
     * @param reviewCount:评论数量
     * @param urlCount:图片数量
     * @param voiceTime：语音长度
     */
    private void handlerUI(String avator,
                           String nickName,
                           int sex,
                           String title,
                           String content,
                           long time,
                           int suportCounts,
                           int isSupport,
                           int uage,
                           int reviewCount,
                           int urlCount,
                           String audioFileUrl,
                           String voiceTime,
                           double distance
    ) {
        // When there is no avatar URL the bundled default avatar is loaded instead; in both cases
        // Picasso resizes the image to 100 by 100 and center-crops it.
        if (TextUtils.isEmpty(avator)) {
            Picasso.with(this).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvator);
        } else {
            Picasso.with(this).load(avator).centerCrop().resize(100, 100).into(mAvator);
        }
        mNickNameTv.setText(nickName);
        // distance is in km. 2.5 prints "2.5 km", and 0.35 prints "350 m" in whole metres.
        if (distance >= 1) {
            distanceTv.setText(distance + " km");
        } else {
            distanceTv.setText(Math.round(distance * 1000) + " m");
        }
        // Only 1 and 2 choose an icon; any other sex value leaves the icon from the layout in
        // place.
        if (sex == 1) {
            sexIv.setImageResource(R.drawable.nanicon);
        } else if (sex == 2) {
            sexIv.setImageResource(R.drawable.nvicon);
        }
        mTitleTv.setText(title);
        // The raw timestamp is turned into relative text by DateUtil.
        mTimeTv.setText(DateUtil.getTimeDistance(time));
        mContenTv.setText(content);

        // Stored so that later like and unlike taps can change the count by one without reloading
        // the post.
        mSuportCounts = suportCounts;
        mLikeTv.setText("赞 " + mSuportCounts);
        // setCompoundDrawables uses the bounds already set on a drawable, so each icon gets its
        // minimum width and height as bounds before it is placed above the text.
        if (isSupport == 1) {
            isSupportb = true;
            Drawable drawable = getResources().getDrawable(R.drawable.quanzixiangqingdz_);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mLikeTv.setCompoundDrawables(null, drawable, null, null);
        } else {
            isSupportb = false;
            Drawable drawable = getResources().getDrawable(R.drawable.quanzixiangqingdz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mLikeTv.setCompoundDrawables(null, drawable, null, null);
        }
        // Kept for the same reason as mSuportCounts: pushCommentNews increases it after each
        // posted comment.
        reviewCounts = reviewCount;
        mReviewCountTv.setText("评论 " + reviewCounts);

        suportCountTv.setText("赞" + mSuportCounts);
        commnetCount.setText("评论 " + reviewCount);
        // A clip length of "0" or an empty string hides the voice button; otherwise the value is
        // parsed with Float.parseFloat, so it must be numeric.
        if (!"0".equals(voiceTime) && !"".equals(voiceTime)) {
            voicePlayFl.setVisibility(View.VISIBLE);
            float voiceTimes = Float.parseFloat(voiceTime);
            // The width grows linearly with the length, from a quarter of screenWidth at 0 to the
            // whole of screenWidth at 60. With screenWidth 1020, the base is 255 and a length of
            // 30 adds 30/60 x 765 = 382.5, so the width is (int) 637.5 = 637. A length of exactly
            // 1 takes the else branch and gets the base of 255.
            if (voiceTimes != 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) voicePlayFl.getLayoutParams();
                // screenWidth / 4 is integer division done before the value becomes a float; for
                // example, 1023 gives 255.
                float defaultWidth = screenWidth / 4;
                float changeWidht = voiceTimes / 60 * (screenWidth - defaultWidth);
                params.width = (int) (changeWidht + defaultWidth);
                voicePlayFl.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) voicePlayFl.getLayoutParams();
                int defaultWidth = screenWidth / 4;
                params.width = defaultWidth;
                voicePlayFl.setLayoutParams(params);
            }
            // The label shows the raw string from the response followed by two apostrophes.
            voiceTimeTv.setText(voiceTime + "''");
        } else {
            voicePlayFl.setVisibility(View.GONE);
        }
    }

    /**
     * 防止快速点击
     */
    public boolean isFastDoubleClick() {
        // Returns true for a tap that comes less than 500 ms after the last accepted one. Rejected
        // taps do not move lastClickTime, so the window counts from the last accepted tap: if one
        // is accepted at 1000 ms, a tap at 1300 is rejected and one at 1600 is accepted.
        long time = System.currentTimeMillis();
        boolean isFast;
        if (time - lastClickTime < 500) {
            isFast = true;
        } else {
            lastClickTime = time;
            isFast = false;
        }
        return isFast;
    }

    /**
     * Each id listed here also gets a debounced listener from the ViewBinder that calls this
     * method, which then branches on the id.
     */
    @OnClick({R.id.n_activity_cricle_detail_back_iv,
            R.id.n_activity_cricle_detail_review_bnt,
            R.id.n_activity_circle_title_iv,
            R.id.n_activity_cricle_detail_review_conunt_tv,
            R.id.n_activity_cricle_detail_review_ll,
            R.id.n_activity_cricle_detail_send_bnt,
            R.id.n_activity_cricle_detail_more_iv,
            R.id.n_activity_cricle_detail_review_conunt_out_tv,
            R.id.n_activity_cricle_detail_suport_tv,
            R.id.n_activity_cricle_detail_cancle_bnt,
            R.id.n_activity_cricle_detail_surpost_conunt_tv
    })
    public void onClicked(View view) {
        switch (view.getId()) {
            // Liking requires a login and must pass the 500 ms guard; isSupportb decides whether
            // this tap likes the post or cancels the like.
            case R.id.n_activity_cricle_detail_surpost_conunt_tv:
                if (LoginUtil.checkLogin(this)) {
                    if (!isFastDoubleClick()) {
                        if (isSupportb) {
                            clickCancleSuppurt();
                        } else {
                            clickSuppurt();
                        }
                    }
                }
                break;
            // Closes the comment bar and shows the bottom actions again, leaving the typed text
            // and the reply target unchanged.
            case R.id.n_activity_cricle_detail_cancle_bnt:
                mReviewLL.setVisibility(View.GONE);
                mReviewBnt.setVisibility(View.VISIBLE);
                mReviewCountTv.setVisibility(View.VISIBLE);
                mLikeTv.setVisibility(View.VISIBLE);
                break;
            case R.id.n_activity_cricle_detail_back_iv:
                finish();
                break;
            // Opens the author's profile, passing mUId under the uId key.
            case R.id.n_activity_circle_title_iv:
                if (LoginUtil.checkLogin(this)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("uId", mUId);
                    startActivity(bundle, NUserPageActivity.class);
                }
                break;
            // These two cases switch between the comment and like lists. Exactly one container is
            // visible and only its underline shows; the other underline is set to INVISIBLE, so it
            // still takes up its space.
            case R.id.n_activity_cricle_detail_review_conunt_out_tv:
                commentF.setVisibility(View.VISIBLE);
                surportF.setVisibility(View.GONE);
                commentLing.setVisibility(View.VISIBLE);
                surportLing.setVisibility(View.INVISIBLE);
                break;
            case R.id.n_activity_cricle_detail_suport_tv:
                commentF.setVisibility(View.GONE);
                surportF.setVisibility(View.VISIBLE);
                commentLing.setVisibility(View.INVISIBLE);
                surportLing.setVisibility(View.VISIBLE);
                break;
            // The hint is also reset, replacing any reply hint that a comment tap set earlier.
            case R.id.n_activity_cricle_detail_review_bnt:
                if (LoginUtil.checkLogin(this)) {
                    uId = 0;
                    cId = 0;
                    mReviewEdit.setHint("写评论");
                    mReviewLL.setVisibility(View.VISIBLE);
                    mReviewBnt.setVisibility(View.GONE);
                    mReviewCountTv.setVisibility(View.GONE);
                    mLikeTv.setVisibility(View.GONE);
                    // Focus and the keyboard come last, once the bar holding mReviewEdit is
                    // visible.
                    showInput(mReviewEdit);
                }
                break;
            // Sends the trimmed text with the current reply target. The bar closes and the field
            // clears right away without waiting for the server, and clearing the text makes
            // changedListener switch back from send to cancel.
            case R.id.n_activity_cricle_detail_send_bnt:
                String commentContent = mReviewEdit.getText().toString().trim();
                if (TextUtils.isEmpty(commentContent)) {
                    showToast("输入评论内容");
                } else {
                    pushCommentNews(commentContent, cId, uId);
                    mReviewLL.setVisibility(View.GONE);
                    mReviewBnt.setVisibility(View.VISIBLE);
                    mReviewCountTv.setVisibility(View.VISIBLE);
                    mLikeTv.setVisibility(View.VISIBLE);
                    mReviewEdit.setText("");
                }
                break;
            // Opens the bottom sheet with the share, delete and report actions.
            case R.id.n_activity_cricle_detail_more_iv:
                showBottomPopuWindow();
                break;
        }
    }

    /**
     * Focus has to be granted and requested before showSoftInput, because the keyboard attaches to
     * the view that holds focus.
     */
    private void showInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 删除帖子
     */
    private void deleteDynamic() {
        // On success a reFresh string is posted on the default EventBus and then the screen
        // finishes; on failure it stays open and shows the error.
        showLoading();
        Http.http.createApi(NCircleApi.class).deleteDynamic((String) Hawk.get("hawk_session_id"), 1, dId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                showToast("删除成功");
                dismissLoading();
                EventBus.getDefault().post("reFresh");
                finish();
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast("删除失败:-" + errorMsg);
                dismissLoading();
            }
        });
    }

    /**
     * 展示评论框
     */
    private void showCommentPopupWindow() {

        View view = View.inflate(this, R.layout.n_circle_comment_list, null);
        RecyclerView commentRv = (RecyclerView) view.findViewById(R.id.n_activity_cricle_detail_review_rclv);
        final TextView commentBtnTv = (TextView) view.findViewById(R.id.n_activity_cricle_detail_comment_bnt);
        final LinearLayout layout = (LinearLayout) view.findViewById(R.id.n_activity_cricle_detail_comment_ll);
        final EditText mEidttext = (EditText) view.findViewById(R.id.n_activity_cricle_detail_comment_edit);
        final TextView send = (TextView) view.findViewById(R.id.n_activity_cricle_detail_send_comment_bnt);
        mEidttext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    send.setClickable(false);
                    send.setFocusable(false);
                    send.setBackgroundResource(R.drawable.bg_circle_send_orange_not_click);
                } else {
                    send.setClickable(true);
                    send.setFocusable(true);
                    send.setBackgroundResource(R.drawable.bg_circle_send_orange);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(
                    view, WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.getContentView().setFocusableInTouchMode(true);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                    mIsShowing = false;
                }
            });
            mPopupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    dismiss();
                    return true;
                }
            });
            mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                    }
                    return false;
                }
            });
            mPopupWindow.setAnimationStyle(R.style.social_pop_anim);
            mIsShowing = false;
        }
        Rect frame = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;

        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mHeight = (metrics.heightPixels + statusBarHeight) / 2;
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(mHeight);
        if (!mIsShowing) {
            params.alpha = 0.3f;
            getWindow().setAttributes(params);
            View rootview = findViewById(R.id.pager);
            mPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            mIsShowing = true;
        }
    }

    /**
     * Keeps exactly one of send and cancel visible: empty text shows cancel, and any character
     * shows send. Spaces count as text here, but the send handler trims them and refuses an empty
     * result.
     */
    TextWatcher changedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() <= 0) {
                sendBtn.setVisibility(View.GONE);
                cancleBtn.setVisibility(View.VISIBLE);

            } else {
                sendBtn.setVisibility(View.VISIBLE);
                cancleBtn.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 评论列表初始化
     */
    private void initCommentRecylerView(RecyclerView mCommentRecyclerrView,
                                        final EditText mEdit,
                                        final LinearLayout linearLayout,
                                        final TextView commentBtn,
                                        final TextView send) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCommentRecyclerrView.setLayoutManager(linearLayoutManager);
        mCommentAdapter = new NCricleDetailReviewAdapter(this);
        mCommentRecyclerrView.setAdapter(mCommentAdapter);
        mCommentAdapter.setOnCommentClickLisenter(new NCricleDetailReviewAdapter.OnCommentClickLisenter() {
            @Override
            public void onRcycleViewItemClickListener(NCircleCommentListNewDto mInfo) {
                if (commentBtn.getVisibility() == View.VISIBLE) {
                    linearLayout.setVisibility(View.VISIBLE);
                    commentBtn.setVisibility(View.GONE);
                }
                uId = mInfo.getUId();
                cId = mInfo.getId();
                mEdit.setHint("回复：" + mInfo.getUNickname());
            }

            @Override
            public void loadMore() {

            }
        });

        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayout.setVisibility(View.VISIBLE);
                commentBtn.setVisibility(View.GONE);
                showInput(mEdit);
                isApply = false;
            }
        });
        mCommentRecyclerrView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);//隐藏软键盘
                        break;

                }
                return false;
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String commentContent = mEdit.getText().toString().trim();
                if (TextUtils.isEmpty(commentContent)) {
                    showToast("输入评论内容");
                } else {
                    pushCommentNews(commentContent, cId, uId);
                    mEdit.setText("");
                }
            }
        });
    }


    /**
     * Item taps start a reply to the tapped comment, and loadMore raises commentPage before asking
     * for the following page.
     */
    private void initCommentRecylerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentRecyclerView.setLayoutManager(linearLayoutManager);
        mCommentAdapter = new NCricleDetailReviewAdapter(this);
        commentRecyclerView.setAdapter(mCommentAdapter);
        mCommentAdapter.setOnCommentClickLisenter(new NCricleDetailReviewAdapter.OnCommentClickLisenter() {
            @Override
            public void onRcycleViewItemClickListener(NCircleCommentListNewDto mInfo) {
                // A reply requires a login. The bar opens only if it is hidden, and the tapped
                // comment's author and id become the reply target until the comment button clears
                // them.
                if (LoginUtil.checkLogin(NCircleDetailTwoActivity.this)) {
                    if (mReviewLL.getVisibility() == View.GONE) {
                        mReviewLL.setVisibility(View.VISIBLE);
                        mReviewBnt.setVisibility(View.GONE);
                        mReviewCountTv.setVisibility(View.GONE);
                        mLikeTv.setVisibility(View.GONE);
                    }
                    showInput(mReviewEdit);
                    uId = mInfo.getUId();
                    cId = mInfo.getId();
                    mReviewEdit.setHint("回复：" + mInfo.getUNickname());
                }
            }

            @Override
            public void loadMore() {
                // Raised before the call so the request asks for the next page, with isFlesh
                // false.
                commentPage++;
                getCommentListNews(false, false);
            }
        });

    }

    /**
     * 获取评论列表（新）
     */
    private void getCommentListNews(final boolean isFlesh, final boolean isMore) {
        // Loads one page of 10 comments for dId and applies the same trailing-row rule as the like
        // list, with comment rows of type 112. For example, 4 comments on page 2 give four 112
        // rows plus one 113.
        Http.http.createApi(NCircleApi.class).getCommentListNews((String) Hawk.get("hawk_session_id"), 1, commentPage, 10, dId).enqueue(new CallBack<List<NCircleCommentListNewDto>>() {
            @Override
            public void success(List<NCircleCommentListNewDto> response) {
                // As in getSurportData, the empty view shows only for an empty first page.
                if (empComment != null) {
                    if (response != null && response.size() <= 0 && commentPage == 1) {
                        empComment.setVisibility(View.VISIBLE);
                    } else {
                        empComment.setVisibility(View.GONE);
                    }
                }
                if (response != null) {
                    List<BaseItem> baseItems = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        BaseItem baseItem = new BaseItem<>(112, false, false, response.get(i));
                        baseItems.add(baseItem);
                    }
                    if (response.size() < 10 && response.size() > 0) {
                        BaseItem baseItem = new BaseItem<>(113, false, false, null);
                        baseItems.add(baseItem);
                    }

                    if (response.size() == 0 && commentPage != 1) {
                        BaseItem baseItem = new BaseItem<>(113, false, false, null);
                        baseItems.add(baseItem);
                    }
                    if (response.size() == 10) {
                        BaseItem baseItem = new BaseItem<>(114, false, false, null);
                        baseItems.add(baseItem);
                    }
                    if (mCommentAdapter != null) {
                        mCommentAdapter.addDataSet(baseItems, isFlesh, isMore);
                    }
                    // After a comment is posted, if the comment tab label sits less than 180 px
                    // from the top of the window, the scroll view moves back by 1 px, and a
                    // listener repeats that on every scroll change until the label reaches 180 px
                    // or more. Then isListenScroll becomes false and the listener stops acting. If
                    // the label is already at 180 px or more, the flag is cleared at once.
                    if (isListenScroll) {
                        // The listener reuses location, and getLocationInWindow overwrites it each
                        // time, so index 1 holds the label's latest y.
                        final int[] location = new int[2];
                        commnetCount.getLocationInWindow(location);
                        if (location[1] < 180) {
                            mNestedScrollView.smoothScrollBy(0, -1);
                            mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                @Override
                                public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                                    if (isListenScroll) {
                                        commnetCount.getLocationInWindow(location);
                                        if (location[1] < 180) {
                                            mNestedScrollView.smoothScrollBy(0, -1);
                                        } else {
                                            isListenScroll = false;
                                        }
                                    }


                                }
                            });
                        } else {
                            isListenScroll = false;
                        }
                    }
                } else {
                    showToast("数据获取失败");
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                // Unlike the like list, a failure here shows the error message.
                showToast("数据获取失败:-" + errorMsg);
            }
        });
    }

    /**
     * 帖子详情页的更多的底部选择按钮
     */
    private void showBottomPopuWindow() {

        // The popup is built on the first call and reused afterwards. Delete is offered when the
        // stored user id equals the post author mUId, and report is offered otherwise.
        View view = View.inflate(this, R.layout.n_circle_detail_delete_popuwindow, null);
        TextView roportTv = (TextView) view.findViewById(R.id.n_circle_detail_popuwindow_report_tv);
        TextView deleteTv = (TextView) view.findViewById(R.id.n_circle_detail_popuwindow_delete_tv);
        Button cancleBtn = (Button) view.findViewById(R.id.n_circle_detail_popuwindow_cancle_btn);
        LinearLayout qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        LinearLayout wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        LinearLayout momment = (LinearLayout) view.findViewById(R.id.ll_frinend);
        LinearLayout qzone = (LinearLayout) view.findViewById(R.id.ll_qzone);
        LinearLayout weibo = (LinearLayout) view.findViewById(R.id.ll_weibo);
        // The stored id is a long with 0 as its default, and mUId is widened to long for the
        // comparison.
        long uid = Hawk.get("hawk_id", 0L);
        if (uid == mUId) {
            deleteTv.setVisibility(View.VISIBLE);
            roportTv.setVisibility(View.GONE);
        } else {
            deleteTv.setVisibility(View.GONE);
            roportTv.setVisibility(View.VISIBLE);
        }
        if (bottomPoppupWindow == null) {
            bottomPoppupWindow = new PopupWindow(
                    view, WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            bottomPoppupWindow.setOutsideTouchable(true);
            bottomPoppupWindow.setFocusable(true);
            bottomPoppupWindow.getContentView().setFocusableInTouchMode(true);

            bottomPoppupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                    mIsShowing = false;
                }
            });
            bottomPoppupWindow.setAnimationStyle(R.style.social_pop_anim);
            mIsShowing = false;
        }
        // A touch that reaches the content view itself closes the sheet and is consumed.
        bottomPoppupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismissBottom();
                return true;
            }
        });
        // Back closes the sheet; returning false still lets the key event pass on.
        bottomPoppupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent event) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    dismissBottom();
                }
                return false;
            }
        });
        // Dims the activity and shows the sheet at the bottom of the root layout only while no
        // popup is marked as showing.
        if (!mIsShowing) {
            params.alpha = 0.3f;
            getWindow().setAttributes(params);
            View rootview = findViewById(R.id.circle_detail_ll_root);
            bottomPoppupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            mIsShowing = true;
        }
        // Each share row requests share data with its channel number (1 qq, 2 wechat, 3 moments, 4
        // qzone, 5 weibo) and closes the sheet at once, before the request returns.
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShareInfoRequest(1);
                dismissBottom();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShareInfoRequest(2);
                dismissBottom();
            }
        });
        momment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShareInfoRequest(3);
                dismissBottom();
            }
        });

        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShareInfoRequest(4);
                dismissBottom();
            }
        });
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShareInfoRequest(5);
                dismissBottom();
            }
        });
        // Delete and report both require a login; report opens ReportPopup with dId and 2.
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.checkLogin(NCircleDetailTwoActivity.this)) {
                    deleteDynamic();
                    dismissBottom();
                }
            }
        });
        roportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.checkLogin(NCircleDetailTwoActivity.this)) {
                    ReportPopup reportPopup = new ReportPopup();
                    reportPopup.showDialog(NCircleDetailTwoActivity.this, dId, 2);
                    dismissBottom();
                }
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBottom();
            }
        });
    }

    /**
     * Does nothing unless the sheet exists and mIsShowing is true, so a second call has no effect.
     * It restores full window alpha, which the sheet's own dismiss listener also does.
     */
    private void dismissBottom() {
        if (bottomPoppupWindow != null && mIsShowing) {
            bottomPoppupWindow.dismiss();
            mIsShowing = false;
            params.alpha = 1.0f;
            getWindow().setAttributes(params);
        }
    }

    private void dismiss() {
        if (mPopupWindow != null && mIsShowing) {
            mPopupWindow.dismiss();
            mIsShowing = false;
            params.alpha = 1.0f;
            getWindow().setAttributes(params);
        }
    }

    /**
     * 发布评论
     */
    private void pushComment(String commentContent, int type, int cId, int uId) {
        Http.http.createApi(NCircleApi.class).toDynamicComment((String) Hawk.get("hawk_session_id"),
                1,
                commentContent,
                type,
                dId,
                cId,
                uId
        ).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                showToast("发表成功");
                int count = ++reviewCounts;
                mReviewCountTv.setText("评论 " + count);
                getCommentListNews(false, false);
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast("发表失败:" + errorMsg);
            }
        });
    }

    /**
     * 发送评论（新）
     */
    private void pushCommentNews(String commentContent, int cId, int uId) {
        // cId and uId are the reply target, both 0 after the comment button was tapped. On success
        // reviewCounts goes up by one and is written to both comment labels, so 5 becomes 6. Then
        // page 1 reloads as a refresh with isListenScroll set, so the load runs the scroll
        // adjustment.
        Http.http.createApi(NCircleApi.class).toDynamicCommentNews((String) Hawk.get("hawk_session_id"),
                1,
                commentContent,
                dId,
                cId,
                uId
        ).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                showToast("发表成功");
                int count = ++reviewCounts;
                mReviewCountTv.setText("评论 " + count);
                commnetCount.setText("评论 " + count);
                commentPage = 1;
                isListenScroll = true;
                getCommentListNews(true, false);
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast("发表失败:" + errorMsg);
            }
        });
    }

    /**
     * 取消点赞
     */
    private void clickCancleSuppurt() {
        // The icon, isSupportb and mSuportCounts change only on success; the like list then
        // reloads from page 1 and a reFresh event is posted. On failure nothing changes, so the
        // screen still shows the last confirmed state.
        Http.http.createApi(NCircleApi.class).cancleSupport((String) Hawk.get("hawk_session_id"),
                1,
                dId
        ).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                Drawable drawable = getResources().getDrawable(R.drawable.quanzixiangqingdz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mLikeTv.setCompoundDrawables(null, drawable, null, null);
                isSupportb = false;
                // The pre-decrement updates the field and the labels together; for example, 3
                // becomes 2.
                int count = --mSuportCounts;
                mLikeTv.setText("赞 " + count);
                suportCountTv.setText("赞 " + count);
                getSurportData(true);
                EventBus.getDefault().post("reFresh");

            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast("操作失败:-" + errorMsg);
            }
        });
    }

    /**
     * 点赞
     */
    private void clickSuppurt() {
        // Mirrors clickCancleSuppurt: filled icon, isSupportb set to true, count up by one, like
        // list refreshed and a reFresh event posted.
        Http.http.createApi(NCircleApi.class).toSupport((String) Hawk.get("hawk_session_id"),
                1,
                dId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                Drawable drawable = getResources().getDrawable(R.drawable.quanzixiangqingdz_);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mLikeTv.setCompoundDrawables(null, drawable, null, null);
                isSupportb = true;
                int count = ++mSuportCounts;
                mLikeTv.setText("赞 " + count);
                suportCountTv.setText("赞 " + count);
                getSurportData(true);
                EventBus.getDefault().post("reFresh");
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast("操作失败:-" + errorMsg);
            }
        });
    }

    /**
     * 获取分享接口
     *
     * @param shareType 分享渠道的标识
     */
    private void getShareInfoRequest(final int shareType) {
        // Fetches the title, text, link and image for dId and sends them by shareType to the
        // matching share method. A null body only closes the loading indicator, and a type outside
        // 1 to 5 does nothing. The session id here comes from Http.sessionId instead of storage.
        showLoading();
        Http.http.createApi(NUserApi.class).getShareInfo(Http.sessionId, 1, dId).enqueue(new CallBack<NShareInfoDto>() {
            @Override
            public void success(NShareInfoDto response) {
                dismissLoading();
                if (response != null) {
                    if (shareType == 1) {
                        qq(response.getTitle(), response.getContent(), response.getLink(), response.getImageUrl());
                    } else if (shareType == 2) {
                        wechat(response.getTitle(), response.getContent(), response.getLink(), response.getImageUrl());
                    } else if (shareType == 3) {
                        wechatMoment(response.getTitle(), response.getContent(), response.getLink(), response.getImageUrl());
                    } else if (shareType == 4) {
                        qZone(response.getTitle(), response.getContent(), response.getLink(), response.getImageUrl());
                    } else if (shareType == 5) {
                        weibo(response.getTitle(), response.getContent(), response.getLink(), response.getImageUrl());
                    }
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
     * 微博分享
     *
     * @param title        标题
     * @param introduction 简介
     * @param link         分享的链接地址
     * @param imageUrl     分享的logo图
     */
    private void weibo(String title, String introduction, String link, String imageUrl) {
        // The link is sent as the post text and no URL field is set; the title and image are sent
        // with it.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(link);
        sp.setImageUrl(imageUrl);
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        sinaWeibo.setPlatformActionListener(platformActionListener);
        sinaWeibo.share(sp);
    }

    /**
     * 朋友圈分享
     *
     * @param title        标题
     * @param introduction 简介
     * @param link         分享的链接地址
     * @param imageUrl     分享的logo图
     */
    private void wechatMoment(String title, String introduction, String link, String imageUrl) {
        // Shared as a web page: the link is the page URL and introduction is the text.
        Platform.ShareParams wechat = new Platform.ShareParams();
        wechat.setShareType(Platform.SHARE_WEBPAGE);
        wechat.setTitle(title);
        wechat.setText(introduction);
        wechat.setImageUrl(imageUrl);
        wechat.setUrl(link);
        Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
        pf.setPlatformActionListener(platformActionListener);
        pf.share(wechat);
    }

    /**
     * qq分享
     *
     * @param title        标题
     * @param introduction 简介
     * @param link         分享的链接地址
     * @param imageUrl     分享的logo图
     */
    public void qq(String title, String introduction, String link, String imageUrl) {
        // The link goes in through setTitleUrl, and the introduction is the text.
        Platform.ShareParams qq = new Platform.ShareParams();
        qq.setTitle(title);
        qq.setText(introduction);
        qq.setImageUrl(imageUrl);
        qq.setTitleUrl(link);
        Platform pf = ShareSDK.getPlatform(QQ.NAME);
        pf.setPlatformActionListener(platformActionListener);
        pf.share(qq);
    }

    /**
     * qzone分享
     *
     * @param title        标题
     * @param introduction 简介
     * @param link         分享的链接地址
     * @param imageUrl     分享的logo图
     */
    public void qZone(String title, String introduction, String link, String imageUrl) {
        // Sets the same fields as qq but sends them to the QZone platform.
        Platform.ShareParams qq = new Platform.ShareParams();
        qq.setTitle(title);
        qq.setText(introduction);
        qq.setImageUrl(imageUrl);
        qq.setTitleUrl(link);
        Platform pf = ShareSDK.getPlatform(QZone.NAME);
        pf.setPlatformActionListener(platformActionListener);
        pf.share(qq);
    }

    /**
     * 微信分享
     *
     * @param title        标题
     * @param introduction 简介
     * @param link         分享的链接地址
     * @param imageUrl     分享的logo图
     */
    private void wechat(String title, String introduction, String link, String imageUrl) {
        Platform.ShareParams wechat = new Platform.ShareParams();
        wechat.setShareType(Platform.SHARE_WEBPAGE);
        wechat.setTitle(title);
        wechat.setText(introduction);
        wechat.setImageUrl(imageUrl);
        wechat.setUrl(link);
        Platform pf = ShareSDK.getPlatform(Wechat.NAME);
        // isClientValid reports whether the client app is usable; when it is not, a toast tells
        // the user.
        if (!pf.isClientValid()) {
            showToast("没有安装微信");
        }
        pf.setPlatformActionListener(platformActionListener);
        pf.share(wechat);
    }

    /**
     * 分享的状态接口
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        // One listener serves all five channels, so its messages do not name the channel.
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            showToast("分享成功");
            LogUtil.e("share", "成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Concatenating with an empty string turns a null throwable into the text null instead
            // of throwing, and the exception class name is then looked for inside that text.
            if (("" + throwable).contains("WechatClientNotExistException")) {
                showToast("您尚未安装微信客户端");
            } else {
                showToast("分享失败");
                LogUtil.e("share", throwable.getMessage());
                LogUtil.e("share", "" + i);
            }


            // Logged for every error, after the branch above.
            LogUtil.e("share", "失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            showToast("取消分享");
            LogUtil.e("share", "取消");
        }
    };

    /**
     * super.onDestroy runs first, and then playback is stopped if the player was ever created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
        }
    }
}
