/*
 * Holds a growing list of BaseItem rows for a RecyclerView and picks a holder for each row from
 * the item's own type value. getItemViewType reads getType, onCreateViewHolder turns that value
 * into an order holder or a skill holder, and onBindViewHolder hands the whole item to the
 * holder's onBindView. Each holder is built with a reference to this adapter, and itemClick passes
 * a clicked item on to the listener set through setOrderItemsClickListener.
 */
package cn.melbelia.handshake.n_adapter.home_item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class ScanOrderRecycleViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    private Context mContext;
    private List<BaseItem> mItemList;
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_SKILL = 2;

    private OnOrderItemsClickListener mOrderItemsClickListener;

    public void setOrderItemsClickListener(OnOrderItemsClickListener orderItemsClickListener) {
        mOrderItemsClickListener = orderItemsClickListener;
    }

    public ScanOrderRecycleViewAdapter(Context mContext) {
        this.mContext = mContext;
        mItemList = new ArrayList<>();
    }

    /**
     * With isClear the old rows are dropped and the whole list is redrawn; otherwise the new rows
     * are appended and only their range is reported, starting at the old size.
     */
    public void addAllDates(List<BaseItem> list, boolean isClear) {
        if (isClear) {
            mItemList.clear();
        }
        int position = mItemList.size();
        mItemList.addAll(list);
        if (isClear) {
            this.notifyDataSetChanged();
        } else {
            this.notifyItemRangeInserted(position, list.size());
        }
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_ORDER gets the requirement layout; every other type value, TYPE_SKILL
        // included, gets the skill list layout.
        return viewType == TYPE_ORDER ? new RecommendItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_requirement_1_1_7, parent, false), this) : new SkillListItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_skill_list_1_1_7, parent, false), this);
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.mItemList.size();
    }

    /**
     * Does nothing until a listener has been set.
     */
    public void itemClick(BaseItem item) {
        if (mOrderItemsClickListener != null) {
            mOrderItemsClickListener.onClick(item);
        }
    }

    public void setNoMoreDate(){

    }

    public interface OnOrderItemsClickListener {
        void onClick(BaseItem item);
    }
}
