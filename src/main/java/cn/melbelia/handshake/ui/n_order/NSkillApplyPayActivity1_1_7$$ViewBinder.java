/*
 * Connects the pay-confirmation activity's fields and click handler to its inflated layout. bind
 * looks up each view by resource id in source, casts it to the field's declared type and stores it
 * in target. Four of the views also get a debouncing listener that forwards to target.onClick.
 * unbind is meant to run after bind and clears the nineteen view fields so the activity stops
 * referencing them.
 */
package cn.melbelia.handshake.ui.n_order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type parameter lets a subclass of the activity reuse this binder; target is filled through
 * its package-visible fields, so binder and activity must stay in the same package.
 */
public class NSkillApplyPayActivity1_1_7$$ViewBinder<T extends NSkillApplyPayActivity1_1_7> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes the given description when the id is
        // absent from source, so every id here must exist in the layout; castView then fits the
        // view to the field's type.
        view = finder.findRequiredView(source, R.id.rootview_fl, "field 'rootview'");
        target.rootview = finder.castView(view, R.id.rootview_fl, "field 'rootview'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_avatar_iv, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.n_activity_skill_apply_avatar_iv, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_nickname_tv, "field 'mNickName'");
        target.mNickName = finder.castView(view, R.id.n_activity_skill_apply_nickname_tv, "field 'mNickName'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_skillname_tv, "field 'mSkillName'");
        target.mSkillName = finder.castView(view, R.id.n_activity_skill_apply_skillname_tv, "field 'mSkillName'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_skillprice_tv, "field 'mSkillPrice'");
        target.mSkillPrice = finder.castView(view, R.id.n_activity_skill_apply_skillprice_tv, "field 'mSkillPrice'");
        // The description names both the field and the handler, so a missing view reports both of
        // its uses in one message.
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_servertime_iv, "field 'mServerTime' and method 'onClick'");
        target.mServerTime = finder.castView(view, R.id.n_activity_skill_apply_servertime_iv, "field 'mServerTime'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before the current one is
        // processed; target is captured final so the handler reaches the same activity instance
        // that was bound.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The location label shares the same onClick, which tells the views apart by their id.
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_location_tv, "field 'mLocation' and method 'onClick'");
        target.mLocation = finder.castView(view, R.id.n_activity_skill_apply_location_tv, "field 'mLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_connect_et, "field 'mConnect'");
        target.mConnect = finder.castView(view, R.id.n_activity_skill_apply_connect_et, "field 'mConnect'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_content_tv, "field 'mContentTv'");
        target.mContentTv = finder.castView(view, R.id.n_activity_skill_apply_content_tv, "field 'mContentTv'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_tv, "field 'mLeaveMst'");
        target.mLeaveMst = finder.castView(view, R.id.n_activity_skill_apply_tv, "field 'mLeaveMst'");
        view = finder.findRequiredView(source, R.id.n_activity_detail_skill_money_btn, "field 'mMoney'");
        target.mMoney = finder.castView(view, R.id.n_activity_detail_skill_money_btn, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.n_item_leftslide_image_iv, "field 'roundedImageView'");
        target.roundedImageView = finder.castView(view, R.id.n_item_leftslide_image_iv, "field 'roundedImageView'");
        // The id is used as it stands and must match the check box the activity reads in its
        // agreement check.
        view = finder.findRequiredView(source, R.id.heckBox, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, R.id.heckBox, "field 'mCheckBox'");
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
        // No cast is needed because the field is a plain View.
        view = finder.findRequiredView(source, R.id.home_actionbar, "field 'mActionbar'");
        target.mActionbar = view;
        // The apply button and the agreement link have no fields; they are bound only for clicks,
        // so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.n_activity_detail_skill_apply_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.read, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.rootview = null;
        target.mAvatar = null;
        target.mNickName = null;
        target.mSkillName = null;
        target.mSkillPrice = null;
        target.mServerTime = null;
        target.mLocation = null;
        target.mConnect = null;
        target.mContentTv = null;
        target.mLeaveMst = null;
        target.mMoney = null;
        target.roundedImageView = null;
        target.mCheckBox = null;
        target.mHeaderTitle = null;
        target.mLeftTv = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;
        target.mRightIv = null;
        target.mActionbar = null;
    }
}
