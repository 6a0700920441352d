// Stand-in for com.bigkoo.pickerview.TimePickerView2 (date picker library, the variant placed inside
// a page), written from this app's callers (NPerfectInformation): show() puts one wheel per shown
// column into the ViewGroup given with setDecorView; returnData() hands the chosen Date to the
// OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView2 {

    private final Builder mBuilder;
    private final DateWheels mWheels;

    private TimePickerView2(Builder builder) {
        mBuilder = builder;
        mWheels = new DateWheels(builder.context, builder.type, null, builder.cyclic, 0, builder.textXOffset);
        mWheels.setRange(builder.startDate, builder.endDate);
    }

    public void show() {
        if (mWheels.getView().getParent() == null) {
            mBuilder.decorView.addView(mWheels.getView(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setDate(Calendar date) {
        mWheels.setDate(date);
    }

    public void returnData() {
        mBuilder.listener.onTimeSelect(mWheels.getDate(), mWheels.getView());
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private ViewGroup decorView;
        private boolean[] type = {true, true, true, false, false, false};
        private boolean cyclic;
        private int[] textXOffset;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The page's ViewGroup the wheels are placed in. */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        /** Which of year, month, day, hour, minute and second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The wheels always sit inside the decor view here. */
        public Builder isDialog(boolean dialog) {
            return this;
        }

        /** Nothing lies outside the wheels to tap when they sit in the page. */
        public Builder setOutSideCancelable(boolean outSideCancelable) {
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** Horizontal shift of each column's text, in dp, in setType's column order. */
        public Builder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
            this.textXOffset = new int[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView2 build() {
            return new TimePickerView2(this);
        }
    }
}
