/*
 * Finds the back icon, title, right text, voucher list and empty-state container of the voucher
 * screen by id in the given source and assigns them to the target activity's fields; unbind sets
 * those five fields back to null. Each findRequiredView needs the id to be present, and castView
 * needs the view to match the field type, with the quoted description naming the field in any
 * error.
 */
package cn.melbelia.handshake.ui.n_user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class NMyVoucherActivity$$ViewBinder<T extends NMyVoucherActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.ll_no_voucher, "field 'mLlNoVoucher'");
        target.mLlNoVoucher = finder.castView(view, R.id.ll_no_voucher, "field 'mLlNoVoucher'");
    }

    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRecyclerview = null;
        target.mLlNoVoucher = null;
    }
}
