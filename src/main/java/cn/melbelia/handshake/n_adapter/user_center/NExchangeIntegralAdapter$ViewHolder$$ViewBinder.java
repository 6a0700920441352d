/*
 * Connects the exchange-list row's six views to the fields of NExchangeIntegralAdapter.ViewHolder
 * through ButterKnife's finder, and clears them again. bind must run before the holder's build
 * touches those fields, and unbind drops the references so the holder no longer keeps the views
 * alive.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class NExchangeIntegralAdapter$ViewHolder$$ViewBinder<T extends NExchangeIntegralAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView looks the id up in source and fails with
   * the quoted field name if it is absent, then castView converts the view to the field's declared
   * type, TextView or RelativeLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_coupon_value, "field 'mTvCouponValue'");
    target.mTvCouponValue = finder.castView(view, R.id.tv_coupon_value, "field 'mTvCouponValue'");
    view = finder.findRequiredView(source, R.id.tv_voucher_title, "field 'mTvVoucherTitle'");
    target.mTvVoucherTitle = finder.castView(view, R.id.tv_voucher_title, "field 'mTvVoucherTitle'");
    view = finder.findRequiredView(source, R.id.tv_voucher_time, "field 'mTvVoucherTime'");
    target.mTvVoucherTime = finder.castView(view, R.id.tv_voucher_time, "field 'mTvVoucherTime'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
    target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'mTvExchange'");
    target.mTvExchange = finder.castView(view, R.id.tv_exchange, "field 'mTvExchange'");
    view = finder.findRequiredView(source, R.id.ll_have_voucher, "field 'mLlHaveVoucher'");
    target.mLlHaveVoucher = finder.castView(view, R.id.ll_have_voucher, "field 'mLlHaveVoucher'");
  }

  @Override public void unbind(T target) {
    target.mTvCouponValue = null;
    target.mTvVoucherTitle = null;
    target.mTvVoucherTime = null;
    target.mTvIntegral = null;
    target.mTvExchange = null;
    target.mLlHaveVoucher = null;
  }
}
