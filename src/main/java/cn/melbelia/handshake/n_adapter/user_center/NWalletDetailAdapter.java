/*
 * Lists wallet transactions in a RecyclerView using the n_item_wallet_detail row. Each
 * WalletDetailDto goes through ViewHolder.build. build picks an icon drawable from the item's icon
 * type and loads it into the rounded avatar with Picasso. It then fills the description, the
 * signed amount, the time and the payment-way texts.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.WalletDetailDto;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NWalletDetailAdapter extends RecyclerAdapter<WalletDetailDto> {

    public NWalletDetailAdapter(List<WalletDetailDto> data) {
        super(data, R.layout.n_item_wallet_detail);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder<WalletDetailDto> {

        @Bind(R.id.riv_avatar)
        RoundedImageView mRivAvatar;
        @Bind(R.id.tv_pay_or_withdraw)
        TextView mTvPayOrWithdraw;
        @Bind(R.id.tv_pay_time)
        TextView mTvPayTime;
        @Bind(R.id.tv_pay_number)
        TextView mTvPayNumber;//- + 来标识
        @Bind(R.id.tv_pay_way)
        TextView mTvPayWay;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(WalletDetailDto object, int position) {
            // Icon types 1 to 5 each select a drawable. Types 1 and 4 share the same icon. Any
            // other value falls back to the icon that type 3 uses.
            switch (object.getIconTpye()) {
                case 1://充值
                    Picasso.with(itemView.getContext())
                            .load(R.drawable.chongzhiyundong)
                            .into(mRivAvatar);
                    break;
                case 2://提现
                    Picasso.with(itemView.getContext())
                            .load(R.drawable.yuetixian)
                            .into(mRivAvatar);
                    break;
                case 3://奖励
                    Picasso.with(itemView.getContext())
                            .load(R.drawable.xianjinjiangli)
                            .into(mRivAvatar);
                    break;
                case 4:
                    Picasso.with(itemView.getContext())
                            .load(R.drawable.chongzhiyundong)
                            .into(mRivAvatar);
                    break;
                case 5:
                    Picasso.with(itemView.getContext())
                            .load(R.drawable.dingdanzhifu)
                            .into(mRivAvatar);
                    break;
                default://其他情况
                    Picasso.with(itemView.getContext())
                            .load(R.drawable.xianjinjiangli)
                            .into(mRivAvatar);
                    break;
            }

            mTvPayOrWithdraw.setText(object.getContent());
            // Amount type 1 puts a minus sign before the balance, and any other value puts a plus.
            // For example, a balance of 50 reads -50 with type 1 and +50 with type 2.
            mTvPayNumber.setText(object.getAmountType() == 1 ? ("-" + object.getBalance()) : ("+" + object.getBalance()));
            mTvPayTime.setText(object.getCreateTimeString());
            mTvPayWay.setText(object.getPayTypeString());

        }

    }

}
