/*
 * Binds the views of the order apply screen to the activity's fields and releases them again. bind
 * finds each view by its layout id in the given source, casts it to the field's type and stores it
 * on the target. Two of the views also get click listeners that forward to the target's onClick.
 * unbind nulls the same fields, so the fields are only usable between a bind and the following
 * unbind.
 */
package cn.melbelia.handshake.ui.n_order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type bound T lets bind and unbind write the package-level fields of
 * NRequirementApplyActivity, and of any subclass, directly, which needs this class in the same
 * package.
 */
public class NRequirementApplyActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_order.NRequirementApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through two calls. findRequiredView fails with the quoted description when the
   * id is not found in source, and castView fails the same way when the view is not of the field's
   * type. The description strings only feed those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each click listener must be attached right after
    // its own lookup, before view is reassigned.
    View view;
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_shiming_iv, "field 'mShimIv'");
    target.mShimIv = (ImageView) finder.castView(view, R.id.n_requirement_user_shiming_iv, "field 'mShimIv'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_zimanum_tv, "field 'mWeixin'");
    target.mWeixin = (ImageView) finder.castView(view, R.id.n_requirement_user_zimanum_tv, "field 'mWeixin'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_zhifubao_tv, "field 'mZhifubao'");
    target.mZhifubao = (ImageView) finder.castView(view, R.id.n_requirement_user_zhifubao_tv, "field 'mZhifubao'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_avatar_iv, "field 'mAvatar'");
    target.mAvatar = (RoundedImageView) finder.castView(view, R.id.n_requirement_user_avatar_iv, "field 'mAvatar'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_nickname_tv, "field 'mNickName'");
    target.mNickName = (TextView) finder.castView(view, R.id.n_requirement_user_nickname_tv, "field 'mNickName'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_sex_iv, "field 'mAge'");
    target.mAge = (ImageView) finder.castView(view, R.id.n_requirement_user_sex_iv, "field 'mAge'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_integral_tv, "field 'mZimaNum'");
    target.mZimaNum = (TextView) finder.castView(view, R.id.n_requirement_user_integral_tv, "field 'mZimaNum'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_distance_tv, "field 'mDistance'");
    target.mDistance = (TextView) finder.castView(view, R.id.n_requirement_user_distance_tv, "field 'mDistance'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_add_friend_tv, "field 'mAddFriend'");
    target.mAddFriend = (TextView) finder.castView(view, R.id.n_requirement_user_add_friend_tv, "field 'mAddFriend'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_apply_type_iv, "field 'mTypeIv'");
    target.mTypeIv = (ImageView) finder.castView(view, R.id.n_requirement_apply_type_iv, "field 'mTypeIv'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_apply_type_tv, "field 'mTypeTv'");
    target.mTypeTv = (TextView) finder.castView(view, R.id.n_requirement_apply_type_tv, "field 'mTypeTv'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_apply_price_iv, "field 'mPriceTv'");
    target.mPriceTv = (TextView) finder.castView(view, R.id.n_requirement_apply_price_iv, "field 'mPriceTv'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_apply_whopay_tv, "field 'mWhoPayTv'");
    target.mWhoPayTv = (TextView) finder.castView(view, R.id.n_requirement_apply_whopay_tv, "field 'mWhoPayTv'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_apply_time_tv, "field 'mTimeTv'");
    target.mTimeTv = (TextView) finder.castView(view, R.id.n_requirement_apply_time_tv, "field 'mTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_apply_location_tv, "field 'mLocationTv'");
    target.mLocationTv = (TextView) finder.castView(view, R.id.n_requirement_apply_location_tv, "field 'mLocationTv'");
    // mMoneyTv is an editable field: the activity puts a money input filter on it and reads it as
    // the amount when submitting.
    view = (View) finder.findRequiredView(source, R.id.n_requirement_apply_money_et, "field 'mMoneyTv'");
    target.mMoneyTv = (EditText) finder.castView(view, R.id.n_requirement_apply_money_et, "field 'mMoneyTv'");
    // The description names both the field and the method, because this one view fills
    // mMyLocationTv and also takes the click handler.
    view = (View) finder.findRequiredView(source, R.id.n_requirement_apply_my_location_tv, "field 'mMyLocationTv' and method 'onClick'");
    target.mMyLocationTv = (TextView) finder.castView(view, R.id.n_requirement_apply_my_location_tv, "field 'mMyLocationTv'");
    // The debouncing listener drops rapid repeat clicks and forwards the rest to target.onClick,
    // where the view id picks the action, here opening the address picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.n_requirement_apply_connection_et, "field 'mConnectionTv'");
    target.mConnectionTv = (EditText) finder.castView(view, R.id.n_requirement_apply_connection_et, "field 'mConnectionTv'");
    // The message field and the counter view below work as a pair: the activity updates the
    // counter on every text change.
    view = (View) finder.findRequiredView(source, R.id.n_requirement_apply_message_et, "field 'mMessageTv'");
    target.mMessageTv = (EditText) finder.castView(view, R.id.n_requirement_apply_message_et, "field 'mMessageTv'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_apply_msgnum_tv, "field 'mMsgNumTv'");
    target.mMsgNumTv = (TextView) finder.castView(view, R.id.n_requirement_apply_msgnum_tv, "field 'mMsgNumTv'");
    // Same pattern for the commit button, whose click reaches the submit path in the activity's
    // onClick.
    view = (View) finder.findRequiredView(source, R.id.n_requirement_apply_commit_btn, "field 'mCommitBtn' and method 'onClick'");
    target.mCommitBtn = (TextView) finder.castView(view, R.id.n_requirement_apply_commit_btn, "field 'mCommitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The header ids are shared layout names, not screen-specific ones. The activity wires the two
    // left views to close the screen and hides the two right views.
    view = (View) finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = (TextView) finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = (View) finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv'");
    target.mLeftTv = (TextView) finder.castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
    view = (View) finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = (ImageButton) finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = (View) finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = (TextView) finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view = (View) finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv'");
    target.mRightIv = (ImageButton) finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
  }

  /**
   * unbind clears every field set in bind. It does not remove the click listeners on the two
   * views, which still hold target through their enclosing final parameter.
   */
  @Override
  public void unbind(T target) {
    target.mShimIv = null;
    target.mWeixin = null;
    target.mZhifubao = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mAge = null;
    target.mZimaNum = null;
    target.mDistance = null;
    target.mAddFriend = null;
    target.mTypeIv = null;
    target.mTypeTv = null;
    target.mPriceTv = null;
    target.mWhoPayTv = null;
    target.mTimeTv = null;
    target.mLocationTv = null;
    target.mMoneyTv = null;
    target.mMyLocationTv = null;
    target.mConnectionTv = null;
    target.mMessageTv = null;
    target.mMsgNumTv = null;
    target.mCommitBtn = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
  }
}
