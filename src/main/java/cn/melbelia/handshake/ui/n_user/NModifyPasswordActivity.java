/*
 * Lets the user enter a new password and sends it to the user API together with the current
 * session id. A text watcher enables and restyles the complete button once the trimmed input has
 * at least six characters. A click then checks the sixteen-character upper bound and that the
 * password contains both a letter and a digit before sending the request. On success the task is
 * cleared and the login screen is started, so the user has to sign in again.
 */
package cn.melbelia.handshake.ui.n_user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.ui.n_auth.NLoginActivity;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.PasswordEditText;

public class NModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_user_password)
    PasswordEditText mEtUserPassword;
    @Bind(R.id.tv_complete)
    TextView mTvComplete;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_modify_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("更改密码");
        initListener();
        HideIMEUtil.wrap(this);
    }
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Runs after every edit and trims before measuring, so spaces at either end do not count.
        // For example, "abc12" (5 characters) disables the button and "abc123" enables it.
        @Override
        public void afterTextChanged(Editable editable) {
            String pwd = mEtUserPassword.getText().toString().trim();
            if (pwd.length() >= 6) {
                mTvComplete.setEnabled(true);
                mTvComplete.setBackgroundResource(R.drawable.selector_main_color_btn);
            } else {
                mTvComplete.setEnabled(false);
                mTvComplete.setBackgroundResource(R.drawable.shape_main_color_dark_btn);
            }
        }
    };
    private void changePasswordRequest() {
        showLoading();
        // The trimmed text is what gets sent, so spaces at either end are stripped from the new
        // password.
        Http.http.createApi(NUserApi.class).changePassword(Http.sessionId, mEtUserPassword.getText().toString().trim()).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                showToast("修改密码成功，请重新登录");
                Intent intent = new Intent();
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, including
                // this one, so back cannot return to the signed-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(NModifyPasswordActivity.this, NLoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }
    private void initListener() {
        mEtUserPassword.addTextChangedListener(mTextWatcher);
    }
    @OnClick({  R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete: {
                String pwd =  mEtUserPassword.getText().toString().trim();
                // Only the upper bound is checked here; below six characters the watcher has
                // already disabled the button.
                if(pwd.length()>16){
                    showToast("密码的长度应为6-16位!");
                    break;
                }
                boolean is = false;
                boolean is2 = false;
                is = pwd.matches(".*\\d+.*");
                is2 = pwd.matches(".*[a-zA-Z]+.*");
                if(is == true && is2 == true){
                    changePasswordRequest();
                }else{
                    showToast("密码组合必须包含字母和数字");
                }

                break;
            }
        }
    }
}
