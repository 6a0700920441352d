/*
 * Shows the user's friends as a list grouped by index name and returns the one that was tapped to
 * the caller. init sets up the title bar, creates the adapter, requests the friend list and wires
 * the letter bar. When the response arrives, genData sorts the groups, flattens them into rows,
 * records each index name's first row in indexMap, and attaches the adapter and decorations. A
 * touch on the letter bar shows a hint and scrolls to that row. A tap on a friend returns
 * RESULT_OK with the friend's data, and the back controls return RESULT_CANCELED.
 */
package cn.melbelia.handshake.ui.n_user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.melbelia.handshake.n_widget.DividerItemDecoration;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.ContractListRecyclerViewAdapter;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.wigets.QuickIndexBar;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.wigets.SuspensionDecoration;
import cn.melbelia.handshake.ui.n_user.selectuseradapter.SelectUserRecyclerViewAdapter;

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
 * 功能：列表添加头部
 */
public class NSelectUserActivity extends BaseActivity {
    //recyclerView滑动定位，上右
    private Map<String,Integer> indexMap;
    /**
     * Holds the last scheduled hide of the hint, so that the next touch can cancel it before
     * posting a new one.
     */
    private Runnable mHideHintRunnable;
    private SelectUserRecyclerViewAdapter mAdapter;
    /**
     * Result extra keys: the caller reads the chosen friend's phone, nickname and avatar under
     * these names.
     */
    public static final String DATA_PHONE = "phone";
    public static final String DATA_NICKNAME = "nickname";
    public static final String DATA_AVATAR = "avatar";
    @Bind(R.id.n_fragment_contract_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.n_fragment_contract_qib)
    QuickIndexBar mQuickIndexBar;
    @Bind(R.id.n_fragment_hint_tv)
    TextView mHintTv;//弹框显示
    @Bind(R.id.n_fragment_success_layout)
    LinearLayout mSuccessLayout;

    //header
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

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_select_friend;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // initList creates mAdapter before doNetwork starts the request, so genData always finds
        // the adapter set when the response arrives.
        initHeader();
        initList();
        doNetwork();
        quickIndexListener();
    }
    private void initList(){
        mAdapter = new SelectUserRecyclerViewAdapter(this);
        mAdapter.setOnSelectFinishListener(new SelectUserRecyclerViewAdapter.OnSelectFinishListener() {
            @Override
            public void onSelected(BaseItem target) {
                // This cast matches how genData builds rows: each BaseItem wraps one FridendsBean
                // as its data.
                NFriendDto.FridendsBean data = (NFriendDto.FridendsBean)target.getDate();
                Intent intent = new Intent();
                intent.putExtra(DATA_AVATAR,data.getAvatar());
                intent.putExtra(DATA_NICKNAME,data.getName());
                intent.putExtra(DATA_PHONE,data.getPhone());
                // RESULT_OK plus the three extras hands the chosen friend back to the starting
                // activity, and finish then closes the picker.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void initHeader() {
        mHeaderTitle.setText("选择好友");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both back controls cancel the pick, so the caller receives RESULT_CANCELED with
                // no extras.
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
        // The right-side text and icon are hidden, because a selection is made by tapping a row
        // rather than with a done button.
        mRightBtn.setVisibility(View.GONE);
        mRightBtn.setText("完成");
        mRightIv.setVisibility(View.GONE);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 快速索引栏监听
     */
    private void quickIndexListener() {
        mQuickIndexBar.setOnTouchLetterListener(new QuickIndexBar.OnTouchLetterListener() {
            @Override
            public void onTouchLetter(String word) {
                showCurrentWord(word);
                // A touch before the list has loaded, or on a letter that has no group, only shows
                // the hint and does not scroll.
                if(mRecyclerView!=null&&indexMap!=null&&indexMap.size()>0){
                    if(indexMap.containsKey(word)){
                        // Scrolls to the group's first row, as recorded in indexMap.
                        mRecyclerView.smoothScrollToPosition(indexMap.get(word));
                    }
                }
            }
        });
    }

    /**
     * 显示当前触摸的字母，1.5秒后隐藏
     */
    protected void showCurrentWord(String word) {
        // 显示字母
        if (mHintTv.getVisibility() == View.GONE) {
            mHintTv.setVisibility(View.VISIBLE);
        }
        mHintTv.setText(word);
        // 为了移除之前还未执行的操作
        mHintTv.removeCallbacks(mHideHintRunnable);
        // The previous runnable is removed first, so only the last touch's runnable stays posted.
        // The hint therefore hides 1500 ms after the final touch: touches at 0 ms and 1000 ms hide
        // it at 2500 ms.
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
        // Requests the list with the session id stored in Hawk. Success runs genData and failure
        // shows a toast; both paths dismiss the loading indicator.
        Http.http.createApi(NFriendApi.class)
                .getFriendList((String) Hawk.get("hawk_session_id"),1,1,100,"")
                .enqueue(new CallBack<List<NFriendDto>>() {
                    @Override
                    public void success(List<NFriendDto> response) {
                        genData(response);
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("获取好友列表失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }
    private void genData(List<NFriendDto> data){
        List<BaseItem> mDatas = new ArrayList<>();
        // indexMap maps each index name to the list position of its group's first row, and it is
        // rebuilt from scratch on every call.
        indexMap = new HashMap<>();
        //第一步排序
        Collections.sort(data, new Comparator<NFriendDto>() {
            @Override
            public int compare(NFriendDto data1, NFriendDto data2) {
                // Groups are ordered by index name using String.compareTo, which compares
                // character codes. Groups with equal names therefore end up adjacent.
                return data1.getIndexName().compareTo(data2.getIndexName());
            }
        });
        //第二步生成layoutManager能识别的set
        int index = 0;
        // index counts the rows added so far, so it always equals the position the next row will
        // take. For group A with 2 friends and group B with 3, A maps to 0, index is 2 after A's
        // rows, and B maps to 2. The list ends with 5 rows. An empty response adds no rows and
        // leaves indexMap empty.
        for(int i = 0 ;i < data.size() ; i++){
            //生成索引集合
            if(i == 0){
                indexMap.put(data.get(0).getIndexName(), index);
            }
            List<NFriendDto.FridendsBean> beans = data.get(i).getFridends();
            for(int j = 0; j < beans.size() ; j++){
                mDatas.add(new BaseItem(ContractListRecyclerViewAdapter.TYPE_FRIEND, false,false,beans.get(j)));
                ++index;
            }
            // The next group's start is recorded only after the current group's rows are counted.
            // containsKey keeps the earlier position when adjacent groups share an index name.
            if(i+1 != data.size()){
                //生成索引集合
                if(!indexMap.containsKey(data.get(i + 1).getIndexName())){
                    indexMap.put(data.get(i+1).getIndexName(), index);
                }
            }
        }
        //第三步给recyclerView添加数据
        mRecyclerView.setAdapter(mAdapter);
        // SuspensionDecoration receives the same indexMap and a header count of 0. It is styled
        // with a 35dp title height, a grey background and 16sp black text, followed by a divider
        // decoration.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置分割线
        mRecyclerView.addItemDecoration(
                new SuspensionDecoration(this,
                        indexMap)
                        .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))// 设置标题高度
                        .setColorTitleBg(0xfff2f2f2)// 设置标题背景颜色
                        .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,getResources().getDisplayMetrics()))// 设置标题字体大小
                        .setColorTitleFont(getResources().getColor(android.R.color.black))// 设置标题字体颜色
                        .setHeaderViewCount(0));//int mHeaderViewCount 头部非联系人项
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // Rows reach the adapter last, after both decorations are in place.
        mAdapter.addDataSet(mDatas,true);
        dismissLoading();
    }

}
