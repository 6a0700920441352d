/*
 * Shows one user's posted orders as a paged list that grows as the user scrolls. doNetwork sends
 * the uid from the launch bundle and the stored current coordinates. Pull-down, load-more and the
 * tip layout's reload button all lead to that one request, and mPage decides which page is fetched
 * and whether the adapter starts over or appends. Tapping a row opens the details screen for that
 * order's id.
 */
package cn.melbelia.handshake.ui.n_user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.ScanOrderRecycleViewAdapter;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NIndexOrderParam;
import cn.melbelia.handshake.n_widget.TipLayout;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class NUserReqListActivity extends BaseActivity {
    //title
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.n_fragment_hot_tiplayout)
    TipLayout mTipLayout;


    private ScanOrderRecycleViewAdapter mOrderAdapter;
    /**
     * A missing key gives 0, which init treats as invalid; lng and lat are filled in init and sent
     * with every request.
     */
    private int uid;
    private double lng;
    private double lat;


    @Override
    protected void onGetBundle(Bundle bundle) {
        uid = bundle.getInt("uid", 0);
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_user_req_list;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // The header is set up before the uid check so the back controls still close the screen
        // when init returns early; in that case no adapter, listeners or request exist.
        initHeader();
        if (uid == 0) {
            showToast("用户信息有误");
            return;
        }

        // Hawk falls back to 0.0 when no location was saved.
        lng = Hawk.get("hawk_n_cur_lng", 0.0);
        lat = Hawk.get("hawk_n_cur_lat", 0.0);

        mOrderAdapter = new ScanOrderRecycleViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mOrderAdapter);

        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);

        xRefreshView.setXRefreshViewListener(
                new XRefreshView.XRefreshViewListener() {
                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onRefresh(boolean isPullDown) {
                        mPage = 1;
                        xRefreshView.setPullLoadEnable(true);
                        doNetwork();
                    }

                    @Override
                    public void onLoadMore(boolean isSilence) {
                        // The page is raised before the request; fail lowers it again if the
                        // request fails.
                        mPage++;
                        doNetwork();
                    }

                    @Override
                    public void onRelease(float direction) {

                    }

                    @Override
                    public void onHeaderMove(double headerMovePercent, int offsetY) {

                    }
                }
        );

        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                // Retries with the current mPage, so after a failed load-more the same page is
                // asked for again.
                doNetwork();
            }
        });

        mOrderAdapter.setOrderItemsClickListener(new ScanOrderRecycleViewAdapter.OnOrderItemsClickListener() {
            @Override
            public void onClick(BaseItem item) {
                // The payload stored in success is an NIndexOrderParam; only its order id is
                // passed to the details screen.
                NIndexOrderParam indexOrder = (NIndexOrderParam) item.getDate();
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", indexOrder.getOrderId());
                startActivity(bundle, NRequirementDetailsActivity.class);
            }
        });

        doNetwork();
    }

    private void initHeader() {
        mHeaderTitle.setText("TA的需求");
        mLeftBtn.setVisibility(View.VISIBLE);
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
    }

    /**
     * 1-based page number: refresh resets it, load-more raises it, fail lowers it back.
     */
    private int mPage = 1;

    private void doNetwork() {
        showLoading();
        // Asks for 20 rows of page mPage; that 20 must match the size check in success.
        Http.http.createApi(NUserApi.class)
                .getUserReqs(Http.sessionId, 1,
                        mPage, 20,
                        uid, lng, lat)
                .enqueue(new CallBack<List<NIndexOrderParam>>() {
                    @Override
                    public void success(List<NIndexOrderParam> response) {
                        dismissLoading();
                        List<BaseItem> items = new ArrayList<BaseItem>();
                        // A page shorter than 20 means no more pages: with 45 orders, pages 1 and
                        // 2 bring 20 each, page 3 brings 5, and load-more is switched off.
                        if (response.size() < 20) {
                            xRefreshView.setPullLoadEnable(false);
                        }

                        for (int i = 0; i < response.size(); i++) {
                            // Items get 1 as first argument; the skill list feeds the same adapter
                            // with 2.
                            BaseItem item = new BaseItem(1, false, false, response.get(i));
                            items.add(item);
                        }

                        // Page 1 calls addAllDates with true and later pages with false, so a
                        // refresh is told apart from an appended page.
                        if (mPage == 1) {
                            mOrderAdapter.addAllDates(items, true);
                        } else {
                            mOrderAdapter.addAllDates(items, false);
                        }

                        if (response.size() > 0) {
                            mTipLayout.showContent();
                        } else {
                            // An empty later page leaves the rows already shown; only an empty
                            // first page switches to the empty view.
                            if (mPage == 1) {
                                mTipLayout.showEmpty();
                            }
                        }

                        dismissLoading();
                        // Both indicators are stopped because the callback cannot tell whether a
                        // refresh or a load-more started it.
                        xRefreshView.stopRefresh();
                        xRefreshView.stopLoadMore();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        // Undoes the increment from onLoadMore: a failure on page 3 sets mPage
                        // back to 2, so the next load-more asks for 3 again. Page 1 is not
                        // lowered.
                        if (mPage > 1) {
                            mPage--;
                        }
                        xRefreshView.stopRefresh();
                        xRefreshView.stopLoadMore();
                        mTipLayout.showNetError();
                    }
                });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
