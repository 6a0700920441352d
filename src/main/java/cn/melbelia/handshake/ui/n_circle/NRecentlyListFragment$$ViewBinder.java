/*
 * Looks up the three required views of NRecentlyListFragment by resource id, casts each to its
 * field's type and assigns it to the fragment's field. unbind clears the same three fields, so the
 * fragment keeps no view references after its views are gone.
 */
package cn.melbelia.handshake.ui.n_circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.TipLayout;

import com.andview.refreshview.XRefreshView;

public class NRecentlyListFragment$$ViewBinder<T extends NRecentlyListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the finder reports if source has no view with this id.
    view = finder.findRequiredView(source, R.id.n_fragment_sub_refresh_layout, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.n_fragment_sub_refresh_layout, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.n_fragment_hot_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.n_fragment_hot_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.n_fragment_hot_tiplayout, "field 'mTipLayout'");
    target.mTipLayout = finder.castView(view, R.id.n_fragment_hot_tiplayout, "field 'mTipLayout'");
  }

  /**
   * Unbind nulls exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mXRefreshView = null;
    target.mRecyclerView = null;
    target.mTipLayout = null;
  }
}
