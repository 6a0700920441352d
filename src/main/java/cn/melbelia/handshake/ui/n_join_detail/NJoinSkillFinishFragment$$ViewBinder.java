/*
 * Binds the fragment's layout views to its fields and attaches its onClick handler to three
 * clickable views, then clears those fields again on unbind. bind looks up each id in the source
 * view tree, casts the result to the field's declared type and writes it straight onto the target,
 * so the fields must be visible from this package. unbind nulls the same fields in the same order.
 * It has to run after the layout exists, because every lookup is required: a missing id stops
 * binding with an error naming the field.
 */
package cn.melbelia.handshake.ui.n_join_detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

/**
 * The type parameter accepts the fragment or any subclass, so subclasses reuse this binding as
 * long as their layout supplies every id used here.
 */
public class NJoinSkillFinishFragment$$ViewBinder<T extends NJoinSkillFinishFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched from source by id, and the quoted description names the field or method
   * that needed it, so a failed lookup says which member lacked its view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the cast results are kept, on the target's
    // fields.
    View view;
    view = finder.findRequiredView(source, R.id.n_activity_detail_status_iv, "field 'mStateIv'");
    // castView converts the found view to the field's declared type, so a layout view of an
    // incompatible class fails here rather than later in the fragment.
    target.mStateIv = finder.castView(view, R.id.n_activity_detail_status_iv, "field 'mStateIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_status_tv, "field 'mStateTv'");
    target.mStateTv = finder.castView(view, R.id.n_activity_detail_status_tv, "field 'mStateTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_title_tv, "field 'mUserTitleTv'");
    target.mUserTitleTv = finder.castView(view, R.id.n_activity_detail_user_title_tv, "field 'mUserTitleTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_is_sign_tv, "field 'mUserSignTv'");
    target.mUserSignTv = finder.castView(view, R.id.n_activity_detail_is_sign_tv, "field 'mUserSignTv'");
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
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_free_time_tv, "field 'mFreeTimeTv'");
    target.mFreeTimeTv = finder.castView(view, R.id.n_activity_detail_skill_free_time_tv, "field 'mFreeTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_create_time_tv, "field 'mCreateTimeTv'");
    target.mCreateTimeTv = finder.castView(view, R.id.n_activity_detail_skill_create_time_tv, "field 'mCreateTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_action_time_tv, "field 'mActionTimeTv'");
    target.mActionTimeTv = finder.castView(view, R.id.n_activity_detail_skill_action_time_tv, "field 'mActionTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_content_tv, "field 'mSkillContentTv'");
    target.mSkillContentTv = finder.castView(view, R.id.n_activity_detail_skill_content_tv, "field 'mSkillContentTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_sex_iv, "field 'sexIv'");
    target.sexIv = finder.castView(view, R.id.n_activity_detail_user_sex_iv, "field 'sexIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_first_iv, "field 'firstIv'");
    target.firstIv = finder.castView(view, R.id.n_activity_detail_user_first_iv, "field 'firstIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    target.mLocationMarkTv = finder.castView(view, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    // The field gets the RoundedImageView type declared on the fragment even though its id ends in
    // _tv; the cast follows the field, not the id.
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    target.mUserAvatarIv = finder.castView(view, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    target.mUserNicknameIv = finder.castView(view, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    target.mUserAgeIv = finder.castView(view, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    target.mZimaNumIv = finder.castView(view, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    // The cast target is the app's own RatingBar widget from n_widget, so the layout must use that
    // class at this id.
    view = finder.findRequiredView(source, R.id.n_activity_detail_comment_star_rb, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.n_activity_detail_comment_star_rb, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_comment_tag_fl, "field 'mTagContainer'");
    target.mTagContainer = finder.castView(view, R.id.n_activity_detail_comment_tag_fl, "field 'mTagContainer'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_comment_content_tv, "field 'mCommentContent'");
    target.mCommentContent = finder.castView(view, R.id.n_activity_detail_comment_content_tv, "field 'mCommentContent'");
    view = finder.findRequiredView(source, R.id.n_activity_comment_content_tv, "field 'mCommentContentTv'");
    target.mCommentContentTv = finder.castView(view, R.id.n_activity_comment_content_tv, "field 'mCommentContentTv'");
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
    // The pull-to-refresh container is bound last among the fields; the fragment configures it in
    // init, so init has to run after bind.
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
    // These three views are not stored on the target; they are looked up only to receive a click
    // listener, and each must still exist in the layout.
    view = finder.findRequiredView(source, R.id.n_fragment_skill_again_tv, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives before the reset from the previous
    // accepted click has run, and that flag is shared by all debounced views, so quick taps on two
    // of these views trigger only one of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through unchanged, so the fragment's single onClick tells the
        // three sources apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.a_acitivity_detail_goto_skill_detail_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_location_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields lets the fragment drop its view references once the view is gone; the
   * click listeners stay on the views themselves, and the three click-only views have no field to
   * clear.
   */
  @Override public void unbind(T target) {
    target.mStateIv = null;
    target.mStateTv = null;
    target.mUserTitleTv = null;
    target.mUserSignTv = null;
    target.mOrderIdTv = null;
    target.mPayStateTv = null;
    target.mOrderTypeIv = null;
    target.mOrderTitleTv = null;
    target.mOrderPriceTv = null;
    target.mFreeTimeTv = null;
    target.mCreateTimeTv = null;
    target.mActionTimeTv = null;
    target.mSkillContentTv = null;
    target.sexIv = null;
    target.firstIv = null;
    target.mLocationMarkTv = null;
    target.mLocationTv = null;
    target.mUserAvatarIv = null;
    target.mUserNicknameIv = null;
    target.mUserAgeIv = null;
    target.mZimaNumIv = null;
    target.mRatingBar = null;
    target.mTagContainer = null;
    target.mCommentContent = null;
    target.mCommentContentTv = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.mXRefreshView = null;
  }
}
