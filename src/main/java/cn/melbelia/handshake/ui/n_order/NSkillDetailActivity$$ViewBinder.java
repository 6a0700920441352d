/*
 * Wires the skill detail screen's layout views into the activity's fields and routes eight
 * clickable views to its single onClick handler. The one bind method walks a fixed list of
 * resource ids. For each id it looks the view up in the source, casts it to the field's declared
 * type and stores it on the target. For clickable ids it also attaches a listener that forwards to
 * target.onClick. unbind later clears every field that bind set, so the activity does not keep
 * those view references after the views are released.
 */
package cn.melbelia.handshake.ui.n_order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

/**
 * Bound to NSkillDetailActivity or a subclass through T. Because it writes the fields directly,
 * those fields must stay non-private and keep the types that the layout views can be cast to.
 */
public class NSkillDetailActivity$$ViewBinder<T extends NSkillDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in a single pass with no conditions, so every listed id must exist in the inflated layout
   * or binding stops with an exception. The quoted text passed with each lookup names the field or
   * method that needed the view, and it only appears in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails if the id is absent, then castView fails
    // if the view found is not the field's declared type. Changing a field type in the activity
    // therefore needs a matching view type in the layout.
    view = finder.findRequiredView(source, R.id.home_actionbar, "field 'headerRootFl'");
    target.headerRootFl = finder.castView(view, R.id.home_actionbar, "field 'headerRootFl'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_avatar_iv, "field 'mAvatarIv'");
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
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_images_asbv, "field 'mImagesView'");
    target.mImagesView = finder.castView(view, R.id.n_activity_detail_skill_images_asbv, "field 'mImagesView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_location_tv, "field 'mLocationView'");
    target.mLocationView = finder.castView(view, R.id.n_activity_detail_skill_location_tv, "field 'mLocationView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_distance_tv, "field 'mDistanceView'");
    target.mDistanceView = finder.castView(view, R.id.n_activity_detail_skill_distance_tv, "field 'mDistanceView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_building_tv, "field 'mBuildingView'");
    target.mBuildingView = finder.castView(view, R.id.n_activity_detail_skill_building_tv, "field 'mBuildingView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_comment_num_tv, "field 'mCommentNumTv'");
    target.mCommentNumTv = finder.castView(view, R.id.n_activity_detail_skill_comment_num_tv, "field 'mCommentNumTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_star_tv, "field 'mStarTv'");
    target.mStarTv = finder.castView(view, R.id.n_activity_detail_skill_star_tv, "field 'mStarTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_ratingbar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.n_activity_detail_skill_ratingbar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_comment_rv, "field 'mCommentRv'");
    target.mCommentRv = finder.castView(view, R.id.n_activity_detail_skill_comment_rv, "field 'mCommentRv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_collect_btn, "field 'mCollection'");
    target.mCollection = finder.castView(view, R.id.n_activity_detail_skill_collect_btn, "field 'mCollection'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_scannum_tv, "field 'mScanNum'");
    target.mScanNum = finder.castView(view, R.id.n_activity_detail_skill_scannum_tv, "field 'mScanNum'");
    // The do button is needed both as a field and as a click source, so the single lookup here
    // feeds both the cast below and the listener attached after it. The shared local variable must
    // not be reassigned between these steps.
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_do_btn, "field 'mDoBtn' and method 'onClick'");
    target.mDoBtn = finder.castView(view, R.id.n_activity_detail_skill_do_btn, "field 'mDoBtn'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled. Its doClick passes the clicked view on to target.onClick, which tells the buttons
    // apart by view id, so every forwarded view needs a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_edit_layout, "field 'mEditLayout'");
    target.mEditLayout = finder.castView(view, R.id.n_activity_detail_skill_edit_layout, "field 'mEditLayout'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_apply_layout, "field 'mApplyLayout'");
    target.mApplyLayout = finder.castView(view, R.id.n_activity_detail_skill_apply_layout, "field 'mApplyLayout'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_nslv, "field 'mNestScrollView'");
    target.mNestScrollView = finder.castView(view, R.id.n_activity_detail_skill_nslv, "field 'mNestScrollView'");
    view = finder.findRequiredView(source, R.id.n_skill_count_iv, "field 'skillCount'");
    target.skillCount = finder.castView(view, R.id.n_skill_count_iv, "field 'skillCount'");
    view = finder.findRequiredView(source, R.id.img_indicator, "field 'imgIndicator'");
    target.imgIndicator = finder.castView(view, R.id.img_indicator, "field 'imgIndicator'");
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    // The header's right icon is both a field, which the activity restyles while scrolling, and a
    // click source that opens the share dialog.
    view = finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv' and method 'onClick'");
    target.mRightIv = finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'backTv'");
    target.backTv = finder.castView(view, R.id.nav_back_tv, "field 'backTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_bottom_layout, "field 'bottomFr'");
    target.bottomFr = finder.castView(view, R.id.n_activity_detail_skill_bottom_layout, "field 'bottomFr'");
    // From here down, the ids are looked up only to attach listeners and are not stored on the
    // target. That is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_edit_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_chat_fl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_collect_fl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_apply_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_requirement_user_userpage_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Like every other click source, the location row forwards to the same target.onClick.
    view = finder.findRequiredView(source, R.id.n_activity_detail_skill_location_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each of the thirty fields that bind assigned back to null, and only those. The listeners
   * attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.headerRootFl = null;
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
    target.mCommentNumTv = null;
    target.mStarTv = null;
    target.mRatingBar = null;
    target.mCommentRv = null;
    target.mCollection = null;
    target.mScanNum = null;
    target.mDoBtn = null;
    target.mEditLayout = null;
    target.mApplyLayout = null;
    target.mNestScrollView = null;
    target.skillCount = null;
    target.imgIndicator = null;
    target.mHeaderTitle = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.backTv = null;
    target.bottomFr = null;
  }
}
