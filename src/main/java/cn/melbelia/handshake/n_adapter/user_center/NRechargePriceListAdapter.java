/*
 * Shows recharge price options in a RecyclerView, with one item_charge_price row per
 * ChargeItemDto. The base RecyclerAdapter takes the list and the layout, and holder wraps each
 * inflated row in a ViewHolder. That ViewHolder's build fills the price and voucher texts and
 * draws the row as selected or unselected from the item's checked flag.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.ChargeItemDto;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class NRechargePriceListAdapter extends RecyclerAdapter<ChargeItemDto>{

    public NRechargePriceListAdapter(List<ChargeItemDto> data) {
        super(data, R.layout.item_charge_price);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder<ChargeItemDto>{
        @Bind(R.id.ctv_charge_price)
        CheckedTextView mCtvChargePrice;
        @Bind(R.id.ctv_charge_send)
        CheckedTextView mCtvChargeSend;
        @Bind(R.id.ctv_charge_price_)
        CheckedTextView mCtvChargePrice_;
        @Bind(R.id.ll_layout)
        LinearLayout mLlLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(ChargeItemDto object, int position) {
            // Concatenating with an empty string turns the value into text whatever its type, so
            // setText always receives a string.
            mCtvChargePrice.setText(object.getPrice()+"");
            mCtvChargeSend.setText(object.getVouchers()+"");

            // The checked state is read from the adapter's list at this position, not from the
            // object argument. Each branch sets the background and all three checked texts
            // together, so they show the same state.
            if (mData.get(position).isChecked()) {
                mLlLayout.setBackgroundResource(R.drawable.chongzhi_xuanzhong);
                mCtvChargePrice.setChecked(true);
                mCtvChargePrice_.setChecked(true);
                mCtvChargeSend.setChecked(true);
            }else {
                mLlLayout.setBackgroundResource(R.drawable.chognzhi_weixuan);
                mCtvChargePrice.setChecked(false);
                mCtvChargePrice_.setChecked(false);
                mCtvChargeSend.setChecked(false);
            }
        }
    }
}
