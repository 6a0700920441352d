/*
 * Shows a full-screen popup with a radio group of four choices and dims the host Activity's window
 * while it is open. Each choice reports a fixed code pair to the listener from
 * setDialogCheckListener. Closing the popup by any route restores full window opacity and unchecks
 * the toggle button given to showAsDropDown. One window attributes object is read in the
 * constructor and changed by both showing and dismissing, so the context must be an Activity.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import cn.melbelia.handshake.R;

public class NOrderPaiXuDialog  {

    private Context context;
    private PopupWindow popupWindow;
    private LayoutInflater inflater;
    private RadioGroup mFlexRadioGroup;
    private CompoundButton mCheckBox;
    private View outsideView;
    private WindowManager.LayoutParams params;

    private DialogCheckInterface mDialogCheckListener;

    public void setDialogCheckListener(DialogCheckInterface listener) {
        this.mDialogCheckListener = listener;
    }

    public NOrderPaiXuDialog(Context context, String str) {
        this.context = context;
        // Fetched once and reused: showing sets alpha 0.3, dismissing sets it back to 1, and each
        // time this same object is pushed back to the window.
        params = ((Activity) context).getWindow().getAttributes();
        inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.n_dialog_order_paixu_1_2, null);
        mFlexRadioGroup = (RadioGroup) view.findViewById(R.id.n_dialog_paixu_rg);
        outsideView = view.findViewById(R.id.outsideView);
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Maps the four radio ids to onCheck(0, 1) through onCheck(0, 4). Any other id, such as
        // the -1 that a cleared group reports, does nothing. A choice made before a listener is
        // set is not reported later.
        mFlexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mDialogCheckListener != null)
                    switch (checkedId) {
                        case R.id.n_dialog_zuixinfabu_rb:
                            mDialogCheckListener.onCheck(0, 1);
                            break;
                        case R.id.n_dialog_julizuijin_rb:
                            mDialogCheckListener.onCheck(0, 2);
                            break;
                        case R.id.n_dialog_renqizuigao_rb:
                            mDialogCheckListener.onCheck(0, 3);
                            break;
                        case R.id.n_dialog_shangjinzuigao_rb:
                            mDialogCheckListener.onCheck(0, 4);
                            break;
                        default:
                            break;
                    }
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Runs on every close, including an outside touch, so the window dimming and the button
        // state are always undone together.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha=1f;
                ((Activity)context).getWindow().setAttributes(params);
                if(mCheckBox!=null)
                mCheckBox.setChecked(false);
            }
        });
        // 控制点击空白位置时候dialog消失.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

    }

    /**
     * Dims the window first, then places the popup at offset 0,0 in the anchor's window rather
     * than below the anchor. The anchor only picks that window, and the match-parent popup covers
     * it.
     */
    public void showAsDropDown(View v, CompoundButton cb) {
        mCheckBox = cb;
        params.alpha=0.3f;
        ((Activity)context).getWindow().setAttributes(params);
        popupWindow.setAnimationStyle(R.style.social_pop_anim );
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

}
