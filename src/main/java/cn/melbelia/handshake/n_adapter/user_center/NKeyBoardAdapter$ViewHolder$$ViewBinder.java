/*
 * Fills NKeyBoardAdapter.ViewHolder's single key label from the btn_keys view through ButterKnife,
 * and clears it on unbind; a row layout without that id makes findRequiredView fail.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class NKeyBoardAdapter$ViewHolder$$ViewBinder<T extends NKeyBoardAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_keys, "field 'mBtnKeys'");
    target.mBtnKeys = finder.castView(view, R.id.btn_keys, "field 'mBtnKeys'");
  }

  @Override public void unbind(T target) {
    target.mBtnKeys = null;
  }
}
