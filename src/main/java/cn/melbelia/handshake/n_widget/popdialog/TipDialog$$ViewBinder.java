/*
 * Links a TipDialog's five annotated fields to views found in source by id, and routes clicks on
 * the cancel and confirm views to target.onViewClicked. bind must run before those fields are
 * used; unbind sets every field back to null.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class TipDialog$$ViewBinder<T extends cn.melbelia.handshake.n_widget.popdialog.TipDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the given description, when the id is absent, so all five ids
    // must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    // mVLine is a plain View, so it is assigned without a cast.
    target.mVLine = view;
    view = finder.findRequiredView(source, R.id.ly_view, "field 'mView'");
    target.mView = finder.castView(view, R.id.ly_view, "field 'mView'");
  }

  @Override
  public void unbind(T target) {
    target.mTvContent = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mVLine = null;
    target.mView = null;
  }
}
