/*
 * Connects a fragment to its layout. bind looks up each required view in source by id, casts it to
 * the type of the matching field on target and stores it. It also hooks five clickable views to
 * the target's single onClick(View) through debouncing listeners. unbind clears every field that
 * bind assigned, so it belongs after bind once the views are torn down. Three of the clickable
 * views get a listener only and no field, so unbind has nothing to reset for them.
 */
package cn.melbelia.handshake.ui.n_join_detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

/**
 * T is bounded by the fragment class so that bind and unbind can write its package-private view
 * fields directly. That access only works because the binder sits in the same package as the
 * fragment.
 */
public class NJoinReqCancelFragment$$ViewBinder<T extends cn.melbelia.handshake.ui.n_join_detail.NJoinReqCancelFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever object the finder knows how to search. Every lookup below goes through the
   * finder, so this sequence is the same whatever kind of container holds the views.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each reassignment is harmless because the previous
    // view is already stored in its field or already has its listener attached.
    View view;
    // findRequiredView raises an error naming the quoted description when the id is absent from
    // source, so a layout that drops any of these ids fails during bind instead of leaving a null
    // field. castView then checks the view against the field's declared type and reports the same
    // description on a mismatch.
    view = finder.findRequiredView(source, R.id.n_activity_detail_status_iv, "field 'mStateIv'");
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
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_distance_tv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.n_activity_detail_order_distance_tv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_join_people_num_tv, "field 'joinPeopleTv'");
    target.joinPeopleTv = finder.castView(view, R.id.n_activity_detail_order_join_people_num_tv, "field 'joinPeopleTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    target.mUserAvatarIv = finder.castView(view, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    target.mUserNicknameIv = finder.castView(view, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    target.mUserAgeIv = finder.castView(view, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    target.mZimaNumIv = finder.castView(view, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_apply_state_tv, "field 'mApplyStateTv'");
    target.mApplyStateTv = finder.castView(view, R.id.n_activity_detail_apply_state_tv, "field 'mApplyStateTv'");
    // This view both fills a field and triggers onClick, which is why its description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_connect_iv, "field 'mConnectIv' and method 'onClick'");
    target.mConnectIv = finder.castView(view, R.id.n_activity_detail_user_connect_iv, "field 'mConnectIv'");
    // DebouncingOnClickListener drops a click that arrives right after an accepted one, so a quick
    // double tap reaches target.onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Every listener forwards to the same onClick, which tells the views apart by the id of
          // the view passed in, the one that was clicked.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_chat_iv, "field 'mChatIv' and method 'onClick'");
    target.mChatIv = finder.castView(view, R.id.n_activity_detail_user_chat_iv, "field 'mChatIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The header views come from the same layout as the detail views and are bound the same way,
    // so the layout must contain them too.
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftBackTv'");
    target.mLeftBackTv = finder.castView(view, R.id.nav_back_tv, "field 'mLeftBackTv'");
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
    // This view and the two after it are only wired to onClick. The fragment keeps no field for
    // them, so they are absent from unbind.
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_chat_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.n_activity_detail_goto_detail_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Resets every field that bind assigned so the target no longer holds views. Click listeners
   * stay attached to the views themselves and are not removed here.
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
    target.mWhoPayTv = null;
    target.mObjectTv = null;
    target.mOrderTimeTv = null;
    target.mLocationMarkTv = null;
    target.mLocationTv = null;
    target.distanceTv = null;
    target.joinPeopleTv = null;
    target.mUserAvatarIv = null;
    target.mUserNicknameIv = null;
    target.mUserAgeIv = null;
    target.mZimaNumIv = null;
    target.mApplyStateTv = null;
    target.mConnectIv = null;
    target.mChatIv = null;
    target.mHeaderTitle = null;
    target.mLeftBtn = null;
    target.mLeftBackTv = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.mXRefreshView = null;
  }
}
