/*
 * Shows a screen for picking members by hxid, loads them from the server and sends the checked
 * ones to removeUsersFromGroups. init wires the header and the adapter, then starts doNetwork. On
 * success, doNetwork passes the grouped response to genData, which sorts the groups by index name
 * and flattens them into one list of rows. genData also builds indexMap, which maps each index
 * name to the row where its group starts. The QuickIndexBar uses indexMap to scroll the list, and
 * the same map is handed to the section decoration. Returns RESULT_OK after a successful removal
 * and RESULT_CANCELED when the user backs out.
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

/**
 * 删除好友
 */
public class NDeleteFriendActivity extends BaseActivity {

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
     * Created in init before the request starts, so it exists by the time genData attaches it and
     * the done button reads its checked items.
     */
    private SelectFriendRecyclerViewAdapter mAdapter;

    /**
     * Read from the "hxid" bundle key, defaulting to an empty string when absent, and sent with
     * both the list request and the removal request.
     */
    private String hxid;

    /**
     * 存储索引的位置
     */
    private Map<String,Integer> indexMap;
    /**
     * Holds the pending hide task for mHintTv so that a newer letter touch can cancel it.
     */
    private Runnable mHideHintRunnable;

    @Override
    protected void onGetBundle(Bundle bundle) {
        hxid = bundle.getString("hxid","");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_select_friend;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initHeader();
        mAdapter = new SelectFriendRecyclerViewAdapter(this);
        // Colors the done button by the count of checked rows: title_level2_color when none are
        // checked, main_color otherwise.
        mAdapter.setListener(new SelectFriendRecyclerViewAdapter.OnCheckItemChangedListener() {
            @Override
            public void onChanged(int num) {
                if(num==0){
                    mRightBtn.setTextColor(getResources().getColor(R.color.title_level2_color));
                }else{
                    mRightBtn.setTextColor(getResources().getColor(R.color.main_color));
                }
            }
        });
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

        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("完成");
        // Sends whatever rows are checked at tap time. An empty selection is handled inside
        // doDeleteFriend, not here.
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdapter != null) {
                     doDeleteFriend(mAdapter.getCheckItems());
                }
            }
        });

        mRightIv.setVisibility(View.GONE);
    }

    private void doDeleteFriend(List<BaseItem> items){
        // Joins the hxIds of the checked rows with ';'. For example, ids x and y give "x;y;", and
        // the trailing separator is then cut to "x;y". No checked rows leave the string empty, so
        // a toast is shown and no request is made.
        String member="";
        for(int i=0;i<items.size();i++){
            // The cast holds because genData wraps every row's data as a FridendsBean.
            NFriendDto.FridendsBean dto=(NFriendDto.FridendsBean)items.get(i).getDate();
            member+=dto.getHxId()+";";
        }
        if(member.endsWith(";")){
            member=member.substring(0,member.length()-1);
        }

        if(TextUtils.isEmpty(member)){
            showToast("未选择任何好友");
        }else{
            showLoading();
            Http.http.createApi(NFriendApi.class)
                    .removeUsersFromGroups(Http.sessionId,1,member,hxid)
                    .enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void success(EmptyDto response) {
                            dismissLoading();
                            showToast("移除群聊成功！");
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            showToast("移除失败:-" + errorMsg);
                            dismissLoading();
                        }
                    });
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void quickIndexListener() {
        mQuickIndexBar.setOnTouchLetterListener(new QuickIndexBar.OnTouchLetterListener() {
            @Override
            public void onTouchLetter(String letter) {
                //显示当前所按的字母
                showCurrentWord(letter);

                //根据当前按的字母找到该字母在集合中的位置，然后移动到那个位置
                if (mRecyclerView != null && indexMap != null
                        && indexMap.size() > 0 && indexMap.containsKey(letter)) {
                    // Letters with no group in indexMap only show the hint and do not scroll.
                    mRecyclerView.smoothScrollToPosition(indexMap.get(letter));
                }
            }
        });
    }

    /**
     * 显示当前所按的字母
     */
    protected void showCurrentWord(String letter) {
        if (mHintTv.getVisibility() == View.GONE) {
            mHintTv.setVisibility(View.VISIBLE);
        }
        mHintTv.setText(letter);
        // Removing the previous hide task before posting a new one keeps the hint visible until
        // 1500 ms after the last touched letter, not the first.
        mHintTv.removeCallbacks(mHideHintRunnable);
        mHideHintRunnable = new Runnable() {
            @Override
            public void run() {
                mHintTv.setVisibility(View.GONE);
            }
        };
        mHintTv.postDelayed(mHideHintRunnable, 1500);
    }

    private void doNetwork(){
        showLoading();
        Http.http.createApi(NFriendApi.class)
                .getDeleteFriendsList(Http.sessionId,1,hxid)
                .enqueue(new CallBack<List<NFriendDto>>() {
                    @Override
                    public void success(List<NFriendDto> response) {
                        // An empty response shows the empty view instead of the list and never
                        // calls genData, so indexMap stays null and index touches do nothing.
                        if(response.size()<=0){
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }else{
                            mEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            genData(response);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("获取列表错误:-"+errorMsg);
                        dismissLoading();
                    }
                });
    }

    private void genData(List<NFriendDto> data){
        List<BaseItem> items=new ArrayList<>();

        indexMap=new HashMap<>();

        // Sorts the response list in place by index name, so groups appear alphabetically and each
        // name's first position is found in order.
        Collections.sort(data, new Comparator<NFriendDto>() {
            @Override
            public int compare(NFriendDto lhs, NFriendDto rhs) {
                return lhs.getIndexName().compareTo(rhs.getIndexName());
            }
        });

        // Counts the rows added so far, which is the start position of the next group.
        int index=0;

        // Example: groups A (2 friends), B (3) and C (1). i=0 maps A to 0 and adds 2 rows, then
        // maps B to 2. i=1 adds 3 rows, then maps C to 5. i=2 adds 1 row and maps nothing, because
        // it is the last group. If an index name repeats, containsKey keeps its first position. A
        // group with no friends maps the next name to the same row.
        for(int i=0;i<data.size();i++){
            if(i==0){
                indexMap.put(data.get(0).getIndexName(),i);
            }

            List<NFriendDto.FridendsBean> list=data.get(i).getFridends();
            for(int k=0;k<list.size();k++){
                items.add(new BaseItem(ContractListRecyclerViewAdapter.TYPE_FRIEND,false,false, list.get(k)));
                index++;
            }

            if((i+1)!=data.size()){
                if(!indexMap.containsKey(data.get(i+1).getIndexName())){
                    indexMap.put(data.get(i+1).getIndexName(),index);
                }
            }
        }

        // Attaches the adapter, layout manager and decoration here rather than in init, so they
        // are set up once data exists. Each call to genData adds another decoration.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Title height of 35dp and font size of 16sp are converted to pixels for the current
        // display. The header count is 0, so the list has no header rows.
        SuspensionDecoration mDecoration = new SuspensionDecoration(this, indexMap)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xfff2f2f2)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(getResources().getColor(android.R.color.black))
                .setHeaderViewCount(0);
        mRecyclerView.addItemDecoration(mDecoration);
        mAdapter.addDataSet(items,true);

        dismissLoading();
    }
}
