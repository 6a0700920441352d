/*
 * Connects the general settings screen's views to NPublicSettingActivity. bind finds seven views
 * by id, casts each to its field's type, stores it on the target and wires four of the rows to
 * onViewClicked. unbind clears all seven fields. The click wiring here is what makes the
 * activity's onViewClicked receive taps, which it then sorts by the view's id.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NPublicSettingActivity$$ViewBinder<T extends NPublicSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_help_center, "field 'mTvHelpCenter' and method 'onViewClicked'");
    target.mTvHelpCenter = finder.castView(view, R.id.tv_help_center, "field 'mTvHelpCenter'");
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been dispatched, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_us, "field 'mTvAboutUs' and method 'onViewClicked'");
    target.mTvAboutUs = finder.castView(view, R.id.tv_about_us, "field 'mTvAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_advice_feedback, "field 'mTvAdviceFeedback' and method 'onViewClicked'");
    target.mTvAdviceFeedback = finder.castView(view, R.id.tv_advice_feedback, "field 'mTvAdviceFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_checked_update, "field 'mTvCheckedUpdate' and method 'onViewClicked'");
    target.mTvCheckedUpdate = finder.castView(view, R.id.tv_checked_update, "field 'mTvCheckedUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The update-status text is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.tv_updatable, "field 'mTvUpdatable'");
    target.mTvUpdatable = finder.castView(view, R.id.tv_updatable, "field 'mTvUpdatable'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity release these views after unbinding; any use of them
    // afterwards sees null.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvHelpCenter = null;
    target.mTvAboutUs = null;
    target.mTvAdviceFeedback = null;
    target.mTvCheckedUpdate = null;
    target.mTvUpdatable = null;
  }
}
