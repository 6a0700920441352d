/*
 * Connects the fragment's annotated view fields and its click handler to the inflated layout. bind
 * looks up each id in source through the Finder, which fails if the id is absent, then casts the
 * view to the field's type and stores it on target. Three views also get a debouncing click
 * listener that forwards to target.onClick. unbind sets the same 35 fields back to null, so the
 * fragment no longer holds the views. bind needs a source that already contains every listed id.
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
import cn.melbelia.handshake.n_widget.RatingBar;

import com.andview.refreshview.XRefreshView;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

/**
 * Generic in T, so one binder serves NJoinReqFinishFragment and any subclass; ButterKnife locates
 * it by the $$ViewBinder suffix on the target's class name.
 */
public class NJoinReqFinishFragment$$ViewBinder<T extends NJoinReqFinishFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch variable reused for every lookup; only the cast result is kept, in the
    // target field.
    View view;
    // findRequiredView throws rather than returning null, so every field assigned below is
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.n_activity_detail_status_iv, "field 'mStateIv'");
    // castView casts to the field's declared type, here ImageView, so a layout that uses another
    // widget class for this id fails at bind time rather than on first use.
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
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_content_tv, "field 'mOrderContentTv'");
    target.mOrderContentTv = finder.castView(view, R.id.n_activity_detail_order_content_tv, "field 'mOrderContentTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    target.mLocationMarkTv = finder.castView(view, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tips_tv, "field 'mTipsTv'");
    target.mTipsTv = finder.castView(view, R.id.n_activity_detail_tips_tv, "field 'mTipsTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_images_asbv, "field 'mASBView'");
    target.mASBView = finder.castView(view, R.id.n_activity_detail_order_images_asbv, "field 'mASBView'");
    // The id ends in _tv, but the field is a RoundedImageView; the cast follows the layout's
    // widget class, not the id's name.
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    target.mUserAvatarIv = finder.castView(view, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    target.mUserNicknameIv = finder.castView(view, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    target.mUserAgeIv = finder.castView(view, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    target.mZimaNumIv = finder.castView(view, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_join_people_num_tv, "field 'joinPeopleNumTv'");
    target.joinPeopleNumTv = finder.castView(view, R.id.n_activity_detail_order_join_people_num_tv, "field 'joinPeopleNumTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_sex_tv, "field 'sexIv'");
    target.sexIv = finder.castView(view, R.id.n_activity_detail_user_sex_tv, "field 'sexIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_distance_tv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.n_activity_detail_order_distance_tv, "field 'distanceTv'");
    // This RatingBar is the app's own widget from n_widget, not android.widget.RatingBar, so the
    // layout must use that class for this id.
    view = finder.findRequiredView(source, R.id.n_activity_detail_comment_star_rb, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.n_activity_detail_comment_star_rb, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_comment_tag_fl, "field 'mTagContainer'");
    target.mTagContainer = finder.castView(view, R.id.n_activity_detail_comment_tag_fl, "field 'mTagContainer'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_comment_content_tv, "field 'mCommentContent'");
    target.mCommentContent = finder.castView(view, R.id.n_activity_detail_comment_content_tv, "field 'mCommentContent'");
    // The header ids come from a separate naming scheme (fragment_header_* and nav_back_tv); the
    // layout must include that header or these lookups throw.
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
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_content_ll, "field 'descripLl'");
    target.descripLl = finder.castView(view, R.id.n_activity_detail_order_content_ll, "field 'descripLl'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_comment_coent_fl, "field 'conntentComment'");
    target.conntentComment = finder.castView(view, R.id.n_activity_detail_comment_coent_fl, "field 'conntentComment'");
    // The description names both the field and the method because this one view is stored and also
    // wired to onClick.
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_money_detail_tv, "field 'moneyDetailTv' and method 'onClick'");
    target.moneyDetailTv = finder.castView(view, R.id.n_activity_detail_order_money_detail_tv, "field 'moneyDetailTv'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share target.onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
    // Method-only binding: the lookup still requires the view to exist, but no field keeps a
    // reference to it.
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

  @Override
  public void unbind(T target) {
    // Clears the same 35 fields that bind set, in the same order; the click listeners set in bind
    // stay attached to the views themselves.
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
    target.mOrderContentTv = null;
    target.mLocationMarkTv = null;
    target.mLocationTv = null;
    target.mTipsTv = null;
    target.mASBView = null;
    target.mUserAvatarIv = null;
    target.mUserNicknameIv = null;
    target.mUserAgeIv = null;
    target.mZimaNumIv = null;
    target.joinPeopleNumTv = null;
    target.sexIv = null;
    target.distanceTv = null;
    target.mRatingBar = null;
    target.mTagContainer = null;
    target.mCommentContent = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.descripLl = null;
    target.conntentComment = null;
    target.moneyDetailTv = null;
    target.mXRefreshView = null;
  }
}
