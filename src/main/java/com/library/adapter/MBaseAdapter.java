/*
 * Adapter for ListView and GridView over one row layout with row recycling: a new row is inflated
 * and passed to newView once, then holderView fills every row, new or recycled, with the item at
 * its position.
 */
package com.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView适配器基类
 * <p>
 * 新建item时调用newView，每次显示时调用holderView
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    private int mLayoutId;

    public MBaseAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem still reads the list directly, which is reached
        // only when the count is positive.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            newView(convertView, position);
        }
        holderView(convertView, getItem(position), position);
        return convertView;
    }

    /**
     * 新建item view时调用
     */
    protected abstract void newView(View convertView, int position);

    /**
     * 显示item数据
     */
    protected abstract void holderView(View convertView, T itemObject, int position);
}
