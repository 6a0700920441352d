/*
 * Feeds a RecyclerView on a user page from one list of BaseItem, whose type field picks a photo,
 * comment or footer holder. Comment pages come in through addDates, which re-appends a footer
 * after each page; photos come in through addDateOfString, which adds none. Photo holders call
 * back into notifyPhotoClick, which gathers every item's payload as a URL list and starts the
 * image viewer at the tapped index.
 */
package cn.melbelia.handshake.n_adapter.user_page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;

import java.util.ArrayList;
import java.util.List;

public class UserPagerRecycleViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {
    private List<BaseItem> mItems;
    private Context mContext;

    /**
     * getItemViewType returns these unchanged from each BaseItem's type, and onCreateViewHolder
     * maps them to a holder and layout.
     */
    public static final int TYPE_USER_PAGER_PHOTO = 111;
    public static final int TYPE_USER_PAGER_COMMENT = 112;
    public static final int TYPE_USER_PAGER_END = 113;

    public UserPagerRecycleViewAdapter(Context context) {
        this.mContext = context;
        mItems = new ArrayList<>();
    }

    /**
     * @param isClear 是否是刷新true刷新
     */
    public void addDates(List<BaseItem> baseItems, boolean isClear) {
        if (isClear) {
            mItems.clear();
        } else if (!mItems.isEmpty()) {
            // The old end marker goes, so the page is inserted before the one appended below.
            mItems.remove(mItems.size() - 1);
        }
        // Taken after the old footer is gone, so it marks where the new page starts. With 10
        // comments plus a footer, appending 5 removes the footer (10 left), records pos 10, then
        // adds 5 items and a new footer (16). It reports 5 items inserted at position 10.
        int pos = mItems.size();
        mItems.addAll(baseItems);
        mItems.add(new BaseItem(TYPE_USER_PAGER_END, false, false, null));
        if (isClear) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(pos, baseItems.size());
        }
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder = null;
        // Only the three type constants get a holder; any other type leaves holder null.
        switch (viewType) {
            case TYPE_USER_PAGER_PHOTO:
                holder = new UserPagerItemPhotoHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_userpager_photo, parent, false), mContext,this);
                break;
            case TYPE_USER_PAGER_COMMENT:
                holder = new UserPagerItemCommentHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_userpager_comment, parent, false));
                break;
            case TYPE_USER_PAGER_END:
                holder = new UserPagerItemEndHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_userpager_end, parent, false));
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        BaseItem baseItem = mItems.get(position);
        holder.onBindView(baseItem);
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void addDateOfString(List<String> images, boolean isClear) {
        if (isClear) {
            mItems.clear();
        }
        // Each URL becomes a photo item whose payload is the URL string. Unlike addDates, no
        // footer is appended, and both refresh and append redraw the whole list.
        for (int i = 0; i < images.size(); i++) {
            mItems.add(new BaseItem(TYPE_USER_PAGER_PHOTO ,false,false,images.get(i)));
        }
        notifyDataSetChanged();
    }

    public void notifyPhotoClick(final BaseItem curBaseItem){
        // Every item's payload is cast to String, so the list must hold only photo items, as
        // filled by addDateOfString.
        if (mItems.size()>=1){
            Bundle bundle = new Bundle();
            // A single photo goes under key url, and two or more go under urls as a list in list
            // order.
            if (mItems.size()==1){
                bundle.putString("url",(String)mItems.get(0).getDate());
            }else {
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i <mItems.size() ; i++) {
                    urls.add((String) mItems.get(i).getDate());
                }
                bundle.putStringArrayList("urls",urls);
            }
            // indexOf finds the tapped item's slot, so the third photo gives position 2. An item
            // no longer in the list gives -1.
            bundle.putInt("position",mItems.indexOf(curBaseItem));
            Intent intent = new Intent(mContext, NImageScanActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
}
