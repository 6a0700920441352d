/*
 * Bottom-sheet style dialog with save and cancel actions, built from n_dialog_save_pic. The window
 * is full width, pinned to the bottom of the screen and transparent outside the layout. Clicks are
 * forwarded to the CallBack. The dialog dismisses itself only when no callback is set, so a
 * callback must dismiss it when it wants the dialog closed.
 */
package cn.melbelia.handshake.n_widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.melbelia.handshake.R;

/**
 * 长按图片弹出的底部菜单：保存图片 / 取消
 */
public class SavePicDialog extends Dialog implements View.OnClickListener {

    private CallBack mCallBack;

    public SavePicDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, otherwise
        // the window rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.n_dialog_save_pic);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible instead
            // of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.n_dialog_save_pic_tv).setOnClickListener(this);
        findViewById(R.id.n_dialog_cancle_tv).setOnClickListener(this);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.n_dialog_save_pic_tv:
                // With a callback set the dialog stays open unless the callback closes it.
                if (mCallBack != null) {
                    mCallBack.onSave();
                } else {
                    dismiss();
                }
                break;
            case R.id.n_dialog_cancle_tv:
                if (mCallBack != null) {
                    mCallBack.onCancel();
                } else {
                    dismiss();
                }
                break;
        }
    }

    public interface CallBack {
        void onSave();

        void onCancel();
    }
}
