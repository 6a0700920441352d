/*
 * Connects the preview activity's fields to views in its inflated layout. ButterKnife calls bind
 * once the layout exists and unbind when the views are released. Each field is filled by a lookup
 * of its layout id, followed by a typed cast, and unbind clears the same 26 fields again. The
 * activity's @Bind annotations and this binder must name the same ids and types, because the
 * activity reads these fields directly in its init and data code.
 */
package cn.melbelia.handshake.ui.n_order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.expandtextview.ExpandableTextView;

import com.andview.refreshview.XRefreshView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

/**
 * Generic over T, so the same binder also serves subclasses of the activity. It can assign the
 * fields directly because they are package-private and this class is in the same package.
 */
public class NRequirementDetailsPreviewActivity$$ViewBinder<T extends NRequirementDetailsPreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the 26 lookups in declaration order against source, the root the finder searches. Every
   * id below therefore has to exist in the activity's layout at bind time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; it only carries a found view from the
    // lookup to its cast.
    View view;
    // The quoted text names the field in the error the finder raises if the id is absent or the
    // view has an incompatible type. A layout change that drops or retypes a view therefore fails
    // here, not later with a null or wrong-typed field.
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_avatar_iv, "field 'mAvatar'");
    target.mAvatar = (RoundedImageView) finder.castView(view, R.id.n_requirement_user_avatar_iv, "field 'mAvatar'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_nickname_tv, "field 'mNickName'");
    target.mNickName = (TextView) finder.castView(view, R.id.n_requirement_user_nickname_tv, "field 'mNickName'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_shiming_iv, "field 'mShimIv'");
    target.mShimIv = (ImageView) finder.castView(view, R.id.n_requirement_user_shiming_iv, "field 'mShimIv'");
    // Although the id ends in _tv, the field is cast to ImageView, so the layout must hold an
    // image view at this id; the activity sets an image resource on it.
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_zimanum_tv, "field 'mZimaNum'");
    target.mZimaNum = (ImageView) finder.castView(view, R.id.n_requirement_user_zimanum_tv, "field 'mZimaNum'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_zhifubao_tv, "field 'mZhifubao'");
    target.mZhifubao = (ImageView) finder.castView(view, R.id.n_requirement_user_zhifubao_tv, "field 'mZhifubao'");
    // The refresh view is bound like the rest, and the activity then turns off both of its pull
    // actions in init.
    view = (View) finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = (XRefreshView) finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_made_tv, "field 'mDistance2'");
    target.mDistance2 = (TextView) finder.castView(view, R.id.n_requirement_user_made_tv, "field 'mDistance2'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_add_friend_tv, "field 'mAddFriend'");
    target.mAddFriend = (TextView) finder.castView(view, R.id.n_requirement_user_add_friend_tv, "field 'mAddFriend'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_sex_iv, "field 'sexIv'");
    target.sexIv = (ImageView) finder.castView(view, R.id.n_requirement_user_sex_iv, "field 'sexIv'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_user_integral_tv, "field 'integralTv'");
    target.integralTv = (TextView) finder.castView(view, R.id.n_requirement_user_integral_tv, "field 'integralTv'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_details_type_tv, "field 'mTypeTv'");
    target.mTypeTv = (TextView) finder.castView(view, R.id.n_requirement_details_type_tv, "field 'mTypeTv'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_details_prices_tv, "field 'mPrices'");
    target.mPrices = (TextView) finder.castView(view, R.id.n_requirement_details_prices_tv, "field 'mPrices'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_details_personnum_tv, "field 'mPersonNum'");
    target.mPersonNum = (TextView) finder.castView(view, R.id.n_requirement_details_personnum_tv, "field 'mPersonNum'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_details_join_onject_tv, "field 'mJoinObject'");
    target.mJoinObject = (TextView) finder.castView(view, R.id.n_requirement_details_join_onject_tv, "field 'mJoinObject'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_details_time_tv, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.n_requirement_details_time_tv, "field 'mTime'");
    // The field type is the project's ExpandableTextView, so a plain TextView at this id would
    // fail the cast.
    view = (View) finder.findRequiredView(source, R.id.n_requirement_details_content_tv, "field 'mContent'");
    target.mContent = (ExpandableTextView) finder.castView(view, R.id.n_requirement_details_content_tv, "field 'mContent'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_details_join_locatoin_tv, "field 'joinLocationTv'");
    target.joinLocationTv = (TextView) finder.castView(view, R.id.n_requirement_details_join_locatoin_tv, "field 'joinLocationTv'");
    view = (View) finder.findRequiredView(source, R.id.item_order_interva_time_tv, "field 'intervaTv'");
    target.intervaTv = (TextView) finder.castView(view, R.id.item_order_interva_time_tv, "field 'intervaTv'");
    view = (View) finder.findRequiredView(source, R.id.item_order_tip_time_tv, "field 'tipTv'");
    target.tipTv = (TextView) finder.castView(view, R.id.item_order_tip_time_tv, "field 'tipTv'");
    // The id ends in _tv, yet the view must be a Banner, which the activity fills with the
    // requirement's image URLs.
    view = (View) finder.findRequiredView(source, R.id.n_requirement_details_images_tv, "field 'mImages'");
    target.mImages = (Banner) finder.castView(view, R.id.n_requirement_details_images_tv, "field 'mImages'");
    view = (View) finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = (TextView) finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = (View) finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv'");
    target.mLeftTv = (TextView) finder.castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
    view = (View) finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = (ImageButton) finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    // mRightBtn is a TextView here despite its name, matching the field type in the activity,
    // which only hides it.
    view = (View) finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = (TextView) finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view = (View) finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv'");
    target.mRightIv = (ImageButton) finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
    view = (View) finder.findRequiredView(source, R.id.n_requirement_details_bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = (LinearLayout) finder.castView(view, R.id.n_requirement_details_bottom_layout, "field 'bottomLayout'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the activity stops holding
   * references to the views. Any activity code that reads them after this point would see null.
   */
  @Override
  public void unbind(T target) {
    target.mAvatar = null;
    target.mNickName = null;
    target.mShimIv = null;
    target.mZimaNum = null;
    target.mZhifubao = null;
    target.xRefreshView = null;
    target.mDistance2 = null;
    target.mAddFriend = null;
    target.sexIv = null;
    target.integralTv = null;
    target.mTypeTv = null;
    target.mPrices = null;
    target.mPersonNum = null;
    target.mJoinObject = null;
    target.mTime = null;
    target.mContent = null;
    target.joinLocationTv = null;
    target.intervaTv = null;
    target.tipTv = null;
    target.mImages = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.bottomLayout = null;
  }
}
