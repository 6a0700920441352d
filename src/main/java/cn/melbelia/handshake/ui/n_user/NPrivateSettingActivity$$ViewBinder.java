/*
 * Connects the privacy screen's views to NPrivateSettingActivity. bind looks up each of five views
 * by resource id in the given source, casts it to the field's declared type and stores it on the
 * target. unbind clears the same five fields. bind must run before the activity touches its
 * switches, and unbind releases the references afterwards.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class NPrivateSettingActivity$$ViewBinder<T extends NPrivateSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception that names the field when an id is absent from the
    // layout, so a layout missing any of these ids stops binding.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.switch_add_need_validate, "field 'mSwitchAddNeedValidate'");
    target.mSwitchAddNeedValidate = finder.castView(view, R.id.switch_add_need_validate, "field 'mSwitchAddNeedValidate'");
    view = finder.findRequiredView(source, R.id.switch_add_by_face_swipping, "field 'mSwitchAddByFaceSwipping'");
    target.mSwitchAddByFaceSwipping = finder.castView(view, R.id.switch_add_by_face_swipping, "field 'mSwitchAddByFaceSwipping'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mSwitchAddNeedValidate = null;
    target.mSwitchAddByFaceSwipping = null;
  }
}
