/*
 * Looks up the three views NSubTaskFragment uses in its inflated layout and assigns them to its
 * fields, then clears those fields on unbind. Each view goes through findRequiredView, so a
 * missing id stops binding with an error naming the quoted field instead of leaving that field
 * null, and castView checks that the view is the declared widget type.
 */
package cn.melbelia.handshake.ui.n_task;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.TipLayout;

import com.andview.refreshview.XRefreshView;

public class NSubTaskFragment$$ViewBinder<T extends cn.melbelia.handshake.ui.n_task.NSubTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, cn.melbelia.handshake.R.id.n_fragment_sub_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (XRefreshView) finder.castView(view, cn.melbelia.handshake.R.id.n_fragment_sub_refresh_layout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, cn.melbelia.handshake.R.id.n_fragment_sub_refresh_rv, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, cn.melbelia.handshake.R.id.n_fragment_sub_refresh_rv, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, cn.melbelia.handshake.R.id.tipLayout, "field 'mTipLayout'");
    target.mTipLayout = (TipLayout) finder.castView(view, cn.melbelia.handshake.R.id.tipLayout, "field 'mTipLayout'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, the fragment's network callbacks can tell that its views are gone by
    // testing mRefreshLayout or mTipLayout.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTipLayout = null;
  }
}
