/*
 * Searches skill orders for a query within the stored city and near the stored coordinates, and
 * lists them page by page with pull-to-refresh, load-more and a retryable failure panel. init must
 * run before onSearch because it reads the coordinates, creates the adapter and installs the
 * refresh listener. Search, refresh, load-more and retry all call doNetwork, which uses the shared
 * mQuery, mPager, lng and lat. Each response arrives in one of two callbacks. They switch
 * load-more on or off, and on success choose between a new page and adding to the existing list.
 */
package cn.melbelia.handshake.ui.n_home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NHomeApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NIndexSkillParamExtend;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.ui.n_home.searchorderadapter.SearchOrderRecycleViewAdapter;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class NSearchSkillFragment extends NBaseFragment{
    @Bind(R.id.n_activity_search_rv)
    RecyclerView mSearchRv;
    @Bind(R.id.n_activity_search_xrv)
    XRefreshView mSearchXrv;

    @Bind(R.id.n_activity_search_fail_hit)
    TextView mSearchFailHit;
    @Bind(R.id.n_activity_search_fail_again)
    TextView mSearchFailAgain;
    @Bind(R.id.n_activity_search_fail_layout)
    LinearLayout mSearchFailLayout;

    private SearchOrderRecycleViewAdapter mAdapter;

    /**
     * Only onSearch assigns this, and refresh, load-more and retry reuse it to repeat the last
     * search.
     */
    private String mQuery;
    /**
     * Loaded once in init from Hawk, with 0.0 when nothing is stored, and not updated per search.
     */
    private double lng,lat;
    /**
     * One-based page number. It is reset to 1 by onSearch and pull-refresh and raised by
     * load-more.
     */
    private int mPager = 1;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_search_skill;
    }

    @Override
    protected void init() {
        HideIMEUtil.wrap(getActivity());
        lng = Hawk.get("hawk_n_cur_lng",0.00);
        lat = Hawk.get("hawk_n_cur_lat",0.00);
        initRv();
        mSearchXrv.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A short page or a failure may have disabled load-more, so a refresh enables it
                // again before fetching page 1.
                mSearchXrv.setPullLoadEnable(true);
                mPager = 1;
                doNetwork();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Raised before the request. After a first page of 20 items this fetches page 2.
                mPager ++;

                doNetwork();
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

    }

    private void initRv() {
        mAdapter = new SearchOrderRecycleViewAdapter(getActivity());
        mSearchRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSearchRv.setAdapter(mAdapter);
    }

    /**
     * Clears any shown failure panel and restarts at page 1 for the new query.
     */
    public void onSearch(String query) {
        mQuery = query;
        mPager = 1;
        mSearchFailLayout.setVisibility(View.GONE);
        doNetwork();
    }

    /**
     * newText is ignored; only the failure panel is hidden.
     */
    public void onQueryTextChange(String newText) {
        // After recreation the search box restores its text before the pager has shown this page.
        if (mSearchFailLayout != null) {
            mSearchFailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void doNetwork() {
        ((BaseActivity) getActivity()).showLoading();
        // Requests page mPager with a fixed page size of 20, using the city stored under
        // hawk_n_home_city with a fixed fallback. The success callback compares the result size
        // against this 20.
        Http.http.createApi(NHomeApi.class).searchSkillOrder(
                Http.sessionId, 1, mPager, 20, Hawk.get("hawk_n_home_city", "广州"), mQuery,lng,lat
        ).enqueue(new CallBack<List<NIndexSkillParamExtend>>() {
            @Override
            public void success(List<NIndexSkillParamExtend> response) {

                // A detached fragment has no activity, so the callback stops before touching
                // views.
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).dismissLoading();
                List<BaseItem>dataList = new ArrayList<>();

                // Fewer than 20 items marks the last page. Exactly 20 leaves load-more on, and if
                // the next page then comes back empty it is handled in the else branch, where
                // nothing is added and load-more is already off.
                if(response.size() < 20){
                    mSearchXrv.setPullLoadEnable(false);
                }else {
                    mSearchXrv.setPullLoadEnable(true);
                }

                // "No results" is shown only for an empty first page. An empty later page simply
                // stops paging.
                if(response.size() == 0 && mPager == 1){
                    // Passing an empty list with the page-1 flag keeps the previous search's items
                    // from showing under the panel.
                    mAdapter.addDataList(dataList,true);
                    mSearchFailLayout.setVisibility(View.VISIBLE);
                    mSearchFailHit.setText("抱歉，没有结果哦，换个关键字试试？");
                    mSearchXrv.stopRefresh();
                    mSearchXrv.stopLoadMore();
                }else {
                    mSearchFailLayout.setVisibility(View.GONE);

                    mSearchXrv.stopLoadMore();

                    for (int i = 0; i < response.size(); i ++){
                        // Type code 4 marks these items as skill orders in the shared adapter. The
                        // request search uses 2.
                        dataList.add(new BaseItem(4,false,false, response.get(i)));
                    }

                    // The adapter's flag is true for page 1 and false for later pages, as in the
                    // empty-result branch.
                    if(mPager == 1){
                        mSearchXrv.stopRefresh();
                        mAdapter.addDataList(dataList,true);
                    }else{
                        mSearchXrv.stopLoadMore();
                        mAdapter.addDataList(dataList,false);
                    }
                }

            }

            // mPager is left at the page that failed, so retry requests that same page.
            @Override
            public void fail(int code, String errorMsg) {

                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).dismissLoading();
                mSearchXrv.stopRefresh();
                mSearchXrv.stopLoadMore();
                if(getActivity() != null) {
                    ((BaseActivity) getActivity()).showToast("搜索异常:-" + errorMsg);
                }

                // After the server-error message is shown, load-more stays disabled until a
                // refresh or a new search re-enables it.
                mSearchFailLayout.setVisibility(View.VISIBLE);
                mSearchFailHit.setText("貌似服务器开小差了，不如再试试？");
                mSearchXrv.setPullLoadEnable(false);
            }
        });
    }

    /**
     * Calls doNetwork again with the same query and page. A successful response hides the panel.
     */
    @OnClick(R.id.n_activity_search_fail_again)
    public void OnClick(View view) {
        doNetwork();
    }
}
