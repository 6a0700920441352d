/*
 * Shows one paged list of the user's orders, either requirement orders or skill orders, in a
 * pull-to-refresh RecyclerView, and posts an NOrderUnReadEvent built from each response's message
 * fields. The factory stores type, push and state in the arguments; init builds the adapter, reads
 * those arguments and wires the refresh listener, and every onResume starts a refresh. Refresh and
 * reload reset mPager to 1 and load-more increments it, then doNetWork picks getRequirement or
 * getSkill by mType. The callback wraps rows in BaseItem, hands them to the adapter and switches
 * the TipLayout between content, empty and error states.
 */
package cn.melbelia.handshake.ui.n_task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.order_list.TaskItemRecyclerViewAdapter;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NAllMyOrderDto;
import cn.melbelia.handshake.n_dto.NAllMySkillDto;
import cn.melbelia.handshake.n_event.NOrderUnReadEvent;
import cn.melbelia.handshake.n_widget.TipLayout;
import cn.melbelia.handshake.n_widget.xrefresh.XRefreshViewFooter;
import cn.melbelia.handshake.n_widget.xrefresh.XRefreshViewHeader;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NSubTaskFragment extends NBaseFragment {


    /**
     * These three are filled in by NSubTaskFragment$$ViewBinder and set back to null on unbind,
     * which the response callbacks check before touching views.
     */
    @Bind(R.id.n_fragment_sub_refresh_layout)
    XRefreshView mRefreshLayout;
    @Bind(R.id.n_fragment_sub_refresh_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.tipLayout)
    TipLayout mTipLayout;
    private TaskItemRecyclerViewAdapter mAdapter;
    /**
     * This is the 1-based page number sent to the server. Load-more increments it before the
     * request, and a failed load-more steps it back.
     */
    private int mPager = 1;
    private int mType;
    /**
     * This is the status filter sent as the last query argument; initArguments may rewrite it
     * before the first request.
     */
    private int mState;
    /**
     * Picks TYPE_MY_PUSH rows when true and TYPE_MY_JOIN rows when false, and is sent to the
     * server as 1 or 2 respectively.
     */
    private boolean mPush;

    /**
     * The values travel in the arguments because initArguments reads them back from getArguments;
     * a fragment created without this factory would have a null bundle there and fail on the first
     * getInt.
     */
    public static NSubTaskFragment newInstance(int type, boolean push, int state) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("push", push);
        args.putInt("state", state);
        NSubTaskFragment fragment = new NSubTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewId() {
        return R.layout.n_fragment_sub_task;
    }

    @Override
    public void init() {
        initList();
        initArguments();
        // The custom header and footer replace the library's default pull-down and pull-up
        // indicators.
        mRefreshLayout.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        mRefreshLayout.setCustomFooterView(new XRefreshViewFooter(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from the first page, because startRefresh leads to
        // the listener's onRefresh, which resets mPager and re-enables load-more.
        mRefreshLayout.startRefresh();
    }

    private void initList() {
        mAdapter = new TaskItemRecyclerViewAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Any mType other than the two NTaskActivity constants sends no request, so neither callback
     * runs to stop the refresh indicators.
     */
    private void doNetWork(boolean refresh) {
        if (mType == NTaskActivity.TYPE_REQUIREMENT) {
            getRequirement(refresh);
        } else if (mType == NTaskActivity.TYPE_SKILL) {
            getSkill(refresh);
        }
    }

    private void getRequirement(final boolean refresh) {
        // Asks for page mPager with a page size of 20; the session id comes from Hawk storage and
        // mPush is mapped to 1 or 2.
        Http.http.createApi(NOrderApi.class)
                .getMyAllOrder(1, Hawk.<String>get("hawk_session_id"), mPager, 20, mPush ? 1 : 2, mState)
                .enqueue(new CallBack<NAllMyOrderDto>() {
                    @Override
                    public void success(NAllMyOrderDto response) {
                        // The event is posted before the null check so that subscribers still get
                        // the counts when this fragment's views are already unbound.
                        EventBus.getDefault().post(new NOrderUnReadEvent(response.getServerMessage(), response.getSigUpMessage(),
                                response.getCancelMessage(), response.getEvaluateMessage(), response.getConformMessage(), mPush));

                        // A null mRefreshLayout means the response came back after unbind, and
                        // touching the views then would throw.
                        if (mRefreshLayout == null) {
                            return;
                        }
                        List<NAllMyOrderDto.OrderMyDetailListBean> orderList = response.getOrderMyDetailList();
                        // A page shorter than the 20 requested is taken as the last one. For
                        // example, 13 rows switch load-more off until the next onRefresh turns it
                        // back on, while exactly 20 rows leave it enabled.
                        if (orderList.size() < 20) {
                            mRefreshLayout.setPullLoadEnable(false);
                        }
                        // The third BaseItem argument is always false here, because getRequirement
                        // runs only when mType is TYPE_REQUIREMENT.
                        List<BaseItem> dataList = new ArrayList<>();
                        for (int i = 0; i < orderList.size(); i++) {
                            dataList.add(
                                    new BaseItem(
                                            mPush ? TaskItemRecyclerViewAdapter.TYPE_MY_PUSH
                                                    : TaskItemRecyclerViewAdapter.TYPE_MY_JOIN,
                                            false,
                                            mType == NTaskActivity.TYPE_SKILL,
                                            orderList.get(i)
                                    )
                            );
                        }
                        // This check looks at the current page alone, on refresh and on load-more
                        // alike; getSkill uses different counts for the two cases.
                        if (dataList.size() > 0) {
                            mTipLayout.showContent();
                        }else {
                            mTipLayout.showEmpty();
                        }
                        mAdapter.addDateList(dataList, refresh);
                        // Both indicators are stopped because this one callback serves pull-down
                        // refresh and pull-up load-more.
                        mRefreshLayout.stopRefresh();
                        mRefreshLayout.stopLoadMore();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // getActivity is null once the fragment is detached; the cast assumes the
                        // host activity extends BaseActivity.
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("数据获取失败:" + errorMsg);
                        }

                        // This undoes the increment made in onLoadMore, so the next load-more asks
                        // for the same page again. For example, a failed request for page 3 leaves
                        // mPager at 2, while a failed refresh leaves it at 1.
                        if (!refresh && mPager > 1) {
                            mPager--;
                        }

                        if (mTipLayout != null) {
                            mTipLayout.showNetError();
                        }

                        if (mRecyclerView != null) {
                            mRefreshLayout.stopRefresh();
                            mRefreshLayout.stopLoadMore();
                        }
                    }
                });
    }

    /**
     * Follows the same paging and callback flow as getRequirement, but calls getMyAllServer, gets
     * NAllMySkillDto rows and adds a filter for state 6.
     */
    private void getSkill(final boolean refresh) {
        Http.http.createApi(NOrderApi.class)
                .getMyAllServer(1, Hawk.<String>get("hawk_session_id"),
                        mPager, 20, mPush ? 1 : 2, mState)
                .enqueue(new CallBack<NAllMySkillDto>() {
                    @Override
                    public void success(NAllMySkillDto response) {
                        EventBus.getDefault().post(new NOrderUnReadEvent(response.getServerMessage(), response.getSigUpMessage(),
                                response.getCancelMessage(), response.getEvaluateMessage(), response.getConformMessage(), mPush));

                        if (mRefreshLayout == null) {
                            return;
                        }
                        List<NAllMySkillDto.ServerOrderDetailsBean> skillList = response.getServerOrderDetails();

                        // The end-of-list test uses the unfiltered count, so the state 6 filter
                        // below cannot switch off load-more by itself.
                        if (skillList.size() < 20) {
                            mRefreshLayout.setPullLoadEnable(false);
                        }
                        List<BaseItem> dataList = new ArrayList<>();
                        // For state 6, only rows whose getCancelStatus() is 1 are kept, so a page
                        // can show fewer than the 20 rows fetched. The mType test always holds
                        // here, since getSkill runs only for TYPE_SKILL.
                        if (mState == 6 && mType == NTaskActivity.TYPE_SKILL) {
                            for (int i = 0; i < skillList.size(); i++) {
                                NAllMySkillDto.ServerOrderDetailsBean subData = skillList.get(i);
                                if (subData.getCancelStatus() == 1) {
                                    dataList.add(
                                            new BaseItem(
                                                    mPush ? TaskItemRecyclerViewAdapter.TYPE_MY_PUSH
                                                            : TaskItemRecyclerViewAdapter.TYPE_MY_JOIN,
                                                    false,
                                                    mType == NTaskActivity.TYPE_SKILL,
                                                    subData
                                            )
                                    );
                                }
                            }
                        } else {
                            for (int i = 0; i < skillList.size(); i++) {
                                dataList.add(
                                        new BaseItem(
                                                mPush ? TaskItemRecyclerViewAdapter.TYPE_MY_PUSH
                                                        : TaskItemRecyclerViewAdapter.TYPE_MY_JOIN,
                                                false,
                                                mType == NTaskActivity.TYPE_SKILL,
                                                skillList.get(i)
                                        )
                                );
                            }
                        }
                        // On refresh the choice follows the filtered rows, and on load-more it
                        // follows the raw page. For example, a refresh returning 5 rows with none
                        // cancelled in state 6 shows empty, while the same load-more page keeps
                        // showing content.
                        if (refresh ? dataList.size() > 0 : skillList.size() > 0) {
                            mTipLayout.showContent();
                        }else {
                            mTipLayout.showEmpty();
                        }
                        mAdapter.addDateList(dataList, refresh);
                        mRefreshLayout.stopRefresh();
                        mRefreshLayout.stopLoadMore();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("数据获取失败: " + errorMsg);
                        }

                        if (!refresh && mPager > 1) {
                            mPager--;
                        }

                        if (mTipLayout != null) {
                            mTipLayout.showNetError();
                        }

                        if (mRefreshLayout != null) {
                            mRefreshLayout.stopRefresh();
                            mRefreshLayout.stopLoadMore();
                        }
                    }
                });
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        // A missing type defaults to -1, which equals NTaskActivity.TYPE_REQUIREMENT, so such a
        // fragment loads requirement orders.
        mType = bundle.getInt("type", -1);
        mState = bundle.getInt("state", -1);
        mPush = bundle.getBoolean("push", false);
        // State 5 is sent to the server as 6, which in getSkill also turns on the cancel-status
        // filter; every other state is passed unchanged.
        switch (mState) {
            case 5:
                mState++;
                break;

        }
        mRefreshLayout.setMoveForHorizontal(true);
        // With auto load-more on, onLoadMore fires when the list reaches its end, without the user
        // having to pull up.
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setPullRefreshEnable(true);
        mRefreshLayout.setPullLoadEnable(true);
        mRefreshLayout.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Load-more is re-enabled here because a short page may have switched it off
                // earlier.
                mRefreshLayout.setPullLoadEnable(true);
                mPager = 1;
                doNetWork(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // mPager is advanced before the request goes out; the fail callbacks step it back
                // if the request fails.
                mPager++;
                doNetWork(false);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

        // Reload restarts at page 1 like onRefresh does, but it does not call setPullLoadEnable.
        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                mPager = 1;
                doNetWork(true);
            }
        });
    }
}
