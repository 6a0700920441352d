/*
 * Attaches the five views of a withdrawal account row to an NWithdrawAccountAdapter.ViewHolder.
 * bind requires each id to be present in the source and casts it to a LinearLayout, ImageView,
 * TextView or CheckBox. unbind sets each field back to null. ViewHolder's constructor reaches this
 * code through ButterKnife.bind.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class NWithdrawAccountAdapter$ViewHolder$$ViewBinder<T extends NWithdrawAccountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a row layout without any one of these ids fails at
    // bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = finder.<LinearLayout>castView(view, R.id.ll_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.rb_image, "field 'mRbImage'");
    target.mRbImage = finder.<ImageView>castView(view, R.id.rb_image, "field 'mRbImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
    target.mTvAccount = finder.<TextView>castView(view, R.id.tv_account, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.cb, "field 'mCb'");
    target.mCb = finder.<CheckBox>castView(view, R.id.cb, "field 'mCb'");
  }

  @Override
  public void unbind(T target) {
    target.mLlContainer = null;
    target.mRbImage = null;
    target.mTvTitle = null;
    target.mTvAccount = null;
    target.mCb = null;
  }
}
