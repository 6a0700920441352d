/*
 * Shows the user's friends in groups ordered by index name, with a sticky title per group, a side
 * index bar that scrolls to a group, and pull-down refresh. init creates the adapter, configures
 * the list and refresh view, hooks up the index bar and starts the first fetch. Each successful
 * fetch goes through genData, which flattens the groups into one header row plus one row per
 * friend. genData also records where each group starts in indexMap, which both the title
 * decoration and the index bar read. Index-bar scrolling only happens while the refresh header is
 * fully retracted.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NFriendDto;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.ContractListRecyclerViewAdapter;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.wigets.QuickIndexBar;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.wigets.SuspensionDecoration;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录列表
 */
public class NContactsListFragment extends NBaseFragment {

    @Bind(R.id.n_fragment_contract_rv)
    RecyclerView mRecyclerView;
    //索引表导航栏
    @Bind(R.id.n_fragment_contract_qib)
    QuickIndexBar mQuickIndexBar;
    //提示用户当前选择了那个index
    @Bind(R.id.n_fragment_hint_tv)
    TextView mHintTv;

    //无好友的时候 提示
    @Bind(R.id.n_fragment_nofriends_tv)
    TextView noFriendTv;

    /**
     * Wraps the list; a pull-down on it calls doNetwork again.
     */
    @Bind(R.id.ref_layout)
    XRefreshView mXRefreshView;

    /**
     * Draws the group title bars. It receives indexMap after every load so it knows at which
     * position each group begins.
     */
    private SuspensionDecoration suspensionDecoration;
    private ContractListRecyclerViewAdapter mAdapter;

    /**
     * Last pull fraction reported by the refresh view; the index bar scrolls only while it is
     * exactly 0.
     */
    private double headerMovePercent;
    /**
     * Keys are index names and values are RecyclerView positions, with the header row at position
     * 0.
     */
    private Map<String, Integer> indexMap; //分组头部的index映射表

    /**
     * Kept in a field so the same instance can be removed from mHintTv before it is posted again.
     */
    private final Runnable mHideHintRunnable = new Runnable() {
        @Override
        public void run() {
            mHintTv.setVisibility(View.GONE);
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_contacts_list;
    }

    @Override
    protected void init() {

        // Created before initList, which attaches it to the RecyclerView.
        mAdapter = new ContractListRecyclerViewAdapter(getActivity());

        initList();

        quickIndexListener();

        doNetwork();
    }

    /**
     * 初始化联系人列表
     */
    private void initList() {

        // Reuses and empties the map if init runs again on this instance, so no old positions
        // remain.
        if (indexMap == null) {
            indexMap = new HashMap<>();
        } else {
            indexMap.clear();
        }

        //设置数据
        mRecyclerView.setAdapter(mAdapter);
        //设置布局样式
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置分割线
        suspensionDecoration = new SuspensionDecoration(getActivity())
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xfff2f2f2).setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(getActivity().getResources().getColor(android.R.color.black))
                .setHeaderViewCount(1);

        // setHeaderViewCount(1) matches the single header row genData puts at position 0. The 35
        // dp title height and 16 sp font are converted to pixels for this display.
        mRecyclerView.addItemDecoration(suspensionDecoration);

        // Only pull-down refresh is used, so loading more at the bottom is turned off.
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {


                // Refetches the whole list; the success handler stops the refresh indicator.
                doNetwork();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

                // Stored so the index bar can tell whether the header is still pulled out.
                NContactsListFragment.this.headerMovePercent = headerMovePercent;

            }
        });

    }

    /**
     * 右侧快速导航的addOnTouchLetterListener
     */
    private void quickIndexListener() {
        mQuickIndexBar.setOnTouchLetterListener(new QuickIndexBar.OnTouchLetterListener() {
            @Override
            public void onTouchLetter(String word) {
                // The hint is shown for every touched letter, even when no scroll follows.
                showCurrentWord(word);
                //onPull为0时才可以点击
                if (headerMovePercent == 0) {
                    // Scrolls only for a letter present in indexMap; a letter with no friends just
                    // shows the hint. Example: if group "B" starts at position 3, touching B
                    // scrolls to 3.
                    if (indexMap != null && mRecyclerView != null && indexMap.size() > 0 && indexMap.containsKey(word)) {
                        int index = indexMap.get(word);
                        mRecyclerView.smoothScrollToPosition(index);
                    }

                }
            }
        });

    }

    /**
     * 滚动列表的时候，中间的提示控件 显示当前IndexWord
     */
    protected void showCurrentWord(String word) {

        // Shows the hint only if it is hidden; a hint that is already visible just gets new text
        // below.
        if (View.GONE == mHintTv.getVisibility()) {
            mHintTv.setVisibility(View.VISIBLE);
        }

        mHintTv.setText(word);

        // Drops any earlier pending hide, so only the latest touch's 1000 ms timer hides the hint.
        // Only the hide runnable is removed; other queued work is left alone.
        mHintTv.removeCallbacks(mHideHintRunnable);
        mHintTv.postDelayed(mHideHintRunnable, 1000);
    }


    /**
     * Fetches the friend groups with the session id stored in Hawk. Each reply replaces the whole
     * list through genData.
     */
    @Override
    public void doNetwork() {

        // 好友列表: 好友所在的分组
        Http.http.createApi(NFriendApi.class)
                .getFriendList((String) Hawk.get("hawk_session_id"), 1, 1, 999, "")
                .enqueue(new CallBack<List<NFriendDto>>() {
                    @Override
                    public void success(List<NFriendDto> response) {
                        // 设置数据
                        genData(response);

                        // An empty reply still runs genData, which leaves only the header row, and
                        // then shows the no-friends text.
                        if (response.size() == 0) {
                            noFriendTv.setVisibility(View.VISIBLE);
                        } else {
                            noFriendTv.setVisibility(View.GONE);
                        }

                        // Ends the refresh indicator after a pull-down. It also runs on the first
                        // load.
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // Returns before showing the toast when the fragment is no longer attached
                        // to an activity.
                        if (getActivity() == null) {
                            return;
                        }
                        ((BaseActivity) getActivity()).showToast("获取好友列表失败:-" + errorMsg);
                        mXRefreshView.stopRefresh();
                    }
                });

    }

    /**
     * 加载联系人数据
     */

    private void genData(List<NFriendDto> data) {
        // Removes positions from the previous load before recomputing them.
        indexMap.clear();

        List<BaseItem> tempData = new ArrayList<>();

        //按照索引名排列
        Collections.sort(data, new Comparator<NFriendDto>() {
            // Sorts the caller's list in place by String.compareTo on the index name, so order
            // follows UTF-16 code units; for example, uppercase letters sort before lowercase.
            @Override
            public int compare(NFriendDto lhs, NFriendDto rhs) {
                return lhs.getIndexName().compareTo(rhs.getIndexName());
            }
        });

        //加入头布局
        tempData.add(new BaseItem(ContractListRecyclerViewAdapter.TYPE_HEADER,
                true, true, new NFriendDto.FridendsBean()));

        //recyclerView的position: 头部占一个index
        int recyclerViewIndex = 1;

        // Example: group A with 2 friends and group B with 3 give A→1 and B→3. The header is at 0
        // and the friends fill positions 1 to 5. The next group's start is written after this
        // group's rows are counted, so it is always the next free position.
        for (int i = 0, size = data.size(); i < size; i++) {

            if (i == 0)
                indexMap.put(data.get(0).getIndexName(), recyclerViewIndex);

            List<NFriendDto.FridendsBean> indexList = data.get(i).getFridends();

            for (int j = 0, sizej = indexList.size(); j < sizej; j++) {
                tempData.add(new BaseItem(ContractListRecyclerViewAdapter.TYPE_FRIEND,
                        false, false, indexList.get(j)));

                //累加recyclerViewIndex
                recyclerViewIndex++;
            }

            // Stops before reading past the end of the list, because the next group's entry is
            // read below.
            if ((i + 1) == size) break; //没有下一个了 退出循环
            // A repeated index name keeps the position of its first group.
            if (!indexMap.containsKey(data.get(i + 1).getIndexName())) {
                indexMap.put(data.get(i + 1).getIndexName(), recyclerViewIndex);
            }
        }

        // The decoration gets the same map object the index bar reads.
        suspensionDecoration.setIndexData(indexMap);

        // Rows are passed in the same order in which the positions in indexMap were counted, so
        // the rows and positions must stay in step.
        mAdapter.addDataSet(tempData, true);
    }

}
