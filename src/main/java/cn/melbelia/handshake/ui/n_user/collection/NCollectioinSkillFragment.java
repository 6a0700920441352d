/*
 * Shows the user's collected skills as a paged vertical list inside an XRefreshView. init builds
 * the list and requests page 1, then configures pull-to-refresh and load-more. The mPage field is
 * shared by every path: refresh and the tip layout's reload reset it to 1 and replace the list,
 * load-more increments it and appends, and a failed load-more decrements it again. Pages hold 20
 * items, and a shorter page turns load-more off until the next refresh. Callbacks check views and
 * host for null since responses can arrive after unbinding.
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
import cn.melbelia.handshake.n_dto.NCollectionSkillDto;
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

public class NCollectioinSkillFragment extends BaseFragment {
    @Bind(R.id.n_fragment_sub_refresh_layout)
    XRefreshView mXRefreshView;
    @Bind(R.id.n_fragment_hot_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tipLayout)
    TipLayout mTipLayout;
    NCollectionSkillAdapter skillAdapter;
    private int mPage = 1;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_nskill;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initCircleRecylerView();
        initRefreshListener();
    }

    private void initCircleRecylerView() {
        skillAdapter = new NCollectionSkillAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(skillAdapter);
        mRecyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = null;
                // The first row gets no decoration; every later row gets a 10-unit light grey gap
                // above it, so gaps appear only between rows.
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
                // Re-enables load-more, which an earlier short page may have turned off; the list
                // then restarts from page 1 and is replaced.
                mXRefreshView.setPullLoadEnable(true);
                mPage = 1;
                getCollectionSkillList(true);
            }
        });
    }

    private void getCollectionSkillList(final boolean isFresh) {
        // The arguments are the stored session id, a constant 1, the page, the page size 20 and a
        // constant 2.
        Http.http.createApi(NUserApi.class).getCollectionSkill((String) Hawk.get("hawk_session_id"), 1, mPage, 20, 2)
                .enqueue(new CallBack<List<NCollectionSkillDto>>() {
                    @Override
                    public void success(List<NCollectionSkillDto> response) {
                        if (response != null) {
                            // The empty view appears only for an empty first page; an empty later
                            // page just ends paging through the size check below.
                            if (response.size() == 0 && mPage == 1 && null != mTipLayout) {
                                mTipLayout.showEmpty();
                            }
                            // A page shorter than 20 is taken as the last one, e.g. 7 items on
                            // page 3 turns load-more off. Exactly 20 items keeps it on, so the
                            // next load-more may return an empty page.
                            if (response.size() < 20 && null != mXRefreshView) {
                                mXRefreshView.setPullLoadEnable(false);
                            }
                            List<BaseItem> items = new ArrayList<>();
                            for (int i = 0; i < response.size(); i++) {
                                BaseItem item = new BaseItem(0, false, false, response.get(i));
                                items.add(item);
                            }
                            // isFresh is true for page 1 requests and false for load-more, which
                            // tells the adapter whether to replace or append.
                            skillAdapter.addAllDates(items, isFresh);
                        } else {
                            showToast("数据获取错误。");
                            if (null != mTipLayout) {
                                mTipLayout.showNetError();
                            }
                        }
                        // The host is cast to BaseActivity, so this fragment must be placed in a
                        // BaseActivity.
                        if (null != getActivity()) {
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                        if (null != mXRefreshView) {
                            // Both indicators are stopped because this callback cannot tell
                            // whether a refresh or a load-more started the request.
                            mXRefreshView.stopRefresh();
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("数据获取错误:-" + errorMsg);
                        // Rolls back the increment from onLoadMore so the same page is asked for
                        // again, e.g. 2 goes to 3, the request fails, it falls back to 2, and the
                        // retry asks for 3. A failed refresh leaves mPage at 1.
                        if (!isFresh) {
                            mPage--;
                        }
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

    private void initRefreshListener() {
        mXRefreshView.setMoveForHorizontal(true);
        // Auto load-more fires onLoadMore when the list is scrolled to its end, without a pull.
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPullRefreshEnable(true);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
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
                // Incremented before the request so it asks for the next page; fail() undoes this.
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
