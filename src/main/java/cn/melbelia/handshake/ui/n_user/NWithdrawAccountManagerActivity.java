/*
 * Lets the user see, bind and unbind the accounts used for withdrawals. Every resume fetches the
 * account list from the server and fills the Alipay, WeChat and card rows, along with two flags
 * that record whether Alipay or WeChat is bound. A row click reads its flag: when unset it starts
 * the third-party authorization, when set it asks for confirmation and sends an unbind request.
 * WeChat authorization runs through a ShareSDK listener. Alipay first fetches an auth string from
 * the server, runs the SDK on a worker thread and returns the result to the main thread through
 * mHandler. A successful bind or unbind always ends with a fresh fetch.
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
import cn.melbelia.handshake.dto.WithdrawAccountListDto;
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
import com.library.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NWithdrawAccountManagerActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tv_alipay)
    TextView mTvAlipay;
    @Bind(R.id.tv_alipay_account)
    TextView mTvAlipayAccount;
    @Bind(R.id.ll_item_alipay)
    LinearLayout mLlItemAlipay;
    @Bind(R.id.tv_wechat)
    TextView mTvWechat;
    @Bind(R.id.tv_wechat_account)
    TextView mTvWechatAccount;
    @Bind(R.id.ll_item_wechat)
    LinearLayout mLlItemWechat;
    @Bind(R.id.tv_card)
    TextView mTvCard;
    @Bind(R.id.tv_card_account)
    TextView mTvCardAccount;
    @Bind(R.id.ll_item_card)
    LinearLayout mLlItemCard;
    @Bind(R.id.tv_alipay_status)
    TextView mTvAlipayStatus;
    @Bind(R.id.tv_wechat_status)
    TextView mTvWechatStatus;

    /**
     * Set to true only by the fetch callback when a type 1 entry arrives, and cleared only by a
     * successful unbind with type 2. The Alipay click reads it to choose between binding and
     * unbinding.
     */
    private boolean hasAlipayAccount;
    /**
     * Mirrors the Alipay flag: set by a type 2 entry in the fetch, cleared by a successful unbind
     * with type 1.
     */
    private boolean hasWechatAccount;
    private String alipayAccount;
    private String wechatAccount;
    /**
     * Holds the card account as returned by the server; the row shows it only after passing it
     * through StringUtil.phone2Unknown.
     */
    private String cardAccount;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_withdraw_account_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("账号管理");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume, not just once in init, means the rows also update when the
        // user comes back from the WeChat or Alipay app after authorizing.
        getWithdrawAccountRequest();
    }

    private void getWithdrawAccountRequest() {
        // Every request here pairs showLoading with a dismissLoading in both success and fail, so
        // neither path leaves the indicator showing.
        showLoading();
        Http.http.createApi(NUserApi.class)
                .getWithdrawAccount(Http.sessionId, Http.user_la)
                .enqueue(new CallBack<WithdrawAccountListDto>() {
                    @Override
                    public void success(WithdrawAccountListDto response) {
                        dismissLoading();
                        // A null response leaves the rows and flags exactly as they were.
                        if (response != null) {
                            List<WithdrawAccountListDto.AccountsBean> accounts = response.getAccounts();
                            // Entries are routed by getType: 1 fills the Alipay row, 2 the WeChat
                            // row, 3 the card row, and any other value is skipped. If two entries
                            // share a type, the later one overwrites the text. The loop only ever
                            // sets flags to true; a type missing from the list does not clear its
                            // flag.
                            for (WithdrawAccountListDto.AccountsBean item : accounts) {
                                if (item.getType() == 1) {
                                    mTvAlipayAccount.setText(item.getAccount());
                                    alipayAccount = item.getAccount();
                                    mTvAlipayStatus.setText("解绑");
                                    hasAlipayAccount = true;
                                } else if (item.getType() == 2) {
                                    mTvWechatAccount.setText(item.getAccount());
                                    wechatAccount = item.getAccount();
                                    mTvWechatStatus.setText("解绑");
                                    hasWechatAccount = true;
                                } else if (item.getType() == 3) {
                                    // The card row gets a masked display but no status text and no
                                    // flag, since the click handler has no card branch that needs
                                    // one.
                                    mTvCardAccount.setText(StringUtil.phone2Unknown(item.getAccount()));
                                    cardAccount = item.getAccount();
                                }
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

    @OnClick({R.id.ll_item_wechat, R.id.ll_item_alipay, R.id.ll_item_card})
    public void onViewClicked(View view) {
        // Dispatch is by view id. The card id reaches the default branch and does nothing here.
        switch (view.getId()) {
            case R.id.ll_item_wechat:
                if (!hasWechatAccount) {
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    authorize(wechat);
                } else {
                    // The dialog is an effectively final local, so the anonymous callback can
                    // dismiss the instance that invoked it.
                    TipDialog tipDialog = new TipDialog(mContext, "你确定解除/更换该账户的绑定吗？", "取消", "确定");
                    tipDialog.setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onClickRightBtn() {
                            // The WeChat row sends type 1; removeBindingRequest maps 1 back to
                            // resetting the WeChat row.
                            removeBindingRequest(1);
                            // Dismissing after enqueueing does not cancel the request, because its
                            // callbacks are tied to the activity, not the dialog.
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.show();
                }
                break;
            case R.id.ll_item_alipay:
                if (!hasAlipayAccount) {
                    // Unlike WeChat, Alipay binding first needs an auth string from the server
                    // before the SDK can start.
                    getAlipayInfoRequest();
                } else {
                    TipDialog tipDialog = new TipDialog(mContext, "你确定解除/更换该账户的绑定吗？", "取消", "确定");
                    tipDialog.setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onClickRightBtn() {
                            // The Alipay row sends type 2; on success removeBindingRequest clears
                            // the Alipay row and flag.
                            removeBindingRequest(2);
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * On success it resets the matching row at once: for example, type 2 sets the Alipay text and
     * status to the unbound wording, nulls alipayAccount and clears hasAlipayAccount. It then
     * refetches so the rows match what the server now holds. On failure nothing local changes.
     */
    private void removeBindingRequest(final int type) {
        showLoading();
        Http.http.createApi(NUserApi.class)
                .removeBinding(Http.sessionId, Http.user_la, type)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        showToast("解绑成功！");
                        if (type == 1) {
                            mTvWechatAccount.setText("您还未绑定微信账号");
                            wechatAccount = null;
                            mTvWechatStatus.setText("去绑定");
                            hasWechatAccount = false;
                        } else if (type == 2) {
                            mTvAlipayAccount.setText("您还未绑定支付宝账号");
                            alipayAccount = null;
                            mTvAlipayStatus.setText("去绑定");
                            hasAlipayAccount = false;
                        }
                        getWithdrawAccountRequest();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * 授权
     */
    public void authorize(Platform platform) {
        // A null platform, for example when ShareSDK has no WeChat entry, returns without any
        // message.
        if (platform == null) {
            return;
        }

        // Dropping a still-valid authorization forces a new login instead of reusing cached
        // credentials, so onComplete always receives fresh user data.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        //关闭sso授权
        platform.SSOSetting(false);
        //设置监听器
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                showToast("授权成功，正在进行认证");
                // The unionid comes from the user-info map passed to the listener, while openId
                // and nickname are read from the platform's stored account data.
                String unionid = (String) hashMap.get("unionid");
                String openId = platform.getDb().getUserId();
                String nickname = platform.getDb().getUserName();
                LogUtil.e("unionid:" + unionid);
                LogUtil.e("userName:" + nickname);
                LogUtil.e("openId:" + openId);
                // Type 1 sends the unionid as unionId and the openId as account, the same order
                // setWithDrawAccount documents for WeChat.
                setWithDrawAccount(1, unionid, nickname, openId);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showToast("授权失败");
                // Only the error is logged; the rows and flags stay unchanged, so a later tap
                // retries the whole flow.
                LogUtil.e("失败：" + ("i=" + i + "throwable:" + throwable.toString()));

            }

            @Override
            public void onCancel(Platform platform, int i) {
                showToast("取消授权");
            }
        });
        // showUser starts the authorization and user-info fetch; its outcome arrives later through
        // the listener set above.
        platform.showUser(null);
        platform.removeAccount(true);
    }

    /**
     * Written by the auth-param callback just before the worker thread starts, and read only by
     * mAuthRunnable.
     */
    private String mAuthInfo;

    /**
     * Alipay's authV2 blocks until the user finishes in the Alipay UI, so it must run off the main
     * thread. The raw result map is handed back through mHandler instead of touching views
     * directly.
     */
    private Runnable mAuthRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(mContext);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(mAuthInfo, true);
            // The what value must equal the case in mHandler, or the result is dropped silently.
            Message message = new Message();
            message.what = 11112;
            message.obj = result;
            mHandler.sendMessage(message);
        }
    };

    /**
     * Built during field initialization on the main thread, so its callback, and the
     * setWithDrawAccount call inside it, runs there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 11112:
                    @SuppressWarnings("unchecked")
                    NALiAuthResultDto aLiAuthResultDto = new NALiAuthResultDto((Map<String, String>) msg.obj, true);

                    //后台授权结果
                    if (TextUtils.equals(aLiAuthResultDto.getResultStatus(), "9000")
                            && TextUtils.equals(aLiAuthResultDto.getResultCode(), "200")) {
                        // Both the status and the code must match. The bind then uses type 2, with
                        // the user id as unionId, a null nickname and the auth code as account.
                        setWithDrawAccount(2, aLiAuthResultDto.getUserId(), null, aLiAuthResultDto.getAuthCode());
                    } else {
                        showToast("授权失败");
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for this anonymous instance.
            return false;
        }
    });

    private void getAlipayInfoRequest() {
        showLoading();
        Http.http.createApi(NUserApi.class)
                .getAlipayAuthRequestParam(Http.sessionId, Http.user_la)
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoading();
                        mAuthInfo = response;
                        // A null body dismisses the loading indicator and ends silently, with no
                        // toast and no authorization.
                        if (mAuthInfo != null) {
                            // Each successful fetch starts a new thread. A second tap while one is
                            // running starts another, and both would post results.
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
     * 保存提现账户
     *
     * @param type     1 微信 2 支付宝
     * @param unionId  微信unionid 或 支付宝userId
     * @param nickName 昵称
     * @param account  微信openId 或 支付宝authCode
     */
    public void setWithDrawAccount(final int type, String unionId, String nickName, String account) {
        // Both bind flows end here: WeChat with type 1 from the ShareSDK listener, Alipay with
        // type 2 from mHandler.
        showLoading();
        Http.http.createApi(NUserApi.class)
                .setWithdrawAccount(Http.sessionId, Http.user_la, type, unionId, nickName, account)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        showToast("绑定成功!");
                        // The refetch is what sets the has-account flag and status text after a
                        // bind; success itself changes no fields.
                        getWithdrawAccountRequest();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }
}
