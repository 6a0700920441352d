/*
 * Binds the five header views of NScanOrderActivity from a layout source into the activity's
 * fields, then clears them again. bind looks up each id through the Finder and casts the view to
 * the field's widget type; unbind nulls the same five fields so the activity stops holding those
 * views.
 */
package cn.melbelia.handshake.ui.n_order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class NScanOrderActivity$$ViewBinder<T extends NScanOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup. findRequiredView throws when an id is missing from
    // source, and castView throws when the widget class differs, so the layout must contain all
    // five ids with matching types.
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = (TextView) finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = (View) finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv'");
    target.mLeftTv = (TextView) finder.castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
    view = (View) finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = (ImageButton) finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = (View) finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = (TextView) finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view = (View) finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv'");
    target.mRightIv = (ImageButton) finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
  }

  @Override
  public void unbind(T target) {
    // These fields are nulled in the same order bind set them; after this, any use of them in the
    // activity would hit null.
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
  }
}
