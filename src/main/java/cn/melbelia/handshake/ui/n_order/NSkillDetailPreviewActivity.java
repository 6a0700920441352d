/*
 * Shows a read-only preview of a skill listing read from Hawk under "skill_preview", together with
 * the user profile cached under "hawk_user". init hides the sections the preview does not fill and
 * wires a scroll listener that fades the header in. It then sets up the header buttons and calls
 * doNetWork. doNetWork fetches the simple user info with the stored session id; only on success
 * does loadOriginalData fill the views, reading both the skill and the user from Hawk. A failed
 * request shows a toast and closes the screen, and onDestroy deletes the preview entry.
 */
package cn.melbelia.handshake.ui.n_order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NDetailSkillEdit;
import cn.melbelia.handshake.n_dto.NUserSimpleParamDto;
import cn.melbelia.handshake.n_dto.UserDto;
import cn.melbelia.handshake.n_userprovider.NBannerImageLoader;
import cn.melbelia.handshake.n_widget.expandtextview.ExpandableTextView;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.library.activity.BaseActivity;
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

public class NSkillDetailPreviewActivity extends BaseActivity {


    @Bind(R.id.nav_back_tv)
    TextView backTv;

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

    @Bind(R.id.n_skill_count_iv)
    TextView skillCount;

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

    /**
     * Shows the 1-based position among the preview images and is updated from the banner's page
     * listener.
     */
    @Bind(R.id.img_indicator)
    TextView imgIndicator;

    @Bind(R.id.n_requirement_user_userpage_iv)
    TextView userPageTv;

    @Bind(R.id.view_2)
    View viewLine;

    @Bind(R.id.view_end)
    View viewLineEnd;

    @Bind(R.id.comment_ll)
    LinearLayout commentLL;

    @Bind(R.id.grade_ll)
    LinearLayout gradeLL;

    @Bind(R.id.n_activity_detail_skill_nslv)
    NestedScrollView mNestScrollView;

    @Bind(R.id.home_actionbar)
    FrameLayout headerRootFl;

    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;

    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;

    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;

    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_skill_detail_edit_1_1_7;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Sections that loadOriginalData never fills are removed from the layout rather than left
        // empty.
        commentLL.setVisibility(View.GONE);
        gradeLL.setVisibility(View.GONE);

        viewLine.setVisibility(View.GONE);
        viewLineEnd.setVisibility(View.GONE);
        userPageTv.setVisibility(View.GONE);

        // Stops the view from dispatching nested scroll events to a scrolling parent; its own
        // scroll listener below still fires.
        mNestScrollView.setNestedScrollingEnabled(false);
        // Fade the header in over the first 375px of scrolling
        mNestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // Holds the last alpha applied. The else branch checks it so that the fully opaque
            // state is set once, not on every scroll event past the threshold.
            int alpha = 0;
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Within the first 375px, alpha grows linearly using integer division: scrollY 150
                // gives 150*255/375 = 102, and scrollY 375 gives exactly 255. The icon pair for
                // the transparent header is set on every call in this range.
                if (scrollY <= 375) {
                    alpha = scrollY * 255 / 375;

                    headerRootFl.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    mHeaderTitle.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33));
                    backTv.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33));
                    mLeftBtn.setImageResource(R.drawable.fhtm_icon);
                    mRightIv.setImageResource(R.drawable.gengduojiaobiao);

                }
                else if (alpha < 255) {
                    // Reached when scrolling jumps past 375 before alpha has reached 255. It
                    // forces full opacity and swaps in the icon pair for the opaque header.
                    // Scrolling back under 375 re-enters the first branch and restores the other
                    // icons.
                    alpha = 255;
                    headerRootFl.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    mHeaderTitle.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33));
                    backTv.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33));
                    mLeftBtn.setImageResource(R.drawable.nav_back);
                    mRightIv.setImageResource(R.drawable.quxiaodingdan_xiala);
                }

            }
        });


        initHeader();
        doNetWork();
    }

    /**
     * Both the image back button and the text back link close the screen; the right-side header
     * text and icon are hidden.
     */
    private void initHeader(){
        mHeaderTitle.setText("技能预览");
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
        mRightIv.setVisibility(View.GONE);
    }
    /**
     * Shows the loading overlay before the request, and both callbacks dismiss it. A failure also
     * finishes the activity, so the views are never filled; on success the response is handed to
     * loadOriginalData.
     */
    private void doNetWork() {
        showLoading();
        NUserApi userApi = Http.http.createApi(NUserApi.class);
        // The request is enqueued asynchronously, so init returns before any preview data is
        // shown.
        userApi.getSimpleUserInfo(Hawk.<String>get("hawk_session_id"),1).enqueue(new CallBack<NUserSimpleParamDto>() {
            @Override
            public void success(NUserSimpleParamDto response) {

                loadOriginalData(response);
                dismissLoading();
            }
            @Override
            public void fail(int code, String errorMsg) {
                showToast("预览失败，用户信息有误:-" + errorMsg);
                dismissLoading();
                finish();
            }
        });
    }

    /**
     * Builds the whole preview from two Hawk entries. Each falls back to a freshly constructed
     * object when its key is absent, so a missing entry yields default values instead of null.
     */
    private void loadOriginalData(NUserSimpleParamDto response){
        NDetailSkillEdit data = Hawk.get("skill_preview", new NDetailSkillEdit());
        UserDto user = Hawk.get("hawk_user",new UserDto());
            mNickNameTv.setText(user.getNickname() + "");

        if (TextUtils.isEmpty(user.getAvatar())) {
            Picasso.with(this).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatarIv);
        } else {
            Picasso.with(this).load(user.getAvatar()).centerCrop().resize(100, 100).into(mAvatarIv);
        }

        // Made visible first so that a sex of 1 or 2 shows its icon even if an earlier call hid
        // the view. A value of 0 hides it, and any other value leaves the view visible with its
        // current image.
        mSexIv.setVisibility(View.VISIBLE);
        if (user.getSex() == 0) {
            mSexIv.setVisibility(View.GONE);
        } else if (user.getSex() == 1) {
            mSexIv.setImageResource(R.drawable.nanicon);
        } else if (user.getSex() == 2) {
            mSexIv.setImageResource(R.drawable.nvicon);
        }

        //手艺费
        if ((int) data.getUnitFit() == data.getUnitFit()) {
            // Reached when the value equals its int truncation, so 50.0 prints as 50. A value of
            // 12.5 fails that test, and the else branch formats it as 12.50 with the 0.00 pattern.
            mPriceTv.setText("费用：" + (int) data.getUnitFit() + "元/次");

        } else {

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String ss="费用："+decimalFormat.format(data.getUnitFit());
            mPriceTv.setText(ss+"元/次");
        }

        mFreeTimeTv.setText(data.getRelax() + "");

        mTitleTv.setText(data.getItemName() + "");

        mContentTv.setText(data.getItemIntroduce() + "");

        // A null or empty image list hides the banner entirely, so the listeners below are only
        // installed when there is at least one image.
        if (data.getImages() == null || data.getImages().size() == 0) {
            mImagesView.setVisibility(View.GONE);

        } else {
            mImagesView.setVisibility(View.VISIBLE);

            if (data.getImages().size() > 1) {
                mImagesView.setBannerStyle(1);
            } else {
                mImagesView.setBannerStyle(0);
            }

            //设置图片加载器
            mImagesView.setImageLoader(new NBannerImageLoader());
            //设置图片集合
            mImagesView.setImages(data.getImages());
            //设置banner动画效果
            mImagesView.setBannerAnimation(Transformer.Default);
            //设置标题集合（当banner样式有显示title时）
            mImagesView.setBannerTitles(data.getImages());
            // Autoplay is switched off, so the delay only matters if autoplay is enabled later.
            mImagesView.setDelayTime(3000);
            mImagesView.isAutoPlay(false);

            mImagesView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Converts the 0-based page to a 1-based label: position 0 of 3 images shows
                    // 1/3.
                    int temp = position + 1;
                    imgIndicator.setText(temp + "/" + data.getImages().size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // start() is called last, after the images, loader and listeners have been configured.
            mImagesView.setIndicatorGravity(6)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Hands the full list, the tapped URL and its index to
                            // NImageScanActivity.
                            Bundle extras = new Bundle();
                            extras.putStringArrayList("urls", (ArrayList<String>) data.getImages());
                            extras.putString("url", data.getImages().get(position));
                            extras.putInt("position", position);
                            startActivity(extras, NImageScanActivity.class);
                        }
                    }).start();
        }

        // Gives the straight-line distance in metres between the item's coordinates and the user's
        // cached location; if no user position was stored, it defaults to 0,0.
        float distance = AMapUtils.calculateLineDistance(new LatLng(data.getItemLatitude(), data.getItemLongitude()),
                new LatLng(Hawk.get("hawk_n_user_lat", 0.0d), Hawk.get("hawk_n_user_lng", 0.0d)));

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // At 1000m and above the value is shown in km, so 2345.6m becomes 2.35km, while 850.2m
        // stays as 850.20m.
        if (distance >= 1000) {
            mDistanceView.setText("距离" + decimalFormat.format(distance / 1000) + "km");
        } else {
            mDistanceView.setText("距离" + decimalFormat.format(distance) + "m");
        }

        mLocationView.setText(data.getArea() + "");
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Because the preview entry is removed here, a later launch with no newly stored data
        // falls back to an empty NDetailSkillEdit.
        Hawk.delete("skill_preview");
        super.onDestroy();
    }
}
