/*
 * Wires RegisterActivity's views to its fields and click handler with ButterKnife. bind looks up
 * each view by id, casts it into the matching field, and gives the SMS, next-step and protocol
 * views a shared debouncing listener that forwards to onViewClicked. unbind clears the fields
 * again. bind must run before the activity reads any field.
 */
package cn.melbelia.handshake.ui.n_auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string if the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.cb_acept_protocol, "field 'mCbAceptProtocol'");
    target.mCbAceptProtocol = finder.castView(view, R.id.cb_acept_protocol, "field 'mCbAceptProtocol'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'mEtUserPhone'");
    target.mEtUserPhone = finder.castView(view, R.id.et_user_phone, "field 'mEtUserPhone'");
    view = finder.findRequiredView(source, R.id.et_identify_code, "field 'mEtIdentifyCode'");
    target.mEtIdentifyCode = finder.castView(view, R.id.et_identify_code, "field 'mEtIdentifyCode'");
    view = finder.findRequiredView(source, R.id.tv_get_sms, "field 'mTvGetSms' and method 'onViewClicked'");
    target.mTvGetSms = finder.castView(view, R.id.tv_get_sms, "field 'mTvGetSms'");
    // DebouncingOnClickListener ignores further taps until it re-arms itself, so a quick double
    // tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = finder.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_invite_phone, "field 'mEtInvitePhone'");
    target.mEtInvitePhone = finder.castView(view, R.id.et_invite_phone, "field 'mEtInvitePhone'");
    // The protocol view has only a click handler and no field, which is why unbind does not touch
    // it.
    view = finder.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the six bound fields; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mCbAceptProtocol = null;
    target.mEtUserPhone = null;
    target.mEtIdentifyCode = null;
    target.mTvGetSms = null;
    target.mBtnNextStep = null;
    target.mEtInvitePhone = null;
  }
}
