/*
 * Fills the five view fields of an NContactsListFragment by finding each id in the given source,
 * casting it to the field's type and storing it, and sets the same fields back to null on unbind.
 * bind must run after the layout exists, and nothing on the fragment may use these fields after
 * unbind.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.ui.n_friend.contactsadapter.wigets.QuickIndexBar;

import com.andview.refreshview.XRefreshView;

public class NContactsListFragment$$ViewBinder<T extends NContactsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // In ButterKnife, findRequiredView raises an error naming the quoted field when the id is
    // absent, so a layout missing any of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.n_fragment_contract_rv, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.n_fragment_contract_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.n_fragment_contract_qib, "field 'mQuickIndexBar'");
    target.mQuickIndexBar = (QuickIndexBar) finder.castView(view, R.id.n_fragment_contract_qib, "field 'mQuickIndexBar'");
    view = finder.findRequiredView(source, R.id.n_fragment_hint_tv, "field 'mHintTv'");
    target.mHintTv = (TextView) finder.castView(view, R.id.n_fragment_hint_tv, "field 'mHintTv'");
    view = finder.findRequiredView(source, R.id.n_fragment_nofriends_tv, "field 'noFriendTv'");
    target.noFriendTv = (TextView) finder.castView(view, R.id.n_fragment_nofriends_tv, "field 'noFriendTv'");
    view = finder.findRequiredView(source, R.id.ref_layout, "field 'mXRefreshView'");
    target.mXRefreshView = (XRefreshView) finder.castView(view, R.id.ref_layout, "field 'mXRefreshView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be released; any later use of them in the fragment
    // would hit null.
    target.mRecyclerView = null;
    target.mQuickIndexBar = null;
    target.mHintTv = null;
    target.noFriendTv = null;
    target.mXRefreshView = null;
  }
}
