/*
 * Holds the collected requirement items for a RecyclerView and creates a NCollectionRequireHolder
 * for each row. It passes itself to the holder so the holder can call back for clicks and
 * deletion. The fragment fills it page by page through addAllDates, and notifyDataDelete removes
 * single rows after the server confirms.
 */
package cn.melbelia.handshake.ui.n_user.collection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class NCollectionRequireAdapter extends RecyclerView.Adapter<BaseItemHolder> {
    private List<BaseItem> mItemList = new ArrayList<>();
    private Context mContext;

    public NCollectionRequireAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * With isClear the list is replaced and fully redrawn. Otherwise rows are appended and only
     * the new range is announced, e.g. 20 rows plus 15 new give notifyItemRangeInserted(20, 15).
     */
    public void addAllDates(List<BaseItem> list, boolean isClear) {
        if (isClear){
            mItemList.clear();
        }
        int lastIndex = this.mItemList.size();
        this.mItemList.addAll(list);

        if (isClear){
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(lastIndex,list.size());
        }
    }

    @Override
    public NCollectionRequireHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NCollectionRequireHolder(LayoutInflater.from(mContext).inflate(R.layout.m_item_colloect_requirement_1_1_7, parent, false),this);
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }


    //订单兼具点击事件
    private OnOrderItemsClickListener mOrderItemsClickListener;

    public void setOrderItemsClickListener(OnOrderItemsClickListener listener){
        this.mOrderItemsClickListener = listener;
    }

    public void onItemClick(BaseItem baseItem) {
        mOrderItemsClickListener.onClick(baseItem);
    }

    /**
     * Removes the first entry equal to the given item. If it is no longer in the list, for example
     * after a refresh replaced the list, nothing changes.
     */
    public void notifyDataDelete(BaseItem mCurItem) {
        int index=mItemList.indexOf(mCurItem);
        if (index!=-1){
            mItemList.remove(index);
            notifyItemRemoved(index);
        }
    }

    public interface OnOrderItemsClickListener {
        void onClick(BaseItem item);
    }

}
