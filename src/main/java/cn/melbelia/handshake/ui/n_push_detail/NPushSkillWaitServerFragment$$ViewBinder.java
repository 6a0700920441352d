/*
 * Connects the fragment's annotated view fields to the views of its inflated layout and wires up
 * click handling. bind looks up each id through the ButterKnife Finder, which throws if a required
 * view is absent. It then casts the view to the field's declared type and assigns it on the
 * target. Six views get a debouncing listener that forwards to the target's single onClick method,
 * and two of them are bound only for clicks, with no field. unbind later sets every bound field
 * back to null, so bind must run before the fragment reads any of these fields.
 */
package cn.melbelia.handshake.ui.n_push_detail;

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

/**
 * The type parameter lets the same binder serve subclasses of the fragment. Fields are assigned
 * directly on the target, so they must be non-private and reachable from this package.
 */
public class NPushSkillWaitServerFragment$$ViewBinder<T extends NPushSkillWaitServerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in the order written. The first view that is missing or of the wrong type
   * aborts the whole bind with an exception, and the fields assigned before it stay set.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each result is used by the castView call that follows
    // it, and where present by setOnClickListener, before the next lookup overwrites it.
    View view;
    // The last argument only describes, for the error message, which field needed the id. It does
    // not affect the lookup.
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv1, "field 'mStateIv1'");
    // castView infers its return type from the field being assigned, so the same call yields an
    // ImageView here and a TextView or LinearLayout further down. A layout view of another type
    // makes it throw instead of assigning.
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
    // The layout must hold a RoundedImageView at this id to match the field's type, or castView
    // throws.
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    target.mUserAvatarIv = finder.castView(view, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    target.mUserNicknameIv = finder.castView(view, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    target.mUserAgeIv = finder.castView(view, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    target.mZimaNumIv = finder.castView(view, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.n_requirement_details_bottom_layout, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_sign_layout, "field 'mSignLayout'");
    target.mSignLayout = finder.castView(view, R.id.n_activity_detail_sign_layout, "field 'mSignLayout'");
    // This one view serves both a field and the click method, so the description names both uses
    // and a failure here reports both.
    view = finder.findRequiredView(source, R.id.n_activity_detail_sign_tv, "field 'mSignTv' and method 'onClick'");
    target.mSignTv = finder.castView(view, R.id.n_activity_detail_sign_tv, "field 'mSignTv'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs. This
    // keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is declared final in the signature so this anonymous class can capture it. Every
        // debounced listener calls the same onClick, which tells the views apart by their id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_connect_tv, "field 'mConnectTv' and method 'onClick'");
    target.mConnectTv = finder.castView(view, R.id.n_activity_detail_connect_tv, "field 'mConnectTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_chat_btn, "field 'mChatTv' and method 'onClick'");
    target.mChatTv = finder.castView(view, R.id.n_activity_detail_chat_btn, "field 'mChatTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_tips_tv, "field 'mTipsTv'");
    target.mTipsTv = finder.castView(view, R.id.n_activity_detail_bottom_tips_tv, "field 'mTipsTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_is_sign_tv, "field 'mOtherSignTv'");
    target.mOtherSignTv = finder.castView(view, R.id.n_activity_detail_is_sign_tv, "field 'mOtherSignTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_add_tv, "field 'mAddFriendTv'");
    target.mAddFriendTv = finder.castView(view, R.id.n_activity_detail_user_add_tv, "field 'mAddFriendTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_cancel_layout, "field 'mCancelLayout'");
    target.mCancelLayout = finder.castView(view, R.id.n_activity_detail_user_cancel_layout, "field 'mCancelLayout'");
    // The cancel-confirm button gets a listener here, but showData disables it once an agreed or
    // refused status is shown. A disabled view then no longer delivers clicks to onClick.
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_cancel_confirm_tv, "field 'mCancelConfirm' and method 'onClick'");
    target.mCancelConfirm = finder.castView(view, R.id.n_activity_detail_user_cancel_confirm_tv, "field 'mCancelConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_cancel_tv, "field 'mCancelTips'");
    target.mCancelTips = finder.castView(view, R.id.n_activity_detail_user_cancel_tv, "field 'mCancelTips'");
    // The header views use a different id family. initHeader in the fragment attaches its own
    // listeners to the back and right-icon views, so those clicks are not routed through onClick.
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
    // The refresh view is required as well, because init configures it and the network callbacks
    // call stopRefresh on it.
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    // These two views are bound only for clicks. No field keeps them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.a_acitivity_detail_goto_skill_detail_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The location click needs no field because the fragment reads the position from its cached
    // lat, lng and building values, not from this view.
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_location_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears each field bound above, dropping the fragment's references to the views. The listeners
   * set in bind are left on the views, and any fragment code that reads these fields after this
   * call gets null.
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
    target.mBottomLayout = null;
    target.mSignLayout = null;
    target.mSignTv = null;
    target.mConnectTv = null;
    target.mChatTv = null;
    target.mTipsTv = null;
    target.mOtherSignTv = null;
    target.mAddFriendTv = null;
    target.mCancelLayout = null;
    target.mCancelConfirm = null;
    target.mCancelTips = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.xRefreshView = null;
  }
}
