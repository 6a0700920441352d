/*
 * Looks up each view of the profile-editing layout by resource id, stores it in a field of the
 * activity, and gives the clickable views listeners that all forward to the activity's single
 * onClick. bind must run after the layout has been inflated into source. A view missing from the
 * layout makes findRequiredView fail, and its error text names the field or method that needed the
 * view. unbind clears the same fields that bind filled but leaves the listeners on the views.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.VideoThumbnailView;
import cn.melbelia.handshake.n_widget.mediaselector.MediaSelectorLayout;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type bound lets the binder write the activity's package-private fields directly, because
 * both classes live in the same package.
 */
public class NUpdateUserInfoActivity$$ViewBinder<T extends NUpdateUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below attaches to whichever view it
    // holds at that moment.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    // The description names both the field and the method, so a missing header-left view is
    // reported against both uses.
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn' and method 'onClick'");
    target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // first one is handled, so fast double taps here and on the other views reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn' and method 'onClick'");
    target.mRightBtn = finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is kept as a plain View, since the activity only toggles its visibility and no cast
    // is needed.
    view = finder.findRequiredView(source, R.id.sex_right_allow, "field 'sexRightAllow'");
    target.sexRightAllow = view;
    view = finder.findRequiredView(source, R.id.n_user_update_avatar_iv, "field 'mAvatarIv'");
    target.mAvatarIv = finder.castView(view, R.id.n_user_update_avatar_iv, "field 'mAvatarIv'");
    view = finder.findRequiredView(source, R.id.n_user_update_image_select_layout, "field 'mSelectLayout'");
    target.mSelectLayout = finder.castView(view, R.id.n_user_update_image_select_layout, "field 'mSelectLayout'");
    view = finder.findRequiredView(source, R.id.n_user_update_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.n_user_update_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.n_user_update_sex_tv, "field 'mSexTv'");
    target.mSexTv = finder.castView(view, R.id.n_user_update_sex_tv, "field 'mSexTv'");
    view = finder.findRequiredView(source, R.id.n_user_update_birthday_tv, "field 'mBirthdayTv'");
    target.mBirthdayTv = finder.castView(view, R.id.n_user_update_birthday_tv, "field 'mBirthdayTv'");
    view = finder.findRequiredView(source, R.id.n_user_update_occupation_tv, "field 'mOccupationTv'");
    target.mOccupationTv = finder.castView(view, R.id.n_user_update_occupation_tv, "field 'mOccupationTv'");
    view = finder.findRequiredView(source, R.id.n_user_update_introduce_tv, "field 'mIntroduceTv'");
    target.mIntroduceTv = finder.castView(view, R.id.n_user_update_introduce_tv, "field 'mIntroduceTv'");
    view = finder.findRequiredView(source, R.id.n_user_update_phone_tv, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.n_user_update_phone_tv, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.n_user_update_location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.n_user_update_location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.n_user_update_videoplayer, "field 'mVideoPlayer'");
    target.mVideoPlayer = finder.castView(view, R.id.n_user_update_videoplayer, "field 'mVideoPlayer'");
    // These row layouts get a click listener but no field. The activity tells them apart in
    // onClick by view id.
    view = finder.findRequiredView(source, R.id.n_user_update_avatar_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_user_update_name_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_user_update_sex_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_user_update_phone_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_user_update_birthday_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_user_update_occupation_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_user_update_introduce_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_user_update_location_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_user_update_video_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second back control shares the same onClick, which treats it like the header's left
    // button.
    view = finder.findRequiredView(source, R.id.nav_back_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fourteen fields that bind assigned. The layout rows that only got listeners
   * have no field to clear.
   */
  @Override
  public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.sexRightAllow = null;
    target.mAvatarIv = null;
    target.mSelectLayout = null;
    target.mNameTv = null;
    target.mSexTv = null;
    target.mBirthdayTv = null;
    target.mOccupationTv = null;
    target.mIntroduceTv = null;
    target.mPhoneTv = null;
    target.mLocationTv = null;
    target.mVideoPlayer = null;
  }
}
