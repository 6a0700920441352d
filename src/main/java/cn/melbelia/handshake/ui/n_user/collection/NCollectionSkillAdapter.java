/*
 * Backs the collected skills list. It keeps BaseItem rows, creates a NCollectionSkillHolder for
 * each, and passes itself so the holder can reach it. addAllDates either replaces the list with a
 * full redraw or appends and announces only the new range. notifyDataDelete removes the first
 * equal item and does nothing when the item is absent.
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

public class NCollectionSkillAdapter extends RecyclerView.Adapter<BaseItemHolder>{

    private List<BaseItem> mItemList = new ArrayList<>();
    private Context mContext;

    public NCollectionSkillAdapter(Context context) {
        super();
        this.mContext=context;
    }

    public void addAllDates(List<BaseItem> datas, boolean isClear) {
        if (isClear)
            this.mItemList.clear();

        // Read after any clear, so a replace starts at 0. Appending 10 items to 20 rows reports
        // the range starting at 20 with 10 items.
        int lastIndex = this.mItemList.size();
        this.mItemList.addAll(datas);
        if (isClear)
            notifyDataSetChanged();
        else
            notifyItemRangeInserted(lastIndex, datas.size());
    }

    @Override
    public NCollectionSkillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NCollectionSkillHolder(LayoutInflater.from(mContext).inflate(R.layout.m_item_collection_skill_1_1_7, parent, false),this);
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void notifyDataDelete(BaseItem mCurItem) {
        int index=mItemList.indexOf(mCurItem);
        if (index!=-1){
            mItemList.remove(index);
            notifyItemRemoved(index);
        }
    }
}
