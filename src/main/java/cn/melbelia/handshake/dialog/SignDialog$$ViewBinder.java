/*
 * Binds SignDialog's calendar grid and sign button from its inflated layout for ButterKnife. Only
 * the button gets a debounced click listener, which forwards to onViewClicked, and unbind clears
 * both fields.
 */
package cn.melbelia.handshake.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.library.widget.NGridView;

public class SignDialog$$ViewBinder<T extends SignDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        // findRequiredView throws if btn_sign is absent from the layout, naming the field and
        // method in its message.
        view = finder.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
        target.btnSign = finder.castView(view, R.id.btn_sign, "field 'btnSign'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.gridview = null;
        target.btnSign = null;
    }
}
