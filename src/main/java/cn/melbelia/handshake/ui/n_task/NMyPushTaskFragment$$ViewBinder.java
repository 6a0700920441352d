/*
 * Binds NMyPushTaskFragment to its layout. bind finds the required tab strip and pager by id and
 * casts them into the target's fields, throwing if either view is absent. unbind sets both fields
 * to null when the views are no longer needed.
 */
package cn.melbelia.handshake.ui.n_task;

import android.view.View;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class NMyPushTaskFragment$$ViewBinder<T extends cn.melbelia.handshake.ui.n_task.NMyPushTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.n_fragment_my_push_task_stl, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = finder.castView(view, R.id.n_fragment_my_push_task_stl, "field 'mSlidingTabLayout'");
    view = finder.findRequiredView(source, R.id.n_fragment_my_push_task_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.n_fragment_my_push_task_vp, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
