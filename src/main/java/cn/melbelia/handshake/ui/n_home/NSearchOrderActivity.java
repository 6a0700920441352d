/*
 * Hosts a two-tab search screen. A ViewPager holds a skill fragment on page 0 and a requirement
 * fragment on page 1. A SearchView at the top sends each submitted query and each text change to
 * both fragments at once. init creates both fragments before building the pager, so the adapter
 * and the search listener always have fragments to hand. changeTabState restyles the tab titles
 * and underlines whenever a title is clicked or a page is swiped into view. The header's right
 * view closes the screen.
 */
package cn.melbelia.handshake.ui.n_home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;

import com.library.activity.BaseActivity;

import java.lang.reflect.Field;

public class NSearchOrderActivity extends BaseActivity {

    @Bind(R.id.n_activity_task_viewpager)
    ViewPager mViewPager;

    @Bind(R.id.n_activity_task_left_title)
    TextView mLeftTitle;
    @Bind(R.id.n_activity_task_right_title)
    TextView mRightTitle;
    @Bind(R.id.n_activity_task_left_line)
    View mLeftLine;
    @Bind(R.id.n_activity_task_right_line)
    View mRightLine;
    @Bind(R.id.fragment_header_title)
    SearchView mSearchEt;
    /**
     * Only its length is read, which fixes the page count at two.
     */
    private String[] mTitle;
    private FragmentPagerAdapter mPagerAdapter;
    /**
     * Set to new instances in init, then replaced by instantiateItem with the fragments the pager
     * actually shows; the search listener casts them to their concrete types.
     */
    private Fragment skillFragment;
    private Fragment reqFragment;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_search_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        skillFragment = new NSearchSkillFragment();
        reqFragment = new NSearchReqFragment();
        initViewPager();
        initSearchView();
    }

    private void initSearchView() {
        if (mSearchEt != null) {
            try {     //--拿到搜索框的class
                // If the field is absent or cannot be read, the exception is logged and the plate
                // keeps its default background.
                Class<?> argClass = mSearchEt.getClass();
                //--指定某个私有属性
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                //--私有属性是可以访问的
                ownField.setAccessible(true);
                //--取出搜索框的底板视图
                View mView = (View) ownField.get(mSearchEt);
                //将下划线背景设为透明
                mView.setBackgroundResource(R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both fragments get every event whichever tab is visible; returning true marks each event
        // as handled by this listener.
        mSearchEt.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ((NSearchReqFragment) reqFragment).onSearch(query);
                ((NSearchSkillFragment) skillFragment).onSearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                ((NSearchReqFragment) reqFragment).onQueryTextChange(newText);
                ((NSearchSkillFragment) skillFragment).onQueryTextChange(newText);
                return true;
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick({R.id.n_activity_task_left_title, R.id.n_activity_task_right_title,R.id.fragment_header_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.n_activity_task_left_title:
                // A title click animates to its page and restyles the tabs here; onPageSelected
                // then calls changeTabState again with the same index, which sets the same state.
                mViewPager.setCurrentItem(0, true);
                changeTabState(0);
                break;
            case R.id.n_activity_task_right_title:
                mViewPager.setCurrentItem(1, true);
                changeTabState(1);
                break;
            case R.id.fragment_header_right:
                finish();
                break;
        }
    }

    private void initViewPager() {
        mTitle = new String[]{"技能", "需求"};

        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Any position other than 1 gets the skill fragment, which is page 0.
                return position == 1 ? reqFragment :  skillFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Keeps the fields on the fragments actually shown, including ones restored after recreation.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 1) {
                    reqFragment = fragment;
                } else {
                    skillFragment = fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        // The page listener is added only afterwards, so the first tab's styling comes from the
        // direct call.
        mViewPager.setCurrentItem(0, true);
        changeTabState(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void changeTabState(int currentTab) {
        // 0 styles the left tab as active; any other value styles the right tab as active.
        if (currentTab == 0) {
            mLeftTitle.setTextColor(getResources().getColor(R.color.main_color));
            mLeftLine.setVisibility(View.VISIBLE);

            mRightTitle.setTextColor(Color.parseColor("#353535"));
            mRightLine.setVisibility(View.INVISIBLE);
        } else {
            mLeftTitle.setTextColor(Color.parseColor("#353535"));
            mLeftLine.setVisibility(View.INVISIBLE);

            mRightTitle.setTextColor(getResources().getColor(R.color.main_color));
            mRightLine.setVisibility(View.VISIBLE);
        }
    }
}
