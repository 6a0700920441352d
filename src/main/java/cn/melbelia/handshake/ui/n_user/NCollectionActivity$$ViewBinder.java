/*
 * Connects NCollectionActivity's header views, four tab titles, their underline images and the
 * ViewPager to views in the layout. bind finds each required view by id, casts it into the
 * matching target field, and gives each of the four title views a debounced listener that calls
 * switchTo. unbind then nulls all fourteen fields. Because every lookup is required, a layout
 * lacking any of these ids makes bind throw.
 */
package cn.melbelia.handshake.ui.n_user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

@SuppressWarnings("unchecked")
public class NCollectionActivity$$ViewBinder<T extends NCollectionActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // A single local is reused for every lookup before it is cast into the target field.
    View view;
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
    // The description names both the field and switchTo because this title view is stored and also
    // made clickable.
    view = finder.findRequiredView(source, R.id.n_fragment_hot_tv, "field 'skillTv' and method 'switchTo'");
    target.skillTv = finder.castView(view, R.id.n_fragment_hot_tv, "field 'skillTv'");
    // Each title tap is debounced, so quick repeated taps do not queue several page switches.
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override
        public void doClick(
          View p0
        )
        {
          target.switchTo(p0);
        }
      });
    // The underline under each title is only stored. It has no listener, so tapping it does
    // nothing here.
    view = finder.findRequiredView(source, R.id.line_skill, "field 'lingSkill'");
    target.lingSkill = finder.castView(view, R.id.line_skill, "field 'lingSkill'");
    // The second, third and fourth titles follow the same pattern as the first: store the field,
    // then attach a debounced listener that calls switchTo.
    view = finder.findRequiredView(source, R.id.n_fragment_newest_tv, "field 'requiTv' and method 'switchTo'");
    target.requiTv = finder.castView(view, R.id.n_fragment_newest_tv, "field 'requiTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override
        public void doClick(
          View p0
        )
        {
          target.switchTo(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_req, "field 'lingRqe'");
    target.lingRqe = finder.castView(view, R.id.line_req, "field 'lingRqe'");
    view = finder.findRequiredView(source, R.id.n_fragment_recently_tv, "field 'userTv' and method 'switchTo'");
    target.userTv = finder.castView(view, R.id.n_fragment_recently_tv, "field 'userTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override
        public void doClick(
          View p0
        )
        {
          target.switchTo(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_user, "field 'lingUser'");
    target.lingUser = finder.castView(view, R.id.line_user, "field 'lingUser'");
    view = finder.findRequiredView(source, R.id.n_fragment_dinner_tv, "field 'dinnerTv' and method 'switchTo'");
    target.dinnerTv = finder.castView(view, R.id.n_fragment_dinner_tv, "field 'dinnerTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override
        public void doClick(
          View p0
        )
        {
          target.switchTo(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_dinner, "field 'lingDinner'");
    target.lingDinner = finder.castView(view, R.id.line_dinner, "field 'lingDinner'");
    // The pager gets no listener here. Page-change handling is added by the activity itself.
    view = finder.findRequiredView(source, R.id.n_fragment_my_join_task_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.n_fragment_my_join_task_vp, "field 'mViewPager'");
  }

  /**
   * Only field references are cleared. The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target)
  {
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.skillTv = null;
    target.lingSkill = null;
    target.requiTv = null;
    target.lingRqe = null;
    target.userTv = null;
    target.lingUser = null;
    target.dinnerTv = null;
    target.lingDinner = null;
    target.mViewPager = null;
  }
}
