/*
 * Holds the list of the user's published skills and builds a MySkillItemHolder for each row,
 * passing itself so rows can call back. addDataSet either replaces or appends items.
 * changeServerState sends the listing toggle to the server through NOrderApi with the session id
 * stored in Hawk. On success it writes the new status into the row's dto and refreshes that row.
 * The loading indicator is shown and dismissed on mContext, which must therefore be a
 * BaseActivity.
 */
package cn.melbelia.handshake.n_adapter.order_skill;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NMySkillDto;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的技能列表适配器;
 */
public class MySkillRecyclerViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    private List<BaseItem> mItemList;
    private Context mContext;

    public MySkillRecyclerViewAdapter( Context context ) {
        mContext=context;
        mItemList=new ArrayList<>();
    }

    /**
     * With isClear the list is emptied first, so pos becomes 0 and the whole set is refreshed;
     * otherwise only new rows are announced, e.g. 5 existing plus 3 added notifies range 5..7.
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
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MySkillItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_my_skill,parent,false),this);
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder,int position) {
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public int getItemViewType( int position ) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void changeServerState(BaseItem item,final boolean isUp){
        // An item no longer in the list is ignored and no request is sent.
        final int pos= mItemList.indexOf(item);
        if(pos!=-1){
            ((BaseActivity)mContext).showLoading();
            final NMySkillDto skillDto=(NMySkillDto)item.getDate();
            // Sends 2 when isUp is true and 1 otherwise, matching the holder's rule that status 1
            // means listed.
            Http.http.createApi(NOrderApi.class)
                    .updateSkillState(1,(String)Hawk.get("hawk_session_id"),
                            skillDto.getServerId(),isUp?2:1)
                    .enqueue(new CallBack<EmptyDto>() {
                @Override
                public void success(EmptyDto response) {
                    // The slot is rebuilt with a fresh BaseItem wrapping the same updated dto, at
                    // the position captured before the request.
                    mItemList.remove(pos);
                    skillDto.setServerStatus(isUp?2:1);
                    BaseItem baseItem=new BaseItem<>(0,false,false,skillDto);
                    mItemList.add(pos,baseItem);
                    // Only that row rebinds, which also refreshes upState for the next toggle.
                    notifyItemChanged(pos);
                    ((BaseActivity)mContext).dismissLoading();
                }

                @Override
                public void fail(int code, String errorMsg) {
                    ((BaseActivity)mContext).dismissLoading();
                }
            });
        }
    }

}
