/*
 * Connects the activity's annotated view fields to views in its inflated layout through
 * ButterKnife's ViewBinder contract. bind walks through 25 resource ids in order. For each one it
 * asks the Finder for the view inside source, casts it to the field's declared type (the two plain
 * View fields are assigned without a cast), and writes the result straight into the target's
 * field. unbind sets the same 25 fields back to null so the activity no longer holds its views.
 * Because fields are written as target.field, the activity's fields must stay non-private and this
 * class must stay in the same package.
 */
package cn.melbelia.handshake.ui.n_order;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.expandtextview.ExpandableTextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

/**
 * Generic over T so the same binder also serves subclasses of the activity; every field it touches
 * is declared on NSkillDetailPreviewActivity.
 */
public class NSkillDetailPreviewActivity$$ViewBinder<T extends NSkillDetailPreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the activity's layout is set, since each lookup searches source for ids from
   * that layout. A missing id makes findRequiredView throw, with the quoted field description in
   * the message, and any fields after it stay unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder for each lookup before it is cast and stored.
    View view;
    // Every id here must exist in the layout that getViewId returns; the description string only
    // identifies the field in error messages.
    view = finder.findRequiredView(source, R.id.n_requirement_user_avatar_iv, "field 'mAvatarIv'");
    // castView converts to the field's type, RoundedImageView here, and fails if the layout
    // declares an incompatible view class under this id.
    target.mAvatarIv = finder.castView(view, R.id.n_requirement_user_avatar_iv, "field 'mAvatarIv'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_nickname_tv, "field 'mNickNameTv'");
    target.mNickNameTv = finder.castView(view, R.id.n_requirement_user_nickname_tv, "field 'mNickNameTv'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_sex_iv, "field 'mSexIv'");
    target.mSexIv = finder.castView(view, R.id.n_requirement_user_sex_iv, "field 'mSexIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.n_activity_detail_skill_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_free_time_tv, "field 'mFreeTimeTv'");
    target.mFreeTimeTv = finder.castView(view, R.id.n_activity_detail_skill_free_time_tv, "field 'mFreeTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.n_activity_detail_skill_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.n_activity_detail_skill_content_tv, "field 'mContentTv'");
    // The field is a Banner, so the layout's view with this id must be a Banner for the cast to
    // succeed.
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_images_asbv, "field 'mImagesView'");
    target.mImagesView = finder.castView(view, R.id.n_activity_detail_skill_images_asbv, "field 'mImagesView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_location_tv, "field 'mLocationView'");
    target.mLocationView = finder.castView(view, R.id.n_activity_detail_skill_location_tv, "field 'mLocationView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_distance_tv, "field 'mDistanceView'");
    target.mDistanceView = finder.castView(view, R.id.n_activity_detail_skill_distance_tv, "field 'mDistanceView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_building_tv, "field 'mBuildingView'");
    target.mBuildingView = finder.castView(view, R.id.n_activity_detail_skill_building_tv, "field 'mBuildingView'");
    view = finder.findRequiredView(source, R.id.n_skill_count_iv, "field 'skillCount'");
    target.skillCount = finder.castView(view, R.id.n_skill_count_iv, "field 'skillCount'");
    view = finder.findRequiredView(source, R.id.img_indicator, "field 'imgIndicator'");
    target.imgIndicator = finder.castView(view, R.id.img_indicator, "field 'imgIndicator'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_userpage_iv, "field 'userPageTv'");
    target.userPageTv = finder.castView(view, R.id.n_requirement_user_userpage_iv, "field 'userPageTv'");
    // viewLine and viewLineEnd are typed as plain View, so no cast is needed and any view class in
    // the layout is accepted.
    view = finder.findRequiredView(source, R.id.view_2, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.view_end, "field 'viewLineEnd'");
    target.viewLineEnd = view;
    view = finder.findRequiredView(source, R.id.comment_ll, "field 'commentLL'");
    target.commentLL = finder.castView(view, R.id.comment_ll, "field 'commentLL'");
    view = finder.findRequiredView(source, R.id.grade_ll, "field 'gradeLL'");
    target.gradeLL = finder.castView(view, R.id.grade_ll, "field 'gradeLL'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_nslv, "field 'mNestScrollView'");
    target.mNestScrollView = finder.castView(view, R.id.n_activity_detail_skill_nslv, "field 'mNestScrollView'");
    // The header views bound from here on are the ones the activity's scroll listener recolors as
    // the page scrolls.
    view = finder.findRequiredView(source, R.id.home_actionbar, "field 'headerRootFl'");
    target.headerRootFl = finder.castView(view, R.id.home_actionbar, "field 'headerRootFl'");
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'backTv'");
    target.backTv = finder.castView(view, R.id.nav_back_tv, "field 'backTv'");
  }

  /**
   * Clears the fields in the same order as bind. After this, touching any of these fields in the
   * activity throws NullPointerException, so no pending callback may use them once unbound.
   */
  @Override
  public void unbind(T target) {
    target.mAvatarIv = null;
    target.mNickNameTv = null;
    target.mSexIv = null;
    target.mPriceTv = null;
    target.mFreeTimeTv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mImagesView = null;
    target.mLocationView = null;
    target.mDistanceView = null;
    target.mBuildingView = null;
    target.skillCount = null;
    target.imgIndicator = null;
    target.userPageTv = null;
    target.viewLine = null;
    target.viewLineEnd = null;
    target.commentLL = null;
    target.gradeLL = null;
    target.mNestScrollView = null;
    target.headerRootFl = null;
    target.mHeaderTitle = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.backTv = null;
  }
}
