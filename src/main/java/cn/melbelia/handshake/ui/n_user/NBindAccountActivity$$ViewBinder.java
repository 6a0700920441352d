/*
 * Connects NBindAccountActivity's annotated fields and click handler to views in its inflated
 * layout. bind looks up each view by id, casts it to the field's type, and stores it on the
 * target. The real-name row and the bind button both get debounced listeners that forward to
 * onViewClicked. unbind later clears the stored fields.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

@SuppressWarnings("unchecked")
public class NBindAccountActivity$$ViewBinder<T extends NBindAccountActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // One scratch reference is reused for every lookup. findRequiredView throws if the id is
    // absent, and the quoted description names the field or method in that error.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'mTvRealName'");
    target.mTvRealName = finder.castView(view, R.id.tv_real_name, "field 'mTvRealName'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'mIvNext'");
    target.mIvNext = finder.castView(view, R.id.iv_next, "field 'mIvNext'");
    // This one view feeds both a field and the click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.ll_real_name, "field 'mLlRealName' and method 'onViewClicked'");
    target.mLlRealName = finder.castView(view, R.id.ll_real_name, "field 'mLlRealName'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on the row does
    // not open the real-name screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override
        public void doClick(
          View p0
        )
        {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    // The bind button is looked up only to attach its listener. No field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override
        public void doClick(
          View p0
        )
        {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are nulled here. Listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target)
  {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvRealName = null;
    target.mIvNext = null;
    target.mLlRealName = null;
    target.mEtAccount = null;
  }
}
