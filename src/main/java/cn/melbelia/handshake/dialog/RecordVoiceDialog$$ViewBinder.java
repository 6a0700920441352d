/*
 * Binds RecordVoiceDialog's record image by id. findRequiredView fails if iv_record is missing
 * from the layout, and unbind clears the field.
 */
package cn.melbelia.handshake.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class RecordVoiceDialog$$ViewBinder<T extends RecordVoiceDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_record, "field 'ivRecord'");
    target.ivRecord = finder.castView(view, R.id.iv_record, "field 'ivRecord'");
  }

  @Override
  public void unbind(T target) {
    target.ivRecord = null;
  }
}
