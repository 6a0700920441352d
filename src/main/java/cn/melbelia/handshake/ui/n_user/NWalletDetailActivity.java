/*
 * Lists the session's wallet records ten per page, with pull-down refresh, automatic load-more and
 * a reload button on the tip layout. getListRequest serves every trigger. It records the page it
 * asked for and drops replies for a page that is no longer current. It clears mData on page 1 and
 * appends otherwise, then notifies the adapter. The list is requested once in init and again by a
 * refresh started on each onResume.
 */
package cn.melbelia.handshake.ui.n_user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.UserApi;
import cn.melbelia.handshake.dto.WalletDetailDto;
import cn.melbelia.handshake.n_adapter.user_center.NWalletDetailAdapter;
import cn.melbelia.handshake.n_widget.TipLayout;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.ArrayList;
import java.util.List;

public class NWalletDetailActivity extends BaseActivity {

    @Bind(R.id.rv_wallet_details)
    RecyclerView mRvWalletDetails;
    @Bind(R.id.ref_layout)
    XRefreshView mRefreshLayout;
    @Bind(R.id.tipLayout)
    TipLayout mTipLayout;

    private UserApi mUserApi;
    private List<WalletDetailDto> mData;
    private NWalletDetailAdapter mAdapter;
    private int mPageNum;
    private int mPageSize = 10;

    public NWalletDetailActivity() {
        // The API is created at construction, so Http.http must already be set up when the
        // activity is instantiated.
        mUserApi = Http.http.createApi(UserApi.class);
        mPageNum = 1;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_wallet_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.detail));

        // mData is handed to the adapter; later code changes it and then calls
        // notifyDataSetChanged.
        mData = new ArrayList<>();

        mAdapter = new NWalletDetailAdapter(mData);

        mRvWalletDetails.setLayoutManager(new LinearLayoutManager(mContext));
        mRvWalletDetails.setAdapter(mAdapter);

        mRefreshLayout.setMoveForHorizontal(true);
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setPullRefreshEnable(true);
        mRefreshLayout.setPullLoadEnable(true);
        initListener();
        getListRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a refresh on every return to the screen, so the list is reloaded each time.
        mRefreshLayout.startRefresh();
    }


    private void initListener() {

        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                // Reload restarts from page 1 rather than retrying the failed page.
                mPageNum = 1;
                getListRequest();
            }
        });

        mRefreshLayout.setXRefreshViewListener(
                new XRefreshView.XRefreshViewListener() {
                    @Override
                    public void onRefresh() {
                        mRefreshLayout.setPullLoadEnable(true);
                        mPageNum = 1;
                        getListRequest();
                    }

                    @Override
                    public void onRefresh(boolean isPullDown) {

                    }

                    @Override
                    public void onLoadMore(boolean isSilence) {
                        mPageNum++;
                        getListRequest();
                    }

                    @Override
                    public void onRelease(float direction) {

                    }

                    @Override
                    public void onHeaderMove(double headerMovePercent, int offsetY) {

                    }
                }
        );
    }


    private void getListRequest() {
        // The full-screen loading only shows while nothing is listed; with rows present, the
        // refresh view's own indicator is shown instead.
        if (mData.size() == 0) {
            showLoading();
        }
        final int pageNum = mPageNum;
        mUserApi.getWalletLogList(Http.sessionId, pageNum, mPageSize)
                .enqueue(new CallBack<List<WalletDetailDto>>() {
                    @Override
                    public void success(List<WalletDetailDto> response) {
                        // Ignores a reply that is out of date: if page 2 is in flight and a
                        // pull-down resets mPageNum to 1, the page-2 reply stops here.
                        if (pageNum != mPageNum) {
                            return;
                        }
                        dismissLoading();
                        if (response != null) {
                            if (mPageNum == 1) {
                                mData.clear();
                            }
                            mData.addAll(response);
                            mAdapter.notifyDataSetChanged();

                            // Fewer than 10 rows marks the last page: 25 records come as 10, 10
                            // and 5, and after the third page load-more is turned off.
                            if (response.size() < 10) {
                                mRefreshLayout.setPullLoadEnable(false);
                            }

                            // Checks the total in mData, so an empty later page keeps the existing
                            // rows showing.
                            if (mData.size() > 0) {
                                mTipLayout.showContent();
                            } else {
                                mTipLayout.showEmpty();
                            }
                        }

                        mRefreshLayout.stopRefresh();
                        mRefreshLayout.stopLoadMore();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // Steps back only when this reply is for the current page and that page is
                        // above 1, so the next load-more repeats it.
                        if (pageNum == mPageNum && mPageNum > 1) {
                            mPageNum--;
                        }
                        dismissLoading();
                        showToast(errorMsg);
                        mTipLayout.showNetError();
                        mRefreshLayout.stopRefresh();
                        mRefreshLayout.stopLoadMore();
                    }
                });
    }
}
