/*
 * Shows one applicant row with avatar, nickname and offered price, taking its data from an
 * NPushDetailWaitJoin.ApplyPeopleListBean inside the BaseItem. The adapter parameter is accepted
 * for the shared constructor shape but not kept.
 */
package cn.melbelia.handshake.n_adapter.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NPushDetailWaitJoin;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class MyPayItemHolder extends BaseItemHolder {
    private RoundedImageView mAvatarIv;
    private TextView mTitle , mPrice ;

    public MyPayItemHolder(View itemView , MyPayRecyclerViewAdapter myAdapter) {
        super(itemView);
        mAvatarIv=(RoundedImageView)itemView.findViewById( R.id.n_item_pay_avatar );
        mTitle=(TextView)itemView.findViewById( R.id.n_item_pay_nickname );
        mPrice=(TextView)itemView.findViewById( R.id.n_item_pay_price );
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        // The item's payload must be an ApplyPeopleListBean; other types fail the cast.
        NPushDetailWaitJoin.ApplyPeopleListBean mData= (NPushDetailWaitJoin.ApplyPeopleListBean)baseItem.getDate() ;
        //头像
        if(TextUtils.isEmpty(mData.getAvatar())) {
            // An empty avatar falls back to a bundled default image, and both paths crop to
            // 100x100 so recycled rows look uniform.
            Picasso.with(itemView.getContext()).load( R.drawable.ease_default_avatar).centerCrop().resize(100,100).into(mAvatarIv);
        }else{
            Picasso.with(itemView.getContext()).load( mData.getAvatar() ).centerCrop().resize(100,100).into(mAvatarIv);
        }
        //昵称
        mTitle.setText(""+mData.getNickName());
        //价格
        mPrice.setText("￥"+mData.getMyPrice());



    }

}
