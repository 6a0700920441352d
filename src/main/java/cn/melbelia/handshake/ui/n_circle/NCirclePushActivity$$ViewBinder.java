/*
 * Binds each view field of NCirclePushActivity to its view in the inflated layout, and sends
 * clicks on four of those views to the activity's OnClick handler. For each field, bind finds the
 * view by id with findRequiredView, and castView converts it to the field's declared type. The
 * string names the field, so a failed lookup or cast reports which field broke. The local view
 * variable is reused for every lookup, so each click listener must be set right after its own
 * lookup. unbind nulls the same nineteen fields that bind assigned.
 */
package cn.melbelia.handshake.ui.n_circle;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.mediaselector.MediaSelectorLayout;

/**
 * T is bounded by NCirclePushActivity so the binder can write the activity's package-private
 * fields directly. This only works because the binder sits in the same package as the activity.
 */
public class NCirclePushActivity$$ViewBinder<T extends NCirclePushActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup, and its value is overwritten on the next
        // findRequiredView.
        View view;
        // findRequiredView throws when source has no view with this id, so every id below must
        // exist in the layout; none of these bindings is optional.
        view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
        // castView casts to the field's type. If the layout's view with this id is of another
        // class, it throws with the field name in the message.
        target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
        view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv'");
        target.mLeftTv = finder.castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
        view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
        target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
        view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
        target.mRightBtn = finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
        view = finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv'");
        target.mRightIv = finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
        view = finder.findRequiredView(source, R.id.n_circle_push_image_select_layout, "field 'mSelectLayout'");
        target.mSelectLayout = finder.castView(view, R.id.n_circle_push_image_select_layout, "field 'mSelectLayout'");
        view = finder.findRequiredView(source, R.id.n_activity_circle_push_title_edit, "field 'mTitleEdit'");
        target.mTitleEdit = finder.castView(view, R.id.n_activity_circle_push_title_edit, "field 'mTitleEdit'");
        view = finder.findRequiredView(source, R.id.n_activity_circle_push_title_limit_tv, "field 'mTitleCountTv'");
        target.mTitleCountTv = finder.castView(view, R.id.n_activity_circle_push_title_limit_tv, "field 'mTitleCountTv'");
        view = finder.findRequiredView(source, R.id.n_activity_circle_push_voice_fl, "field 'mVoiceRl'");
        target.mVoiceRl = finder.castView(view, R.id.n_activity_circle_push_voice_fl, "field 'mVoiceRl'");
        view = finder.findRequiredView(source, R.id.n_activity_circle_push_switch_tv, "field 'mSwitchTv'");
        target.mSwitchTv = finder.castView(view, R.id.n_activity_circle_push_switch_tv, "field 'mSwitchTv'");
        view = finder.findRequiredView(source, R.id.n_activity_circle_push_word_edit, "field 'mWordContentEdit'");
        target.mWordContentEdit = finder.castView(view, R.id.n_activity_circle_push_word_edit, "field 'mWordContentEdit'");
        view = finder.findRequiredView(source, R.id.n_activity_circle_push_voice_recording_iv_before, "field 'mVoiceRecordIv'");
        target.mVoiceRecordIv = finder.castView(view, R.id.n_activity_circle_push_voice_recording_iv_before, "field 'mVoiceRecordIv'");
        // The description names both the field and the method because this view also gets a click
        // listener; the same text appears in the error if the view is missing.
        view = finder.findRequiredView(source, R.id.n_activity_circle_push_voice_recording_iv_after, "field 'cancleRecordIv' and method 'OnClick'");
        target.cancleRecordIv = finder.castView(view, R.id.n_activity_circle_push_voice_recording_iv_after, "field 'cancleRecordIv'");
        // ButterKnife's debouncing listener ignores further clicks on debounced views until the
        // main thread runs the re-enable it posts after a click, so a fast double tap reaches
        // OnClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // Passes the clicked view itself; OnClick tells the four views apart by switching
                // on its id.
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.n_activity_circle_push_voice_time__tv, "field 'mVoicePlayTimeTv'");
        target.mVoicePlayTimeTv = finder.castView(view, R.id.n_activity_circle_push_voice_time__tv, "field 'mVoicePlayTimeTv'");
        view = finder.findRequiredView(source, R.id.n_activity_circle_push_voice_play_rl, "field 'mVoicePlayRl' and method 'OnClick'");
        target.mVoicePlayRl = finder.castView(view, R.id.n_activity_circle_push_voice_play_rl, "field 'mVoicePlayRl'");
        // Same pattern as cancleRecordIv: the field is assigned first, then clicks on the same
        // view are routed to OnClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.n_activity_circle_push_voice_play_anim__iv, "field 'mVoicePlayAnimIv'");
        target.mVoicePlayAnimIv = finder.castView(view, R.id.n_activity_circle_push_voice_play_anim__iv, "field 'mVoicePlayAnimIv'");
        view = finder.findRequiredView(source, R.id.n_activity_circle_push_switch_word_iv, "field 'switchWordIv' and method 'OnClick'");
        target.switchWordIv = finder.castView(view, R.id.n_activity_circle_push_switch_word_iv, "field 'switchWordIv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.n_activity_circle_push_switch_voice_iv, "field 'switchVoiceIv' and method 'OnClick'");
        target.switchVoiceIv = finder.castView(view, R.id.n_activity_circle_push_switch_voice_iv, "field 'switchVoiceIv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.n_activity_circle_push_voice_Tv, "field 'tipVoice'");
        target.tipVoice = finder.castView(view, R.id.n_activity_circle_push_voice_Tv, "field 'tipVoice'");
    }

    /**
     * Clears only the field references; the click listeners set in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.mHeaderTitle = null;
        target.mLeftTv = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;
        target.mRightIv = null;
        target.mSelectLayout = null;
        target.mTitleEdit = null;
        target.mTitleCountTv = null;
        target.mVoiceRl = null;
        target.mSwitchTv = null;
        target.mWordContentEdit = null;
        target.mVoiceRecordIv = null;
        target.cancleRecordIv = null;
        target.mVoicePlayTimeTv = null;
        target.mVoicePlayRl = null;
        target.mVoicePlayAnimIv = null;
        target.switchWordIv = null;
        target.switchVoiceIv = null;
        target.tipVoice = null;
    }
}
