/*
 * Wires the login screen's views to NLoginActivity without reflection. bind looks up each view by
 * its resource id, casts it into the matching activity field and, for clickable views, attaches a
 * listener that forwards to onClicked. unbind clears those fields again. The screen's layout has
 * to be inflated before bind runs, because every lookup here is required.
 */
package cn.melbelia.handshake.ui.n_auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NLoginActivity$$ViewBinder<T extends NLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description when the id is absent from source, so
   * a layout lacking any of these ids breaks binding. The same local view is reused: every
   * castView and setOnClickListener applies to the view fetched just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_identify_code, "field 'etIdentifyCode'");
    target.etIdentifyCode = finder.castView(view, R.id.et_identify_code, "field 'etIdentifyCode'");
    view = finder.findRequiredView(source, R.id.tv_get_sms, "field 'tvGetSms' and method 'onClicked'");
    target.tvGetSms = finder.castView(view, R.id.tv_get_sms, "field 'tvGetSms'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on the SMS or login
    // button reaches onClicked once rather than sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_acept_protocol, "field 'cbAceptProtocol'");
    target.cbAceptProtocol = finder.castView(view, R.id.cb_acept_protocol, "field 'cbAceptProtocol'");
    view = finder.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo' and method 'onClicked'");
    target.ivWeibo = finder.castView(view, R.id.iv_weibo, "field 'ivWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onClicked'");
    target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onClicked'");
    target.ivQq = finder.castView(view, R.id.iv_qq, "field 'ivQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The protocol link, back arrow and clear button get a click listener but no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_back_iv, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_phone, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  /**
   * Only the eight field references are nulled; the click listeners stay on the views, which still
   * hold the target.
   */
  @Override public void unbind(T target) {
    target.etUserName = null;
    target.etIdentifyCode = null;
    target.tvGetSms = null;
    target.btnLogin = null;
    target.cbAceptProtocol = null;
    target.ivWeibo = null;
    target.ivWechat = null;
    target.ivQq = null;
  }
}
