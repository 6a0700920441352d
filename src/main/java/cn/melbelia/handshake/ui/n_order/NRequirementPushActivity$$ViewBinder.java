/*
 * Connects NRequirementPushActivity to its layout. bind looks up each view by resource id under
 * source and stores it in the matching activity field. For eleven of those views it also attaches
 * a click listener that forwards to the activity's single onClick. unbind clears the same fields
 * again. The activity's init reads these fields without null checks, so binding has to finish
 * before init runs, and after unbind every field reads null.
 */
package cn.melbelia.handshake.ui.n_order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NRequirementPushActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_order.NRequirementPushActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind call. Each step finds one required view under source and assigns it to
   * target; click ids also get a listener, so after this returns every field listed in unbind is
   * non-null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup and each lookup overwrites it, so a click
    // listener must be attached right after its own lookup and before the next findRequiredView.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is not found under
    // source. castView does the same when the view cannot be cast to the field's type. The quoted
    // string only feeds that message.
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, cn.melbelia.handshake.R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.nav_back_tv, "field 'mLeftTv'");
    target.mLeftTv = finder.castView(view, cn.melbelia.handshake.R.id.nav_back_tv, "field 'mLeftTv'");
    // mLeftBtn gets both the field and a click listener here. initTitle in the activity later sets
    // its own listener on the same view, and since a View keeps only one click listener, that one
    // replaces this one.
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.fragment_header_left, "field 'mLeftBtn' and method 'onClick'");
    target.mLeftBtn = finder.castView(view, cn.melbelia.handshake.R.id.fragment_header_left, "field 'mLeftBtn'");
    // DebouncingOnClickListener ignores clicks arriving in quick succession after one it has
    // passed on, so a double tap reaches onClick once. doClick hands the clicked view on unchanged
    // so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, cn.melbelia.handshake.R.id.fragment_header_right, "field 'mRightBtn'");
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.fragment_header_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, cn.melbelia.handshake.R.id.fragment_header_right_iv, "field 'mRightIv'");
    // mSelectLayout is cast to the project's MediaSelectorLayout type; the castView failure
    // described above applies if the layout declares a different class for this id.
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_push_img_sel_layout, "field 'mSelectLayout'");
    target.mSelectLayout = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_push_img_sel_layout, "field 'mSelectLayout'");
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_push_time_style_rg, "field 'styleRadioGroup'");
    target.styleRadioGroup = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_push_time_style_rg, "field 'styleRadioGroup'");
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_push_object_rg, "field 'objectRadioGroup'");
    target.objectRadioGroup = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_push_object_rg, "field 'objectRadioGroup'");
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_push_time_layout, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_push_time_layout, "field 'timeLayout'");
    // pushTypeTv, pushLocationTv and pushTimeTv use the same listener shape. Every click target in
    // this method routes to the one target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_push_type_tv, "field 'pushTypeTv' and method 'onClick'");
    target.pushTypeTv = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_push_type_tv, "field 'pushTypeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // pushTitleTv and pushContentTv are bound without click listeners; the activity reads their
    // input through text watchers and getText.
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_push_title_et, "field 'pushTitleTv'");
    target.pushTitleTv = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_push_title_et, "field 'pushTitleTv'");
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_push_content_et, "field 'pushContentTv'");
    target.pushContentTv = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_push_content_et, "field 'pushContentTv'");
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_push_location_tv, "field 'pushLocationTv' and method 'onClick'");
    target.pushLocationTv = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_push_location_tv, "field 'pushLocationTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_push_time_tv, "field 'pushTimeTv' and method 'onClick'");
    target.pushTimeTv = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_push_time_tv, "field 'pushTimeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_push_person_num_et, "field 'pushPersonNumTv'");
    target.pushPersonNumTv = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_push_person_num_et, "field 'pushPersonNumTv'");
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_push_money_et, "field 'pushMoneyTv'");
    target.pushMoneyTv = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_push_money_et, "field 'pushMoneyTv'");
    // mSwitch only receives the field here; its checked-change listener is attached in the
    // activity's intiDefault.
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_push_type_switch, "field 'mSwitch'");
    target.mSwitch = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_push_type_switch, "field 'mSwitch'");
    // The step navigation buttons are wired the same way. Whether a next button actually advances
    // is decided in onClick, not here.
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.one_next_step_btn, "field 'oneNextTv' and method 'onClick'");
    target.oneNextTv = finder.castView(view, cn.melbelia.handshake.R.id.one_next_step_btn, "field 'oneNextTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.two_next_step_btn, "field 'twoNextTv' and method 'onClick'");
    target.twoNextTv = finder.castView(view, cn.melbelia.handshake.R.id.two_next_step_btn, "field 'twoNextTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.one_prev_step_btn, "field 'onePrevTv' and method 'onClick'");
    target.onePrevTv = finder.castView(view, cn.melbelia.handshake.R.id.one_prev_step_btn, "field 'onePrevTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.two_prev_step_btn, "field 'twoPrevTv' and method 'onClick'");
    target.twoPrevTv = finder.castView(view, cn.melbelia.handshake.R.id.two_prev_step_btn, "field 'twoPrevTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The three step containers and mBottomMenu are declared as plain View in the activity, so
    // they are assigned directly without castView.
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.first_step_layout, "field 'firstStepLayout'");
    target.firstStepLayout = view;
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.second_step_layout, "field 'secondStepLayout'");
    target.secondStepLayout = view;
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.third_step_layout, "field 'thirdStepLayout'");
    target.thirdStepLayout = view;
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.first_step_state, "field 'firstStepState'");
    target.firstStepState = finder.castView(view, cn.melbelia.handshake.R.id.first_step_state, "field 'firstStepState'");
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.second_step_state, "field 'secondStepState'");
    target.secondStepState = finder.castView(view, cn.melbelia.handshake.R.id.second_step_state, "field 'secondStepState'");
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.third_step_state, "field 'thirdStepState'");
    target.thirdStepState = finder.castView(view, cn.melbelia.handshake.R.id.third_step_state, "field 'thirdStepState'");
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_bottom_menu, "field 'mBottomMenu'");
    target.mBottomMenu = view;
    // mRuleTv, commitBtn and previewBtn complete the click targets. Together with the views above,
    // that makes eleven ids routed to onClick, matching the ids listed in the activity's @OnClick
    // annotation.
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.tv_rule, "field 'mRuleTv' and method 'onClick'");
    target.mRuleTv = finder.castView(view, cn.melbelia.handshake.R.id.tv_rule, "field 'mRuleTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_commit_btn, "field 'commitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, cn.melbelia.handshake.R.id.activity_requirement_preview_btn, "field 'previewBtn' and method 'onClick'");
    target.previewBtn = finder.castView(view, cn.melbelia.handshake.R.id.activity_requirement_preview_btn, "field 'previewBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets back to null every field that bind assigned, so the activity no longer holds its views;
   * the click listeners stay attached to the views themselves. Any code reading these fields after
   * this call gets null.
   */
  @Override
  public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.mSelectLayout = null;
    target.priceTv = null;
    target.styleRadioGroup = null;
    target.objectRadioGroup = null;
    target.timeLayout = null;
    target.pushTypeTv = null;
    target.pushTitleTv = null;
    target.pushContentTv = null;
    target.pushLocationTv = null;
    target.pushTimeTv = null;
    target.pushPersonNumTv = null;
    target.pushMoneyTv = null;
    target.mSwitch = null;
    target.oneNextTv = null;
    target.twoNextTv = null;
    target.onePrevTv = null;
    target.twoPrevTv = null;
    target.firstStepLayout = null;
    target.secondStepLayout = null;
    target.thirdStepLayout = null;
    target.firstStepState = null;
    target.secondStepState = null;
    target.thirdStepState = null;
    target.mBottomMenu = null;
    target.mRuleTv = null;
    target.commitBtn = null;
    target.previewBtn = null;
  }
}
