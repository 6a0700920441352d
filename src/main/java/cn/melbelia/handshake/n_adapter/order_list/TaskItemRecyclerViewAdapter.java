/*
 * Backs a RecyclerView with a list of BaseItem rows, asking each item's getType() for its view
 * type and building a join-style or push-style holder for it, which then fills the row in
 * onBindViewHolder. Rows arrive through addDateList, which either replaces the list or appends to
 * it.
 */
package cn.melbelia.handshake.n_adapter.order_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class TaskItemRecyclerViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {
    private List<BaseItem> mItemList;
    private Context mContext;

    /**
     * Row type codes compared against BaseItem.getType(); an item whose type is 10 gets the join
     * layout and one whose type is 11 gets the push layout.
     */
    public static int TYPE_MY_JOIN = 10;//我的参与
    public static int TYPE_MY_PUSH = 11;//我的发布


    public TaskItemRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;
        this.mItemList = new ArrayList<>();
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType here is the value getItemViewType returned, that is, the item's own getType().
        if (viewType == TYPE_MY_JOIN) {
            return new TaskJoinItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_sub_join_task,
                    parent, false), this);
        }   if (viewType == TYPE_MY_PUSH) {
            return new TaskPushItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_sub_push_task,
                    parent, false), this);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getType();
    }


    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    public void addDateList(List<BaseItem> dataList, boolean isClear) {
        if (isClear) {
            mItemList.clear();
        }
        // Read before addAll so it is the index of the first new row, e.g. 5 existing rows plus 3
        // new ones gives an insert range starting at 5 with length 3.
        int startPosition = mItemList.size();
        mItemList.addAll(dataList);
        // After a clear the old row positions no longer exist, so the whole set is refreshed; an
        // append only announces the inserted range so existing rows keep their views.
        if (isClear) {
            this.notifyDataSetChanged();
        } else {
            this.notifyItemRangeInserted(startPosition, dataList.size());
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void notifyOnClick(BaseItem curItem) {

    }
}
