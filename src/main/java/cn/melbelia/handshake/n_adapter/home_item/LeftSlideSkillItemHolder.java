/*
 * Shows a horizontally scrolling row of skills inside a home list row. The inner list, its
 * horizontal layout and its adapter are created once in the constructor. Each bind passes the
 * item's payload to that same adapter.
 */
package cn.melbelia.handshake.n_adapter.home_item;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_left_slide.LeftSlideRecyclerViewAdapter;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.List;

/**
 * 首页热门技能，横向滑动
 */
public class LeftSlideSkillItemHolder extends BaseItemHolder {

    private RecyclerView mRecyclerView;
    private LeftSlideRecyclerViewAdapter mAdapter;

    public LeftSlideSkillItemHolder(View itemView) {
        super(itemView);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.n_item_home_skill_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new LeftSlideRecyclerViewAdapter(itemView.getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        // 每一项都是LeftSlideRecyclerViewAdapter.TYPE_SKILL类型的热门技能
        if (baseItem.getDate() != null) {
            // The payload is cast unchecked to a list of BaseItem; a null payload leaves the
            // adapter showing what it already had.
            mAdapter.addDataSet((List<BaseItem>) baseItem.getDate(), true);
        }
    }
}
