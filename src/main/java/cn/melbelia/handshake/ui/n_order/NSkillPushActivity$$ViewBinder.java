/*
 * Binds NSkillPushActivity's views to its fields and routes its clickable views to its onClick.
 * bind looks up each required view by id in source and casts it to the field's type. Where the
 * target also declares a click handler, bind attaches a DebouncingOnClickListener that forwards
 * the view to target.onClick. unbind only nulls the fields it set. It leaves the listeners on the
 * views.
 */
package cn.melbelia.handshake.ui.n_order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

/**
 * The target's fields have no access modifier, so they are package-private. This binder writes
 * them directly and must stay in the activity's package.
 */
public class NSkillPushActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_order.NSkillPushActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id. The quoted description names
    // the field in that error, so keep it in step with the field it reports.
    view = finder.findRequiredView(source, R.id.activity_skill_selecor_image, "field 'mSelectorLayout'");
    target.mSelectorLayout = finder.castView(view, R.id.activity_skill_selecor_image, "field 'mSelectorLayout'");
    view = finder.findRequiredView(source, R.id.activity_skill_type_tv, "field 'mTypeTv' and method 'onClick'");
    target.mTypeTv = finder.castView(view, R.id.activity_skill_type_tv, "field 'mTypeTv'");
    // Every click view forwards to the same target.onClick, which tells the views apart by id.
    // ButterKnife's DebouncingOnClickListener uses one gate shared by all such listeners, so a
    // second tap on any of these views before the first click is handled is dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_skill_title_et, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.activity_skill_title_et, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.activity_skill_content_et, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.activity_skill_content_et, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.activity_skill_free_time_tv, "field 'mFreeTimeTv'");
    target.mFreeTimeTv = finder.castView(view, R.id.activity_skill_free_time_tv, "field 'mFreeTimeTv'");
    view = finder.findRequiredView(source, R.id.activity_skill_server_zone_tv, "field 'mServerZoneTv' and method 'onClick'");
    target.mServerZoneTv = finder.castView(view, R.id.activity_skill_server_zone_tv, "field 'mServerZoneTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_skill_price_et, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.activity_skill_price_et, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.activity_skill_push_btn, "field 'mCommitBtn' and method 'onClick'");
    target.mCommitBtn = finder.castView(view, R.id.activity_skill_push_btn, "field 'mCommitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.n_fragment_bottom_menu, "field 'mBottomMenu'");
    // mBottomMenu is declared as a plain View, so no cast is needed. The same holds for mRuleTv
    // and both step layouts.
    target.mBottomMenu = view;
    view = finder.findRequiredView(source, R.id.rule_layout, "field 'mRuleTv'");
    target.mRuleTv = view;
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
    view = finder.findRequiredView(source, R.id.first_step_layout, "field 'firstStepLayout'");
    target.firstStepLayout = view;
    view = finder.findRequiredView(source, R.id.second_step_layout, "field 'secondStepLayout'");
    target.secondStepLayout = view;
    view = finder.findRequiredView(source, R.id.next_step_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = finder.castView(view, R.id.next_step_btn, "field 'mNextBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.prev_step_btn, "field 'mPrevBtn' and method 'onClick'");
    target.mPrevBtn = finder.castView(view, R.id.prev_step_btn, "field 'mPrevBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.first_step_state, "field 'firstStepState'");
    target.firstStepState = finder.castView(view, R.id.first_step_state, "field 'firstStepState'");
    view = finder.findRequiredView(source, R.id.second_step_state, "field 'secondStepState'");
    target.secondStepState = finder.castView(view, R.id.second_step_state, "field 'secondStepState'");
    view = finder.findRequiredView(source, R.id.activity_skill_preview_btn, "field 'previewBtn' and method 'onClick'");
    target.previewBtn = finder.castView(view, R.id.activity_skill_preview_btn, "field 'previewBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // tv_rule has no field on the target. Only its click listener is attached, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here. Click listeners stay on the views, and they
    // still hold the target.
    target.mSelectorLayout = null;
    target.mTypeTv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mFreeTimeTv = null;
    target.mServerZoneTv = null;
    target.mPriceTv = null;
    target.mCommitBtn = null;
    target.mBottomMenu = null;
    target.mRuleTv = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.firstStepLayout = null;
    target.secondStepLayout = null;
    target.mNextBtn = null;
    target.mPrevBtn = null;
    target.firstStepState = null;
    target.secondStepState = null;
    target.previewBtn = null;
  }
}
