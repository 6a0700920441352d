/*
 * Backs a list of system-message rows with SystemMessageItemHolder views. This adapter is passed
 * to each holder. addDataSet either replaces or appends items. deleteConversation removes one item
 * with a single-item removal notice. itemAdd forwards a request to add a friend to the registered
 * OnAddItemClickListener. There is no getItemViewType override, so every row has the default view
 * type.
 */
package cn.melbelia.handshake.ui.n_friend.systemmsgadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class NSystemMessageAdapter extends RecyclerView.Adapter<BaseItemHolder> {
    private Context mContext;
    private List<BaseItem> mItemList = new ArrayList<>();
    private OnAddItemClickListener addItemClickListener;

    public NSystemMessageAdapter(Context context) {
        mContext = context;
    }

    public void deleteConversation(BaseItem curItem) {
        // The position is taken before removal so notifyItemRemoved points at the slot the item
        // held. An item that is not in the list is ignored.
        int pos = mItemList.indexOf(curItem);
        if (pos >= 0) {
            mItemList.remove(curItem);
            notifyItemRemoved(pos);
        }
    }

    public void addDataSet(List<BaseItem> list, boolean isClear) {
        if (isClear) {//需要清理之前的数据
            mItemList.clear();
        }
        int pos = mItemList.size();
        mItemList.addAll(list);
        if (isClear) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(pos, list.size());
        }
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SystemMessageItemHolder vh = new SystemMessageItemHolder
                (LayoutInflater.from(mContext).inflate
                        (R.layout.item_activity_system_message_new, parent, false), this);
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void setAddItemClickListener(OnAddItemClickListener addItemClickListener) {
        this.addItemClickListener = addItemClickListener;
    }

    /**
     * setAddItemClickListener must be called first, because addItemClickListener is used here
     * without a null check.
     */
    public void itemAdd(BaseItem baseItem) {
        addItemClickListener.addFriend(baseItem);
    }

    public interface OnAddItemClickListener {
        void addFriend(BaseItem baseItem);
    }
}
