/*
 * Shows the user's collected dinners as a paged vertical list inside an XRefreshView, fetched by
 * getCollectionSkillList. init builds the list and requests page 1, then wires pull-to-refresh and
 * load-more. mPage is shared by all paths: refresh and reload set it to 1 and replace the list,
 * load-more increments it and appends, and a failed load-more decrements it. Pages hold 20 items,
 * and a shorter page ends paging until the next refresh. Unlike the fail path, the success
 * callback drops the response entirely when the views are unbound or the fragment is detached.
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
import cn.melbelia.handshake.n_dto.NCollectionDinnerDto;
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

public class NCollectionDinnerFragment extends BaseFragment {
    @Bind(R.id.n_fragment_sub_refresh_layout)
    XRefreshView mXRefreshView;
    @Bind(R.id.n_fragment_hot_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tipLayout)
    TipLayout mTipLayout;
    private NCollectionDinnerAdapter dinnerAdapter;
    private int mPage = 1;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_collection_dinner;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initCircleRecylerView();
        initRefreshListener();
    }

    private void initRefreshListener() {
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPullRefreshEnable(true);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Starts over from page 1 and allows load-more again, since a short page may have
                // turned it off.
                mXRefreshView.setPullLoadEnable(true);
                mPage = 1;
                getCollectionSkillList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Incremented before the request; fail() rolls it back if this page cannot be
                // fetched.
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

    private void initCircleRecylerView() {
        dinnerAdapter = new NCollectionDinnerAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(dinnerAdapter);
        mRecyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = null;
                // No decoration above the first row; each later row gets a 10-unit light grey gap
                // above it.
                if (position > 0) {
                    decoration = new ColorDecoration();
                    decoration.top = 10;
                    decoration.decorationColor = Color.parseColor("#f2f2f2");
                }
                return decoration;
            }
        });
        getCollectionSkillList(true);
        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                // Same reset as a pull-down refresh, triggered by the tip layout's reload action.
                mXRefreshView.setPullLoadEnable(true);
                mPage = 1;
                getCollectionSkillList(true);
            }
        });
    }

    private void getCollectionSkillList(final boolean isFresh) {
        // The arguments are the session id from storage, a constant 1, the page, a page size of 20
        // and a constant 4.
        Http.http.createApi(NUserApi.class).getCollectionDinner((String) Hawk.get("hawk_session_id"), 1, mPage, 20, 4)
                .enqueue(new CallBack<List<NCollectionDinnerDto>>() {
                    @Override
                    public void success(List<NCollectionDinnerDto> response) {
                        // If the views were unbound or the fragment detached, the response is
                        // dropped and mPage keeps any load-more increment. This guard is also what
                        // lets mTipLayout and getActivity be used below without checks.
                        if (null == mXRefreshView || null == getActivity()) {
                            return;
                        }
                        if (response != null) {
                            // The empty view appears only when the first page is empty.
                            if (response.size() == 0 && mPage == 1) {
                                mTipLayout.showEmpty();
                            }
                            // Fewer than 20 items marks the last page, e.g. 12 items turns
                            // load-more off; a full page of 20 keeps it on.
                            if (response.size() < 20) {
                                mXRefreshView.setPullLoadEnable(false);
                            }
                            List<BaseItem> items = new ArrayList<>();
                            for (int i = 0; i < response.size(); i++) {
                                BaseItem item = new BaseItem(0, false, false, response.get(i));
                                items.add(item);
                            }
                            // isFresh is true for page 1 requests and false for load-more. The
                            // adapter therefore either clears and redraws the list or appends with
                            // a range insert.
                            dinnerAdapter.addAllDates(items, isFresh);
                        } else {
                            showToast("数据获取错误。");
                            if (null != mTipLayout) {
                                mTipLayout.showNetError();
                            }
                        }
                        ((BaseActivity) getActivity()).dismissLoading();
                        if (null != mXRefreshView) {
                            // Both indicators are stopped because the callback does not know which
                            // one started the request.
                            mXRefreshView.stopRefresh();
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // Undoes the load-more increment, e.g. mPage 3 falls back to 2 so the next
                        // load-more asks for 3 again; refresh failures keep page 1.
                        if (!isFresh) {
                            mPage--;
                        }
                        showToast("数据获取错误:-" + errorMsg);
                        if (null != mTipLayout) {
                            mTipLayout.showNetError();
                        }
                        if (null != getActivity()) {
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                        if (null != mXRefreshView) {
                            mXRefreshView.stopRefresh();
                            mXRefreshView.stopLoadMore();
                        }
                    }
                });
    }
}
