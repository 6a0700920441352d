/*
 * Bottom-anchored dialog with a numeric keypad that fills a PassWordView. After the sixth digit it
 * hashes the input with MD5 and sends the hash to the verifyPayPassword endpoint. While the
 * request runs a progress state shows. On success a check mark appears, the result listener gets
 * true, and the dialog closes a second later. On failure the listener gets the server message and
 * the input is cleared for another try. An optional title and value area can be shown with
 * setShowText.
 */
package cn.melbelia.handshake.n_widget.payview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.ui.n_user.NSendPhoneCodeActivity;
import cn.melbelia.handshake.util.MD5Utils;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;

public class PasswordPopupDialog extends Dialog implements View.OnClickListener {
    private PassWordView passWordView;
    private ProgressBar progressBar;
    private LinearLayout stateLayout;
    private ImageView successIv;
    private LinearLayout mLlShowArea;
    private TextView mTitle,mValue;
    private Context mContext;
    public interface VerifyResultListener {
        void onResult(boolean success, String msg);
    }

    private VerifyResultListener verifyResultListener;

    public void setVerifyResultListener(VerifyResultListener verifyResultListener) {
        this.verifyResultListener = verifyResultListener;
    }

    /**
     * 设置显示的文本
     *
     * @param title 标题文字
     * @param value 显示的值
     */
    public void setShowText(String title, String value) {
        // Calling this always reveals the area; an empty title or value keeps whatever text the
        // layout already has.
        mLlShowArea.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        if (!TextUtils.isEmpty(value)) {
            mValue.setText(value);
        }
    }


    public PasswordPopupDialog(Context context) {
        super(context);
        mContext=context;
        setContentView(R.layout.n_password_layout);
        // The content view must be set before this, since it looks up every key and view by id.
        initKeyListener();
    }

    private void initKeyListener() {
        findViewById(R.id.n_pwd_close).setOnClickListener(this);
        findViewById(R.id.n_pwd_one).setOnClickListener(this);
        findViewById(R.id.n_pwd_two).setOnClickListener(this);
        findViewById(R.id.n_pwd_three).setOnClickListener(this);
        findViewById(R.id.n_pwd_four).setOnClickListener(this);
        findViewById(R.id.n_pwd_five).setOnClickListener(this);
        findViewById(R.id.n_pwd_six).setOnClickListener(this);
        findViewById(R.id.n_pwd_seven).setOnClickListener(this);
        findViewById(R.id.n_pwd_eight).setOnClickListener(this);
        findViewById(R.id.n_pwd_nine).setOnClickListener(this);
        findViewById(R.id.n_pwd_zero).setOnClickListener(this);
        findViewById(R.id.n_pwd_del).setOnClickListener(this);
        findViewById(R.id.n_pwd_forget).setOnClickListener(this);
        passWordView = (PassWordView) findViewById(R.id.n_pwd_PassWordView);
        progressBar = (ProgressBar) findViewById(R.id.n_pwd_ProgressBar);
        successIv = (ImageView) findViewById(R.id.n_pwd_success);
        stateLayout = (LinearLayout) findViewById(R.id.n_pwd_state_layout);
        // The progress and success state stays hidden until a full password has been submitted.
        stateLayout.setVisibility(View.GONE);
        mLlShowArea = (LinearLayout) findViewById(R.id.ll_show_area);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mValue = (TextView) findViewById(R.id.tv_value);


        passWordView.setInputFinishListener(new PassWordView.InputFinishListener() {
            @Override
            public void inputFinish(String appendPwd) {
                // Only the MD5 hash of the six digits goes to checkPwd, never the digits
                // themselves.
                String md5Pwd = MD5Utils.md5(appendPwd);
                checkPwd(md5Pwd);
            }
        });
    }

    private void checkPwd(String appendPwd) {
        // Shows the progress spinner and hides the success icon for the duration of the request.
        stateLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        successIv.setVisibility(View.GONE);
        Http.http.createApi(NUserApi.class)
                .verifyPayPassword("1", appendPwd)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        progressBar.setVisibility(View.GONE);
                        successIv.setVisibility(View.VISIBLE);
                        if (verifyResultListener != null) {
                            verifyResultListener.onResult(true, "验证成功！");
                        }
                        // The one-second delay keeps the success icon on screen before the dialog
                        // closes.
                        passWordView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        stateLayout.setVisibility(View.GONE);
                        if (verifyResultListener != null) {
                            verifyResultListener.onResult(false, msg);
                        }
                        // Clearing the digits lets the user type again; a new sixth digit sends a
                        // new request.
                        passWordView.clearPwd();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Applying window settings in onStart, before the dialog is shown, pins it to the bottom,
        // stretches it to the full screen width and keeps the layout's height.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout(dm.widthPixels, window.getAttributes().height);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.n_pwd_close:
                dismiss();
                break;
            case R.id.n_pwd_forget:
                ((BaseActivity)mContext).startActivity(null,NSendPhoneCodeActivity.class);
                break;
            case R.id.n_pwd_one:
                // Each digit key appends its int; PassWordView turns it into one character and
                // ignores presses after six.
                passWordView.appendPwd(1);
                break;
            case R.id.n_pwd_two:
                passWordView.appendPwd(2);
                break;
            case R.id.n_pwd_three:
                passWordView.appendPwd(3);
                break;
            case R.id.n_pwd_four:
                passWordView.appendPwd(4);
                break;
            case R.id.n_pwd_five:
                passWordView.appendPwd(5);
                break;
            case R.id.n_pwd_six:
                passWordView.appendPwd(6);
                break;
            case R.id.n_pwd_seven:
                passWordView.appendPwd(7);
                break;
            case R.id.n_pwd_eight:
                passWordView.appendPwd(8);
                break;
            case R.id.n_pwd_nine:
                passWordView.appendPwd(9);
                break;
            case R.id.n_pwd_zero:
                passWordView.appendPwd(0);
                break;
            case R.id.n_pwd_del:
                // Removes the last digit; with nothing entered it does nothing.
                passWordView.deletePwd();
                break;
        }
    }
}
