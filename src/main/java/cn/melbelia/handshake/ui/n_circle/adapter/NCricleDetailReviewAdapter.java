/*
 * Backs the comment section of a post's detail screen with a list of BaseItems. Each item's
 * getType selects one of four holders: comment, end, load-more or support. addDataSet either
 * replaces the list or appends a page and drops the load-more row that sat at the old end. Holders
 * call loadMore and getOnRcycleViewItemClickListener, which forward to the OnCommentClickLisenter;
 * it must be set before either is used.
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
import cn.melbelia.handshake.n_dto.NCircleCommentListNewDto;

import java.util.ArrayList;
import java.util.List;

public class NCricleDetailReviewAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    /**
     * The four view types are the consecutive ids 112 to 115. getItemViewType returns
     * BaseItem.getType unchanged, so items must carry one of them.
     */
    public static final int TYPE_USER_PAGER_COMMENT = 112;
    public static final int TYPE_USER_PAGER_END = TYPE_USER_PAGER_COMMENT + 1;
    public static final int TYPE_USER_PAGER_MORE = TYPE_USER_PAGER_END + 1;
    public static final int TYPE_USER_PAGER_SUPORT = TYPE_USER_PAGER_MORE + 1;
    private List<BaseItem> mDatas;
    private Context mContext;

    /**
     * 点击监听
     */
    private OnCommentClickLisenter onCommentClickLisenter;

    public NCricleDetailReviewAdapter(Context context) {
           this. mContext=context;
        mDatas=new ArrayList<>();
    }

    /**
     * @param list      添加刷数据
     * @param is_Refrsh 是否是刷新
     * @param isMore
     */
    public void addDataSet(List<BaseItem> list, boolean is_Refrsh, boolean isMore) {

        if (is_Refrsh) {
            mDatas.clear();
        }
        int pos = mDatas.size();

        if (isMore) {
            mDatas.add(list.get(list.size()-2)); //评论
            mDatas.add(list.get(list.size()-1));//点赞
        }else{
            mDatas.addAll(list);
        }
        if (is_Refrsh) {
            notifyDataSetChanged();
        } else {
            // When appending, the row at pos-1 is the load-more row. It is removed from mDatas
            // and notified as removed when it exists and at least two items exist.
            int start = pos;
            // Example: 5 rows with the more row last, plus 3 appended, gives pos 5 and size 8.
            // Index 4 is removed, leaving 7 rows, and the inserted range is (4, 3).
            if (pos-1>=0&&mDatas.size()>=2){
                mDatas.remove(pos-1);//去掉moreItem
                notifyItemRemoved(pos-1); //去掉下拉view
                start = pos-1;
            }
            notifyItemRangeInserted(start, mDatas.size()-start);//添加
        }
    }


    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // A view type outside the four cases leaves viewHolder null.
        BaseItemHolder viewHolder = null;
        switch (viewType) {
            case TYPE_USER_PAGER_COMMENT:
                viewHolder = new NCricleCommentListHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_circle_commentlist_two, viewGroup, false),this);
                break;
            case TYPE_USER_PAGER_END:
                viewHolder = new UserPagerItemEndHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_userpager_end, viewGroup, false));
                break;
            case TYPE_USER_PAGER_MORE:
                // The load-more row reuses the end layout and gets the adapter so it can call
                // loadMore.
                viewHolder = new CommentLoadMoreHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_userpager_end, viewGroup, false),this);
                break;
            case TYPE_USER_PAGER_SUPORT:

                viewHolder = new SurportItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_circle_surport_layout, viewGroup, false));
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(BaseItemHolder reviewAdapterHolder, final int postion) {
        // Binding is left to each holder's own onBindView.
        reviewAdapterHolder.onBindView(mDatas.get(postion));
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public interface OnCommentClickLisenter {
        void onRcycleViewItemClickListener(NCircleCommentListNewDto mInfo);
        void loadMore();

    }

    public void setOnCommentClickLisenter(OnCommentClickLisenter onCommentClickLisenter) {
        this.onCommentClickLisenter = onCommentClickLisenter;
    }
    /**
     * Requires setOnCommentClickLisenter to have been called first, since the listener is used
     * directly.
     */
    public void loadMore(){
        onCommentClickLisenter.loadMore();
    }
    public void getOnRcycleViewItemClickListener(NCircleCommentListNewDto mInfo){
        onCommentClickLisenter.onRcycleViewItemClickListener(mInfo);
    }


}
