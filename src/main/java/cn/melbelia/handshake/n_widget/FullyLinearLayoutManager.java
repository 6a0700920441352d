package cn.melbelia.handshake.n_widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 展开全部条目的LinearLayoutManager：列表按内容撑满高度，由外层的滚动视图滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
