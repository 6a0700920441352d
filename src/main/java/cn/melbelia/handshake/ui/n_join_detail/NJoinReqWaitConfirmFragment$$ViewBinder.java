/*
 * Wires NJoinReqWaitConfirmFragment to its inflated layout through ButterKnife. bind looks up each
 * required view id in source with the Finder, casts the view to the type of the matching fragment
 * field and stores it there. It then puts click listeners on four container views, and all four
 * forward to the fragment's one onClick method. unbind clears every field that bind filled. bind
 * has to run after the layout exists and before the fragment reads any of these fields, and unbind
 * runs once the fragment is done with them; between the two calls the fragment holds direct
 * references to its views.
 */
package cn.melbelia.handshake.ui.n_join_detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.andview.refreshview.XRefreshView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

/**
 * Fields are written directly as target.x, so the fragment's bound fields must stay visible to
 * this class; they have package access and share its package. The type bound on T lets the binder
 * serve the fragment or a subclass of it.
 */
public class NJoinReqWaitConfirmFragment$$ViewBinder<T extends NJoinReqWaitConfirmFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; only the cast result is kept, in the
    // fragment.
    View view;
    // findRequiredView throws instead of returning null when source has no view with this id, and
    // the quoted text names the field in that error. Binding stops at the first missing id,
    // leaving the fields after it unset.
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv1, "field 'mStateIv1'");
    // castView casts to the declared type of the field being assigned, here ImageView; a layout
    // view of another class makes it throw, with the same description.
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
    // This id must resolve to a RoundedImageView, the field's exact type, not just any ImageView.
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_type_iv, "field 'mOrderTypeIv'");
    target.mOrderTypeIv = finder.castView(view, R.id.n_activity_detail_order_type_iv, "field 'mOrderTypeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_title_tv, "field 'mOrderTitleTv'");
    target.mOrderTitleTv = finder.castView(view, R.id.n_activity_detail_order_title_tv, "field 'mOrderTitleTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_price_tv, "field 'mOrderPriceTv'");
    target.mOrderPriceTv = finder.castView(view, R.id.n_activity_detail_order_price_tv, "field 'mOrderPriceTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_personnum_tv, "field 'mPersonNumTv'");
    target.mPersonNumTv = finder.castView(view, R.id.n_activity_detail_order_personnum_tv, "field 'mPersonNumTv'");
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
    // The field is a com.youth.banner Banner, so the view under this id has to be that class for
    // the cast to pass.
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_images_asbv, "field 'mASBView'");
    target.mASBView = finder.castView(view, R.id.n_activity_detail_order_images_asbv, "field 'mASBView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_join_people_num_tv, "field 'joinPeopleNumTv'");
    target.joinPeopleNumTv = finder.castView(view, R.id.n_activity_detail_order_join_people_num_tv, "field 'joinPeopleNumTv'");
    // The cast checks the view's class, not its id name: although the id ends in _tv, the field is
    // an ImageView and the view must be one.
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_sex_tv, "field 'sexIv'");
    target.sexIv = finder.castView(view, R.id.n_activity_detail_user_sex_tv, "field 'sexIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_distance_tv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.n_activity_detail_order_distance_tv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    target.mUserAvatarIv = finder.castView(view, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    target.mUserNicknameIv = finder.castView(view, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    target.mUserAgeIv = finder.castView(view, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    target.mZimaNumIv = finder.castView(view, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    // A LinearLayout container; the fragment changes its visibility as a whole.
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_content_ll, "field 'descripLl'");
    target.descripLl = finder.castView(view, R.id.n_activity_detail_order_content_ll, "field 'descripLl'");
    // The header ids carry no n_activity_detail prefix, but the same rule holds: the fragment's
    // layout must contain each of them or binding throws here.
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv'");
    target.mLeftTv = finder.castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
    // mLeftBtn and mRightIv are ImageButtons while mRightBtn is a TextView; the casts enforce
    // those classes.
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_connect_tv, "field 'mBottomConnectTv'");
    target.mBottomConnectTv = finder.castView(view, R.id.n_activity_detail_bottom_connect_tv, "field 'mBottomConnectTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_chat_tv, "field 'mBottomChatTv'");
    target.mBottomChatTv = finder.castView(view, R.id.n_activity_detail_bottom_chat_tv, "field 'mBottomChatTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_confirm_tv, "field 'mBottomConfirmTv'");
    target.mBottomConfirmTv = finder.castView(view, R.id.n_activity_detail_bottom_confirm_tv, "field 'mBottomConfirmTv'");
    // Pull-to-refresh container; the fragment ends its refresh after each load result.
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
    // The four click targets from here on are looked up only to attach listeners. No field keeps
    // them, so unbind never clears them. The description names the method rather than a field.
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_layout, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks on any view using it until a runnable it
    // posts to the main thread has run, so a fast double tap yields one onClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // Passes the clicked view through so the fragment's onClick can tell the four sources
          // apart by getId().
          target.onClick(view);
        }
      });
    // Chat container; same forwarding as above.
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_chat_fl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    // Call container; same forwarding.
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_connect_fl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    // Container that opens the full order details; same forwarding.
    view = finder.findRequiredView(source, R.id.n_activity_detail_goto_detail_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls each bound field, the same set bind assigned, so the fragment no longer holds views once
   * its layout is gone. The listeners set in bind stay on their views and still reference target.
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
    target.mWhoPayTv = null;
    target.mObjectTv = null;
    target.mOrderTimeTv = null;
    target.mOrderContentTv = null;
    target.mLocationMarkTv = null;
    target.mLocationTv = null;
    target.mTipsTv = null;
    target.mASBView = null;
    target.joinPeopleNumTv = null;
    target.sexIv = null;
    target.distanceTv = null;
    target.mUserAvatarIv = null;
    target.mUserNicknameIv = null;
    target.mUserAgeIv = null;
    target.mZimaNumIv = null;
    target.descripLl = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.mBottomConnectTv = null;
    target.mBottomChatTv = null;
    target.mBottomConfirmTv = null;
    // Last field; any new @Bind field needs a matching line here and in bind, or it keeps its view
    // after unbind.
    target.mXRefreshView = null;
  }
}
