/*
 * Looks up the phone-contact screen's search field, list and right-hand header label in the given
 * source and casts each into the activity's fields. Clicks on the label go to the activity's
 * onViewClicked through a debouncing listener, and unbind clears all three fields.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NPhoneContactActivity$$ViewBinder<T extends NPhoneContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.et_search, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    // The listener goes on the same view that was just cast into mTvRight, so view still refers to
    // tv_right here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEt = null;
    target.mRv = null;
    target.mTvRight = null;
  }
}
