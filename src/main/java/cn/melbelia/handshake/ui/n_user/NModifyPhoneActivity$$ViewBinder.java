/*
 * Connects NModifyPhoneActivity's seven views to its fields by resource id. Clicks on both the
 * send-code view and the complete view go to the same onViewClicked, which tells them apart by
 * view id. Every lookup is required, so a layout without one of these ids fails during bind.
 * unbind nulls exactly the fields that bind set.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NModifyPhoneActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_user.NModifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_get_sms, "field 'mTvGetSms' and method 'onViewClicked'");
    target.mTvGetSms = finder.castView(view, R.id.tv_get_sms, "field 'mTvGetSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reassigned here, so the send-code listener has to be attached before this
    // lookup, as it is above.
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = finder.castView(view, R.id.tv_complete, "field 'mTvComplete'");
    // This is the same handler as the send-code view uses; the switch on the id in onViewClicked
    // decides whether to request a code or verify it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetSms = null;
    target.mTvComplete = null;
  }
}
