/*
 * Shows one published skill, identified by the "serverid" extra, and lets the viewer act on it. On
 * every resume it fetches the skill detail together with the first page of comments.
 * loadOriginalData then fills the profile, price, images, distance, rating and bookmark state, and
 * picks the owner's edit bar or the visitor's apply bar. The comment list pages forward while the
 * user scrolls. Clicks on bookmarking, chat, user page, apply, publish state and share go through
 * one onClick switch. Several of these read values that loadOriginalData stored: uId, hxId, isUp,
 * isCollection, imgUrl and applyBundle.
 */
package cn.melbelia.handshake.ui.n_order;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NDetailSkillEdit;
import cn.melbelia.handshake.n_dto.NShareInfoDto;
import cn.melbelia.handshake.n_dto.NUserEvaluateDto;
import cn.melbelia.handshake.n_userprovider.NBannerImageLoader;
import cn.melbelia.handshake.n_widget.RatingBar;
import cn.melbelia.handshake.n_widget.expandtextview.ExpandableTextView;
import cn.melbelia.handshake.n_widget.popdialog.ReportPopup;
import cn.melbelia.handshake.ui.n_friend.NChatActivity;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;
import cn.melbelia.handshake.util.LoginUtil;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below are filled by the ButterKnife binder for this class before init runs, and
 * their types must match what the layout ids inflate to.
 */
public class NSkillDetailActivity extends BaseActivity {
    @Bind(R.id.home_actionbar)
    FrameLayout headerRootFl;
    @Bind(R.id.n_requirement_user_avatar_iv)
    RoundedImageView mAvatarIv;
    @Bind(R.id.n_requirement_user_nickname_tv)
    TextView mNickNameTv;
    @Bind(R.id.n_requirement_user_sex_iv)
    ImageView mSexIv;
    @Bind(R.id.n_activity_detail_skill_price_tv)
    TextView mPriceTv;
    @Bind(R.id.n_activity_detail_skill_free_time_tv)
    TextView mFreeTimeTv;
    @Bind(R.id.n_activity_detail_skill_title_tv)
    TextView mTitleTv;
    @Bind(R.id.n_activity_detail_skill_content_tv)
    ExpandableTextView mContentTv;

    @Bind(R.id.n_activity_detail_skill_images_asbv)
    Banner mImagesView;
    @Bind(R.id.n_activity_detail_skill_location_tv)
    TextView mLocationView;
    @Bind(R.id.n_activity_detail_skill_distance_tv)
    TextView mDistanceView;
    @Bind(R.id.n_activity_detail_skill_building_tv)
    TextView mBuildingView;

    @Bind(R.id.n_activity_detail_skill_comment_num_tv)
    TextView mCommentNumTv;
    @Bind(R.id.n_activity_detail_skill_star_tv)
    TextView mStarTv;
    @Bind(R.id.n_activity_detail_skill_ratingbar)
    RatingBar mRatingBar;
    @Bind(R.id.n_activity_detail_skill_comment_rv)
    RecyclerView mCommentRv;
    @Bind(R.id.n_activity_detail_skill_collect_btn)
    TextView mCollection;
    @Bind(R.id.n_activity_detail_skill_scannum_tv)
    TextView mScanNum;
    @Bind(R.id.n_activity_detail_skill_do_btn)
    TextView mDoBtn;
    @Bind(R.id.n_activity_detail_skill_edit_layout)
    LinearLayout mEditLayout;
    @Bind(R.id.n_activity_detail_skill_apply_layout)
    LinearLayout mApplyLayout;
    @Bind(R.id.n_activity_detail_skill_nslv)
    NestedScrollView mNestScrollView;
    @Bind(R.id.n_skill_count_iv)
    TextView skillCount;
    @Bind(R.id.img_indicator)
    TextView imgIndicator;
    //header ui init
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;
    @Bind(R.id.nav_back_tv)
    TextView backTv;
    @Bind(R.id.n_activity_detail_skill_bottom_layout)
    FrameLayout bottomFr;
    private Dialog mDialog;
    private UserPagerRecycleViewAdapter mCommentAdapter;
    /**
     * True when the last comment page loaded was a full page of 20, meaning more comments may
     * follow.
     */
    private boolean hasNext;
    private int mServerId;
    /**
     * The number of the last comment page loaded. initCommentList resets it to 1, and
     * getNextCommentPage increments it only after a successful, non-empty page.
     */
    private int mPage = 1;
    /**
     * Owner side only: true while the skill is live. It controls the do button's label and the
     * state value that changeServerState sends.
     */
    private boolean isUp;
    /**
     * True when the next bookmark click adds a bookmark, that is, when the server reported the
     * skill as not yet bookmarked. collectFriend uses it to pick its success toast.
     */
    private boolean isCollection;
    /**
     * The first image URL, or null when the skill has no images. It is passed on to the apply
     * screen.
     */
    private String imgUrl;
    private RelativeLayout radioGroup;
    /**
     * The apply screen's extras. It is built only for viewers who are not the owner, which is the
     * only case in which the apply button is shown.
     */
    private Bundle applyBundle;
    private double lat;
    private double lng;
    /**
     * The skill owner's user id. It opens their page and is compared with the stored user id to
     * decide whether reporting is offered.
     */
    private int uId;
    private String hxId;
    private String itemAddress;
    private String type;
    private String itemSimpleAddress;


    /**
     * A missing "serverid" leaves mServerId at 0, which init treats as invalid order information.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        mServerId = bundle.getInt("serverid", 0);
    }

    /**
     * Runs the full reload on each resume, so returning from the edit screen or other screens
     * shows fresh data. It also rebuilds the comment list from page 1 each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCommentRv.setVisibility(View.VISIBLE);
        bottomFr.setVisibility(View.VISIBLE);
        doNetWork();
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_skill_detail_edit_1_1_7;
    }

    /**
     * Note the order: the scroll styling is set up first, then the id is checked, then the stored
     * location is read and the header is configured.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initNestedScrollView();
        if (mServerId == 0) {
            showToast("订单信息有误！");
            finish();
        }
        // Reads the last stored coordinates, defaulting to 0.0 each. The detail request sends
        // them, and the server uses them to compute the distance shown.
        lat = Hawk.get("hawk_n_cur_lat", 0.0);
        lng = Hawk.get("hawk_n_cur_lng", 0.0);


        initHeader();

    }

    /**
     * Fades the header in from fully transparent to opaque white as the page scrolls through its
     * first 375 pixels. At the end of the fade it swaps the back and more icons for their
     * opaque-header variants.
     */
    private void initNestedScrollView() {
        headerRootFl.setBackgroundColor(Color.argb(0, 255, 255, 255));
        mHeaderTitle.setTextColor(Color.argb(0, 51, 51, 51));
        mLeftBtn.setImageResource(R.drawable.fhtm_icon);
        mRightIv.setImageResource(R.drawable.gengduojiaobiao);
        mNestScrollView.setNestedScrollingEnabled(false);
        mNestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Kept as a field of the listener so that the else branch can tell whether the header
            // has already been set to fully opaque.
            int alpha = 0;

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The alpha grows linearly with scroll. For example, scrollY 150 gives 150*255/375
                // = 102 with integer division, and scrollY 375 gives exactly 255.
                if (scrollY <= 375) {
                    alpha = scrollY * 255 / 375;
                    headerRootFl.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    mHeaderTitle.setTextColor(Color.argb(alpha, 51, 51, 51));
                    backTv.setTextColor(Color.argb(alpha, 51, 51, 51));
                    mLeftBtn.setImageResource(R.drawable.fhtm_icon);
                    mRightIv.setImageResource(R.drawable.gengduojiaobiao);
                } else if (alpha < 255) {
                    alpha = 255;
                    headerRootFl.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    mHeaderTitle.setTextColor(Color.argb(alpha, 51, 51, 51));
                    backTv.setTextColor(Color.argb(alpha, 51, 51, 51));
                    mLeftBtn.setImageResource(R.drawable.nav_back);
                    mRightIv.setImageResource(R.drawable.quxiaodingdan_xiala);

                }
            }
        });


    }

    /**
     * The left button and the back text both close the screen. The right text button is hidden so
     * that only the right icon, which opens sharing, is shown.
     */
    private void initHeader() {
        mHeaderTitle.setText("技能详情");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.VISIBLE);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Requests page 1 with 20 comments for this skill at the stored coordinates. On success it
     * hands the whole response to loadOriginalData, and on failure it shows the error and closes
     * the screen.
     */
    private void doNetWork() {
        showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .getSkillDetail(1, Http.sessionId, 1, 20, mServerId, lng, lat)
                .enqueue(new CallBack<NDetailSkillEdit>() {
                    @Override
                    public void success(NDetailSkillEdit response) {
                        loadOriginalData(response);
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("获取技能数据失败:-" + errorMsg);
                        dismissLoading();
                        finish();
                    }
                });

    }

    /**
     * Loads the page of 20 comments after mPage and appends it, and mPage then counts it. The skill
     * fields in this response are ignored, and a page shorter than 20 clears hasNext.
     */
    private void getNextCommentPage() {
        Http.http.createApi(NOrderDetailsApi.class)
                .getSkillDetail(1, (String) Hawk.get("hawk_session_id"), mPage + 1, 20, mServerId, lng, lat)
                .enqueue(new CallBack<NDetailSkillEdit>() {
                    @Override
                    public void success(NDetailSkillEdit response) {
                        List<NUserEvaluateDto> data = response.getUserEvaluateList();
                        // An empty or missing page changes nothing, so mPage and hasNext stay as
                        // they were.
                        if (data == null || data.size() == 0) {
                        } else {
                            // A short page ends the paging. For example, 20 items keep hasNext
                            // true, while 7 items set it false so scrolling requests no more.
                            mPage++;
                            if (data.size() < 20)
                                hasNext = false;
                            else hasNext = true;
                            List<BaseItem> commentList = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                commentList.add(new BaseItem(112, false, false, data.get(i)));
                            }
                            // Passing false appends to the existing comments, while
                            // initCommentList passes true for the first page.
                            mCommentAdapter.addDates(commentList, false);
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("评论加载失败:-" + errorMsg);
                    }
                });
    }

    /**
     * Fills every detail view from one response and stores the owner's id, chat id and addresses
     * for the click handlers. Because onResume and the bookmark refresh both call it again, every
     * branch sets its views explicitly.
     */
    private void loadOriginalData(final NDetailSkillEdit data) {
        mNickNameTv.setText("" + data.getNickname());
        skillCount.setText("共" + data.getServerNum() + "个技能");
        uId = data.getUserId();
        hxId = data.getHxId();
        itemSimpleAddress = data.getItemSimpleAddress();
        itemAddress = data.getItemAddress();
        // An empty avatar URL falls back to the bundled default image. Either way the image is
        // center-cropped to 100x100.
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(this).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatarIv);
        } else
            Picasso.with(this).load(data.getAvatar()).centerCrop().resize(100, 100).into(mAvatarIv);
        mAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtil.checkLogin(NSkillDetailActivity.this)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("uId", data.getUserId());
                    startActivity(bundle, NUserPageActivity.class);
                }
            }
        });
        // The icon is made visible first so that a later reload can undo an earlier hide. Sex 0
        // hides it, 1 and 2 pick an icon, and any other value keeps the current image.
        mSexIv.setVisibility(View.VISIBLE);
        if (data.getSex() == 0) {
            mSexIv.setVisibility(View.GONE);
        } else if (data.getSex() == 1) {
            mSexIv.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            mSexIv.setImageResource(R.drawable.nvicon);
        }
        mScanNum.setText("浏览 " + data.getScanNum());
        // Whole prices drop the decimals: 30.0 shows as 30, while 12.5 goes through the "0.00"
        // pattern and shows as 12.50.
        if (data.getUnitFit() == (int) data.getUnitFit()) {
            mPriceTv.setText("费用：" + (int) data.getUnitFit() + "元/次");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mPriceTv.setText("费用：" + decimalFormat.format(data.getUnitFit()) + "元/次");
        }
        mFreeTimeTv.setText(data.getRelax() + "");
        mTitleTv.setText(data.getItemName() + "");
        mContentTv.setText(data.getItemIntroduce() + "");

        //根据是否为技能发布者来控制button
        if (data.getIsServerOwner() == 2) {
            //非发布者：显示申请
            mEditLayout.setVisibility(View.GONE);
            mApplyLayout.setVisibility(View.VISIBLE);
            // Must run after the nickname and price text are set above, because the bundle copies
            // those displayed strings.
            genApplyBundle(data);
        } else {
            //发布者：显示编辑
            mEditLayout.setVisibility(View.VISIBLE);
            mApplyLayout.setVisibility(View.GONE);
            // A status of 2 means the skill is not live. Any other status counts as live, and the
            // button then offers to pause.
            isUp = data.getStatus() == 2 ? false : true;
            mDoBtn.setText(isUp ? "暂停发布" : "重新发布");
        }

        // With no images the banner is hidden and imgUrl keeps whatever value it had. Otherwise
        // the first image becomes imgUrl, and the banner style depends on whether there is more
        // than one image.
        if (data.getImages() == null || data.getImages().size() == 0) {
            mImagesView.setVisibility(View.GONE);
        } else {
            imgUrl = data.getImages().get(0);
            mImagesView.setVisibility(View.VISIBLE);
            if(data.getImages().size()>1){
                mImagesView.setBannerStyle(1);}else{
                mImagesView.setBannerStyle(0);
            }
            mImagesView.setImageLoader(new NBannerImageLoader());
            mImagesView.setImages(data.getImages());
            mImagesView.setBannerAnimation(Transformer.Default);
            mImagesView.setDelayTime(3000);
            mImagesView.isAutoPlay(false);
            mImagesView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The page index is zero-based, so the first image shows as 1/N.
                    final int temp = i + 1;
                    imgIndicator.setText(+temp + "/" + data.getImages().size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            mImagesView.setIndicatorGravity(6)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            Bundle bundle = new Bundle();
                            // The cast requires the image list to be an ArrayList at runtime,
                            // because the bundle method only accepts that type.
                            bundle.putStringArrayList("urls", (ArrayList<String>) data.getImages());
                            bundle.putString("url", data.getImages().get(position));
                            bundle.putInt("position", position);
                            startActivity(bundle, NImageScanActivity.class);
                        }
                    }).start();
        }
        // A distance of 1 or more is shown as is in km. A smaller value is converted to whole
        // metres, so 0.35 becomes Math.round(350.0) = 350 m.
        if (data.getDistance() >= 1) {
            mDistanceView.setText("距离" + data.getDistance() + "km");
        } else {
            mDistanceView.setText("距离" + Math.round(data.getDistance() * 1000) + "m");
        }
        mLocationView.setText(data.getArea());
        mCommentNumTv.setText("(" + data.getEvaluateNum() + ")");

        // A score of 0 or less counts as unrated: the star text turns grey and the rating bar is
        // made invisible, keeping its space in the layout.
        if (data.getSyntheticalScore() > 0) {
            mStarTv.setText("" + data.getSyntheticalScore());
            mRatingBar.setStar(data.getSyntheticalScore());
        } else {
            mStarTv.setText("暂无评分");
            mStarTv.setTextColor(Color.parseColor("#999999"));
            mRatingBar.setVisibility(View.INVISIBLE);
        }

        // A value of 1 means the skill is already bookmarked, so isCollection is set false and the
        // next click removes the bookmark. The icon bounds must be set by hand, because
        // setCompoundDrawables does not size the drawable itself.
        if (data.getIsFoucus() == 1) {
            mCollection.setText("已收藏");
            Drawable drawable1 = getResources().getDrawable(R.drawable.shoucangicon_);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            mCollection.setCompoundDrawables(drawable1, null, null, null);
            isCollection = false;
        } else {
            mCollection.setText("收藏");
            Drawable drawable1 = getResources().getDrawable(R.drawable.shoucangicon);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            mCollection.setCompoundDrawables(drawable1, null, null, null);
            isCollection = true;
        }

        initCommentList(data.getUserEvaluateList());
    }

    /**
     * Reuses a single Bundle and clears it on each reload so that no key from an earlier response
     * survives. The "headerbg" key is only put when images exist.
     */
    private void genApplyBundle(NDetailSkillEdit data) {
        if (applyBundle == null) {
            applyBundle = new Bundle();
        }

        applyBundle.clear();

        applyBundle.putString("nickname", mNickNameTv.getText().toString());
        applyBundle.putString("avatar", data.getAvatar());
        applyBundle.putString("skillname", data.getItemName());
        if (data.getImages() != null && data.getImages().size() != 0) {
            applyBundle.putString("headerbg", data.getImages().get(0));
        }
        applyBundle.putString("pricestr", mPriceTv.getText().toString());
        applyBundle.putFloat("price", data.getUnitFit());
        applyBundle.putInt("sex", data.getSex());
        applyBundle.putString("hxid", data.getHxId());
    }

    /**
     * Rebuilds the list from scratch: a new adapter, page counter 1, and hasNext derived from the
     * size of the first page.
     */
    private void initCommentList(List<NUserEvaluateDto> data) {
        mCommentRv.setNestedScrollingEnabled(false);
        // Removes the listener added by the previous reload. Without this, each resume would stack
        // another listener and trigger duplicate next-page requests.
        mCommentRv.clearOnScrollListeners();
        mPage = 1;
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mCommentRv.setLayoutManager(linearLayoutManager);
        mCommentAdapter = new UserPagerRecycleViewAdapter(this);
        mCommentRv.setAdapter(mCommentAdapter);
        if (data == null || data.size() == 0) {
            hasNext = false;
        } else {
            if (data.size() < 20) {
                hasNext = false;
            } else {
                hasNext = true;
            }
            List<BaseItem> commentList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                commentList.add(new BaseItem(112, false, false, data.get(i)));
            }
            mCommentAdapter.addDates(commentList, true);

            // Added only when the first page had comments. It asks for the next page when
            // scrolling stops, hasNext is set, the child count is a positive multiple of 20, and
            // the last visible position equals the last child index.
            mCommentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (hasNext) {
                        int childCount = recyclerView.getChildCount();
                        if (childCount > 0 && childCount % 20 == 0) {
                            if (linearLayoutManager.findLastVisibleItemPosition() == recyclerView.getChildCount() - 1) {
                                getNextCommentPage();
                            }
                        }
                    }
                }
            });

        }

    }

    /**
     * Dispatches by view id. Most actions first check login through LoginUtil. The edit button and
     * the publish-state button skip that check, since they only appear in the owner's edit bar.
     */
    @OnClick({R.id.n_activity_detail_skill_edit_btn, R.id.n_activity_detail_skill_chat_fl,
            R.id.n_activity_detail_skill_collect_fl, R.id.n_activity_detail_skill_do_btn,
            R.id.n_activity_detail_skill_apply_btn, R.id.n_requirement_user_userpage_iv,
            R.id.fragment_header_right_iv, R.id.n_activity_detail_skill_location_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_header_right_iv:
                getShareInfoRequest();
                break;
            case R.id.n_requirement_user_userpage_iv:
                if (LoginUtil.checkLogin(this)) {
                    Bundle bundle_user = new Bundle();
                    bundle_user.putString("hxid", hxId);
                    bundle_user.putInt("uId", uId);
                    startActivity(bundle_user, NUserPageActivity.class);
                }
                break;
            case R.id.n_activity_detail_skill_chat_fl:
                //聊天
                if (LoginUtil.checkLogin(this)) {
                    chatwithHer();
                }
                break;
            case R.id.n_activity_detail_skill_collect_fl:
                //收藏
                if (LoginUtil.checkLogin(this))
                    collectFriend();
                break;
            case R.id.n_activity_detail_skill_do_btn:
                //上架or下架
                changeServerState();
                break;
            case R.id.n_activity_detail_skill_edit_btn: {
                //跳转编辑界面
                Bundle bundle = new Bundle();
                bundle.putInt("serverid", mServerId);
                startActivity(bundle, NSkillPushActivity.class);
                break;
            }


            case R.id.n_activity_detail_skill_apply_btn:
                //申请
                if (LoginUtil.checkLogin(this)) {
                    // The server id and first image URL are added when the button is clicked. The
                    // rest of the bundle comes from the latest loadOriginalData.
                    applyBundle.putInt("serverid", mServerId);
                    applyBundle.putString("imgurl",imgUrl);
                    startActivity(applyBundle, NSkillApplyPayActivity1_1_7.class);
                }
                break;


        }

    }

    /**
     * Opens a one-to-one chat with the skill owner, addressed by the hxId stored from the last
     * detail response.
     */
    private void chatwithHer() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", NChatActivity.TYPE_SINGLE);
        bundle.putString("hxid", hxId);
        startActivity(bundle, NChatActivity.class);

    }

    /**
     * One request toggles the bookmark on the server. On success it reloads the whole screen so
     * that the label, icon and isCollection reflect the new state.
     */
    private void collectFriend() {
        showLoading();
        Http.http.createApi(NFriendApi.class)
                .focusServer(Http.sessionId, 1, mServerId + "")
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // isCollection still holds the state from before this click, so true here
                        // means a bookmark was just added.
                        if (isCollection)
                            showToast("收藏成功！");
                        else
                            showToast("取消收藏成功！");
                        dismissLoading();
                        doNetWork();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("收藏失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends 2 to pause a live skill and 1 to republish a paused one, using the same mapping as the
     * status check in loadOriginalData.
     */
    private void changeServerState() {
        Http.http.createApi(NOrderApi.class)
                .updateSkillState(1, (String) Hawk.get("hawk_session_id"), mServerId, isUp ? 2 : 1)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // The state and label are flipped locally without a reload. A failure
                        // leaves both unchanged.
                        isUp = !isUp;
                        mDoBtn.setText(isUp ? "暂停发布" : "重新发布");
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("操作失败:-" + errorMsg);
                        dismissLoading();

                    }
                });
    }


    /**
     * Fetches share text, link and image for this skill, then shows the share dialog. Reporting
     * opens a report popup for this server id after a login check.
     */
    private void getShareInfoRequest() {
        showLoading();
        Http.http.createApi(NUserApi.class)
                .getShareInfo(Http.sessionId, 3, mServerId)
                .enqueue(new CallBack<NShareInfoDto>() {
                    @Override
                    public void success(NShareInfoDto response) {
                        dismissLoading();
                        if (response != null) {
                            // The current user's id, defaulting to 0 when none is stored. It is
                            // compared with the owner's uId below, with the int widened to long.
                            long uid = (long) Hawk.get("hawk_user_id", 0L);
                            ShareDialog shareDialog = new ShareDialog(mContext,
                                    response.getTitle(),
                                    response.getContent(),
                                    response.getLink(),
                                    response.getImageUrl())
                                    .setCallBack(new ShareDialog.CallBack() {
                                        @Override
                                        public void onReport() {
                                            if (LoginUtil.checkLogin(NSkillDetailActivity.this)) {
                                                final ReportPopup reportPopup = new ReportPopup();
                                                reportPopup.showDialog(NSkillDetailActivity.this, mServerId, 3);
                                            }
                                        }

                                        @Override
                                        public void onDelete() {
                                            if (LoginUtil.checkLogin(NSkillDetailActivity.this)) {
                                            }
                                        }
                                    });
                            // Reporting is offered only when the viewer is not the skill's owner.
                            if (uid != uId) {
                                shareDialog.setReportVisible();
                            }
                            shareDialog.show();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }

}
