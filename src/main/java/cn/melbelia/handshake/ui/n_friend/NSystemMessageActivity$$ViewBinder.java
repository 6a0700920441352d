/*
 * Binds eight views of a NSystemMessageActivity to its fields by resource id and clears them
 * again. For each view, bind calls findRequiredView, whose string names the field in the error
 * raised when the id is missing from the layout. castView then assigns the view to the field as
 * its declared type. unbind sets the same eight fields back to null, so the activity stops holding
 * the views.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.TipLayout;

import com.andview.refreshview.XRefreshView;

public class NSystemMessageActivity$$ViewBinder<T extends NSystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines handles one view: look it up in source, then cast it to the field's type
    // (for example, mXRefreshView receives an XRefreshView).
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
    view = finder.findRequiredView(source, R.id.tipLayout, "field 'mTipLayout'");
    target.mTipLayout = finder.castView(view, R.id.tipLayout, "field 'mTipLayout'");
    view = finder.findRequiredView(source, R.id.n_activity_system_msg_xr, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.n_activity_system_msg_xr, "field 'mXRefreshView'");
    view = finder.findRequiredView(source, R.id.n_activity_system_msg_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.n_activity_system_msg_rv, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, so a view added to bind needs a matching line here.
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.mTipLayout = null;
    target.mXRefreshView = null;
    target.mRecyclerView = null;
  }
}
