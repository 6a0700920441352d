/*
 * Abstract RecyclerView holder base: subclasses take an item view and fill it from a MainItem in
 * bindView.
 */
package cn.melbelia.handshake.n_widget.classselector.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melbelia.handshake.n_widget.classselector.bean.MainItem;

public abstract class BaseHolder  extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }
    public abstract void bindView(MainItem item);

}
