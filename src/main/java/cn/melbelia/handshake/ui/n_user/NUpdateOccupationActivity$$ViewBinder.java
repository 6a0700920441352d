/*
 * Connects NUpdateOccupationActivity to its layout. bind looks up each required view by id, casts
 * it into the matching target field, and attaches debounced click listeners that all forward to
 * target.onClick, which tells the views apart by id. unbind clears the four fields only, so it
 * must come after bind, and it leaves the listeners on the views.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NUpdateOccupationActivity$$ViewBinder<T extends NUpdateOccupationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    // The header left button is both stored in a field and wired to onClick, so the description
    // passed to findRequiredView names both uses for its error message.
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn' and method 'onClick'");
    target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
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
    view = finder.findRequiredView(source, R.id.n_activity_update_occupation_et, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.n_activity_update_occupation_et, "field 'mEditText'");
    // nav_back_tv is only wired to onClick and is kept in no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.nav_back_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mEditText = null;
  }
}
