/*
 * Builds a full-screen popup of order filter option groups, keeps the picked option of each group
 * as an integer code, and hands all seven codes to an OnCommitListener when the commit button is
 * pressed. Each group's change handler stores its code and, if a DialogCheckInterface is set, also
 * reports the group index (0 to 6) with that code right away. The constructor inflates and wires
 * everything once, so showAsDropDown and dismiss can then be called repeatedly. When isFunny is
 * false the pay and type groups are hidden and get no handler, so their codes stay at 0.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.FlexRadioGroup;

import com.library.utils.Dp2PxUtil;

public class NOrderShaiXuanDialog {

    /**
     * Used for the inflater, the display metrics and resources, and is cast to Activity when the
     * popup is shown on API 25.
     */
    private Context context;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;

    private FlexRadioGroup mXuQiuFlexRadioGroup;
    private FlexRadioGroup mPayFlexRadioGroup;
    private FlexRadioGroup mTimeFlexRadioGroup;
    private FlexRadioGroup mSexFlexRadioGroup;
    private FlexRadioGroup mAgeFlexRadioGroup;
    private FlexRadioGroup mDistanceFlexRadioGroup;
    private FlexRadioGroup mTypeFlexRadioGroup;
    private TextView mPayTv;
    private TextView mTypeTv;


    /**
     * Current code of each filter, written only by the group handlers below and read together by
     * the commit button.
     */
    private int mSex;
    private int mAge;
    private int mDistance;
    private int mXuQiu;
    private int mTime;
    private int mPay;
    private int mType;


    private TextView resetBtn;
    private TextView commitBtn;
    private OnCommitListener mOnCommitListener;


    /**
     * The toggle passed to showAsDropDown; the dismiss listener unchecks it, and it stays null
     * until the first show.
     */
    private CompoundButton mCheckBox;
    private ScrollView mScrollView;


    public void setOnCommitListener(OnCommitListener onCommitListener) {
        mOnCommitListener = onCommitListener;
    }

    /**
     * isFunny decides whether the pay and type groups are shown and wired; every other group is
     * always wired.
     */
    public NOrderShaiXuanDialog(final Context context, boolean isFunny) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.n_dialog_order_shuaixuan, null);
        // The root fills the screen, so a tap that no child consumes lands here and closes the
        // popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int height = dm.heightPixels;
        mScrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        ViewGroup.LayoutParams layoutparams = mScrollView.getLayoutParams();
        // The scroll area takes 52% of the screen height, truncated, e.g. a 1920 px tall display
        // gives (int) 998.4 = 998 px.
        layoutparams.height = (int) (height * 0.52f);
        mScrollView.setLayoutParams(layoutparams);


        mXuQiuFlexRadioGroup = (FlexRadioGroup) view.findViewById(R.id.n_dialog_xuqiu_rg);


        mPayFlexRadioGroup = (FlexRadioGroup) view.findViewById(R.id.n_dialog_pay_rg);
        mTimeFlexRadioGroup = (FlexRadioGroup) view.findViewById(R.id.n_dialog_time_rg);
        mSexFlexRadioGroup = (FlexRadioGroup) view.findViewById(R.id.n_dialog_sex_rg);
        mAgeFlexRadioGroup = (FlexRadioGroup) view.findViewById(R.id.n_dialog_age_rg);
        mDistanceFlexRadioGroup = (FlexRadioGroup) view.findViewById(R.id.n_dialog_distance_rg);
        mTypeFlexRadioGroup = (FlexRadioGroup) view.findViewById(R.id.n_dialog_type_rg);

        mPayTv = (TextView) view.findViewById(R.id.n_dialog_pay_tv);
        mTypeTv = (TextView) view.findViewById(R.id.n_dialog_type_tv);


        resetBtn = (TextView) view.findViewById(R.id.n_dialog_reset_rb);
        commitBtn = (TextView) view.findViewById(R.id.n_dialog_commit_rb);

        // No listener is attached yet, so these first checks cannot reach the handlers below.
        // Time and age are set here to the code their handlers give the unrestricted option. The
        // other fields keep their default 0 until the user picks an option or presses reset.
        resetState();
        mTime = 1;
        mAge = 1;


        // Group index 0. Unrestricted maps to 0, and the other two options map to 2 and 1 in the
        // order listed.
        mXuQiuFlexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int checkedId) {

                switch (checkedId) {
                    case R.id.n_dialog_xuqiu_buxian_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(0, 0);
                        }
                        mXuQiu = 0;
                        break;
                    case R.id.n_dialog_xuqiu_yuyue_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(0, 2);
                        }
                        mXuQiu = 2;
                        break;
                    case R.id.n_dialog_xuqiu_shishi_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(0, 1);
                        }
                        mXuQiu = 1;
                        break;

                }

            }
        });


        // Without isFunny the pay group gets no handler, so mPay keeps its default 0 even if the
        // hidden group's check changes.
        if (isFunny) {
            mPayTv.setVisibility(View.VISIBLE);
            mPayFlexRadioGroup.setVisibility(View.VISIBLE);
            // Group index 1. Unrestricted is 0, and the other four options are coded 2, 1, 3 and 4
            // as listed.
            mPayFlexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(int checkedId) {
                    switch (checkedId) {
                        case R.id.n_dialog_pay_aa_rb:
                            if (mDialogCheckListener != null) {
                                mDialogCheckListener.onCheck(1, 2);
                            }
                            mPay = 2;
                            break;
                        case R.id.n_dialog_pay_ta_rb:
                            if (mDialogCheckListener != null) {
                                mDialogCheckListener.onCheck(1, 1);
                            }
                            mPay = 1;
                            break;
                        case R.id.n_dialog_pay_nan_rb:
                            if (mDialogCheckListener != null) {
                                mDialogCheckListener.onCheck(1, 3);
                            }
                            mPay = 3;
                            break;
                        case R.id.n_dialog_pay_youxi_rb:
                            if (mDialogCheckListener != null) {
                                mDialogCheckListener.onCheck(1, 4);
                            }
                            mPay = 4;
                            break;
                        case R.id.n_dialog_pay_buxian_rb:
                            if (mDialogCheckListener != null) {
                                mDialogCheckListener.onCheck(1, 0);
                            }
                            mPay = 0;
                            break;
                    }
                }
            });
        } else {
            mPayFlexRadioGroup.setVisibility(View.GONE);
            mPayTv.setVisibility(View.GONE);

        }


        // Group index 2. Unlike sex, distance, xuqiu and pay, the unrestricted option here is 1,
        // with the other options coded 2 to 6.
        mTimeFlexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int checkedId) {
                switch (checkedId) {

                    case R.id.n_dialog_time_buxian_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 1);
                        }
                        mTime = 1;
                        break;
                    case R.id.n_dialog_time_jintian_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 2);
                        }
                        mTime = 2;
                        break;
                    case R.id.n_dialog_time_mingtian_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 3);
                        }
                        mTime = 3;
                        break;
                    case R.id.n_dialog_time_zhoumo_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 4);
                        }
                        mTime = 4;
                        break;
                    case R.id.n_dialog_time_shangwu_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 5);
                        }
                        mTime = 5;
                        break;
                    case R.id.n_dialog_time_xiawu_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(2, 6);
                        }
                        mTime = 6;
                        break;
                }
            }
        });
        // Group index 3. Unrestricted is 0, and the two other options are 1 and 2.
        mSexFlexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int checkedId) {
                switch (checkedId) {
                    case R.id.n_dialog_sex_buxian_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(3, 0);
                        }
                        mSex = 0;
                        break;
                    case R.id.n_dialog_sex_nanshi_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(3, 1);
                        }
                        mSex = 1;
                        break;
                    case R.id.n_dialog_sex_nvshi_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(3, 2);
                        }
                        mSex = 2;
                        break;
                }
            }
        });
        // Group index 4. Unrestricted is 1, the same code the constructor gives mAge, and the
        // three other options are 2 to 4.
        mAgeFlexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int checkedId) {

                switch (checkedId) {
                    case R.id.n_dialog_age_buxian_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(4, 1);
                        }
                        mAge = 1;
                        break;
                    case R.id.n_dialog_age_18_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(4, 2);
                        }
                        mAge = 2;
                        break;
                    case R.id.n_dialog_age_25_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(4, 3);
                        }
                        mAge = 3;
                        break;
                    case R.id.n_dialog_age_35_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(4, 4);
                        }
                        mAge = 4;
                        break;
                }
            }
        });

        // Group index 5. The code equals the distance in the option's id, so 8 or 3, and 0 means
        // unrestricted.
        mDistanceFlexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int checkedId) {

                switch (checkedId) {
                    case R.id.n_dialog_distance_buxian_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(5, 0);
                        }
                        mDistance = 0;
                        break;
                    case R.id.n_dialog_distance_8km_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(5, 8);
                        }
                        mDistance = 8;
                        break;
                    case R.id.n_dialog_distance_3km_rb:
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onCheck(5, 3);
                        }
                        mDistance = 3;
                        break;
                }
            }
        });


        if (isFunny) {
            mTypeFlexRadioGroup.setVisibility(View.VISIBLE);
            mTypeTv.setVisibility(View.VISIBLE);
            // Group index 6. Unrestricted is coded 1, and the other two matched ids give 2 and 3.
            mTypeFlexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(int checkedId) {

                    switch (checkedId) {
                        case R.id.n_dialog_type_buxian_rb:
                            if (mDialogCheckListener != null) {
                                mDialogCheckListener.onCheck(6, 1);
                            }
                            mType = 1;
                            break;
                        case R.id.n_dialog_age_18_rb:
                            if (mDialogCheckListener != null) {
                                mDialogCheckListener.onCheck(6, 2);
                            }
                            mType = 2;
                            break;
                        case R.id.n_dialog_age_25_rb:
                            if (mDialogCheckListener != null) {
                                mDialogCheckListener.onCheck(6, 3);
                            }
                            mType = 3;
                            break;
                    }
                }
            });


        } else {
            mTypeFlexRadioGroup.setVisibility(View.GONE);
            mTypeTv.setVisibility(View.GONE);
        }


        // Rechecks each group's unrestricted option; the stored codes change only if the groups'
        // handlers run for those checks.
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetState();

            }
        });
        // The arguments follow the OnCommitListener order, not the group indices passed to
        // onCheck, and the popup is not dismissed here.
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCommitListener != null) {
                    mOnCommitListener.onCommit(mSex, mAge, mDistance, mXuQiu, mTime, mPay, mType);
                }

            }
        });


        // Both dimensions are MATCH_PARENT so the root view covers the rest of the window and
        // catches taps outside the option area.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Unchecks the toggle from showAsDropDown whenever the popup closes, however it was
        // closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mCheckBox != null) {
                    mCheckBox.setChecked(false);
                }
            }
        });
        // A transparent background is set because PopupWindow on older platform versions dismisses
        // on outside touch or back only when it has one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Checks the unrestricted option of all seven groups, including pay and type even when they
     * are hidden.
     */
    private void resetState() {
        mSexFlexRadioGroup.check(R.id.n_dialog_sex_buxian_rb);
        mDistanceFlexRadioGroup.check(R.id.n_dialog_distance_buxian_rb);
        mAgeFlexRadioGroup.check(R.id.n_dialog_age_buxian_rb);


        mXuQiuFlexRadioGroup.check(R.id.n_dialog_xuqiu_buxian_rb);
        mPayFlexRadioGroup.check(R.id.n_dialog_pay_buxian_rb);
        mTimeFlexRadioGroup.check(R.id.n_dialog_time_buxian_rb);
        mTypeFlexRadioGroup.check(R.id.n_dialog_type_buxian_rb);

    }


    /**
     * 以View弹窗的形式显示
     */
    public void showAsDropDown(View parent, CompoundButton checkBox) {
        // Stored so the dismiss listener can uncheck it later; a null toggle is allowed.
        mCheckBox = checkBox;
        // From API 24 the popup is placed at an absolute screen position just below the anchor
        // instead of through showAsDropDown.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Always 0 here, so it adds nothing to the height or the y offset.
            int dip2px = 0;
            // Only on API 25 the height is cut to the space below the anchor, using the value
            // Dp2PxUtil.getRealScreenHeight returns; e.g. 1920 with the anchor at y 200 and 100 px
            // tall gives 1920 - 200 - 100 = 1620. This path needs context to be an Activity.
            if (Build.VERSION.SDK_INT == 25) {
                popupWindow.setHeight(Dp2PxUtil.getRealScreenHeight((Activity) context) - location[1] - parent.getHeight() + dip2px);
            }
            // The y offset is the anchor's bottom edge on screen, e.g. 200 + 100 = 300 px.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, location[1] + parent.getHeight() + dip2px);// Android 7.0
        } else {
            // Before API 24 the platform drop-down placement with no offset is used.
            popupWindow.showAsDropDown(parent, 0, 0);
        }
        // Focus and outside touch are set after showing, so update() is needed to apply them to
        // the window already on screen.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * 隐藏PopWindow
     */
    public void dismiss() {
        // Closing triggers the dismiss listener, which unchecks the stored toggle.
        popupWindow.dismiss();
    }

    /**
     * The getters hand out the live groups, so callers can read or change the checked option
     * directly.
     */
    public FlexRadioGroup getSexFlexRadioGroup() {
        return mSexFlexRadioGroup;
    }

    public FlexRadioGroup getAgeFlexRadioGroup() {
        return mAgeFlexRadioGroup;
    }

    public FlexRadioGroup getDistanceFlexRadioGroup() {
        return mDistanceFlexRadioGroup;
    }

    public FlexRadioGroup getTypeFlexRadioGroup() {
        return mTypeFlexRadioGroup;
    }

    public FlexRadioGroup getTimeFlexRadioGroup() {
        return mTimeFlexRadioGroup;
    }

    public FlexRadioGroup getPayFlexRadioGroup() {
        return mPayFlexRadioGroup;
    }

    public FlexRadioGroup getXuQiuFlexRadioGroup() {
        return mXuQiuFlexRadioGroup;
    }

    /**
     * 将dp值转换为px值
     */
    private float dp2px(float dpVal) {
        // Multiplies by the screen density, e.g. 10 dp at density 2.0 gives 20.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Receives every current code at once when commit is pressed; the codes are the ones listed at
     * each group's handler.
     */
    public interface OnCommitListener {
        void onCommit(int sex, int age, int distance, int xuQiu, int time, int pay, int type);
    }


    /**
     * Optional; each group handler checks it for null before reporting a change.
     */
    private DialogCheckInterface mDialogCheckListener;

    // 设置选择监听
    public void setDialogCheckListener(
            DialogCheckInterface dialogCheckListener) {
        // May be set at any time, and handlers use whichever listener is current when a check
        // changes.
        this.mDialogCheckListener = dialogCheckListener;
    }
}
