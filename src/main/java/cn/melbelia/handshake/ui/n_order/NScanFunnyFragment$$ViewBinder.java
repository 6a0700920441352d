/*
 * Connects NScanFunnyFragment to its layout by looking up each required view by id and storing it
 * in the matching target field. The three selector checkboxes also get a click listener that
 * forwards to the target's onClick(View). unbind clears the same seven fields so the fragment
 * holds no views after teardown.
 */
package cn.melbelia.handshake.ui.n_order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.TipLayout;

import com.andview.refreshview.XRefreshView;

public class NScanFunnyFragment$$ViewBinder<T extends NScanFunnyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // missing from the inflated layout, so each of these ids must exist there.
    view = finder.findRequiredView(source, R.id.n_fragment_scan_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.n_fragment_scan_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_cb1, "field 'mCb1' and method 'onClick'");
    target.mCb1 = finder.castView(view, R.id.n_fragment_scan_select_cb1, "field 'mCb1'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap opens a popup once;
    // each checkbox forwards the tapped view to the same onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_cb2, "field 'mCb2' and method 'onClick'");
    target.mCb2 = finder.castView(view, R.id.n_fragment_scan_select_cb2, "field 'mCb2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_cb3, "field 'mCb3' and method 'onClick'");
    target.mCb3 = finder.castView(view, R.id.n_fragment_scan_select_cb3, "field 'mCb3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_layout, "field 'mSelectLayout'");
    target.mSelectLayout = finder.castView(view, R.id.n_fragment_scan_select_layout, "field 'mSelectLayout'");
    view = finder.findRequiredView(source, R.id.n_fragment_scan_refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.n_fragment_scan_refresh_view, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.tipLayout, "field 'mTipLayout'");
    target.mTipLayout = finder.castView(view, R.id.tipLayout, "field 'mTipLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same seven fields that bind sets, so any field added to bind needs a matching
    // line here.
    target.mRecyclerView = null;
    target.mCb1 = null;
    target.mCb2 = null;
    target.mCb3 = null;
    target.mSelectLayout = null;
    target.mRefreshView = null;
    target.mTipLayout = null;
  }
}
