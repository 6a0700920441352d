/*
 * Butter Knife binder for ScanQRCodeActivity: bind looks up three views in the source by id and
 * stores them in the activity's package-private fields, and unbind clears them again.
 */
package cn.melbelia.handshake.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class ScanQRCodeActivity$$ViewBinder<T extends ScanQRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name labels that error;
    // castView then casts to the field's type.
    view = finder.findRequiredView(source, R.id.scan_result_et, "field 'scanResultEt'");
    target.scanResultEt = finder.castView(view, R.id.scan_result_et, "field 'scanResultEt'");
    view = finder.findRequiredView(source, R.id.scan_result_layout, "field 'scanResultLayout'");
    target.scanResultLayout = finder.castView(view, R.id.scan_result_layout, "field 'scanResultLayout'");
    view = finder.findRequiredView(source, R.id.scan_close_tv, "field 'closeTv'");
    target.closeTv = finder.castView(view, R.id.scan_close_tv, "field 'closeTv'");
  }

  /**
   * Clears the same three fields so the activity stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.scanResultEt = null;
    target.scanResultLayout = null;
    target.closeTv = null;
  }
}
