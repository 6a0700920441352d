/*
 * Connects the three view fields of NCollectionUserFragment to views in its layout and later
 * releases them. bind looks up each id with findRequiredView, which fails when the view is absent,
 * and casts it to the field's type. unbind sets all three fields to null, which is why the
 * fragment's late callbacks check them before use.
 */
package cn.melbelia.handshake.ui.n_user.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.TipLayout;

import com.andview.refreshview.XRefreshView;

public class NCollectionUserFragment$$ViewBinder<T extends NCollectionUserFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The description string only names the field in error messages from the finder.
        view = (View) finder.findRequiredView(source, R.id.n_fragment_sub_refresh_layout, "field 'mXRefreshView'");
        target.mXRefreshView = (XRefreshView) finder.castView(view, R.id.n_fragment_sub_refresh_layout, "field 'mXRefreshView'");

        view = (View) finder.findRequiredView(source, R.id.n_fragment_hot_list, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.n_fragment_hot_list, "field 'mRecyclerView'");

        view = (View) finder.findRequiredView(source, R.id.tipLayout, "field 'mTipLayout'");
        target.mTipLayout = (TipLayout) finder.castView(view, R.id.tipLayout, "field 'mTipLayout'");
    }

    @Override
    public void unbind(T target) {


        target.mXRefreshView = null;
        target.mRecyclerView = null;
        target.mTipLayout = null;

    }

}
