/*
 * Wires five views of a MainActivity layout into the activity's fields and sends all their clicks
 * to one handler. bind looks up each view by id in the source and casts it into the matching field
 * on the target. It then attaches a click listener that calls target.onClick with the clicked
 * view. unbind later clears those same fields. bind must run after the layout exists, because
 * every lookup is required.
 */
package cn.melbelia.handshake;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over subclasses of MainActivity, so one binder serves them all; it touches only the five
 * fields and onClick.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method if the id is absent,
    // so a layout without this view stops binding here.
    view = finder.findRequiredView(source, R.id.main_menu_home, "field 'mHomeMenu' and method 'onClick'");
    target.mHomeMenu = finder.castView(view, R.id.main_menu_home, "field 'mHomeMenu'");
    // The debouncing listener passes one tap and drops repeats that arrive before it re-arms, so a
    // rapid double tap reaches onClick once. All five views share onClick, which tells them apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_circle, "field 'mCircleMenu' and method 'onClick'");
    target.mCircleMenu = finder.castView(view, R.id.main_menu_circle, "field 'mCircleMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_message, "field 'mMessageMenu' and method 'onClick'");
    target.mMessageMenu = finder.castView(view, R.id.main_menu_message, "field 'mMessageMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_user, "field 'mUserMenu' and method 'onClick'");
    target.mUserMenu = finder.castView(view, R.id.main_menu_user, "field 'mUserMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_push, "field 'mPushBtn' and method 'onClick'");
    target.mPushBtn = finder.castView(view, R.id.main_menu_push, "field 'mPushBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the five fields; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mHomeMenu = null;
    target.mCircleMenu = null;
    target.mMessageMenu = null;
    target.mUserMenu = null;
    target.mPushBtn = null;
  }
}
