/*
 * Binds NSearchOrderActivity's pager, its two tab titles, their underline views and its search
 * view from the layout. It also sends clicks on both titles and on the header's right view to the
 * activity's single onClick. Every lookup is required, so a missing id stops binding. Each title
 * view is stored in a field and given a listener from the same lookup. unbind clears the six view
 * fields only.
 */
package cn.melbelia.handshake.ui.n_home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NSearchOrderActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_home.NSearchOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.n_activity_task_viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.n_activity_task_viewpager, "field 'mViewPager'");
    // One lookup serves both the field and the click binding, which is why the description names
    // both in any error message.
    view = finder.findRequiredView(source, R.id.n_activity_task_left_title, "field 'mLeftTitle' and method 'onClick'");
    target.mLeftTitle = (TextView) finder.castView(view, R.id.n_activity_task_left_title, "field 'mLeftTitle'");
    // Every listener here calls the same onClick, which chooses what to do by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_task_right_title, "field 'mRightTitle' and method 'onClick'");
    target.mRightTitle = (TextView) finder.castView(view, R.id.n_activity_task_right_title, "field 'mRightTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_task_left_line, "field 'mLeftLine'");
    target.mLeftLine = view;
    view = finder.findRequiredView(source, R.id.n_activity_task_right_line, "field 'mRightLine'");
    target.mRightLine = view;
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mSearchEt'");
    // The view with id fragment_header_title is cast to SearchView; a different widget type there
    // fails the cast check.
    target.mSearchEt = (SearchView) finder.castView(view, R.id.fragment_header_title, "field 'mSearchEt'");
    // Click binding only; no field keeps this view.
    view = finder.findRequiredView(source, R.id.fragment_header_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mLeftTitle = null;
    target.mRightTitle = null;
    target.mLeftLine = null;
    target.mRightLine = null;
    target.mSearchEt = null;
  }
}
