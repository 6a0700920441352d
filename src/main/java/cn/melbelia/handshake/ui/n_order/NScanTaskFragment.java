/*
 * Shows a paged list of either orders (type 1) or skills (type 2) fetched from NOrderApi. The list
 * is narrowed by a category key, mProp, and by sex, age, distance, time and sort values picked in
 * pop-up dialogs. init reads the fragment arguments, then builds the list adapter, a horizontal
 * category menu from class data cached in Hawk, and the refresh and reload listeners. Each filter
 * change resets mPager to 1 and fetches again. Pull-to-refresh, load-more and filter changes all
 * share mPager, and every request asks for 20 rows. Scrolling the list collapses or expands the
 * category menu with a height and alpha animation sized by mH.
 */
package cn.melbelia.handshake.ui.n_order;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.ScanOrderRecycleViewAdapter;
import cn.melbelia.handshake.n_adapter.home_left_slide.LeftSlideRecyclerViewAdapter;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NIndexOrderParam;
import cn.melbelia.handshake.n_dto.NIndexSkillParam;
import cn.melbelia.handshake.n_dto.NMainClassDto;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.TipLayout;
import cn.melbelia.handshake.n_widget.classselector.adapter.GridRecyclerAdapter;
import cn.melbelia.handshake.n_widget.classselector.bean.ClassItem;
import cn.melbelia.handshake.n_widget.popdialog.DialogCheckInterface;
import cn.melbelia.handshake.n_widget.popdialog.NOrderPaiXuDialog;
import cn.melbelia.handshake.n_widget.popdialog.NOrderShaiXuanDialogNews;
import cn.melbelia.handshake.n_widget.popdialog.NSkillPaiXuDialog;
import cn.melbelia.handshake.n_widget.popdialog.NSkillShaiXuanDialog;
import cn.melbelia.handshake.n_widget.popdialog.NTaskSelectDialog;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class NScanTaskFragment extends NBaseFragment implements GridRecyclerAdapter.OnItemClickListener {

    @Bind(R.id.n_fragment_scan_select_root_view)
    LinearLayout rootView;
    @Bind(R.id.n_fragment_scan_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.n_item_menu_rv)
    RecyclerView mMenuRecyclerView;

    /**
     * This dialog is created on both init paths with the list type as its mode. Its choice comes
     * back through onClick(ClassItem).
     */
    private NTaskSelectDialog mSelectDialog;
    /**
     * Only the filter and sort pair that matches mType gets created, so the other pair stays null.
     * onClick(View) relies on that null check to pick which dialog to show.
     */
    private NOrderShaiXuanDialogNews mOrderShaiXuanDialog;
    private NSkillShaiXuanDialog mSkillShaiXuanDialog;
    private NOrderPaiXuDialog mOrderPaiXuDialog;
    private NSkillPaiXuDialog mSkillPaiXuDialog;
    private ScanOrderRecycleViewAdapter mOrderAdapter;


    @Bind(R.id.n_item_d_view)
    View devideling;
    //顶部分类菜单布局
    @Bind(R.id.n_item_menu_ll)
    LinearLayout menuLl;

    //请求的类型1：获取订单列表 2：获取技能列表
    private int mType;
    /**
     * This is a 1-based page number. onLoadMore raises it before the request, a failed load-more
     * lowers it again, and any fresh fetch sets it back to 1.
     */
    private int mPager = 1;
    //默认为：全部
    private String mProp = "quanbu";
    private String mCNName = "全部";
    /**
     * It is read from the arguments with a default of 2. Any other value makes init discard the
     * passed prop.
     */
    private int mCazz;
    private int mSex;
    private int mAge;
    private int mOrderType;

    /**
     * It starts from the "order_type" argument, and a value of 1 pre-checks a radio button in the
     * order filter dialog. The order filter commit overwrites it, and only searchIndexOrder sends
     * it.
     */
    private int mXuQiu;
    /**
     * This holds the index chosen in a sort dialog. The same index means different labels for
     * orders and skills: for example, 1 sets "最新发布" in the order dialog but "人气最高" in the skill
     * dialog.
     */
    private int mOrderBy;
    private int mPay;
    private int mDistance;
    @Bind(R.id.n_fragment_scan_select_cb1)
    CheckBox mCb1;
    @Bind(R.id.n_fragment_scan_select_cb2)
    CheckBox mCb2;
    @Bind(R.id.n_fragment_scan_select_cb3)
    CheckBox mCb3;
    @Bind(R.id.n_fragment_scan_select_layout)
    LinearLayout mSelectLayout;
    @Bind(R.id.n_fragment_scan_refresh_view)
    XRefreshView mRefreshView;
    @Bind(R.id.tipLayout)
    TipLayout mTipLayout;
    /**
     * Only the order filter commit sets this.
     */
    private int mTime;


    private LeftSlideRecyclerViewAdapter mMenuAdapter;
    //设置一个存储栏目标题和logo list
    List<NMainClassDto.ClassListBean> clallDto;
    private int animState = 0;//0：初始或者handle  1：正在开启动画  2：正在执行关闭动画
    private int mH;//菜单布局高度
    //恢复判断的临界点
    private int scrollOffset = 15;
    /**
     * initMenu replaces this list. The click handlers change the check flags of its ClassItems in
     * place and then resubmit the whole list to mMenuAdapter.
     */
    private List<BaseItem> menuList = new ArrayList<>();
    /**
     * This keeps the running menu animation, so the next open or close can cancel it before two
     * animators write the same layout params.
     */
    private ValueAnimator mMenuAnimator;
    /**
     * Picasso holds a Target only weakly, so this field keeps the icon target reachable until the
     * bitmap arrives.
     */
    private Target mIconTarget;


    @Override
    public int getViewId() {
        return R.layout.n_fragment_scan_order;
    }

    @Override
    public void init() {
        // menuLl has no height until its first layout pass, so the read is posted to run after
        // layout.
        menuLl.post(new Runnable() {
            @Override
            public void run() {
                mH = menuLl.getHeight();
            }
        });
        // getArguments() must not be null here. The defaults are type 1, prop "quanbu", cazz 2,
        // cnname "全部" and order_type 0.
        mType=getArguments().getInt("type",1);
        mProp = getArguments().getString("prop", "quanbu");
        mCazz = getArguments().getInt("cazz", 2);
        mCNName = getArguments().getString("cnname", "全部");
        mXuQiu = getArguments().getInt("order_type", 0);
        if (mProp.equals("quanbu")) {
            mCb1.setTextColor(Color.parseColor("#FFA703"));
        }
        // For example, cazz 3 with prop "abc" ends up with mProp "quanbu", so the first fetch is
        // not narrowed by category.
        if (mCazz != 2) {
            mProp = "quanbu";
            mCb1.setText("全部");
        }
        // A type other than 1 or 2 sets up no list, no menu and no dialogs, but the refresh
        // listener below is still installed.
        if (mType == 1) {
            initOrderList();
            initOrderDialogListener();
        } else if (mType == 2) {
            initSkillList();
            initSkillDialogListener();
        }
        initRefreshListener();
    }

    /**
     * Pull-down refresh and the error view's reload both restart at page 1, while auto load-more
     * fetches the next page.
     */
    private void initRefreshListener() {
        //刷新
        mRefreshView.setMoveForHorizontal(true);
        mRefreshView.setAutoLoadMore(true);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A short page may have turned load-more off, so a refresh turns it back on before
                // the refetch.
                mRefreshView.setPullLoadEnable(true);
                mPager = 1;
                if (mType == 1) {
                    getOrderList(true);
                } else if (mType == 2) {
                    getSkillList(true);
                }
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // This raises the page before the request. The fail callbacks lower it again when
                // isFresh is false.
                mPager++;
                if (mType == 1) {
                    getOrderList(false);
                } else if (mType == 2) {
                    getSkillList(false);
                }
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
                mPager = 1;
                if (mType == 1) {
                    getOrderList(true);
                } else if (mType == 2) {
                    getSkillList(true);
                }
            }
        });
    }


    private void initOrderDialogListener() {
        // Mode 1 is passed for the order list. Its category picks arrive in onClick(ClassItem).
        mSelectDialog = new NTaskSelectDialog(getActivity(), 1);
        mSelectDialog.setSelectListener(this);

        mOrderShaiXuanDialog = new NOrderShaiXuanDialogNews(getActivity());
        // The sort dialog is given the current label of mCb3 when it is built.
        mOrderPaiXuDialog = new NOrderPaiXuDialog(getActivity(), mCb3.getText().toString());
        if (mXuQiu == 1)
            mOrderShaiXuanDialog.getXuQiuFlexRadioGroup().check(R.id.n_dialog_xuqiu_shishi_rb);

        // A commit copies all five filter values, closes the dialog and refetches from page 1.
        mOrderShaiXuanDialog.setOnCommitListener(new NOrderShaiXuanDialogNews.OnCommitListener() {
            @Override
            public void onCommit(int s, int a, int d, int xuqiu, int t) {
                mSex = s;
                mAge = a;
                mDistance = d;
                mXuQiu = xuqiu;
                mTime = t;
                mOrderShaiXuanDialog.dismiss();
                getOrderList(true);
            }
        });

        mOrderPaiXuDialog.setDialogCheckListener(new DialogCheckInterface() {
            @Override
            public void onCheck(int m, int s) {
                // An index outside 0–4 leaves the label unchanged, but the index is still stored
                // in mOrderBy and sent.
                switch (s) {
                    case 0:
                        mCb3.setText("默认");
                        break;
                    case 1:
                        mCb3.setText("最新发布");
                        break;
                    case 2:
                        mCb3.setText("距离最近");
                        break;
                    case 3:
                        mCb3.setText("人气最高");
                        break;
                    case 4:
                        mCb3.setText("报酬最高");
                        break;
                }
                mOrderBy = s;
                mOrderPaiXuDialog.dismiss();
                getOrderList(true);
            }
        });
    }

    private void initSkillDialogListener() {
        // Mode 2 is passed for the skill list.
        mSelectDialog = new NTaskSelectDialog(getActivity(), 2);
        mSelectDialog.setSelectListener(this);
        mSkillShaiXuanDialog = new NSkillShaiXuanDialog(getActivity(), mCb2.getText().toString());

        mSkillPaiXuDialog = new NSkillPaiXuDialog(getActivity(), mCb3.getText().toString());
        // The skill filter carries only sex, age and distance, so mXuQiu and mTime keep their
        // values.
        mSkillShaiXuanDialog.setOnCommitListener(new NSkillShaiXuanDialog.OnCommitListener() {
            @Override
            public void onCommit(int s, int a, int d) {
                mSex = s;
                mAge = a;
                mDistance = d;
                mSkillShaiXuanDialog.dismiss();
                getSkillList(true);
            }
        });
        mSkillPaiXuDialog.setDialogCheckListener(new DialogCheckInterface() {
            @Override
            public void onCheck(int m, int s) {
                // This index-to-label mapping differs from the order sort dialog, so the same
                // mOrderBy number means a different sort per list type.
                switch (s) {
                    case 0:
                        mCb3.setText("默认");
                        break;
                    case 1:
                        mCb3.setText("人气最高");
                        break;
                    case 2:
                        mCb3.setText("评分最高");
                        break;
                    case 3:
                        mCb3.setText("最新发布");
                        break;
                    case 4:
                        mCb3.setText("距离最近");
                        break;
                }
                mOrderBy = s;
                mSkillPaiXuDialog.dismiss();
                getSkillList(true);
            }
        });
    }

    /**
     * The first checkbox clears the category filter. The other two open the filter or sort dialog
     * for whichever list type was set up.
     */
    @OnClick({R.id.n_fragment_scan_select_cb1, R.id.n_fragment_scan_select_cb2, R.id.n_fragment_scan_select_cb3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_fragment_scan_select_cb1:
                //取消菜单中之前的选中状态
                for (BaseItem item : menuList) {
                    ClassItem classItem = (ClassItem) item.getDate();
                    classItem.setCheck(false);
                }
                mMenuAdapter.addDataSet(menuList, true);

                mProp = "quanbu";
                mCb1.setTextColor(Color.parseColor("#FFA703"));
                if (mType == 1)
                    getOrderList(true);
                else if (mType == 2)
                    getSkillList(true);
                break;
            case R.id.n_fragment_scan_select_cb2:
                setCheckView(view);
                // Only one of these two checks passes, since init creates the dialogs for a single
                // type. The skill dialog anchors to mSelectLayout and the order dialog to the
                // window's root view.
                if (mSkillShaiXuanDialog != null)
                    mSkillShaiXuanDialog.showAsDropDown(mSelectLayout, mCb2);
                if (mOrderShaiXuanDialog != null)
                    mOrderShaiXuanDialog.showAsDropDown(rootView.getRootView(), mCb2);
                break;
            case R.id.n_fragment_scan_select_cb3:
                setCheckView(view);
                if (mOrderPaiXuDialog != null)
                    mOrderPaiXuDialog.showAsDropDown(rootView.getRootView(), mCb3);
                if (mSkillPaiXuDialog != null)
                    mSkillPaiXuDialog.showAsDropDown(mSelectLayout, mCb3);
                break;
        }
    }

    /**
     * This makes the three checkboxes act like a radio group. Clicking mCb1 does not call it.
     */
    private void setCheckView(View view) {
        mCb1.setChecked(false);
        mCb2.setChecked(false);
        mCb3.setChecked(false);
        ((CheckBox) view).setChecked(true);
    }

    /**
     * The first page is requested before the click listener is set, which is fine because the
     * response arrives asynchronously.
     */
    private void initOrderList() {
        mOrderAdapter = new ScanOrderRecycleViewAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mOrderAdapter);
        getOrderList(true);
        mOrderAdapter.setOrderItemsClickListener(new ScanOrderRecycleViewAdapter.OnOrderItemsClickListener() {
            @Override
            public void onClick(BaseItem item) {
                // A tapped row opens the details screen and passes the row's id under "order_id".
                NIndexOrderParam indexOrder = (NIndexOrderParam) item.getDate();
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", indexOrder.getOrderId());
                ((BaseActivity) getActivity()).startActivity(bundle, NRequirementDetailsActivity.class);
            }
        });

        initMenu(mType);
    }

    private void initSkillList() {
        // The skill list uses the same adapter class. getSkillList marks its rows with BaseItem
        // type 2.
        mOrderAdapter = new ScanOrderRecycleViewAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mOrderAdapter);
        getSkillList(true);
        mOrderAdapter.setOrderItemsClickListener(new ScanOrderRecycleViewAdapter.OnOrderItemsClickListener() {
            @Override
            public void onClick(BaseItem item) {
                NIndexOrderParam indexOrder = (NIndexOrderParam) item.getDate();
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", indexOrder.getOrderId());
                ((BaseActivity) getActivity()).startActivity(bundle, NRequirementDetailsActivity.class);
            }
        });
        initMenu(mType);
    }

    /**
     * type is captured by the click handler, so menu picks refetch the list kind chosen at init.
     */
    private void initMenu(final int type) {
        mMenuAdapter = new LeftSlideRecyclerViewAdapter(getActivity());
        mMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mMenuRecyclerView.setAdapter(mMenuAdapter);
        //滑动触发事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // A negative dy means the user is scrolling toward the top. For example, dy -20 opens
            // the menu unless it is already opening, while dy 10 does nothing.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //复杂内容：这里需要进行滑动的边界检测-->拖动相应的动画
                //第一部分：首先判断菜单上一级分类的打开关闭
                if (dy < -scrollOffset && animState != 1) {//打开
                    openAnim();
                } else if (dy > scrollOffset && animState != 2) {//关闭
                    closeAnim();
                }

                //第二部分：判断是否滑动到最上方：-->需要获取第一个可见视图的id：
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // When the first row is fully visible, the menu reopens even on scrolls too small
                // to pass scrollOffset.
                int firstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                if (firstCompletelyVisibleItemPosition == 0 && animState != 1) {
                    openAnim();
                }
            }
        });
        //设置点击监听
        mMenuAdapter.setOnItemClassClickListener(new LeftSlideRecyclerViewAdapter.OnItemClassClickListener() {
            // A menu pick checks the tapped entry, unchecks all others by equals, stores the
            // entry's pyName as mProp and refetches page 1.
            @Override
            public void onClick(BaseItem baseItem) {
                //首先判断需要全部选择
                if (mProp.equals("quanbu")) {
                    // This takes the highlight off mCb1, because a specific category replaces
                    // "quanbu".
                    mCb1.setTextColor(Color.parseColor("#333333"));
                }

                ClassItem classItem;
                //然后获取点击的item-->设置选中状态
                classItem = (ClassItem) baseItem.getDate();
                classItem.setCheck(true);
                for (BaseItem item : menuList) {
                    ClassItem itemdata = (ClassItem) item.getDate();
                    //排除自己
                    if (!classItem.equals(itemdata)) {
                        itemdata.setCheck(false);
                    }
                }

                mMenuAdapter.addDataSet(menuList, true);

                mProp = classItem.getPyName();
                if (type == 1) {
                    getOrderList(true);
                } else if (type == 2) {
                    getSkillList(true);
                }
            }
        });
        //从缓存中获取类别数据
        NMainClassDto nMainClassDto = Hawk.get("hawk_n_class_data");
        //构建menu数据列表
        if (nMainClassDto != null) {
            if (type == 1) {
                // Type 1 uses the need list, and every other type uses the skill list.
                clallDto = nMainClassDto.getNeedClassList();
            } else {
                clallDto = nMainClassDto.getSkillClassList();
            }
            menuList = new ArrayList<>();
            int pos = 0;
            for (int i = 0; i < clallDto.size(); i++) {
                //排除掉全部-->option类型itemType为3
                if (!clallDto.get(i).getPropName().equals("quanbu")) {
                    //判断已选中状态
                    if (clallDto.get(i).getPropName().equals(mProp)) {
                        // pos is an index into menuList. It stays 0 when no
                        // entry matches mProp.
                        pos = menuList.size();
                        // The trailing true marks the entry that matches the current mProp as
                        // checked.
                        menuList.add(new BaseItem(3, false, false, new ClassItem("l1name", clallDto.get(i).getCatName(),
                                0, clallDto.get(i).getCatLogo(), 0, clallDto.get(i).getPropName(), true)));
                    } else
                        menuList.add(new BaseItem(3, false, false, new ClassItem("l1name", clallDto.get(i).getCatName(),
                                0, clallDto.get(i).getCatLogo(), 0, clallDto.get(i).getPropName())));
                }

            }
            mMenuAdapter.addDataSet(menuList, true);
            // This scrolls the menu so the entry for the current mProp comes into view.
            mMenuRecyclerView.smoothScrollToPosition(pos);
        }
    }

    //关闭分类选择
    private void closeAnim() {
        // If the height was never measured, a fresh measurement is posted, with 220 as the
        // fallback when it is still 0. The update listener reads mH on every frame, so frames
        // after the post runs use the new value.
        if (mH <= 0) {
            menuLl.post(new Runnable() {
                @Override
                public void run() {
                    mH = menuLl.getHeight();
                    if (mH == 0)
                        mH = 220;
                }
            });
        }
        final ViewGroup.LayoutParams params = menuLl.getLayoutParams();
        // Cancelling first keeps a half-finished open from fighting this close.
        if (mMenuAnimator != null)
            mMenuAnimator.cancel();
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        mMenuAnimator = animator;
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) (animation.getAnimatedValue())).floatValue();
                // The height and alpha follow the same fraction. For example, with mH 200, a value
                // of 0.25 gives a 50 px height and an alpha of 0.25 on both the menu and the
                // divider.
                params.height = (int) ((value) * mH);
                menuLl.setLayoutParams(params);
                menuLl.setAlpha(value);
                devideling.setAlpha(value);
            }
        });
        animator.start();
        // Setting state 2 makes further downward scrolls skip closeAnim until an open starts.
        animState = 2;
    }

    //打开分类选择
    private void openAnim() {
        // This uses the same deferred measurement and 220 fallback as closeAnim.
        if (mH <= 0) {
            menuLl.post(new Runnable() {
                @Override
                public void run() {
                    mH = menuLl.getHeight();
                    if (mH == 0)
                        mH = 220;
                }
            });
        }
        final ViewGroup.LayoutParams params = menuLl.getLayoutParams();
        if (mMenuAnimator != null)
            mMenuAnimator.cancel();
        // An open always runs from 0 to the full height mH over 400 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        mMenuAnimator = animator;
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) (animation.getAnimatedValue())).floatValue();
                params.height = (int) ((value) * mH);
                menuLl.setLayoutParams(params);
                menuLl.setAlpha(value);
                devideling.setAlpha(value);
            }
        });
        animator.start();
        // State 1 stops both open triggers in the scroll listener from restarting this animation.
        animState = 1;
    }

    /**
     * isFresh true restarts at page 1. Only a false value lets a failure undo the page increment.
     */
    public void getOrderList(boolean isFresh) {
        if (isFresh)
            mPager = 1;
        ((BaseActivity) getActivity()).showLoading();
        Log.i("TAG", "getOrderList: TASK " + Hawk.get("hawk_n_user_lng") + "  " + Hawk.get("hawk_n_user_lat"));
        double lng;
        double lat;
        // The stored coordinates are used when present, and fixed fallback values otherwise.
        if (Hawk.get("hawk_n_cur_lng") == null) {
            lng = 114.3;
        } else {
            lng = Hawk.get("hawk_n_cur_lng");
        }
        if (Hawk.get("hawk_n_cur_lat") == null) {
            lat = 30.6;
        } else {
            lat = Hawk.get("hawk_n_cur_lat");
        }
        // The arguments are positional. The page size 20 must match the short-page check in
        // success, and a missing city falls back to a fixed default.
        Http.http.createApi(NOrderApi.class).searchIndexOrder(
                1,
                mPager,
                20,
                lng,
                lat,
                Hawk.get("hawk_n_home_city", "广州"),
                4,
                mXuQiu,
                mProp,//propName
                mTime,
                mSex,
                mAge,
                mOrderType,
                mDistance,
                mOrderBy,
                mPay
        ).enqueue(new CallBack<List<NIndexOrderParam>>() {
            @Override
            public void success(List<NIndexOrderParam> response) {

                List<BaseItem> items = new ArrayList<>();
                // A page shorter than 20 rows is treated as the last one. For example, 20 rows
                // keeps load-more on, while 13 turns it off.
                if (response.size() < 20)
                    mRefreshView.setPullLoadEnable(false);
                else
                    mRefreshView.setPullLoadEnable(true);

                for (int i = 0; i < response.size(); i++) {
                    // Each order is wrapped as a BaseItem of type 1 and passed to the adapter with
                    // isFresh.
                    BaseItem item = new BaseItem(1, false, false, response.get(i));
                    items.add(item);
                }
                mOrderAdapter.addAllDates(items, isFresh);
                // The empty view appears only when page 1 is empty. An empty later page leaves the
                // loaded rows showing.
                if (response.size() > 0)
                    mTipLayout.showContent();
                else if (mPager == 1) {
                    mTipLayout.showEmpty();
                }

                // The activity can be gone by the time the response arrives, so the loading dialog
                // is dismissed only when it is still attached.
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).dismissLoading();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
            }

            @Override
            public void fail(int code, String errorMsg) {
                // A failed load-more lowers mPager again so the next attempt asks for the same
                // page.
                if (!isFresh)
                    mPager--;
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showToast("数据获取异常:-" + errorMsg);
                    ((BaseActivity) getActivity()).dismissLoading();
                    mRefreshView.stopRefresh();
                    mRefreshView.stopLoadMore();
                    mTipLayout.showNetError();
                }
            }
        });
    }

    /**
     * This mirrors getOrderList with the skill search. Rows get BaseItem type 2, the city has no
     * default, and a failure shows no toast.
     */
    public void getSkillList(boolean isFresh) {
        if (isFresh)
            mPager = 1;
        ((BaseActivity) getActivity()).showLoading();
        double lng;
        double lat;
        if (Hawk.get("hawk_n_cur_lng") == null) {
            lng = 114.3;
        } else {
            lng = Hawk.get("hawk_n_cur_lng");
        }
        if (Hawk.get("hawk_n_cur_lat") == null) {
            lat = 30.6;
        } else {
            lat = Hawk.get("hawk_n_cur_lat");
        }
        // The positional arguments are: page size 20, coordinates, city, age, sex, a fixed 0, the
        // sort index, distance, a fixed 3 and the category key.
        Http.http.createApi(NOrderApi.class).searchIndexSkill(1,
                mPager, 20,
                lng, lat,
                Hawk.get("hawk_n_home_city"),
                mAge,
                mSex,
                0, mOrderBy,
                mDistance, 3, mProp).
                enqueue(new CallBack<List<NIndexSkillParam>>() {
                    @Override
                    public void success(List<NIndexSkillParam> response) {

                        List<BaseItem> items = new ArrayList<>();
                        if (response.size() < 20)
                            mRefreshView.setPullLoadEnable(false);
                        else
                            mRefreshView.setPullLoadEnable(true);

                        for (int i = 0; i < response.size(); i++) {
                            BaseItem item = new BaseItem(2, false, false, response.get(i));
                            items.add(item);
                        }
                        mOrderAdapter.addAllDates(items, isFresh);
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).dismissLoading();
                        }

                        // As in the order list, an empty response shows the empty view only on
                        // the first page.
                        if (response.size() > 0)
                            mTipLayout.showContent();
                        else if (mPager == 1)
                            mTipLayout.showEmpty();

                        mRefreshView.stopRefresh();
                        mRefreshView.stopLoadMore();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // This undoes the page increment after a failed load-more, as in the order
                        // list.
                        if (!isFresh)
                            mPager--;
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).dismissLoading();
                            mRefreshView.stopRefresh();
                            mRefreshView.stopLoadMore();
                            mTipLayout.showNetError();
                        }
                    }
                });
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * This receives a category chosen in mSelectDialog and sets it as the label and top icon of
     * mCb1. If ICON has no entry for the pyName, the icon is the default drawable. If the entry's
     * text contains "http", Picasso downloads it. Otherwise the entry is used as a drawable
     * resource id. Every icon gets 66 by 66 px bounds.
     */
    @Override
    public void onClick(ClassItem classItem) {
        mCb1.setChecked(false);
        // Concatenating with an empty string always yields a String, so a null name shows as
        // "null".
        mCb1.setText("" + classItem.getLevelTwoName());
        if (ICON.getInstance().get(classItem.getPyName()) == null) {
            Drawable drawable = getResources().getDrawable(R.drawable.quanbu);
            drawable.setBounds(0, 0, 66, 66);
            mCb1.setCompoundDrawables(null, drawable, null, null);
        } else if (ICON.getInstance().get(classItem.getPyName()).toString().contains("http")) {
            // The Target is stored in mIconTarget as it is created, so it outlives this call. A
            // failed download leaves the current icon in place.
            Picasso.with(getActivity()).load(ICON.getInstance().get(classItem.getPyName()).toString()).into(mIconTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    Drawable drawable = new BitmapDrawable(getActivity().getResources(), bitmap);
                    drawable.setBounds(0, 0, 66, 66);
                    mCb1.setCompoundDrawables(null, drawable, null, null);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } else {
            Drawable drawable = getResources().getDrawable((Integer) ICON.getInstance().get(classItem.getPyName()));
            drawable.setBounds(0, 0, 66, 66);
            mCb1.setCompoundDrawables(null, drawable, null, null);
        }

        // The dialog is closed before the refetch, which uses the picked pyName as mProp and
        // restarts at page 1.
        mSelectDialog.dismiss();
        mProp = classItem.getPyName();
        if (mType == 1)
            getOrderList(true);
        else if (mType == 2)
            getSkillList(true);
    }
}
