/*
 * Lists one user's circle posts in a two-column staggered grid, loaded twenty at a time from
 * NCircleApi.getPersonalDynamicList. onGetBundle must have stored the user id and nickname before
 * init builds the header, the list with its first request, and the pull-to-refresh hooks. mPage is
 * shared by refresh, load-more and the placeholder's reload. Refresh and reload reset it to 1 and
 * replace the adapter data, while load-more advances it and appends. Tapping a post opens
 * NCircleDetailTwoActivity for that post.
 */
package cn.melbelia.handshake.ui.n_circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NCircleApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NCircleListDto;
import cn.melbelia.handshake.n_widget.TipLayout;
import cn.melbelia.handshake.ui.n_circle.adapter.NCircleListAdapter;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个用户的圈子列表
 */
public class NCircleUserActivity extends BaseActivity {
    public static final String TAG = "NCircleUserActivity";
    /**用户id*/
    public static final String CIECLE_UID = "uid";
    /**用户昵称*/
    public static final String CIECLE_NNAME = "nickname";
    //标题
    @Bind(R.id.fragment_header_title) TextView mHeaderTitle;
    //左边返回文字按钮
    @Bind(R.id.nav_back_tv) TextView mLeftTv;
    //左边返回图标按钮
    @Bind(R.id.fragment_header_left) ImageButton mLeftBtn;
    //右边按钮
    @Bind(R.id.fragment_header_right) TextView mRightBtn;
    //右边图片
    @Bind(R.id.fragment_header_right_iv) ImageButton mRightIv;
    //下拉刷新组件
    @Bind(R.id.n_fragment_sub_refresh_layout) XRefreshView mXRefreshView;
    /**
     * 显示占位图
     */
    @Bind(R.id.n_circle_not_comment) TipLayout mTipLayout;
    //Recyclerview
    @Bind(R.id.n_fragment_hot_list) RecyclerView mRecyclerView;
    //圈子列表适配器
    private NCircleListAdapter mCircleListAdapter;
    //当前页
    private int mPage = 1;
    //用户id
    private int uId;
    //用户昵称
    private String nickName;
    @Override
    protected void onGetBundle(Bundle bundle) {
        // getInt yields 0 when the uid extra is absent, and the value goes straight into every
        // list request.
        this.uId = bundle.getInt(CIECLE_UID);
        Log.e(TAG, uId+"");
        this.nickName = bundle.getString(CIECLE_NNAME);
    }
    @Override
    protected int getViewId() {
        return R.layout.activity_ncircle_report;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initHeader();
        initCircleRecylerView();
        initRefreshListener();
    }

    //初始化头部
    private void initHeader() {
        // A missing nickname extra leaves nickName null, which string concatenation prints as
        // null.
        mHeaderTitle.setText(nickName+"的圈子");
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
        //左边图标按钮点击事件
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NCircleUserActivity.this.finish();
            }
        });
        //左边文字按钮点击事件
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NCircleUserActivity.this.finish();
            }
        });
    }

    /**
     * 初始化Recylerview组件
     */
    private void initCircleRecylerView() {
        mCircleListAdapter = new NCircleListAdapter(this, 2);
        StaggeredGridLayoutManager mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mCircleListAdapter);
        //圈子item点击事件
        mCircleListAdapter.setOnCircleItemsClickListener(new NCircleListAdapter.OnCircleItemsClickListener(){
            @Override
            public void onClick(BaseItem item) {
                // getCircleList wraps each NCircleListDto in a BaseItem, so this cast holds for
                // the items this activity hands the adapter.
                NCircleListDto nCircleListDto = (NCircleListDto)item.getDate();
                int DID = nCircleListDto.getDId();
                // This local uId is the post's own uId from the dto and shadows the field read
                // from the bundle.
                int uId = nCircleListDto.getUId();
                Intent intent = new Intent(new Intent(NCircleUserActivity.this,NCircleDetailTwoActivity.class));
                intent.putExtra("dId",DID);
                intent.putExtra("uId",uId);
                startActivity(intent);
            }
        });
        //第一次获取圈子列表
        getCircleList(true);
        //占位图重新加载的点击事件
        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                // Resets paging so the retry starts over from page 1 and replaces whatever the
                // list held.
                mPage = 1;
                getCircleList(true);
            }
        });

    }

    /**
     * 初始化刷新组件
     */
    private void initRefreshListener() {
        mXRefreshView.setMoveForHorizontal(true);
        // 设置自动加载更多
        mXRefreshView.setAutoLoadMore(true);
        // 设置是否可以下拉刷新
        mXRefreshView.setPullRefreshEnable(true);
        // 设置是否可以上拉加载
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView. setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off when a page comes back short, so a refresh turns it
                // back on before reloading from page 1.
                mXRefreshView.setPullLoadEnable(true);
                mPage = 1;
                getCircleList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request; fail steps it back so the same page is
                // requested on the next attempt.
                mPage++;
                getCircleList(false);
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
    }

    /**
     * 获取用户圈子列表信息
     * @param isFresh 是否替换已有数据
     */
    private void getCircleList(final boolean isFresh) {
        showLoading();
        double lng;
        // Hawk returns null for unset keys. Stored coordinates must be Double for the casts, and
        // the fixed coordinates are sent when none are stored.
        if (Hawk.get("hawk_n_user_lng") == null) {
            lng = 114.3;
        } else {
            lng = (Double) Hawk.get("hawk_n_user_lng");
        }
        double lat;
        if (Hawk.get("hawk_n_user_lat") == null) {
            lat = 30.6;
        } else {
            lat = (Double) Hawk.get("hawk_n_user_lat");
        }
        // The page size of 20 sent here must match the short-page check in success.
        Http.http.createApi(NCircleApi.class)
                .getPersonalDynamicList((String) Hawk.get("hawk_session_id"),1,uId,mPage, 20, lng, lat)
                .enqueue(new CallBack<List<NCircleListDto>>() {
            @Override
            public void success(List<NCircleListDto> response) {
                // An empty first page shows the empty placeholder. An empty later page keeps the
                // content view, because the earlier pages are still listed.
                if (response.size() <= 0 && mPage == 1) {
                    mTipLayout.showEmpty();
                } else {
                    mTipLayout.showContent();
                }
                List<BaseItem> items = new ArrayList<>();
                // A short page means there is no more data. For example, a third page of 7 posts
                // disables load-more until the next pull refresh.
                if (response.size() < 20) {
                    mXRefreshView.setPullLoadEnable(false);
                }
                for (int i = 0; i < response.size(); i++) {
                    BaseItem baseItem = new BaseItem(0, false, false, response.get(i));
                    items.add(baseItem);
                }
                // isFresh true replaces the adapter's items; false appends them after the earlier
                // pages.
                mCircleListAdapter.addAllDates(items, isFresh);
                dismissLoading();
                // Both indicators are stopped, since the same callback serves refresh, load-more
                // and the first load.
                mXRefreshView.stopLoadMore();
                mXRefreshView.stopRefresh();
            }

            @Override
            public void fail(int code, String errorDetail) {
                // Only load-more rolls the page back, because every fresh load is already sent
                // with page 1.
                if (!isFresh) {
                    mPage--;
                }
                dismissLoading();
                mXRefreshView.stopLoadMore();
                mXRefreshView.stopRefresh();
                    // The network error view replaces the list even when a load-more fails over
                    // items already shown; its reload then starts again from page 1.
                    mTipLayout.showNetError();

            }
        });
    }

}
