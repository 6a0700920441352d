/*
 * Holds a list of friend items plus a separate list of the ones the user has selected, and hands
 * out SelectFriendItemHolder rows. Holders call checkItem or unCheckItem. Each call sets the
 * item's flag, rebinds every row, updates checkItems and reports the new selected count to the
 * optional listener. getCheckItems returns that same list object, not a copy.
 */
package cn.melbelia.handshake.ui.n_friend.selectfriendadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class SelectFriendRecyclerViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {
    private Context mContext;
    private List<BaseItem> mItemList;
    private List<BaseItem> checkItems;
    private OnCheckItemChangedListener listener;


    public void setListener(OnCheckItemChangedListener listener) {
        this.listener = listener;
    }

    public SelectFriendRecyclerViewAdapter(Context context) {
        mContext = context;
        mItemList = new ArrayList<>();
        checkItems = new ArrayList<>();
    }

    /**
     * When appending, the insert range starts at the old size. With 5 items and 3 new ones,
     * notifyItemRangeInserted(5, 3) runs. Clearing always redraws everything.
     */
    public void addDataSet(List<BaseItem> list, boolean isClear) {
        if (isClear) {//需要清理之前的数据
            mItemList.clear();
        }
        int pos = mItemList.size();
        mItemList.addAll(list);
        if (isClear) {
            this.notifyDataSetChanged();
        } else {
            this.notifyItemRangeInserted(pos, list.size());
        }

    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder class whatever
        // getItemViewType returns.
        return new SelectFriendItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_select_friend, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getType();
    }


    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void checkItem(BaseItem curItem) {
        // indexOf uses equals, so an item not in mItemList is ignored and the listener is not
        // told.
        int index = mItemList.indexOf(curItem);
        if (index >= 0) {
            mItemList.get(index).setCheck(true);
            // A full refresh rebinds every visible row, so each CheckBox picks up the flag just
            // set.
            notifyDataSetChanged();
            // checkItems can only stay free of duplicates because the holder calls this only for
            // items that are not yet checked.
            checkItems.add(curItem);
            if (listener != null){
                listener.onChanged(checkItems.size());
            }
        }
    }

    public void unCheckItem(BaseItem curItem) {
        int index = mItemList.indexOf(curItem);
        if (index >= 0) {
            mItemList.get(index).setCheck(false);
            notifyDataSetChanged();
            if (checkItems.contains(curItem)) {
                checkItems.remove(curItem);
            }
            if (listener != null){
                listener.onChanged(checkItems.size());
            }
        }
    }

    /**
     * The live list is returned, so later check or uncheck calls change what the caller holds.
     */
    public List<BaseItem> getCheckItems() {
        return checkItems;
    }

    public interface OnCheckItemChangedListener {
        /**
         * Receives the number of selected items after each change.
         */
        void onChanged(int count);
    }
}
