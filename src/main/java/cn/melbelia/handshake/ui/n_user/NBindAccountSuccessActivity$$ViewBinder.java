/*
 * Binds the header back button and title of NBindAccountSuccessActivity by id, failing if either
 * is absent, and sends debounced clicks on the done view to the activity's onClick. unbind nulls
 * the two fields but leaves the click listener in place.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NBindAccountSuccessActivity$$ViewBinder<T extends NBindAccountSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    // The done view has no field; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.n_activity_bind_account_success_done_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLeftBtn = null;
    target.mHeaderTitle = null;
  }
}
