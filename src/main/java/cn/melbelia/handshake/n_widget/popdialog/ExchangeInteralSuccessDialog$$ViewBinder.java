/*
 * Connects ExchangeInteralSuccessDialog's three annotated TextView fields to the views with
 * matching ids, and routes confirm clicks to onViewClicked.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class ExchangeInteralSuccessDialog$$ViewBinder<T extends ExchangeInteralSuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and puts the quoted description in
    // the error message.
    view = finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'");
    target.mTvValue = finder.castView(view, R.id.tv_value, "field 'mTvValue'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the main thread has
    // re-enabled it, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the references bind assigned, so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mTvValue = null;
    target.mTvContent = null;
    target.mTvConfirm = null;
  }
}
