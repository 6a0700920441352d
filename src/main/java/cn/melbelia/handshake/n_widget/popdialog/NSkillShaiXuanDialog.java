/*
 * Shows a full-screen filter popup over a BaseActivity with two single-choice groups, sex and
 * distance, plus reset and commit buttons. Each group listener stores its code in a field and,
 * when a DialogCheckInterface is set, reports onCheck(0, sex) or onCheck(2, distance). Commit
 * passes sex, age and distance to OnCommitListener. The Activity window's LayoutParams are kept
 * from construction, so showing can dim the window to alpha 0.3 and the dismiss listener can set
 * it back to 1.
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
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.FlexRadioGroup;

import com.library.activity.BaseActivity;

public class NSkillShaiXuanDialog {
    private Context context;
    private PopupWindow popupWindow;
    private LayoutInflater inflater;

    /**
     * Shared by show and dismiss; changes take effect only when the object is passed back through
     * setAttributes.
     */
    private WindowManager.LayoutParams params;
    private FlexRadioGroup mSexFlexRadioGroup;
    private FlexRadioGroup mDistanceFlexRadioGroup;
    private TextView resetBtn;
    private TextView commitBtn;
    /**
     * mSex and mDistance hold the last codes their listeners stored; both start at 0, which is the
     * code of each default button.
     */
    private int mSex;
    private int mAge;
    private int mDistance;
    private View outsideView;

    private CompoundButton mCheckBox;
    private DialogCheckInterface mDialogCheckListener;
    /**
     * Optional; each call site checks it for null before calling.
     */
    private OnCommitListener mOnCommitListener;

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        mOnCommitListener = onCommitListener;
    }

    public void setDialogCheckListener(DialogCheckInterface dialogCheckListener) {
        mDialogCheckListener = dialogCheckListener;
    }

    /**
     * context must be a BaseActivity, because the constructor and showAsDropDown cast it to one
     * and the dismiss listener casts it to Activity.
     */
    public NSkillShaiXuanDialog(final Context context, String textArray) {
        this.context = context;

        params = ((BaseActivity) context).getWindow().getAttributes();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent view, so the popup's size comes from the PopupWindow created
        // below.
        View view = inflater.inflate(R.layout.n_dialog_skill_shuaixuan, null);
        mSexFlexRadioGroup = (FlexRadioGroup) view.findViewById(R.id.n_dialog_sex_rg);
        mDistanceFlexRadioGroup = (FlexRadioGroup) view.findViewById(R.id.n_dialog_distance_rg);
        resetBtn = (TextView) view.findViewById(R.id.n_dialog_reset_rb);
        commitBtn = (TextView) view.findViewById(R.id.n_dialog_commit_rb);
        outsideView = view.findViewById(R.id.outsideView);
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Called before the listeners are attached, so these first checks neither report to
        // mDialogCheckListener nor change the fields, which already hold the zero codes of the
        // default buttons.
        resetState();

        // Sex is reported as group 0 here, with codes 0 to 2; any other id leaves mSex as it was.
        mSexFlexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int checkedId) {
                switch (checkedId) {
                    case R.id.n_dialog_sex_buxian_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(0, 0);
                        }
                        mSex = 0;
                    }
                    break;

                    case R.id.n_dialog_sex_nanshi_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(0, 1);
                        }
                        mSex = 1;
                    }
                    break;
                    case R.id.n_dialog_sex_nvshi_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(0, 2);
                        }
                        mSex = 2;
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        // Distance is reported as group 2 here. Its value is the number in the button id: 0 for
        // the default button, 3 or 8.
        mDistanceFlexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int checkedId) {
                switch (checkedId) {
                    case R.id.n_dialog_distance_buxian_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 0);
                        }
                        mDistance = 0;
                    }
                    break;
                    case R.id.n_dialog_distance_3km_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 3);
                        }
                        mDistance = 3;
                    }
                    break;
                    case R.id.n_dialog_distance_8km_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 8);
                        }
                        mDistance = 8;
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        // Reset rechecks the defaults after the listeners exist, so the fields follow whatever the
        // groups report for those checks.
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetState();
            }
        });
        // Sends the current codes without closing the popup, and each further press sends them
        // again.
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCommitListener != null) {
                    mOnCommitListener.onCommit(mSex, mAge, mDistance);
                }
            }
        });


        // The popup fills the window, so the outsideView click listener is the layout's own way to
        // close it.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Runs on every dismissal and undoes the dimming that showAsDropDown applied.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);
                if (mCheckBox != null) {
                }
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
    }

    /**
     * Checks the default button of both groups, sex first and then distance.
     */
    private void resetState() {
        mSexFlexRadioGroup.check(R.id.n_dialog_sex_buxian_rb);
        mDistanceFlexRadioGroup.check(R.id.n_dialog_distance_buxian_rb);
    }

    /**
     * Converts dp to pixels with the display density; 12 dp at density 1.5 gives 18 px.
     */
    private float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Records the check box, dims the window, then shows the popup at offset 0,0 with no gravity,
     * so parent only supplies the window. Focus and outside touch are set after showing and
     * applied by update().
     */
    public void showAsDropDown(View parent, CompoundButton checkBox) {
        mCheckBox = checkBox;
        params.alpha = 0.3f;
        ((BaseActivity) context).getWindow().setAttributes(params);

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
     * Closing goes through the dismiss listener, which sets the window alpha back to 1.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface OnCommitListener {
        /**
         * Called from the commit click handler on the UI thread, once per press.
         */
        void onCommit(int sex, int age, int distance);
    }

}
