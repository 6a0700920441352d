/*
 * Backs a RecyclerView of groups with one list of BaseItem entries, each drawn by a
 * GroupItemHolder. Callers push data through addDataSet, which either replaces the list or appends
 * to it, and the adapter reports the change in a matching way.
 */
package cn.melbelia.handshake.ui.n_friend.groplistadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class GroupListRecyclerViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {


    private List<BaseItem> mItemList;

    private Context mContext;



    public GroupListRecyclerViewAdapter(Context context) {
        mContext = context;
        mItemList = new ArrayList<>();

    }
    /**
     * With isClear true the list is replaced and a full refresh is posted. Otherwise the items are
     * appended and only the inserted range is announced, e.g. 5 existing plus 3 new notifies
     * positions 5 to 7.
     */
    public void addDataSet(List<BaseItem> list, boolean isClear) {
        if (isClear) {
            mItemList.clear();
        }
        // The old size must be read before addAll, because it is the first index of the inserted
        // range.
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

        // Every view type uses the same row layout and holder.
        return new GroupItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_select_user, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

}
