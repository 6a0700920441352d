/*
 * Shows two privacy switches and keeps them in step with the server. init attaches the switch
 * listeners and then fetches the current settings; the fetch result sets each switch. Each later
 * toggle sends a change request whose type code picks the setting and whose status is 1 for on or
 * 2 for off. The two int fields hold the last known status and are shared by the fetch callback
 * and the listeners. Both requests show a loading indicator and hide it on success or failure, and
 * a failure toasts the server's message.
 */
package cn.melbelia.handshake.ui.n_user;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.GetPrivacyDto;
import cn.melbelia.handshake.n_api.NUserApi;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;

// 隐私
public class NPrivateSettingActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.switch_add_need_validate)
    Switch mSwitchAddNeedValidate;
    @Bind(R.id.switch_add_by_face_swipping)
    Switch mSwitchAddByFaceSwipping;

    //1,1添加朋友需要验证（需要）2,不需要   3添加朋友需要验证类型
    private int mSecretAddfriendsAuthentication;
    //4隐私面对面扫一扫加好友. 1=开启，2=关闭
    private int mSecretFaceswipingAuthentication;
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_private_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("隐私");
        /*
         * 获取隐私信息
         */
        inintListener();
        getPrivacyRequest();
    }

    private void inintListener() {
        //添加朋友需要验证开关
        mSwitchAddNeedValidate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Maps the switch state to the server's status codes: checked becomes 1 and
                // unchecked becomes 2. For example, turning this switch off sends type 3 with
                // status 2.
                if(isChecked){
                    mSecretAddfriendsAuthentication = 1;
                }else{
                    mSecretAddfriendsAuthentication = 2;
                }
                changeLoginOrPrivacyRequest(3,mSecretAddfriendsAuthentication);
            }
        });
        //面对面扫一扫加好友开关
        mSwitchAddByFaceSwipping.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    mSecretFaceswipingAuthentication = 1;
                }else{
                    mSecretFaceswipingAuthentication = 2;
                }
                // Type 4 selects the face-to-face add-friend setting, so turning this switch on
                // sends type 4 with status 1.
                changeLoginOrPrivacyRequest(4,mSecretFaceswipingAuthentication);
            }
        });
    }

    /**
     * 获取隐私信息
     */
    private void getPrivacyRequest() {
        showLoading();
        Http.http.createApi(NUserApi.class)
                .getPrivacy(Http.sessionId)
                .enqueue(new CallBack<GetPrivacyDto>() {
                    @Override
                    public void success(GetPrivacyDto response) {
                        dismissLoading();
                        // A null body leaves both fields and both switches unchanged; the loading
                        // indicator has already been dismissed above.
                        if(response != null){
                            //添加朋友需要验证
                            mSecretAddfriendsAuthentication = response.getSecretAddfriendsAuthentication();
                            //面对面扫一扫加好友
                            mSecretFaceswipingAuthentication = response.getSecretFaceswipingAuthentication();
                            // Only status 1 checks a switch; 2 or any other value leaves it
                            // unchecked.
                            if(mSecretAddfriendsAuthentication == 1){
                                mSwitchAddNeedValidate.setChecked(true);
                            }else {
                                mSwitchAddNeedValidate.setChecked(false);
                            }

                            if(mSecretFaceswipingAuthentication == 1){
                                mSwitchAddByFaceSwipping.setChecked(true);
                            }else {
                                mSwitchAddByFaceSwipping.setChecked(false);
                            }
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * 修改登录信息,操作隐私信息
     */
    private void changeLoginOrPrivacyRequest(int type,int status) {
        // Type and status are sent together with the session id. Success carries no data, so
        // nothing on screen changes beyond hiding the loading indicator. On failure the switch
        // keeps its new position and the field keeps the new status while the toast shows the
        // error.
        showLoading();
        Http.http.createApi(NUserApi.class)
                .changeLoginOrPrivacy(Http.sessionId,type,status)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                    }
                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }
}
