/*
 * Connects NPushReqCancelFragment to its layout for ButterKnife. bind looks up each annotated view
 * in source by resource ID, casts it to the field's declared type and stores it on the target. It
 * then attaches click listeners that forward three more views to target.onClick. unbind nulls the
 * same 23 view fields. The layout must already exist in source when bind runs, since every lookup
 * is required. The fragment's fields have no access modifier, which lets this class in the same
 * package write them directly.
 */
package cn.melbelia.handshake.ui.n_push_detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.andview.refreshview.XRefreshView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type parameter lets subclasses of the fragment be bound too, since every field and the
 * onClick method are reached through T.
 */
public class NPushReqCancelFragment$$ViewBinder<T extends NPushReqCancelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each looked-up view only until it is cast or given a listener; the next lookup
    // overwrites it.
    View view;
    // findRequiredView throws with the description string when the ID is absent from source, so a
    // layout missing any of these views fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.n_activity_detail_status_iv, "field 'mStateIv'");
    // castView casts to the field's declared type and throws with the same description on a
    // mismatch; for example, mOrderTypeIv must be a RoundedImageView in the layout.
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
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    target.mLocationMarkTv = finder.castView(view, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    // The scroll view, recycler, header views and refresh view use IDs outside the
    // n_activity_detail prefix, but they are still required to be present in the same source.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_join_rv, "field 'mJoinRecyclerView'");
    target.mJoinRecyclerView = finder.castView(view, R.id.n_activity_detail_join_rv, "field 'mJoinRecyclerView'");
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
    // From here on, lookups only fetch views to attach listeners and keep no reference. The
    // description says "method" so that a missing view's error points at onClick rather than a
    // field.
    view = finder.findRequiredView(source, R.id.n_activity_detail_comment_btn, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable post has run, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which tells the views apart by p0.getId().
        target.onClick(p0);
      }
    });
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
   * Nulls every field set in bind so the fragment keeps no references to its views; the click
   * listeners attached in bind stay on their views and still refer to target.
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
    target.mLocationMarkTv = null;
    target.mLocationTv = null;
    target.mScrollView = null;
    target.mJoinRecyclerView = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.xRefreshView = null;
  }
}
