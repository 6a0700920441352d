/*
 * Hosts the circle screen's two child list pages in a ViewPager and keeps the tab header in step
 * with the page shown. A swipe reaches onPageSelected and a tap on a tab goes through switchTo.
 * Both end in switchToNewst or switchToRecently, which recolor the two titles and show only the
 * active underline. The push button also goes through switchTo and opens NCirclePushActivity once
 * LoginUtil.checkLogin returns true. initAdapter needs the bound views, since it uses mViewPager
 * at once.
 */
package cn.melbelia.handshake.ui.n_circle;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;
import cn.melbelia.handshake.util.LoginUtil;

public class NCircleFragment extends NBaseFragment {
    @Bind(R.id.n_fragment_circle_vp) ViewPager mViewPager;

    @Bind(R.id.n_fragment_newest_tv) TextView newstTv;
    @Bind(R.id.n_fragment_newest_tvline) View newstLine;

    @Bind(R.id.n_fragment_recently_tv) TextView recentlyTv;
    @Bind(R.id.n_fragment_recently_tvline) View recentlyLine;

    @Bind(R.id.n_fragment_push_btn) ImageView pushBtn;

    private FragmentPagerAdapter mAdapter;

    private String[] mTitles;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_circle;
    }

    @Override
    protected void init() {
        // No style method runs here, so the starting tab look comes from the layout until the
        // first page change or tap.
        initAdapter();
    }

    private void initAdapter() {
        // mTitles drives getCount, so adding a title also needs a matching case in getItem, which
        // returns null for any other position.
        mTitles = new String[]{"最新","最近"};

        // The child fragment manager makes the pages owned by this fragment rather than by its
        // activity.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                Fragment mFragment = null;
                switch (position) {
                    case 0:
                        mFragment = new NNewstListFragment();
                        break;
                    case 1:
                        mFragment = new NRecentlyListFragment();
                        break;
                }

                return mFragment;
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
        // With only two pages, this keeps both list fragments alive instead of tearing one down on
        // a swipe.
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    switchToNewst();
                } else if (position == 1) {
                    switchToRecently();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.n_fragment_newst_ll, R.id.n_fragment_recently_ll, R.id.n_fragment_push_btn})
    public void switchTo(View view) {
        switch (view.getId()) {
            case R.id.n_fragment_newst_ll:
                // setCurrentItem triggers onPageSelected only when the page actually changes, so
                // the explicit switch call restyles the tab even when it was already current.
                mViewPager.setCurrentItem(0);
                switchToNewst();
                break;
            case R.id.n_fragment_recently_ll:
                mViewPager.setCurrentItem(1);
                switchToRecently();
                break;
            case R.id.n_fragment_push_btn:
                if (LoginUtil.checkLogin(getActivity())){
                    startActivity(new Intent(getActivity(),NCirclePushActivity.class));
                }
                break;
        }
    }

    private void switchToRecently() {
        newstTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        recentlyTv.setTextColor(getResources().getColor(R.color.main_color));
        // INVISIBLE rather than GONE keeps the underline's space, so the header does not shift
        // between tabs.
        newstLine.setVisibility(View.INVISIBLE);
        recentlyLine.setVisibility(View.VISIBLE);
    }

    private void switchToNewst() {
        newstTv.setTextColor(getResources().getColor(R.color.main_color));
        recentlyTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        newstLine.setVisibility(View.VISIBLE);
        recentlyLine.setVisibility(View.INVISIBLE);
    }
}
