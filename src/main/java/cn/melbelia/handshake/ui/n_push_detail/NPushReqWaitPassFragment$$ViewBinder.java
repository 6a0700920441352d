/*
 * Wires the fields and click handling of NPushReqWaitPassFragment to its inflated layout through
 * ButterKnife's ViewBinder contract. bind runs once per layout. For each field it finds the view
 * in source by resource id, casts it to the field's type and stores it on the target. Five ids
 * also get a debouncing click listener that forwards to the target's single onClick(View), which
 * then switches on the view id. unbind clears the same fields afterwards, so fragment code that
 * reaches a view must run between the two calls.
 */
package cn.melbelia.handshake.ui.n_push_detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.amap.api.maps.MapView;
import com.andview.refreshview.XRefreshView;
import com.makeramen.roundedimageview.RoundedImageView;

public class NPushReqWaitPassFragment$$ViewBinder<T extends NPushReqWaitPassFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through the Finder, so the same code can resolve ids against whatever source
   * object it is given. findRequiredView throws with the description string when the id is absent.
   * castView throws the same way when the found view is not the field's declared type. A layout
   * change that drops or retypes one of these ids therefore fails here at bind time, rather than
   * later as a null or mistyped field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The four state image views and the four state text views form a step indicator. The
    // fragment's header setup styles only the first pair.
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv1, "field 'mStateIv1'");
    target.mStateIv1 = finder.castView(view, R.id.n_activity_detail_iv1, "field 'mStateIv1'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv2, "field 'mStateIv2'");
    target.mStateIv2 = finder.castView(view, R.id.n_activity_detail_iv2, "field 'mStateIv2'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv3, "field 'mStateIv3'");
    target.mStateIv3 = finder.castView(view, R.id.n_activity_detail_iv3, "field 'mStateIv3'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv4, "field 'mStateIv4'");
    target.mStateIv4 = finder.castView(view, R.id.n_activity_detail_iv4, "field 'mStateIv4'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tv1, "field 'mStateTv1'");
    target.mStateTv1 = finder.castView(view, R.id.n_activity_detail_tv1, "field 'mStateTv1'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tv2, "field 'mStateTv2'");
    target.mStateTv2 = finder.castView(view, R.id.n_activity_detail_tv2, "field 'mStateTv2'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tv3, "field 'mStateTv3'");
    target.mStateTv3 = finder.castView(view, R.id.n_activity_detail_tv3, "field 'mStateTv3'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tv4, "field 'mStateTv4'");
    target.mStateTv4 = finder.castView(view, R.id.n_activity_detail_tv4, "field 'mStateTv4'");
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
    view = finder.findRequiredView(source, R.id.n_activity_detail_tips_tv, "field 'mTipsTv'");
    target.mTipsTv = finder.castView(view, R.id.n_activity_detail_tips_tv, "field 'mTipsTv'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_mapview, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.n_activity_detail_order_mapview, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_join_rv, "field 'mJoinRecyclerView'");
    target.mJoinRecyclerView = finder.castView(view, R.id.n_activity_detail_join_rv, "field 'mJoinRecyclerView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_join_num_tv, "field 'mJoinNumTv'");
    target.mJoinNumTv = finder.castView(view, R.id.n_activity_detail_join_num_tv, "field 'mJoinNumTv'");
    // This checkbox is both stored and clickable. Its listener goes to the same onClick as the
    // confirm and create-group buttons, so onClick must tell them apart by getId().
    view = finder.findRequiredView(source, R.id.n_activity_detail_select_all_cb, "field 'selectAll' and method 'onClick'");
    target.selectAll = finder.castView(view, R.id.n_activity_detail_select_all_cb, "field 'selectAll'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled. This keeps a quick double tap from, for example, opening the payment dialog or
    // sending the create-group request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_comfirm, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = finder.castView(view, R.id.n_activity_detail_bottom_comfirm, "field 'mConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_create_group_tv, "field 'mCreateGroupTv' and method 'onClick'");
    target.mCreateGroupTv = finder.castView(view, R.id.n_activity_detail_bottom_create_group_tv, "field 'mCreateGroupTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here through the three location text views belong to the full-screen map
    // overlay. They are separate from the small embedded map bound above as mMapView.
    view = finder.findRequiredView(source, R.id.mapView, "field 'bigMapView'");
    target.bigMapView = finder.castView(view, R.id.mapView, "field 'bigMapView'");
    view = finder.findRequiredView(source, R.id.n_big_map_layout, "field 'bigMapLayout'");
    // These three fields are declared as plain View, so the found view is assigned directly with
    // no cast, and any view type with these ids fits them.
    target.bigMapLayout = view;
    view = finder.findRequiredView(source, R.id.floatingActionButton, "field 'floatingActionButton'");
    target.floatingActionButton = view;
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
    // The detail row and the location row are bound for clicks only. No field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.n_activity_detail_goto_detail_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field set in bind, so the target stops holding these views once its hierarchy goes
   * away. The click listeners installed in bind stay on the views themselves; only the target's
   * references are dropped. After this call, any fragment code that reads one of these fields gets
   * null.
   */
  @Override
  public void unbind(T target) {
    target.mStateIv1 = null;
    target.mStateIv2 = null;
    target.mStateIv3 = null;
    target.mStateIv4 = null;
    target.mStateTv1 = null;
    target.mStateTv2 = null;
    target.mStateTv3 = null;
    target.mStateTv4 = null;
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
    target.mTipsTv = null;
    target.mScrollView = null;
    target.mMapView = null;
    target.mJoinRecyclerView = null;
    target.mJoinNumTv = null;
    target.selectAll = null;
    target.mConfirmBtn = null;
    target.mCreateGroupTv = null;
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
