/*
 * Holds a growing list of BaseItem entries for a RecyclerView and builds each row from a holder
 * chosen by the item's own type code. Callers feed data only through addDataList, which either
 * replaces or appends. getItemViewType reads getType() from the item at that position,
 * onCreateViewHolder inflates the layout matching that code, and onBindViewHolder hands the item
 * to the holder's onBindView.
 */
package cn.melbelia.handshake.ui.n_home.searchorderadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_adapter.home_item.RecommendItemHolder;
import cn.melbelia.handshake.n_adapter.home_item.SkillListItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderRecycleViewAdapter extends RecyclerView.Adapter<BaseItemHolder>{

    private Context mContext;
    private List<BaseItem> mItems;

    public SearchOrderRecycleViewAdapter(Context context){
        this.mContext=context;
        this.mItems = new ArrayList<>();
    }

    /**
     * Appends dataList, or replaces the whole contents when isClear is set. For example, with 10
     * items held and 5 appended, rows 10 to 14 are announced as inserted; after a clear the old
     * rows are gone, so the full set is redrawn instead.
     */
    public void addDataList(List<BaseItem> dataList,boolean isClear){
        if(isClear){
            mItems.clear();
        }
        int position=mItems.size();
        // A null dataList makes ArrayList.addAll throw a NullPointerException.
        mItems.addAll(dataList);
        if(isClear){
            notifyDataSetChanged();
        }else{
            notifyItemRangeInserted(position, dataList.size());
        }

    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder is also given this adapter, so it can reach the adapter from inside its row.
        BaseItemHolder holder = null;
        switch (viewType) {
            // requirement item
            case 2:
                holder = new RecommendItemHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.n_item_requirement_1_1_7,parent,false), this);
                break;
            // skill list item
            case 4:

                holder=new SkillListItemHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.n_item_skill_list_1_1_7,parent,false),this);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseItemHolder holder, final int position) {
        holder.onBindView(mItems.get(position));
    }


    @Override
    public int getItemViewType(int position) {
        return mItems != null && mItems.size() > 0 ? mItems.get(position).getType() : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
