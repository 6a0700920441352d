/*
 * Connects the set-trade-password screen's layout to its activity. bind looks up each view by id,
 * casts it to the field's type and stores it on the target. unbind clears those same ten fields.
 * Lookups use findRequiredView, so a missing id fails binding with the quoted field description
 * instead of leaving a null field. Only the confirm button gets a click listener, and it forwards
 * to onViewClicked.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NSetDealPasswordActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_user.NSetDealPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.pwv, "field 'mPassWordView'");
    target.mPassWordView = finder.castView(view, R.id.pwv, "field 'mPassWordView'");
    // The description names both the field and the handler because this one view serves two
    // bindings: the mTvConfirm field and the click route set up just below.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap on confirm does
    // not call onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    // The divider is kept as a plain View, so it is assigned without a cast.
    target.mVLine = view;
    view = finder.findRequiredView(source, R.id.gv_keybord, "field 'mGvKeybord'");
    target.mGvKeybord = finder.castView(view, R.id.gv_keybord, "field 'mGvKeybord'");
    view = finder.findRequiredView(source, R.id.ll_keybord_area, "field 'mLlKeybordArea'");
    target.mLlKeybordArea = finder.castView(view, R.id.ll_keybord_area, "field 'mLlKeybordArea'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
  }

  /**
   * Nulls every field set in bind so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvHint = null;
    target.mPassWordView = null;
    target.mTvConfirm = null;
    target.mVLine = null;
    target.mGvKeybord = null;
    target.mLlKeybordArea = null;
    target.mLlRoot = null;
  }
}
