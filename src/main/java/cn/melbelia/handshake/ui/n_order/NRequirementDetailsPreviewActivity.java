/*
 * Shows a read-only preview of a requirement. init loads the requirement from Hawk storage, hides
 * the bottom, tip and interval views and turns off pull refresh, then doNetWork fetches the
 * current user's identity flags and credit score. The success callback merges those flags, plus
 * the locally stored user's nickname, sex and avatar, into the same requirement object and hands
 * it to initData, which fills the views. mRequirement is the state shared between these steps, so
 * it must be loaded before the request starts. A failed request shows a toast and closes the
 * screen.
 */
package cn.melbelia.handshake.ui.n_order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NRequirementDetailsDto;
import cn.melbelia.handshake.n_dto.NUserSimpleParamDto;
import cn.melbelia.handshake.n_dto.UserDto;
import cn.melbelia.handshake.n_userprovider.NBannerImageLoader;
import cn.melbelia.handshake.n_widget.expandtextview.ExpandableTextView;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;
import cn.melbelia.handshake.util.LoginUtil;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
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

//需求详情
public class NRequirementDetailsPreviewActivity extends BaseActivity {
    @Bind(R.id.n_requirement_user_avatar_iv)
    RoundedImageView mAvatar;
    @Bind(R.id.n_requirement_user_nickname_tv)
    TextView mNickName;
    @Bind(R.id.n_requirement_user_shiming_iv)
    ImageView mShimIv;
    @Bind(R.id.n_requirement_user_zimanum_tv)
    ImageView mZimaNum;
    @Bind(R.id.n_requirement_user_zhifubao_tv)
    ImageView mZhifubao;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.n_requirement_user_made_tv)
    TextView mDistance2;
    @Bind(R.id.n_requirement_user_add_friend_tv)
    TextView mAddFriend;
    @Bind(R.id.n_requirement_user_sex_iv)
    ImageView sexIv;
    @Bind(R.id.n_requirement_user_integral_tv)
    TextView integralTv;
    @Bind(R.id.n_requirement_details_type_tv)
    TextView mTypeTv;
    @Bind(R.id.n_requirement_details_prices_tv)
    TextView mPrices;
    @Bind(R.id.n_requirement_details_personnum_tv)
    TextView mPersonNum;
    @Bind(R.id.n_requirement_details_join_onject_tv)
    TextView mJoinObject;
    @Bind(R.id.n_requirement_details_time_tv)
    TextView mTime;
    @Bind(R.id.n_requirement_details_content_tv)
    ExpandableTextView mContent;
    @Bind(R.id.n_requirement_details_join_locatoin_tv)
    TextView joinLocationTv;
    @Bind(R.id.item_order_interva_time_tv)
    TextView intervaTv;
    @Bind(R.id.item_order_tip_time_tv)
    TextView tipTv;
    @Bind(R.id.n_requirement_details_images_tv)
    Banner mImages;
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
    @Bind(R.id.n_requirement_details_bottom_layout)
    LinearLayout bottomLayout;
    /**
     * The requirement being previewed: loaded in init, completed by the network callback, then
     * read by initData.
     */
    private NRequirementDetailsDto mRequirement;
    private String building;
    private double lat;
    private double lng;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.n_requirement_details_1_1_7;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The requirement must be read before doNetWork, because the success callback writes into
     * mRequirement.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        bottomLayout.setVisibility(View.GONE);
        tipTv.setVisibility(View.GONE);
        intervaTv.setVisibility(View.GONE);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPullRefreshEnable(false);
        // Hawk returns a fresh empty DTO when nothing is stored under this key, so the preview
        // then shows default values instead of failing.
        mRequirement = Hawk.get("requirement_preview", new NRequirementDetailsDto());
        initHeader();
        doNetWork();
        getDistance();
    }

    /**
     * Both the back button and the back text close the screen; the two right-hand header controls
     * are hidden.
     */
    private void initHeader() {
        mHeaderTitle.setText("需求预览");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
    }

    private void getDistance() {
    }

    private void doNetWork() {
        showLoading();
        // The session id comes from Hawk storage; the response describes the current user, whose
        // data replaces the author fields of the preview.
        Http.http.createApi(NUserApi.class).getSimpleUserInfo((String) Hawk.get("hawk_session_id"), 1).enqueue(new CallBack<NUserSimpleParamDto>() {
            @Override
            public void success(NUserSimpleParamDto response) {
                // Nickname, sex and avatar come from the locally stored user, not from the
                // response; an empty UserDto is used if none is stored.
                UserDto userDto = Hawk.get("hawk_user", new UserDto());
                mRequirement.setIsIdentityZhifubao(response.getIsIdentityZhifubao());
                mRequirement.setIsIdentityWeixin(response.getIsIdentityWeixin());
                mRequirement.setIsIdentityAuthentication(response.getIsIdentityAuthentication());
                mRequirement.setNickname(userDto.getNickname());
                mRequirement.setSex(userDto.getSex());
                mRequirement.setAvatar(userDto.getAvatar());
                // A credit score that is null or not an integer, such as "abc", falls back to 0
                // instead of aborting the preview; "712" becomes 712.
                try {
                    mRequirement.setZhimaNum(Integer.parseInt(response.getCreditScore()));
                } catch (Exception e) {
                    mRequirement.setZhimaNum(0);
                }
                initData(mRequirement);

                dismissLoading();

            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast("预览失败，用户信息有误:-" + errorMsg);
                dismissLoading();
                // The screen closes on failure, since initData never runs on this path and the
                // views would stay unfilled.
                finish();
            }
        });
    }

    /**
     * The parameter shadows the field but receives the same object; it is final so the avatar
     * click listener can read it later.
     */
    private void initData(final NRequirementDetailsDto mRequirement) {
        // With no avatar URL, a bundled default image is shown; otherwise the remote image is
        // resized to 100 by 100 before display.
        if (TextUtils.isEmpty(mRequirement.getAvatar())) {
            Picasso.with(this).load(R.drawable.ease_default_avatar).into(mAvatar);
        } else {
            Picasso.with(this).load(mRequirement.getAvatar()).resize(100, 100).into(mAvatar);
        }
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the user page only when the login check passes. userId is not set by
                // doNetWork, so it is whatever the stored requirement carried.
                boolean isLogin = LoginUtil.checkLogin(NRequirementDetailsPreviewActivity.this);
                if (isLogin) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("uId", mRequirement.getUserId());
                    startActivity(bundle, NUserPageActivity.class);
                }
            }
        });
        mNickName.setText(mRequirement.getNickname() + "");
        // Sex values other than 0, 1 and 2 match no case and leave the icon as it already was.
        switch (mRequirement.getSex()) {
            case 0:
                sexIv.setImageDrawable(null);
                break;
            case 1:
                sexIv.setImageResource(R.drawable.nanicon);
                break;
            case 2:
                sexIv.setImageResource(R.drawable.nvicon);
                break;
        }
        integralTv.setText(mRequirement.getZhimaNum() + "");
        if (mRequirement.getIsIdentityAuthentication() == 1) {//是否身份证实名：0：否，1：是
            mShimIv.setImageResource(R.drawable.yishimingicon);
        } else {
            mShimIv.setImageResource(R.drawable.weishimingicon);
        }
        // The isIdentityWeixin flag drives the mZimaNum image; the credit score itself goes to
        // integralTv above.
        if (mRequirement.getIsIdentityWeixin() == 1) {//是否微信实名：0：否，1：是
            mZimaNum.setImageResource(R.drawable.yirenzhengicon);
        } else {
            mZimaNum.setImageResource(R.drawable.weirenzhengicon);
        }
        if (mRequirement.getIsIdentityZhifubao() == 1) {//是否支付宝实名：0：否，1：是
            mZhifubao.setImageResource(R.drawable.zhifubao);
        } else {
            mZhifubao.setImageResource(R.drawable.zhifubao_weirenzheng);
        }
        lat = mRequirement.getLatitude();
        lng = mRequirement.getLongitude();
        // Straight-line distance in metres between the requirement and the user's last stored
        // position; with no stored position, both user coordinates default to 0.0.
        float dis = AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(Hawk.get("hawk_n_user_lat", 0.0), Hawk.get("hawk_n_user_lng", 0.0)));
        DecimalFormat df = new DecimalFormat("0.00");
        // Only values strictly above 1000 switch to kilometres: 1534.2 gives "1.53km", while
        // exactly 1000 gives "1000.00m" and 850 gives "850.00m".
        if (dis > 1000) {
            mDistance2.setText("距离您" + df.format(dis / 1000) + "km");
        } else {
            mDistance2.setText("距离您" + df.format(dis) + "m");
        }
        joinLocationTv.setText(mRequirement.getItemSimpleAddress());
        mTypeTv.setText(mRequirement.getItemName() + "");
        // Whole amounts drop the decimals, so 25.0 prints as "25元/人", while 25.5 goes through the
        // two-decimal format and prints "25.50元/人".
        if (mRequirement.getAmount() == (int) mRequirement.getAmount()) {
            mPrices.setText((int) mRequirement.getAmount() + "元/人");
        } else {
            mPrices.setText(df.format(mRequirement.getAmount()) + "元/人");
        }
        mPersonNum.setText(mRequirement.getItemPeopleNum() + "人");
        // Target sex values outside 0 to 2 match no case and leave the text unchanged.
        switch (mRequirement.getTargetSex()) {
            case 0:
                mJoinObject.setText("不限");
                break;
            case 1:
                mJoinObject.setText("男士");
                break;
            case 2:
                mJoinObject.setText("女士");
                break;
        }
        // An expect time of 0 gets the fixed placeholder text; any other value is passed to
        // DateUtil as its decimal string.
        if (mRequirement.getExpectTime() == 0) {
            mTime.setText("未知时间");
        } else {
            mTime.setText(DateUtil.getBetweenThreeDay(mRequirement.getExpectTime() + ""));
        }
        mContent.setText(mRequirement.getItemIntroduce() + "");
        // An empty or null image string hides the banner. Otherwise the string is split on
        // semicolons, so "a.jpg;b.jpg" yields two URLs; String.split drops trailing empty parts,
        // so "a.jpg;" yields one.
        if (TextUtils.isEmpty(mRequirement.getImages())) {
            mImages.setVisibility(View.GONE);
        } else {
            final List<String> urls = new ArrayList<String>();
            String[] path = mRequirement.getImages().split(";");
            for (int i = 0; i < path.length; i++) {
                urls.add(path[i]);
            }
            // show an indicator only when there is more than one image
            if (urls.size() > 1) {
                mImages.setBannerStyle(1);
            } else {
                mImages.setBannerStyle(0);
            }

            mImages.setImageLoader(new NBannerImageLoader());
            mImages.setImages(urls);
            mImages.setBannerAnimation(Transformer.Default);
            // The URL list doubles as the title list, one title per image, and autoplay is
            // switched off.
            mImages.setBannerTitles(urls);
            mImages.setDelayTime(3000);
            mImages.isAutoPlay(false);
            // start is called last, after the loader, images and options are all set.
            mImages.setIndicatorGravity(6).setOnBannerListener(
                    new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("urls", (ArrayList<String>) urls);
                            bundle.putString("url", urls.get(position));
                            bundle.putInt("position", position);
                            startActivity(bundle, NImageScanActivity.class);
                        }
                    }).start();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
