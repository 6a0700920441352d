/*
 * Home screen that gets permissions, fixes the user's location, and loads the home lists into a
 * multi-type RecyclerView. The location comes either from the location utility or from a fixed
 * fallback. Loading is a chain: getPopularRecommen, then on success getNineSkillList, then
 * initData_. initData_ renders the skill rows, fetches the class list so ICON has icons, and
 * renders again. Each result is cached in Hawk under a fixed key, and init replays those caches so
 * content shows before any request returns. Pull-to-refresh restarts the chain, and scrolling
 * fades the action bar. Once rows are laid out, three of them are exposed through getters and
 * announced by posting EventButView.
 */
package cn.melbelia.handshake.ui.n_home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.MutileItemRecycleViewAdapter;
import cn.melbelia.handshake.n_api.NHomeApi;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.MHomeNineSkillList;
import cn.melbelia.handshake.n_dto.MPopularRecommDto;
import cn.melbelia.handshake.n_dto.NHomeBannerDto;
import cn.melbelia.handshake.n_dto.NHomeData;
import cn.melbelia.handshake.n_dto.NIndexSkillParamExtend;
import cn.melbelia.handshake.n_dto.NMainClassDto;
import cn.melbelia.handshake.n_event.EventButView;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.BetterRecyclerView;
import cn.melbelia.handshake.n_widget.UniversalItemDecoration;
import cn.melbelia.handshake.ui.task.ChooseAddressActivity;
import cn.melbelia.handshake.util.AppUtils;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BasePermissionFragment;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.utils.map.AMapLocationUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NHomeFragment extends BasePermissionFragment {

    /**
     * Request code for ChooseAddressActivity. onActivityResult only handles this code.
     */
    private static final int RC_LOCATION = 1002;
    @Bind(R.id.order_header_location_tv)
    TextView mTvLocation;
    @Bind(R.id.order_header_scan_iv)
    ImageView mIvLocation;
    @Bind(R.id.order_header_search_iv)
    ImageView mIvSearch;
    @Bind(R.id.home_refresh_layout)
    XRefreshView refreshLayout;
    @Bind(R.id.home_actionbar)
    FrameLayout mActionBar;
    @Bind(R.id.home_list_rv)
    RecyclerView mRecyclerView;
    /**
     * Background layer inside the action bar whose alpha the scroll listener sets. It is looked up
     * in initHeaderView, which therefore has to run before the first scroll event.
     */
    private View mActionBarBackgroud;
    /**
     * Cleared by the first location result, whether a real fix or the fallback. This makes the
     * delayed first getPopularRecommen run only once, even if location reports again.
     */
    private boolean isFirst = true;
    /**
     * Goes false in init when no recommendation cache exists, so onResume skips the guide lookup
     * over an empty list. initData_ sets it back to true once the class list arrives, then calls
     * onResume itself.
     */
    private boolean isPostEvent = true;
    private MutileItemRecycleViewAdapter mAdapter;
    private RecyclerView.LayoutManager mRclLayoutManager;
    /**
     * These three guide targets stay null until getRecycleViewLayout finds rows of the expected
     * shape. Callers of the getters must handle null.
     */
    private View hotSkillView;
    private RoundedImageView reqView;
    private RoundedImageView dinnerView;

    public View getHotSkillView() {
        return hotSkillView;
    }

    public RoundedImageView getReqView() {
        return reqView;
    }

    public RoundedImageView getDinnerView() {
        return dinnerView;
    }

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_home;
    }

    @Override
    public void getLayoutView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lookup is scheduled on every resume, but only while the list has content and the
        // user guide has not been marked complete in Hawk.
        if (isPostEvent) {
            if (!Hawk.get("is_complete_user_guide", false)) {
                getRecycleViewLayout();
            }
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The outcome arrives in permissionsGranted or onPermissionsDenied. Both paths end in a
        // location result, which triggers the first network load.
        requiresPermission(new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                getString(R.string.need_location_permission));
        initHeaderView();
        Hawk.get("is_complete_user_guide", false);
        // initListRv creates mAdapter, so it must run before the cache replay below, which writes
        // into the adapter.
        initListRv();
        // Lists saved by the last successful getPopularRecommen and getNineSkillList calls. Either
        // can be null on a first launch.
        List<MPopularRecommDto> response = Hawk.get("hawk_m_home_cache", null);
        final List<MHomeNineSkillList> homeNineSkillLists = Hawk.get("hawk_m_home_nine_skill_data", null);
        if (response != null) {
            mAdapter.addPopularDataList(loopData(response));
        } else {
            isPostEvent = false;
        }
        if (homeNineSkillLists != null) {
            // Replaying the nine-skill cache still sends a class-list request through initData_,
            // so even a cached start contacts the server once.
            initData_(homeNineSkillLists);
        }
    }

    /**
     * Start of the load chain. It is called by pull-to-refresh and 2000 ms after the first
     * location result.
     */
    private void getPopularRecommen() {
        // The nine-skill request is only sent after this call succeeds. On success the refresh
        // spinner is stopped by that second request.
        Http.http.createApi(NHomeApi.class).getPopularRecommen(1, 1, 10)
                .enqueue(new CallBack<List<MPopularRecommDto>>() {
                    @Override
                    public void success(List<MPopularRecommDto> response) {
                        // The list is cached before it is shown, so the next init can replay it.
                        Hawk.put("hawk_m_home_cache", response);
                        mAdapter.addPopularDataList(loopData(response));
                        getNineSkillList();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (refreshLayout != null) {
                            refreshLayout.stopRefresh();
                        }
                        showToast("获取推荐列表失败:" + errorMsg);
                    }
                });
    }

    /**
     * Expects row 1 to be the hot-skill row. Expects row 3 to be a LinearLayout whose first two
     * children are RoundedImageViews. With any other layout no targets are set and no event posts.
     */
    private void getRecycleViewLayout() {
        // The layout manager is captured now and read inside the delayed runnable.
        mRclLayoutManager = mRecyclerView.getLayoutManager();
        Handler handler = new Handler();
        // 延迟等待列表布局完成后再取各个引导目标视图
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // findViewByPosition returns null for rows that are not attached. If the user has
                // scrolled rows 1 or 3 off screen, the lookup quietly gives up, and the next
                // onResume tries again.
                View hotRow = mRclLayoutManager.findViewByPosition(1);
                View row = mRclLayoutManager.findViewByPosition(3);
                if (hotRow == null || !(row instanceof LinearLayout)) {
                    return;
                }
                View req = ((LinearLayout) row).getChildAt(0);
                View dinner = ((LinearLayout) row).getChildAt(1);
                if (!(req instanceof RoundedImageView) || !(dinner instanceof RoundedImageView)) {
                    return;
                }
                // All three targets are assigned together, only after every check passes. The
                // getters therefore return either three views from one successful lookup or nulls.
                hotSkillView = hotRow;
                reqView = (RoundedImageView) req;
                dinnerView = (RoundedImageView) dinner;
                EventBus.getDefault().post(new EventButView());
            }
        }, 500);
    }

    /**
     * Wraps each DTO in a BaseItem with the same fixed arguments, keeping the order. For example,
     * 3 DTOs give 3 items. A null list gives an empty list.
     */
    private List<BaseItem> loopData(List<MPopularRecommDto> data) {
        List<BaseItem> skillList = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                skillList.add(new BaseItem(2, false, false, data.get(i)));
            }
        }
        return skillList;
    }

    private void getNineSkillList() {
        // Coordinates are read from Hawk with 0.0 defaults, so a request sent before any location
        // is stored uses 0,0.
        Http.http.createApi(NHomeApi.class).getNineSkillList(1, Hawk.get("hawk_n_cur_lng", 0d), Hawk.get("hawk_n_cur_lat", 0d), 1, 20)
                .enqueue(new CallBack<List<MHomeNineSkillList>>() {
                    @Override
                    public void success(List<MHomeNineSkillList> response) {
                        // A null body is ignored: nothing is cached or rendered.
                        if (response != null) {
                            if (refreshLayout != null) {
                                refreshLayout.stopRefresh();
                            }
                            Hawk.put("hawk_m_home_nine_skill_data", response);
                            initData_(response);
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        Log.e("TAG", errorMsg);
                        if (refreshLayout != null) {
                            refreshLayout.stopRefresh();
                        }
                    }
                });
    }

    /**
     * Renders immediately with whatever icons ICON already holds, then renders a second time once
     * the class list is known. The cached class data is read before the request so the failure
     * branch can fall back to it.
     */
    private void initData_(final List<MHomeNineSkillList> homeData) {
        doShowData_(homeData);
        final NMainClassDto classDto = Hawk.get("hawk_n_class_data");
        Http.http.createApi(NHomeApi.class)
                .getMainClass()
                .enqueue(new CallBack<NMainClassDto>() {
                    @Override
                    public void success(NMainClassDto response) {
                        // The cache is written when empty. Otherwise it is replaced only when the
                        // versions differ, so a response with the cached version leaves the stored
                        // entry as it was.
                        if (classDto == null) {
                            Hawk.put("hawk_n_class_data", response);
                        } else {
                            if (!classDto.getVersion().equals(response.getVersion())) {
                                Hawk.delete("hawk_n_class_data");
                                Hawk.put("hawk_n_class_data", response);
                            }
                        }
                        // Both the skill and the need class lists are registered before the second
                        // render, so the rows can resolve their icons.
                        ICON.setResources(response.getSkillClassList());
                        ICON.setResources(response.getNeedClassList());
                        doShowData_(homeData);
                        // When init found no recommendation cache, this is the first point the
                        // list has content. The flag is raised and onResume is called directly to
                        // schedule the guide lookup it skipped earlier.
                        if (!isPostEvent) {
                            isPostEvent = true;
                            onResume();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // Offline fallback: with a cached class list, the icons come from the
                        // cache and the data is rendered again. With no cache, only a toast is
                        // shown and the first render stays.
                        if (classDto != null) {
                            ICON.setResources(classDto.getSkillClassList());
                            ICON.setResources(classDto.getNeedClassList());
                            doShowData_(homeData);
                        } else {
                            showToast("获取分类列表失败:" + errorMsg);
                        }
                    }
                });
    }

    /**
     * Flattens each group's getPopServersVo list into one list and passes it to
     * addRecommanDataList. The first server of each group gets the third flag true. For example,
     * groups of sizes 2 and 3 give true, false, true, false, false. Null groups are skipped, but
     * homeData and each getPopServersVo list must be non-null.
     */
    private void doShowData_(List<MHomeNineSkillList> homeData) {
        List<BaseItem> recList = new ArrayList<>();

        for (int i = 0; i < homeData.size(); i++) {
            if (homeData.get(i) != null) {
                for (int j = 0; j < homeData.get(i).getPopServersVo().size(); j++) {
                    if (j == 0) {
                        recList.add(new BaseItem(4, false, true, homeData.get(i).getPopServersVo().get(j)));
                    } else {
                        recList.add(new BaseItem(4, false, false, homeData.get(i).getPopServersVo().get(j)));
                    }
                }
            }
        }
        mAdapter.addRecommanDataList(recList);
    }

    private void getOnlineData() {
        Http.http.createApi(NOrderDetailsApi.class).getHomeData(1, Hawk.get("hawk_n_cur_lng", 0d), Hawk.get("hawk_n_cur_lat", 0d),
                Hawk.get("hawk_n_home_city", "广州"))
                .enqueue(new CallBack<NHomeData>() {
                    @Override
                    public void success(NHomeData response) {
                        if (response != null) {
                            if (refreshLayout != null) {
                                refreshLayout.stopRefresh();
                            }
                            Hawk.put("hawk_n_home_cache", response);
                            initData(response);
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("首页数据获取失败:-" + errorMsg);
                    }
                });
    }

    /**
     * Same class-list fetch, cache rule and fallback as initData_. Here, though, the data is
     * rendered only once, after the icons are set.
     */
    private void initData(final NHomeData homeData) {
        final NMainClassDto classDto = Hawk.get("hawk_n_class_data");
        //请求后台获取分类列表数据，并且设置图标
        Http.http.createApi(NHomeApi.class)
                .getMainClass()
                .enqueue(new CallBack<NMainClassDto>() {
                    @Override
                    public void success(NMainClassDto response) {
                        if (classDto == null) {
                            Hawk.put("hawk_n_class_data", response);
                        } else {
                            if (!classDto.getVersion().equals(response.getVersion())) {
                                Hawk.delete("hawk_n_class_data");
                                Hawk.put("hawk_n_class_data", response);
                            }
                        }
                        ICON.setResources(response.getSkillClassList());
                        ICON.setResources(response.getNeedClassList());
                        doShowData(homeData);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (classDto != null) {
                            ICON.setResources(classDto.getSkillClassList());
                            ICON.setResources(classDto.getNeedClassList());
                            doShowData(homeData);
                        } else {
                            showToast("获取分类列表失败:" + errorMsg);
                        }
                    }
                });
    }

    private void doShowData(NHomeData response) {
        List<BaseItem> recList = new ArrayList<>();
        List<BaseItem> skillList = new ArrayList<>();

        response.getIndexSpportOrders();
        List<NIndexSkillParamExtend> server = response.getIndexSpportServers();
        List<NIndexSkillParamExtend> nearServer = response.getIndexNearServers();
        List<NHomeBannerDto> adList = response.getIndexSupportAd();
        int orderId = 0;
        if (nearServer != null) {
            for (int i = 0; i < nearServer.size(); i++) {
                // Before each near server whose index is a nonzero multiple of 3, the next ad is
                // inserted while ads remain. For example, 7 servers and 1 ad give servers 0–2, ad
                // 0, servers 3–5, then server 6.
                if (i != 0 && i % 3 == 0) {
                    if (adList.size() > orderId) {
                        recList.add(new BaseItem(3, false, false, adList.get(orderId)));
                        orderId++;
                    }
                }
                if (i == 0)
                    recList.add(new BaseItem(4, false, true, nearServer.get(i)));
                else
                    recList.add(new BaseItem(4, false, false, nearServer.get(i)));
            }
        }
        if (server != null) {
            for (int i = 0; i < server.size(); i++) {
                skillList.add(new BaseItem(2, false, false, server.get(i)));
            }
        }
    }

    private void initListRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given refreshLayout, so the bound views must already exist when this
        // runs.
        mAdapter = new MutileItemRecycleViewAdapter(getActivity(), refreshLayout);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // Positions 0–3 get no decoration, and 4 and 5 get a top of 20. After that, a
                // position with remainder 2 when divided by 3 gets 20 and the rest get 10. For
                // example, 6→10, 7→10, 8→20, 9→10.
                if (position > 3) {
                    ColorDecoration decoration = new ColorDecoration();
                    if (position <= 5) {
                        decoration.top = 20;
                    } else if (position % 3 == 2) {
                        decoration.top = 20;
                    } else {
                        decoration.top = 10;
                    }
                    decoration.decorationColor = Color.parseColor("#f2f2f2");
                    return decoration;
                }
                return null;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, final int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // While item 0 is partly visible, the bar's alpha is the fraction of that item
                // scrolled away. For example, a 400-pixel header with bottom at 300 gives alpha
                // 0.25, which keeps white text. At bottom 100 the alpha is 0.75, which is past 0.5
                // and switches to dark text, tinted icons and the jiaobiao_ marker.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    //第一个视图的移动的高度/视图本身的高度来显示透明度
                    float alpha = 1.0f - (float) recyclerView.getChildAt(0).getBottom() / recyclerView.getChildAt(0).getHeight();
                    mActionBarBackgroud.setAlpha(alpha);

                    if (alpha > 0.5f) {
                        mTvLocation.setTextColor(Color.parseColor("#333333"));
                        mIvLocation.setColorFilter(Color.parseColor("#999999"));
                        mIvSearch.setColorFilter(Color.parseColor("#333333"));

                        Drawable locationDrawable = getResources().getDrawable(R.drawable.jiaobiao_);
                        locationDrawable.setBounds(0, 0, locationDrawable.getMinimumWidth(),
                                locationDrawable.getMinimumHeight());
                        mTvLocation.setCompoundDrawables(null, null, locationDrawable, null);
                    } else {
                        mTvLocation.setTextColor(Color.WHITE);
                        mIvLocation.clearColorFilter();
                        mIvSearch.clearColorFilter();

                        Drawable locationDrawable = getResources().getDrawable(R.drawable.jiaobiao);
                        locationDrawable.setBounds(0, 0, locationDrawable.getMinimumWidth(),
                                locationDrawable.getMinimumHeight());
                        mTvLocation.setCompoundDrawables(null, null, locationDrawable, null);
                    }
                } else {
                    //之后的item都设为纯色
                    mActionBarBackgroud.setAlpha(1);
                    //字体颜色跟着变深
                    mTvLocation.setTextColor(Color.parseColor("#333333"));
                    mIvLocation.setColorFilter(Color.parseColor("#999999"));
                    mIvSearch.setColorFilter(Color.parseColor("#333333"));

                    Drawable locationDrawable = getResources().getDrawable(R.drawable.jiaobiao_);
                    locationDrawable.setBounds(0, 0, locationDrawable.getMinimumWidth(),
                            locationDrawable.getMinimumHeight());
                    mTvLocation.setCompoundDrawables(null, null, locationDrawable, null);
                }
                // Runs after the branches above and overrides them. While item 0 is fully visible,
                // the bar is reset to transparent with white text, whatever the computed ratio
                // was.
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    mActionBarBackgroud.setAlpha(0);
                    mTvLocation.setTextColor(Color.WHITE);
                    mIvLocation.clearColorFilter();
                    mIvSearch.clearColorFilter();

                    Drawable locationDrawable = getResources().getDrawable(R.drawable.jiaobiao);
                    locationDrawable.setBounds(0, 0, locationDrawable.getMinimumWidth(),
                            locationDrawable.getMinimumHeight());
                    mTvLocation.setCompoundDrawables(null, null, locationDrawable, null);
                }
            }
        });
    }

    private void initHeaderView() {
        ((BetterRecyclerView) mRecyclerView).setRefreshView(refreshLayout);
        refreshLayout.setMoveForHorizontal(false);
        mActionBarBackgroud = mActionBar.findViewById(R.id.action_bar_bg);

        refreshLayout.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Only this no-argument callback starts a reload. The other listener callbacks are
                // empty apart from onHeaderMove.
                getPopularRecommen();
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
                // Fades the whole action bar as the header is pulled, using 1 − headerMovePercent
                // clamped at 0. For example, 0.3 gives 0.7, and 1.2 gives 0.
                mActionBar.setAlpha(1.0 - headerMovePercent > 0 ? (float) (1.0 - headerMovePercent) : 0);
            }
        });
    }

    private void upLoadInviteInfo() {
        String uuid;
        // The device id is the IMEI when it is non-empty; otherwise it is the pseudo unique id.
        if (TextUtils.isEmpty(AppUtils.getIMEI())) {
            uuid = AppUtils.getPesudoUniqueID();
        } else {
            uuid = AppUtils.getIMEI();
        }
        String invitePhone = Hawk.get("hawk_invite_phone", null);
        // Sent only when an invite phone is stored. Success deletes it, so a stored phone is
        // uploaded successfully at most once. Failure keeps it, so a later permission result can
        // try again.
        if (!TextUtils.isEmpty(invitePhone)) {
            Http.http.createApi(NUserApi.class)
                    .getMacAddress(Http.sessionId, Http.user_la, uuid, invitePhone)
                    .enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void success(EmptyDto response) {
                            Hawk.delete("hawk_invite_phone");
                        }

                        @Override
                        public void fail(int code, String errorMsg) {

                        }
                    });
            LogUtil.e("uuid:" + uuid);
        }
    }

    @OnClick({R.id.order_header_location_tv, R.id.order_header_search_iv})
    public void onViewClicked(View view) {
        // Only the location text and the search icon are wired here. Picking an address comes back
        // through onActivityResult with RC_LOCATION.
        switch (view.getId()) {
            case R.id.order_header_location_tv:
                startForResult(null, RC_LOCATION, ChooseAddressActivity.class);
                break;
            case R.id.order_header_search_iv:
                startActivity(null, NSearchOrderActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for RC_LOCATION, the chosen city and coordinates overwrite the current
        // and home keys. Missing coordinates fall back to the location utility's last fix. data
        // must be non-null here. The user and home-city keys are handled differently: the user
        // keys are not touched, and the home city is set to the chosen city.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RC_LOCATION:
                    Hawk.put("hawk_n_cur_city", data.getStringExtra("city"));
                    Hawk.put("hawk_n_cur_lat", data.getDoubleExtra("latitude",
                            AMapLocationUtil.getInstance().getGeoLat()));
                    Hawk.put("hawk_n_cur_lng", data.getDoubleExtra("longitude",
                            AMapLocationUtil.getInstance().getGeoLng()));
                    Hawk.put("hawk_n_home_city", data.getStringExtra("city"));
                    String address = data.getStringExtra("title");
                    mTvLocation.setText(address);
                    // Starts a refresh on refreshLayout, which runs while the new current
                    // coordinates are already in Hawk.
                    refreshLayout.startRefresh();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A phone-state denial still runs the invite upload, which then relies on the pseudo-id
        // branch whenever the IMEI comes back empty.
        if (perms.contains(Manifest.permission.READ_PHONE_STATE)) {
            upLoadInviteInfo();
        }

        // Denying either location permission applies the fixed fallback location.
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                || perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            geoFailure();
        }
    }

    /**
     * Writes one fixed city and coordinate pair to the user, current and home keys, so every
     * reader of Hawk sees a consistent location. It then posts 1001, the same value the
     * successful-location path posts.
     */
    private void geoFailure() {
        showToast("无法获取定位信息，默认为您选择广州市");
        Hawk.put("hawk_n_user_city", "广州市");
        Hawk.put("hawk_n_user_province", "广东省");
        Hawk.put("hawk_n_user_district", "天河区");
        Hawk.put("hawk_n_user_address", "示例市示例区示例路1号示例园");
        Hawk.put("hawk_n_user_lat", 23.175201);
        Hawk.put("hawk_n_user_lng", 113.340824);

        Hawk.put("hawk_n_cur_city", "广州市");
        Hawk.put("hawk_n_cur_lat", 23.175201);
        Hawk.put("hawk_n_cur_lng", 113.340824);

        Hawk.put("hawk_n_home_city", "广州市");
        mTvLocation.setText("广州市");
        EventBus.getDefault().post(1001);
        // The first load runs 2000 ms later and at most once, because the success path clears the
        // same flag.
        if (isFirst) {
            isFirst = false;
            mTvLocation.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPopularRecommen();
                }
            }, 2000);
        }
    }

    @Override
    protected void permissionsGranted(String[] perms) {
        // Only perms[0] is checked for phone state. Location is started whatever permissions were
        // granted.
        if (perms[0].equals(Manifest.permission.READ_PHONE_STATE)) {
            upLoadInviteInfo();
        }
        AMapLocationUtil.getInstance().startLocation(mContext,
                new AMapLocationUtil.AMapLocationCallback() {
                    @Override
                    public void onCallback(boolean success) {
                        if (success) {
                            // A successful fix fills the user, current and home keys from one
                            // location snapshot. The label shows the POI name rather than the
                            // city.
                            Hawk.put("hawk_n_user_city", AMapLocationUtil.getInstance().getCity());
                            Hawk.put("hawk_n_user_province", AMapLocationUtil.getInstance().getProvince());
                            Hawk.put("hawk_n_user_district", AMapLocationUtil.getInstance().getAMapLocation().getDistrict());
                            Hawk.put("hawk_n_user_address", AMapLocationUtil.getInstance().getAddress());
                            Hawk.put("hawk_n_user_lat", AMapLocationUtil.getInstance().getGeoLat());
                            Hawk.put("hawk_n_user_lng", AMapLocationUtil.getInstance().getGeoLng());

                            Hawk.put("hawk_n_cur_city", AMapLocationUtil.getInstance().getCity());
                            Hawk.put("hawk_n_cur_lat", AMapLocationUtil.getInstance().getGeoLat());
                            Hawk.put("hawk_n_cur_lng", AMapLocationUtil.getInstance().getGeoLng());

                            Hawk.put("hawk_n_home_city", AMapLocationUtil.getInstance().getCity());
                            mTvLocation.setText(AMapLocationUtil.getInstance().getAMapLocation().getPoiName());
                            EventBus.getDefault().post(1001);
                            if (isFirst) {
                                isFirst = false;
                                mTvLocation.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getPopularRecommen();
                                    }
                                }, 2000);
                            }
                        } else {
                            geoFailure();
                            // On a failed fix, 1002 is posted after the 1001 that geoFailure
                            // already posted, so listeners receive both.
                            EventBus.getDefault().post(1002);
                        }
                    }
                });
    }

    @Override
    protected void refuseOperate() {

    }
}
