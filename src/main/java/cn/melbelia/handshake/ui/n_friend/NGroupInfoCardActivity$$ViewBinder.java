/*
 * Connects the group card screen's views to the activity's fields. bind looks up each required
 * view by resource id in source, casts it to the field's type and stores it on target. It also
 * puts a click listener on the join button that forwards to target.onClick. unbind sets all ten
 * fields back to null, so the activity no longer holds the views. bind has to run before the
 * activity touches any of these fields.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class NGroupInfoCardActivity$$ViewBinder<T extends NGroupInfoCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The description string names the field, so a failed
    // lookup or cast can report which binding asked for the view.
    View view;
    view = finder.findRequiredView(source, R.id.n_activity_group_card_logo_iv, "field 'mGroupCardLogoIv'");
    target.mGroupCardLogoIv = finder.castView(view, R.id.n_activity_group_card_logo_iv, "field 'mGroupCardLogoIv'");
    view = finder.findRequiredView(source, R.id.n_activity_group_card_name_tv, "field 'mGroupCardNameTv'");
    target.mGroupCardNameTv = finder.castView(view, R.id.n_activity_group_card_name_tv, "field 'mGroupCardNameTv'");
    view = finder.findRequiredView(source, R.id.n_activity_group_card_describes_tv, "field 'mGroupCardDescribesTv'");
    target.mGroupCardDescribesTv = finder.castView(view, R.id.n_activity_group_card_describes_tv, "field 'mGroupCardDescribesTv'");
    view = finder.findRequiredView(source, R.id.n_activity_group_card_describes_layout, "field 'mGroupCardDescribesLayout'");
    target.mGroupCardDescribesLayout = finder.castView(view, R.id.n_activity_group_card_describes_layout, "field 'mGroupCardDescribesLayout'");
    // This description names both the field and onClick because the join button feeds two
    // bindings: the field assignment and the click listener below.
    view = finder.findRequiredView(source, R.id.n_activity_group_card_join_btn, "field 'mGroupCardJoinBtn' and method 'onClick'");
    target.mGroupCardJoinBtn = finder.castView(view, R.id.n_activity_group_card_join_btn, "field 'mGroupCardJoinBtn'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap on join reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five header views are required just like the card's own views, so the layout must
    // contain every one of these ids or bind fails.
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
    // Clearing every field releases the views once the activity is unbound; any later use of these
    // fields finds null.
    target.mGroupCardLogoIv = null;
    target.mGroupCardNameTv = null;
    target.mGroupCardDescribesTv = null;
    target.mGroupCardDescribesLayout = null;
    target.mGroupCardJoinBtn = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
  }
}
