/*
 * Connects the credit screen's layout views to the activity's fields and sends their clicks to one
 * handler. bind looks up each of nine views by id, casts it to the field's type and stores it on
 * the target. Six of those views (iv_back, tv_score, tv_level, tv_1, tv_2, tv_3) also get a
 * debouncing click listener that calls target.onViewClicked. unbind nulls the same nine fields, so
 * the activity must not read them after unbinding.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.MyCreditBackgroundView;

public class NMyCreditActivity$$ViewBinder<T extends NMyCreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout, and
    // puts this description string in the error message, so every id bound here must exist in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.fl_bg, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.fl_bg, "field 'mFrameLayout'");
    // Each clickable view gets its own listener object, but all of them call the single
    // onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore' and method 'onViewClicked'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel' and method 'onViewClicked'");
    target.mTvLevel = finder.castView(view, R.id.tv_level, "field 'mTvLevel'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1' and method 'onViewClicked'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2' and method 'onViewClicked'");
    target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3' and method 'onViewClicked'");
    target.mTv3 = finder.castView(view, R.id.tv_3, "field 'mTv3'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid line view is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.glv, "field 'mGridLineView'");
    target.mGridLineView = finder.castView(view, R.id.glv, "field 'mGridLineView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views themselves.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mFrameLayout = null;
    target.mTvScore = null;
    target.mTvLevel = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mGridLineView = null;
  }
}
