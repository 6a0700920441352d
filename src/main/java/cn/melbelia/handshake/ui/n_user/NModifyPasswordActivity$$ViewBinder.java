/*
 * Connects NModifyPasswordActivity's back icon, title, password field and complete button to its
 * fields by resource id, and sends clicks on the complete button to onViewClicked. unbind nulls
 * exactly the four fields that bind set. Every lookup is required, so a layout without one of
 * these ids fails during bind instead of leaving a null field.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NModifyPasswordActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_user.NModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_user_password, "field 'mEtUserPassword'");
    target.mEtUserPassword = finder.castView(view, R.id.et_user_password, "field 'mEtUserPassword'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = finder.castView(view, R.id.tv_complete, "field 'mTvComplete'");
    // The clicked view is passed through unchanged, so onViewClicked can switch on its id; the
    // debouncing listener keeps rapid repeat taps from all reaching the activity.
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
    target.mEtUserPassword = null;
    target.mTvComplete = null;
  }
}
