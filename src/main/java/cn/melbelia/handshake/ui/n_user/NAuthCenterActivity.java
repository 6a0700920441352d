/*
 * Verification-center screen that shows whether real-name, WeChat and Alipay verification are
 * bound, and lets the user bind or unbind them. The status comes from the server on every onResume
 * and fills both the row labels and three boolean flags. onViewClicked reads those flags to choose
 * between binding and unbinding. Binding goes to a separate real-name screen, WeChat authorization
 * through ShareSDK, or Alipay authorization: request the auth string, run AuthTask on a worker
 * thread, return its result through mHandler, then send the code to the server. A successful bind
 * reloads the status, while a successful unbind updates the label and flag locally.
 */
package cn.melbelia.handshake.ui.n_user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.AuthenticationCenterDto;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NALiAuthResultDto;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.AuthTask;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class NAuthCenterActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tv_real_name_auth)
    TextView mTvRealNameAuth;
    @Bind(R.id.iv_real_name_next)
    ImageView mIvRealNameNext;
    @Bind(R.id.ll_real_name)
    LinearLayout mLlRealName;
    @Bind(R.id.tv_wechat_auth)
    TextView mTvWechatAuth;
    @Bind(R.id.iv_wechat_next)
    ImageView mIvWechatNext;
    @Bind(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @Bind(R.id.tv_alipay_auth)
    TextView mTvAlipayAuth;
    @Bind(R.id.iv_alipay_next)
    ImageView mIvAlipayNext;
    @Bind(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @Bind(R.id.tv_zhima_auth)
    TextView mTvZhimaAuth;
    @Bind(R.id.iv_zhima_next)
    ImageView mIvZhimaNext;
    @Bind(R.id.ll_zhima)
    LinearLayout mLlZhima;
    //是否实名认证，微信绑定，支付宝绑定
    private  boolean  isIsIdentiSM;
    /**
     * All three flags start false, so a tap made before the first status response arrives takes
     * the bind path.
     */
    private  boolean  isIsIdentiWX;
    private boolean isIsIdentiZFB;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_auth_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("认证中心");
        //芝麻信用暂不启用
        mLlZhima.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // Because this runs on every resume, returning from NRealNameAuthActivity or from the
        // WeChat or Alipay apps refreshes the labels without extra wiring.
        super.onResume();
        //每次都从网络获取不同服务平台的绑定状态
        getAuthenticationCenterRequest();
    }

    /**
     * A status value of 1 shows the server-supplied name and sets the flag. Any other value shows
     * "未认证" and clears it. For example, getIsIdentityWeixin() == 0 leaves isIsIdentiWX false, so
     * the next WeChat tap starts authorization.
     */
    private void getAuthenticationCenterRequest() {
        showLoading();
        Http.http.createApi(NUserApi.class)
                .getAuthentication(Http.sessionId)
                .enqueue(new CallBack<AuthenticationCenterDto>() {
                    @Override
                    public void success(AuthenticationCenterDto response) {
                        dismissLoading();
                     mTvRealNameAuth.setText(response.getIsIdentityAuthentication()==1?response.getRealName():"未认证");
                     // These flags follow the status returned here and are also lowered by a
                     // successful removeBindingRequest. onViewClicked reads them to choose between
                     // binding and unbinding.
                     isIsIdentiSM=response.getIsIdentityAuthentication()==1;
                     mTvWechatAuth.setText(response.getIsIdentityWeixin()==1?response.getWeChatNickName():"未认证");
                        isIsIdentiWX=response.getIsIdentityWeixin()==1;
                     mTvAlipayAuth.setText(response.getIsIdentityZhifubao()==1?response.getAlipayNickName():"未认证");
                        isIsIdentiZFB=response.getIsIdentityZhifubao()==1;
                    }

                    // On failure the labels and flags keep their previous values.
                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }

    @OnClick({R.id.ll_wechat, R.id.ll_real_name, R.id.ll_alipay, R.id.ll_zhima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_real_name:
                // A bound real-name status only opens an information dialog; the screen offers no
                // unbind path for it.
                if(isIsIdentiSM){
                    TipDialog tipDialog = new TipDialog(mContext, "实名认证暂不支持解绑，如需帮助，请联系客服。", "知道了");
                    tipDialog.show();
                }else{
                    // No extras are passed. The result is picked up by the status reload in
                    // onResume.
                    startActivity(null, NRealNameAuthActivity.class);
                }
                break;
            case R.id.ll_alipay:
                if(isIsIdentiZFB){
                    //点击后弹窗，解除绑定操作
                    cancleIdentity(2);
                }else{
                    //支付宝授权登录
                    getAlipayInfoRequest();
                }
                break;
            case R.id.ll_wechat:
                if(isIsIdentiWX){
                    //点击后弹窗，解除绑定操作
                    cancleIdentity(1);
                }else{
                    //点击进行微信第三方登陆授权
                    Platform weixinPlatform = ShareSDK.getPlatform(Wechat.NAME);
                    authorize(weixinPlatform);
                }
                break;
        }
    }

    /**
     * @param bindType 1微信，2支付宝
     */
    private void cancleIdentity(int bindType) {
        //显示弹窗提示是否需要解除绑定操作
        TipDialog tipDialog = new TipDialog(mContext, "确定解除/更换该账户的绑定吗？可能会影响第三方登录", "取消", "确定");
        // Only the right button removes the binding, and it closes the dialog after starting the
        // request. The left button just closes the dialog.
        tipDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
                tipDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                removeBindingRequest(bindType);
                tipDialog.dismiss();
            }
        });
        // 显示
        tipDialog.show();
    }

    //bindType 1微信，2支付宝 3实名
    private void removeBindingRequest( final int bindType) {
        // Success updates state locally instead of reloading. Type 1 resets WeChat, type 2 resets
        // Alipay, and type 3 resets real name and also writes 0 to the Hawk key
        // "hawk_realname_auth". Any other type dismisses the loading view and changes nothing.
        showLoading();
        Http.http.createApi(NUserApi.class)
                .removeBinding(Http.sessionId, Http.user_la, bindType)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        if(bindType==1){
                            showToast("微信解绑成功！");
                            mTvWechatAuth.setText("未认证");
                            isIsIdentiWX=false;
                        }else if(bindType==2){
                            showToast("支付宝解绑成功！");
                            mTvAlipayAuth.setText("未认证");
                            isIsIdentiZFB=false;
                        }else if(bindType==3){
                            showToast("实名解绑成功！");
                            mTvRealNameAuth.setText("未认证");
                            //记录实名认证状态
                            Hawk.put("hawk_realname_auth",0);
                            isIsIdentiSM=false;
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
     * A null platform leaves the method without doing anything. Otherwise the listener is attached
     * before showUser starts the flow, so the result reaches onComplete, onError or onCancel.
     */
    public void authorize(Platform plat) {
        if (plat != null) {
            // An existing authorization is removed first so the user is asked to authorize again
            // rather than reusing stored credentials.
            if (plat.isAuthValid()) {
                plat.removeAccount(true);
            }
            plat.SSOSetting(false);  //设置false表示使用SSO授权方式
            // onComplete reads the unionid from the returned user map, and the openId, user name
            // and token from the platform's stored record. It then passes all four to the server.
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    showToast("授权成功，正在进行认证");
                    String unionid = (String) hashMap.get("unionid");
                    String openId = platform.getDb().getUserId();
                    String userName = platform.getDb().getUserName();
                    String token = platform.getDb().getToken();
                    LogUtil.e("unionid:" + unionid);
                    LogUtil.e("userName:" + userName);
                    LogUtil.e("openId:" + openId);
                    weixinAuthenticationRequest(unionid, token, userName, openId);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    showToast("授权失败");
                    LogUtil.e("失败：i=" + i + "throwable:" + throwable.toString());
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    showToast("取消授权");
                }
            });
            // ShareSDK's showUser with a null account requests the current user's info, which runs
            // authorization first when none is stored.
            plat.showUser(null);
            plat.removeAccount(true);
        }
    }

    /**
     * A successful response reloads the whole status, so the WeChat label and isIsIdentiWX come
     * from the server rather than being set here.
     */
    private void weixinAuthenticationRequest(String unionId, String accessToken, String nickName, String openId) {
        showLoading();
        Http.http.createApi(NUserApi.class)
                .weixinAuthentication(Http.sessionId, unionId, accessToken, nickName, openId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        showToast("认证成功");
                        getAuthenticationCenterRequest();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }
    /**
     * Written in getAlipayInfoRequest's success callback and read by mAuthRunnable. It is assigned
     * before the thread starts, and Thread.start makes that write visible to the worker thread.
     */
    private String mAuthInfo;

    private void getAlipayInfoRequest() {
        showLoading();
        Http.http.createApi(NUserApi.class)
                .getAlipayAuthRequestParam(Http.sessionId,Http.user_la)
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoading();
                       mAuthInfo=response;
                        // On a null response no thread starts. The loading view is already
                        // dismissed, so nothing further happens.
                        if(mAuthInfo!=null){
                            // AuthTask.authV2 blocks while the Alipay flow runs, so it is kept off
                            // the main thread and its result comes back through mHandler.
                            Thread authThread = new Thread(mAuthRunnable);
                            authThread.start();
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
     * 在主线程处理支付宝授权结果
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 11112 is the what value mAuthRunnable sets on its message; any other value is
            // ignored.
            switch (msg.what) {
                //验证code
                case 11112:
                    //创建结果处理类，解析码值
                    NALiAuthResultDto aLiAuthResultDto = new NALiAuthResultDto((Map<String, String>) msg.obj, true);
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(aLiAuthResultDto.getResultStatus(), "9000") && TextUtils.equals(aLiAuthResultDto.getResultCode(), "200")) {
                        //授权成功后传auth_code调用后台
                       zfbAuthRequest(aLiAuthResultDto.getAuthCode(),aLiAuthResultDto.getUserId());
                    } else {
                        // Any other status or result code, including a cancelled authorization,
                        // ends here with no server call.
                        showToast("授权失败");
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage. That method does
            // nothing on this anonymous Handler, so the message is fully handled here.
            return false;
        }
    });
    /**
     * Runs on the worker thread started in getAlipayInfoRequest. It must run after mAuthInfo is
     * set, because authV2 receives that string.
     */
    private Runnable mAuthRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(mContext);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(mAuthInfo, true);
            // The result map rides in msg.obj, so handleMessage can parse it on the main thread
            // where the UI and later requests are touched.
            Message msg = new Message();
            msg.what = 11112;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Called only from mHandler once Alipay reports success. On success it reloads the status, so
     * the Alipay label and isIsIdentiZFB come from the server.
     */
    private void zfbAuthRequest(String auth_code, String mZfbUserId) {
        showLoading();
        showToast("正在进行认证");
        Http.http.createApi(NUserApi.class)
                .AlipayAuthentication(Http.sessionId,auth_code,mZfbUserId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        showToast("认证成功");
                        getAuthenticationCenterRequest();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }
}
