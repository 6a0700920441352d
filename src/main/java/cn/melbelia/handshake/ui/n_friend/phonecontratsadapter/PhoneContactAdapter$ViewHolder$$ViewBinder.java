/*
 * Binds the five views of a phone-contact row to the matching ViewHolder fields by resource id
 * through ButterKnife's Finder, and clears those fields again in unbind; bind must run before the
 * holder reads its fields.
 */
package cn.melbelia.handshake.ui.n_friend.phonecontratsadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class PhoneContactAdapter$ViewHolder$$ViewBinder<T extends PhoneContactAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, naming the quoted field in the
    // error; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = (RoundedImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mTvReason = (TextView) finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd'");
    target.mTvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field that bind set, so the holder stops referencing the row's views.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvReason = null;
    target.mTvAdd = null;
    target.mTvStatus = null;
  }
}
