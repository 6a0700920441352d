/*
 * Shows the user's collected requirements as a paged list with pull-to-refresh and load-more. One
 * request method, getCollectionSkillList, fetches page mPage of 20 items. Refresh and reload set
 * mPage to 1 and replace the list, while load-more raises mPage and appends. Each response decides
 * whether further loading stays enabled and which tip is shown. Success and failure both end by
 * dismissing the loading indicator and stopping both refresh animations.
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
import cn.melbelia.handshake.n_dto.NCollectionRequireDto;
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

public class NCollectionRequireFragment extends BaseFragment {

    @Bind(R.id.n_fragment_hot_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.n_fragment_sub_refresh_layout)
    XRefreshView mXRefreshView;
    @Bind(R.id.tipLayout)
    TipLayout mTipLayout;

    cn.melbelia.handshake.ui.n_user.collection.NCollectionRequireAdapter cycleRequireAdapter;
    /**
     * 1-based number of the page last requested. A failed load-more steps it back so the list and
     * the page number stay in step.
     */
    private int mPage = 1;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_nrequire;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapter is created and the first page is requested before the refresh listener is
        // set up. The response writes into cycleRequireAdapter, so the adapter must exist first.
        initCircleRecylerView();

        initRefreshListener();

        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                // Reload turns load-more back on, since a short page may have disabled it, and
                // restarts from page 1.
                mXRefreshView.setPullLoadEnable(true);
                mPage = 1;
                getCollectionSkillList(true);
            }
        });
    }

    private void initCircleRecylerView() {
        cycleRequireAdapter = new cn.melbelia.handshake.ui.n_user.collection.NCollectionRequireAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(cycleRequireAdapter);
        mRecyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = null;
                // The first row gets no decoration, and each later row gets a top gap of 10 filled
                // with light grey.
                if (position > 0) {
                    decoration = new ColorDecoration();
                    decoration.top = 10;
                    decoration.decorationColor = Color.parseColor("#f2f2f2");
                }
                return decoration;
            }
        });
        getCollectionSkillList(true);
    }

    private void getCollectionSkillList(final boolean isFresh) {
            // Page size is fixed at 20, and the same 20 is the threshold below which load-more is
            // switched off.
            Http.http.createApi(NUserApi.class).getCollectionRequire((String) Hawk.get("hawk_session_id"),1,mPage,20,1).enqueue(new CallBack<List<NCollectionRequireDto>>() {
                @Override
                public void success(List<NCollectionRequireDto> response) {
                    if (response != null) {

                        // The empty tip appears only when the first page has no rows. An empty
                        // later page just ends paging.
                        if (response.size() == 0 && mPage == 1 && mTipLayout != null) {
                            mTipLayout.showEmpty();
                        }

                        // A short page means there are no more pages, e.g. 13 rows on page 3
                        // disables pull-load until a refresh turns it back on.
                        if (response.size()<20 && mXRefreshView != null){
                            mXRefreshView.setPullLoadEnable(false);
                        }

                        List<BaseItem> items = new ArrayList<BaseItem>();
                        for (int i = 0; i < response.size(); i++) {
                            BaseItem item = new BaseItem<NCollectionRequireDto>(0, false, false,response.get(i));
                            items.add(item);
                        }
                        //填充数据并通知列表更新
                        cycleRequireAdapter.addAllDates(items,isFresh);
                    } else {
                        // A null body is handled like a failure.
                        showToast("数据获取错误。");
                        // Undoes the increment made by onLoadMore so the next load-more asks for
                        // the same page, e.g. a failed page 3 leaves mPage at 2.
                        if (!isFresh && mPage > 1) {
                            mPage--;
                        }
                        // These views can be null here if the fragment was unbound before the
                        // response arrived.
                        if (mTipLayout != null) {
                            mTipLayout.showNetError();
                        }
                    }
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                    if (mXRefreshView != null) {
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                    }
                }

                @Override
                public void fail(int code, String errorMsg) {
                    showToast("数据获取错误:-" + errorMsg);
                    if (!isFresh && mPage > 1) {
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

        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPullRefreshEnable(true);
        mXRefreshView.setPullLoadEnable(true);

        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh() {
                mXRefreshView.setPullLoadEnable(true);
                mPage = 1;
                getCollectionSkillList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // mPage is raised before the request, and both failure paths lower it again.
                mPage++;
                getCollectionSkillList(false);
            }

            @Override
            public void onRelease(float direction) {

            }
        });
    }
}
