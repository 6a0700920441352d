/*
 * Wires the views of a NPushSkillFinishFragment layout into that fragment's fields and click
 * handler, following ButterKnife's ViewBinder contract. bind finds each view by resource id in the
 * given source, casts it to the field's declared type and stores it on the target. Three of the
 * views also get debounced click listeners, and all three forward to the single target.onClick,
 * which then switches on the view id. unbind clears the same set of fields so the fragment stops
 * holding views; it leaves the click listeners on the views untouched.
 */
package cn.melbelia.handshake.ui.n_push_detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.RatingBar;

import com.andview.refreshview.XRefreshView;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Typed on T, so the same binder serves the fragment and any subclass of it. It writes the
 * fragment's package-private fields directly, so it has to stay in the fragment's package.
 */
public class NPushSkillFinishFragment$$ViewBinder<T extends cn.melbelia.handshake.ui.n_push_detail.NPushSkillFinishFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches. Every lookup here is required, so a layout lacking
   * any one of these ids makes the whole bind fail rather than leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each result is stored on the target or
    // given its listener before the next lookup overwrites it.
    View view;
    // The quoted description only feeds the error message raised when this id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.n_activity_detail_status_iv, "field 'mStateIv'");
    // castView checks the found view against the field's type and throws with the same description
    // on a mismatch. Changing a widget's type in XML therefore means changing the field type in
    // the fragment and the cast here together.
    target.mStateIv = (ImageView) finder.castView(view, R.id.n_activity_detail_status_iv, "field 'mStateIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_status_tv, "field 'mStateTv'");
    target.mStateTv = (TextView) finder.castView(view, R.id.n_activity_detail_status_tv, "field 'mStateTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_title_tv, "field 'mUserTitleTv'");
    target.mUserTitleTv = (TextView) finder.castView(view, R.id.n_activity_detail_user_title_tv, "field 'mUserTitleTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_is_sign_tv, "field 'mUserSignTv'");
    target.mUserSignTv = (TextView) finder.castView(view, R.id.n_activity_detail_is_sign_tv, "field 'mUserSignTv'");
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
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_free_time_tv, "field 'mFreeTimeTv'");
    target.mFreeTimeTv = (TextView) finder.castView(view, R.id.n_activity_detail_skill_free_time_tv, "field 'mFreeTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_create_time_tv, "field 'mCreateTimeTv'");
    target.mCreateTimeTv = (TextView) finder.castView(view, R.id.n_activity_detail_skill_create_time_tv, "field 'mCreateTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_action_time_tv, "field 'mActionTimeTv'");
    target.mActionTimeTv = (TextView) finder.castView(view, R.id.n_activity_detail_skill_action_time_tv, "field 'mActionTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_content_tv, "field 'mSkillContentTv'");
    target.mSkillContentTv = (TextView) finder.castView(view, R.id.n_activity_detail_skill_content_tv, "field 'mSkillContentTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_sex_iv, "field 'sexIv'");
    target.sexIv = (ImageView) finder.castView(view, R.id.n_activity_detail_user_sex_iv, "field 'sexIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_first_iv, "field 'firstIv'");
    target.firstIv = (ImageView) finder.castView(view, R.id.n_activity_detail_user_first_iv, "field 'firstIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    target.mLocationMarkTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    target.mLocationTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    // The cast type comes from the field, not from the id's name: this id ends in _tv but is cast
    // to RoundedImageView.
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    target.mUserAvatarIv = (RoundedImageView) finder.castView(view, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    target.mUserNicknameIv = (TextView) finder.castView(view, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    target.mUserAgeIv = (TextView) finder.castView(view, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    target.mZimaNumIv = (TextView) finder.castView(view, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_comment_star_rb, "field 'mRatingBar'");
    target.mRatingBar = (RatingBar) finder.castView(view, R.id.n_activity_detail_comment_star_rb, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_comment_tag_fl, "field 'mTagContainer'");
    target.mTagContainer = (FlexboxLayout) finder.castView(view, R.id.n_activity_detail_comment_tag_fl, "field 'mTagContainer'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_comment_content_tv, "field 'mCommentContent'");
    target.mCommentContent = (TextView) finder.castView(view, R.id.n_activity_detail_comment_content_tv, "field 'mCommentContent'");
    view = finder.findRequiredView(source, R.id.n_activity_comment_content_tv, "field 'mCommentContentTv'");
    target.mCommentContentTv = (TextView) finder.castView(view, R.id.n_activity_comment_content_tv, "field 'mCommentContentTv'");
    // mAgainLayout is declared as a plain View, so no cast is made and any widget type with this
    // id is accepted.
    view = finder.findRequiredView(source, R.id.n_fragment_skill_again_layout, "field 'mAgainLayout'");
    target.mAgainLayout = view;
    // This id is bound both as a field and as a click target, which is why the lookup description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_money_detail_tv, "field 'moneyDetail' and method 'onClick'");
    target.moneyDetail = (TextView) finder.castView(view, R.id.n_activity_detail_order_money_detail_tv, "field 'moneyDetail'");
    // DebouncingOnClickListener drops a further click that arrives before it has reset, so a quick
    // double tap does not start the same screen twice. doClick passes on the clicked view so that
    // onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_fragment_skill_again_tv, "field 'skillAgain'");
    target.skillAgain = (TextView) finder.castView(view, R.id.n_fragment_skill_again_tv, "field 'skillAgain'");
    // The header ids are looked up like the rest, so the fragment's layout must contain the header
    // views too, or bind fails.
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
    // The refresh container is bound like any other view; the fragment attaches its refresh
    // listener itself after binding.
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = (XRefreshView) finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    // This id and the next one are click-only targets. No field keeps these views, so unbind has
    // nothing to clear for them, and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.a_acitivity_detail_goto_skill_detail_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_location_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order. Any of these fields read after unbind
   * is null, so code running after unbind must not touch them.
   */
  @Override
  public void unbind(T target) {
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
    target.mAgainLayout = null;
    target.moneyDetail = null;
    target.skillAgain = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.xRefreshView = null;
  }
}
