/*
 * Connects NCreateGroupActivity's annotated view fields to the views in its layout, and sends taps
 * on the icon and the select button to the activity's onClick. bind looks up each id in source
 * through the Finder, casts the view to the field's type and assigns it. A view that is missing or
 * of the wrong type fails with the quoted field name. unbind clears the same ten fields.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class NCreateGroupActivity$$ViewBinder<T extends NCreateGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls with the same id: findRequiredView fetches the view and castView
    // converts it to the field's type; the quoted description names the field in the error if
    // either step fails.
    view = finder.findRequiredView(source, R.id.n_activity_group_content_et, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.n_activity_group_content_et, "field 'mContentEt'");
    view = finder.findRequiredView(source, R.id.n_activity_group_content_num_tv, "field 'mContentNumTv'");
    target.mContentNumTv = finder.castView(view, R.id.n_activity_group_content_num_tv, "field 'mContentNumTv'");
    view = finder.findRequiredView(source, R.id.n_activity_group_name_et, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.n_activity_group_name_et, "field 'mNameEt'");
    // The icon view fills a field and also gets a click listener, so one lookup serves both and
    // the description mentions both.
    view = finder.findRequiredView(source, R.id.n_activity_group_icon_iv, "field 'mIconIv' and method 'onClick'");
    target.mIconIv = finder.castView(view, R.id.n_activity_group_icon_iv, "field 'mIconIv'");
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap on the icon
    // reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The select button follows the same pattern; both listeners forward to the single onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.n_activity_group_select_btn, "field 'mSelectBtn' and method 'onClick'");
    target.mSelectBtn = finder.castView(view, R.id.n_activity_group_select_btn, "field 'mSelectBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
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
    // Clears every field that bind set, so after unbind the activity no longer references views
    // from its old layout.
    target.mContentEt = null;
    target.mContentNumTv = null;
    target.mNameEt = null;
    target.mIconIv = null;
    target.mSelectBtn = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
  }
}
