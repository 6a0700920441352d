/*
 * Connects the detail screen's layout to its activity: bind looks up each view by id in source,
 * casts it to the field's type and stores it on the target. Five of these views also get a click
 * listener that forwards to the target's single onClicked method. unbind nulls all 21 view fields
 * so the activity stops referencing them. bind must run after the layout is set, because every
 * lookup is required and fails when its id is absent.
 */
package cn.melbelia.handshake.ui.n_circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

/**
 * The type bound T must be the detail activity, because this code writes that activity's fields
 * directly. Those fields must therefore stay non-private and keep types that the cast can produce.
 */
public class NCircleDetailActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_circle.NCircleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines overwrites it before it is cast and
    // stored.
    View view;
    // findRequiredView throws when the id is not in source. The quoted description names the
    // field, so the error points at the binding that failed.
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
    // The description names both the field and onClicked, because this view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_review_ll, "field 'mReviewLL' and method 'onClicked'");
    target.mReviewLL = finder.castView(view, R.id.n_activity_cricle_detail_review_ll, "field 'mReviewLL'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being dispatched. This keeps one tap from firing onClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same target method, and that method tells them apart
        // by view id.
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_review_bnt, "field 'mReviewBnt' and method 'onClicked'");
    target.mReviewBnt = finder.castView(view, R.id.n_activity_cricle_detail_review_bnt, "field 'mReviewBnt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_review_edit, "field 'mReviewEdit'");
    target.mReviewEdit = finder.castView(view, R.id.n_activity_cricle_detail_review_edit, "field 'mReviewEdit'");
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_send_bnt, "field 'sendBtn' and method 'onClicked'");
    target.sendBtn = finder.castView(view, R.id.n_activity_cricle_detail_send_bnt, "field 'sendBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_photo_ngiv, "field 'mNineGridImageVeiw'");
    target.mNineGridImageVeiw = finder.castView(view, R.id.n_activity_cricle_detail_photo_ngiv, "field 'mNineGridImageVeiw'");
    view = finder.findRequiredView(source, R.id.n_activity_circle_title_iv, "field 'mAvatar' and method 'onClicked'");
    target.mAvatar = finder.castView(view, R.id.n_activity_circle_title_iv, "field 'mAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_title_tv, "field 'mNickNameTv'");
    target.mNickNameTv = finder.castView(view, R.id.n_activity_detail_order_title_tv, "field 'mNickNameTv'");
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_age_tv, "field 'mAgeTv'");
    target.mAgeTv = finder.castView(view, R.id.n_activity_cricle_detail_age_tv, "field 'mAgeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_circle_distance_tv, "field 'mDistanceTv'");
    target.mDistanceTv = finder.castView(view, R.id.n_activity_circle_distance_tv, "field 'mDistanceTv'");
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.n_activity_cricle_detail_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.n_activity_circle_stime_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.n_activity_circle_stime_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_conten_tv, "field 'mContenTv'");
    target.mContenTv = finder.castView(view, R.id.n_activity_cricle_detail_conten_tv, "field 'mContenTv'");
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_like_count_tv, "field 'mLikeTv'");
    target.mLikeTv = finder.castView(view, R.id.n_activity_cricle_detail_like_count_tv, "field 'mLikeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_like_iv, "field 'mLikeIv' and method 'onClicked'");
    target.mLikeIv = finder.castView(view, R.id.n_activity_cricle_detail_like_iv, "field 'mLikeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_review_conunt_tv, "field 'mReviewCountTv'");
    target.mReviewCountTv = finder.castView(view, R.id.n_activity_cricle_detail_review_conunt_tv, "field 'mReviewCountTv'");
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_review_rclv, "field 'mCommentRecyclerrView'");
    target.mCommentRecyclerrView = finder.castView(view, R.id.n_activity_cricle_detail_review_rclv, "field 'mCommentRecyclerrView'");
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views, which
   * still hold the target through the anonymous classes.
   */
  @Override
  public void unbind(T target) {
    // This clears the fields in the same order bind assigns them. A field added to bind needs a
    // matching line here.
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.mReviewLL = null;
    target.mReviewBnt = null;
    target.mReviewEdit = null;
    target.sendBtn = null;
    target.mNineGridImageVeiw = null;
    target.mAvatar = null;
    target.mNickNameTv = null;
    target.mAgeTv = null;
    target.mDistanceTv = null;
    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mContenTv = null;
    target.mLikeTv = null;
    target.mLikeIv = null;
    target.mReviewCountTv = null;
    target.mCommentRecyclerrView = null;
  }
}
