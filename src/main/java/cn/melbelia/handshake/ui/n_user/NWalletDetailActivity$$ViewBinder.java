/*
 * Connects the wallet screen's list, refresh view and tip layout to their ids. bind finds and
 * casts each view onto the target, and unbind clears them.
 */
package cn.melbelia.handshake.ui.n_user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.TipLayout;

import com.andview.refreshview.XRefreshView;

public class NWalletDetailActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_user.NWalletDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_wallet_details, "field 'mRvWalletDetails'");
    target.mRvWalletDetails = finder.castView(view, R.id.rv_wallet_details, "field 'mRvWalletDetails'");
    view = finder.findRequiredView(source, R.id.ref_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.ref_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tipLayout, "field 'mTipLayout'");
    target.mTipLayout = finder.castView(view, R.id.tipLayout, "field 'mTipLayout'");
  }

  @Override
  public void unbind(T target) {
    // The three fields are null after unbind, so they may be used only while bound.
    target.mRvWalletDetails = null;
    target.mRefreshLayout = null;
    target.mTipLayout = null;
  }
}
