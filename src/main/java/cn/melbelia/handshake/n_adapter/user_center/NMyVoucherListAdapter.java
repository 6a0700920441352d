/*
 * Lists the user's coupons, one NMyVoucherListAdapter.ViewHolder per MyCouponDto, on the row
 * layout passed to RecyclerAdapter. build sets the value according to the coupon type, then the
 * end date and the name. It resets the backgrounds before applying the per-type ones, so a
 * recycled row does not carry over another coupon's look.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.MyCouponDto;
import cn.melbelia.handshake.util.Constant;

import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.DateUtil;

import java.util.List;

public class NMyVoucherListAdapter extends RecyclerAdapter<MyCouponDto> {

    public NMyVoucherListAdapter(List<MyCouponDto> data) {
        super(data, R.layout.n_item_my_voucher_list);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new NMyVoucherListAdapter.ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder<MyCouponDto> {


        @Bind(R.id.tv_coupon_value)
        TextView mTvCouponValue;


        @Bind(R.id.tv_voucher_title)
        TextView mTvVoucherTitle;


        @Bind(R.id.tv_user_rule)
        TextView mTvUserRule;

        @Bind(R.id.tv_voucher_time)
        TextView mTvVoucherTime;

        @Bind(R.id.ll_have_voucher)
        RelativeLayout mLlHaveVoucher;

        /**
         * The layout's own backgrounds, captured on this holder's first build and reapplied at the
         * start of every later build.
         */
        private boolean mDefaultBgSaved;
        private Drawable mDefaultVoucherBg;
        private Drawable mDefaultRuleBg;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(MyCouponDto object, int position) {



              // The capture happens once per holder, before any per-type background is set, so the
              // saved drawables are the layout defaults rather than a previous coupon's. Without
              // the restore that follows, a row that once showed type 2 would keep those drawables
              // when rebound to type 1.
              if(!mDefaultBgSaved){
                  mDefaultVoucherBg = mLlHaveVoucher.getBackground();
                  mDefaultRuleBg = mTvUserRule.getBackground();
                  mDefaultBgSaved = true;
              }
              mLlHaveVoucher.setBackgroundDrawable(mDefaultVoucherBg);
              mTvUserRule.setBackgroundDrawable(mDefaultRuleBg);
              // Type 1 keeps the default backgrounds and puts Constant.REN_MIN_BI before the
              // value. Type 2 appends 折 and changes both backgrounds. Type 3 uses the same prefix
              // as type 1 and changes only the container's background.
              if(object.getCouponType() == 1){
                  mTvCouponValue.setText(Constant.REN_MIN_BI +object.getCouponValue());
              }else if(object.getCouponType() == 2){
                  mTvCouponValue.setText(object.getCouponValue()+"折");
                  mLlHaveVoucher.setBackgroundResource(R.drawable.shiyongquan_3);
                  mTvUserRule.setBackgroundResource(R.drawable.shiyongguize);
              }else if(object.getCouponType() == 3){
                  mTvCouponValue.setText(Constant.REN_MIN_BI +object.getCouponValue());
                  mLlHaveVoucher.setBackgroundResource(R.drawable.shiyongquan_2);
              }

            mTvVoucherTime.setText("有效期:"+ DateUtil.parseToString(object.getEndTime()));
            mTvVoucherTitle.setText(object.getCouponName());

            // The rule label is hidden on every bind, whatever the coupon type.
            mTvUserRule.setVisibility(View.GONE);

            mTvUserRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((BaseActivity)mContext).showToast("使用规则");
                }
            });

        }
    }
}
