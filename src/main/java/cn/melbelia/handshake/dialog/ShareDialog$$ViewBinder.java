/*
 * Connects the share dialog's layout views to the fields and click handler of a ShareDialog, in
 * the form ButterKnife's runtime expects of a ViewBinder. bind looks up nine views by id in the
 * source and stores each on the target. It gives eight of them a click listener that forwards to
 * the target's single onViewClicked method. unbind clears the same nine fields. bind has to run
 * after the layout is inflated, because every lookup is required.
 */
package cn.melbelia.handshake.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, and the quoted field and
        // method names only serve that error message. So the layout must contain every id used in
        // this method.
        view = finder.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'onViewClicked'");
        // castView casts the found view to the field's declared type, LinearLayout here, and names
        // the quoted field in the error if the cast fails.
        target.mLlWechat = finder.castView(view, R.id.ll_wechat, "field 'mLlWechat'");
        // DebouncingOnClickListener ignores a click that follows another one too quickly, so a
        // rapid double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_qq, "field 'mLlQq' and method 'onViewClicked'");
        target.mLlQq = finder.castView(view, R.id.ll_qq, "field 'mLlQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_frinend, "field 'mLlFrinend' and method 'onViewClicked'");
        target.mLlFrinend = finder.castView(view, R.id.ll_frinend, "field 'mLlFrinend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_weibo, "field 'mLlWeibo' and method 'onViewClicked'");
        target.mLlWeibo = finder.castView(view, R.id.ll_weibo, "field 'mLlWeibo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_qzone, "field 'mLlQzone' and method 'onViewClicked'");
        target.mLlQzone = finder.castView(view, R.id.ll_qzone, "field 'mLlQzone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The divider has no click handler and keeps the plain View type, so it is stored without
        // findRequiredView's result going through castView.
        target.mVLine = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
        view = finder.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onViewClicked'");
        target.mTvReport = finder.castView(view, R.id.tv_report, "field 'mTvReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the nine fields bind set, dropping the dialog's references to its views. The click
        // listeners stay attached to the views themselves.
        target.mLlWechat = null;
        target.mLlQq = null;
        target.mLlFrinend = null;
        target.mLlWeibo = null;
        target.mLlQzone = null;
        target.mVLine = null;
        target.mTvReport = null;
        target.mTvDelete = null;
        target.mTvCancel = null;
    }
}
