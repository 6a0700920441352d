/*
 * Shows the logged-in user's profile page. Each time the fragment is initialised or resumed and
 * LoginUtil.checkLogin passes, doNetWork fetches the simple user info to fill in the name, avatar
 * and three status images. notifyTipsChange then reads tip flags from Hawk, shows or hides three
 * red-point counters and passes the flags to MainActivity. onClick routes each menu row or header
 * icon to its screen, and the requirement, skill and fanjudingdan entries first clear their tip on
 * MainActivity. The fragment must be hosted by MainActivity, because notifyTipsChange and three
 * onClick branches cast getActivity to it.
 */
package cn.melbelia.handshake.ui.n_user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NUserSimpleParamDto;
import cn.melbelia.handshake.n_event.NUserOrderTipsEvent;
import cn.melbelia.handshake.n_widget.webview.WebViewDinnerHomeActivity;
import cn.melbelia.handshake.ui.n_task.NTaskActivity;
import cn.melbelia.handshake.util.H5UrlConstant;
import cn.melbelia.handshake.util.LoginUtil;

import com.library.activity.BaseActivity;
import com.library.activity.BasePermissionFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

public class NUserFragment extends BasePermissionFragment {

    @Bind(R.id.n_item_user_avatar_iv)
    ImageView avatarIv;
    @Bind(R.id.n_item_user_name_tv)
    TextView nameTv;
    @Bind(R.id.n_item_user_shenfenyanzheng_iv)
    ImageView identityIv;//身份认证
    @Bind(R.id.n_item_user_zhifubaorenzheng_iv)
    ImageView zhifubaoIv;//支付宝认证
    @Bind(R.id.n_item_user_weixinrenzheng_iv)
    ImageView weChatIv;//微信认证
    @Bind(R.id.item_setting_invited_friend)
    LinearLayout mItemSettingInvitedFriend;

    /**
     * These are the red-point counters. notifyTipsChange either shows each one with the fixed text
     * "1" or hides it.
     */
    @Bind(R.id.xuqiu_red_point)
    TextView xuqiuRbTv;
    @Bind(R.id.jineng_red_point)
    TextView jinengRbTv;
    @Bind(R.id.fanju_red_point)
    TextView fanjuRbTv;

    @Override
    protected void permissionsGranted(String[] permissions) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_user;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without a login neither the request nor the tip update runs, so the views keep what the
        // layout or an earlier run put in them.
        if(LoginUtil.checkLogin()){
            doNetWork();
            notifyTipsChange();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns init on every resume, so the profile and tips refresh after the user returns from
        // any screen opened in onClick, such as the edit-info screen.
        init(null);
    }

    /**
     * Called from init and public, so other code can also trigger it. It ends by handing the same
     * event to MainActivity.countUserTips, so the activity counts the same flags the counters
     * show.
     */
    public void notifyTipsChange(){
        // A missing key yields a fresh NUserOrderTipsEvent. The flags are read as stored, with no
        // request involved.
        NUserOrderTipsEvent event = Hawk.get("hawk_n_user_tips",new NUserOrderTipsEvent());
        // Each flag drives one counter. With isJineng true and the others false, only jinengRbTv
        // shows "1", and the other two are set to GONE so they take no layout space.
        if(event.isJineng()){
            jinengRbTv.setVisibility(View.VISIBLE);
            jinengRbTv.setText("1");
        }else{
            jinengRbTv.setVisibility(View.GONE);
        }
        if(event.isXuqiu()){
            xuqiuRbTv.setVisibility(View.VISIBLE);
            xuqiuRbTv.setText("1");
        }else{
            xuqiuRbTv.setVisibility(View.GONE);
        }
        if(event.isFanju()){
            fanjuRbTv.setVisibility(View.VISIBLE);
            fanjuRbTv.setText("1");
        }else{
            fanjuRbTv.setVisibility(View.GONE);
        }
        ((MainActivity)getActivity()).countUserTips(event);
    }

    private void doNetWork() {
        // The callback can run after the fragment's views are released, which is why success
        // checks nameTv before touching any view.
        Http.http.createApi(NUserApi.class)
                .getSimpleUserInfo((String) Hawk.get("hawk_session_id"), 1)
                .enqueue(new CallBack<NUserSimpleParamDto>() {
                    @Override
                    public void success(NUserSimpleParamDto response) {
                        NUserSimpleParamDto param = response;
                        // nameTv stands in for all bound views here. unbind nulls every field
                        // together, so a null nameTv skips every update.
                        if (nameTv != null) {
                            // Appending "" means a null nickname shows as the text "null" rather
                            // than null being passed to setText.
                            nameTv.setText(param.getNickname() + "");
                            // A null or empty avatar URL falls back to the bundled default
                            // drawable. Both paths center-crop to 120x120, so the image size is
                            // the same either way.
                            if (TextUtils.isEmpty(param.getAvatar())) {
                                Picasso.with(getContext())
                                        .load(R.drawable.ease_default_avatar)
                                        .centerCrop()
                                        .resize(120, 120)
                                        .into(avatarIv);
                            } else {
                                Picasso.with(getContext())
                                        .load(param.getAvatar())
                                        .centerCrop()
                                        .resize(120, 120)
                                        .into(avatarIv);
                            }
                            // Each status compares against exactly 1. Any other value, such as 0
                            // or 2, shows the underscore-suffixed drawable.
                            if (param.getIsIdentityWeixin() == 1) {
                                weChatIv.setImageResource(R.drawable.weixin);
                            } else {
                                weChatIv.setImageResource(R.drawable.weixin_);
                            }
                            if (param.getIsIdentityAuthentication() == 1) {
                                identityIv.setImageResource(R.drawable.shiming);
                            } else {
                                identityIv.setImageResource(R.drawable.shiming_);
                            }
                            if (param.getIsIdentityZhifubao() == 1) {
                                zhifubaoIv.setImageResource(R.drawable.zhifubao);
                            } else {
                                zhifubaoIv.setImageResource(R.drawable.zhifubao_);
                            }
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // On failure the views are left as they were, and only a toast with the
                        // server message is shown.
                        showToast("获取信息失败:-" + errorMsg);
                    }
                });
    }

    /**
     * These ids must match the listeners set in NUserFragment$$ViewBinder. A view not listed there
     * never reaches this switch.
     */
    @OnClick({R.id.item_setting_collect_layout, R.id.item_setting_burse_layout, R.id.item_setting_ticket_layout,
            R.id.item_setting_credit_layout, R.id.item_setting_integral_layout, R.id.item_setting_accreditation_layout,
            R.id.item_setting_invited_friend, R.id.item_setting_setting_layout, R.id.fragment_header_bianji_iv,
            R.id.fragment_header_grzx_iv, R.id.n_user_center_requirement_tv,R.id.n_user_center_skill_tv,
            R.id.n_user_center_my_skill_tv,R.id.n_user_center_fanjudingdan_tv})
    public void onClick(View v) {
        // Most branches use the two-argument startActivity with a null bundle when the target
        // needs no extras. The collection row builds a plain Intent instead.
        switch (v.getId()) {
            case R.id.item_setting_collect_layout:
                startActivity(new Intent(getActivity(), NCollectionActivity.class));
                break;
            case R.id.item_setting_burse_layout:
                startActivity(null, NMyWalletActivity.class);
                break;
            case R.id.item_setting_ticket_layout:
                startActivity(null, NMyVoucherActivity.class);
                break;
            case R.id.item_setting_credit_layout:
                startActivity(null, NMyCreditActivity.class);
                break;
            case R.id.item_setting_integral_layout:
                startActivity(null, NMyIntegralActivity.class);
                break;
            case R.id.item_setting_accreditation_layout:
                startActivity(null, NAuthCenterActivity.class);
                break;
            case R.id.item_setting_invited_friend:
                startActivity(null, NInvitedFriendActivity.class);
                break;
            case R.id.item_setting_setting_layout:
                startActivity(null, SettingActivity.class);
                break;
            case R.id.fragment_header_bianji_iv:
                startActivity(null, NUpdateUserInfoActivity.class);
                break;
            case R.id.fragment_header_grzx_iv:
                Bundle up_bundle = new Bundle();
                // The user id is stored as a Long, is read as 0 when missing, and is narrowed with
                // intValue() for the "uId" extra.
                up_bundle.putInt("uId", Hawk.get("hawk_user_id", Long.valueOf(0L)).intValue());
                startActivity(up_bundle, NUserPageActivity.class);
                break;
            case R.id.n_user_center_requirement_tv:
                ((MainActivity)getActivity()).setOrderTipChange(1,false);
                // The tip is cleared on MainActivity with argument 1, and then the task list opens
                // with TYPE_REQUIREMENT. The skill branch does the same with 2 and TYPE_SKILL.
                Bundle req_bundle = new Bundle();
                req_bundle.putInt("type", NTaskActivity.TYPE_REQUIREMENT);
                startActivity(req_bundle, NTaskActivity.class);
                break;
            case R.id.n_user_center_skill_tv:
                ((MainActivity)getActivity()).setOrderTipChange(2,false);
                Bundle skill_bundle = new Bundle();
                skill_bundle.putInt("type", NTaskActivity.TYPE_SKILL);
                startActivity(skill_bundle, NTaskActivity.class);
                break;
            case R.id.n_user_center_my_skill_tv:
                startActivity(null, NMySkillActivity.class);
                break;
            case R.id.n_user_center_fanjudingdan_tv:
                ((MainActivity)getActivity()).setOrderTipChange(3,false);
                // The URL is DINNER_ORDER_LIST followed directly by Http.sessionId and a fixed
                // page=0. The session comes from Http.sessionId here, not from Hawk as in
                // doNetWork.
                WebViewDinnerHomeActivity.startActivity((BaseActivity) getActivity(), "饭局订单",
                        H5UrlConstant.DINNER_ORDER_LIST + Http.sessionId + "&page=0", null);
                break;
        }
    }
}
