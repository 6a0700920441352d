/*
 * Binds the four views of a recharge price row to the matching fields of an
 * NRechargePriceListAdapter.ViewHolder, and clears them again. bind looks up each view by id in
 * the given source, requires it to be present and casts it to the field's type. unbind sets every
 * field back to null, so the holder no longer refers to the row's views.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class NRechargePriceListAdapter$ViewHolder$$ViewBinder<T extends NRechargePriceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the row
    // layout.
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'mLlLayout'");
    target.mLlLayout = finder.<LinearLayout>castView(view, R.id.ll_layout, "field 'mLlLayout'");
    view = finder.findRequiredView(source, R.id.ctv_charge_price, "field 'mCtvChargePrice'");
    target.mCtvChargePrice = finder.<CheckedTextView>castView(view, R.id.ctv_charge_price, "field 'mCtvChargePrice'");
    view = finder.findRequiredView(source, R.id.ctv_charge_price_, "field 'mCtvChargePrice_'");
    target.mCtvChargePrice_ = finder.<CheckedTextView>castView(view, R.id.ctv_charge_price_, "field 'mCtvChargePrice_'");
    view = finder.findRequiredView(source, R.id.ctv_charge_send, "field 'mCtvChargeSend'");
    target.mCtvChargeSend = finder.<CheckedTextView>castView(view, R.id.ctv_charge_send, "field 'mCtvChargeSend'");
  }

  @Override
  public void unbind(T target) {
    target.mLlLayout = null;
    target.mCtvChargePrice = null;
    target.mCtvChargePrice_ = null;
    target.mCtvChargeSend = null;
  }
}
