/*
 * Shows the same paged two-column staggered grid of circle posts as the hot list, using
 * NCircleListAdapterTwo and passing 2 instead of 1 in the request's fifth argument. Initial loads,
 * reloads and "reFresh" events call startRefresh on the refresh view instead of getCircleList
 * directly. The refresh listener then resets mPage to 1 and replaces the list, while load-more
 * raises mPage and appends. No loading dialog is shown, and any audio playing through MediaManager
 * stops when the fragment stops.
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
import cn.melbelia.handshake.ui.n_circle.adapter.NCircleListAdapterTwo;
import cn.melbelia.handshake.ui.n_circle.voicemanager.MediaManager;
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

public class NNewstListFragment extends NBaseFragment {

    @Bind(R.id.n_fragment_sub_refresh_layout)
    XRefreshView mXRefreshView;
    @Bind(R.id.n_fragment_hot_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.n_fragment_hot_tiplayout)
    TipLayout mTiplayout;

    private NCircleListAdapterTwo mCircleListAdapter;

    /**
     * One-based page number, reset by refresh, raised by load-more and lowered when that load
     * fails.
     */
    private int mPage = 1;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_newst_list;
    }

    @Override
    protected void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initCircleRecylerView();
        initRefreshListener();
    }

    private void initCircleRecylerView() {
        mCircleListAdapter = new NCircleListAdapterTwo(getActivity());
        //两列垂直方向的交错布局管理器
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items between columns to close
        // gaps.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mCircleListAdapter);

        mCircleListAdapter.setOnCircleItemsClickListener(new NCircleListAdapterTwo.OnCircleItemsClickListener() {
            @Override
            public void onClick(BaseItem item) {
                NCircleListDto nCircleListDto = (NCircleListDto) item.getDate();
                int DID = nCircleListDto.getDId();
                int uId = nCircleListDto.getUId();

                Intent intent = new Intent(new Intent(getContext(), NCircleDetailTwoActivity.class));
                intent.putExtra("dId", DID);
                intent.putExtra("uId", uId);

                getActivity().startActivity(intent);
            }
        });

        // The first load is started through the refresh view.
        mXRefreshView.startRefresh();

        mTiplayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                // The page is reset before starting the refresh.
                mPage=1;
                mXRefreshView.startRefresh();
            }
        });

    }

    /**
     * 收到 "reFresh" 事件时重新加载列表
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowMessageEvent(String message) {
        if (message.equals("reFresh")) {
            mXRefreshView.startRefresh();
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
                // Load-more is switched back on because success turns it off after a short page.
                mXRefreshView.setPullLoadEnable(true);
                mPage = 1;
                getCircleList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Raised before the request so fail can undo it.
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
     * Requests page mPage of 20 items with the stored location; isFresh true replaces the adapter
     * contents, false appends.
     */
    public void getCircleList(final boolean isFresh) {
        double lng;
        double lat;

        // When no location is stored, 114.3 and 30.6 are used.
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
                        2,
                        lng,
                        lat)
                .enqueue(new CallBack<List<NCircleListDto>>() {
                    @Override
                    public void success(List<NCircleListDto> response) {
                        // Null checks cover a response that arrives after unbind cleared the
                        // views.
                        if (mTiplayout != null) {
                            if (response.size() <= 0 && mPage == 1) {
                                mTiplayout.showEmpty();
                            } else {
                                mTiplayout.showContent();
                            }
                        }

                        List<BaseItem> items = new ArrayList<>();
                        // A page with fewer than 20 items is treated as the last one, for example
                        // 7 on page 2.
                        if (response.size() < 20
                                && mXRefreshView != null) {
                            mXRefreshView.setPullLoadEnable(false);
                        }
                        for (int i = 0; i < response.size(); i++) {
                            BaseItem baseItem = new BaseItem(0, false, false, response.get(i));
                            items.add(baseItem);
                        }
                        mCircleListAdapter.addAllDates(items, isFresh);
                        if (mXRefreshView != null) {
                            mXRefreshView.stopRefresh();
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        // All failure handling, including the page rollback, runs only while an
                        // activity is attached.
                        if (getActivity() != null) {
                            // A failed load-more from page 3 to 4 sets mPage back to 3.
                            if (!isFresh && mPage > 1) {
                                mPage--;
                            }
                            ((BaseActivity) getActivity()).showToast("数据获取异常:-" + msg);
                            if (mXRefreshView != null) {
                                mXRefreshView.stopRefresh();
                                mXRefreshView.stopLoadMore();
                            }
                            mTiplayout.showNetError();
                        }

                    }
                });
    }


    @Override
    public void onStop() {
        super.onStop();
        //页面停止时停止播放音频
        if (MediaManager.getInstance().isPlaying()) {
            MediaManager.getInstance().stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        EventBus.getDefault().unregister(this);
    }

}
