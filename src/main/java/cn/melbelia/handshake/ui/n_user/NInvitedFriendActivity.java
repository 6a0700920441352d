/*
 * Collects an inviter's mobile number and submits it together with a device identifier. A submit
 * click validates the trimmed input, takes the IMEI or, if that is empty, the Build-derived ID
 * from AppUtils, shows the loading dialog and enqueues NUserApi.getMacAddress with the shared
 * session id and language from Http. Http.initHttp must already have run. The callback closes the
 * dialog on either outcome, and it closes the screen only on success.
 */
package cn.melbelia.handshake.ui.n_user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.util.AppUtils;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;

/**
 * 邀请好友：填写邀请人的手机号，与本机标识一起提交
 */
public class NInvitedFriendActivity extends BaseActivity {

    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.et_invite_phone)
    EditText mEtInvitePhone;

    @Override
    protected int getViewId() {
        return R.layout.n_activity_invited_friend;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mHeaderTitle.setText("邀请好友");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        // Trimming first means surrounding spaces do not fail the check: " 13800000000 " passes,
        // while "12800000000" is rejected because the second digit must be 3 to 9.
        String invitePhone = mEtInvitePhone.getText().toString().trim();
        if (!CheckUtil.isMobileCorrect(invitePhone)) {
            showToast("请输入正确的邀请人手机号");
            return;
        }
        // 本机标识优先用IMEI，取不到时用伪唯一ID，与首页上传邀请信息一致
        String uuid;
        if (TextUtils.isEmpty(AppUtils.getIMEI())) {
            uuid = AppUtils.getPesudoUniqueID();
        } else {
            uuid = AppUtils.getIMEI();
        }
        // The dialog is shown only after validation, so an invalid number never leaves it on
        // screen, and both callbacks dismiss it.
        showLoading();
        Http.http.createApi(NUserApi.class)
                .getMacAddress(Http.sessionId, Http.user_la, uuid, invitePhone)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        showToast("提交成功");
                        finish();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast("提交失败:-" + errorMsg);
                    }
                });
    }
}
