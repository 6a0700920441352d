/*
 * Connects the five views of a wallet detail row to the fields of an
 * NWalletDetailAdapter.ViewHolder. bind finds each id in the source, requires it to be present and
 * casts it to a RoundedImageView or TextView. unbind nulls all five fields, so the holder drops
 * its references to the row.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class NWalletDetailAdapter$ViewHolder$$ViewBinder<T extends NWalletDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'mRivAvatar'");
    target.mRivAvatar = finder.<RoundedImageView>castView(view, R.id.riv_avatar, "field 'mRivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_pay_or_withdraw, "field 'mTvPayOrWithdraw'");
    target.mTvPayOrWithdraw = finder.<TextView>castView(view, R.id.tv_pay_or_withdraw, "field 'mTvPayOrWithdraw'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'");
    target.mTvPayTime = finder.<TextView>castView(view, R.id.tv_pay_time, "field 'mTvPayTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_number, "field 'mTvPayNumber'");
    target.mTvPayNumber = finder.<TextView>castView(view, R.id.tv_pay_number, "field 'mTvPayNumber'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'mTvPayWay'");
    target.mTvPayWay = finder.<TextView>castView(view, R.id.tv_pay_way, "field 'mTvPayWay'");
  }

  /**
   * Clears the same five fields that bind assigns; a field added to bind needs a matching line
   * here.
   */
  @Override
  public void unbind(T target) {
    target.mRivAvatar = null;
    target.mTvPayOrWithdraw = null;
    target.mTvPayTime = null;
    target.mTvPayNumber = null;
    target.mTvPayWay = null;
  }
}
