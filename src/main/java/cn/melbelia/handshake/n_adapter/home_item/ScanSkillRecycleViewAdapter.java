/*
 * Shows a list of BaseItem rows, and each row is bound by a SkillListItemHolder that receives a
 * reference to this adapter and gets the item through onBindView. Rows are loaded or appended
 * through addAllDates.
 */
package cn.melbelia.handshake.n_adapter.home_item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class ScanSkillRecycleViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    private Context mContext;
    private List<BaseItem> mItemList;

    public ScanSkillRecycleViewAdapter(Context mContext) {
        this.mContext = mContext;
        mItemList=new ArrayList<>();
    }

    public void addAllDates(List<BaseItem> list,boolean isClear){
        if(isClear){
            mItemList.clear();
        }
        // A cleared list is fully refreshed, because the removed rows are not reported one by one.
        // Otherwise the insert range starts after the kept rows: 4 kept rows plus 3 new ones gives
        // notifyItemRangeInserted(4, 3).
        int position=mItemList.size();
        mItemList.addAll(list);
        if(isClear){
            this.notifyDataSetChanged();
        }else{
            this.notifyItemRangeInserted(position,list.size());
        }
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type is ignored here, so every row gets a skill holder inflated from the
        // requirement layout.
        return new SkillListItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_requirement, parent, false), this);
    }

    @Override
    public int getItemViewType(int position) {
        // Still returns each item's own type, so RecyclerView pools holders per type even though
        // every type builds the same holder.
        return mItemList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.mItemList.size();
    }
}
