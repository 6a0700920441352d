/*
 * Screen for binding a withdrawal account to a verified real name. On start it reads an account
 * type and an optional prefilled account from the launch bundle, then asks the server for the
 * user's authentication record. If that record has a real name, the name is shown and the
 * real-name row is locked. Otherwise tapping the row opens NRealNameAuthActivity, and an OK result
 * triggers a fresh fetch. mRealName is the state shared between the fetch callbacks and the submit
 * check, which sends type, trimmed account and name, then moves to the success screen.
 */
package cn.melbelia.handshake.ui.n_user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.AuthenticationCenterDto;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NRealNameDto;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;

/**
 * @Bind Account
 * 绑定账户
 */
public class NBindAccountActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tv_real_name)
    TextView mTvRealName;
    @Bind(R.id.iv_next)
    ImageView mIvNext;
    @Bind(R.id.ll_real_name)
    LinearLayout mLlRealName;
    @Bind(R.id.et_account)
    EditText mEtAccount;

    /**
     * Stays null or empty until a fetch returns a name. setWithdrawAccount refuses to submit while
     * it is empty.
     */
    private String mRealName;
    /**
     * Sent unchanged as the account type in the bind request. It is 0 if the bundle had no "type"
     * key.
     */
    private int mType;
    /**
     * Optional prefill for the account field. It is null when the launcher passed none.
     */
    private String account;

    /**
     * Request code for the real-name screen, matched again in onActivityResult.
     */
    private static final int RC_REAL_NAME = 1001;

    @Override
    protected void onGetBundle(Bundle bundle) {
        mType=bundle.getInt("type");
        account=bundle.getString("account",null);
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_bind_account;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("绑定账号");
        HideIMEUtil.wrap(this);
        // The request is asynchronous, so the real-name row updates only after the response
        // arrives, which is after the prefill below.
        getAuthenticationCenterRequest();
        if(!TextUtils.isEmpty(account)){
            mEtAccount.setText(account);
            // Putting the cursor after the prefilled text lets the user keep typing at the end.
            // For example, "abc" puts the cursor at 3.
            mEtAccount.setSelection(mEtAccount.getText().length());
        }
    }

    /**
     * Fills the same real-name state as getAuthenticationCenterRequest but from the identity-auth
     * endpoint, and it null-checks the response before reading it.
     */
    private void getIdentityAuthInfo() {
        showLoading();
        Http.http.createApi(NUserApi.class).getIdentityAuthInfo(Http.sessionId,Http.user_la).enqueue(new CallBack<NRealNameDto>() {
            @Override
            public void success(NRealNameDto response) {
                dismissLoading();
                if(response!=null){
                    mRealName=response.getName();
                    if(!TextUtils.isEmpty(mRealName)){
                        mTvRealName.setText(response.getName());
                        // Once a name is known the row is disabled and its arrow hidden, so the
                        // real-name screen can no longer be reached from here.
                        mLlRealName.setEnabled(false);
                        mIvNext.setVisibility(View.GONE);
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

    private void getAuthenticationCenterRequest(){
        showLoading();
        Http.http.createApi(NUserApi.class).getAuthentication(Http.sessionId).enqueue(new CallBack<AuthenticationCenterDto>() {
            @Override
            public void success(AuthenticationCenterDto response) {
                dismissLoading();
                mRealName=response.getRealName();
                // With an empty name the row stays enabled and the arrow visible, leaving the path
                // to authentication open.
                if(!TextUtils.isEmpty(mRealName)){
                    mTvRealName.setText(mRealName);
                    mLlRealName.setEnabled(false);
                    mIvNext.setVisibility(View.GONE);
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
     * Single handler for both clickable views, dispatched by view id.
     */
    @OnClick({R.id.ll_real_name, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_real_name:
                // No extras are passed. Only the request code matters when the result comes back.
                startForResult(null,RC_REAL_NAME,NRealNameAuthActivity.class);
                break;
            case R.id.tv_bind:
                setWithdrawAccount();
                break;
        }
    }

    /**
     * The checks run in order: real name first, then account. An account of "   " trims to empty
     * and shows the enter-account toast, and nothing is sent.
     */
    private void setWithdrawAccount(){
        if(TextUtils.isEmpty(mRealName)){
            showToast("请先进行实名认证");
        }else {
            String account=mEtAccount.getText().toString().trim();
            if(TextUtils.isEmpty(account)){
                showToast("请先输入账号");
            }else {
                showLoading();
                Http.http.createApi(NUserApi.class).setWithdrawAccount(Http.sessionId,Http.user_la,mType,account,mRealName,null).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        // finish() after opening the success screen keeps Back from returning to
                        // this filled-in form.
                        startActivity(null,NBindAccountSuccessActivity.class);
                        finish();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refetches the real name. A cancelled authentication leaves the current
        // state as it was.
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case RC_REAL_NAME:
                    getAuthenticationCenterRequest();
                    break;
            }
        }
    }
}
