/*
 * Lets the user pick friends from an alphabetically indexed list and then creates a group with
 * them. Icon, name and content for the group arrive through the bundle. init sets up the header,
 * requests the friend list and wires the side letter bar. genData sorts the returned groups,
 * flattens their friends into list items and records in indexMap where each letter starts, which
 * the section titles and the letter bar both use. The finish button joins the checked friends' ids
 * and sends a create request whose new group id is returned to the caller.
 */
package cn.melbelia.handshake.ui.n_friend;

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
import cn.melbelia.handshake.n_dto.NGroupDto;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.ContractListRecyclerViewAdapter;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.wigets.QuickIndexBar;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.wigets.SuspensionDecoration;
import cn.melbelia.handshake.ui.n_friend.selectfriendadapter.SelectFriendRecyclerViewAdapter;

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

public class NSelectFriendForCreateGroupActivity extends BaseActivity {

    /**
     * These fields are filled by the matching view binder by resource id and are null until it has
     * run.
     */
    @Bind(R.id.n_fragment_contract_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.n_fragment_contract_qib)
    QuickIndexBar mQuickIndexBar;
    @Bind(R.id.n_fragment_hint_tv)
    TextView mHintTv;
    @Bind(R.id.empty_tv)
    TextView mEmptyTv;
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



    private SelectFriendRecyclerViewAdapter mAdapter;

    /**
     * Maps each index letter to the position of its first item in the flat adapter list; built in
     * genData and null until the friend list has loaded.
     */
    private Map<String, Integer> indexMap;
    private String iconStr;
    private String nameStr;
    private String contentStr;
    /**
     * Pending task that hides the letter hint, kept so a newer touch can cancel it.
     */
    private Runnable mHideHintRunnable;


    @Override
    protected void onGetBundle(Bundle bundle) {
        // Missing keys fall back to empty strings, so the create request gets empty values rather
        // than null for absent extras.
        iconStr = bundle.getString("icon", "");
        nameStr = bundle.getString("name", "");
        contentStr = bundle.getString("content", "");
    }

    @Override

    protected int getViewId() {
        return R.layout.n_activity_select_friend;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initHeader();
        // The adapter is created before the request so genData can attach it; the list stays empty
        // until the friend list response arrives.
        mAdapter = new SelectFriendRecyclerViewAdapter(NSelectFriendForCreateGroupActivity.this);
        doNetwork();
        quickIndexListener();
    }

    private void initHeader() {

        mHeaderTitle.setText("选择好友");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both back controls report RESULT_CANCELED so the caller can tell a cancel from a
                // created group.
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
        mRightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
               if (mAdapter != null ){
                   // Passes whichever items are checked at tap time; doCreateGroup handles an
                   // empty selection with a confirmation dialog.
                   doCreateGroup(mAdapter.getCheckItems());
               }
            }
        });
        mRightIv.setVisibility(View.GONE);

    }

    /**
     * Builds a semicolon-separated list of the selected friends' Hx ids: ids a and b give "a;b;",
     * and the trailing separator is cut to give "a;b". Each item's data must be a FridendsBean, as
     * genData stores it. With nothing selected it asks first: the left button closes the screen,
     * the right one creates the group with an empty id list.
     */
    private void doCreateGroup(final List<BaseItem> items) {
        if (items.size() > 0) {
            String contactIds = "";
            for (int i = 0; i < items.size(); i++) {
                NFriendDto.FridendsBean fridend = (NFriendDto.FridendsBean) items.get(i).getDate();
                contactIds += fridend.getHxId() + ";";
            }
            if (contactIds.endsWith(";")) {
                contactIds = contactIds.substring(0, contactIds.length() - 1);
            }
            doCreateNetwork(contactIds);
        } else {

            TipDialog tip = new TipDialog(this, "未选择任何好友，是否继续创建群组", "取消", "继续");
            tip.setCallBack(new TipDialog.CallBack() {
                @Override
                public void onClickLeftBtn() {
                    finish();
                }

                @Override
                public void onClickRightBtn() {
                    doCreateNetwork("");
                }
            });

            tip.show();
        }
    }

    /**
     * Sends the create request with the session id stored in Hawk, the picked ids and the bundle
     * values. On success the success layout shows for 2000 ms, then the new group's Hx id is
     * returned under "groupid" with RESULT_OK and the screen closes; loading is dismissed at once,
     * not after the delay. On failure a toast shows and the screen stays open.
     */
    private void doCreateNetwork(String contactIds) {
        showLoading();
        Http.http.createApi(NFriendApi.class)
                .createGroup((String) Hawk.get("hawk_session_id"), 1,contactIds,iconStr,nameStr,contentStr)
                .enqueue(new CallBack<NGroupDto>() {
                    @Override
                    public void success(final NGroupDto response) {
                        mSuccessLayout.setVisibility(View.VISIBLE);
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSuccessLayout.setVisibility(View.GONE);
                                Intent intent = new Intent();
                                intent.putExtra("groupid",response.getHxGroupId());
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        }, 2000);
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("创建失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 右侧边栏导航区域绑定触摸监听
     */
    private void quickIndexListener() {
        // Scrolling happens only once indexMap holds the touched letter; before the list loads, a
        // touch only shows the hint.
        mQuickIndexBar.setOnTouchLetterListener(new QuickIndexBar.OnTouchLetterListener() {
            @Override
            public void onTouchLetter(String s) {
                // 展示首字母
                showCurrentWord(s);
                // 将RecyclerView滚动到首字母s对应的位置
                if (mRecyclerView != null && indexMap != null && indexMap.size() > 0 && indexMap.containsKey(s)) {
                    // Scrolls to the stored start of the touched letter's group.
                    mRecyclerView.smoothScrollToPosition(indexMap.get(s));
                }
            }
        });
    }

    /**
     * Each touch cancels the pending hide and posts a new one, so the hint disappears 1500 ms
     * after the last touch rather than the first. It relies on the hint view's handler, which
     * exists only while that view is attached.
     */
    protected void showCurrentWord(String s) {

        if (mHintTv.getVisibility() == View.GONE) {
            mHintTv.setVisibility(View.VISIBLE);
        }

        // 将当前首字母展示在Textview上
        mHintTv.setText(s);

        //  取消之前对消失的操作
        if (mHideHintRunnable != null) {
            mHintTv.getHandler().removeCallbacks(mHideHintRunnable);
        }
        mHideHintRunnable = new Runnable() {

            @Override
            public void run() {

                // 将展示首字母的TextView隐藏掉
                mHintTv.setVisibility(View.GONE);
            }
        };
        mHintTv.getHandler().postDelayed(mHideHintRunnable, 1500);
    }

    /**
     * 处理网络请求
     */
    private void doNetwork() {
        showLoading();
        Http.http.createApi(NFriendApi.class)
                .getFriendList((String) Hawk.get("hawk_session_id"), 1, 1, 100, "")
                .enqueue(new CallBack<List<NFriendDto>>() {
                    @Override
                    public void success(List<NFriendDto> response) {
                        // The empty-state text is hidden only when at least one group comes back;
                        // otherwise it stays as the layout set it.
                        if (response.size() > 0) {
                            mEmptyTv.setVisibility(View.GONE);
                        }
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

    /**
     * Sorts groups by index name, then appends each group's friends in order as unchecked friend
     * items. The first group's name maps to 0, and after each group the next group's name maps to
     * the running item count unless already present, so a repeated name keeps its first start.
     * Example: groups A with 2 friends, B with 3 and C with 1 give A→0, B→2, C→5.
     */
    private void genData(List<NFriendDto> friendDtos) {
        List<BaseItem> items = new ArrayList<>();
        int indexSize = 0;
        indexMap = new HashMap<>();
        // Sorts the response list in place using plain String ordering, which is case-sensitive.
        Collections.sort(friendDtos, new Comparator<NFriendDto>() {
            @Override
            public int compare(NFriendDto lhs, NFriendDto rhs) {
                return lhs.getIndexName().compareTo(rhs.getIndexName());
            }
        });

        for (int i = 0; i < friendDtos.size(); i++) {
            if (i==0){
                indexMap.put(friendDtos.get(0).getIndexName(), 0);
            }
            List<NFriendDto.FridendsBean> fridends = friendDtos.get(i).getFridends();
            for (int j = 0; j < fridends.size(); j++) {
                items.add(new BaseItem(ContractListRecyclerViewAdapter.TYPE_FRIEND, false, false, fridends.get(j)));
                indexSize++;
            }

            if (i+1 != friendDtos.size()){
                if (!indexMap.containsKey(friendDtos.get(i + 1).getIndexName())) {
                    indexMap.put(friendDtos.get(i + 1).getIndexName(), indexSize);
                }
            }
        }

        mRecyclerView.setAdapter(mAdapter);
        //设置管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Title height and font size are converted from 35 dp and 16 sp into pixels for the
        // current screen density, and the decoration receives the same indexMap the letter bar
        // scrolls with.
        SuspensionDecoration decoration = new SuspensionDecoration(this, indexMap)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xfff2f2f2)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(getResources().getColor(android.R.color.black))
                .setHeaderViewCount(0);


        //设置悬浮标题
        mRecyclerView.addItemDecoration(decoration);

        //设置数据源
        mAdapter.addDataSet(items, true);

        dismissLoading();
    }

}
