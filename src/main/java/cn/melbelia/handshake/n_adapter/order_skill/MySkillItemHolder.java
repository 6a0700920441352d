/*
 * Binds one of the user's published skills to a list row: picture, category tag, title, price,
 * sales, views, favourites and a listed/unlisted badge. Each bind stores the item in curItem and
 * its listing state in upState. The three click handlers read those fields, so they always act on
 * whatever item was bound last to this reused holder. The toggle button hands the item and state
 * back to MySkillRecyclerViewAdapter.changeServerState. The edit and detail clicks open
 * NSkillPushActivity or NSkillDetailActivity with the skill's server id under "serverid".
 */
package cn.melbelia.handshake.n_adapter.order_skill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NMySkillDto;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;
import cn.melbelia.handshake.ui.n_order.NSkillPushActivity;

import com.library.activity.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class MySkillItemHolder extends BaseItemHolder{

    private RoundedImageView mPicIv,mTagId;
    private TextView mTitle,mPrice,mSellNum;
    private TextView mState,mReadNum,mCollect,mEdit,mDo;
    /**
     * Last item passed to onBindView; the click listeners read it rather than a position because
     * holders are recycled.
     */
    private BaseItem curItem;
    /**
     * True when the bound skill's status is 1; the adapter turns true into a request for status 2
     * and false into status 1.
     */
    private boolean upState;

    public MySkillItemHolder(final View itemView, final MySkillRecyclerViewAdapter myAdapter) {
        super(itemView);
        mPicIv=(RoundedImageView)itemView.findViewById(R.id.n_item_my_skill_pic_iv);
        mTagId=(RoundedImageView)itemView.findViewById(R.id.n_item_my_skill_tag_iv);
        mTitle=(TextView)itemView.findViewById(R.id.n_item_my_skill_title_tv);
        mPrice=(TextView)itemView.findViewById(R.id.n_item_my_skill_price_tv);
        mSellNum=(TextView)itemView.findViewById(R.id.n_item_my_skill_sell_num_tv);
        mState=(TextView)itemView.findViewById(R.id.n_item_my_skill_state_tv);
        mReadNum=(TextView)itemView.findViewById(R.id.n_item_my_skill_read_num_tv);
        mCollect=(TextView)itemView.findViewById(R.id.n_item_my_skill_collect_num_tv);
        mEdit=(TextView)itemView.findViewById(R.id.n_item_my_skill_edit_tv);
        mDo=(TextView)itemView.findViewById(R.id.n_item_my_skill_do_tv);
        //上下架
        mDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter finds the row by list identity with curItem, so it must be the same
                // instance the adapter bound.
                myAdapter.changeServerState( curItem , upState );
            }
        });

        //编辑
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Both edit and detail screens get only the server id, read from the bound
                // NMySkillDto.
                bundle.putInt("serverid",((NMySkillDto)curItem.getDate()).getServerId());
                ((BaseActivity)itemView.getContext()).startActivity(bundle,NSkillPushActivity.class);

            }
        });

        //跳转到详情
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("serverid",((NMySkillDto)curItem.getDate()).getServerId());
                ((BaseActivity)itemView.getContext()).startActivity(bundle,NSkillDetailActivity.class);
            }
        });

    }

    @Override
    public void onBindView(BaseItem baseItem) {

        // Set before the null check, so a row with no dto still updates curItem even though its
        // views keep the old content.
        curItem=baseItem;
        NMySkillDto skillDto=(NMySkillDto)baseItem.getDate();
        if(skillDto!=null){

            //装载图片
            if(!TextUtils.isEmpty(skillDto.getImage())) {
                // Crops to a fixed 210x226 before display.
                Picasso.with(itemView.getContext()).load(skillDto.getImage()).centerCrop().resize(210, 226).into(mPicIv);
            }else{
                // Cancelling stops a load still pending from this view's previous item from
                // landing after the image is cleared.
                Picasso.with(itemView.getContext()).cancelRequest(mPicIv);
                mPicIv.setImageDrawable(null);
            }

            //装载标签
            if(ICON.getInstance().get(skillDto.getCatPropName())==null){
                mTagId.setImageResource(R.drawable.qitarenwu);
            }else if(ICON.getInstance().get(skillDto.getCatPropName()).toString().contains("http")){
                Picasso.with(itemView.getContext()).load(ICON.getInstance().get(skillDto.getCatPropName()).toString()).into(mTagId);
            }else{
                mTagId.setImageResource((Integer)ICON.getInstance().get(skillDto.getCatPropName()));
            }

            //标题
            mTitle.setText(""+skillDto.getServerName());

            //价格
            if(skillDto.getUnitFit()==(int)skillDto.getUnitFit()){
                mPrice.setText((int)skillDto.getUnitFit()+"元/次");
            }else{
                DecimalFormat decimalFormat=new DecimalFormat("0.00");
                mPrice.setText(decimalFormat.format(skillDto.getUnitFit())+"元/次");
            }

            //成交量
            mSellNum.setText("x"+skillDto.getJoinNum());

            //浏览及收藏
            mReadNum.setText(""+skillDto.getScanNum());
            mCollect.setText(""+skillDto.getCollectionNum());

            //状态及对应操作
            if(skillDto.getServerStatus()==1){
                upState=true;
                mState.setText("展示中");
                mState.setBackgroundResource(R.drawable.n_my_skill_select);
                mDo.setText("下架");
            }else{
                upState=false;
                mState.setText("已下架");
                mState.setBackgroundResource(R.drawable.n_my_skill_unselect);
                mDo.setText("上架");
            }

        }

    }
}
