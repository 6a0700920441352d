/*
 * Feeds a RecyclerView from a list of BaseItem, choosing a holder layout by each item's getType()
 * value: menu, skill, or menu header. Callers fill the list through addDataSet, either replacing
 * or appending. Each holder gets this adapter so that a click can call onItemClick, which forwards
 * the item to the registered listener.
 */
package cn.melbelia.handshake.n_adapter.home_left_slide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_adapter.skillandreqlist.MenuHeaderSlideItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class LeftSlideRecyclerViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {
    public static final int TYPE_MENU = 1;
    public static final int TYPE_SKILL = 2;
    public static final int TYPE_SKILLANDREQ = 3;
    private int lastPos = -1;


    private Context mContext;
    private List<BaseItem> mItemList;
    private OnItemClassClickListener onItemClassClickListener;

    public LeftSlideRecyclerViewAdapter(Context context) {
        mContext = context;
        mItemList = new ArrayList<>();
    }

    public void setOnItemClassClickListener(OnItemClassClickListener onItemClassClickListener) {
        this.onItemClassClickListener = onItemClassClickListener;
    }

    /**
     * When isClear is true, the list is replaced and fully refreshed. Otherwise the new items are
     * appended and announced as a range starting at the old size. For example, 5 existing items
     * plus 3 new ones give an insert at position 5, count 3. list must not be null.
     */
    public void addDataSet(List<BaseItem> list, boolean isClear) {
        if (isClear) {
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
        BaseItemHolder holder = null;
        // getType() values must match one of the three constants. For any other value the switch
        // leaves holder null.
        switch (viewType) {
            case TYPE_MENU: {
                View mView = LayoutInflater.from(mContext).inflate(R.layout.n_item_leftslide_menu, parent, false);
                holder = new MenuLeftSlideItemHolder(mView, this);

                break;
            }
            case TYPE_SKILL: {
                View mView = LayoutInflater.from(mContext).inflate(R.layout.n_item_leftslide_skill_1_1_7, parent, false);
                holder = new SkillLeftSlideItemHolder(mView, this);
                break;
            }
            case TYPE_SKILLANDREQ: {
                View mView = LayoutInflater.from(mContext).inflate(R.layout.m_item_scantask_frg_header, parent, false);
                holder = new MenuHeaderSlideItemHolder(mView,this);
                break;
            }

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position, List<Object> payloads) {
        // The default super implementation calls the two-argument overload, so a payload update
        // rebinds the whole item.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getType();
    }

    /**
     * With no listener registered, the click is dropped.
     */
    public void onItemClick(BaseItem baseItem) {
        if (onItemClassClickListener != null) {
            onItemClassClickListener.onClick(baseItem);
        }
    }

    public interface OnItemClassClickListener {

        void onClick(BaseItem classItem);
    }
}
