/*
 * Connects the password-reset layout to its activity. bind finds six views by id and stores each
 * in a field of the target. Clicks on the next-step view and the SMS view go to the shared
 * onViewClicked.
 */
package cn.melbelia.handshake.ui.n_auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_user_phone, "field 'mEtUserPhone'");
        target.mEtUserPhone = finder.castView(view, R.id.et_user_phone, "field 'mEtUserPhone'");
        view = finder.findRequiredView(source, R.id.et_identify_code, "field 'mEtIdentifyCode'");
        target.mEtIdentifyCode = finder.castView(view, R.id.et_identify_code, "field 'mEtIdentifyCode'");
        // The next-step and SMS views are the only clickable ones. Both listeners forward the
        // clicked view, and the handler tells them apart by id.
        view = finder.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
        target.mBtnNextStep = finder.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_get_sms, "field 'mTvGetSms' and method 'onViewClicked'");
        target.mTvGetSms = finder.castView(view, R.id.tv_get_sms, "field 'mTvGetSms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The root layout and the level-two layout are bound only as fields, so the activity can
        // clear their backgrounds in init.
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.rl_level_two, "field 'rlLevel'");
        target.rlLevel = finder.castView(view, R.id.rl_level_two, "field 'rlLevel'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears all six fields but leaves the click listeners on the views.
        target.mEtUserPhone = null;
        target.mEtIdentifyCode = null;
        target.mBtnNextStep = null;
        target.mTvGetSms = null;
        target.llRoot = null;
        target.rlLevel = null;
    }
}
