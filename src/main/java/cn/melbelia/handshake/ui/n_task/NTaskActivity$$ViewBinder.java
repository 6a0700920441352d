/*
 * Binds NTaskActivity's pager, two title TextViews, their two underline views and the header back
 * button by required id, and routes clicks on both titles to the activity's onClick. Each lookup
 * fails at bind time if its id is absent from the layout. unbind nulls all six fields, but the
 * click listeners it attached stay on the title views.
 */
package cn.melbelia.handshake.ui.n_task;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NTaskActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_task.NTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, cn.melbelia.handshake.R.id.n_activity_task_vp, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, cn.melbelia.handshake.R.id.n_activity_task_vp, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, cn.melbelia.handshake.R.id.n_activity_task_left_line, "field 'leftLine'");
    // The underline fields are plain View, so they are assigned directly with no castView type
    // check.
    target.leftLine = view;
    view = (View) finder.findRequiredView(source, cn.melbelia.handshake.R.id.n_activity_task_right_line, "field 'rightLine'");
    target.rightLine = view;
    // The description names both the field and onClick, because a missing view breaks both the
    // field and the click binding.
    view = (View) finder.findRequiredView(source, cn.melbelia.handshake.R.id.n_activity_task_left_title, "field 'leftTitle' and method 'onClick'");
    target.leftTitle = (TextView) finder.castView(view, cn.melbelia.handshake.R.id.n_activity_task_left_title, "field 'leftTitle'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, then forwards the click to target.onClick, which picks a page by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, cn.melbelia.handshake.R.id.n_activity_task_right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = (TextView) finder.castView(view, cn.melbelia.handshake.R.id.n_activity_task_right_title, "field 'rightTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // No listener is attached to this button here; NTaskActivity.initTitle gives it one that calls
    // finish.
    view = (View) finder.findRequiredView(source, cn.melbelia.handshake.R.id.fragment_header_left, "field 'leftBtn'");
    target.leftBtn = (ImageButton) finder.castView(view, cn.melbelia.handshake.R.id.fragment_header_left, "field 'leftBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.leftLine = null;
    target.rightLine = null;
    target.leftTitle = null;
    target.rightTitle = null;
    target.leftBtn = null;
  }
}
