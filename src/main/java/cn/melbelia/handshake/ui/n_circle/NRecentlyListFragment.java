/*
 * Shows the "最新" list of circle posts in two staggered columns, loaded page by page through
 * NCircleApi. init registers for EventBus events, builds the list and adapter, and then sets the
 * XRefreshView listener. A pull-down refresh resets mPage to 1 and calls getCircleList(true), and
 * a load-more raises mPage and calls getCircleList(false). The request callback updates the tip
 * layout, the adapter and the refresh animations. The reload button on the tip layout and a
 * "reFresh" event both restart loading through the refresh view, and tapping an item opens
 * NCircleDetailTwoActivity.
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
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des: 最新
 *
 */
public class NRecentlyListFragment extends NBaseFragment {
    @Bind(R.id.n_fragment_sub_refresh_layout)
    XRefreshView mXRefreshView;
    /**
     * Page number sent with each request, starting at 1; reset to 1 on refresh or reload, raised
     * by load-more, and lowered again if a load-more fails.
     */
    private int mPage = 1;
    @Bind(R.id.n_fragment_hot_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.n_fragment_hot_tiplayout)
    TipLayout mTipLayout;
    private NCircleListAdapterTwo mCircleListAdapter;
    @Override
    protected int getViewId() {
        return R.layout.n_fragment_recently_list;
    }

    @Override
    protected void init() {
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // init from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initCircleRecylerView();
        initRefreshListener();
    }

    private void initCircleRecylerView() {
        mCircleListAdapter = new NCircleListAdapterTwo(getActivity());
        // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items between
        // columns to fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mCircleListAdapter);
        mCircleListAdapter.setOnCircleItemsClickListener(new NCircleListAdapterTwo.OnCircleItemsClickListener() {
            @Override
            public void onClick(BaseItem item) {
                // getDate returns the NCircleListDto that getCircleList wrapped in each BaseItem,
                // so this cast matches what the list holds.
                NCircleListDto nCircleListDto = (NCircleListDto) item.getDate();
                //跳转到详情
                int DID = nCircleListDto.getDId();
                int uId = nCircleListDto.getUId();
                Intent intent2;
                Intent intent0 = new Intent(getContext(), NCircleDetailTwoActivity.class);
                intent2 = new Intent(intent0);
                intent2.putExtra("dId", DID);
                intent2.putExtra("uId", uId);
                // The post's image urls arrive as one semicolon-separated string; for example
                // "a.jpg;b.jpg" is passed on as the list [a.jpg, b.jpg].
                String[] strings = nCircleListDto.getUrls().split(";");
                ArrayList<String> urlss = new ArrayList<>();
                urlss.addAll(Arrays.asList(strings));
                intent2.putStringArrayListExtra("urls", urlss);
                getActivity().startActivity(intent2);


            }
        });
        mXRefreshView.startRefresh();
        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                // A reload from the empty or error view starts again from the first page.
                mPage = 1;
                mXRefreshView.startRefresh();
            }
        });
    }

    /**
     * 收到刷新消息时刷新列表
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowMessageEvent(String msg) {
        // Only the exact string "reFresh" triggers a refresh; any other String event is ignored.
        // POSTING runs this on the thread that posted the event.
        if (msg.equals("reFresh")) {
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
                // success turns load-more off after a short page, so a fresh refresh turns it back
                // on.
                mXRefreshView.setPullLoadEnable(true);
                mPage = 1;
                getCircleList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {}

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request; fail takes it back down if the request
                // does not succeed.
                mPage++;
                getCircleList(false);
            }

            @Override
            public void onRelease(float direction) {}

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {}
        });
    }



    /**
     * 获取圈子列表
     * @param isFresh
     */
    public void getCircleList(final boolean isFresh) {
        // Coordinates come from Hawk storage, with fixed default values used when none are stored.
        double lng;
        if (Hawk.get("hawk_n_user_lng") == null){
            lng = 114.300;
        }else {
            lng = (Double) Hawk.get("hawk_n_user_lng");
        }
        double lat ;
        if (Hawk.get("hawk_n_user_lat") == null){
            lat = 30.600;
        }else {
            lat = (Double) Hawk.get("hawk_n_user_lat");
        }
        // The page size sent here is 20, which matches the short-page check in success; the other
        // numeric arguments are passed as they stand.
        Http.http.createApi(NCircleApi.class).getCircleList((String) Hawk.get("hawk_session_id")
                ,1
                , mPage
                , 20
                , 3
                ,lng
                ,lat
        )
                .enqueue(new CallBack<List<NCircleListDto>>() {
                    @Override
                    public void success(List<NCircleListDto> response) {
                        if (mTipLayout != null) {
                            // The empty view appears only when the first page is empty. An empty
                            // later page keeps the existing content shown.
                            if (response.size() <=0 && mPage == 1){
                                mTipLayout.showEmpty();
                            } else {
                                mTipLayout.showContent();
                            }
                        }
                        List<BaseItem> items = new ArrayList<BaseItem>();
                        // Fewer than 20 items marks the last page. For example, 12 items turns
                        // pull-to-load off until the next onRefresh.
                        if (response.size() < 20){
                            if (mXRefreshView != null)
                            mXRefreshView.setPullLoadEnable(false);
                        }
                        for (int i = 0; i< response.size();i++){
                            // Each dto becomes the data of a BaseItem, which the click listener
                            // reads back with getDate.
                            BaseItem item = new BaseItem(0,false,false,response.get(i));
                            items.add(item);
                        }
                        // isFresh tells the adapter whether these items came from onRefresh (true)
                        // or onLoadMore (false).
                        mCircleListAdapter.addAllDates(items,isFresh);
                        if (mXRefreshView != null){
                            // One callback serves both refresh and load-more, so both animations
                            // are stopped.
                            mXRefreshView.stopRefresh();
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // A failed load-more gives its page back so the next attempt asks for it again.
                        if (!isFresh) {
                            // For example, if loading page 3 fails, mPage drops back to 2 and the
                            // next load-more asks for page 3 again.
                            mPage--;
                        }
                        if (getActivity() !=null){
                            ((BaseActivity)getActivity()).showToast("数据获取异常:-"+errorMsg);
                            if (mXRefreshView != null){
                                mXRefreshView.stopRefresh();
                                mXRefreshView.stopLoadMore();
                            }
                            mTipLayout.showNetError();
                        }
                    }
                });
    }
    @Override
    public void onStop() {
        super.onStop();
        // Stops any voice playback from the shared MediaManager when the fragment is no longer
        // visible.
        if (MediaManager.getInstance().isPlaying()) {
            MediaManager.getInstance().stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so a destroyed fragment receives no more refresh
        // events.
        EventBus.getDefault().unregister(this);
    }


}
