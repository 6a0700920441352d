/*
 * Looks up five views in the source by resource id, casts each to the type of the matching field
 * on an NClassSelectorActivity and assigns it. ButterKnife calls bind once the layout exists, and
 * unbind later clears the same five fields. The quoted field names only appear in the message
 * ButterKnife raises when a required id is missing from the layout.
 */
package cn.melbelia.handshake.ui.n_order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.classselector.SimpleClassSelectorLayout2;

public class NClassSelectorActivity$$ViewBinder<T extends NClassSelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is assigned to its field right after
    // it is found.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout lacking
    // any of these ids fails here.
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv'");
    target.mLeftTv = finder.castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view = finder.findRequiredView(source, R.id.class_selector_layout, "field 'mSelectorLayout'");
    target.mSelectorLayout = finder.castView(view, R.id.class_selector_layout, "field 'mSelectorLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, so the activity keeps no references to views after
    // unbinding.
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mSelectorLayout = null;
  }
}
