/*
 * Shows the signed-in user's skills in a paged list that reloads each time the screen resumes,
 * with a header whose plus icon leads to publishing a skill. init wires the header, the list and
 * the refresh listeners; onResume then starts a refresh, which resets mPager to 1 and calls
 * getMySkillList(true), while load-more increments mPager and calls getMySkillList(false). Each
 * response is wrapped into list items and handed to the adapter with that refresh flag, and a page
 * shorter than 20 turns off further loading. The tip layout switches between content, empty and
 * network-error states, and its reload action restarts from page 1.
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
import cn.melbelia.handshake.n_adapter.order_skill.MySkillRecyclerViewAdapter;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NMySkillDto;
import cn.melbelia.handshake.n_widget.TipLayout;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_order.NClassSelectorActivity;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class NMySkillActivity extends BaseActivity {
    @Bind(R.id.n_activity_my_skill_refreshview)
    XRefreshView mRefreshView;
    @Bind(R.id.n_activity_my_skill_rv)
    RecyclerView mRecyclerView;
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
    @Bind(R.id.tipLayout)
    TipLayout mTipLayout;

    /**
     * Page number sent with each request; starts at 1, is reset to 1 on refresh or reload, and is
     * incremented before each load-more request.
     */
    private int mPager = 1;
    private MySkillRecyclerViewAdapter mAdapter;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Begins a refresh on the view; with the listener set in init this reloads page 1, so the
        // list is fetched again every time the activity comes back to the foreground.
        mRefreshView.startRefresh();
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_my_skill;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: the adapter and the refresh listener must exist before onResume starts
        // the first refresh, because that refresh calls getMySkillList, which uses mAdapter.
        initHeader();
        initList();
        initRefreshListener();
    }

    private void initHeader() {
        mHeaderTitle.setText("我的技能");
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
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.drawable.jia_1);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int auth = (int) Hawk.get("hawk_realname_auth");
                // Only a stored value of 1 counts as real-name verified; any other value shows the
                // prompt dialog instead of opening the selector.
                if(auth == 1){
                    Bundle bundle2 = new Bundle();
                    // Passes classType and type, both 2, to the class selector screen.
                    bundle2.putInt("classType", 2);
                    bundle2.putInt("type", 2);
                    startActivity(bundle2, NClassSelectorActivity.class);
                }else{
                    // Dialog text says real-name verification is missing so a skill cannot be
                    // published; the left button ("next time") does nothing here, the right button
                    // ("verify now") opens the real-name authentication screen.
                    new TipDialog(mContext,"暂未进行实名认证，无法发布技能","下次","立即认证")
                            .setCallBack(new TipDialog.CallBack() {
                                @Override
                                public void onClickLeftBtn() {

                                }

                                @Override
                                public void onClickRightBtn() {
                                    mContext.startActivity(null,NRealNameAuthActivity.class);
                                }
                            })
                            .show();
                }

            }
        });

    }

    private void initList() {
        mAdapter = new MySkillRecyclerViewAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void initRefreshListener() {
        //可设置水平移动
        mRefreshView.setMoveForHorizontal(true);
        //可设置上拉下拉是否可用
        mRefreshView.setAutoLoadMore(true);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);

        mRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more, since a previous short page may have switched it off in
                // getMySkillList.
                mRefreshView.setPullLoadEnable(true);
                mPager = 1;
                getMySkillList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Advances the page before requesting; after pages 1 and 2 have loaded, the next
                // load-more asks for page 3.
                mPager++;
                getMySkillList(false);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });


        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                // Reload from the tip layout restarts at page 1 and is treated as a refresh.
                mPager = 1;
                getMySkillList(true);
            }
        });
    }

    /**
     * Requests one page of 20 skills for the current mPager using the session id stored in Hawk;
     * isRefresh is forwarded to the adapter and also decides whether an empty result shows the
     * empty state.
     */
    private void getMySkillList(final boolean isRefresh){

        Http.http.createApi(NOrderApi.class)
                .getMyAllSkill(1,(String)Hawk.get("hawk_session_id"),mPager,20)
                .enqueue(new CallBack<List<NMySkillDto>>() {
                    @Override
                    public void success(List<NMySkillDto> response) {
                        List<BaseItem> list = new ArrayList<>();
                        // A page shorter than the page size of 20 is taken as the last one, so
                        // pull-to-load is disabled; 7 items stop further loading, 20 keep it on,
                        // and an empty page after exactly 20 items also stops it.
                        if(response.size() < 20){
                            mRefreshView.setPullLoadEnable(false);
                        }
                        for(int i = 0; i < response.size(); i ++){
                            // Every skill is wrapped as a BaseItem with 0 as first argument and
                            // both booleans false.
                            list.add(new BaseItem(0,false,false, response.get(i)));
                        }
                        mAdapter.addDataSet(list,isRefresh);

                        // The empty view appears only when a refresh returns nothing; an empty
                        // load-more page keeps the existing content visible.
                        if(response.size() > 0 || !isRefresh){
                            mTipLayout.showContent();
                        }else {
                            mTipLayout.showEmpty();
                        }

                        // Both stop calls are made whichever action started the request, because
                        // this one callback serves refresh and load-more alike.
                        mRefreshView.stopRefresh();
                        mRefreshView.stopLoadMore();

                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("数据加载失败:-"+errorMsg);
                        mRefreshView.stopRefresh();
                        mRefreshView.stopLoadMore();
                        // Any failure, on refresh or load-more, switches the tip layout to the
                        // network-error view, whose reload action restarts at page 1.
                        mTipLayout.showNetError();
                    }
                });


    }

}
