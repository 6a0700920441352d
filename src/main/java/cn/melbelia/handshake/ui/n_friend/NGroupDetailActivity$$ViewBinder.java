/*
 * Connects the group detail screen to its layout. bind looks up each required view by resource id
 * and casts it into the matching field of the target activity. It also attaches debounced click
 * listeners that all forward to the target's single onViewClicked method, which tells the views
 * apart by id. unbind clears the field references once the screen is done with them. The
 * activity's annotations declare the same ids, so a changed view id or field type must be matched
 * in both places.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class NGroupDetailActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_friend.NGroupDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each view is fetched before its field is assigned
        // and before its listener is attached, so each listener lands on the view just found.
        View view;
        view = finder.findRequiredView(source, R.id.n_activity_group_users_rv, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.n_activity_group_users_rv, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.n_activity_group_icon_iv, "field 'mGroupIconIv'");
        target.mGroupIconIv = finder.castView(view, R.id.n_activity_group_icon_iv, "field 'mGroupIconIv'");
        view = finder.findRequiredView(source, R.id.n_activity_group_name_et, "field 'mGroupNameTv'");
        target.mGroupNameTv = finder.castView(view, R.id.n_activity_group_name_et, "field 'mGroupNameTv'");
        view = finder.findRequiredView(source, R.id.n_activity_group_id_tv, "field 'mGroupIdTv'");
        target.mGroupIdTv = finder.castView(view, R.id.n_activity_group_id_tv, "field 'mGroupIdTv'");
        view = finder.findRequiredView(source, R.id.n_activity_group_qrcode_iv, "field 'mGroupQrcodeIv'");
        target.mGroupQrcodeIv = finder.castView(view, R.id.n_activity_group_qrcode_iv, "field 'mGroupQrcodeIv'");
        view = finder.findRequiredView(source, R.id.my_big_code_layout, "field 'mBigQrcodeLayout' and method 'onViewClicked'");
        target.mBigQrcodeLayout = finder.castView(view, R.id.my_big_code_layout, "field 'mBigQrcodeLayout'");
        // DebouncingOnClickListener drops a click that follows too quickly after an earlier one,
        // so a fast double tap on the enlarged code does not start two shrink animations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_big_code_iv, "field 'mBigQrcodeIv'");
        target.mBigQrcodeIv = finder.castView(view, R.id.my_big_code_iv, "field 'mBigQrcodeIv'");
        view = finder.findRequiredView(source, R.id.n_activity_group_content_tv, "field 'mGroupContentTv'");
        target.mGroupContentTv = finder.castView(view, R.id.n_activity_group_content_tv, "field 'mGroupContentTv'");
        view = finder.findRequiredView(source, R.id.n_activity_group_create_time_tv, "field 'mGroupCreateTimeTv'");
        target.mGroupCreateTimeTv = finder.castView(view, R.id.n_activity_group_create_time_tv, "field 'mGroupCreateTimeTv'");
        // The exit and dissolve buttons share the QR views' handler, which opens a confirmation
        // dialog. Debouncing keeps a double tap from opening two dialogs.
        view = finder.findRequiredView(source, R.id.n_activity_group_exit_btn, "field 'mGroupExitBtn' and method 'onViewClicked'");
        target.mGroupExitBtn = finder.castView(view, R.id.n_activity_group_exit_btn, "field 'mGroupExitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.n_activity_group_free_btn, "field 'mGroupFreeBtn' and method 'onViewClicked'");
        target.mGroupFreeBtn = finder.castView(view, R.id.n_activity_group_free_btn, "field 'mGroupFreeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        // The small QR area has no field of its own. It is looked up only to attach the click that
        // enlarges the code.
        view = finder.findRequiredView(source, R.id.my_small_code_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The click listeners stay on the views and still
        // hold the target they captured.
        target.mRecyclerView = null;
        target.mGroupIconIv = null;
        target.mGroupNameTv = null;
        target.mGroupIdTv = null;
        target.mGroupQrcodeIv = null;
        target.mBigQrcodeLayout = null;
        target.mBigQrcodeIv = null;
        target.mGroupContentTv = null;
        target.mGroupCreateTimeTv = null;
        target.mGroupExitBtn = null;
        target.mGroupFreeBtn = null;
        target.mHeaderTitle = null;
        target.mLeftTv = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;
        target.mRightIv = null;
    }
}
