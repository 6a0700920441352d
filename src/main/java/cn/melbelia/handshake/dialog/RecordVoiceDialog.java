/*
 * A bottom dialog with a hold-to-record button that passes its touch gestures to a Callback.
 * Pressing calls actionDown, and releasing or losing the gesture calls actionUp. Dragging out of
 * the button's zone calls actionMove, so the caller can treat it as a wish to cancel. The dialog
 * does no recording itself; it only reports gestures.
 */
package cn.melbelia.handshake.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

import com.library.activity.BaseActivity;
import com.library.utils.LogUtil;

public class RecordVoiceDialog extends Dialog {
    @Bind(R.id.iv_record)
    ImageView ivRecord;

    private BaseActivity activity;
    private Callback callback;

    /**
     * 手指向上滑动的距离
     */
    private static final int DISTANCE_Y_CACEL = 50;

    public RecordVoiceDialog(Context context) {
        super(context, R.style.Dialog);
        this.activity = (BaseActivity) context;

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_record_voice);
        ButterKnife.bind(this);

        // Returning true for every event claims the gesture, which is needed to keep receiving
        // MOVE and UP events after DOWN.
        ivRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int x = (int) event.getX();
                int y = (int) event.getY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (callback != null) {
                            callback.actionDown();
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (callback != null) {
                            LogUtil.e("adsfafdasdfa", "x=" + x + "  y=" + y);
                            // actionMove fires on every move event outside the zone, not just
                            // once, and actionUp still fires afterwards, so the callback must
                            // track the cancel state itself.
                            if (wantCancel(x, y)) {
                                LogUtil.e("luioohoh", "true");
                                callback.actionMove();
                            } else {
                                LogUtil.e("luioohoh", "false");
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (callback != null) {
                            callback.actionUp();
                        }
                        break;
                }

                return true;
            }
        });



    }

    /**
     * Coordinates are relative to ivRecord. With a button 200 pixels tall, y = -40 stays inside
     * the zone, while y = -60 or y = 260 counts as leaving it.
     */
    private boolean wantCancel(int x, int y) {
        LogUtil.e("adsfafdasdfa","width:"+ivRecord.getWidth()+"   height:"+ivRecord.getHeight());
        // 判断手指是否移动到外部
        if (x < 0 || x > ivRecord.getWidth() || y < -DISTANCE_Y_CACEL || y > ivRecord.getHeight() + DISTANCE_Y_CACEL){
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.bottom_int_out_dialog_style);   // 添加动画
        DisplayMetrics dm = new DisplayMetrics();
        win.getWindowManager().getDefaultDisplay().getMetrics(dm);
        win.setLayout(dm.widthPixels, win.getAttributes().height); // 设置宽度
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void actionDown();

        void actionMove();

        void actionUp();
    }
}
