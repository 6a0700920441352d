/*
 * Connects the withdrawal-account screen to its layout for Butter Knife. bind looks up each
 * required view by id in the given source, casts it to the field's declared type and stores it
 * straight into the activity's package-visible fields. The Alipay, WeChat and card row containers
 * also get a debounced click listener that forwards to the activity's onViewClicked. unbind nulls
 * the same fourteen fields, so bind must run before any field is read and nothing may use them
 * after unbind.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

/**
 * The type bound accepts the activity or any subclass of it, so the fields and onViewClicked must
 * stay visible to this package.
 */
public class NWithdrawAccountManagerActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_user.NWithdrawAccountManagerActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below attaches to the view found
        // just before it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.tv_alipay, "field 'mTvAlipay'");
        target.mTvAlipay = finder.castView(view, R.id.tv_alipay, "field 'mTvAlipay'");
        view = finder.findRequiredView(source, R.id.tv_alipay_account, "field 'mTvAlipayAccount'");
        target.mTvAlipayAccount = finder.castView(view, R.id.tv_alipay_account, "field 'mTvAlipayAccount'");
        // The description names both the field and the click method, so a missing row is reported
        // against both bindings.
        view = finder.findRequiredView(source, R.id.ll_item_alipay, "field 'mLlItemAlipay' and method 'onViewClicked'");
        target.mLlItemAlipay = finder.castView(view, R.id.ll_item_alipay, "field 'mLlItemAlipay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // The final target is captured, so the listener calls the activity it was
                        // bound to even after the fields are cleared.
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat'");
        target.mTvWechat = finder.castView(view, R.id.tv_wechat, "field 'mTvWechat'");
        view = finder.findRequiredView(source, R.id.tv_wechat_account, "field 'mTvWechatAccount'");
        target.mTvWechatAccount = finder.castView(view, R.id.tv_wechat_account, "field 'mTvWechatAccount'");
        // Same pattern as the Alipay row: the field is stored, then the shared click handler is
        // attached.
        view = finder.findRequiredView(source, R.id.ll_item_wechat, "field 'mLlItemWechat' and method 'onViewClicked'");
        target.mLlItemWechat = finder.castView(view, R.id.ll_item_wechat, "field 'mLlItemWechat'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_card, "field 'mTvCard'");
        target.mTvCard = finder.castView(view, R.id.tv_card, "field 'mTvCard'");
        view = finder.findRequiredView(source, R.id.tv_card_account, "field 'mTvCardAccount'");
        target.mTvCardAccount = finder.castView(view, R.id.tv_card_account, "field 'mTvCardAccount'");
        // The card row is wired to the same onViewClicked; what a card click does is decided
        // there.
        view = finder.findRequiredView(source, R.id.ll_item_card, "field 'mLlItemCard' and method 'onViewClicked'");
        target.mLlItemCard = finder.castView(view, R.id.ll_item_card, "field 'mLlItemCard'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The two status labels carry no listener; the activity only rewrites their text.
        view = finder.findRequiredView(source, R.id.tv_alipay_status, "field 'mTvAlipayStatus'");
        target.mTvAlipayStatus = finder.castView(view, R.id.tv_alipay_status, "field 'mTvAlipayStatus'");
        view = finder.findRequiredView(source, R.id.tv_wechat_status, "field 'mTvWechatStatus'");
        target.mTvWechatStatus = finder.castView(view, R.id.tv_wechat_status, "field 'mTvWechatStatus'");
    }

    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvAlipay = null;
        target.mTvAlipayAccount = null;
        target.mLlItemAlipay = null;
        target.mTvWechat = null;
        target.mTvWechatAccount = null;
        target.mLlItemWechat = null;
        target.mTvCard = null;
        target.mTvCardAccount = null;
        target.mLlItemCard = null;
        target.mTvAlipayStatus = null;
        target.mTvWechatStatus = null;
    }
}
