/*
 * Abstract RecyclerView adapter over a list of T that passes each bound row and the shared item
 * listener to BaseViewHolder.build. Subclasses still supply view holder creation.
 */
package com.library.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class MutiRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> mData;
    protected OnItemListener itemListener;


    public MutiRecyclerAdapter(List<T> list) {
        this.mData = list;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.setOnItemClickListener(itemListener);
        // The listener is attached before this check, so the placeholder row bound for a null or
        // empty list still gets it, while build is skipped.
        if (mData == null || position >= mData.size()) {
            return;
        }
        holder.build(mData.get(position), position);
    }

    public void setOnItemClickListener(OnItemListener itemClickListener) {
        this.itemListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // Reports one row when the list is null or empty, e.g. size 0 gives 1, so one placeholder
        // row is bound at position 0.
        return (mData != null && mData.size() > 0) ? mData.size() : 1;
    }

}
