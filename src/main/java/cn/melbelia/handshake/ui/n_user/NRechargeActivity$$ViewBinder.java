/*
 * Connects the recharge screen's views to NRechargeActivity's fields. bind looks up each view by
 * its resource id in the source, casts it to the field's type and stores it on the target; for the
 * avatar, charge and acknowledge views it also installs a click listener that forwards to
 * target.onViewClicked. unbind clears the same fields so the activity stops holding the views.
 * bind must run before any bound field is read, and unbind only once the views are no longer
 * needed.
 */
package cn.melbelia.handshake.ui.n_user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

/**
 * T is bounded by NRechargeActivity so the binder can write that class's package-private fields
 * and call its onViewClicked directly.
 */
public class NRechargeActivity$$ViewBinder<T extends NRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener has to be attached right after
    // its own view is found and before the next findRequiredView overwrites view.
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field (and method, where there is one) in that failure message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onViewClicked'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    // The debouncing listener collapses rapid repeated taps into one doClick call, which keeps a
    // double tap on the charge button from sending two recharge requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three listeners call the same onViewClicked with the tapped view, and the activity
          // tells them apart by view.getId().
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_rechage_money, "field 'mEtRechageMoney'");
    target.mEtRechageMoney = finder.castView(view, R.id.et_rechage_money, "field 'mEtRechageMoney'");
    view = finder.findRequiredView(source, R.id.rb_wechat_pay, "field 'mRbWechatPay'");
    target.mRbWechatPay = finder.castView(view, R.id.rb_wechat_pay, "field 'mRbWechatPay'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'mRbAlipay'");
    target.mRbAlipay = finder.castView(view, R.id.rb_alipay, "field 'mRbAlipay'");
    view = finder.findRequiredView(source, R.id.rg_pay_way, "field 'mRgPayWay'");
    target.mRgPayWay = finder.castView(view, R.id.rg_pay_way, "field 'mRgPayWay'");
    view = finder.findRequiredView(source, R.id.tv_charge, "field 'mTvCharge' and method 'onViewClicked'");
    target.mTvCharge = finder.castView(view, R.id.tv_charge, "field 'mTvCharge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sv_charging, "field 'mSvCharging'");
    target.mSvCharging = finder.castView(view, R.id.sv_charging, "field 'mSvCharging'");
    // This button sits in the success panel and has the only click listener that ends the screen.
    view = finder.findRequiredView(source, R.id.btn_i_knew, "field 'mBtnIKnew' and method 'onViewClicked'");
    target.mBtnIKnew = finder.castView(view, R.id.btn_i_knew, "field 'mBtnIKnew'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_pay_succeed, "field 'mLlPaySucceed'");
    target.mLlPaySucceed = finder.castView(view, R.id.ll_pay_succeed, "field 'mLlPaySucceed'");
    view = finder.findRequiredView(source, R.id.ctv_other_price, "field 'mCtvOtherPrice'");
    target.mCtvOtherPrice = finder.castView(view, R.id.ctv_other_price, "field 'mCtvOtherPrice'");
  }

  /**
   * Nulls, one for one, every field that bind assigns, so a field added to bind needs a matching
   * line here. Click listeners set in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvUsername = null;
    target.mTvPhone = null;
    target.mAvatar = null;
    target.mRecyclerView = null;
    target.mEtRechageMoney = null;
    target.mRbWechatPay = null;
    target.mRbAlipay = null;
    target.mRgPayWay = null;
    target.mTvCharge = null;
    target.mSvCharging = null;
    target.mBtnIKnew = null;
    target.mLlPaySucceed = null;
    target.mCtvOtherPrice = null;
  }
}
