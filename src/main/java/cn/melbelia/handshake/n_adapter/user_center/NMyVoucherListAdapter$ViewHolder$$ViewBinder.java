/*
 * Binds the five views of a voucher row (value, title, rule label, validity and background
 * container) into NMyVoucherListAdapter.ViewHolder through ButterKnife's finder, and nulls them
 * all on unbind.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class NMyVoucherListAdapter$ViewHolder$$ViewBinder<T extends NMyVoucherListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if the row layout lacks an id, and castView
   * converts the found view to the field's type. The layout must therefore keep every one of these
   * ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_coupon_value, "field 'mTvCouponValue'");
    target.mTvCouponValue = finder.castView(view, R.id.tv_coupon_value, "field 'mTvCouponValue'");
    view = finder.findRequiredView(source, R.id.tv_voucher_title, "field 'mTvVoucherTitle'");
    target.mTvVoucherTitle = finder.castView(view, R.id.tv_voucher_title, "field 'mTvVoucherTitle'");
    view = finder.findRequiredView(source, R.id.tv_user_rule, "field 'mTvUserRule'");
    target.mTvUserRule = finder.castView(view, R.id.tv_user_rule, "field 'mTvUserRule'");
    view = finder.findRequiredView(source, R.id.tv_voucher_time, "field 'mTvVoucherTime'");
    target.mTvVoucherTime = finder.castView(view, R.id.tv_voucher_time, "field 'mTvVoucherTime'");
    view = finder.findRequiredView(source, R.id.ll_have_voucher, "field 'mLlHaveVoucher'");
    target.mLlHaveVoucher = finder.castView(view, R.id.ll_have_voucher, "field 'mLlHaveVoucher'");
  }

  @Override public void unbind(T target) {
    target.mTvCouponValue = null;
    target.mTvVoucherTitle = null;
    target.mTvUserRule = null;
    target.mTvVoucherTime = null;
    target.mLlHaveVoucher = null;
  }
}
