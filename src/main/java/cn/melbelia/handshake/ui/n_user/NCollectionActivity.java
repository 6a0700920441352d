/*
 * Four-tab collections screen whose pages are skill, requirement, user and dinner fragments in a
 * ViewPager. Each tab is a title view with an underline image beneath it. Swiping reaches the
 * styling through onPageSelected, and tapping a title reaches it through switchTo, which also sets
 * the pager item. In both cases one switchToX method makes its tab bold, larger and underlined and
 * resets the other three. The launch bundle's "page" picks the starting tab, and both header back
 * controls finish the screen.
 */
package cn.melbelia.handshake.ui.n_user;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.ui.n_user.collection.NCollectioinSkillFragment;
import cn.melbelia.handshake.ui.n_user.collection.NCollectionDinnerFragment;
import cn.melbelia.handshake.ui.n_user.collection.NCollectionRequireFragment;
import cn.melbelia.handshake.ui.n_user.collection.NCollectionUserFragment;

import com.library.activity.BaseActivity;
import com.library.utils.Dp2PxUtil;

public class NCollectionActivity extends BaseActivity {
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;
    @Bind(R.id.n_fragment_hot_tv)
    TextView skillTv;
    @Bind(R.id.line_skill)
    ImageView lingSkill;
    @Bind(R.id.n_fragment_newest_tv)
    TextView requiTv;
    @Bind(R.id.line_req)
    ImageView lingRqe;

    @Bind(R.id.n_fragment_recently_tv)
    TextView userTv;
    @Bind(R.id.line_user)
    ImageView lingUser;

    @Bind(R.id.n_fragment_dinner_tv)
    TextView dinnerTv;
    @Bind(R.id.line_dinner)
    ImageView lingDinner;

    @Bind(R.id.n_fragment_my_join_task_vp)
    ViewPager mViewPager;

    /**
     * Tab titles in the same order as the fragments in getItem. Their length sets the page count.
     */
    private String[] mTitles;
    /**
     * Built in initSlidingTabLayout and handed to the pager there.
     */
    private FragmentPagerAdapter mAdapter;
    // 页面
    private int titlePage;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Starting tab index. It is 0 when the bundle has no "page" key.
        titlePage = bundle.getInt("page");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_wait_develop;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initHeader();

        // This must be assigned before initSlidingTabLayout, because the adapter's getCount and
        // getPageTitle read it.
        mTitles = new String[]{"技能", "需求", "用户","饭局"};
        initSlidingTabLayout();
    }


    private void initSlidingTabLayout() {
        // 设置滑动条宽带等于题目宽度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        skillTv.measure(w, w);
        int width = skillTv.getMeasuredWidth();
        // One LayoutParams object is set on all four underlines, so they share one width.
        ViewGroup.LayoutParams linearParams = lingDinner.getLayoutParams();
        linearParams.width = width;
        lingDinner.setLayoutParams(linearParams);
        lingRqe.setLayoutParams(linearParams);
        lingSkill.setLayoutParams(linearParams);
        lingUser.setLayoutParams(linearParams);

        // 选项卡
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new NCollectioinSkillFragment()
                        : position == 1 ? new NCollectionRequireFragment() : position == 2 ? new NCollectionUserFragment() : new NCollectionDinnerFragment();
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // The final else covers position 3, the last of the four pages.
                        if (position == 0) {
                            switchToSkill();
                        } else if (position == 1) {
                            switchToRequi();
                        } else if (position == 2) {
                            switchToUser();
                        }else{
                            switchToDinner();
                        }

                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });

        // For page 0 no selection change happens, so nothing here restyles the tabs. For example,
        // page 2 scrolls to the user tab and onPageSelected styles it. ViewPager clamps an index
        // past the last page.
        if (titlePage != 0) {
            mViewPager.setCurrentItem(titlePage, true);
        }
    }

    @OnClick({R.id.n_fragment_hot_tv, R.id.n_fragment_newest_tv,R.id.n_fragment_recently_tv,R.id.n_fragment_dinner_tv})
    public void switchTo(View v) {
        // setCurrentItem also fires onPageSelected when the page actually changes, so the same
        // styling may run twice. This is harmless because each switchToX is idempotent.
        switch (v.getId()) {
            case R.id.n_fragment_hot_tv:
                mViewPager.setCurrentItem(0);
                switchToSkill();
                break;
            case R.id.n_fragment_newest_tv:
                mViewPager.setCurrentItem(1);
                switchToRequi();
                break;
            case R.id.n_fragment_recently_tv:
                mViewPager.setCurrentItem(2);
                switchToUser();
                break;
            case R.id.n_fragment_dinner_tv:
                mViewPager.setCurrentItem(3);
                switchToDinner();
                break;

            default:
                break;
        }
    }

    /**
     * The selected tab gets a visible underline, bold text and the size from px2sp(32, 2). The
     * others get INVISIBLE underlines, normal text and px2sp(30, 2). INVISIBLE keeps their space,
     * so the row does not shift.
     */
    private void switchToSkill() {
        lingSkill.setVisibility(View.VISIBLE);
        skillTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        skillTv.setTextSize(Dp2PxUtil.px2sp(32, 2));
        lingRqe.setVisibility(View.INVISIBLE);
        requiTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        requiTv.setTextSize(Dp2PxUtil.px2sp(30, 2));
        lingUser.setVisibility(View.INVISIBLE);
        userTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        userTv.setTextSize(Dp2PxUtil.px2sp(30, 2));
        lingDinner.setVisibility(View.INVISIBLE);
        dinnerTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        dinnerTv.setTextSize(Dp2PxUtil.px2sp(30, 2));
    }

    /**
     * Same scheme as switchToSkill, with the requirement tab selected.
     */
    private void switchToRequi() {


        lingSkill.setVisibility(View.INVISIBLE);
        skillTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        skillTv.setTextSize(Dp2PxUtil.px2sp(30, 2));

        lingRqe.setVisibility(View.VISIBLE);
        requiTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        requiTv.setTextSize(Dp2PxUtil.px2sp(32, 2));

        lingUser.setVisibility(View.INVISIBLE);
        userTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        userTv.setTextSize(Dp2PxUtil.px2sp(30, 2));

        lingDinner.setVisibility(View.INVISIBLE);
        dinnerTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        dinnerTv.setTextSize(Dp2PxUtil.px2sp(30, 2));
    }

    /**
     * Same scheme, with the user tab selected.
     */
    private void switchToUser() {


        lingSkill.setVisibility(View.INVISIBLE);
        skillTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        skillTv.setTextSize(Dp2PxUtil.px2sp(30, 2));

        lingRqe.setVisibility(View.INVISIBLE);
        requiTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        requiTv.setTextSize(Dp2PxUtil.px2sp(30, 2));

        lingUser.setVisibility(View.VISIBLE);
        userTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        userTv.setTextSize(Dp2PxUtil.px2sp(32, 2));

        lingDinner.setVisibility(View.INVISIBLE);
        dinnerTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        dinnerTv.setTextSize(Dp2PxUtil.px2sp(30, 2));
    }

    /**
     * Same scheme, with the dinner tab selected.
     */
    private void switchToDinner() {


        lingSkill.setVisibility(View.INVISIBLE);
        skillTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        skillTv.setTextSize(Dp2PxUtil.px2sp(30, 2));

        lingRqe.setVisibility(View.INVISIBLE);
        requiTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        requiTv.setTextSize(Dp2PxUtil.px2sp(30, 2));

        lingUser.setVisibility(View.INVISIBLE);
        userTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        userTv.setTextSize(Dp2PxUtil.px2sp(30, 2));

        lingDinner.setVisibility(View.VISIBLE);
        dinnerTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        dinnerTv.setTextSize(Dp2PxUtil.px2sp(32, 2));
    }

    /**
     * Both the back image and the back text close the screen. The right-side text and image are
     * hidden because this screen has no header action.
     */
    private void initHeader() {
        mHeaderTitle.setText("我的收藏");
        mLeftBtn.setVisibility(View.VISIBLE);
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

}
