/*
 * Finds the conversation RecyclerView by its id in the given source, casts it and stores it on the
 * NConversationListFragment, then sets that field back to null on unbind so the view can be
 * released.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class NConversationListFragment$$ViewBinder<T extends NConversationListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.n_fragment_conversation_rv, "field 'mConversationListRv'");
    target.mConversationListRv = (RecyclerView) finder.castView(view, R.id.n_fragment_conversation_rv, "field 'mConversationListRv'");
  }

  @Override
  public void unbind(T target) {
    target.mConversationListRv = null;
  }
}
