/*
 * Shows a paged, pull-to-refresh list of either requirements (mType 1) or skills (mType 2), with a
 * horizontal category menu, four mutually exclusive sort checkboxes and a filter dropdown. init
 * reads the fragment arguments, builds the matching list and filter dialog, then the menu, the
 * sort listeners and the refresh listeners, and the list setup fires the first load. Every control
 * writes shared query state (mPager, mProp, mOrderBy and the filter ints) and then calls
 * getOrderList or getSkillList. Those methods read the location and city from Hawk, request pages
 * of 20 rows and hand the rows to the adapter. Load-more raises mPager, and every other trigger
 * resets it to 1.
 */
package cn.melbelia.handshake.ui.n_order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.ScanOrderRecycleViewAdapter;
import cn.melbelia.handshake.n_adapter.home_item.ScanRequListAdapter;
import cn.melbelia.handshake.n_adapter.home_left_slide.LeftSlideRecyclerViewAdapter;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NIndexOrderParam;
import cn.melbelia.handshake.n_dto.NIndexSkillParam;
import cn.melbelia.handshake.n_dto.NMainClassDto;
import cn.melbelia.handshake.n_widget.TipLayout;
import cn.melbelia.handshake.n_widget.UniversalItemDecoration;
import cn.melbelia.handshake.n_widget.classselector.bean.ClassItem;
import cn.melbelia.handshake.n_widget.popdialog.NOrderShaiXuanDialogNews;
import cn.melbelia.handshake.n_widget.popdialog.NSkillShaiXuanDialog;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class NScanTaskFragment_1_1_7 extends NBaseFragment {

    @Bind(R.id.n_fragment_scan_select_root_view)
    LinearLayout rootView;

    @Bind(R.id.n_fragment_scan_recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.n_item_menu_rv)
    RecyclerView mMenuRecyclerView;

    @Bind(R.id.n_item_d_view)
    View devideling;

    @Bind(R.id.n_fragment_scan_select_cb2)
    CheckBox mCb2;

    @Bind(R.id.n_fragment_scan_select_layout)
    LinearLayout mSelectLayout;

    @Bind(R.id.n_fragment_scan_refresh_view)
    XRefreshView mRefreshView;

    @Bind(R.id.tipLayout)
    TipLayout mTipLayout;

    @Bind(R.id.n_fragment_scan_select_cb_new)
    CheckBox newCb;
    @Bind(R.id.n_fragment_scan_select_cb_click)
    CheckBox cbClick;
    @Bind(R.id.n_fragment_scan_select_cb_grade)
    CheckBox cbGrade;
    @Bind(R.id.n_fragment_scan_select_cb_distance)
    CheckBox cbDistance;

    private NOrderShaiXuanDialogNews mOrderShaiXuanDialog;

    private NSkillShaiXuanDialog mSkillShaiXuanDialog;

    private ScanRequListAdapter mReqAdapter;

    private ScanOrderRecycleViewAdapter mOrderAdapter;

    private LeftSlideRecyclerViewAdapter mMenuAdapter;

    /**
     * Page number sent with each request, starting at 1. Reload paths set it back to 1, load-more
     * adds 1, and a failed load-more subtracts it again.
     */
    private int mPager = 1;

    /**
     * Filter values taken from the filter dialogs. When all of the ones a dialog returns are 0,
     * that dialog's commit unchecks mCb2.
     */
    private int mSex;
    private int mAge;
    private int mOrderType;
    private int mDistance;
    private int mXuQiu;
    private int mTime;
    private int mPay;
    private int mCazz;
    /**
     * Category key sent as the prop argument. "quanbu" is the all-category key: it selects the
     * first menu item and makes rows load with isEdit true.
     */
    private String mProp = "quanbu";
    /**
     * Menu rows built in initMenu. It stays null when no class data is cached in Hawk, and in that
     * case the menu has no items to click.
     */
    private List<BaseItem> menuList;
    List<NMainClassDto.ClassListBean> clallDto;   //title数据
    private int mType; //1-需求 2 技能  默认1
    private String mCNName = "全部";
    /**
     * Sort code of the checked sort box, or 0 when none is checked. The same box maps to different
     * codes per mType; see initPaixuCheckBox.
     */
    private int mOrderBy;
    private int typePaixu;


    @Override
    public int getViewId() {
        return R.layout.n_fragment_scan_order_1_1_7;
    }

    @Override
    public void init() {

        // getArguments must return a Bundle here; the fragment has to be created with arguments,
        // or these reads fail. The type defaults to 1 and the category to "quanbu".
        mType = getArguments().getInt("type", 1);
        mProp = getArguments().getString("prop", "quanbu");
        mCazz = getArguments().getInt("cazz", 2);
        mCNName = getArguments().getString("cnname", "全部");
        mXuQiu = getArguments().getInt("order_type", 0);
        typePaixu = getArguments().getInt("type_paixu", 0);
        // The sort listeners are only attached later, in initPaixuCheckBox, so these setChecked
        // calls change just the boxes' look. mOrderBy is therefore set by hand to the code cbClick
        // would set: 3 for requirements, 1 otherwise.
        if (typePaixu == 1) {  //点击高的-选择点击高
            cbClick.setChecked(true);
            newCb.setChecked(false);
            mOrderBy = mType == 1 ? 3 : 1;
        }
        // A passed prop is kept only when cazz is 2; any other cazz falls back to the all-category
        // key.
        if (mCazz != 2) {
            mProp = "quanbu";
        }
        // Only one adapter and one filter dialog are built. An mType other than 1 or 2 leaves both
        // null, so refresh, load-more and the filter click then do nothing.
        if (mType == 1) {
            cbClick.setText("人气");   //更改名称
            cbGrade.setText("报酬");
            initOrderList();    //需求
            initOrderDialogListener();
        } else if (mType == 2) {
            initSkillList();   //技能
            initSkillDialogListener();
        }
        // Runs after mProp is final, so the menu marks the passed category as selected. The sort
        // and refresh listeners are attached last, after the pre-selection above.
        initMenu(mType);
        initPaixuCheckBox();
        initRefreshListener();
    }

    /**
     * Sort codes by box. Requirements: new 1, distance 2, click 3, grade 4. Skills: click 1, grade
     * 2, new 3, distance 4. Unchecking a box sets 0.
     */
    private void initPaixuCheckBox() {
        newCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPager = 1;
                // If another box was checked, unchecking it runs that box's listener first, which
                // sets mOrderBy to 0 and issues its own reload. Only then is the new code below
                // assigned and loaded.
                if (isChecked) {
                    cbClick.setChecked(false);
                    cbDistance.setChecked(false);
                    cbGrade.setChecked(false);
                    if (mType == 1) {
                        mOrderBy = 1;
                        getOrderList(true);
                    } else {
                        mOrderBy = 3;
                        getSkillList(true);
                    }
                } else {
                    // Unchecking the current box by tapping it again clears sorting and reloads
                    // page 1 with mOrderBy 0.
                    mOrderBy = 0;
                    if (mType == 1) {
                        getOrderList(true);
                    } else {
                        getSkillList(true);
                    }
                }
            }
        });

        cbClick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change restarts paging, since a new sort order makes earlier pages
                // meaningless.
                mPager = 1;
                if (isChecked) {
                    newCb.setChecked(false);
                    cbDistance.setChecked(false);
                    cbGrade.setChecked(false);
                    if (mType == 1) {
                        mOrderBy = 3;
                        getOrderList(true);
                    } else {
                        mOrderBy = 1;
                        getSkillList(true);
                    }
                } else {
                    mOrderBy = 0;
                    if (mType == 1) {
                        getOrderList(true);
                    } else {
                        getSkillList(true);
                    }
                }
            }
        });
        cbGrade.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPager = 1;
                if (isChecked) {
                    cbClick.setChecked(false);
                    cbDistance.setChecked(false);
                    newCb.setChecked(false);
                    if (mType == 1) {
                        mOrderBy = 4;
                        getOrderList(true);
                    } else {
                        mOrderBy = 2;
                        getSkillList(true);
                    }
                } else {
                    mOrderBy = 0;
                    if (mType == 1) {
                        getOrderList(true);
                    } else {
                        getSkillList(true);
                    }
                }
            }
        });
        cbDistance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPager = 1;
                if (isChecked) {
                    cbClick.setChecked(false);
                    newCb.setChecked(false);
                    cbGrade.setChecked(false);
                    if (mType == 1) {
                        mOrderBy = 2;
                        getOrderList(true);
                    } else {
                        mOrderBy = 4;
                        getSkillList(true);
                    }
                } else {
                    mOrderBy = 0;
                    if (mType == 1) {
                        getOrderList(true);
                    } else {
                        getSkillList(true);
                    }
                }
            }
        });
    }


    /**
     * Turns on pull-down refresh and automatic load-more. The success handlers later switch
     * load-more off when a short page shows the end.
     */
    private void initRefreshListener() {
        mRefreshView.setMoveForHorizontal(true);
        mRefreshView.setAutoLoadMore(true);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more, which a previous short page may have disabled, before
                // reloading from page 1.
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
                // Requests the next page and appends it. For example, with 2 pages shown, mPager
                // becomes 3 and getOrderList(false) fetches page 3.
                mPager += 1;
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

        // The error view's reload button restarts from page 1 with the current sort and filters.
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

    /**
     * Built only for requirements. When the passed order type is 1, the real-time radio button is
     * pre-checked, so the dialog matches mXuQiu.
     */
    private void initOrderDialogListener() {
        mOrderShaiXuanDialog = new NOrderShaiXuanDialogNews(getActivity());
        if (mXuQiu == 1)
            mOrderShaiXuanDialog.getXuQiuFlexRadioGroup().check(R.id.n_dialog_xuqiu_shishi_rb);
        mOrderShaiXuanDialog.setOnCommitListener(new NOrderShaiXuanDialogNews.OnCommitListener() {
            @Override
            public void onCommit(int sex, int age, int distance, int xuqiu, int time) {
                mSex = sex;
                mAge = age;
                mDistance = distance;
                mXuQiu = xuqiu;
                mTime = time;

                // mCb2 shows whether any filter is active. For example, sex 0, age 0, distance 3
                // leaves it checked, while all zeros unchecks it.
                if (sex == 0 && age == 0 && distance == 0 && xuqiu == 0 && time == 0) {
                    mCb2.setChecked(false);
                } else {
                    mCb2.setChecked(true);
                }
                mOrderShaiXuanDialog.dismiss();
                mPager = 1;
                getOrderList(true);
            }
        });
    }

    private void initSkillDialogListener() {
        // The skill dialog gets the current label of mCb2 at construction time.
        mSkillShaiXuanDialog = new NSkillShaiXuanDialog(getActivity(), mCb2.getText().toString());
        mSkillShaiXuanDialog.setOnCommitListener(new NSkillShaiXuanDialog.OnCommitListener() {
            @Override
            public void onCommit(int sex, int age, int distance) {
                mSex = sex;
                mAge = age;
                mDistance = distance;
                if (sex == 0 && age == 0 && distance == 0) {
                    mCb2.setChecked(false);
                } else {
                    mCb2.setChecked(true);
                }
                mSkillShaiXuanDialog.dismiss();
                mPager = 1;
                getSkillList(true);
            }
        });
    }

    /**
     * Only the dialog built for the current mType is non-null, so exactly one dropdown opens. The
     * requirement dialog anchors on the window root view, the skill dialog on mSelectLayout.
     */
    @OnClick({R.id.n_fragment_scan_select_cb2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.n_fragment_scan_select_cb2:
                if (mSkillShaiXuanDialog != null)
                    mSkillShaiXuanDialog.showAsDropDown(mSelectLayout, mCb2);
                if (mOrderShaiXuanDialog != null)
                    mOrderShaiXuanDialog.showAsDropDown(rootView.getRootView(), mCb2);
                break;
        }

    }

    private void initOrderList() {
        mReqAdapter = new ScanRequListAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a 10-unit top gap in light grey before every row except the first. A null
        // decoration gives position 0 no offset.
        mRecyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration;
                if (position > 0) {
                    decoration = new ColorDecoration();
                    decoration.top = 10;
                    decoration.decorationColor = Color.parseColor("#f2f2f2"); //分割线颜色
                } else {
                    decoration = null;
                }
                return decoration;
            }
        });
        mRecyclerView.setAdapter(mReqAdapter);

        // First page load for requirements. It is asynchronous, so setting the click listener
        // afterwards still happens before any rows arrive.
        getOrderList(true);
        // Tapping a row opens the requirement details screen with the row's order id under
        // "order_id".
        mReqAdapter.setmOrderItemsClickListener(new ScanRequListAdapter.OnOrderItemsClickListener() {
            @Override
            public void onClick(BaseItem baseItem) {
                NIndexOrderParam param = (NIndexOrderParam) baseItem.getDate();
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", param.getOrderId());
                ((BaseActivity) getActivity()).startActivity(bundle, NRequirementDetailsActivity1_1_7.class);
            }
        });
    }

    private void initSkillList() {
        mOrderAdapter = new ScanOrderRecycleViewAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mOrderAdapter);
        mRecyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration;
                if (position > 0) {
                    decoration = new ColorDecoration();
                    decoration.top = 10;
                    decoration.decorationColor = Color.parseColor("#f2f2f2"); //分割线颜色
                } else {
                    decoration = null;
                }
                return decoration;
            }
        });
        // First page load for skills, issued after the adapter and decoration are in place.
        getSkillList(true);
        mOrderAdapter.setOrderItemsClickListener(new ScanOrderRecycleViewAdapter.OnOrderItemsClickListener() {
            @Override
            public void onClick(BaseItem baseItem) {
                NIndexOrderParam param = (NIndexOrderParam) baseItem.getDate();
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", param.getOrderId());
                ((BaseActivity) getActivity()).startActivity(bundle, NRequirementDetailsActivity.class);
            }
        });
    }

    /**
     * type is captured in the click listener, so menu clicks reload whichever list was chosen in
     * init.
     */
    private void initMenu(final int type) {
        mMenuAdapter = new LeftSlideRecyclerViewAdapter(getActivity());
        mMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mMenuRecyclerView.setAdapter(mMenuAdapter);
        mMenuAdapter.setOnItemClassClickListener(new LeftSlideRecyclerViewAdapter.OnItemClassClickListener() {
            @Override
            public void onClick(BaseItem baseItem) {
                // Marks the tapped item and clears every other item's check flag, keeping a single
                // selection. It then resubmits the list so the adapter redraws.
                ClassItem itemClass = (ClassItem) baseItem.getDate();
                itemClass.setCheck(true);
                for (BaseItem bean : menuList) {
                    ClassItem item = (ClassItem) bean.getDate();
                    if (!itemClass.equals(item)) {
                        item.setCheck(false);
                    }
                }
                mPager = 1;
                mMenuAdapter.addDataSet(menuList, true);
                // The tapped item's pinyin name becomes the category key for the reload below,
                // which restarts at page 1.
                mProp = itemClass.getPyName();
                if (type == 1) {
                    getOrderList(true);
                } else if (type == 2) {
                    getSkillList(true);
                }
            }
        });
        // Category data comes from the Hawk cache. If nothing is cached, the menu stays empty and
        // menuList stays null.
        NMainClassDto nMainClassDto = Hawk.get("hawk_n_class_data");
        if (nMainClassDto != null) {
            String allCategory;
            if (type == 1){
                allCategory = "全部需求";
                clallDto = nMainClassDto.getNeedClassList();
            }else{
                allCategory = "全部技能";
                clallDto = nMainClassDto.getSkillClassList();
            }

            menuList = new ArrayList<>();
            // Index 0 is a local all-category item, checked when mProp is "quanbu", so the menu
            // always starts with it.
            menuList.add(new BaseItem<>(3, false, false, new ClassItem("l1name", allCategory, 0, R.drawable.quanbu, 0, "quanbu", mProp.equals("quanbu") ? true : false)));
            int pos = 0;
            for (int i = 0; i < clallDto.size(); i++) {
                // Any "quanbu" entry from the server is skipped, so the all-category item appears
                // only once.
                if (!clallDto.get(i).getPropName().equals("quanbu")) {   //如果不是全部才添加
                    if (clallDto.get(i).getPropName().equals(mProp)) {
                        // The selected index is shifted by one for the all-category item at index
                        // 0. For example, a match at i = 2 gives pos 3.
                        pos = i + 1;
                        menuList.add(new BaseItem<>(3, false, false, new ClassItem("l1name", clallDto.get(i).getCatName(), 0, clallDto.get(i).getCatLogo(), 0, clallDto.get(i).getPropName(), true)));
                    } else {
                        menuList.add(new BaseItem<>(3, false, false, new ClassItem("l1name", clallDto.get(i).getCatName(), 0, clallDto.get(i).getCatLogo(), 0, clallDto.get(i).getPropName())));
                    }
                }
            }
            mMenuAdapter.addDataSet(menuList, true);
            // Scrolls the horizontal menu so the selected category is visible. pos stays 0 when
            // mProp matches no server entry.
            mMenuRecyclerView.smoothScrollToPosition(pos);
        }
    }

    /**
     * isFresh is true for every reload and false only for load-more; it is passed on to the
     * adapter and decides whether a failure rolls mPager back.
     */
    public void getOrderList(final boolean isFresh) {
        ((BaseActivity) getActivity()).showLoading();
        Log.i("TAG", "getOrderList: TASK "
                + String.valueOf((Object) Hawk.get("hawk_n_user_lng")) + "  "
                + String.valueOf((Object) Hawk.get("hawk_n_user_lat")));
        double lat, lng;
        // Falls back to fixed coordinates when no current location is stored in Hawk.
        if (Hawk.get("hawk_n_cur_lng") == null) {
            lng = 114.30;
        } else {
            lng = Hawk.get("hawk_n_cur_lng");
        }
        if (Hawk.get("hawk_n_cur_lat") == null) {
            lat = 30.60;
        } else {
            lat = Hawk.get("hawk_n_cur_lat");
        }
        // Page size is 20, and the home city falls back to a fixed default when Hawk has none. The
        // filter and sort fields are read at call time, so the request uses whatever the controls
        // last set.
        Http.http.createApi(NOrderApi.class).searchIndexOrder(1,
                mPager, 20, lng, lat,
                Hawk.<String>get("hawk_n_home_city", "广州"),
                4, mXuQiu, mProp, mTime, mSex, mAge, mOrderType, mDistance, mOrderBy, mPay)
                .enqueue(new CallBack<List<NIndexOrderParam>>() {
                    @Override
                    public void success(List<NIndexOrderParam> response) {
                        List<BaseItem> items = new ArrayList<BaseItem>();
                        // A page shorter than 20 means no more data, so load-more is switched off.
                        // For example, 20 rows keep it on, while 7 rows turn it off.
                        if (response.size() < 20) {
                            mRefreshView.setPullLoadEnable(false);
                        } else {
                            mRefreshView.setPullLoadEnable(true);
                        }
                        // Rows are created with isEdit true only in the all-category view.
                        boolean isEdit = mProp.equals("quanbu") ? true : false;
                        for (int i = 0; i < response.size(); i++) {
                            BaseItem<NIndexOrderParam> item = new BaseItem<NIndexOrderParam>(1, isEdit, false, response.get(i));
                            items.add(item);
                        }
                        mReqAdapter.addAllDates(items, isFresh);
                        if (response.size() > 0) {
                            mTipLayout.showContent();
                        } else {
                            // The empty view is shown only on page 1, so an empty later page
                            // leaves the rows already loaded on screen.
                            if (mPager == 1) mTipLayout.showEmpty();
                        }
                        // The activity may be gone by the time the response arrives, so the
                        // loading dialog is dismissed only when it is still attached.
                        if (getActivity() != null)
                            ((BaseActivity) getActivity()).dismissLoading();
                        mRefreshView.stopRefresh();
                        mRefreshView.stopLoadMore();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // Rolls back a failed load-more so the next attempt asks for the same
                        // page. For example, page 3 fails, mPager goes back to 2, and the next
                        // load-more requests 3 again.
                        if (!isFresh) mPager -= 1;
                        // All UI feedback on failure is skipped when the fragment is no longer
                        // attached to an activity.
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

    //技能列表
    public void getSkillList(final boolean isFresh) {
        ((BaseActivity) getActivity()).showLoading();
        // Skill list load: it uses the same location fallback and 20-row paging as getOrderList,
        // but takes the city with no default and builds rows of item type 2.
        double lat, lng;
        if (Hawk.get("hawk_n_cur_lng") == null) {
            lng = 114.30;
        } else {
            lng = Hawk.get("hawk_n_cur_lng");
        }
        if (Hawk.get("hawk_n_cur_lat") == null) {
            lat = 30.60;
        } else {
            lat = Hawk.get("hawk_n_cur_lat");
        }
        // The argument order differs from the requirement search; mAge comes before mSex, and
        // mOrderBy sits between fixed values.
        Http.http.createApi(NOrderApi.class)
                .searchIndexSkill(1, mPager, 20,
                        lng, lat, Hawk.<String>get("hawk_n_home_city"),
                        mAge, mSex, 0, mOrderBy, mDistance, 3, mProp)
                .enqueue(new CallBack<List<NIndexSkillParam>>() {
                    @Override
                    public void success(List<NIndexSkillParam> response) {
                        List<BaseItem> items = new ArrayList<BaseItem>();
                        if (response.size() < 20) {
                            mRefreshView.setPullLoadEnable(false);
                        } else {
                            mRefreshView.setPullLoadEnable(true);
                        }
                        boolean isEdit = mProp.equals("quanbu") ? true : false;
                        for (int i = 0; i < response.size(); i++) {
                            BaseItem<NIndexSkillParam> item = new BaseItem<NIndexSkillParam>(2, isEdit, false, response.get(i));
                            items.add(item);
                        }
                        // Unlike the requirement path, the loading dialog is dismissed before the
                        // empty-or-content view is chosen; both paths end by stopping refresh and
                        // load-more.
                        mOrderAdapter.addAllDates(items, isFresh);
                        if (getActivity() != null)
                            ((BaseActivity) getActivity()).dismissLoading();
                        if (response.size() > 0) {
                            mTipLayout.showContent();
                        } else {
                            if (mPager == 1) mTipLayout.showEmpty();
                        }
                        mRefreshView.stopRefresh();
                        mRefreshView.stopLoadMore();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // Same page rollback as getOrderList. This failure path shows no toast,
                        // only the network-error view.
                        if (!isFresh) mPager -= 1;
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReqAdapter != null) {
            mReqAdapter.cancelAllTimers();  //销毁定时器
        }
    }
}
