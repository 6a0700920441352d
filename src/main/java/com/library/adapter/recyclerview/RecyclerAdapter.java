/*
 * RecyclerView adapter for a single item layout: subclasses create holders in holder, and each
 * bind installs the current item listener and calls the holder's build with the item at that
 * position.
 */
package com.library.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一布局的RecyclerView适配器
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> mData;
    protected Context mContext;
    protected OnItemListener itemListener;
    private int mLayoutId;

    public RecyclerAdapter(List<T> data, int layoutId) {
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent, so it stays null until the first holder is created.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return holder(view, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // This is reapplied on every bind, so a listener set later reaches rows as they are
        // rebound; a null listener leaves a row's earlier listener in place.
        holder.setOnItemClickListener(itemListener);
        holder.build(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemListener itemClickListener) {
        this.itemListener = itemClickListener;
    }

    /**
     * 创建ViewHolder
     */
    public abstract BaseViewHolder holder(View view, int viewType);
}
