/*
 * Shows a paged, filterable list of either orders (type 1) or skills (type 2), chosen by the
 * fragment arguments. Three checkbox tabs across the top open a category popup, a filter popup and
 * a sort popup. init reads the arguments, builds the list and the dialogs for that mode, then
 * wires pull-to-refresh, load-more and the tip's reload action. Every dialog callback and every
 * category pick writes into the shared filter fields, resets mPager to 1, re-enables load-more and
 * calls getOrderList or getSkillList with isFresh true. Those two methods read the stored
 * coordinates and city from Hawk, send all the fields to NOrderApi and pass the rows to the one
 * adapter.
 */
package cn.melbelia.handshake.ui.n_order;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.ScanOrderRecycleViewAdapter;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NIndexOrderParam;
import cn.melbelia.handshake.n_dto.NIndexSkillParam;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.TipLayout;
import cn.melbelia.handshake.n_widget.classselector.adapter.GridRecyclerAdapter;
import cn.melbelia.handshake.n_widget.classselector.bean.ClassItem;
import cn.melbelia.handshake.n_widget.popdialog.DialogCheckInterface;
import cn.melbelia.handshake.n_widget.popdialog.NFunnySelectDialog;
import cn.melbelia.handshake.n_widget.popdialog.NOrderPaiXuDialog;
import cn.melbelia.handshake.n_widget.popdialog.NOrderShaiXuanDialog;
import cn.melbelia.handshake.n_widget.popdialog.NSkillPaiXuDialog;
import cn.melbelia.handshake.n_widget.popdialog.NSkillShaiXuanDialog;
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

/**
 * Implements the category grid's item-click listener, so picks made in NFunnySelectDialog arrive
 * at onClick(ClassItem).
 */
public class NScanFunnyFragment extends NBaseFragment implements GridRecyclerAdapter.OnItemClickListener {
    @Bind(R.id.n_fragment_scan_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * One adapter serves both modes; initOrderList or initSkillList creates it and sets it on
     * mRecyclerView.
     */
    private ScanOrderRecycleViewAdapter mOrderAdapter;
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

    private NFunnySelectDialog mSelectDialog;//类别选择弹框
    /**
     * Of the four filter and sort dialogs, only the pair for mType is created and the other pair
     * stays null, which is how onClick(View) picks the popup to show.
     */
    private NSkillShaiXuanDialog mSkillShaiXuanDialog;//技能筛选弹框
    private NSkillPaiXuDialog mSkillPaiXuDialog;//技能排序弹框
    private NOrderShaiXuanDialog mOrderShaiXuanDialog;//任务筛选弹框
    private NOrderPaiXuDialog mOrderPaiXuDialog;//任务排序弹框

    /**
     * These filter values go out with every request. They stay 0 until a dialog commits and are
     * kept across refreshes and category changes.
     */
    private int mSex;//性别
    private int mAge;//年龄
    private int mDistance;//距离
    private int mXuQiu;//需求
    private int mTime;//发布时间
    private int mPay;//交易方式
    private int mOrderType;//订单类型
    /**
     * Stores the sort dialog's index as it is and sends it to the API; the order and skill dialogs
     * attach different labels to the same index.
     */
    private int mOrderBy;//排序方式

    /**
     * Page numbers start at 1. Refresh and every filter change reset it to 1, load-more increments
     * it, and a failed load-more steps it back.
     */
    private int mPager = 1;
    /**
     * Category key sent as the prop parameter; onClick(ClassItem) replaces it with the picked
     * item's getPyName().
     */
    private String mProp = "quanbu";
    private String mCNName = "全部";
    private int mCazz;//级别,不为1时类别显示全部
    /**
     * Kept in a field so the Picasso target stays reachable until its bitmap arrives, because
     * Picasso holds targets only weakly.
     */
    private Target mIconTarget;

    private int mType;//传值 1:任务 2:技能 用type去判断

    @Override
    public int getViewId() {
        return R.layout.n_fragment_scan_order;
    }

    @Override
    public void init() {
        // The arguments must be present. Missing keys fall back to order mode, the default
        // category key and label, and level 1.
        mType = getArguments().getInt("type", 1);
        mProp = getArguments().getString("prop", "quanbu");
        mCazz = getArguments().getInt("cazz", 1);

        mCNName = getArguments().getString("cnname", "全部");
        // An order_type of 1 later preselects the real-time radio button in the order filter
        // dialog.
        mXuQiu = getArguments().getInt("order_type", 0);//1:实时
        mCb1.setText(mCNName + "");

        // When the level is not 1, the passed category is dropped. For example, cazz 2 with some
        // prop still queries the default key and shows the default label.
        if (mCazz != 1) {
            mProp = "quanbu";
            mCb1.setText("全部");
        }

        // Runs after the tab label is final, because the category dialog is created from mCb1's
        // text. The list setup also fires the first page request.
        if (mType == 1) {
            initOrderList();
            initOrderDialogListener();
        } else if (mType == 2) {
            initSkillList();
            initSkillDialogListener();
        }
        // Refresh, load-more and reload all route by mType, the same branch chosen above.
        initRefreshListener();
    }

    private void initRefreshListener() {
        mRefreshView.setMoveForHorizontal(true);
        mRefreshView.setAutoLoadMore(true);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // success turns load-more off after a short page, so a pull-down turns it back on
                // before reloading page 1.
                mRefreshView.setPullLoadEnable(true);
                mPager = 1;
                if (mType == 1) {
                    getOrderList(true);
                } else if (mType == 2) {
                    getSkillList(true);
                }
            }

            // Left empty; all refresh work is done in onRefresh().
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page advances before the request, and fail() undoes it so the next attempt
                // asks for the same page. Example: page 2 is loaded, load-more sets 3, the request
                // fails, and mPager returns to 2.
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

        // Reload from the tip's error view restarts from page 1 with isFresh true.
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
     * 任务筛选 排序 都监听
     */
    private void initOrderDialogListener() {
        // Passed the current category label; picks come back to this fragment through
        // onClick(ClassItem).
        mSelectDialog = new NFunnySelectDialog(getActivity(), mCb1.getText().toString());
        mSelectDialog.setSelectListener(this);

        mOrderShaiXuanDialog = new NOrderShaiXuanDialog(getActivity(), true);
        mOrderPaiXuDialog = new NOrderPaiXuDialog(getActivity(), mCb3.getText().toString());
        // Matches an incoming order_type of 1 in the filter dialog, so its radio group agrees with
        // mXuQiu before the first commit.
        if (mXuQiu == 1) {
            mOrderShaiXuanDialog.getXuQiuFlexRadioGroup().check(R.id.n_dialog_xuqiu_shishi_rb);
        }
        // A commit replaces all seven filter fields at once, closes the dialog and reloads from
        // page 1 as a fresh list.
        mOrderShaiXuanDialog.setOnCommitListener(new NOrderShaiXuanDialog.OnCommitListener() {
            @Override
            public void onCommit(int sex, int age, int distance, int xuQiu, int time, int pay, int type) {
                mSex = sex;
                mAge = age;
                mDistance = distance;
                mXuQiu = xuQiu;
                mTime = time;
                mPay = pay;
                mOrderType = type;
                mOrderShaiXuanDialog.dismiss();
                mPager = 1;
                mRefreshView.setPullLoadEnable(true);
                getOrderList(true);
            }
        });

        mOrderPaiXuDialog.setDialogCheckListener(new DialogCheckInterface() {
            @Override
            public void onCheck(int position, int paiXuPosition) {
                // Maps the sort index to the tab label. An index outside 0 to 4 leaves the label
                // unchanged but is still stored in mOrderBy and sent.
                switch (paiXuPosition) {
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
                mOrderBy = paiXuPosition;
                mOrderPaiXuDialog.dismiss();
                mPager = 1;
                mRefreshView.setPullLoadEnable(true);
                getOrderList(true);
            }
        });
    }

    /**
     * 技能筛选 排序 都监听
     */
    private void initSkillDialogListener() {
        mSelectDialog = new NFunnySelectDialog(getActivity(), mCb1.getText().toString());
        mSelectDialog.setSelectListener(this);
        mSkillShaiXuanDialog = new NSkillShaiXuanDialog(getActivity(), mCb2.getText().toString());
        mSkillPaiXuDialog = new NSkillPaiXuDialog(getActivity(), mCb3.getText().toString());
        // The skill filter commits only sex, age and distance; the other order filter fields keep
        // their initial values in skill mode.
        mSkillShaiXuanDialog.setOnCommitListener(new NSkillShaiXuanDialog.OnCommitListener() {
            @Override
            public void onCommit(int sex, int age, int distance) {
                mSex = sex;
                mAge = age;
                mDistance = distance;
                mSkillShaiXuanDialog.dismiss();
                mPager = 1;
                mRefreshView.setPullLoadEnable(true);
                getSkillList(true);
            }
        });

        mSkillPaiXuDialog.setDialogCheckListener(new DialogCheckInterface() {
            @Override
            public void onCheck(int position, int paiXuPosition) {
                // The labels here differ from the order dialog's for the same index, so one
                // mOrderBy value means a different sort in each mode.
                switch (paiXuPosition) {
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
                mOrderBy = paiXuPosition;
                mSkillPaiXuDialog.dismiss();
                mPager = 1;
                mRefreshView.setPullLoadEnable(true);
                getSkillList(true);
            }
        });
    }

    /**
     * One handler covers all three tabs: it makes the tapped box the only checked one, then shows
     * the matching popup under mSelectLayout. For the filter and sort tabs both dialog fields are
     * tried, and only the current mode's one is non-null.
     */
    @OnClick({R.id.n_fragment_scan_select_cb1, R.id.n_fragment_scan_select_cb2, R.id.n_fragment_scan_select_cb3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_fragment_scan_select_cb1:
                setCheckView(view);
                mSelectDialog.showAsDropDown(mSelectLayout, mCb1);
                break;
            case R.id.n_fragment_scan_select_cb2:
                setCheckView(view);
                if (mSkillShaiXuanDialog != null) {
                    mSkillShaiXuanDialog.showAsDropDown(mSelectLayout, mCb2);
                }
                if (mOrderShaiXuanDialog != null) {
                    mOrderShaiXuanDialog.showAsDropDown(mSelectLayout, mCb2);
                }

                break;
            case R.id.n_fragment_scan_select_cb3:
                setCheckView(view);
                if (mOrderPaiXuDialog != null) {
                    mOrderPaiXuDialog.showAsDropDown(mSelectLayout, mCb3);
                }
                if (mSkillPaiXuDialog != null) {
                    mSkillPaiXuDialog.showAsDropDown(mSelectLayout, mCb3);
                }

                break;
        }
    }

    /**
     * Behaves like a radio group: clear all three, then check the tapped one. The cast holds
     * because only the three checkbox ids reach this method.
     */
    private void setCheckView(View view) {
        mCb1.setChecked(false);
        mCb2.setChecked(false);
        mCb3.setChecked(false);

        ((CheckBox) view).setChecked(true);
    }

    private void initOrderList() {
        mOrderAdapter = new ScanOrderRecycleViewAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mOrderAdapter);
        // Loads page 1 right away. The row click listener below opens NRequirementDetailsActivity
        // for the tapped row.
        getOrderList(true);
        // 设置点击事件
        mOrderAdapter.setOrderItemsClickListener(new ScanOrderRecycleViewAdapter.OnOrderItemsClickListener() {

            @Override
            public void onClick(BaseItem items) {
                // The row payload is read as NIndexOrderParam, and only its order id goes to the
                // details screen in the bundle.
                NIndexOrderParam indexOrder = (NIndexOrderParam) items.getDate();

                Bundle bundle = new Bundle();
                bundle.putInt("order_id", indexOrder.getOrderId());

                ((BaseActivity) getActivity()).startActivity(bundle, NRequirementDetailsActivity.class);
            }
        });
    }

    /**
     * Same setup as initOrderList, but the first request goes to the skill endpoint.
     */
    private void initSkillList() {
        mOrderAdapter = new ScanOrderRecycleViewAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mOrderAdapter);
        getSkillList(true);
        // 设置点击事件
        mOrderAdapter.setOrderItemsClickListener(new ScanOrderRecycleViewAdapter.OnOrderItemsClickListener() {

            @Override
            public void onClick(BaseItem items) {
                NIndexOrderParam indexOrder = (NIndexOrderParam) items.getDate();

                Bundle bundle = new Bundle();
                bundle.putInt("order_id", indexOrder.getOrderId());

                ((BaseActivity) getActivity()).startActivity(bundle, NRequirementDetailsActivity.class);
            }
        });
    }

    /**
     * Requests page mPager of 20 orders using the current filters. isFresh is passed to the
     * adapter and also controls the empty view and the page rollback on failure.
     */
    public void getOrderList(final boolean isFresh) {
        ((BaseActivity) getActivity()).showLoading();

        Log.i("TAG", "getOrderList: TASK " + Hawk.get("hawk_n_user_lng") + "  " + Hawk.get("hawk_n_user_lat"));

        // Coordinates come from Hawk, with fixed fallbacks when nothing is stored. A stored value
        // must be a Double, or the unboxing cast throws.
        double lng = Hawk.get("hawk_n_user_lng") == null ? 114.30 : (double) Hawk.get("hawk_n_user_lng");
        double lat = Hawk.get("hawk_n_user_lat") == null ? 30.60 : (double) Hawk.get("hawk_n_user_lat");

        Http.http.createApi(NOrderApi.class)
                .searchIndexOrder(1, mPager, 20, lng, lat, (String) Hawk.get("hawk_n_cur_city"), 1,
                        mXuQiu, mProp, mTime, mSex, mAge, mOrderType, mDistance, mOrderBy, mPay)
                .enqueue(new CallBack<List<NIndexOrderParam>>() {
                    @Override
                    public void success(List<NIndexOrderParam> response) {
                        List<BaseItem> items = new ArrayList<>();
                        // The page size of 20 in the request must match this check, because a
                        // shorter page means there is nothing more to load. For example, 45
                        // results load as 20, 20 and 5, and the 5-row page turns load-more off.
                        if (response.size() < 20) {
                            mRefreshView.setPullLoadEnable(false);
                        }
                        for (int i = 0; i < response.size(); i++) {
                            // Type tag 1 marks order rows; getSkillList uses 2 for skill rows.
                            BaseItem item = new BaseItem(1, false, false, response.get(i));
                            items.add(item);
                        }
                        mOrderAdapter.addAllDates(items, isFresh);

                        // The empty view depends on this response and on whether it replaces the
                        // list. A load-more page with 0 rows keeps the rows already shown.
                        if (response.size() > 0 || !isFresh) {
                            mTipLayout.showContent();
                        } else {
                            mTipLayout.showEmpty();
                        }

                        // The fragment may be detached by the time the response arrives, so the
                        // activity is checked before the loader is dismissed.
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                        mRefreshView.stopRefresh();
                        mRefreshView.stopLoadMore();
                    }

                    @Override
                    public void fail(int errorCode, final String msg) {
                        // Only load-more increments the page, so only a failed load-more rolls it
                        // back; a fresh load is already at page 1.
                        if (!isFresh) {
                            mPager--;
                        }
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("数据获取异常:-" + msg);
                            ((BaseActivity) getActivity()).dismissLoading();
                            // Order failures switch the tip to its error view, and its reload
                            // action starts again at page 1.
                            mTipLayout.showNetError();
                            mRefreshView.stopRefresh();
                            mRefreshView.stopLoadMore();
                        }
                    }
                });
    }

    /**
     * Same flow as getOrderList against the skill endpoint, sending age, sex, sort, distance and
     * category along with the fixed arguments shown.
     */
    public void getSkillList(final boolean isFresh) {
        ((BaseActivity) getActivity()).showLoading();
        Log.i("TAG", "getSkillList: TASK " + Hawk.get("hawk_n_user_lng") + "  " + Hawk.get("hawk_n_user_lat"));

        double lng = Hawk.get("hawk_n_user_lng") == null ? 114.30 : (double) Hawk.get("hawk_n_user_lng");
        double lat = Hawk.get("hawk_n_user_lat") == null ? 30.60 : (double) Hawk.get("hawk_n_user_lat");

        Http.http.createApi(NOrderApi.class)
                .searchIndexSkill(1, mPager, 20, lng, lat, (String) Hawk.get("hawk_n_cur_city"),
                        mAge, mSex, 0, mOrderBy, mDistance, 1, mProp)
                .enqueue(new CallBack<List<NIndexSkillParam>>() {
                    @Override
                    public void success(List<NIndexSkillParam> response) {
                        List<BaseItem> items = new ArrayList<>();
                        // Applies the same 20-row end-of-data rule as the order list.
                        if (response.size() < 20) {
                            mRefreshView.setPullLoadEnable(false);
                        }
                        for (int i = 0; i < response.size(); i++) {
                            BaseItem item = new BaseItem(2, false, false, response.get(i));
                            items.add(item);
                        }
                        mOrderAdapter.addAllDates(items, isFresh);
                        // Skill responses do not change the tip view; only the loader and the
                        // refresh indicators are reset.
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                        mRefreshView.stopRefresh();
                        mRefreshView.stopLoadMore();
                    }

                    @Override
                    public void fail(int errorCode, final String msg) {
                        if (!isFresh) {
                            mPager--;
                        }
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("数据获取异常:-" + msg);
                            ((BaseActivity) getActivity()).dismissLoading();
                            mRefreshView.stopRefresh();
                            mRefreshView.stopLoadMore();
                        }
                    }
                });
    }

    /**
     * 选中不同cate列表返回，相应div以及是否刷新
     */
    @Override
    public void onClick(ClassItem position) {

        // Unchecks the category tab because the pick closes its popup, and shows the picked item's
        // second-level name.
        mCb1.setChecked(false);
        mCb1.setText(position.getLevelTwoName() + "");

        // The registry value decides how the tab icon is drawn. With no entry the default drawable
        // is used, a string containing http is loaded by Picasso, and any other value is cast to a
        // drawable resource id.
        if (ICON.getInstance().get(position.getPyName()) == null) {
            Drawable drawableLAll = getResources().getDrawable(R.drawable.quanbu);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // its minimum size first; with empty bounds nothing would show.
            drawableLAll.setBounds(0, 0, drawableLAll.getMinimumWidth(), drawableLAll.getMinimumHeight());
            mCb1.setCompoundDrawables(null, drawableLAll, null, null);

        } else if (ICON.getInstance().get(position.getPyName()).toString().contains("http")) {
            // The remote icon arrives asynchronously. If the load fails, the previous icon stays
            // because onBitmapFailed does nothing.
            mIconTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    Drawable drawableLAll = new BitmapDrawable(getActivity().getResources(), bitmap);
                    drawableLAll.setBounds(0, 0, drawableLAll.getMinimumWidth(), drawableLAll.getMinimumHeight());
                    mCb1.setCompoundDrawables(null, drawableLAll, null, null);
                }


                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            Picasso.with(getActivity()).load(ICON.getInstance().get(position.getPyName()).toString()).into(mIconTarget);

        } else {
            Drawable drawableLAll = getResources().getDrawable((int) ICON.getInstance().get(position.getPyName()));
            drawableLAll.setBounds(0, 0, drawableLAll.getMinimumWidth(), drawableLAll.getMinimumHeight());
            mCb1.setCompoundDrawables(null, drawableLAll, null, null);

        }
        // The popup is closed once the tab text and icon have been updated.
        mSelectDialog.dismiss();

        // The picked key becomes mProp, and the list restarts at page 1 with load-more re-enabled,
        // keeping all other filter fields as they are.
        mProp = position.getPyName();
        mPager = 1;
        mRefreshView.setPullLoadEnable(true);

        if (mType == 1) {
            getOrderList(true);
        } else if (mType == 2) {
            getSkillList(true);
        }
    }
}
