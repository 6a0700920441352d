/*
 * Binds each annotated view field of the withdraw activity by finding its layout id in the source
 * and casting it to the field's type. It also routes clicks on five of those views into the
 * activity's single onViewClicked handler through debouncing listeners. bind must run after the
 * layout is in place and before any field is read. unbind nulls every field again, so the activity
 * no longer holds its views after teardown. Each description string names the field (and method,
 * where one is wired) and is carried into the error that ButterKnife raises when a view is missing
 * or of the wrong type.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

/**
 * The type parameter is bounded by the activity, so the same binder serves that activity and any
 * subclass of it.
 */
public class NWithDrawActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_user.NWithDrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each assignment below replaces the previous
    // view before the next field is set.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the inflated
    // layout, so a layout without any of these ids fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // This description mentions both the field and onViewClicked because the same view also
    // receives a click listener just below.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on this view
    // reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked with the clicked view, and that method
        // tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // The layout id is spelled appl_ll while the field is applyLl; the id must match the layout
    // exactly, not the field name.
    view = finder.findRequiredView(source, R.id.appl_ll, "field 'applyLl'");
    target.applyLl = finder.castView(view, R.id.appl_ll, "field 'applyLl'");
    view = finder.findRequiredView(source, R.id.tv_account_weixin, "field 'mTvWechatAccount'");
    target.mTvWechatAccount = finder.castView(view, R.id.tv_account_weixin, "field 'mTvWechatAccount'");
    view = finder.findRequiredView(source, R.id.tv_account_zhifubao, "field 'mTvAlipayAccount'");
    target.mTvAlipayAccount = finder.castView(view, R.id.tv_account_zhifubao, "field 'mTvAlipayAccount'");
    view = finder.findRequiredView(source, R.id.tv_account_card, "field 'mTvCardAccount'");
    target.mTvCardAccount = finder.castView(view, R.id.tv_account_card, "field 'mTvCardAccount'");
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'cbWechat'");
    target.cbWechat = finder.castView(view, R.id.cb_weixin, "field 'cbWechat'");
    view = finder.findRequiredView(source, R.id.cb_zhifubao, "field 'cbAlipay'");
    target.cbAlipay = finder.castView(view, R.id.cb_zhifubao, "field 'cbAlipay'");
    view = finder.findRequiredView(source, R.id.cb_card, "field 'cbCard'");
    target.cbCard = finder.castView(view, R.id.cb_card, "field 'cbCard'");
    view = finder.findRequiredView(source, R.id.ll_item_wechat, "field 'wechatLL'");
    target.wechatLL = finder.castView(view, R.id.ll_item_wechat, "field 'wechatLL'");
    view = finder.findRequiredView(source, R.id.ll_item_alipay, "field 'alipayLL'");
    target.alipayLL = finder.castView(view, R.id.ll_item_alipay, "field 'alipayLL'");
    view = finder.findRequiredView(source, R.id.ll_item_card, "field 'cardLL'");
    target.cardLL = finder.castView(view, R.id.ll_item_card, "field 'cardLL'");
    view = finder.findRequiredView(source, R.id.et_input_money, "field 'mEtInputMoney'");
    target.mEtInputMoney = finder.castView(view, R.id.et_input_money, "field 'mEtInputMoney'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_most, "field 'mTvWithdrawMost'");
    target.mTvWithdrawMost = finder.castView(view, R.id.tv_withdraw_most, "field 'mTvWithdrawMost'");
    // The 'withdraw all' text is both stored in a field and wired to the shared click handler.
    view = finder.findRequiredView(source, R.id.tv_withdraw_all, "field 'mTvWithdrawAll' and method 'onViewClicked'");
    target.mTvWithdrawAll = finder.castView(view, R.id.tv_withdraw_all, "field 'mTvWithdrawAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_min_withdraw_amount, "field 'mTvMinWithdrawAmount'");
    target.mTvMinWithdrawAmount = finder.castView(view, R.id.tv_min_withdraw_amount, "field 'mTvMinWithdrawAmount'");
    view = finder.findRequiredView(source, R.id.tv_percent_real_amount, "field 'mTvPercentRealAmount'");
    target.mTvPercentRealAmount = finder.castView(view, R.id.tv_percent_real_amount, "field 'mTvPercentRealAmount'");
    // The withdraw button goes through the shared handler, which checks the account list,
    // selection, amount and password before any request.
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'onViewClicked'");
    target.mTvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_withdraw, "field 'mSvWithdraw'");
    target.mSvWithdraw = finder.castView(view, R.id.sv_withdraw, "field 'mSvWithdraw'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_amount, "field 'mTvWithdrawAmount'");
    target.mTvWithdrawAmount = finder.castView(view, R.id.tv_withdraw_amount, "field 'mTvWithdrawAmount'");
    // The return button in the success panel is wired to the same handler, which finishes the
    // activity for this id.
    view = finder.findRequiredView(source, R.id.btn_return, "field 'mBtnReturn' and method 'onViewClicked'");
    target.mBtnReturn = finder.castView(view, R.id.btn_return, "field 'mBtnReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_withdraw_succeed, "field 'mLlWithdrawSucceed'");
    target.mLlWithdrawSucceed = finder.castView(view, R.id.ll_withdraw_succeed, "field 'mLlWithdrawSucceed'");
    // The no-account text gets the same listener; the handler sends it to the account manager
    // screen, like the title-bar right text.
    view = finder.findRequiredView(source, R.id.tv_none_account, "field 'mTvNoneAccount' and method 'onViewClicked'");
    target.mTvNoneAccount = finder.castView(view, R.id.tv_none_account, "field 'mTvNoneAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, 24 in all. The click listeners attached in bind stay
    // on the views themselves.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.applyLl = null;
    target.mTvWechatAccount = null;
    target.mTvAlipayAccount = null;
    target.mTvCardAccount = null;
    target.cbWechat = null;
    target.cbAlipay = null;
    target.cbCard = null;
    target.wechatLL = null;
    target.alipayLL = null;
    target.cardLL = null;
    target.mEtInputMoney = null;
    target.mTvWithdrawMost = null;
    target.mTvWithdrawAll = null;
    target.mTvMinWithdrawAmount = null;
    target.mTvPercentRealAmount = null;
    target.mTvWithdraw = null;
    target.mSvWithdraw = null;
    target.mTvWithdrawAmount = null;
    target.mBtnReturn = null;
    target.mLlWithdrawSucceed = null;
    target.mTvNoneAccount = null;
  }
}
