/*
 * Base row holder: subclasses bind data in onBindView, which receives the BaseItem wrapping that
 * row's payload.
 */
package cn.melbelia.handshake.n_adapter.home_item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melbelia.handshake.n_dao.BaseItem;

/**
 * 列表条目的基类，每个条目根据BaseItem绑定数据
 */
public abstract class BaseItemHolder extends RecyclerView.ViewHolder {

    public BaseItemHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindView(BaseItem baseItem);
}
