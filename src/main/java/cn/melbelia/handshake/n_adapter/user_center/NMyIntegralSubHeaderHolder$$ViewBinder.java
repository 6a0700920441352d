/*
 * Binds the month-summary row's three labels (month, income and expenditure) into
 * NMyIntegralSubHeaderHolder through ButterKnife's finder, which fails on a missing id, and nulls
 * all three on unbind. The holder's constructor also looks up the same ids itself.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class NMyIntegralSubHeaderHolder$$ViewBinder<T extends NMyIntegralSubHeaderHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'mTvMonth'");
    target.mTvMonth = finder.castView(view, R.id.tv_month, "field 'mTvMonth'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'mTvIncome'");
    target.mTvIncome = finder.castView(view, R.id.tv_income, "field 'mTvIncome'");
    view = finder.findRequiredView(source, R.id.tv_disburse, "field 'mTvDisburse'");
    target.mTvDisburse = finder.castView(view, R.id.tv_disburse, "field 'mTvDisburse'");
  }

  @Override public void unbind(T target) {
    target.mTvMonth = null;
    target.mTvIncome = null;
    target.mTvDisburse = null;
  }
}
