/*
 * Connects the points screen's layout views to the activity's fields. bind looks up eight views by
 * id and stores them on the target. Only iv_right gets a debouncing click listener, which calls
 * onViewClicked. unbind nulls all eight fields again.
 */
package cn.melbelia.handshake.ui.n_user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.andview.refreshview.XRefreshView;

public class NMyIntegralActivity$$ViewBinder<T extends NMyIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Unlike the credit screen's binder, the back icon here is bound as a field only and gets no
    // click listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // A missing iv_right makes findRequiredView throw, and the description string names both the
    // field and the click method bound to it.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.ref_layout, "field 'mRefLayout'");
    target.mRefLayout = finder.castView(view, R.id.ref_layout, "field 'mRefLayout'");
    view = finder.findRequiredView(source, R.id.iv_root_ll, "field 'rootViewll'");
    target.rootViewll = finder.castView(view, R.id.iv_root_ll, "field 'rootViewll'");
    view = finder.findRequiredView(source, R.id.widget5_title_rl, "field 'rootViewRl'");
    target.rootViewRl = finder.castView(view, R.id.widget5_title_rl, "field 'rootViewRl'");
    // topView is declared as a plain View, so the found view is stored directly without castView.
    view = finder.findRequiredView(source, R.id.view, "field 'topView'");
    target.topView = view;
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the eight fields set in bind; the iv_right listener stays attached to its
    // view.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mRecyclerview = null;
    target.mRefLayout = null;
    target.rootViewll = null;
    target.rootViewRl = null;
    target.topView = null;
  }
}
