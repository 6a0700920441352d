/*
 * Binds the fragment's six view fields by resource id and routes taps on the location text and the
 * search icon to the fragment's onViewClicked. bind finds each view with findRequiredView, casts
 * it to the field's type with castView, and stores it on the target. A DebouncingOnClickListener
 * forwards the two clicks. unbind clears the same six fields.
 */
package cn.melbelia.handshake.ui.n_home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.andview.refreshview.XRefreshView;

// Generated code from Butter Knife. Do not modify!
public class NHomeFragment$$ViewBinder<T extends NHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * bind must run before the fragment reads any bound field. The description string passed with
   * each lookup names the field, and the method where there is one, so a missing or wrongly typed
   * view gives a readable error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_header_location_tv, "field 'mTvLocation' and method 'onViewClicked'");
    target.mTvLocation = finder.castView(view, R.id.order_header_location_tv, "field 'mTvLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scan icon is bound as a field only and gets no listener, so taps on it never reach
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.order_header_scan_iv, "field 'mIvLocation'");
    target.mIvLocation = finder.castView(view, R.id.order_header_scan_iv, "field 'mIvLocation'");
    view = finder.findRequiredView(source, R.id.order_header_search_iv, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = finder.castView(view, R.id.order_header_search_iv, "field 'mIvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.home_refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.home_actionbar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.home_actionbar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.home_list_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.home_list_rv, "field 'mRecyclerView'");
  }

  /**
   * Nulls every field that bind assigned, so after unbind the fragment holds no references to
   * these views and reading them gives null.
   */
  @Override public void unbind(T target) {
    target.mTvLocation = null;
    target.mIvLocation = null;
    target.mIvSearch = null;
    target.refreshLayout = null;
    target.mActionBar = null;
    target.mRecyclerView = null;
  }
}
