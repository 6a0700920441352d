/*
 * Connects the views in NPushSkillWaitEvaluateFragment's layout to the fragment's view fields, and
 * sends clicks on five of those views to the fragment's onClick method. bind looks up each id in
 * the source through the Finder, casts the view to the field's declared type and stores it on the
 * target. unbind clears the same fields afterwards. The two calls form a pair: bind runs once the
 * layout exists and unbind runs when the view goes away, so the fragment holds no views after that
 * point. The quoted strings are only descriptions for error messages and name the field or method
 * that needed the view.
 */
package cn.melbelia.handshake.ui.n_push_detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.andview.refreshview.XRefreshView;
import com.makeramen.roundedimageview.RoundedImageView;

public class NPushSkillWaitEvaluateFragment$$ViewBinder<T extends cn.melbelia.handshake.ui.n_push_detail.NPushSkillWaitEvaluateFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a fixed order and every one is required. If any id is missing, binding
   * stops with an exception. Fields assigned before that point stay set and the rest stay
   * untouched.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each setOnClickListener call must therefore
    // follow its own lookup directly, before the next assignment replaces the view.
    View view;
    // findRequiredView throws an exception rather than returning null when the id is absent from
    // source. Its message uses the description string, here naming field mStateIv1.
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv1, "field 'mStateIv1'");
    // castView checks the found view against ImageView. If the layout holds another type, binding
    // fails here with the field named, not later with a bare ClassCastException.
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
    // This id must resolve to a RoundedImageView or a subclass, so the layout has to declare that
    // class for the cast to pass.
    target.mOrderTypeIv = (RoundedImageView) finder.castView(view, R.id.n_activity_detail_order_type_iv, "field 'mOrderTypeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_title_tv, "field 'mOrderTitleTv'");
    target.mOrderTitleTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_title_tv, "field 'mOrderTitleTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_price_tv, "field 'mOrderPriceTv'");
    target.mOrderPriceTv = (TextView) finder.castView(view, R.id.n_activity_detail_order_price_tv, "field 'mOrderPriceTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_free_time_tv, "field 'mFreeTimeTv'");
    target.mFreeTimeTv = (TextView) finder.castView(view, R.id.n_activity_detail_skill_free_time_tv, "field 'mFreeTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_is_sign_tv, "field 'mOtherSignTv'");
    target.mOtherSignTv = (TextView) finder.castView(view, R.id.n_activity_detail_is_sign_tv, "field 'mOtherSignTv'");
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
    // The cast type follows the field, not the id's suffix. An id ending in _tv is bound here as a
    // RoundedImageView.
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    target.mUserAvatarIv = (RoundedImageView) finder.castView(view, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    target.mUserNicknameIv = (TextView) finder.castView(view, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    target.mUserAgeIv = (TextView) finder.castView(view, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    target.mZimaNumIv = (TextView) finder.castView(view, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    // When one view backs both a field and a click handler, the description names both. A missing
    // view then reports every binding that depended on it.
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_connect_tv, "field 'mConnectIv' and method 'onClick'");
    target.mConnectIv = (ImageView) finder.castView(view, R.id.n_activity_detail_user_connect_tv, "field 'mConnectIv'");
    // DebouncingOnClickListener ignores clicks on any debounced view until a posted runnable
    // re-enables clicking. A fast double tap on the connect view therefore produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every listener forwards to the single target.onClick, which branches on the view's id.
        // The clicked view is passed through as p0 for that purpose.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_chat_tv, "field 'mChatIv' and method 'onClick'");
    target.mChatIv = (ImageView) finder.castView(view, R.id.n_activity_detail_user_chat_tv, "field 'mChatIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_comment_btn, "field 'mCommentBtn' and method 'onClick'");
    target.mCommentBtn = (TextView) finder.castView(view, R.id.n_activity_detail_comment_btn, "field 'mCommentBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Only the reference is bound here. The fragment sets pull-to-load and the refresh listener on
    // this view itself, after bind has run.
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = (XRefreshView) finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    // The header views use a different id naming scheme but are looked up in the same source as
    // the detail views. If the layout lacks them, binding fails the same way.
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
    // This lookup and the next one bind no field. The views are found only so their clicks can be
    // routed, which leaves unbind nothing to clear for them.
    view = finder.findRequiredView(source, R.id.a_acitivity_detail_goto_skill_detail_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_location_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all 35 fields that bind assigned, in the same order. Click listeners set on the views
   * are not removed here; only the target's references are dropped.
   */
  @Override
  public void unbind(T target) {
    // From here on the fragment's view fields are null. Code that runs after unbind must not
    // dereference them.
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
    target.mOtherSignTv = null;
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
    target.mConnectIv = null;
    target.mChatIv = null;
    target.mCommentBtn = null;
    target.xRefreshView = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
  }
}
