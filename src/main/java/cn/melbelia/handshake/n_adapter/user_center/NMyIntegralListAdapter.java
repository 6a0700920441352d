/*
 * Backs the points list with one BaseItem per row, and each item's type picks its holder: header,
 * record, month header or tip. getItemViewType returns that type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder hands the item to the holder's onBindView. Rows enter only
 * through addDateList.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class NMyIntegralListAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    public static int TYPE_HEADER = 100;  //头部

    public static int TYPE_CONTENT = 101; //内容

    public static int TYPE_MONTH_HEADER = 102; //月份头部

    public static int TYPE_EMPTY = 103;  //提示

    private List<BaseItem> mItemList;

    private Context mContext;


    public NMyIntegralListAdapter(Context context) {
        mContext = context;
        mItemList = new ArrayList<>();

    }


    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (viewType == TYPE_HEADER) {
            return new NMyIntegralHeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_my_integral_header, parent, false), mContext);
        } else if (viewType == TYPE_CONTENT) {
            return new NMyIntegralContentHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_my_integral_child_list, parent, false), this, mContext);
        } else if (viewType == TYPE_MONTH_HEADER) {
            return new NMyIntegralSubHeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_my_integral_list, parent, false));
        } else if (viewType == TYPE_EMPTY) {
            return new NTipHolder(LayoutInflater.from(mContext).inflate(R.layout.n_layout_tip, parent, false));
        }

        // Any type other than the four constants ends here with no holder.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));

    }

    /**
     * With clear set, the list restarts with a header item and is redrawn whole; otherwise the
     * items are appended and only the new range is announced. If at most one item is present after
     * adding, a tip item is appended, so clearing with an empty list gives a header plus a tip.
     * Appending 5 items to 11 rows gives a start of 11 and calls notifyItemRangeInserted(11, 5).
     */
    public void addDateList(List<BaseItem> itemList, boolean clear) {
        if (clear) {
            mItemList.clear();
            mItemList.add(new BaseItem(TYPE_HEADER, false, false, null));
        }

        int start = mItemList.size();

        mItemList.addAll(itemList);
        if (mItemList.size()<=1) {
            mItemList.add(new BaseItem(TYPE_EMPTY, false, false, null));
        }

        if (clear) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, itemList.size());
        }

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }
}
