// Part of the stand-in for the bigkoo pickerview library (TimePickerView, TimePickerView2), written
// from this app's callers: one NumberPicker per shown column (year, month, day, hour, minute,
// second), kept inside the allowed range, giving back the chosen Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Builds its columns from platform NumberPickers rather than the library's own WheelView, so each
 * wheel here scrolls, wraps and draws the way NumberPicker does.
 */
class DateWheels {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final LinearLayout mView;
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final boolean mCyclic;
    private final Calendar mCurrent = Calendar.getInstance();
    private Calendar mStart;
    private Calendar mEnd;

    DateWheels(Context context, boolean[] type, String[] labels, boolean cyclic, int textSizeSp, int[] textXOffset) {
        mCyclic = cyclic;
        mStart = Calendar.getInstance();
        mStart.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        mEnd = Calendar.getInstance();
        mEnd.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.HORIZONTAL);
        mView.setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            final NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // No wider than the maximum: NumberPicker blanks a shown number that is.
                    return String.format(Locale.CHINA, "%0" + String.valueOf(picker.getMaxValue()).length() + "d",
                            value);
                }
            });
            // NumberPicker.setTextSize exists only from Android 10 (API 29), so on older devices
            // the content size is ignored here, while the library applies it on every version.
            if (textSizeSp > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                        context.getResources().getDisplayMetrics()));
            }
            if (textXOffset != null) {
                picker.setTranslationX(textXOffset[i] * density);
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    readPickers();
                    refresh();
                }
            });
            mPickers[i] = picker;
            mView.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (labels != null) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                mView.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        refresh();
    }

    LinearLayout getView() {
        return mView;
    }

    void setRange(Calendar start, Calendar end) {
        if (start != null) {
            mStart = (Calendar) start.clone();
        }
        if (end != null) {
            mEnd = (Calendar) end.clone();
        }
        refresh();
    }

    void setDate(Calendar date) {
        mCurrent.setTimeInMillis(date.getTimeInMillis());
        refresh();
    }

    Date getDate() {
        readPickers();
        return mCurrent.getTime();
    }

    /**
     * Takes the pickers' values into mCurrent. A day beyond the new month's length becomes its last
     * day, e.g. 31 March moved to February gives 28 or 29 February.
     */
    private void readPickers() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = mPickers[i] != null ? mPickers[i].getValue() - shift(i) : mCurrent.get(FIELDS[i]);
        }
        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        monthStart.set(values[0], values[1], 1);
        int maxDay = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        mCurrent.set(values[0], values[1], Math.min(values[2], maxDay), values[3], values[4], values[5]);
    }

    /**
     * Keeps mCurrent inside the range and narrows each column to the values still allowed by the
     * columns before it.
     */
    private void refresh() {
        if (mCurrent.before(mStart)) {
            mCurrent.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mCurrent.after(mEnd)) {
            mCurrent.setTimeInMillis(mEnd.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = mCurrent.getActualMinimum(field);
            int max = mCurrent.getActualMaximum(field);
            if (i == 0) {
                min = mStart.get(field);
                max = mEnd.get(field);
            }
            if (atStart) {
                min = Math.max(min, mStart.get(field));
            }
            if (atEnd) {
                max = Math.min(max, mEnd.get(field));
            }
            int value = mCurrent.get(field);
            if (mPickers[i] != null) {
                NumberPicker picker = mPickers[i];
                picker.setMinValue(0);
                picker.setMaxValue(max + shift(i));
                picker.setMinValue(min + shift(i));
                picker.setValue(value + shift(i));
                picker.setWrapSelectorWheel(mCyclic);
            }
            atStart = atStart && value == mStart.get(field);
            atEnd = atEnd && value == mEnd.get(field);
        }
    }

    /** The month wheel holds 1-12, as it shows them; Calendar counts months from 0. */
    private static int shift(int column) {
        return column == 1 ? 1 : 0;
    }
}
