/*
 * Feeds a group's member grid from a list of BaseItem entries, each drawn by a
 * GroupUserItemHolder, and relays clicks from those cells to a single registered
 * OnGroupItemClickListener. Holders call the notify methods, and each forwards only when a
 * listener is set, so clicks before registration are dropped.
 */
package cn.melbelia.handshake.ui.n_friend.groupuseradapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class GroupUserRecyclerViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {


    private List<BaseItem> mItemList;

    private Context mContext;

    /**
     * Holds only one listener: setting a new one replaces the old, and setting null stops
     * forwarding.
     */
    private OnGroupItemClickListener listener;

    public void setOnGroupItemClickListener(OnGroupItemClickListener listener) {
        this.listener = listener;
    }

    public GroupUserRecyclerViewAdapter(Context context) {
        mContext = context;
        mItemList = new ArrayList<>();

    }

    /**
     * Both modes end in a full refresh, because appending does not announce an inserted range
     * here.
     */
    public void addDataSet(List<BaseItem> list, boolean isClear) {
        if (isClear) {
            mItemList.clear();
        }
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupUserItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_group_user, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * GroupUserItemHolder does not call this method; it forwards the given item to onDelClick.
     */
    public void notifyDelClick(BaseItem curItem) {
        if (listener != null) {
            listener.onDelClick(curItem);
        }
    }

    public void notifyInviteClick() {
        if (listener != null) {
            listener.onInviteClick();
        }
    }

    public void notifyDeleteClick() {
        if (listener != null) {
            listener.onDeleteClick();
        }
    }

    /**
     * onDelClick carries an item, while onInviteClick and onDeleteClick come from the add and del
     * action cells and carry none.
     */
    public interface OnGroupItemClickListener {
        void onDelClick(BaseItem curItem);

        void onInviteClick();

        void onDeleteClick();
    }
}
