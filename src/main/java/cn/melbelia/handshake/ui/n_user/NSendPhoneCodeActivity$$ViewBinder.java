/*
 * Binds the send-code screen's seven views to the activity's fields, routes taps on the send and
 * next-step views to onViewClicked, and nulls the fields again on unbind.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NSendPhoneCodeActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_user.NSendPhoneCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required. A missing id, or a view of the wrong type, fails binding with an
    // error naming the quoted field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.et_input_code, "field 'mEtInputCode'");
    target.mEtInputCode = (EditText) finder.castView(view, R.id.et_input_code, "field 'mEtInputCode'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = (TextView) finder.castView(view, R.id.tv_send, "field 'mTvSend'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. doClick passes the
    // tapped view on, so onViewClicked can tell send from next-step by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Next-step shares the same handler, and the switch in onViewClicked chooses the action by
    // view id.
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onViewClicked'");
    target.mTvNextStep = (TextView) finder.castView(view, R.id.tv_next_step, "field 'mTvNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the
    // views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvPhone = null;
    target.mEtInputCode = null;
    target.mTvSend = null;
    target.mTvNextStep = null;
  }
}
