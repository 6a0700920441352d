/*
 * Shows a full-screen sheet with share, save-picture and cancel actions, and dims the host
 * activity while it is open. The constructor wires every control to this object's onClick. It also
 * installs a dismiss listener that restores the activity window's alpha. showAsDropDown lowers
 * that alpha and shows the popup. The two action rows forward to OnItemClickeListener without
 * closing the popup. Cancel and the outside area call dismiss.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melbelia.handshake.R;

import com.library.activity.BaseActivity;

public class DinnerShareDialog implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;

    private PopupWindow popupWindow;

    private TextView shareWeChat;
    private TextView savePic;
    private TextView cancle;
    private View outsideView;

    /**
     * This is the activity window's own attributes object. Changing alpha on it and passing it
     * back to setAttributes is how the dimming is applied and undone.
     */
    private WindowManager.LayoutParams params;

    private OnItemClickeListener onItemClickeListener;

    public void setOnItemClickeListener(OnItemClickeListener onItemClickeListener) {
        this.onItemClickeListener = onItemClickeListener;
    }

    /**
     * The context must be a BaseActivity, otherwise the cast in the first line throws
     * ClassCastException.
     */
    public DinnerShareDialog(Context context) {
        this.context = context;
        params = ((BaseActivity) context).getWindow().getAttributes();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.n_dialog_dinner_share_paixu, null);
        shareWeChat = (TextView) view.findViewById(R.id.n_dialog_share_dinner_wechat_tv);
        savePic = (TextView) view.findViewById(R.id.n_dialog_save_pic_tv);
        cancle = (TextView) view.findViewById(R.id.n_dialog_cancle_tv);
        outsideView = view.findViewById(R.id.outsideView);
        outsideView.setOnClickListener(this);
        shareWeChat.setOnClickListener(this);
        savePic.setOnClickListener(this);
        cancle.setOnClickListener(this);

        // The window is full screen, so taps on the dimmed area land on outsideView inside the
        // layout rather than truly outside the popup.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 添加OnDismissListener对象
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener runs on every dismissal, whether from cancel, outsideView, an
                // outside touch or the back key, so the activity always returns to full opacity.
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

    }

    public void showAsDropDown(View parent, CompoundButton checkBox) {
        // 0.3 leaves the activity at 30% opacity behind the sheet until the dismiss listener
        // restores 1.0.
        params.alpha = 0.3f;
        ((Activity) context).getWindow().setAttributes(params);
        popupWindow.setAnimationStyle(R.style.social_pop_anim);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

    }


    public void dismiss() {
        popupWindow.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.n_dialog_share_dinner_wechat_tv://分享到微信
                // setOnItemClickeListener has to be called before these rows are tapped, because
                // they invoke the listener directly.
                onItemClickeListener.shareWeChatListener();
                break;
            case R.id.n_dialog_save_pic_tv://保存图片
                onItemClickeListener.savePicListener();
                break;
            case R.id.n_dialog_cancle_tv:
            case R.id.outsideView:
                dismiss();
                break;
        }
    }

    public interface OnItemClickeListener {

        void shareWeChatListener();

        void savePicListener();

    }

}
