/*
 * Connects NCircleUserActivity's eight view fields to its layout. bind looks up each required id
 * in source, casts the view to the field's declared type and assigns it to target, in order from
 * header to list. No click handlers are attached here, since the activity sets its own listeners.
 * unbind nulls the same eight fields so the activity stops referencing its views.
 */
package cn.melbelia.handshake.ui.n_circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.TipLayout;

import com.andview.refreshview.XRefreshView;

public class NCircleUserActivity$$ViewBinder<T extends NCircleUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // The refresh layout, placeholder TipLayout and RecyclerView bound here are the views that
    // getCircleList drives. A layout lacking any of these ids makes bind fail instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.n_fragment_sub_refresh_layout, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.n_fragment_sub_refresh_layout, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.n_circle_not_comment, "field 'mTipLayout'");
    target.mTipLayout = finder.castView(view, R.id.n_circle_not_comment, "field 'mTipLayout'");
    view = finder.findRequiredView(source, R.id.n_fragment_hot_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.n_fragment_hot_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.mXRefreshView = null;
    target.mTipLayout = null;
    target.mRecyclerView = null;
  }
}
