/*
 * RecyclerView adapter for the circle list: it holds the BaseItem entries, builds a
 * CircleListItemHolder on the n_item_circle_new layout for every row and gives each holder its
 * entry on bind. Row taps come back from the holders through itemClick to the optional listener.
 * addAllDates either replaces the list on refresh or appends on load-more.
 */
package cn.melbelia.handshake.ui.n_circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NCircleListDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子列表适配器
 */

public class NCircleListAdapter extends RecyclerView.Adapter<BaseItemHolder> {
    private List<BaseItem> mItemList;
    private Context mContext;
    /**
     * Passed in at construction; in onCreateViewHolder both branches build the same holder on the
     * same layout.
     */
    private int type;

    private OnCircleItemsClickListener onCircleItemsClickListener;

    public void setOnCircleItemsClickListener(OnCircleItemsClickListener itemsClickListener) {
        onCircleItemsClickListener = itemsClickListener;
    }

    public NCircleListAdapter(Context context, int type) {
        mContext = context;
        mItemList = new ArrayList<>();

        this.type = type;
    }

    /**
     * @param list
     * @param isClear true表示是下拉刷新，需要全部清除 false表示是上拉加载，需要在原有的基础上添加
     */
    public void addAllDates(List<BaseItem> list, boolean isClear) {
        // count is taken after any clear and before addAll, so appending 10 entries to 20 notifies
        // the range starting at 20 with length 10; list must be non-null.
        if (isClear) {
            mItemList.clear();
        }
        int count = mItemList.size();
        mItemList.addAll(list);
        if (isClear) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(count, list.size());
        }
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (type == 1) {
            return new CircleListItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_circle_new, viewGroup, false), this);
        } else {
            return new CircleListItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_circle_new, viewGroup, false), this);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemHolder baseItemHolder, int i) {
        baseItemHolder.onBindView(mItemList.get(i));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * 让list里的所有暂停
     */
    public void markAllPaused() {
        // Each entry's data object is marked paused first, then the entry is replaced by a new
        // BaseItem that holds the same data.
        for (int i = 0; i < mItemList.size(); i++) {
            ((NCircleListDto) mItemList.get(i).getDate()).setPlaying(false);
            mItemList.set(i, new BaseItem(0, false, false, mItemList.get(i).getDate()));
        }
        // A full notify is used because every entry was replaced, so each visible row is rebound.
        notifyDataSetChanged();
    }

    /**
     * Called by each holder's row listener; with no listener set, the tap is dropped.
     */
    public void itemClick(BaseItem baseItem) {
        if (onCircleItemsClickListener != null) {
            onCircleItemsClickListener.onClick(baseItem);
        }
    }

    public interface OnCircleItemsClickListener {
        void onClick(BaseItem baseItem);
    }

}
