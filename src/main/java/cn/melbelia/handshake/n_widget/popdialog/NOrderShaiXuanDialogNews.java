/*
 * Builds a full-screen filter popup over an Activity with four single-choice groups (xuQiu, time,
 * sex and distance) inside a scroll area sized from the screen height. Each group's listener
 * writes its code into an int field and, when a DialogCheckInterface is set, reports
 * onCheck(group, value). The commit button hands the stored fields to OnCommitListener, and reset
 * rechecks each group's default button. The constructor keeps the Activity window's LayoutParams:
 * showAsDropDown lowers the window alpha to dim the screen, and the dismiss listener sets alpha
 * back to 1.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.util.DisplayMetrics;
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

public class NOrderShaiXuanDialogNews {
    /**
     * Must be an Activity, because it is cast back to Activity whenever the window is dimmed or
     * restored.
     */
    private Context context;
    private PopupWindow popupWindow;
    private LayoutInflater inflater;

    private View outsideView;

    /**
     * The Activity window's own attributes object, shared by show and dismiss; a change to alpha
     * here has no effect until the object is passed back through setAttributes.
     */
    private WindowManager.LayoutParams params;
    private NestedScrollView mScrollView;
    private FlexRadioGroup mXuQiuFlexRadioGroup;
    private FlexRadioGroup mTimeFlexRadioGroup;
    private FlexRadioGroup mSexFlexRadioGroup;
    private FlexRadioGroup mDistanceFlexRadioGroup;
    private TextView resetBtn;
    private TextView commitBtn;
    /**
     * mSex, mDistance, mXuQiu and mTime hold the codes stored by the group listeners and are read
     * on commit. mTime starts at 1 because the default time button maps to 1, and the others start
     * at 0 like their default buttons.
     */
    private int mSex;
    private int mAge;
    private int mDistance;
    private int mXuQiu;
    private int mTime = 1;

    /**
     * Both listeners are optional, and every call site checks for null, so a missing listener only
     * suppresses the callback and never the field update.
     */
    private DialogCheckInterface mDialogCheckListener;
    private OnCommitListener mOnCommitListener;

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        mOnCommitListener = onCommitListener;
    }

    public void setDialogCheckListener(DialogCheckInterface dialogCheckListener) {
        mDialogCheckListener = dialogCheckListener;
    }

    /**
     * The check box passed to showAsDropDown; it is replaced on each show and stays null until the
     * first one.
     */
    private CompoundButton mCheckBox;

    /**
     * context must be an Activity, or the cast here and in show and dismiss throws
     * ClassCastException. Every view is looked up in the inflated layout, so each id below must
     * exist there, or findViewById returns null and the next call on that view fails.
     */
    public NOrderShaiXuanDialogNews(Context context) {
        this.context = context;

        params = ((Activity) context).getWindow().getAttributes();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent view, so the popup's size comes from the PopupWindow created
        // further down.
        View view = inflater.inflate(R.layout.n_dialog_order_shuaixuan_1_2, null);

        // A tap that reaches the root itself, outside any child that consumes the click, closes
        // the popup; outsideView does the same for its own area.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        outsideView = view.findViewById(R.id.outsideView);
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Limit the scrollable filter area to about half of the screen height
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int height = dm.heightPixels;
        mScrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
        ViewGroup.LayoutParams layoutparams = mScrollView.getLayoutParams();
        // On a 1920 px tall screen this gives (int)(1920 * 0.52) = 998 px, because the cast
        // truncates 998.4 rather than rounding it.
        layoutparams.height = (int) (height * 0.52f);
        mScrollView.setLayoutParams(layoutparams);
        mXuQiuFlexRadioGroup = (FlexRadioGroup) view.findViewById(R.id.n_dialog_xuqiu_rg);
        mTimeFlexRadioGroup = (FlexRadioGroup) view.findViewById(R.id.n_dialog_time_rg);
        mSexFlexRadioGroup = (FlexRadioGroup) view.findViewById(R.id.n_dialog_sex_rg);
        mDistanceFlexRadioGroup = (FlexRadioGroup) view.findViewById(R.id.n_dialog_distance_rg);
        resetBtn = (TextView) view.findViewById(R.id.n_dialog_reset_rb);
        commitBtn = (TextView) view.findViewById(R.id.n_dialog_commit_rb);
        // This runs before any listener below is attached. The default checks therefore report
        // nothing, and the fields keep their initial values (zero, and 1 for time, matching the
        // "buxian" defaults) until the user changes a group.
        resetState();

        // Reports as group 0 with values 0 to 2 and stores the same value in mXuQiu; any other id
        // changes nothing.
        mXuQiuFlexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int checkedId) {
                switch (checkedId) {
                    case R.id.n_dialog_xuqiu_buxian_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(0, 0);
                        }
                        mXuQiu = 0;
                    }
                    break;

                    case R.id.n_dialog_xuqiu_shishi_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(0, 1);
                        }
                        mXuQiu = 1;
                    }
                    break;
                    case R.id.n_dialog_xuqiu_yuyue_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(0, 2);
                        }
                        mXuQiu = 2;
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        // Reports as group 2. The codes run from 1 for the default button up to 6, so 0 is never a
        // time code here.
        mTimeFlexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int checkedId) {
                switch (checkedId) {
                    case R.id.n_dialog_time_buxian_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 1);
                        }
                        mTime = 1;
                    }
                    break;

                    case R.id.n_dialog_time_jintian_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 2);
                        }
                        mTime = 2;
                    }
                    break;
                    case R.id.n_dialog_time_mingtian_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 3);
                        }
                        mTime = 3;
                    }
                    break;

                    case R.id.n_dialog_time_zhoumo_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 4);
                        }
                        mTime = 4;
                    }
                    break;

                    case R.id.n_dialog_time_shangwu_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 5);
                        }
                        mTime = 5;
                    }
                    break;

                    case R.id.n_dialog_time_xiawu_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 6);
                        }
                        mTime = 6;
                    }
                    break;

                    default:
                        break;
                }
            }
        });

        // Reports as group 3, with codes 0 to 2 that match the value stored in mSex.
        mSexFlexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int checkedId) {
                switch (checkedId) {
                    case R.id.n_dialog_sex_buxian_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(3, 0);
                        }
                        mSex = 0;
                    }
                    break;

                    case R.id.n_dialog_sex_nanshi_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(3, 1);
                        }
                        mSex = 1;
                    }
                    break;
                    case R.id.n_dialog_sex_nvshi_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(3, 2);
                        }
                        mSex = 2;
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        // Reports as group 5. The value is the number in the button id (0 for the default button,
        // 3 or 8), and the same number goes into mDistance.
        mDistanceFlexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int checkedId) {
                switch (checkedId) {
                    case R.id.n_dialog_distance_buxian_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(5, 0);
                        }
                        mDistance = 0;
                    }
                    break;
                    case R.id.n_dialog_distance_3km_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(5, 3);
                        }
                        mDistance = 3;
                    }
                    break;
                    case R.id.n_dialog_distance_8km_rb: {
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(5, 8);
                        }
                        mDistance = 8;
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        // Reset only rechecks the default buttons, so the fields change only through whatever
        // those checks deliver to the listeners above.
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetState();
            }
        });
        // Sends the current codes without closing the popup, so each further press sends the same
        // values again unless a group has changed.
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCommitListener != null) {
                    mOnCommitListener.onCommit(mSex, mAge, mDistance, mXuQiu, mTime);
                }
            }
        });


        // The popup is MATCH_PARENT in both directions, so a tap that would fall outside a smaller
        // popup lands on the root or on outsideView, and their click listeners dismiss it.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Runs on every dismissal, whether it comes from dismiss(), a root or outsideView tap, or
        // the popup's own outside-touch handling, and it undoes the dimming set in showAsDropDown.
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
     * Checks the default button of each group, in the order sex, distance, xuQiu, time.
     */
    private void resetState() {
        mSexFlexRadioGroup.check(R.id.n_dialog_sex_buxian_rb);
        mDistanceFlexRadioGroup.check(R.id.n_dialog_distance_buxian_rb);
        mXuQiuFlexRadioGroup.check(R.id.n_dialog_xuqiu_buxian_rb);
        mTimeFlexRadioGroup.check(R.id.n_dialog_time_buxian_rb);
    }

    /**
     * Converts dp to pixels with the display density; at density 3.0, 10 dp becomes 30 px.
     */
    private float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Despite the name, the popup is placed with showAtLocation at the left edge with offset 0,0,
     * and parent only supplies the window to attach to. The window alpha drops to 0.3 before the
     * popup appears.
     */
    public void showAsDropDown(View parent, CompoundButton checkBox) {
        mCheckBox = checkBox;
        params.alpha = 0.3f;
        ((Activity) context).getWindow().setAttributes(params);

        // Set before showAtLocation so that the style applies to this showing.
        popupWindow.setAnimationStyle(R.style.social_pop_anim);

        // Focus and outside touch are set after the popup is already showing, so the update() call
        // is what applies them to the live popup.
        popupWindow.showAtLocation(parent, Gravity.LEFT, 0, 0);
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
    }

    /**
     * Closing goes through the dismiss listener, which restores the window alpha.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * The getters return the live groups, so a caller can read a group or preselect a button; the
     * stored codes follow such changes only through the listeners the constructor attached.
     */
    public FlexRadioGroup getSexFlexRadioGroup() {
        return mSexFlexRadioGroup;
    }

    public FlexRadioGroup getDistanceFlexRadioGroup() {
        return mDistanceFlexRadioGroup;
    }

    public FlexRadioGroup getTimeFlexRadioGroup() {
        return mTimeFlexRadioGroup;
    }

    public FlexRadioGroup getXuQiuFlexRadioGroup() {
        return mXuQiuFlexRadioGroup;
    }

    /**
     * Values: sex 0–2, distance 0/3/8, xuQiu 0–2, time 1–6.
     */
    public interface OnCommitListener {
        /**
         * Called from the commit click handler on the UI thread, once per press.
         */
        void onCommit(int sex, int age, int distance, int xuQiu, int time);
    }

}
