/*
 * Connects the fragment's annotated fields to views in its inflated layout, and clears them again.
 * bind looks up each required view by resource id, casts it to the field's type and stores it on
 * the target. The filter checkbox also gets a click listener that forwards to target.onClick.
 * unbind nulls the same twelve fields, so the fragment keeps no view references once its layout is
 * gone.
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

public class NScanTaskFragment_1_1_7$$ViewBinder<T extends NScanTaskFragment_1_1_7> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string ends up in the error ButterKnife raises when the layout has no view
    // with this id, so a renamed id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_root_view, "field 'rootView'");
    target.rootView = (LinearLayout) finder.castView(view, R.id.n_fragment_scan_select_root_view, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.n_fragment_scan_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.n_fragment_scan_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.n_item_menu_rv, "field 'mMenuRecyclerView'");
    target.mMenuRecyclerView = (RecyclerView) finder.castView(view, R.id.n_item_menu_rv, "field 'mMenuRecyclerView'");
    // devideling is declared as a plain View, so the found view is stored without a castView
    // check.
    view = finder.findRequiredView(source, R.id.n_item_d_view, "field 'devideling'");
    target.devideling = view;
    // The description names both the field and the method because this one view feeds both the
    // mCb2 field and the click handler.
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_cb2, "field 'mCb2' and method 'onClick'");
    target.mCb2 = (CheckBox) finder.castView(view, R.id.n_fragment_scan_select_cb2, "field 'mCb2'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap runs target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_layout, "field 'mSelectLayout'");
    target.mSelectLayout = (LinearLayout) finder.castView(view, R.id.n_fragment_scan_select_layout, "field 'mSelectLayout'");
    view = finder.findRequiredView(source, R.id.n_fragment_scan_refresh_view, "field 'mRefreshView'");
    target.mRefreshView = (XRefreshView) finder.castView(view, R.id.n_fragment_scan_refresh_view, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_cb_new, "field 'newCb'");
    target.newCb = (CheckBox) finder.castView(view, R.id.n_fragment_scan_select_cb_new, "field 'newCb'");
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_cb_click, "field 'cbClick'");
    target.cbClick = (CheckBox) finder.castView(view, R.id.n_fragment_scan_select_cb_click, "field 'cbClick'");
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_cb_grade, "field 'cbGrade'");
    target.cbGrade = (CheckBox) finder.castView(view, R.id.n_fragment_scan_select_cb_grade, "field 'cbGrade'");
    view = finder.findRequiredView(source, R.id.n_fragment_scan_select_cb_distance, "field 'cbDistance'");
    target.cbDistance = (CheckBox) finder.castView(view, R.id.n_fragment_scan_select_cb_distance, "field 'cbDistance'");
    view = finder.findRequiredView(source, R.id.tipLayout, "field 'mTipLayout'");
    target.mTipLayout = (TipLayout) finder.castView(view, R.id.tipLayout, "field 'mTipLayout'");
  }

  /**
   * Nulls exactly the fields set in bind, leaving the dialogs and adapters on the target
   * untouched.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.mRecyclerView = null;
    target.mMenuRecyclerView = null;
    target.devideling = null;
    target.mCb2 = null;
    target.mSelectLayout = null;
    target.mRefreshView = null;
    target.newCb = null;
    target.cbClick = null;
    target.cbGrade = null;
    target.cbDistance = null;
    target.mTipLayout = null;
  }
}
