/*
 * Binds the activity's rootView and shareMenu fields to the views with ids rootview and iv_right
 * in the given source, and clears both fields in unbind.
 */
package cn.melbelia.handshake.n_widget.webview;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class WebViewDinnerHomeActivity$$ViewBinder<T extends WebViewDinnerHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rootview, "field 'rootView'");
        target.rootView = view;
        view = finder.findRequiredView(source, R.id.iv_right, "field 'shareMenu'");
        // castView turns the found View into the field's ImageView type and reports the quoted
        // field name if either lookup or cast fails.
        target.shareMenu = finder.castView(view, R.id.iv_right, "field 'shareMenu'");
    }

    @Override
    public void unbind(T target) {
        target.rootView = null;
        target.shareMenu = null;
    }
}
