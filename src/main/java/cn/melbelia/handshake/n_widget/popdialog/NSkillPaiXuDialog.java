/*
 * Shows a full-screen sort popup over a BaseActivity that holds one standard RadioGroup with four
 * options. Choosing an option reports onCheck(0, code) to the optional DialogCheckInterface and
 * stores nothing, so a choice made while no listener is set is not kept. Showing the popup dims
 * the Activity window to alpha 0.3; dismissing it restores the alpha and unchecks the check box
 * passed to showAsDropDown.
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

import com.library.activity.BaseActivity;

public class NSkillPaiXuDialog {
    private Context context;
    private PopupWindow popupWindow;
    private LayoutInflater inflater;

    private View outsideView;

    private WindowManager.LayoutParams params;
    private RadioGroup mFlexRadioGroup;

    private CompoundButton mCheckBox;
    private DialogCheckInterface mDialogCheckListener;

    public void setDialogCheckListener(DialogCheckInterface dialogCheckListener) {
        mDialogCheckListener = dialogCheckListener;
    }

    /**
     * context must be a BaseActivity, because it is cast to one here and to Activity in show and
     * dismiss.
     */
    public NSkillPaiXuDialog(Context context, String textArray) {
        this.context = context;

        params = ((BaseActivity) context).getWindow().getAttributes();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.n_dialog_skill_paixu, null);
        mFlexRadioGroup = (RadioGroup) view.findViewById(R.id.n_dialog_paixu_rg);
        // The codes do not follow layout order: zuixinfabu is 3, julizuijin 4, renqizuigao 1 and
        // pingfenzuigao 2, all reported in group 0. Nothing here closes the popup after a choice.
        mFlexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mDialogCheckListener != null) {
                    switch (checkedId) {
                        case R.id.n_dialog_zuixinfabu_rb:
                            mDialogCheckListener.onCheck(0, 3);
                            break;
                        case R.id.n_dialog_julizuijin_rb:
                            mDialogCheckListener.onCheck(0, 4);
                            break;
                        case R.id.n_dialog_renqizuigao_rb:
                            mDialogCheckListener.onCheck(0, 1);
                            break;
                        case R.id.n_dialog_pingfenzuigao_rb:
                            mDialogCheckListener.onCheck(0, 2);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        outsideView = view.findViewById(R.id.outsideView);
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The popup fills the window, and within the layout only outsideView has a click listener
        // that dismisses it.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Unchecks the check box from the latest showAsDropDown, so it turns off whenever the
        // popup closes; nothing is unchecked if that box was null.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);
                if (mCheckBox != null) {
                    mCheckBox.setChecked(false);
                }
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
    }

    /**
     * Converts dp to pixels with the display density; 8 dp at density 2.0 gives 16 px.
     */
    private float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Places the popup at offset 0,0 with no gravity rather than below parent, which only supplies
     * the window. Focus and outside touch are set after showing and applied by update().
     */
    public void showAsDropDown(View parent, CompoundButton checkBox) {
        mCheckBox = checkBox;
        params.alpha = 0.3f;
        ((Activity) context).getWindow().setAttributes(params);

        popupWindow.setAnimationStyle(R.style.social_pop_anim);

        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
    }

    /**
     * Triggers the dismiss listener, which restores the alpha and unchecks the stored check box.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

}
