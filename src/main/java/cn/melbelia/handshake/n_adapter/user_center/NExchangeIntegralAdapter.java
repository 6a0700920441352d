/*
 * Shows exchangeable tickets in a recycler list, one NExchangeIntegralAdapter.ViewHolder per
 * NExchangeTicketDto, and reports taps on a row's exchange button to a listener. The base
 * RecyclerAdapter receives the data and the row layout, holder wraps each inflated row, and build
 * fills it from the ticket. The listener lives on the adapter rather than on the holders, so one
 * setItemClick call serves every row.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dto.NExchangeTicketDto;
import cn.melbelia.handshake.util.Constant;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class NExchangeIntegralAdapter extends RecyclerAdapter<NExchangeTicketDto> {


    /**
     * Read when a tap happens rather than when a row is bound, so it can be set or replaced after
     * rows are already shown; while it is null, taps do nothing.
     */
    public ItemClick mItemClick;

    public NExchangeIntegralAdapter(List<NExchangeTicketDto> data) {
        super(data, R.layout.n_item_exchange_integral_list);

    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder<NExchangeTicketDto> {

        @Bind(R.id.tv_coupon_value)
        TextView mTvCouponValue;

        @Bind(R.id.tv_voucher_title)
        TextView mTvVoucherTitle;

        @Bind(R.id.tv_voucher_time)
        TextView mTvVoucherTime;

        @Bind(R.id.tv_integral)
        TextView mTvIntegral;

        @Bind(R.id.tv_exchange)
        TextView mTvExchange;

        @Bind(R.id.ll_have_voucher)
        RelativeLayout mLlHaveVoucher;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(NExchangeTicketDto object, final int position) {

            mTvVoucherTitle.setText(object.getName());
            mTvVoucherTime.setText("有效期："+object.getEndTime());
            // The ticket type picks the value format and both backgrounds. Types 1 and 3 put
            // Constant.REN_MIN_BI before the value, and type 2 appends 折, so a value of 8 shows
            // 8折. Any other type leaves the value text and the backgrounds as this holder last had
            // them.
            if(object.getType() == 1) {
                mTvCouponValue.setText(Constant.REN_MIN_BI + object.getValue());
                mLlHaveVoucher.setBackgroundResource(R.drawable.shiyongquan_1);
                mTvExchange.setBackgroundResource(R.drawable.lijiduihuan);
            }else if(object.getType() == 2){
                mTvCouponValue.setText(object.getValue()  + "折");
                mLlHaveVoucher.setBackgroundResource(R.drawable.shiyongquan_3);
                mTvExchange.setBackgroundResource(R.drawable.lijiduihuan3);

            }else if(object.getType() == 3){
                mTvCouponValue.setText(Constant.REN_MIN_BI + object.getValue());
                mLlHaveVoucher.setBackgroundResource(R.drawable.shiyongquan_2);
                mTvExchange.setBackgroundResource(R.drawable.lijiduihuan2);
            }


            mTvIntegral.setText(object.getExchangeCredit() + "积分");
            // The listener captures the position this row was bound with and passes it to
            // onBtnExchange.
            mTvExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClick != null) {
                        mItemClick.onBtnExchange(position);
                    }
                }
            });


        }
    }

    public void setItemClick(ItemClick itemClick) {
        mItemClick = itemClick;
    }

    public interface ItemClick {

        void onBtnExchange(int position);
    }
}
