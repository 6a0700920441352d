/*
 * Backs a RecyclerView with BaseItem entries, where each item's getType value picks one of three
 * holders: end marker, load-more row or supporter row. Pages of items arrive through addDataSet,
 * which either replaces the list or splices the new items in over the last existing one. The
 * load-more holder receives this adapter and calls its loadMore, which forwards to the registered
 * listener.
 */
package cn.melbelia.handshake.ui.n_circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_adapter.user_page.UserPagerItemEndHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class SurportAdapter extends RecyclerView.Adapter<BaseItemHolder>{

    public static final int TYPE_USER_PAGER_END = 113;
    public static final int TYPE_USER_PAGER_MORE = 114;
    public static final int TYPE_USER_PAGER_SUPORT = 115;

    private Context mContext;
    private List<BaseItem> mDatas;
    private OnCommentClickLisenter onCommentClickLisenter;

    public interface OnCommentClickLisenter {

        void loadMore();
    }

    public SurportAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
    }

    /**
     * A refresh clears the list and redraws everything. Otherwise the new items are appended, the
     * item that was last before them is removed, and the change is reported as one removal plus
     * one ranged insert at that slot. Example: with 5 items and 3 new ones, index 4 is removed and
     * 3 items are inserted at index 4, leaving 7.
     */
    public void addDataSet(List<BaseItem> list, boolean refresh) {
        if(refresh){
            mDatas.clear();
        }
        int pos =  mDatas.size();
        mDatas.addAll(list);
        if(refresh){
            notifyDataSetChanged();
        }else{
            // When not refreshing, at least one item must already be present, since index pos-1 is
            // removed.
            mDatas.remove(pos-1);
            notifyItemRemoved(pos-1);
            notifyItemRangeInserted(pos-1,list.size());
        }
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseItemHolder holder = null;
        switch (viewType) {

            case TYPE_USER_PAGER_END:
                holder = new UserPagerItemEndHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_userpager_end, viewGroup, false));
                break;
            case TYPE_USER_PAGER_MORE:
                holder = new CommentLoadMoreHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_userpager_end, viewGroup, false),this);
                break;
            case TYPE_USER_PAGER_SUPORT:
                holder = new SurportItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_circle_surport_layout, viewGroup, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseItemHolder reviewAdapterHolder, int i) {
        reviewAdapterHolder.onBindView(mDatas.get(i));
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnCommentClickLisenter(OnCommentClickLisenter onCommentClickLisenter) {
        this.onCommentClickLisenter = onCommentClickLisenter;
    }

    public void  loadMore(){
        // Called from the load-more holder; setOnCommentClickLisenter must have run before this
        // point.
        onCommentClickLisenter.loadMore();
    }
}
