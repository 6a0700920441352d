/*
 * Looks up each view that NMessageFragment binds by its resource id and stores it in the matching
 * field of the target, and unbind clears those same eight fields. bind has to run against an
 * inflated layout, because every lookup is required and ButterKnife's findRequiredView throws when
 * an id is missing; castView then converts the view to the field's declared type.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class NMessageFragment$$ViewBinder<T extends NMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.n_fragment_message_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.n_fragment_message_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.n_fragment_message_tv, "field 'mMessageTv'");
    target.mMessageTv = finder.castView(view, R.id.n_fragment_message_tv, "field 'mMessageTv'");
    // The underline views are kept as plain View fields, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.n_fragment_message_tvline, "field 'mMessageLine'");
    target.mMessageLine = view;
    view = finder.findRequiredView(source, R.id.n_fragment_contacts_tv, "field 'mContactsTv'");
    target.mContactsTv = finder.castView(view, R.id.n_fragment_contacts_tv, "field 'mContactsTv'");
    view = finder.findRequiredView(source, R.id.n_fragment_contacts_tvline, "field 'mContactsLine'");
    target.mContactsLine = view;
    view = finder.findRequiredView(source, R.id.n_fragment_message_message_layout, "field 'mMessageLayout'");
    target.mMessageLayout = finder.castView(view, R.id.n_fragment_message_message_layout, "field 'mMessageLayout'");
    view = finder.findRequiredView(source, R.id.n_fragment_message_contacts_layout, "field 'mContactsLayout'");
    target.mContactsLayout = finder.castView(view, R.id.n_fragment_message_contacts_layout, "field 'mContactsLayout'");
    view = finder.findRequiredView(source, R.id.n_fragment_add_btn, "field 'mAddBtn'");
    target.mAddBtn = finder.castView(view, R.id.n_fragment_add_btn, "field 'mAddBtn'");
  }

  /**
   * Nulling each bound field means the fragment no longer refers to views once its layout is gone.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mMessageTv = null;
    target.mMessageLine = null;
    target.mContactsTv = null;
    target.mContactsLine = null;
    target.mMessageLayout = null;
    target.mContactsLayout = null;
    target.mAddBtn = null;
  }
}
