/*
 * Shows all of one user's skill listings in a single list without pages. init checks the uid from
 * the launch bundle, reads the stored coordinates and wires pull-down and the tip layout's reload
 * button to doNetwork. doNetwork fetches the whole list and hands it to the adapter with true each
 * time. Load-more is disabled from the start, and its handler does nothing.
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
import cn.melbelia.handshake.n_dto.NIndexSkillParam;
import cn.melbelia.handshake.n_widget.TipLayout;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class NUserSkillListActivity extends BaseActivity {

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
    private int uid;
    private double lng;
    private double lat;


    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing uid yields 0, which init rejects.
        uid = bundle.getInt("uid", 0);
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_user_skill_lish;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The header comes first so back still works when the uid check ends init early.
        initHeader();
        if (uid == 0) {
            showToast("用户信息有误");
            return;
        }

        // Hawk returns 0.0 when no location was stored; the values go out with each request.
        lng = Hawk.get("hawk_n_cur_lng", 0.0);
        lat = Hawk.get("hawk_n_cur_lat", 0.0);

        mOrderAdapter = new ScanOrderRecycleViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mOrderAdapter);

        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setPullRefreshEnable(true);
        // The request takes no page argument, so there is nothing further to load.
        xRefreshView.setPullLoadEnable(false);

        xRefreshView.setXRefreshViewListener(
                new XRefreshView.XRefreshViewListener() {
                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onRefresh(boolean isPullDown) {
                        // Every pull-down refetches the complete list.
                        doNetwork();
                    }

                    @Override
                    public void onLoadMore(boolean isSilence) {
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
                doNetwork();
            }
        });

        doNetwork();
    }

    private void initHeader() {
        mHeaderTitle.setText("TA的技能");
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

    private void doNetwork() {
        showLoading();
        Http.http.createApi(NUserApi.class)
                .getUserServices(Http.sessionId, 1, uid, lng, lat)
                .enqueue(new CallBack<List<NIndexSkillParam>>() {
                    @Override
                    public void success(List<NIndexSkillParam> response) {

                        dismissLoading();
                        List<BaseItem> items = new ArrayList<BaseItem>();
                        // The tip state depends on this reply alone, so an empty reply shows the
                        // empty view even if rows were shown before, and the adapter then receives
                        // the empty list.
                        if(response.size()>0){
                            mTipLayout.showContent();
                        }else{
                            mTipLayout.showEmpty();
                        }

                        for (int i = 0; i < response.size(); i++) {
                            // Items get 2 as first argument, where the order list uses 1 with the
                            // same adapter.
                            BaseItem item = new BaseItem(2, false, false, response.get(i));
                            items.add(item);
                        }

                        mOrderAdapter.addAllDates(items, true);
                        // Only the refresh indicator is stopped, since load-more never starts on
                        // this screen.
                        xRefreshView.stopRefresh();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        xRefreshView.stopRefresh();
                        mTipLayout.showNetError();
                    }
                });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
