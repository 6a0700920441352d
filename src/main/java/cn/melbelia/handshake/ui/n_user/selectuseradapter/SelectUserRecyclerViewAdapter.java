/*
 * Feeds a RecyclerView of selectable users. addDataSet appends or replaces BaseItem rows, and each
 * row is drawn by a SelectUserItemHolder. A tap on a row comes back through checkItem to the
 * registered OnSelectFinishListener, one item per tap. The adapter keeps no selection of its own
 * and reports each pick immediately. The view type of each row comes from the item, but
 * onCreateViewHolder builds the same holder for every type.
 */
package cn.melbelia.handshake.ui.n_user.selectuseradapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class SelectUserRecyclerViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    private Context mContext;
    private List<BaseItem> mItemList;
    private List<BaseItem> checkItems;
    /**
     * Receives each tapped item. It may stay null, and then taps do nothing.
     */
    private OnSelectFinishListener onSelectFinishListener;


    public void setOnSelectFinishListener(OnSelectFinishListener onSelectFinishListener) {
        this.onSelectFinishListener = onSelectFinishListener;
    }


    public interface OnSelectFinishListener {
        void onSelected(BaseItem item);
    }

    public SelectUserRecyclerViewAdapter(Context context) {
        mContext = context;
        mItemList = new ArrayList<>();
        checkItems = new ArrayList<>();
    }

    /**
     * With isClear true, the list is replaced and the whole view refreshed. Otherwise the new
     * items are appended and only their range is announced: for example, 5 existing rows plus 3
     * new ones notify inserts at positions 5 to 7.
     */
    public void addDataSet(List<BaseItem> list, boolean isClear) {
        if (isClear) mItemList.clear();
        // Read after the optional clear, so the insert range starts at the old end of the list.
        int pos = mItemList.size();
        mItemList.addAll(list);
        if (isClear) notifyDataSetChanged();
        else {
            notifyItemRangeInserted(pos, list.size());
        }
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. The
        // adapter passes itself so the holder can call checkItem.
        return new SelectUserItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_select_user, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from each BaseItem, so items of different types can share this list.
        return mItemList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Called by a holder when its row is clicked. The item is forwarded unchanged.
     */
    public void checkItem(BaseItem curItem) {
        if (onSelectFinishListener != null) onSelectFinishListener.onSelected(curItem);
    }
}
