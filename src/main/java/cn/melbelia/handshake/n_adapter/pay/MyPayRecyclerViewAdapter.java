/*
 * Keeps the applicant list and builds a MyPayItemHolder for each row from R.layout.n_item_pay.
 * Callers fill it with addDataSet, which either replaces the list and refreshes everything or
 * appends and announces only the new range. Binding simply hands the item at each position to the
 * holder.
 */
package cn.melbelia.handshake.n_adapter.pay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名人员及价格列表适配器
 */
public class MyPayRecyclerViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    private Context mContext;
    private List<BaseItem> mItemList;

    public MyPayRecyclerViewAdapter( Context context ) {
        mContext=context;
        mItemList=new ArrayList<>();
    }

    /**
     * pos is read after any clear, so a replace starts at 0 and an append starts at the old size.
     */
    public void addDataSet(List<BaseItem> list,boolean isClear){
        if(isClear){
            mItemList.clear();
        }
        int pos=mItemList.size();
        mItemList.addAll(list);
        if(isClear){
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted( pos , list.size() );
        }
    }

    @Override
    public BaseItemHolder onCreateViewHolder( ViewGroup parent , int viewType ) {

        // Inflating with the parent but attachToRoot false lets RecyclerView attach the row
        // itself.
        return new MyPayItemHolder( LayoutInflater.from( mContext ).inflate(
                R.layout.n_item_pay , parent , false ) , this ) ;
    }

    @Override
    public void onBindViewHolder( BaseItemHolder holder , int position ) {
        holder.onBindView( mItemList.get(position) );
    }


    @Override
    public int getItemCount() {return mItemList.size() ;}
}
