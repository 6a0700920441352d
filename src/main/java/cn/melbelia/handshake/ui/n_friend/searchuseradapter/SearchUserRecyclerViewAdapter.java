/*
 * Backs the user search list with a list of BaseItem and creates a SearchUserItemHolder for every
 * row. Pages of results are appended or replace the list through addDataSet. Each item's check
 * flag marks a sent or selected request: checkItem and unCheckItem toggle it and keep checkItems
 * in step, while sendRequest, called by the holder after a successful request, sets it without
 * touching checkItems.
 */
package cn.melbelia.handshake.ui.n_friend.searchuseradapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class SearchUserRecyclerViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {
    private List<BaseItem> mItemList;
    private List<BaseItem> checkItems;
    private Context mContext;

    public SearchUserRecyclerViewAdapter(Context context) {
        mContext = context;
        mItemList = new ArrayList<>();
        checkItems = new ArrayList<>();
    }

    /**
     * Appending keeps earlier rows: with 10 items and 5 new ones, pos is 10 and rows 10 to 14 are
     * reported inserted. Clearing refreshes the whole list instead.
     */
    public void addDataSet(List<BaseItem> baseItems, boolean clear) {
        if (clear) {
            mItemList.clear();
        }
        int pos = mItemList.size();
        mItemList.addAll(baseItems);
        if (clear) {
            this.notifyDataSetChanged();
        } else {
            this.notifyItemRangeInserted(pos, baseItems.size());
        }
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter passes itself so the holder can call sendRequest.
        return new SearchUserItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_search_user, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        BaseItem baseItem = mItemList.get(position);
        holder.onBindView(baseItem);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is reported, but onCreateViewHolder builds the same holder for any type.
        return mItemList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void checkItem(BaseItem baseItem) {
        // indexOf matches by equals; an item not in the list is ignored.
        int pos = mItemList.indexOf(baseItem);
        if (pos >= 0) {
            mItemList.get(pos).setCheck(true);
            this.notifyDataSetChanged();
            checkItems.add(baseItem);
        }
    }

    public void unCheckItem(BaseItem baseItem) {
        int pos = mItemList.indexOf(baseItem);
        if (pos >= 0) {
            mItemList.get(pos).setCheck(false);
            this.notifyDataSetChanged();
            if (checkItems.contains(baseItem)) {
                checkItems.remove(baseItem);

            }
        }
    }

    public List<BaseItem> getCheckItems() {
        // Returns the adapter's own list, so a caller's changes affect it.
        return checkItems;
    }

    /**
     * notifyItemChanged rebinds only this row, whose holder then reads the set flag and shows the
     * sent state.
     */
    public void sendRequest(BaseItem baseItem) {
        int pos = mItemList.indexOf(baseItem);
        if (pos >= 0) {
            mItemList.get(pos).setCheck(true);
        }
        this.notifyItemChanged(pos);
    }
}
