/*
 * Binds the feedback screen's views. Each required view is looked up by id, cast and stored in the
 * target, and the submit button also gets a click handler. unbind clears the five fields.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.mediaselector.MediaSelectorLayout;

public class NFeedBackActivity$$ViewBinder<T extends NFeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        // The description names both the field and the method, so a missing view reports that both
        // bindings failed.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        // The debouncing listener drops clicks that arrive in quick succession. It forwards the
        // rest to onViewClicked with the clicked view, whose id selects the submit branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
        target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
        view = finder.findRequiredView(source, R.id.n_select_pic, "field 'mNSelectPic'");
        target.mNSelectPic = finder.castView(view, R.id.n_select_pic, "field 'mNSelectPic'");
    }

    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mEtContent = null;
        target.mNSelectPic = null;
    }
}
