/*
 * Attaches NUserFragment to its inflated view. bind resolves each id with findRequiredView and
 * casts the nine views the fragment keeps into its fields: avatar, name, three status images, the
 * invite row and three red-point counters. It sets a DebouncingOnClickListener on all fourteen
 * clickable views, and each one forwards to the single target.onClick, which branches on the view
 * id. unbind nulls the nine fields only, and the listeners stay on the views.
 */
package cn.melbelia.handshake.ui.n_user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

public class NUserFragment$$ViewBinder<T extends NUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the description text when an id is absent, so the layout must
    // contain every id looked up below.
    view = finder.findRequiredView(source, R.id.n_item_user_avatar_iv, "field 'avatarIv'");
    target.avatarIv = finder.castView(view, R.id.n_item_user_avatar_iv, "field 'avatarIv'");
    view = finder.findRequiredView(source, R.id.n_item_user_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.n_item_user_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.n_item_user_shenfenyanzheng_iv, "field 'identityIv'");
    target.identityIv = finder.castView(view, R.id.n_item_user_shenfenyanzheng_iv, "field 'identityIv'");
    view = finder.findRequiredView(source, R.id.n_item_user_zhifubaorenzheng_iv, "field 'zhifubaoIv'");
    target.zhifubaoIv = finder.castView(view, R.id.n_item_user_zhifubaorenzheng_iv, "field 'zhifubaoIv'");
    view = finder.findRequiredView(source, R.id.n_item_user_weixinrenzheng_iv, "field 'weChatIv'");
    target.weChatIv = finder.castView(view, R.id.n_item_user_weixinrenzheng_iv, "field 'weChatIv'");
    // The invite row is the only view that is both a field and a click target, so one lookup
    // serves both the cast and the listener.
    view = finder.findRequiredView(source, R.id.item_setting_invited_friend, "field 'mItemSettingInvitedFriend' and method 'onClick'");
    target.mItemSettingInvitedFriend = finder.castView(view, R.id.item_setting_invited_friend, "field 'mItemSettingInvitedFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three red-point TextViews are bound as fields only. NUserFragment.notifyTipsChange
    // toggles their visibility and text.
    view = finder.findRequiredView(source, R.id.xuqiu_red_point, "field 'xuqiuRbTv'");
    target.xuqiuRbTv = finder.castView(view, R.id.xuqiu_red_point, "field 'xuqiuRbTv'");
    view = finder.findRequiredView(source, R.id.jineng_red_point, "field 'jinengRbTv'");
    target.jinengRbTv = finder.castView(view, R.id.jineng_red_point, "field 'jinengRbTv'");
    view = finder.findRequiredView(source, R.id.fanju_red_point, "field 'fanjuRbTv'");
    target.fanjuRbTv = finder.castView(view, R.id.fanju_red_point, "field 'fanjuRbTv'");
    // From here on each view only gets a listener and is kept in no field. The local view variable
    // is reused for each lookup.
    view = finder.findRequiredView(source, R.id.fragment_header_bianji_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_header_grzx_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_setting_collect_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_setting_burse_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_setting_ticket_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_setting_credit_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_setting_integral_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // DebouncingOnClickListener calls doClick only when the click is not being debounced. This
    // cuts down rapid repeated taps before onClick sees them.
    view = finder.findRequiredView(source, R.id.item_setting_accreditation_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_setting_setting_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The requirement, skill and fanjudingdan entries lead to onClick branches that first clear a
    // tip flag on MainActivity and then navigate.
    view = finder.findRequiredView(source, R.id.n_user_center_requirement_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_user_center_skill_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_user_center_my_skill_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last listener. Its onClick branch opens a web page rather than a native
    // activity.
    view = finder.findRequiredView(source, R.id.n_user_center_fanjudingdan_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the nine bound fields so the fragment holds no view references. doNetWork checks nameTv
   * for null, so a response arriving after unbind leaves the views alone.
   */
  @Override
  public void unbind(T target) {
    target.avatarIv = null;
    target.nameTv = null;
    target.identityIv = null;
    target.zhifubaoIv = null;
    target.weChatIv = null;
    target.mItemSettingInvitedFriend = null;
    target.xuqiuRbTv = null;
    target.jinengRbTv = null;
    target.fanjuRbTv = null;
  }
}
