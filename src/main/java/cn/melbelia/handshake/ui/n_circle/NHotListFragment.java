/*
 * Shows a paged two-column staggered grid of circle posts fetched through NCircleApi, with
 * pull-to-refresh, automatic load-more, a tip layout for empty and error states, and an EventBus
 * hook that reloads the list. init registers the subscriber, builds the list (which issues the
 * first requests) and then attaches the refresh listener. Every load goes through getCircleList:
 * refresh-type paths set mPage to 1 and replace the adapter contents, while load-more raises mPage
 * and appends. mPage is shared by the listener, the reload handler, the event subscriber and the
 * response callbacks, which undo a failed load-more. Tapping an item opens
 * NCircleDetailTwoActivity with the post's dId and uId.
 */
package cn.melbelia.handshake.ui.n_circle;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NCircleApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NCircleListDto;
import cn.melbelia.handshake.n_widget.TipLayout;
import cn.melbelia.handshake.ui.n_circle.adapter.NCircleListAdapter;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NHotListFragment extends NBaseFragment {

    @Bind(R.id.n_fragment_sub_refresh_layout)
    XRefreshView mXRefreshView;
    @Bind(R.id.n_fragment_hot_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.n_fragment_hot_tiplayout)
    TipLayout mTipLayout;

    private NCircleListAdapter mCircleListAdapter;

    /**
     * One-based page number sent with every request; it is reset to 1 on refresh, raised by
     * load-more and lowered again when that load fails.
     */
    private int mPage = 1;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_hot_list;
    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initCircleRecylerView();
        initRefreshListener();
    }


    private void initCircleRecylerView() {
        mCircleListAdapter = new NCircleListAdapter(getActivity(), 1);
        //两列垂直方向的交错布局管理器
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mCircleListAdapter);

        mCircleListAdapter.setOnCircleItemsClickListener(new NCircleListAdapter.OnCircleItemsClickListener() {
            @Override
            public void onClick(BaseItem item) {
                // The cast holds because success wraps each NCircleListDto as the data of a
                // BaseItem.
                NCircleListDto nCircleListDto = (NCircleListDto) item.getDate();
                int DID = nCircleListDto.getDId();
                int uId = nCircleListDto.getUId();

                Intent intent = new Intent(new Intent(getContext(), NCircleDetailTwoActivity.class));
                intent.putExtra("dId", DID);
                intent.putExtra("uId", uId);

                getActivity().startActivity(intent);
            }
        });

        getCircleList(true);
        getCircleList(true);

        // Reload from the empty or error tip restarts at page 1 and replaces the list.
        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                mPage = 1;
                getCircleList(true);
            }
        });
    }

    /**
     * 收到 "reFresh" 事件时重新加载列表
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowMessageEvent(String message) {
        // Any String posted on the default bus arrives here on the posting thread; only "reFresh"
        // reloads the first page.
        if (message.equals("reFresh")) {
            mPage = 1;
            getCircleList(true);
        }
    }

    private void initRefreshListener() {
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPullRefreshEnable(true);
        mXRefreshView.setPullLoadEnable(true);

        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more, which success turns off after a short page.
                mXRefreshView.setPullLoadEnable(true);
                mPage = 1;
                getCircleList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request so fail can roll it back.
                mPage++;
                getCircleList(false);
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
    }


    /**
     * Shows the loading dialog, reads the stored location and requests page mPage of 20 items;
     * isFresh true replaces the adapter contents, false appends to them.
     */
    public void getCircleList(final boolean isFresh) {

        ((BaseActivity) getActivity()).showLoading();

        double lng;
        double lat;

        // Hawk.get gives null for an absent key, so 114.3 and 30.6 are used when no location is
        // stored.
        if (Hawk.get("hawk_n_user_lng") == null) {
            lng = 114.3;
        } else {
            lng = (double) Hawk.get("hawk_n_user_lng");
        }

        if (Hawk.get("hawk_n_user_lat") == null) {
            lat = 30.6;
        } else {
            lat = (double) Hawk.get("hawk_n_user_lat");
        }

        Http.http.createApi(NCircleApi.class)
                .getCircleList((String) Hawk.get("hawk_session_id"),
                        1,
                        mPage,
                        20,
                        1,
                        lng,
                        lat)
                .enqueue(new CallBack<List<NCircleListDto>>() {
                    @Override
                    public void success(List<NCircleListDto> response) {
                        // The views are null-checked because unbind can clear them before a
                        // pending response arrives.
                        if (mTipLayout != null) {
                            // The empty state shows only for an empty first page; an empty later
                            // page keeps the content visible.
                            if (response.size() <= 0 && mPage == 1) {
                                mTipLayout.showEmpty();
                            } else {
                                mTipLayout.showContent();
                            }
                        }

                        List<BaseItem> items = new ArrayList<>();
                        // Fewer than 20 results marks the last page: 13 posts on page 3 turns
                        // load-more off until a refresh turns it on again.
                        if (response.size() < 20
                                && mXRefreshView != null) {
                            mXRefreshView.setPullLoadEnable(false);
                        }
                        for (int i = 0; i < response.size(); i++) {
                            BaseItem baseItem = new BaseItem(0, false, false, response.get(i));
                            items.add(baseItem);
                        }
                        mCircleListAdapter.addAllDates(items, isFresh);
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                        if (mXRefreshView != null) {
                            // Both indicators are stopped since the caller may have been either a
                            // refresh or a load-more.
                            mXRefreshView.stopRefresh();
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        // Rolls back a failed load-more: going from page 2 to 3 and failing
                        // returns mPage to 2, so the next load-more asks for page 3 again.
                        if (!isFresh && mPage > 1) {
                            mPage--;
                        }
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("数据获取异常:-" + msg);
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                        if (mXRefreshView != null) {
                            mXRefreshView.stopRefresh();
                            mXRefreshView.stopLoadMore();
                        }
                        if (mTipLayout != null) {
                            mTipLayout.showNetError();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        EventBus.getDefault().unregister(this);
    }
}
