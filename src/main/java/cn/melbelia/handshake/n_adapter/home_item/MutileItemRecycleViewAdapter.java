/*
 * Drives the home page as one RecyclerView whose rows are BaseItem entries, with each row's type
 * choosing the holder and layout. The list always starts with four fixed rows (banner, menu,
 * notice, quick entry) at indexes 0 to 3. Index 4 holds the popular-skill strip once
 * addPopularDataList has run, and recommendation rows plus a trailing "more" footer follow. The
 * two add methods edit the list by index and then send matching change notifications, so they
 * depend on this fixed layout.
 */
package cn.melbelia.handshake.n_adapter.home_item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class MutileItemRecycleViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    public static final String TAG = "RecycleViewAdapter";

    /**
     * Row type codes stored in each BaseItem and returned by getItemViewType; onCreateViewHolder
     * maps each to one holder class. ITEM_TYPE_MENU is also the type given to the grid cells built
     * by MenuItemHolderOnlyShow9.
     */
    public static final int ITEM_TYPE_BANNER = 0;
    public static final int ITEM_TYPE_MENU = 1;
    public static final int ITEM_TYPE_RECOMMEND = 2;
    public static final int ITEM_TYPE_AD = 3;
    public static final int ITEM_TYPE_SKILL = 4;
    public static final int ITEM_TYPE_ENTRY = 5;
    public static final int ITEM_TYPE_MORE = 6;
    public static final int ITEM_TYPE_SIMPLE_SKILL = 7;

    public static final int ITEM_TYPE_NOTICE = 8;




    private Context mContext;
    private List<BaseItem> mItems;
    private View refreshView;//Banner控制下拉刷新的

    /**
     * Leaves refreshView null, and that null is then handed to every BannerItemHolder2 this
     * adapter creates.
     */
    public MutileItemRecycleViewAdapter(Context context) {
        mContext = context;
        mItems = new ArrayList<>();

        initMainView();
    }

    public MutileItemRecycleViewAdapter(Context context,View itemView) {
        mContext = context;
        refreshView = itemView;
        mItems = new ArrayList<>();

        initMainView();
    }

    /**
     * 先使有模块
     */
    public void initMainView() {
        // The order of these adds fixes indexes 0 to 3, which clearListWithoutMainView and both
        // add methods count from.
        BaseItem bannerItem = new BaseItem<>(ITEM_TYPE_BANNER, false, false, null);
        mItems.add(bannerItem);
        BaseItem menuItem = new BaseItem<>(ITEM_TYPE_MENU, false, false, null);
        mItems.add(menuItem);
        //加入公告模块
        BaseItem<Object> noticeItem = new BaseItem<>(ITEM_TYPE_NOTICE,false,false,null);
        mItems.add(noticeItem);
        BaseItem QuickEntryItem = new BaseItem<>(ITEM_TYPE_ENTRY,false,false,null);
        mItems.add(QuickEntryItem);
    }

    /**
     * 清空RecyclerView集合 保留主要的模块
     */
    public void clearListWithoutMainView() {
        int currentSize=mItems.size();
        // Removes only the single row at index 4, whatever its type, and leaves the rows after it
        // in place; with just the four fixed rows it does nothing.
        if (mItems.size() > 4) {
            mItems.remove(4);
        }

    }
    /**
     * 添加首页技能
     */
    public void addPopularDataList(List<BaseItem> popularList) {
        // currentSize is read before the removal. Comparing it with the size after the insert is
        // what tells the two cases apart: 4 rows growing to 5, or a size that stays the same.
        int currentSize=mItems.size();
        clearListWithoutMainView();
        BaseItem skill=new BaseItem<>(ITEM_TYPE_SIMPLE_SKILL,false,false,popularList);
        // The new strip goes in at index 4, ahead of any recommendations. The first strip is a new
        // row; a later one replaces the old strip, and positions 4 to 8 (count 5) are reported as
        // changed.
        mItems.add(4,skill);
        if (mItems.size() > currentSize) {
            notifyItemInserted(4);
        } else {
            notifyItemRangeChanged(4, 5);
        }
    }

    /**
     * 添加首页推荐
     */
    public void addRecommanDataList(List<BaseItem> recommendDataList) {
        int currentSize=mItems.size();
        // Removing at index 5 repeatedly, currentSize − 5 times, drops every row after index 4.
        // Example: 12 rows (4 fixed, strip, 6 recommendations, footer) lose 7. Then 3 new
        // recommendations and the footer bring it to 9; start is 5, so 7 rows are reported removed
        // and 4 inserted at 5. With only the 4 fixed rows nothing is removed, start is 4, and the
        // new rows begin at index 4.
        if (mItems.size() > 5) {
            for (int i = 5; i < currentSize; i++) {
                mItems.remove(5);
            }//清空上一次的推荐列表，方便更新数据
        }
        mItems.addAll(recommendDataList);
        BaseItem more = new BaseItem<>(ITEM_TYPE_MORE, false, false, null);
        mItems.add(more);
        // The old rows after index 4 are reported as removed, and the new recommendations plus
        // the "more" footer appended after them as inserted.
        int start = Math.min(currentSize, 5);
        notifyItemRangeRemoved(start, currentSize - start);
        notifyItemRangeInserted(start, recommendDataList.size() + 1);
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder baseItemHolder = null;
        // A type code not listed below leaves the holder null, and that null is returned.
        switch (viewType) {
            case ITEM_TYPE_BANNER:
                // Only the banner holder receives refreshView; the recommend and skill holders
                // receive this adapter instead.
                baseItemHolder = new BannerItemHolder2(LayoutInflater.from(mContext).inflate(R.layout.n_item_banner, parent, false),refreshView);
                break;
            case ITEM_TYPE_MENU:
                baseItemHolder = new MenuItemHolderOnlyShow9(LayoutInflater.from(mContext).inflate(R.layout.n_item_menu_for_show_9, parent, false));
                break;
            case ITEM_TYPE_RECOMMEND:
                baseItemHolder = new RecommendItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_requirement, parent, false), this);
                break;
            case ITEM_TYPE_AD:
                baseItemHolder = new ADItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_ad, parent, false));
                break;
            case ITEM_TYPE_SKILL:
                baseItemHolder = new SkillListItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_skill_list_1_1_7, parent, false),this);
                break;
            case ITEM_TYPE_ENTRY:
                baseItemHolder = new QuickEntryItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_entry, parent, false));
                break;
            case ITEM_TYPE_MORE:
                baseItemHolder = new MoreItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_more, parent, false));
                break;
            case ITEM_TYPE_SIMPLE_SKILL:
                baseItemHolder= new LeftSlideSkillItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_home_skill,parent,false));
                break;
            case ITEM_TYPE_NOTICE:
                baseItemHolder = new NoticeItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_notice,parent,false));
        }
        return baseItemHolder;
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder: " + position);
        // Binding is delegated entirely to the holder, which reads what it needs from the BaseItem
        // at this position.
        holder.onBindView(mItems.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Otherwise the row's stored type code decides which holder onCreateViewHolder builds.
        if (mItems == null || mItems.size() <= 0)
            return super.getItemViewType(position);

        return mItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }



}
