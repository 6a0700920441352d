/*
 * Connects the views of an NPerfectInformation screen to its fields and click handler through
 * ButterKnife. bind looks up each id in the source with the finder, which throws when a required
 * view is missing. It then casts the view to the field's type and stores it on the target. Four
 * views (avatar, both sex options, done button) also get a debounced listener that forwards to
 * target.onViewClicked. unbind clears the same ten fields so the target no longer holds the views.
 */
package cn.melbelia.handshake.ui.n_auth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class NPerfectInformation$$ViewBinder<T extends NPerfectInformation> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The description strings only feed the finder's
        // error message when a lookup or cast fails.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCivAvatar' and method 'onViewClicked'");
        target.mCivAvatar = finder.castView(view, R.id.civ_avatar, "field 'mCivAvatar'");
        // The debouncing listener drops a click that comes too soon after the previous one, so a
        // quick double tap reaches onViewClicked once. The handler tells the four clickable views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_nickname, "field 'mEtNickname'");
        target.mEtNickname = finder.castView(view, R.id.et_nickname, "field 'mEtNickname'");
        view = finder.findRequiredView(source, R.id.layout_nan, "field 'sexNan' and method 'onViewClicked'");
        target.sexNan = finder.castView(view, R.id.layout_nan, "field 'sexNan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_nv, "field 'sexNv' and method 'onViewClicked'");
        target.sexNv = finder.castView(view, R.id.layout_nv, "field 'sexNv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The done button's click starts the submit flow: the target asks the date picker for its
        // value from there.
        view = finder.findRequiredView(source, R.id.tv_done, "field 'mTvDone' and method 'onViewClicked'");
        target.mTvDone = finder.castView(view, R.id.tv_done, "field 'mTvDone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.date_view_container, "field 'mDateContainer'");
        target.mDateContainer = finder.castView(view, R.id.date_view_container, "field 'mDateContainer'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.rl_level_two, "field 'rlLevel'");
        target.rlLevel = finder.castView(view, R.id.rl_level_two, "field 'rlLevel'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled. The listeners set in bind stay on the views and still hold
        // the target.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mCivAvatar = null;
        target.mEtNickname = null;
        target.sexNan = null;
        target.sexNv = null;
        target.mTvDone = null;
        target.mDateContainer = null;
        target.llRoot = null;
        target.rlLevel = null;
    }
}
