/*
 * Keeps the collected-user items for a RecyclerView and creates an NCollectionUserHolder for each
 * row, passing itself in so the holder can call back. addAllDates either replaces the list or
 * appends a page to it. notifyDataDelete removes a single item after a holder's delete request
 * succeeds. The click listener is optional state set from outside and is only used by onItemClick.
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

public class NCollectionUserAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    private List<BaseItem> mItemList = new ArrayList<>();

    private Context mContext;
    private OnOrderItemsClickListener mOrderItemsClickListener;

    public NCollectionUserAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * isFresh clears the list and redraws everything; otherwise only the appended range is
     * announced. For example, with 20 items held and a page of 5 added,
     * notifyItemRangeInserted(20, 5) is sent.
     */
    public void addAllDates(List<BaseItem> imgBeanList, boolean isFresh) {
        if (isFresh) {
            this.mItemList.clear();
        }
        int start = this.mItemList.size();
        this.mItemList.addAll(imgBeanList);
        if (isFresh) {
            this.notifyDataSetChanged();
        } else {
            this.notifyItemRangeInserted(start, imgBeanList.size());
        }
    }

    @Override
    public NCollectionUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NCollectionUserHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_collection_user, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void setOrderItemsClickListener(OnOrderItemsClickListener orderItemsClickListener) {
        this.mOrderItemsClickListener = orderItemsClickListener;
    }

    public void onItemClick(BaseItem currItem) {
        // Requires setOrderItemsClickListener to have been called first.
        mOrderItemsClickListener.onClick(currItem);
    }

    public void notifyDataDelete(BaseItem mCurItem) {
        // indexOf matches with equals. An item that is already gone, such as after a second delete
        // of the same row, is ignored.
        int i = mItemList.indexOf(mCurItem);
        if (i != -1) {
            mItemList.remove(i);
            this.notifyItemRemoved(i);
        }
    }

    /**
     * 条目点击
     */
    public interface OnOrderItemsClickListener {
        void onClick(BaseItem currItem);
    }
}
