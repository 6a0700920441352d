/*
 * Base RecyclerView holder that binds annotated views inside its item view when constructed and
 * lets subclasses fill them in build.
 */
package com.library.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * RecyclerView的ViewHolder基类，构造时绑定itemView中的控件
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * 点击整个item时回调listener
     */
    public void setOnItemClickListener(final OnItemListener listener) {
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows later moves, and it is
                    // NO_POSITION (-1) if the item was removed before the click.
                    listener.onItem(v, getAdapterPosition());
                }
            });
        }
    }

    /**
     * 绑定数据
     */
    public abstract void build(T itemObject, int position);
}
