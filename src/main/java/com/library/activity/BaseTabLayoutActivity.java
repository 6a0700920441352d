/*
 * Hosts a set of fragments in a ViewPager linked to a TabLayout, with each tab titled from its
 * fragment's arguments. init creates the empty fragment list and the adapter before calling
 * initView. There, subclasses add fragments with addFragment and then call notifyDataChanged to
 * show them.
 */
package com.library.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.library.R;

import java.util.ArrayList;
import java.util.List;

//带tab的

public abstract class BaseTabLayoutActivity extends BaseActivity {

    protected List<BaseFragment> fragments;
    TabLayout tabLayout;
    ViewPager viewPager;
    protected FragmentPagerAdapter adapter;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_base_tab_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        fragments = new ArrayList<>();

        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Each added fragment must carry arguments with a "title" string; a fragment
                // without arguments makes this throw a NullPointerException.
                return fragments.get(position).getArguments().getString("title");
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        initView();
    }

    protected abstract void initView();

    protected void notifyDataChanged() {
        adapter.notifyDataSetChanged();
        tabLayout.setTabsFromPagerAdapter(adapter);
    }


    /**
     * Only appends to the list backing the adapter; the pager and tabs change only after
     * notifyDataChanged.
     */
    protected void addFragment(BaseFragment baseFragment) {
        fragments.add(baseFragment);
    }

}
