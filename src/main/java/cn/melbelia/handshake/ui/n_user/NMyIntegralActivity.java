/*
 * Shows the user's points log as a paged list grouped by month. doNetWork asks for page pageNum at
 * 40 entries per page. On success it turns the entries into adapter rows, putting a month header
 * before the first entry and wherever an entry's month differs from the current group. It then
 * either passes page 1 with a true flag or appends later pages with a false flag. Pull-down
 * refresh and event 1001 reset pageNum to 1, load-more increments it before the request, and a
 * failed load-more decrements it again. pageNum and lastItemTime are shared state across these
 * calls.
 */
package cn.melbelia.handshake.ui.n_user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.user_center.NMyIntegralListAdapter;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NMyIntegralDetailDto;
import cn.melbelia.handshake.n_widget.webview.WebViewActivity;
import cn.melbelia.handshake.util.H5UrlConstant;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NMyIntegralActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.ref_layout)
    XRefreshView mRefLayout;
    @Bind(R.id.iv_root_ll)
    LinearLayout rootViewll;
    @Bind(R.id.widget5_title_rl)
    RelativeLayout rootViewRl;
    @Bind(R.id.view)
    View topView;
    private NMyIntegralListAdapter mAdapter;

    /**
     * Creation time of the entry that started the current month group. It carries over between
     * pages, so a page that continues the previous page's month gets no repeated header.
     */
    private long lastItemTime;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_my_integral;
    }


    /**
     * One-based page index sent with each request; fail never lets it drop below 1.
     */
    private int pageNum = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        rootViewll.setBackground(null);
        rootViewRl.setBackground(null);
        topView.setBackground(null);
        setTitle("我的积分");
        mTvTitle.setTextColor(Color.WHITE);
        doNetWork();
        mIvRight.setImageResource(R.drawable.bangzhu);
        mIvBack.setImageResource(R.drawable.fanhui_baise);
        mAdapter = new NMyIntegralListAdapter(mContext);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setAdapter(mAdapter);
        initListener();

    }

    private void initListener() {

        mRefLayout.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned back on because an earlier short page may have turned it off
                // at 415.
                mRefLayout.setPullLoadEnable(true);
                pageNum = 1;
                doNetWork();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request so doNetWork asks for the next page;
                // fail undoes this if the request does not succeed.
                pageNum++;
                doNetWork();
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int deltaY) {

            }
        });

    }

    /**
     * EventBus delivers this on the main thread, so the view and adapter calls made through
     * doNetWork's setup run where UI changes are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        // Restarts at page 1 on event 1001. Like onRefresh, this turns load-more back on.
        if (event == 1001) {
            mRefLayout.setPullLoadEnable(true);
            pageNum = 1;
            doNetWork();
        }
    }


    private void doNetWork() {
        Http.http.createApi(NUserApi.class)
                .getmyIntegralAccountLog(Http.sessionId, pageNum, 40, Http.user_la)
                .enqueue(new CallBack<List<NMyIntegralDetailDto>>() {
                    @Override
                    public void success(List<NMyIntegralDetailDto> response) {
                        // Both indicators are stopped whichever gesture started the request, since
                        // this callback does not know which one did.
                        mRefLayout.stopRefresh();
                        mRefLayout.stopLoadMore();
                        List<BaseItem> mData = new ArrayList<BaseItem>();

                        // An empty first page gives the adapter an empty row list with the
                        // first-page flag true. An empty later page takes the else branch: its
                        // size of 0 turns load-more off and an empty list is appended.
                        if (pageNum == 1 && response.size() == 0) {
                            mAdapter.addDateList(mData, true);
                        } else {
                            // A page with fewer than 40 entries is taken as the last one; for
                            // example, 25 entries turn load-more off. A full page of exactly 40
                            // leaves it on, so the next load-more may return an empty page.
                            if (response.size() < 40) {
                                mRefLayout.setPullLoadEnable(false);
                            }
                            if (pageNum == 1) {
                                // The first entry's time seeds the group, so the month check below
                                // does not add a second header for it after the forced header at
                                // 421.
                                lastItemTime = response.get(0).getCreateTime();
                            }
                            for (int i = 0; i < response.size(); i++) {
                                if (pageNum == 1 && i == 0) {
                                    mData.add(new BaseItem(NMyIntegralListAdapter.TYPE_MONTH_HEADER,
                                                    false, false, response.get(i)
                                                    .getCreateTime()
                                    ));
                                }
                                // For example, if page 1 ends in March and page 2 starts in March,
                                // lastItemTime still holds the March time and no header is added;
                                // the first February entry then adds a header and starts a new
                                // group.
                                if (!DateUtil.isSameMonth(lastItemTime, response.get(i)
                                        .getCreateTime())) {
                                    lastItemTime = response.get(i).getCreateTime();
                                    mData.add(new BaseItem(NMyIntegralListAdapter
                                                    .TYPE_MONTH_HEADER, false, false, response.get
                                                    (i)
                                                    .getCreateTime()
                                    ));
                                }
                                // Every entry becomes exactly one content row, placed after any
                                // header added for it.
                                mData.add(new BaseItem(NMyIntegralListAdapter.TYPE_CONTENT,
                                                false, false, response.get(i)
                                )
                                );
                            }
                            // Page 1 passes the true flag and later pages pass false, which is
                            // what lets a refresh rebuild the list from page 1.
                            if (pageNum == 1) {
                                mAdapter.addDateList(mData, true);
                            } else {
                                mAdapter.addDateList(mData, false);
                            }
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast(errorMsg);
                        // Only a load-more is rolled back, so retrying requests the same page
                        // again; a failed page 1 stays at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        mRefLayout.stopRefresh();
                        mRefLayout.stopLoadMore();
                    }
                });
    }


    @OnClick({R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // Opens the points rules page in the app's web view with its title; this is the
                // only click the screen handles.
                WebViewActivity.startActivity(mContext, "积分规则", H5UrlConstant.INTEGRAL_RULE,
                                null);
                break;
        }
    }
}
