/*
 * Connects the layout's views to the activity's fields and routes six views' taps into the
 * activity's single onClick handler. bind looks up each id in the source through the Finder, casts
 * the view to the field's declared widget type and stores it on the target. For clickable views it
 * also installs a debouncing listener that forwards the tapped view, so onClick has to tell the
 * taps apart by view id. unbind undoes the field half of bind by clearing the 21 view fields,
 * while the click listeners stay attached to the views.
 */
package cn.melbelia.handshake.ui.n_order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.mediaselector.MediaSelectorLayout;

/**
 * Generic over the activity type so the binder can assign the activity's package-private fields,
 * which it can reach because both classes sit in the same package.
 */
public class NRequirementPushActivityBack$$ViewBinder<T extends cn.melbelia.handshake.ui.n_order.NRequirementPushActivityBack> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the local view: find, cast and assign, then attach a listener to that same
   * view before the next lookup overwrites it. The quoted description is only used in the error
   * the Finder raises when an id is absent or the view has a different type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.<TextView>castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv' and method 'onClick'");
    target.mLeftTv = finder.<TextView>castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
    // DebouncingOnClickListener drops taps that follow too closely on the previous one, and
    // doClick hands the tapped view to the activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn' and method 'onClick'");
    target.mLeftBtn = finder.<ImageButton>castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = finder.<TextView>castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.<ImageButton>castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.activity_requirement_push_img_sel_layout, "field 'mSelectLayout'");
    target.mSelectLayout = finder.<MediaSelectorLayout>castView(view, R.id.activity_requirement_push_img_sel_layout, "field 'mSelectLayout'");
    view = finder.findRequiredView(source, R.id.activity_requirement_price_tv, "field 'priceTv'");
    target.priceTv = finder.<TextView>castView(view, R.id.activity_requirement_price_tv, "field 'priceTv'");
    // The commit tap starts validation and upload in the activity, so the debounce means a quick
    // double tap starts that flow once.
    view = finder.findRequiredView(source, R.id.activity_requirement_commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = finder.<TextView>castView(view, R.id.activity_requirement_commit_btn, "field 'commitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_requirement_push_time_style_rg, "field 'styleRadioGroup'");
    target.styleRadioGroup = finder.<RadioGroup>castView(view, R.id.activity_requirement_push_time_style_rg, "field 'styleRadioGroup'");
    view = finder.findRequiredView(source, R.id.activity_requirement_push_object_rg, "field 'objectRadioGroup'");
    target.objectRadioGroup = finder.<RadioGroup>castView(view, R.id.activity_requirement_push_object_rg, "field 'objectRadioGroup'");
    view = finder.findRequiredView(source, R.id.activity_requirement_push_who_pay_rg, "field 'whoPayRadioGroup'");
    target.whoPayRadioGroup = finder.<RadioGroup>castView(view, R.id.activity_requirement_push_who_pay_rg, "field 'whoPayRadioGroup'");
    view = finder.findRequiredView(source, R.id.activity_requirement_push_whopay_layout, "field 'whoPayLayout'");
    target.whoPayLayout = finder.<LinearLayout>castView(view, R.id.activity_requirement_push_whopay_layout, "field 'whoPayLayout'");
    view = finder.findRequiredView(source, R.id.activity_requirement_push_time_layout, "field 'timeLayout'");
    target.timeLayout = finder.<LinearLayout>castView(view, R.id.activity_requirement_push_time_layout, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.activity_requirement_push_type_tv, "field 'pushTypeTv'");
    target.pushTypeTv = finder.<TextView>castView(view, R.id.activity_requirement_push_type_tv, "field 'pushTypeTv'");
    view = finder.findRequiredView(source, R.id.activity_requirement_push_title_et, "field 'pushTitleTv'");
    target.pushTitleTv = finder.<EditText>castView(view, R.id.activity_requirement_push_title_et, "field 'pushTitleTv'");
    view = finder.findRequiredView(source, R.id.activity_requirement_push_content_et, "field 'pushContentTv'");
    target.pushContentTv = finder.<EditText>castView(view, R.id.activity_requirement_push_content_et, "field 'pushContentTv'");
    view = finder.findRequiredView(source, R.id.activity_requirement_push_location_tv, "field 'pushLocationTv' and method 'onClick'");
    target.pushLocationTv = finder.<TextView>castView(view, R.id.activity_requirement_push_location_tv, "field 'pushLocationTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_requirement_push_time_tv, "field 'pushTimeTv' and method 'onClick'");
    target.pushTimeTv = finder.<TextView>castView(view, R.id.activity_requirement_push_time_tv, "field 'pushTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_requirement_push_person_num_et, "field 'pushPersonNumTv'");
    target.pushPersonNumTv = finder.<EditText>castView(view, R.id.activity_requirement_push_person_num_et, "field 'pushPersonNumTv'");
    view = finder.findRequiredView(source, R.id.activity_requirement_push_money_et, "field 'pushMoneyTv'");
    target.pushMoneyTv = finder.<TextView>castView(view, R.id.activity_requirement_push_money_et, "field 'pushMoneyTv'");
    view = finder.findRequiredView(source, R.id.activity_requirement_push_type_switch, "field 'mSwitch'");
    target.mSwitch = finder.<Switch>castView(view, R.id.activity_requirement_push_type_switch, "field 'mSwitch'");
    // tv_rule gets a click route but no field on the target, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field bind assigned so the target stops holding the views; the listeners installed
   * in bind are not removed.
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
    target.commitBtn = null;
    target.styleRadioGroup = null;
    target.objectRadioGroup = null;
    target.whoPayRadioGroup = null;
    target.whoPayLayout = null;
    target.timeLayout = null;
    target.pushTypeTv = null;
    target.pushTitleTv = null;
    target.pushContentTv = null;
    target.pushLocationTv = null;
    target.pushTimeTv = null;
    target.pushPersonNumTv = null;
    target.pushMoneyTv = null;
    target.mSwitch = null;
  }
}
