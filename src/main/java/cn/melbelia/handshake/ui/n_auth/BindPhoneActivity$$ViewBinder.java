/*
 * Connects the bind-phone layout to its activity. bind finds four views by id and stores each in a
 * field of the target. Clicks on the SMS view and the complete view go to the target's
 * onViewClicked. unbind clears the fields afterwards.
 */
package cn.melbelia.handshake.ui.n_auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is followed by a cast into the target's field. The text names the field, and
        // the handler for clickable views, for the error raised when a view is missing or has the
        // wrong type.
        view = finder.findRequiredView(source, R.id.et_user_phone, "field 'mEtUserPhone'");
        target.mEtUserPhone = finder.castView(view, R.id.et_user_phone, "field 'mEtUserPhone'");
        view = finder.findRequiredView(source, R.id.et_identify_code, "field 'mEtIdentifyCode'");
        target.mEtIdentifyCode = finder.castView(view, R.id.et_identify_code, "field 'mEtIdentifyCode'");
        view = finder.findRequiredView(source, R.id.tv_get_sms, "field 'mTvGetSms' and method 'onViewClicked'");
        target.mTvGetSms = finder.castView(view, R.id.tv_get_sms, "field 'mTvGetSms'");
        // Both clickable views use one handler that tells them apart by view id, so each listener
        // only forwards the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
        target.mBtnComplete = finder.castView(view, R.id.btn_complete, "field 'mBtnComplete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields are cleared; the click listeners stay set on the views.
        target.mEtUserPhone = null;
        target.mEtIdentifyCode = null;
        target.mTvGetSms = null;
        target.mBtnComplete = null;
    }
}
