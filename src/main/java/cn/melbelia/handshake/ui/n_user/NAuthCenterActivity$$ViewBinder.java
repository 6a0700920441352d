/*
 * Connects NAuthCenterActivity's fifteen view fields to its layout and routes clicks on the four
 * verification rows to onViewClicked. Each row (real name, WeChat, Alipay, Zhima) contributes
 * three views: a status TextView, an arrow ImageView and a LinearLayout. Only the LinearLayout
 * gets a click listener, so a tap anywhere on a row reaches the activity through the row's id.
 * unbind clears all fifteen fields.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NAuthCenterActivity$$ViewBinder<T extends NAuthCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow, title and right-hand text are only bound here; this binder attaches no
    // listener to them.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    // The status text in each row is the view the activity rewrites with a name or "未认证" after
    // each status request.
    view = finder.findRequiredView(source, R.id.tv_real_name_auth, "field 'mTvRealNameAuth'");
    target.mTvRealNameAuth = finder.castView(view, R.id.tv_real_name_auth, "field 'mTvRealNameAuth'");
    view = finder.findRequiredView(source, R.id.iv_real_name_next, "field 'mIvRealNameNext'");
    target.mIvRealNameNext = finder.castView(view, R.id.iv_real_name_next, "field 'mIvRealNameNext'");
    view = finder.findRequiredView(source, R.id.ll_real_name, "field 'mLlRealName' and method 'onViewClicked'");
    target.mLlRealName = finder.castView(view, R.id.ll_real_name, "field 'mLlRealName'");
    // The click goes to onViewClicked with the row LinearLayout as its argument, and the activity
    // branches on that view's id. Debouncing drops rapid repeat taps, so a quick double tap does
    // not start two bind or unbind flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat_auth, "field 'mTvWechatAuth'");
    target.mTvWechatAuth = finder.castView(view, R.id.tv_wechat_auth, "field 'mTvWechatAuth'");
    view = finder.findRequiredView(source, R.id.iv_wechat_next, "field 'mIvWechatNext'");
    target.mIvWechatNext = finder.castView(view, R.id.iv_wechat_next, "field 'mIvWechatNext'");
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'onViewClicked'");
    target.mLlWechat = finder.castView(view, R.id.ll_wechat, "field 'mLlWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_alipay_auth, "field 'mTvAlipayAuth'");
    target.mTvAlipayAuth = finder.castView(view, R.id.tv_alipay_auth, "field 'mTvAlipayAuth'");
    view = finder.findRequiredView(source, R.id.iv_alipay_next, "field 'mIvAlipayNext'");
    target.mIvAlipayNext = finder.castView(view, R.id.iv_alipay_next, "field 'mIvAlipayNext'");
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onViewClicked'");
    target.mLlAlipay = finder.castView(view, R.id.ll_alipay, "field 'mLlAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhima_auth, "field 'mTvZhimaAuth'");
    target.mTvZhimaAuth = finder.castView(view, R.id.tv_zhima_auth, "field 'mTvZhimaAuth'");
    view = finder.findRequiredView(source, R.id.iv_zhima_next, "field 'mIvZhimaNext'");
    target.mIvZhimaNext = finder.castView(view, R.id.iv_zhima_next, "field 'mIvZhimaNext'");
    // The activity hides this row in init, and onViewClicked has no branch for ll_zhima, so a
    // click here reaches the activity but changes nothing.
    view = finder.findRequiredView(source, R.id.ll_zhima, "field 'mLlZhima' and method 'onViewClicked'");
    target.mLlZhima = finder.castView(view, R.id.ll_zhima, "field 'mLlZhima'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is set back to null here, and the two lists have to match when
    // a view is added or removed.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvRealNameAuth = null;
    target.mIvRealNameNext = null;
    target.mLlRealName = null;
    target.mTvWechatAuth = null;
    target.mIvWechatNext = null;
    target.mLlWechat = null;
    target.mTvAlipayAuth = null;
    target.mIvAlipayNext = null;
    target.mLlAlipay = null;
    target.mTvZhimaAuth = null;
    target.mIvZhimaNext = null;
    target.mLlZhima = null;
  }
}
