/*
 * Binds the one JCameraView of a NTakePicVideoActivity to its jCameraView field, failing through
 * findRequiredView if the id is missing, and nulls the field on unbind.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.view.View;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

import com.cjt2325.cameralibrary.JCameraView;

public class NTakePicVideoActivity$$ViewBinder<T extends NTakePicVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jcameraview, "field 'jCameraView'");
    target.jCameraView = finder.castView(view, R.id.jcameraview, "field 'jCameraView'");
  }

  @Override
  public void unbind(T target) {
    target.jCameraView = null;
  }
}
