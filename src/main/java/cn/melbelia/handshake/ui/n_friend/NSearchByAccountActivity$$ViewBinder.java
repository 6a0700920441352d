/*
 * Looks up the account-search screen's result list, the header search field, the cancel label, and
 * the failure message, retry label and failure container, casting each into the activity's fields.
 * Clicks on the cancel label and on the retry label both go to the activity's onClick, each
 * through its own debouncing listener, and onClick tells them apart by view id. unbind nulls all
 * six fields.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NSearchByAccountActivity$$ViewBinder<T extends NSearchByAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.n_activity_search_rv, "field 'mSearchRv'");
    target.mSearchRv = finder.castView(view, R.id.n_activity_search_rv, "field 'mSearchRv'");
    // The header title id is cast to the field's SearchView type, so the view at
    // fragment_header_title must be a SearchView or the cast fails.
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.fragment_header_title, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mCancelTv' and method 'onClick'");
    target.mCancelTv = finder.castView(view, R.id.fragment_header_right, "field 'mCancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_search_fail_hit, "field 'nActivitySearchFailHit'");
    target.nActivitySearchFailHit = finder.castView(view, R.id.n_activity_search_fail_hit, "field 'nActivitySearchFailHit'");
    // view is reassigned before each listener is set, so each listener goes on the view looked up
    // just above it.
    view = finder.findRequiredView(source, R.id.n_activity_search_fail_again, "field 'nActivitySearchFailAgain' and method 'onClick'");
    target.nActivitySearchFailAgain = finder.castView(view, R.id.n_activity_search_fail_again, "field 'nActivitySearchFailAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_search_fail_layout, "field 'nActivitySearchFailLayout'");
    target.nActivitySearchFailLayout = finder.castView(view, R.id.n_activity_search_fail_layout, "field 'nActivitySearchFailLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mSearchRv = null;
    target.mSearchEt = null;
    target.mCancelTv = null;
    target.nActivitySearchFailHit = null;
    target.nActivitySearchFailAgain = null;
    target.nActivitySearchFailLayout = null;
  }
}
