/*
 * Connects each bound field of NPushReqWaitServerFragment to the view with the matching layout id,
 * and routes clicks on six of those views to the fragment's single onClick(View). bind looks up
 * every view through the given Finder, casts it to the field's declared type and stores it on the
 * target. unbind sets the same fields back to null. bind must run against a source that already
 * holds the fragment's inflated layout, and the fields are only usable between bind and unbind.
 */
package cn.melbelia.handshake.ui.n_push_detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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

/**
 * 自动生成的butterKnife绑定类 <br/>
 */

public class NPushReqWaitServerFragment$$ViewBinder<T extends NPushReqWaitServerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once for each created view hierarchy: the Finder searches source, and target receives the
   * views. Every lookup is required, so a layout without one of these ids makes bind fail instead
   * of leaving a field null. The quoted description names the field, and the click method where
   * there is one, in that failure.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below attaches to the view found just
    // before it, so moving a listener away from its lookup would attach it to a different view.
    View view;
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv1, "field 'mStateIv1'");
    // castView converts the found view to the field's declared type, here an ImageView. A layout
    // that puts another widget under this id fails at this cast rather than at first use.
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
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_mapview, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.n_activity_detail_order_mapview, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_join_rv, "field 'mJoinRecyclerView'");
    target.mJoinRecyclerView = finder.castView(view, R.id.n_activity_detail_join_rv, "field 'mJoinRecyclerView'");
    // This view is stored in a field and also gets a click handler, so its description mentions
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.n_activity_detail_join_check_all_tv, "field 'checkAllSign' and method 'onClick'");
    target.checkAllSign = finder.castView(view, R.id.n_activity_detail_join_check_all_tv, "field 'checkAllSign'");
    // ButterKnife's debouncing listener ignores further clicks on any view using this listener
    // type until the main thread runs its re-enable step. A fast double tap therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every click handler in bind forwards to the same target.onClick, which tells views apart
        // by id. A newly bound clickable id needs a matching case there.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_join_num_tv, "field 'mOneKeyCreateGroupTv' and method 'onClick'");
    target.mOneKeyCreateGroupTv = finder.castView(view, R.id.n_activity_detail_join_num_tv, "field 'mOneKeyCreateGroupTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // This is a second MapView, separate from mMapView. The fragment gives this one gestures and a
    // location layer, while mMapView stays a static preview.
    view = finder.findRequiredView(source, R.id.mapView, "field 'bigMapView'");
    target.bigMapView = finder.castView(view, R.id.mapView, "field 'bigMapView'");
    view = finder.findRequiredView(source, R.id.n_big_map_layout, "field 'bigMapLayout'");
    // Fields typed as plain View take the found view directly. bigMapLayout, floatingActionButton
    // and bigMapClose therefore get no cast and no type check.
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
    // The confirm and sign controls both get fields and click handlers. The fragment changes their
    // look per response and decides in onClick whether a click does anything.
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_comfirm, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = finder.castView(view, R.id.n_activity_detail_bottom_comfirm, "field 'mConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_sign, "field 'mSignBtn' and method 'onClick'");
    target.mSignBtn = finder.castView(view, R.id.n_activity_detail_bottom_sign, "field 'mSignBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_sign_tv, "field 'mSignTv'");
    target.mSignTv = finder.castView(view, R.id.n_activity_detail_bottom_sign_tv, "field 'mSignTv'");
    // The header views are bound like the rest. The fragment sets their text, visibility and
    // listeners in initHeader.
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
    // The pull-to-refresh container is required as well. The fragment stops its refresh state when
    // the detail request finishes.
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    // This view and the next get only a click handler and no field. The fragment reaches them only
    // through the View passed to onClick.
    view = finder.findRequiredView(source, R.id.n_activity_detail_goto_detail_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears the same fields that bind assigned, so the fragment holds no view references after its
   * view is torn down. The click listeners set on the views are not touched here.
   */
  @Override
  public void unbind(T target) {
    // Fragment code that reads these fields after unbind sees null.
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
    target.checkAllSign = null;
    target.mOneKeyCreateGroupTv = null;
    target.bigMapView = null;
    target.bigMapLayout = null;
    target.floatingActionButton = null;
    target.bigMapClose = null;
    target.fullAddr = null;
    target.poiAddr = null;
    target.ltDistance = null;
    target.mConfirmBtn = null;
    target.mSignBtn = null;
    target.mSignTv = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.xRefreshView = null;
  }
}
