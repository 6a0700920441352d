/*
 * Looks up each header, list and tip view of the skill screen by resource id in the given source
 * and stores it in the matching field of the target activity; unbind clears those same fields.
 * bind must run before the activity touches any of these fields, and unbind pairs with it so the
 * activity stops holding the views. findRequiredView fails when an id is absent, so the layout
 * must contain all eight ids.
 */
package cn.melbelia.handshake.ui.n_user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.TipLayout;

import com.andview.refreshview.XRefreshView;

public class NMySkillActivity$$ViewBinder<T extends NMySkillActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.n_activity_my_skill_refreshview, "field 'mRefreshView'");
        target.mRefreshView = finder.castView(view, R.id.n_activity_my_skill_refreshview, "field 'mRefreshView'");
        view = finder.findRequiredView(source, R.id.n_activity_my_skill_rv, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.n_activity_my_skill_rv, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
        target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
        view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv'");
        target.mLeftTv = finder.castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
        view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
        target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
        view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
        target.mRightBtn = finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
        view = finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv'");
        target.mRightIv = finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
        view = finder.findRequiredView(source, R.id.tipLayout, "field 'mTipLayout'");
        target.mTipLayout = finder.castView(view, R.id.tipLayout, "field 'mTipLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshView = null;
        target.mRecyclerView = null;
        target.mHeaderTitle = null;
        target.mLeftTv = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;
        target.mRightIv = null;
        target.mTipLayout = null;
    }
}
