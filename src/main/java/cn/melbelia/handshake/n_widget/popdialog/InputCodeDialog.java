/*
 * Dialog with a text field and two buttons, used to collect a code. The three constructors differ
 * only in which button labels they receive. Each one sets the content, binds the views and calls
 * init, which replaces a label only when one was given. onStart stretches the window to the
 * display width each time the dialog is shown. onViewClicked reports the tapped button through the
 * optional CallBack, then always dismisses.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melbelia.handshake.R;

import com.library.utils.StringUtil;

public class InputCodeDialog extends Dialog {

    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.v_line)
    View mVLine;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    private Context context;
    private CallBack callBack;

    private String content;

    private String btnTextRight;
    private String btnTextLeft;



    /**
     * With no custom labels, both buttons keep the text from the layout.
     */
    public InputCodeDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        setContentView(R.layout.n_dialog_input_code);
        ButterKnife.bind(this);
        init();
    }

    public InputCodeDialog(@NonNull Context context, String btnTextLeft, String btnTextRight) {
        super(context, R.style.dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.btnTextLeft = btnTextLeft;
        this.btnTextRight = btnTextRight;
        setContentView(R.layout.n_dialog_input_code);
        ButterKnife.bind(this);
        init();
    }

    public InputCodeDialog(@NonNull Context context, String btnTextRight) {
        super(context, R.style.dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.btnTextRight = btnTextRight;
        setContentView(R.layout.n_dialog_input_code);
        ButterKnife.bind(this);
        init();
    }




    private void init() {
        // Null or empty labels are skipped, as judged by StringUtil.isEmpty, so the layout's
        // default text stays.
        if(!StringUtil.isEmpty(btnTextLeft)){
            mTvCancel.setText(btnTextLeft);
        }

        if(!StringUtil.isEmpty(btnTextRight)){
            mTvConfirm.setText(btnTextRight);
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        //设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换默认的背景即可。
        window.setGravity(Gravity.CENTER);
        // Reads the current display size on every start, so the width follows the screen. On a
        // 1080 px wide display the window becomes 1080 px wide and keeps its existing height.
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout(dm.widthPixels, window.getAttributes().height);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }


    //自定义的点击事件，快捷调用
    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (callBack != null) {
                    callBack.onClickLeftBtn();
                }
                this.dismiss();
                break;
            case R.id.tv_confirm:
                if (callBack != null) {
                    // The entered text is trimmed before it is handed over, so "  12ab " arrives
                    // as "12ab".
                    callBack.onClickRightBtn(mEtCode.getText().toString().trim());
                }

                this.dismiss();
                break;
        }
    }

    public interface CallBack {
        void onClickRightBtn(String code);
        void onClickLeftBtn();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


}
