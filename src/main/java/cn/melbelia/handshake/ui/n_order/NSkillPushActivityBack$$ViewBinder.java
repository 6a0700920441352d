/*
 * Looks up each view of the skill-posting screen by resource id, stores it in the matching field
 * of an NSkillPushActivityBack, and wires five views to that activity's single onClick method.
 * bind must run on the inflated layout before the activity touches any of these fields. unbind
 * later sets the sixteen view fields back to null so the activity stops holding them. Each click
 * listener forwards the tapped view itself, so onClick tells the sources apart by view id.
 */
package cn.melbelia.handshake.ui.n_order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.mediaselector.MediaSelectorLayout;

public class NSkillPushActivityBack$$ViewBinder<T extends NSkillPushActivityBack> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for every lookup, and each assignment replaces the previous view
        // before its listener is attached.
        View view;
        view = (View) finder.findRequiredView(source, R.id.activity_skill_selecor_image, "field 'mSelectorLayout'");
        target.mSelectorLayout = (MediaSelectorLayout) finder.castView(view, R.id.activity_skill_selecor_image, "field 'mSelectorLayout'");
        view = (View) finder.findRequiredView(source, R.id.activity_skill_type_tv, "field 'mTypeTv' and method 'onClick'");
        target.mTypeTv = (TextView) finder.castView(view, R.id.activity_skill_type_tv, "field 'mTypeTv'");
        // DebouncingOnClickListener lets a rapid repeat tap through only once, so a quick double
        // tap on the type field reaches onClick a single time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.activity_skill_tag_tv, "field 'mTagTv'");
        // Cast to ImageView because the activity loads the category icon into this view.
        target.mTagTv = (ImageView) finder.castView(view, R.id.activity_skill_tag_tv, "field 'mTagTv'");
        view = (View) finder.findRequiredView(source, R.id.activity_skill_tag_hint, "field 'mTagHint'");
        target.mTagHint = (TextView) finder.castView(view, R.id.activity_skill_tag_hint, "field 'mTagHint'");
        view = (View) finder.findRequiredView(source, R.id.activity_skill_title_et, "field 'mTitleTv'");
        target.mTitleTv = (EditText) finder.castView(view, R.id.activity_skill_title_et, "field 'mTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.activity_skill_content_et, "field 'mContentTv'");
        target.mContentTv = (EditText) finder.castView(view, R.id.activity_skill_content_et, "field 'mContentTv'");
        view = (View) finder.findRequiredView(source, R.id.activity_skill_free_time_tv, "field 'mFreeTimeTv'");
        target.mFreeTimeTv = (EditText) finder.castView(view, R.id.activity_skill_free_time_tv, "field 'mFreeTimeTv'");
        view = (View) finder.findRequiredView(source, R.id.activity_skill_server_zone_tv, "field 'mServerZoneTv' and method 'onClick'");
        target.mServerZoneTv = (TextView) finder.castView(view, R.id.activity_skill_server_zone_tv, "field 'mServerZoneTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.activity_skill_price_et, "field 'mPriceTv'");
        target.mPriceTv = (EditText) finder.castView(view, R.id.activity_skill_price_et, "field 'mPriceTv'");
        view = (View) finder.findRequiredView(source, R.id.activity_skill_price_unit_tv, "field 'mPriceUnitTv' and method 'onClick'");
        target.mPriceUnitTv = (TextView) finder.castView(view, R.id.activity_skill_price_unit_tv, "field 'mPriceUnitTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The submit button shares onClick with the other clickable views, and the activity's
        // switch sends its id to validation and upload.
        view = (View) finder.findRequiredView(source, R.id.activity_skill_push_btn, "field 'mCommitBtn' and method 'onClick'");
        target.mCommitBtn = (TextView) finder.castView(view, R.id.activity_skill_push_btn, "field 'mCommitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
        target.mHeaderTitle = (TextView) finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
        view = (View) finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv'");
        target.mLeftTv = (TextView) finder.castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
        view = (View) finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
        target.mLeftBtn = (ImageButton) finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
        view = (View) finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
        target.mRightBtn = (TextView) finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
        view = (View) finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv'");
        target.mRightIv = (ImageButton) finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
        // tv_rule has no field and is looked up only to attach the click listener. It is still
        // required, so a layout without it fails binding.
        view = (View) finder.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mSelectorLayout = null;
        target.mTypeTv = null;
        target.mTagTv = null;
        target.mTagHint = null;
        target.mTitleTv = null;
        target.mContentTv = null;
        target.mFreeTimeTv = null;
        target.mServerZoneTv = null;
        target.mPriceTv = null;
        target.mPriceUnitTv = null;
        target.mCommitBtn = null;
        target.mHeaderTitle = null;
        target.mLeftTv = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;
        target.mRightIv = null;
    }
}
