/*
 * Wires the views of an NScanTaskFragment after its layout is inflated, and releases them again.
 * bind looks up each view by id in the source, casts it to the field's declared type and stores it
 * on the target. It also gives the three filter checkboxes click listeners that call back into the
 * fragment. unbind clears the same eleven fields, so the fragment stops holding views once they
 * are torn down.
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

/**
 * The generic bound lets bind write the fragment's package-private fields directly, with no
 * reflection.
 */
public class NScanTaskFragment$$ViewBinder<T extends NScanTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error. Each binding therefore requires the view to exist in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.n_fragment_scan_select_root_view, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.n_fragment_scan_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.n_fragment_scan_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.n_item_menu_rv, "field 'mMenuRecyclerView'");
    target.mMenuRecyclerView = finder.castView(view, R.id.n_item_menu_rv, "field 'mMenuRecyclerView'");
    view = finder.findRequiredView(source, R.id.n_item_d_view, "field 'devideling'");
    // No cast is needed here because the field is declared as a plain View.
    target.devideling = view;
    view = finder.findRequiredView(source, R.id.n_item_menu_ll, "field 'menuLl'");
    target.menuLl = finder.castView(view, R.id.n_item_menu_ll, "field 'menuLl'");
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_cb1, "field 'mCb1' and method 'onClick'");
    target.mCb1 = finder.castView(view, R.id.n_fragment_scan_select_cb1, "field 'mCb1'");
    // DebouncingOnClickListener drops a click that comes right after an earlier one, so a quick
    // double tap runs target.onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_cb2, "field 'mCb2' and method 'onClick'");
    target.mCb2 = finder.castView(view, R.id.n_fragment_scan_select_cb2, "field 'mCb2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_cb3, "field 'mCb3' and method 'onClick'");
    target.mCb3 = finder.castView(view, R.id.n_fragment_scan_select_cb3, "field 'mCb3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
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

  /**
   * This nulls every field that bind set, and must cover any field later added to bind.
   */
  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.mRecyclerView = null;
    target.mMenuRecyclerView = null;
    target.devideling = null;
    target.menuLl = null;
    target.mCb1 = null;
    target.mCb2 = null;
    target.mCb3 = null;
    target.mSelectLayout = null;
    target.mRefreshView = null;
    target.mTipLayout = null;
  }
}
