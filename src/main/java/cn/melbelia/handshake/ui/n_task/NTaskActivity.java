/*
 * Hosts a two-page ViewPager with NMyJoinTaskFragment on the left and NMyPushTaskFragment on the
 * right, with two title TextViews and their underlines acting as the tab bar. onGetBundle reads
 * the list type and the starting page. init then picks the title pair by type, builds the adapter,
 * which forwards the type to both fragments, and attaches it before jumping to the starting page.
 * Tapping a title moves the pager and restyles the titles directly, and swiping reaches the same
 * restyling through onPageSelected.
 */
package cn.melbelia.handshake.ui.n_task;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;

import com.library.activity.BaseActivity;

public class NTaskActivity extends BaseActivity {

    /**
     * NSubTaskFragment compares its own type argument against these two values.
     */
    public static int TYPE_REQUIREMENT = -1;
    public static int TYPE_SKILL = 1;
    @Bind(R.id.n_activity_task_vp)
    ViewPager mViewPager;
    @Bind(R.id.n_activity_task_left_line)
    View leftLine;
    @Bind(R.id.n_activity_task_right_line)
    View rightLine;
    @Bind(R.id.n_activity_task_left_title)
    TextView leftTitle;
    @Bind(R.id.n_activity_task_right_title)
    TextView rightTitle;
    @Bind(R.id.fragment_header_left)
    ImageButton leftBtn;

    private FragmentPagerAdapter mAdapter;
    private String[] mTitles;
    private int mType;
    /**
     * This is the page to open first: 0 for the left page, 1 for the right.
     */
    private int mPosition;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing type falls back to TYPE_REQUIREMENT, and any value other than TYPE_REQUIREMENT
        // gets the second title pair below.
        mType = bundle.getInt("type", TYPE_REQUIREMENT);
        mPosition = bundle.getInt("position", 0);
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_my_join_task;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (mType == TYPE_REQUIREMENT) {
            mTitles = new String[]{"我参与的", "我发起的"};
            leftTitle.setText("我参与的");
            rightTitle.setText("我发起的");
        } else {
            mTitles = new String[]{"我购买的", "我出售的"};
            leftTitle.setText("我购买的");
            rightTitle.setText("我出售的");
        }
        initTitle();
        initAdapter();
        initViewPager();
        // initViewPager has already registered the page listener, so a change of page here also
        // goes through changeTitleState.
        mViewPager.setCurrentItem(mPosition, true);
    }

    private void initTitle() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * changeTitleState is called directly, not only through the pager listener, so the titles are
     * restyled even when the tapped page is already selected.
     */
    @OnClick({R.id.n_activity_task_left_title, R.id.n_activity_task_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_task_left_title:
                mViewPager.setCurrentItem(0, true);
                changeTitleState(0);
                break;
            case R.id.n_activity_task_right_title:
                mViewPager.setCurrentItem(1, true);
                changeTitleState(1);
                break;
        }
    }

    /**
     * Only 0 counts as the left page, and any other position styles the right one. The active
     * title gets R.color.main_color and a visible underline, while the other gets a fixed colour
     * and an INVISIBLE underline that still takes up its space.
     */
    private void changeTitleState(int position) {
        if (position==0) {
            leftTitle.setTextColor(getResources().getColor(R.color.main_color));
            leftLine.setVisibility(View.VISIBLE);
            rightTitle.setTextColor(Color.parseColor("#353535"));
            rightLine.setVisibility(View.INVISIBLE);
        } else {
            leftTitle.setTextColor(Color.parseColor("#353535"));
            leftLine.setVisibility(View.INVISIBLE);
            rightTitle.setTextColor(getResources().getColor(R.color.main_color));
            rightLine.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTitleState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initAdapter() {
        // FragmentPagerAdapter calls getItem only when it has no fragment stored for a position,
        // so each page's arguments are built here once per fragment instance.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                if (position == 0) {
                    fragment = new NMyJoinTaskFragment();
                } else {
                    fragment = new NMyPushTaskFragment();
                }

                Bundle bundle = new Bundle();
                // Both pages get the same type; which list a page shows is decided by the fragment
                // class picked above.
                bundle.putInt("type", mType);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // The page count comes from mTitles, which init sets before initAdapter runs, so
                // the count is 2 for either title pair.
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
