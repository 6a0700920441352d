/*
 * Lets the user pick friends to invite into the group whose id arrives as "hxid". init sets up the
 * header and adapter, fetches the invitable friends grouped by index name, and hooks up the letter
 * bar. genData sorts the groups and flattens them into one row list. It also records in indexMap
 * the first row position of each index name; that map drives both the section titles and the
 * letter-bar jumps. The done button joins the checked friends' ids with ';', sends the invite, and
 * closes the screen on success.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NFriendDto;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.ContractListRecyclerViewAdapter;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.wigets.QuickIndexBar;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.wigets.SuspensionDecoration;
import cn.melbelia.handshake.ui.n_friend.selectfriendadapter.SelectFriendRecyclerViewAdapter;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NInviteFriendActivity extends BaseActivity {

    @Bind(R.id.n_fragment_contract_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty_tv)
    View mEmptyView;
    @Bind(R.id.n_fragment_contract_qib)
    QuickIndexBar mQuickIndexBar;
    @Bind(R.id.n_fragment_hint_tv)
    TextView mHintTv;
    @Bind(R.id.n_fragment_success_layout)
    LinearLayout mSuccessLayout;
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

    /**
     * Defaults to "" when the extra is missing. It is sent with both the list fetch and the invite
     * request.
     */
    private String hxid;    //群ID
    private SelectFriendRecyclerViewAdapter mAdapter;

    /**
     * Stays null until genData runs, and genData runs only when the fetched list is non-empty. The
     * letter listener checks for null before using it.
     */
    private Map<String, Integer> indexMap;
    /**
     * Kept in a field so the next letter touch can cancel the pending hide before scheduling a new
     * one.
     */
    private Runnable mHideHintRunnable;

    @Override
    protected void onGetBundle(Bundle bundle) {
        hxid = bundle.getString("hxid", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_select_friend;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initHeader();
        // The adapter is created before the fetch, so genData and the done button both use this
        // same instance.
        mAdapter = new SelectFriendRecyclerViewAdapter(this);
        doNetwork();
        quickIndexListener();
    }

    private void initHeader() {
        mHeaderTitle.setText("选择好友");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // The right header text becomes the done button that submits the selection.
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("完成");
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdapter != null)
                    doInviteFriend(mAdapter.getCheckItems());
            }
        });
        mRightIv.setVisibility(View.GONE);
    }

    private void doInviteFriend(List<BaseItem> checkItems) {
        // Builds the id list from the checked rows. Each row's data is cast to FridendsBean, the
        // type genData stores in every row. For example, ids x and y give "x;y;", which the next
        // step trims to "x;y".
        String userIds = "";
        for (int i = 0; i < checkItems.size(); i++) {
            userIds += ((NFriendDto.FridendsBean) checkItems.get(i).getDate()).getHxId() + ";";
        }
        // Drops the trailing separator left by the loop.
        if (userIds.endsWith(";")) {
            userIds = userIds.substring(0, userIds.length() - 1);
        }
        // With nothing checked the string is empty, so only a toast appears and no request is
        // sent.
        if (TextUtils.isEmpty(userIds)) {
            showToast("未选择任何好友");
        } else {
            showLoading();
            Http.http.createApi(NFriendApi.class)
                    .inviteFriends(Http.sessionId, 1, userIds, hxid)
                    .enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void success(EmptyDto response) {
                            dismissLoading();
                            // On success the picker closes. On failure it stays open with the
                            // selection intact, so the user can retry.
                            finish();
                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            showToast("操作失败:-" + errorMsg);
                            dismissLoading();
                        }
                    });
        }
    }

    //------------------------------ 快速搜寻 ----------------------------------
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * 快速搜寻监听
     */
    private void quickIndexListener() {
        // The touched letter is always shown in the hint, but the list scrolls only when that
        // letter has an entry in indexMap.
        mQuickIndexBar.setOnTouchLetterListener(new QuickIndexBar.OnTouchLetterListener() {
            @Override
            public void onTouchLetter(String letter) {
                //根据触摸的字母，显示相关从集合中获取到的首字母.
                showCurrentWord(letter);
                //跳转到指定条目、
                if (mRecyclerView == null || indexMap == null || indexMap.size() <= 0) return;
                //判断当前集合中是否包含该字符所对应的条目
                if (indexMap.containsKey(letter)) {
                    //获取应该跳转的索引
                    mRecyclerView.smoothScrollToPosition(indexMap.get(letter));
                }
            }
        });
    }

    /**
     * 根据字母，显示一个半透明的字母显示
     */
    protected void showCurrentWord(String letter) {
        // Each touch shows the hint and pushes its hide time to 1500 ms after the latest touch.
        // Cancelling the previous runnable keeps the hint up while the finger moves across
        // letters.
        if (mHintTv.getVisibility() == View.GONE)
            mHintTv.setVisibility(View.VISIBLE);
        //切换字符显示
        mHintTv.setText(letter);        //设置要显示的文本显示.
        mHintTv.removeCallbacks(mHideHintRunnable);
        mHideHintRunnable = new Runnable() {
            @Override
            public void run() {
                mHintTv.setVisibility(View.GONE);
            }
        };
        mHintTv.postDelayed(mHideHintRunnable, 1500);
    }

    private void doNetwork() {
        showLoading();
        Http.http.createApi(NFriendApi.class)
                .getInviteFriendsList(Http.sessionId, 1, hxid)
                .enqueue(new CallBack<List<NFriendDto>>() {
                    @Override
                    public void success(List<NFriendDto> response) {
                        // An empty response shows the empty view and skips genData, so indexMap
                        // and the adapter's rows are never filled.
                        if (response.size() <= 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            genData(response);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("获取列表错误:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    private void genData(List<NFriendDto> data) {
        List<BaseItem> items = new ArrayList<>();
        indexMap = new HashMap<>();
        int count = 0;
        // Groups are sorted by String.compareTo on their index names, so "B","A" becomes "A","B".
        // This sort fixes the row order that indexMap positions refer to.
        Collections.sort(data, new Comparator<NFriendDto>() {
            @Override
            public int compare(NFriendDto nFriendDto, NFriendDto t1) {
                return nFriendDto.getIndexName().compareTo(t1.getIndexName());
            }
        });
        for (int i = 0; i < data.size(); i++) {
            // The first group always starts at row 0.
            if (i == 0) indexMap.put(data.get(0).getIndexName(), 0);
            List<NFriendDto.FridendsBean> list = data.get(i).getFridends();
            for (int j = 0; j < list.size(); j++) {
                items.add(new BaseItem(ContractListRecyclerViewAdapter.TYPE_FRIEND, false, false, list.get(j)));
                count++;
            }
            // After group i's rows are added, count is the row where the next group begins.
            // containsKey keeps the earliest position if a name repeats. For example, groups A(2),
            // B(3), C(1) give A→0, B→2, C→5.
            if ((i + 1) != data.size() && !indexMap.containsKey(data.get(i + 1).getIndexName())) {
                indexMap.put(data.get(i + 1).getIndexName(), count);
            }
        }
        // The adapter and layout manager are set only once data exists, so an empty list never
        // gets them.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Section titles are drawn from indexMap, 35 dp tall with 16 sp black text on a light gray
        // background. The header count is 0 because the rows start directly with friends.
        mRecyclerView.addItemDecoration(new SuspensionDecoration(
                this, indexMap).setmTitleHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics())
        ).setColorTitleBg(0xfff2f2f2)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(getResources().getColor(android.R.color.black))
                .setHeaderViewCount(0)
        );
        // Rows are handed to the adapter after indexMap is complete, so title and jump positions
        // match the rows just added.
        mAdapter.addDataSet(items, true);
        dismissLoading();
    }
}
