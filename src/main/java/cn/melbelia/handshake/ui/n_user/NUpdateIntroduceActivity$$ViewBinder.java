/*
 * Connects the edit-introduction screen's layout to NUpdateIntroduceActivity. bind finds each
 * required view by id, casts it and assigns it to the matching field, and unbind nulls the six
 * fields. The header's left and right buttons both get debounced click listeners that call the
 * same onClick, which tells them apart by view id.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NUpdateIntroduceActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_user.NUpdateIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups mean a layout missing any of these ids fails at bind time with the quoted
    // description rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv'");
    target.mLeftTv = finder.castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn' and method 'onClick'");
    target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Shares the onClick target with the left button; a quick double tap on either one calls it
    // once.
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn' and method 'onClick'");
    target.mRightBtn = finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.n_activity_update_occupation_tv, "field 'mLengthTv'");
    target.mLengthTv = finder.castView(view, R.id.n_activity_update_occupation_tv, "field 'mLengthTv'");
    view = finder.findRequiredView(source, R.id.n_activity_update_occupation_et, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.n_activity_update_occupation_et, "field 'mEditText'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mLengthTv = null;
    target.mEditText = null;
  }
}
