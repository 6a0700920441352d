/*
 * Connects the evaluation screen's annotated fields to the views of its inflated layout, then lets
 * it release them. bind runs one lookup per field: it finds a required view by resource id in the
 * source, casts it to the field's declared type and stores it on the target, so every field is set
 * once bind returns. The submit button also gets a click listener that forwards to the target's
 * onClick. unbind clears the same fifteen fields so the target no longer holds the views.
 */
package cn.melbelia.handshake.ui.n_detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.RatingBar;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class NMyJoinDetailEvaluateActivity$$ViewBinder<T extends NMyJoinDetailEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup; each pair of lines overwrites it before the cast.
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the source, so a layout lacking any of these ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_type_iv, "field 'mOrderTypeIv'");
    target.mOrderTypeIv = finder.castView(view, R.id.n_activity_detail_order_type_iv, "field 'mOrderTypeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_title_tv, "field 'mOrderTitleTv'");
    target.mOrderTitleTv = finder.castView(view, R.id.n_activity_detail_order_title_tv, "field 'mOrderTitleTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_price_tv, "field 'mOrderPriceTv'");
    target.mOrderPriceTv = finder.castView(view, R.id.n_activity_detail_order_price_tv, "field 'mOrderPriceTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_evaluate_tag_layout, "field 'mTagsLayout'");
    target.mTagsLayout = finder.castView(view, R.id.n_activity_detail_evaluate_tag_layout, "field 'mTagsLayout'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_evaluate_content_et, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.n_activity_detail_evaluate_content_et, "field 'mContentEt'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_evaluate_content_num_tv, "field 'mContentNumTv'");
    target.mContentNumTv = finder.castView(view, R.id.n_activity_detail_evaluate_content_num_tv, "field 'mContentNumTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_evaluate_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.n_activity_detail_evaluate_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_evaluate_anony_rg, "field 'mAnnoyRg'");
    target.mAnnoyRg = finder.castView(view, R.id.n_activity_detail_evaluate_anony_rg, "field 'mAnnoyRg'");
    // The description names both the field and the click method because this one view serves both;
    // the listener is attached before the variable is reused, so it lands on the same view that
    // was cast into mPushBtn.
    view = finder.findRequiredView(source, R.id.n_activity_detail_bottom_push_tv, "field 'mPushBtn' and method 'onClick'");
    target.mPushBtn = finder.castView(view, R.id.n_activity_detail_bottom_push_tv, "field 'mPushBtn'");
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself
    // after the previous one, which keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_evaluate_ratingbar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.n_activity_detail_evaluate_ratingbar, "field 'mRatingBar'");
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
  }

  @Override
  public void unbind(T target) {
    // Cleared in the same order as bind; only the fields are nulled, so listeners already attached
    // to the views stay on them.
    target.mOrderTypeIv = null;
    target.mOrderTitleTv = null;
    target.mOrderPriceTv = null;
    target.mTagsLayout = null;
    target.mContentEt = null;
    target.mContentNumTv = null;
    target.mNameTv = null;
    target.mAnnoyRg = null;
    target.mPushBtn = null;
    target.mRatingBar = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
  }
}
