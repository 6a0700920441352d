/*
 * Binds the select-user screen's views to the activity's fields and later releases them. bind
 * looks up each of nine views in source by resource id and casts it to the matching field's type.
 * unbind sets the same nine fields back to null. bind must run before the activity touches any of
 * these fields, because bind is what fills them.
 */
package cn.melbelia.handshake.ui.n_user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.wigets.QuickIndexBar;

public class NSelectUserActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_user.NSelectUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. findRequiredView fails with an error naming
    // the quoted field when the id is not found in source. castView fails the same way when the
    // view is not of the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.n_fragment_contract_rv, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.n_fragment_contract_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.n_fragment_contract_qib, "field 'mQuickIndexBar'");
    target.mQuickIndexBar = (QuickIndexBar) finder.castView(view, R.id.n_fragment_contract_qib, "field 'mQuickIndexBar'");
    view = finder.findRequiredView(source, R.id.n_fragment_hint_tv, "field 'mHintTv'");
    target.mHintTv = (TextView) finder.castView(view, R.id.n_fragment_hint_tv, "field 'mHintTv'");
    view = finder.findRequiredView(source, R.id.n_fragment_success_layout, "field 'mSuccessLayout'");
    target.mSuccessLayout = (LinearLayout) finder.castView(view, R.id.n_fragment_success_layout, "field 'mSuccessLayout'");
    // The remaining five ids belong to the title bar. Every one of them is required, so a layout
    // that lacks any of them fails here.
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = (TextView) finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv'");
    target.mLeftTv = (TextView) finder.castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = (ImageButton) finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = (TextView) finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv'");
    target.mRightIv = (ImageButton) finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the activity's references to the views. After unbind, any use of
    // these fields throws NullPointerException.
    target.mRecyclerView = null;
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
