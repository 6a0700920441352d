/*
 * Shows the user's collected users as a paged, pull-to-refresh list. init attaches
 * NCollectionUserAdapter, loads page 1 and wires XRefreshView: pulling down resets to page 1, and
 * reaching the end asks for the next page. Each response is wrapped into BaseItems and passed to
 * the adapter, replacing the list on refresh and appending on load-more. mPage is the shared
 * cursor: listeners change it before each request, and a failed load-more steps it back. Callbacks
 * null-check the views and activity, since they may arrive after the views are unbound.
 */
package cn.melbelia.handshake.ui.n_user.collection;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NCollectionUserDto;
import cn.melbelia.handshake.n_widget.TipLayout;
import cn.melbelia.handshake.n_widget.UniversalItemDecoration;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class NCollectionUserFragment extends BaseFragment {

    @Bind(R.id.n_fragment_sub_refresh_layout)
    XRefreshView mXRefreshView;
    @Bind(R.id.n_fragment_hot_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tipLayout)
    TipLayout mTipLayout;
    /**
     * Page numbers start at 1; every request asks for 20 rows per page.
     */
    private int mPage = 1;
    NCollectionUserAdapter requireAadapter;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_collection_nuser;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initCircleRecylerView();
        initRefreshListener();
        // Reload from the tip view turns load-more back on, since a short page may have disabled
        // it, and restarts from page 1.
        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                mXRefreshView.setPullLoadEnable(true);
                mPage = 1;
                getCollectionSkillList(true);
            }
        });
    }

    private void initCircleRecylerView() {
        requireAadapter = new NCollectionUserAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(requireAadapter);
        mRecyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // The first row gets no decoration; every later row gets a top gap of 10 coloured
                // #f2f2f2, which separates the rows.
                final ColorDecoration decoration = position > 0 ? new UniversalItemDecoration.ColorDecoration() : null;
                if (decoration != null) {
                    decoration.top = 10;
                    decoration.decorationColor = Color.parseColor("#f2f2f2");
                }
                return decoration;
            }
        });

        // The first load starts only after the adapter is attached, so the response has an adapter
        // to receive it.
        getCollectionSkillList(true);//获取收藏用户数据

    }

    /**
     * isFresh tells the adapter to replace rather than append, and tells fail whether mPage must
     * be rolled back.
     */
    private void getCollectionSkillList(final boolean isFresh) {
        Http.http.createApi(NUserApi.class).getCollectionUser((String) Hawk.get("hawk_session_id"), 1, mPage, 20, 3)
                .enqueue(new CallBack<List<NCollectionUserDto>>() {
                    @Override
                    public void success(List<NCollectionUserDto> response) {

                        if (response != null) {
                            // The empty tip appears only for an empty first page; an empty later
                            // page only turns off load-more through the next check.
                            if (response.size() == 0 && mPage == 1 && mTipLayout != null) {
                                mTipLayout.showEmpty();
                            }
                            // A page shorter than 20 is taken as the last one. For example, 13
                            // rows turns off load-more until a refresh or reload turns it back on.
                            if (response.size() < 20 && mXRefreshView != null) {
                                mXRefreshView.setPullLoadEnable(false);
                            }
                            List<BaseItem> mDataList = new ArrayList<>();
                            for (int i = 0; i < response.size(); i++) {
                                // Each DTO is wrapped with type 0 and both flags false; the holder
                                // reads it back through getDate.
                                BaseItem orderItem = new BaseItem<>(0, false, false, response.get(i));
                                mDataList.add(orderItem);
                            }
                            requireAadapter.addAllDates(mDataList, isFresh);
                        } else {
                            // A null body is treated like a failure, but mPage is not rolled back
                            // here.
                            showToast("数据获取错误。");
                            if (mTipLayout != null) {
                                mTipLayout.showNetError();
                            }
                        }
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                        // Both animations are stopped, whichever one started the request.
                        if (mXRefreshView != null) {
                            mXRefreshView.stopRefresh();
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("数据获取错误:-" + errorMsg);
                        // Load-more already advanced mPage; stepping it back makes the next
                        // attempt request the same page, for example from 3 back to 2. A refresh
                        // leaves it at 1.
                        if (!isFresh) {
                            mPage--;
                        }
                        if (mTipLayout != null) {
                            mTipLayout.showNetError();
                        }
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                        if (mXRefreshView != null) {
                            mXRefreshView.stopRefresh();
                            mXRefreshView.stopLoadMore();
                        }
                    }
                });
    }

    private void initRefreshListener() {
        // Enables pull-down refresh, automatic load-more at the bottom, and horizontal movement
        // handling.
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPullRefreshEnable(true);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                mXRefreshView.setPullLoadEnable(true);//重置加载更多监听生效
                // Resetting the cursor before the request makes the refresh fetch page 1 and
                // replace the list.
                mPage = 1;
                getCollectionSkillList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request; fail undoes it if the request fails.
                mPage++;
                getCollectionSkillList(false);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }
}
