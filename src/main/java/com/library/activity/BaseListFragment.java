/*
 * Fragment counterpart of the list screen. On first init it builds a vertical list with the
 * subclass adapter, wires a pull down to reload page 1 and a pull up to load the next page, and
 * starts the first data request. onLoad, called by subclasses after each page, stops the refresh
 * animation and enables pulling up only for full pages.
 */
package com.library.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.library.R;
import com.library.widget.recyclerview.Divider;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

public abstract class BaseListFragment extends BaseFragment {

    protected int page = 1;
    protected RecyclerView listView;
    protected RefreshLayout refreshLayout;
    /**
     * Set after the first setup, so a later init on the same instance does not rebuild the list,
     * register the listeners again or repeat the first request.
     */
    protected boolean mIsCreate;

    @Override
    protected int getViewId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (!mIsCreate) {
            refreshLayout = (RefreshLayout) mRootView.findViewById(R.id.ref_layout);
            listView = (RecyclerView) mRootView.findViewById(R.id.list);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            listView.setLayoutManager(layoutManager);
            listView.setHasFixedSize(true);
            listView.setAdapter(getAdapter());

            if (isAddItemDecoration()) {
                listView.addItemDecoration(new Divider(mContext));
            }

            refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
                @Override
                public void onPullDownToRefresh() {
                    page = 1;
                    loadPageData(page);
                }

                @Override
                public void onPullUpToRefresh() {
                    // page is incremented before the call, so loadPageData receives the page to
                    // fetch, for example 2 after the first pull up.
                    page += 1;
                    loadPageData(page);
                }
            });


            getDataRequest();
            mIsCreate = true;
        }
    }

    /**
     * 加载更多数据,需要子类实现
     */
    abstract public void loadPageData(int pageNumber);


    /**
     * 设置适配器,需要子类实现
     */
    abstract public RecyclerView.Adapter getAdapter();


    /**
     * 请求数据需要子类实现
     */
    abstract public void getDataRequest();


    /**
     * 如果返回数据小于10条,不显示上拉加载
     */
    protected void onLoad(int pageSize) {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

            // Same 10-item threshold as the activity: 9 items means the last page, so only pulling
            // down remains.
            if (pageSize < 10) {
                refreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }

        }
    }

    /**
     * Unlike the activity version, dividers are added by default; override this to return false to
     * omit them.
     */
    protected boolean isAddItemDecoration() {
        return true;
    }
}
