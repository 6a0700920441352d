/*
 * Lists the orders the user published in tabs by status, with a pager of NSubTaskFragment pages
 * and a badge of unread counts per tab. init registers on EventBus, reads the order type, chooses
 * the titles, and connects the pager to the tab strip. The tab strip and pager must already be
 * bound. onUnReadChanged applies only the events whose isPush is true.
 */
package cn.melbelia.handshake.ui.n_task;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_event.NOrderUnReadEvent;

import com.flyco.tablayout.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NMyPushTaskFragment extends NBaseFragment {
    @Bind(R.id.n_fragment_my_push_task_stl)
    SlidingTabLayout mSlidingTabLayout;
    @Bind(R.id.n_fragment_my_push_task_vp)
    ViewPager mViewPager;
    /**
     * Holds six titles for both types; only the requirement type names tab 1 differently. The
     * length drives getCount, and each index is a tab position.
     */
    private String[] mTitles;
    private FragmentPagerAdapter mAdapter;
    private int mType;


    @Override
    public int getViewId() {
        return R.layout.n_fragment_my_push_task;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        // Defaults to requirement orders when "type" is absent, and it assumes arguments were set.
        mType = getArguments().getInt("type", NTaskActivity.TYPE_REQUIREMENT);
        if (mType == NTaskActivity.TYPE_SKILL) {//技能的
            mTitles = new String[]{"全部", "待通过", "待服务", "待确认", "待评价", "取消/退款"};
        } else {
            mTitles = new String[]{"全部", "报名中", "待服务", "待确认", "待评价", "取消/退款"};
        }
        initSlidingTabLayout();
    }

    private void initSlidingTabLayout() {
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The true argument marks these pages as published orders, where
                // NMyJoinTaskFragment passes false.
                return NSubTaskFragment.newInstance(mType, true, position);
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
        // Keeps one neighbouring page on each side alive, so moving one tab over reuses that page.
        mViewPager.setOffscreenPageLimit(1);
        mSlidingTabLayout.setViewPager(mViewPager, mTitles);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnReadChanged(NOrderUnReadEvent messageEvent) {
        if (messageEvent.isPush()) {
            // badge positions follow the tab order in mTitles
            if (messageEvent.getSigUp() != 0) {
                mSlidingTabLayout.showMsg(1, messageEvent.getSigUp());
            } else {
                mSlidingTabLayout.hideMsg(1);
            }
            if (messageEvent.getServer() != 0) {
                mSlidingTabLayout.showMsg(2, messageEvent.getServer());
            } else {
                mSlidingTabLayout.hideMsg(2);
            }
            if (messageEvent.getConform() != 0) {
                mSlidingTabLayout.showMsg(3, messageEvent.getConform());
            } else {
                mSlidingTabLayout.hideMsg(3);
            }
            if (messageEvent.getEvaluate() != 0) {
                mSlidingTabLayout.showMsg(4, messageEvent.getEvaluate());
            } else {
                mSlidingTabLayout.hideMsg(4);
            }
            if (messageEvent.getCancel() != 0) {
                mSlidingTabLayout.showMsg(5, messageEvent.getCancel());
            } else {
                mSlidingTabLayout.hideMsg(5);
            }
        }

    }


}
