/*
 * Wires the points exchange screen's views into its fields. bind looks up each required view by id
 * in the source, casts it to the field's type and assigns it. unbind clears the same five fields.
 */
package cn.melbelia.handshake.ui.n_user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.TipLayout;

public class NExchangeIntegralActivity$$ViewBinder<T extends NExchangeIntegralActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, so a renamed id breaks at bind time rather than later as a null field.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.tipLayout, "field 'mTipLayout'");
        target.mTipLayout = finder.castView(view, R.id.tipLayout, "field 'mTipLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references after teardown stops the target from holding on to views.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRecyclerview = null;
        target.mTipLayout = null;
    }
}
