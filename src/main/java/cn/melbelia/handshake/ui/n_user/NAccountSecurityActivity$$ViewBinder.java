/*
 * Connects the view fields and click handling of NAccountSecurityActivity to its inflated layout.
 * bind looks up five views by id and casts each one into its field. It sends clicks on the
 * change-phone and alter-password views to onViewClicked. unbind nulls the same five fields.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NAccountSecurityActivity$$ViewBinder<T extends NAccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is
    // missing from the layout, so a renamed or removed view shows up at bind time rather than as a
    // later null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv_change_phone, "field 'mTvChangePhone' and method 'onViewClicked'");
    target.mTvChangePhone = finder.castView(view, R.id.tv_change_phone, "field 'mTvChangePhone'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not open
    // the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_alert_password, "field 'mTvAlertPassword' and method 'onViewClicked'");
    target.mTvAlertPassword = finder.castView(view, R.id.tv_alert_password, "field 'mTvAlertPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing each field stops the activity holding views after unbinding; this list has to stay
    // in step with the fields assigned in bind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvChangePhone = null;
    target.mTvAlertPassword = null;
  }
}
