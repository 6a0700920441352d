/*
 * Binds the three views that NCollectioinSkillFragment declares with @Bind: the refresh container,
 * the list and the tip layout. bind finds each one by id, failing if it is absent, and casts it to
 * the field's type. unbind sets all three back to null, which is why the fragment's request
 * callbacks check them for null before use.
 */
package cn.melbelia.handshake.ui.n_user.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.TipLayout;

import com.andview.refreshview.XRefreshView;

public class NCollectioinSkillFragment$$ViewBinder<T extends NCollectioinSkillFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.n_fragment_sub_refresh_layout, "field 'mXRefreshView'");
    target.mXRefreshView = (XRefreshView) finder.castView(view, R.id.n_fragment_sub_refresh_layout, "field 'mXRefreshView'");
    view = (View) finder.findRequiredView(source, R.id.n_fragment_hot_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.n_fragment_hot_list, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tipLayout, "field 'mTipLayout'");
    target.mTipLayout = (TipLayout) finder.castView(view, R.id.tipLayout, "field 'mTipLayout'");
  }

  @Override public void unbind(T target) {
    target.mXRefreshView = null;
    target.mRecyclerView = null;
    target.mTipLayout = null;
  }
}
