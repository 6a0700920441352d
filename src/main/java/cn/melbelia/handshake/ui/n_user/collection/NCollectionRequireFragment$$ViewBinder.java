/*
 * Binds the fragment's refresh layout, list and tip layout fields to views found by id in its
 * layout, and clears the same three fields on unbind.
 */
package cn.melbelia.handshake.ui.n_user.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.TipLayout;

import com.andview.refreshview.XRefreshView;

public class NCollectionRequireFragment$$ViewBinder<T extends cn.melbelia.handshake.ui.n_user.collection.NCollectionRequireFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must contain all three views.
    view = finder.findRequiredView(source, R.id.n_fragment_sub_refresh_layout, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.n_fragment_sub_refresh_layout, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.n_fragment_hot_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.n_fragment_hot_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tipLayout, "field 'mTipLayout'");
    target.mTipLayout = finder.castView(view, R.id.tipLayout, "field 'mTipLayout'");
  }

  @Override
  public void unbind(T target) {
    // After this, code in the fragment may find these fields null.
    target.mXRefreshView = null;
    target.mRecyclerView = null;
    target.mTipLayout = null;
  }
}
