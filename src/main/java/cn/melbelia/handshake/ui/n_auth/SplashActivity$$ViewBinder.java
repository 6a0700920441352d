/*
 * Binds SplashActivity's image view into its field by id with ButterKnife, and unbind clears that
 * field again.
 */
package cn.melbelia.handshake.ui.n_auth;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.iv, "field 'mIv'");
  }

  @Override public void unbind(T target) {
    target.mIv = null;
  }
}
