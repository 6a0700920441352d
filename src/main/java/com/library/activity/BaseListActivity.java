/*
 * Sets up a pull-to-refresh vertical list screen whose loading is left to subclasses. init wires a
 * pull down to reload page 1 and a pull up to load the next page, installs the subclass adapter
 * and then requests the first data. Subclasses report each loaded page through onLoad, which ends
 * the refresh animation and decides whether pulling up stays enabled.
 */
package com.library.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.library.R;
import com.library.widget.recyclerview.Divider;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

/**
 * 包含列表的基类Activity
 */
public abstract class BaseListActivity extends BaseActivity {


    /**
     * Current page, starting at 1. A pull down resets it to 1 and a pull up increments it, each
     * before loadPageData is called with it.
     */
    protected int mPageNumber = 1;
    protected RecyclerView mListView;

    public RefreshLayout mRefreshLayout;

    /** 整体的linearlayout */
    protected LinearLayout mLlRoot;

    @Override
    protected int getViewId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        mListView = findViewById(R.id.list);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.ref_layout);
        mLlRoot = (LinearLayout) findViewById(R.id.ll_root);

        mRefreshLayout.setColorSchemeResources(R.color.main_color);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                mPageNumber = 1;
                loadPageData(mPageNumber);
            }

            @Override
            public void onPullUpToRefresh() {
                mPageNumber++;
                loadPageData(mPageNumber);
            }
        });

        mListView = findViewById(R.id.list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(mLayoutManager);
        mListView.setHasFixedSize(true);
        // getAdapter is called during init, so the subclass must be able to build its adapter at
        // this point.
        mListView.setAdapter(getAdapter());

        if(isAddItemDecoration()){
            mListView.addItemDecoration(new Divider(mContext));
        }


        // The first load runs last, after the list and the refresh callbacks are ready to receive
        // results.
        getDataRequest();

    }




    /** 设置背景 */
    protected void setBackgroundColor(int color) {
        // The value is applied as a background resource id, so pass a color or drawable resource
        // rather than a raw color int.
        if (mLlRoot != null) {
            mLlRoot.setBackgroundResource(color);
        }
    }


    /**
     * 默认不添加分割线，如果要添加分割线的返回true
     */
    public boolean isAddItemDecoration(){
        return false;
    }

    /**
     * 请求数据需要子类实现
     */
    abstract public void getDataRequest();

    /**
     * 加载更多数据,需要子类实现
     */
    abstract public void loadPageData(int pageNumber);

    /**
     * 设置适配器,需要子类实现
     */
    abstract public RecyclerView.Adapter getAdapter();


    /**
     * 有多少数据显示上拉下拉刷新管理
     */
    public void onLoad(int pageSize) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }

            // Fewer than 10 items is taken as the last page. With 7 items only pulling down stays
            // enabled, while 10 or more keeps pulling up available for the next page.
            if (pageSize < 10) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }

        }
    }

}
