/*
 * Connects NJoinSkillWaitEvaluateFragment to its inflated layout. bind looks up each required view
 * by resource id, casts it to the type of the matching fragment field and stores it there. It then
 * attaches debounced click listeners to three views, all of which forward to the fragment's single
 * onClick. unbind clears the same 32 fields so the fragment stops holding these views. bind has to
 * run before the fragment reads any of these fields. unbind leaves the three click listeners in
 * place on their views.
 */
package cn.melbelia.handshake.ui.n_join_detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.andview.refreshview.XRefreshView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Generic in T, so the same binder serves the fragment or any subclass of it. ButterKnife finds
 * this class by the fragment's class name plus the $$ViewBinder suffix.
 */
public class NJoinSkillWaitEvaluateFragment$$ViewBinder<T extends NJoinSkillWaitEvaluateFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. If the layout lacks one of these ids, findRequiredView throws
   * and binding stops at that point, with the earlier fields already set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by the castView or
    // setOnClickListener call right after it.
    View view;
    // The quoted description only feeds the error message that names the missing or mistyped
    // field. castView checks the view against the field's declared type, here an ImageView for
    // mStateIv1.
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
    // Order summary views follow. mPayStateTv is bound to the order_state id and mOrderTypeIv
    // expects a RoundedImageView, so the layout types must match these field types or castView
    // fails.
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
    view = finder.findRequiredView(source, R.id.n_activity_detail_is_sign_tv, "field 'mOrderSignTv'");
    target.mOrderSignTv = finder.castView(view, R.id.n_activity_detail_is_sign_tv, "field 'mOrderSignTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_sex_iv, "field 'sexIv'");
    target.sexIv = finder.castView(view, R.id.n_activity_detail_user_sex_iv, "field 'sexIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_first_iv, "field 'firstIv'");
    target.firstIv = finder.castView(view, R.id.n_activity_detail_user_first_iv, "field 'firstIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_create_time_tv, "field 'mCreateTimeTv'");
    target.mCreateTimeTv = finder.castView(view, R.id.n_activity_detail_skill_create_time_tv, "field 'mCreateTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_action_time_tv, "field 'mActionTimeTv'");
    target.mActionTimeTv = finder.castView(view, R.id.n_activity_detail_skill_action_time_tv, "field 'mActionTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_content_tv, "field 'mSkillContentTv'");
    target.mSkillContentTv = finder.castView(view, R.id.n_activity_detail_skill_content_tv, "field 'mSkillContentTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    target.mLocationMarkTv = finder.castView(view, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    // The avatar id ends in _tv but the field is a RoundedImageView; the cast follows the field
    // type, not the id name.
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    target.mUserAvatarIv = finder.castView(view, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    target.mUserNicknameIv = finder.castView(view, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    target.mUserAgeIv = finder.castView(view, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    target.mZimaNumIv = finder.castView(view, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    // Header bar views, which the fragment's initHeader uses to set the title, both back actions
    // and the right-hand menu icon.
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
    // The pull-to-refresh container; the fragment configures its listener in init, so it has to be
    // bound before then.
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
    // These three views get a listener but no field; the description says method 'onClick' because
    // only the handler is needed, not a reference.
    view = finder.findRequiredView(source, R.id.n_activity_detail_comment_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap does
        // not open the target screen twice.
        @Override
        public void doClick(
          View p0
        ) {
          // Passes the clicked view through unchanged so the fragment's onClick can switch on its
          // id.
          target.onClick(p0);
        }
      });
    // Same pattern for the skill detail row; the id spelling acitivity has to match the layout
    // resource exactly.
    view = finder.findRequiredView(source, R.id.a_acitivity_detail_goto_skill_detail_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Location row. All three listeners share one handler, so a view added here also needs a new
    // case in the fragment's switch, or its clicks do nothing.
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_location_layout, "method 'onClick'");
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
   * Nulls every bound field so the fragment drops its references to the view tree; it does not
   * detach the click listeners set in bind.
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
    target.mFreeTimeTv = null;
    target.mOrderSignTv = null;
    target.sexIv = null;
    target.firstIv = null;
    target.mCreateTimeTv = null;
    target.mActionTimeTv = null;
    target.mSkillContentTv = null;
    target.mLocationMarkTv = null;
    target.mLocationTv = null;
    target.mUserAvatarIv = null;
    target.mUserNicknameIv = null;
    target.mUserAgeIv = null;
    target.mZimaNumIv = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.mXRefreshView = null;
  }
}
