/*
 * Binds NChatActivity's annotated fields to views found by id in the source, attaches click
 * listeners, and clears those fields on unbind. Every lookup uses findRequiredView, so a layout
 * missing any of these ids fails at bind time, and the quoted field description appears in the
 * message. The header's right button and the send button both send clicks to the activity's single
 * onClick(View). Both are wrapped in DebouncingOnClickListener, so rapid repeat taps are dropped.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NChatActivity$$ViewBinder<T extends NChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    // The right header button is both a field and a click source, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn' and method 'onClick'");
    target.mRightBtn = finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_chat_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.n_activity_chat_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.n_activity_chat_input_et, "field 'mInputEt'");
    target.mInputEt = finder.castView(view, R.id.n_activity_chat_input_et, "field 'mInputEt'");
    // The send button is not kept in a field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.n_activity_chat_send_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mLeftBtn = null;
    target.mHeaderTitle = null;
    target.mRightBtn = null;
    target.mRecyclerView = null;
    target.mInputEt = null;
  }
}
