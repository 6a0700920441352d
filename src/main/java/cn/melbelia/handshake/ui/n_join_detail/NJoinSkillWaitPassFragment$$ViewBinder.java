/*
 * Wires NJoinSkillWaitPassFragment to its inflated layout. bind looks up each view by resource id
 * in the given source, casts it to the type of the matching target field and stores it. It also
 * attaches debounced click listeners that all forward to target.onClick. The chat image is both
 * stored and made clickable, while the cancel button, confirm button, skill-detail row and
 * location layout get only a listener. unbind nulls every field that bind assigned, but leaves the
 * click listeners on the views.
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
 * The type bound T lets one binder serve the fragment or any subclass of it, because bind and
 * unbind only touch the fields and the onClick method declared on NJoinSkillWaitPassFragment.
 */
public class NJoinSkillWaitPassFragment$$ViewBinder<T extends NJoinSkillWaitPassFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides where views are searched, and source is the root handed in by the caller; the
   * quoted descriptions only appear in the error text when a lookup or cast fails. The single
   * local view is reused for every lookup, so each cast has to follow its own findRequiredView
   * before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from source,
    // so every id listed here must exist in the layout. castView then converts the view to the
    // field's declared type, e.g. an ImageView here and a RoundedImageView for mOrderTypeIv.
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
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_free_time_tv, "field 'mFreeTimeTv'");
    target.mFreeTimeTv = finder.castView(view, R.id.n_activity_detail_skill_free_time_tv, "field 'mFreeTimeTv'");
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
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    target.mUserAvatarIv = finder.castView(view, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    target.mUserNicknameIv = finder.castView(view, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    target.mUserAgeIv = finder.castView(view, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    target.mZimaNumIv = finder.castView(view, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    // The description names both a field and a method because this one view is stored in mChatIv
    // and also gets a click listener below. The listener is set on the uncast reference, which is
    // the same object.
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_chat_tv, "field 'mChatIv' and method 'onClick'");
    target.mChatIv = finder.castView(view, R.id.n_activity_detail_user_chat_tv, "field 'mChatIv'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap reaches onClick once. The fragment tells the
    // views apart by id in its switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_is_sign_tv, "field 'mSignState'");
    target.mSignState = finder.castView(view, R.id.n_activity_detail_is_sign_tv, "field 'mSignState'");
    // The header views use ids prefixed fragment_header and nav_back, so the layout must contain
    // those elements alongside the detail views or the required lookups fail.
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
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
    // From here on no field is assigned: the fragment never reads these four views, only their
    // clicks. Each click reaches the same onClick with the clicked view as its argument.
    view = finder.findRequiredView(source, R.id.n_activity_detail_cancel_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.a_acitivity_detail_goto_skill_detail_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_location_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the set of fields bind filled, so the fragment no longer holds the view tree.
   * The views keep their listeners, and a later bind repopulates every field.
   */
  @Override public void unbind(T target) {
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
    target.mChatIv = null;
    target.mSignState = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.mXRefreshView = null;
  }
}
