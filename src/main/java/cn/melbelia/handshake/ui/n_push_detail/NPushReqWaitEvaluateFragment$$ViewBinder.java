/*
 * Wires the order-detail fragment's views into its fields and click handling, implementing
 * ButterKnife's ViewBinder for that fragment type. bind looks up every required view under the
 * given source through the Finder, casts it to the field's declared type and stores it on the
 * target. It then attaches debounced click listeners that all forward to the target's single
 * onClick(View), which dispatches on the view id. unbind clears the same fields so the fragment
 * stops holding view references once its layout is gone. bind must run before the fragment touches
 * any of these fields, and each field stays null between unbind and the next bind.
 */
package cn.melbelia.handshake.ui.n_push_detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

/**
 * The binder reaches fields the fragment leaves package-visible, which is why it sits in the same
 * package. The type parameter lets it serve subclasses of the fragment as well.
 */
public class NPushReqWaitEvaluateFragment$$ViewBinder<T extends cn.melbelia.handshake.ui.n_push_detail.NPushReqWaitEvaluateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so every
    // id listed here must exist under the source view.
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv1, "field 'mStateIv1'");
    // castView converts the found view to the field's declared type. A layout element of another
    // type makes binding fail here, with the same description, rather than later when the field is
    // used.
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
    // This element is cast to a RoundedImageView, so the layout must declare that widget type for
    // the type icon, not a plain ImageView.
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
    // The ScrollView and the MapView lookups that follow have the same requirement: the layout
    // entries must be of those classes or their subclasses.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // This is the small preview map. The MapView bound later under R.id.mapView is a separate
    // instance, and the fragment forwards lifecycle calls to both.
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_mapview, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.n_activity_detail_order_mapview, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_join_rv, "field 'mJoinRecyclerView'");
    target.mJoinRecyclerView = finder.castView(view, R.id.n_activity_detail_join_rv, "field 'mJoinRecyclerView'");
    // This one view is both stored in a field and made clickable, which is why its description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.n_activity_detail_join_num_tv, "field 'mOneKeyCreateGroupTv' and method 'onClick'");
    target.mOneKeyCreateGroupTv = finder.castView(view, R.id.n_activity_detail_join_num_tv, "field 'mOneKeyCreateGroupTv'");
    // DebouncingOnClickListener drops a second click delivered before the main thread has handled
    // the first, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.n_requirement_details_bottom_layout, "field 'mConfirmLayout'");
    // Fields typed as plain View need no cast, so the found view is assigned directly. The same
    // holds for the big-map layout, the floating button and the close control below.
    target.mConfirmLayout = view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'bigMapView'");
    // This is the full-screen overlay's MapView, distinct from the preview map bound above.
    target.bigMapView = finder.castView(view, R.id.mapView, "field 'bigMapView'");
    view = finder.findRequiredView(source, R.id.n_big_map_layout, "field 'bigMapLayout'");
    target.bigMapLayout = view;
    view = finder.findRequiredView(source, R.id.floatingActionButton, "field 'floatingActionButton'");
    target.floatingActionButton = view;
    view = finder.findRequiredView(source, R.id.left, "field 'bigMapClose'");
    // The view with id R.id.left is stored in the field the fragment uses as the big-map overlay's
    // close control.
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
    // The fragment turns off pull-up loading on this view and uses only its pull-down refresh.
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    // These last three views get no field. They are looked up only to attach a click listener, and
    // their ids reappear as cases in the fragment's onClick switch.
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_comfirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    // A tap on this row reaches onClick, which opens the requirement detail screen with the loaded
    // order id.
    view = finder.findRequiredView(source, R.id.n_activity_detail_goto_detail_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    // The location row opens the big-map overlay through the same onClick dispatch.
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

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
    target.mScrollView = null;
    target.mMapView = null;
    target.mJoinRecyclerView = null;
    target.mOneKeyCreateGroupTv = null;
    target.mConfirmLayout = null;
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
