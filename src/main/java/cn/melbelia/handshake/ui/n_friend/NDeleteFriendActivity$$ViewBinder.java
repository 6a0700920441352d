/*
 * Binds the ten view fields of NDeleteFriendActivity to views looked up by id in source, and
 * clears them again in unbind. Each field is first found with findRequiredView and then, except
 * for the plain View field, cast to its declared type with castView. The quoted field name is the
 * label ButterKnife puts in the error it raises when a required view is missing.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.wigets.QuickIndexBar;

public class NDeleteFriendActivity$$ViewBinder<T extends NDeleteFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.n_fragment_contract_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.n_fragment_contract_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'mEmptyView'");
    // mEmptyView is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.n_fragment_contract_qib, "field 'mQuickIndexBar'");
    target.mQuickIndexBar = finder.castView(view, R.id.n_fragment_contract_qib, "field 'mQuickIndexBar'");
    view = finder.findRequiredView(source, R.id.n_fragment_hint_tv, "field 'mHintTv'");
    target.mHintTv = finder.castView(view, R.id.n_fragment_hint_tv, "field 'mHintTv'");
    view = finder.findRequiredView(source, R.id.n_fragment_success_layout, "field 'mSuccessLayout'");
    target.mSuccessLayout = finder.castView(view, R.id.n_fragment_success_layout, "field 'mSuccessLayout'");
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
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mQuickIndexBar = null;
    target.mHintTv = null;
    target.mSuccessLayout = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
  }
}
