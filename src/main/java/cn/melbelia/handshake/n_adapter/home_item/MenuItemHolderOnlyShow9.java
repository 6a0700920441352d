/*
 * Shows the skill categories cached under the Hawk key "hawk_n_class_data" as a five-column grid
 * inside a home-page row. Binding polls that cache every 50 ms on the item view's message queue
 * until it holds data. It then turns at most nine categories into BaseItem cells, plus one "全部技能"
 * cell when there are more than nine, and hands them to LeftSlideRecyclerViewAdapter. Tapping a
 * cell opens NScanSkillActivity with that cell's category in the bundle.
 */
package cn.melbelia.handshake.n_adapter.home_item;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_left_slide.LeftSlideRecyclerViewAdapter;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NMainClassDto;
import cn.melbelia.handshake.n_dto.NoticeDto;
import cn.melbelia.handshake.n_widget.NoticeView;
import cn.melbelia.handshake.n_widget.classselector.bean.ClassItem;
import cn.melbelia.handshake.ui.n_order.NScanSkillActivity;

import com.library.activity.BaseActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/***
 * 技能 9宫格
 */
public class MenuItemHolderOnlyShow9 extends BaseItemHolder {

    private RecyclerView recyclerView;
    private LeftSlideRecyclerViewAdapter mAdapter;
    private BaseItem curItem;
    private List<BaseItem> menuList;
    private List<NoticeDto> data;
    private NoticeView mNoticeView;
    private String allIconUrl;

    public MenuItemHolderOnlyShow9(View itemView) {
        super(itemView);

        recyclerView = (RecyclerView) itemView.findViewById(R.id.n_item_menu_rv);
        mAdapter = new LeftSlideRecyclerViewAdapter(itemView.getContext());
        // Five columns with vertical scrolling turned off, so the grid itself never scrolls; the
        // ten cells built in onBindView fill exactly two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClassClickListener(new LeftSlideRecyclerViewAdapter.OnItemClassClickListener() {
            @Override
            public void onClick(BaseItem item) {
                // The item's payload must be a ClassItem, as every cell built in onBindView is.
                // "prop" carries the category's pinyin key and "cnname" its second-level name;
                // "cazz" is 1 for an item flagged as edit and 2 otherwise.
                ClassItem classItem = (ClassItem) item.getDate();
                Bundle bundle = new Bundle();
                bundle.putString("prop", classItem.getPyName());
                bundle.putString("cnname", classItem.getLevelTwoName());
                if (item.isEdit()) {
                    bundle.putInt("cazz", 1);
                } else {
                    bundle.putInt("cazz",2);

                }
                ((BaseActivity) itemView.getContext()).startActivity(bundle, NScanSkillActivity.class);
            }
        });

    }

    @Override
    public void onBindView(BaseItem baseItem) {
        curItem = baseItem;

        // The 50 ms delay and the re-post below make this a poll: while nothing is stored under
        // the key, the same Runnable schedules itself again, and the grid is filled only once a
        // value appears.
        itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                NMainClassDto nMainClassDto = Hawk.get("hawk_n_class_data");
                if (nMainClassDto == null) {
                    itemView.postDelayed(this,50);
                }else {
                    List<NMainClassDto.ClassListBean> skillBean = nMainClassDto.getSkillClassList();
                    menuList = new ArrayList<>();
                    // Loop bound traced: with 14 categories it runs 10 times, giving nine real
                    // cells (i = 0 to 8) and the "all" cell at i = 9; with 5 categories it runs 5
                    // times and adds no "all" cell. The "all" cell uses a local drawable and the
                    // key "quanbu" instead of a category logo and prop name, and passes true as
                    // the third constructor argument.
                    for (int i = 0; i < (skillBean.size() > 9 ? 10 : skillBean.size()); i++) {
                        //把全部用另一种方式表示出来
                        if (menuList.size() < 9) {
                            menuList.add(new BaseItem<ClassItem>(MutileItemRecycleViewAdapter.ITEM_TYPE_MENU,
                                    false,
                                    false,
                                    new ClassItem("l1name",
                                            skillBean.get(i).getCatName(),
                                            0,
                                            skillBean.get(i).getCatLogo(),
                                            0,
                                            skillBean.get(i).getPropName())));
                        } else {
                            menuList.add(new BaseItem<ClassItem>(MutileItemRecycleViewAdapter.ITEM_TYPE_MENU,
                                    false,
                                    true,
                                    new ClassItem("l1name",
                                            "全部技能",
                                            0,
                                            R.drawable.quanbu,
                                            0,
                                            "quanbu")));


                        }
                    }
                    mAdapter.addDataSet(menuList, true);
                }

            }
        },50);

    }

}
