/*
 * Binds the views and click handlers of the finished pushed-order fragment to that fragment's
 * fields, in the generated style of ButterKnife. bind looks up each view by id in the source,
 * casts it to the field's declared type and stores it on the target. Three views also get a click
 * listener that forwards to target.onClick, which then switches on the view id. unbind later
 * clears every field that bind set, so bind must run before the fragment touches any of them.
 */
package cn.melbelia.handshake.ui.n_push_detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

/**
 * The generic bound lets the same binder serve NPushReqFinishFragment or any subclass, because
 * every field it writes is declared on that class.
 */
public class NPushReqFinishFragment$$ViewBinder<T extends cn.melbelia.handshake.ui.n_push_detail.NPushReqFinishFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Called with the root that holds the fragment's layout. Each lookup is required, so an id
   * absent from the layout stops binding with an error that quotes the field description string.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is stored on the target right after it
    // is found.
    View view;
    // The description argument is used only in the error message, so it names the field the view
    // was meant for.
    view = finder.findRequiredView(source, R.id.n_activity_detail_status_iv, "field 'mStateIv'");
    // castView converts the found View to the field's type, such as ImageView here, and reports
    // the same description if the view has a different class.
    target.mStateIv = finder.castView(view, R.id.n_activity_detail_status_iv, "field 'mStateIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_status_tv, "field 'mStateTv'");
    target.mStateTv = finder.castView(view, R.id.n_activity_detail_status_tv, "field 'mStateTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_id_tv, "field 'mOrderIdTv'");
    target.mOrderIdTv = finder.castView(view, R.id.n_activity_detail_order_id_tv, "field 'mOrderIdTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_state_tv, "field 'mPayStateTv'");
    target.mPayStateTv = finder.castView(view, R.id.n_activity_detail_order_state_tv, "field 'mPayStateTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_type_iv, "field 'mOrderTypeIv'");
    target.mOrderTypeIv = finder.castView(view, R.id.n_activity_detail_order_type_iv, "field 'mOrderTypeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_title_tv, "field 'mOrderTitleTv'");
    target.mOrderTitleTv = finder.castView(view, R.id.n_activity_detail_order_title_tv, "field 'mOrderTitleTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_price_tv, "field 'mOrderPriceTv'");
    target.mOrderPriceTv = finder.castView(view, R.id.n_activity_detail_order_price_tv, "field 'mOrderPriceTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_personnum_tv, "field 'mPersonNumTv'");
    target.mPersonNumTv = finder.castView(view, R.id.n_activity_detail_order_personnum_tv, "field 'mPersonNumTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_join_personnum_tv, "field 'mJoinPersonNumTv'");
    target.mJoinPersonNumTv = finder.castView(view, R.id.n_activity_detail_order_join_personnum_tv, "field 'mJoinPersonNumTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_distance_tv, "field 'mDistanceTv'");
    target.mDistanceTv = finder.castView(view, R.id.n_activity_detail_order_distance_tv, "field 'mDistanceTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_whopay_tv, "field 'mWhoPayTv'");
    target.mWhoPayTv = finder.castView(view, R.id.n_activity_detail_order_whopay_tv, "field 'mWhoPayTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_object_tv, "field 'mObjectTv'");
    target.mObjectTv = finder.castView(view, R.id.n_activity_detail_order_object_tv, "field 'mObjectTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_time_tv, "field 'mOrderTimeTv'");
    target.mOrderTimeTv = finder.castView(view, R.id.n_activity_detail_order_time_tv, "field 'mOrderTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_content_tv, "field 'mOrderContentTv'");
    target.mOrderContentTv = finder.castView(view, R.id.n_activity_detail_order_content_tv, "field 'mOrderContentTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    target.mLocationMarkTv = finder.castView(view, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    // The scroll view and the small map come from generic ids, so the layout must contain exactly
    // these ids for binding to succeed.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_mapview, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.n_activity_detail_order_mapview, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_join_rv, "field 'mJoinRecyclerView'");
    target.mJoinRecyclerView = finder.castView(view, R.id.n_activity_detail_join_rv, "field 'mJoinRecyclerView'");
    // This view is both stored in a field and wired to a click, which is why its description
    // mentions the field and the method.
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_comfirm, "field 'mAgainBtn' and method 'onClick'");
    target.mAgainBtn = finder.castView(view, R.id.n_activity_detail_bottom_comfirm, "field 'mAgainBtn'");
    // DebouncingOnClickListener comes from ButterKnife and ignores a click that arrives right
    // after another one, so a quick double tap on the button fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mAgainLayout is declared as a plain View, so the found view is assigned directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.n_requirement_details_bottom_layout, "field 'mAgainLayout'");
    target.mAgainLayout = view;
    // The large map uses the id mapView, which is separate from the small map bound above. The
    // fragment drives both of them.
    view = finder.findRequiredView(source, R.id.mapView, "field 'bigMapView'");
    target.bigMapView = finder.castView(view, R.id.mapView, "field 'bigMapView'");
    view = finder.findRequiredView(source, R.id.n_big_map_layout, "field 'bigMapLayout'");
    target.bigMapLayout = view;
    view = finder.findRequiredView(source, R.id.floatingActionButton, "field 'floatingActionButton'");
    target.floatingActionButton = view;
    // The view with id left becomes bigMapClose, the control that hides the large map layer again.
    view = finder.findRequiredView(source, R.id.left, "field 'bigMapClose'");
    target.bigMapClose = view;
    view = finder.findRequiredView(source, R.id.location_full_addr, "field 'fullAddr'");
    target.fullAddr = finder.castView(view, R.id.location_full_addr, "field 'fullAddr'");
    view = finder.findRequiredView(source, R.id.location_poi_addr, "field 'poiAddr'");
    target.poiAddr = finder.castView(view, R.id.location_poi_addr, "field 'poiAddr'");
    view = finder.findRequiredView(source, R.id.location_distance, "field 'ltDistance'");
    target.ltDistance = finder.castView(view, R.id.location_distance, "field 'ltDistance'");
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv'");
    target.mLeftTv = finder.castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    // This row is bound only for its click, so no field holds it and unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.n_activity_detail_goto_detail_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The location row uses the same forwarding as the row above. Its id is one of the cases in
    // the fragment's onClick switch.
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets all 34 fields bound above back to null, so the fragment keeps no references to views
   * after its layout is gone. Click listeners on the views themselves are not removed.
   */
  @Override
  public void unbind(T target) {
    target.mStateIv = null;
    target.mStateTv = null;
    target.mOrderIdTv = null;
    target.mPayStateTv = null;
    target.mOrderTypeIv = null;
    target.mOrderTitleTv = null;
    target.mOrderPriceTv = null;
    target.mPersonNumTv = null;
    target.mJoinPersonNumTv = null;
    target.mDistanceTv = null;
    target.mWhoPayTv = null;
    target.mObjectTv = null;
    target.mOrderTimeTv = null;
    target.mOrderContentTv = null;
    target.mLocationMarkTv = null;
    target.mLocationTv = null;
    target.mScrollView = null;
    target.mMapView = null;
    target.mJoinRecyclerView = null;
    target.mAgainBtn = null;
    target.mAgainLayout = null;
    target.bigMapView = null;
    target.bigMapLayout = null;
    target.floatingActionButton = null;
    target.bigMapClose = null;
    target.fullAddr = null;
    target.poiAddr = null;
    target.ltDistance = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.xRefreshView = null;
  }
}
