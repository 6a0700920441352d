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

public class NJoinReqWaitServerFragment$$ViewBinder<T extends cn.melbelia.handshake.ui.n_join_detail.NJoinReqWaitServerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout. The quoted text names the
    // field in that error, so a missing view fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv1, "field 'mStateIv1'");
    // castView throws if the found view is not of the declared field type.
    target.mStateIv1 = (ImageView) finder.castView(view, R.id.n_activity_detail_iv1, "field 'mStateIv1'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv2, "field 'mStateIv2'");
    target.mStateIv2 = (ImageView) finder.castView(view, R.id.n_activity_detail_iv2, "field 'mStateIv2'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv3, "field 'mStateIv3'");
    target.mStateIv3 = (ImageView) finder.castView(view, R.id.n_activity_detail_iv3, "field 'mStateIv3'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv4, "field 'mStateIv4'");
    target.mStateIv4 = (ImageView) finder.castView(view, R.id.n_activity_detail_iv4, "field 'mStateIv4'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tv1, "field 'mStateTv1'");
    target.mStateTv1 = (TextView) finder.castView(view, R.id.n_activity_detail_tv1, "field 'mStateTv1'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tv2, "field 'mStateTv2'");
    target.mStateTv2 = (TextView) finder.castView(view, R.id.n_activity_detail_tv2, "field 'mStateTv2'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tv3, "field 'mStateTv3'");
    target.mStateTv3 = (TextView) finder.castView(view, R.id.n_activity_detail_tv3, "field 'mStateTv3'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tv4, "field 'mStateTv4'");
    target.mStateTv4 = (TextView) finder.castView(view, R.id.n_activity_detail_tv4, "field 'mStateTv4'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_id_tv, "field 'mOrderIdTv'");
    target.mOrderIdTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_id_tv, "field 'mOrderIdTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_state_tv, "field 'mPayStateTv'");
    target.mPayStateTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_state_tv, "field 'mPayStateTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_type_iv, "field 'mOrderTypeIv'");
    target.mOrderTypeIv = (RoundedImageView) finder.castView(view, R.id.n_activity_detail_order_type_iv, "field 'mOrderTypeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_title_tv, "field 'mOrderTitleTv'");
    target.mOrderTitleTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_title_tv, "field 'mOrderTitleTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_price_tv, "field 'mOrderPriceTv'");
    target.mOrderPriceTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_price_tv, "field 'mOrderPriceTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_personnum_tv, "field 'mPersonNumTv'");
    target.mPersonNumTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_personnum_tv, "field 'mPersonNumTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_whopay_tv, "field 'mWhoPayTv'");
    target.mWhoPayTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_whopay_tv, "field 'mWhoPayTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_object_tv, "field 'mObjectTv'");
    target.mObjectTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_object_tv, "field 'mObjectTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_time_tv, "field 'mOrderTimeTv'");
    target.mOrderTimeTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_time_tv, "field 'mOrderTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_content_tv, "field 'mOrderContentTv'");
    target.mOrderContentTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_content_tv, "field 'mOrderContentTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    target.mLocationMarkTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    target.mLocationTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tips_tv, "field 'mTipsTv'");
    target.mTipsTv = (TextView) finder.castView(view, R.id.n_activity_detail_tips_tv, "field 'mTipsTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_images_asbv, "field 'mASBView'");
    target.mASBView = (Banner) finder.castView(view, R.id.n_activity_detail_order_images_asbv, "field 'mASBView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_sex_tv, "field 'sexIv'");
    target.sexIv = (ImageView) finder.castView(view, R.id.n_activity_detail_user_sex_tv, "field 'sexIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_join_people_num_tv, "field 'joinPeopleNumTv'");
    target.joinPeopleNumTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_join_people_num_tv, "field 'joinPeopleNumTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_distance_tv, "field 'distanceTv'");
    target.distanceTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_distance_tv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_content_ll, "field 'descripLl'");
    target.descripLl = (LinearLayout) finder.castView(view, R.id.n_activity_detail_order_content_ll, "field 'descripLl'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    target.mUserAvatarIv = (RoundedImageView) finder.castView(view, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    target.mUserNicknameIv = (TextView) finder.castView(view, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    target.mUserAgeIv = (TextView) finder.castView(view, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    target.mZimaNumIv = (TextView) finder.castView(view, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_cancel_layout, "field 'mCancelLayout'");
    target.mCancelLayout = (LinearLayout) finder.castView(view, R.id.n_activity_detail_cancel_layout, "field 'mCancelLayout'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_agree_cancel_tv, "field 'mAgreeCancelTv'");
    target.mAgreeCancelTv = (TextView) finder.castView(view, R.id.n_activity_detail_agree_cancel_tv, "field 'mAgreeCancelTv'");
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = (TextView) finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv'");
    target.mLeftTv = (TextView) finder.castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = (ImageButton) finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = (TextView) finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv'");
    target.mRightIv = (ImageButton) finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_tips_tv, "field 'mBottomTipTv'");
    target.mBottomTipTv = (TextView) finder.castView(view, R.id.n_activity_detail_bottom_tips_tv, "field 'mBottomTipTv'");
    // This view is both a field and a click target. The description names both, so either use is
    // reported if the view is missing.
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_connect_tv, "field 'mBottomConnectTv' and method 'onClick'");
    target.mBottomConnectTv = (TextView) finder.castView(view, R.id.n_activity_detail_bottom_connect_tv, "field 'mBottomConnectTv'");
    // DebouncingOnClickListener ignores clicks on every view that uses it until a re-enable posted
    // to the main thread has run. A quick double tap therefore starts only one call or one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every listener routes to the same onClick, which dispatches on the view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_chat_tv, "field 'mBottomChatTv' and method 'onClick'");
    target.mBottomChatTv = (TextView) finder.castView(view, R.id.n_activity_detail_bottom_chat_tv, "field 'mBottomChatTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The confirm button gets no listener here. showData() sets one only when the user has not yet
    // signed in.
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_confirm_tv, "field 'mBottomConfirmTv'");
    target.mBottomConfirmTv = (TextView) finder.castView(view, R.id.n_activity_detail_bottom_confirm_tv, "field 'mBottomConfirmTv'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = (XRefreshView) finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
    // The location and detail rows are click targets with no field, so the fragment keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.n_activity_detail_goto_detail_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every bound field so the fragment holds no view after its view is torn down. Callbacks
   * that run afterwards see these fields as null. Listeners stay on the views and are released
   * with them.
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
    target.sexIv = null;
    target.joinPeopleNumTv = null;
    target.distanceTv = null;
    target.descripLl = null;
    target.mUserAvatarIv = null;
    target.mUserNicknameIv = null;
    target.mUserAgeIv = null;
    target.mZimaNumIv = null;
    target.mCancelLayout = null;
    target.mAgreeCancelTv = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.mBottomTipTv = null;
    target.mBottomConnectTv = null;
    target.mBottomChatTv = null;
    target.mBottomConfirmTv = null;
    target.mXRefreshView = null;
  }
}
