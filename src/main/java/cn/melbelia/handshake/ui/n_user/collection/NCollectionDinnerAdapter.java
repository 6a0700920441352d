/*
 * RecyclerView adapter for collected dinners that holds a list of BaseItem. Each holder is
 * inflated from one row layout and receives the adapter itself, and binding hands the item at that
 * position to the holder's onBindView. addAllDates replaces or appends items, and notifyDataDelete
 * removes one; each sends the matching change notification.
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

public class NCollectionDinnerAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    private Context mContext;
    private List<BaseItem> mItemList = new ArrayList<>();

    public NCollectionDinnerAdapter(Context context) {
        mContext = context;
    }

    /**
     * With isClean the list is emptied and redrawn in full. Otherwise the new items are appended
     * and only their range is announced, e.g. 20 existing items plus 7 new gives
     * notifyItemRangeInserted(20, 7).
     */
    public void addAllDates(List<BaseItem> itemList, boolean isClean) {
        if (isClean) {
            mItemList.clear();
        }
        // Captured before addAll so it is the index of the first appended item.
        int startPosition = mItemList.size();
        mItemList.addAll(itemList);
        if (isClean) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPosition, itemList.size());
        }
    }

    @Override
    public NCollectionDinnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NCollectionDinnerHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.n_item_collection_dinner_skill, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void notifyDataDelete(BaseItem currItem) {
        // indexOf matches by equals, so only the first matching item is removed; an item not in
        // the list is ignored.
        int i = mItemList.indexOf(currItem);
        if (i != -1) {
            mItemList.remove(i);
            notifyItemRemoved(i);
        }
    }
}
