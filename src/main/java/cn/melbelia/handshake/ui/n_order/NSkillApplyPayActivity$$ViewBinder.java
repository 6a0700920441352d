/*
 * Binds the pay activity's views to its fields and click handler. bind looks up each view by id in
 * source through the finder, casts it to the field's type and writes it into the target's field.
 * Four of these views also get a listener that forwards clicks to target.onClick, which then
 * branches on the view id. unbind clears every field that bind assigned. It must run only after
 * bind and before the target is reused.
 */
package cn.melbelia.handshake.ui.n_order;

import android.view.View;

import cn.melbelia.handshake.R;

/**
 * T may be the activity or any subclass of it. The fields are written directly, so they must stay
 * non-private, and this class must stay in the same package as the activity.
 */
public class NSkillApplyPayActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_order.NSkillApplyPayActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each binding has two steps. The first finds the view under the id, and the second casts
        // it to the field's declared type, using the same id and description for the error if the
        // type does not match.
        view = finder.findRequiredView(source, R.id.rootview_fl, "field 'rootview'");
        target.rootview = finder.castView(view, R.id.rootview_fl, "field 'rootview'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_avatar_iv, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.n_activity_skill_apply_avatar_iv, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_nickname_tv, "field 'mNickName'");
        target.mNickName = finder.castView(view, R.id.n_activity_skill_apply_nickname_tv, "field 'mNickName'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_sex_iv, "field 'mSexIv'");
        target.mSexIv = finder.castView(view, R.id.n_activity_skill_apply_sex_iv, "field 'mSexIv'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_skillname_tv, "field 'mSkillName'");
        target.mSkillName = finder.castView(view, R.id.n_activity_skill_apply_skillname_tv, "field 'mSkillName'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_skillnum_tv, "field 'mSkillNum'");
        target.mSkillNum = finder.castView(view, R.id.n_activity_skill_apply_skillnum_tv, "field 'mSkillNum'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_skillprice_tv, "field 'mSkillPrice'");
        target.mSkillPrice = finder.castView(view, R.id.n_activity_skill_apply_skillprice_tv, "field 'mSkillPrice'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_del_iv, "field 'mDelBtn'");
        target.mDelBtn = finder.castView(view, R.id.n_activity_skill_apply_del_iv, "field 'mDelBtn'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_add_iv, "field 'mAddBtn'");
        target.mAddBtn = finder.castView(view, R.id.n_activity_skill_apply_add_iv, "field 'mAddBtn'");
        // The description names both a field and a method because this view is stored in
        // mServerTime and also receives the click binding below, so a failed lookup reports both
        // uses.
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_servertime_iv, "field 'mServerTime' and method 'onClick'");
        target.mServerTime = finder.castView(view, R.id.n_activity_skill_apply_servertime_iv, "field 'mServerTime'");
        // Clicks go through a debouncing listener rather than straight to the activity, so rapid
        // repeated taps on the time field are damped before onClick runs.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // target is final and captured here, so the listener keeps calling the
                        // activity it was bound to. The activity's switch then sends this id to
                        // the date picker.
                        target.onClick(p0);
                    }
                }
        );
        // The location label follows the same field-plus-click pattern, and the activity's onClick
        // opens the address chooser for it.
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_location_tv, "field 'mLocation' and method 'onClick'");
        target.mLocation = finder.castView(view, R.id.n_activity_skill_apply_location_tv, "field 'mLocation'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_connect_et, "field 'mConnect'");
        target.mConnect = finder.castView(view, R.id.n_activity_skill_apply_connect_et, "field 'mConnect'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_content_num_tv, "field 'mContentNumTv'");
        target.mContentNumTv = finder.castView(view, R.id.n_activity_skill_apply_content_num_tv, "field 'mContentNumTv'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_content_tv, "field 'mContentTv'");
        target.mContentTv = finder.castView(view, R.id.n_activity_skill_apply_content_tv, "field 'mContentTv'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_ticket_tv, "field 'mTicket'");
        target.mTicket = finder.castView(view, R.id.n_activity_skill_apply_ticket_tv, "field 'mTicket'");
        view = finder.findRequiredView(source, R.id.n_activity_detail_skill_money_btn, "field 'mMoney'");
        target.mMoney = finder.castView(view, R.id.n_activity_detail_skill_money_btn, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.n_activity_ava_money_tv, "field 'mAvailableMoneyTv'");
        target.mAvailableMoneyTv = finder.castView(view, R.id.n_activity_ava_money_tv, "field 'mAvailableMoneyTv'");
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_headerbg_ic, "field 'mHeaderBackground'");
        target.mHeaderBackground = finder.castView(view, R.id.n_activity_skill_apply_headerbg_ic, "field 'mHeaderBackground'");
        view = finder.findRequiredView(source, R.id.n_activity_pay_yue_cb, "field 'mYuePay'");
        target.mYuePay = finder.castView(view, R.id.n_activity_pay_yue_cb, "field 'mYuePay'");
        view = finder.findRequiredView(source, R.id.n_activity_pay_weixi_rv, "field 'mWXPay'");
        target.mWXPay = finder.castView(view, R.id.n_activity_pay_weixi_rv, "field 'mWXPay'");
        view = finder.findRequiredView(source, R.id.n_activity_pay_zhifubao_rv, "field 'mZFBPay'");
        target.mZFBPay = finder.castView(view, R.id.n_activity_pay_zhifubao_rv, "field 'mZFBPay'");
        view = finder.findRequiredView(source, R.id.n_activity_pay_online_layout, "field 'onlinePayLayout'");
        // The field is declared as a plain View, so no cast is needed and the found view is
        // assigned as it is.
        target.onlinePayLayout = view;
        // The id is used exactly as it is declared in R. This checkbox is the agreement box that
        // checkCanApply tests first.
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
        view = finder.findRequiredView(source, R.id.home_actionbar, "field 'mActionbar'");
        // mActionbar is also a plain View, so it skips castView just as onlinePayLayout does.
        target.mActionbar = view;
        view = finder.findRequiredView(source, R.id.n_activity_skill_apply_tip_tv, "field 'liuYanTipTv'");
        target.liuYanTipTv = finder.castView(view, R.id.n_activity_skill_apply_tip_tv, "field 'liuYanTipTv'");
        // This view is found only to attach the click binding and is never stored in a field, so
        // unbind has nothing to clear for it. Its clicks reach checkCanApply.
        view = finder.findRequiredView(source, R.id.n_activity_detail_skill_apply_btn, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        // This view is likewise bound only for its click, which the activity sends to the
        // agreement web page.
        view = finder.findRequiredView(source, R.id.read, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        target.rootview = null;
        target.mAvatar = null;
        target.mNickName = null;
        target.mSexIv = null;
        target.mSkillName = null;
        target.mSkillNum = null;
        target.mSkillPrice = null;
        target.mDelBtn = null;
        target.mAddBtn = null;
        target.mServerTime = null;
        target.mLocation = null;
        target.mConnect = null;
        target.mContentNumTv = null;
        target.mContentTv = null;
        target.mTicket = null;
        target.mMoney = null;
        target.mAvailableMoneyTv = null;
        target.mHeaderBackground = null;
        target.mYuePay = null;
        target.mWXPay = null;
        target.mZFBPay = null;
        target.onlinePayLayout = null;
        target.mCheckBox = null;
        target.mHeaderTitle = null;
        target.mLeftTv = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;
        target.mRightIv = null;
        target.mActionbar = null;
        target.liuYanTipTv = null;
    }
}
