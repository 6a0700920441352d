/*
 * Connects NCircleFragment's annotated fields and click handler to its inflated views. bind looks
 * up each required id in source, casts the view to the field's declared type and stores it on
 * target. It then routes clicks on the push button and the two tab containers to target.switchTo.
 * unbind clears the six view fields but leaves the click listeners on the views.
 */
package cn.melbelia.handshake.ui.n_circle;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NCircleFragment$$ViewBinder<T extends NCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.n_fragment_circle_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.n_fragment_circle_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.n_fragment_newest_tv, "field 'newstTv'");
    target.newstTv = finder.castView(view, R.id.n_fragment_newest_tv, "field 'newstTv'");
    view = finder.findRequiredView(source, R.id.n_fragment_newest_tvline, "field 'newstLine'");
    // newstLine is declared as a plain View, so no cast is needed; the same holds for
    // recentlyLine.
    target.newstLine = view;
    view = finder.findRequiredView(source, R.id.n_fragment_recently_tv, "field 'recentlyTv'");
    target.recentlyTv = finder.castView(view, R.id.n_fragment_recently_tv, "field 'recentlyTv'");
    view = finder.findRequiredView(source, R.id.n_fragment_recently_tvline, "field 'recentlyLine'");
    target.recentlyLine = view;
    view = finder.findRequiredView(source, R.id.n_fragment_push_btn, "field 'pushBtn' and method 'switchTo'");
    target.pushBtn = finder.castView(view, R.id.n_fragment_push_btn, "field 'pushBtn'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling switchTo, which then
    // branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchTo(p0);
      }
    });
    // The tab containers are looked up only to attach the listener; no field keeps them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.n_fragment_newst_ll, "method 'switchTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchTo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_fragment_recently_ll, "method 'switchTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchTo(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.newstTv = null;
    target.newstLine = null;
    target.recentlyTv = null;
    target.recentlyLine = null;
    target.pushBtn = null;
  }
}
