/*
 * Copies the five views of the skill-search layout into the matching fields of an
 * NSearchSkillFragment and sends taps on the retry label to the fragment's OnClick. bind must
 * finish before the fragment reads these fields, and findRequiredView throws if a view id is not
 * found. unbind sets the fields back to null.
 */
package cn.melbelia.handshake.ui.n_home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

// Generated code from Butter Knife. Do not modify!
public class NSearchSkillFragment$$ViewBinder<T extends cn.melbelia.handshake.ui.n_home.NSearchSkillFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.n_activity_search_rv, "field 'mSearchRv'");
    target.mSearchRv = finder.castView(view, R.id.n_activity_search_rv, "field 'mSearchRv'");
    view = finder.findRequiredView(source, R.id.n_activity_search_xrv, "field 'mSearchXrv'");
    target.mSearchXrv = finder.castView(view, R.id.n_activity_search_xrv, "field 'mSearchXrv'");
    view = finder.findRequiredView(source, R.id.n_activity_search_fail_hit, "field 'mSearchFailHit'");
    target.mSearchFailHit = finder.castView(view, R.id.n_activity_search_fail_hit, "field 'mSearchFailHit'");
    // Naming both the field and the method in the description makes a lookup failure point at both
    // users of this view.
    view = finder.findRequiredView(source, R.id.n_activity_search_fail_again, "field 'mSearchFailAgain' and method 'OnClick'");
    target.mSearchFailAgain = finder.castView(view, R.id.n_activity_search_fail_again, "field 'mSearchFailAgain'");
    // ButterKnife's DebouncingOnClickListener ignores repeat taps that come before the previous
    // click is handled, so a double tap does not send two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.n_activity_search_fail_layout, "field 'mSearchFailLayout'");
    target.mSearchFailLayout = finder.castView(view, R.id.n_activity_search_fail_layout, "field 'mSearchFailLayout'");
  }

  /**
   * Once this has run, the fragment's bound fields are null, which is why onQueryTextChange checks
   * mSearchFailLayout before using it.
   */
  @Override public void unbind(T target) {
    target.mSearchRv = null;
    target.mSearchXrv = null;
    target.mSearchFailHit = null;
    target.mSearchFailAgain = null;
    target.mSearchFailLayout = null;
  }
}
