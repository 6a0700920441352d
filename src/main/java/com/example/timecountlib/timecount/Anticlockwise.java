/*
 * A TextView that counts down whole seconds shown as mm:ss. initTime stores the duration and shows
 * it, and reStart cancels any pending tick and schedules mTick. mTick decrements once a second,
 * redraws and reposts itself until the remaining time reaches zero, then notifies the listener.
 */
package com.example.timecountlib.timecount;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时控件，以 mm:ss 显示剩余时间，时间到时回调OnTimeCompleteListener
 */
public class Anticlockwise extends TextView {

    /** 倒计时总时长，秒 */
    private int mTime;
    /** 剩余时间，秒 */
    private int mNextTime;
    private OnTimeCompleteListener mListener;

    /**
     * Each run uses up one second and reposts itself unless time is up, so only one chain exists
     * while starts go through reStart.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mNextTime--;
            updateTimeText();
            // With 3 seconds set, the ticks show 00:02, 00:01 and 00:00; the last one fires the
            // listener and posts nothing more.
            if (mNextTime <= 0) {
                if (mListener != null) {
                    mListener.onTimeComplete();
                }
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public Anticlockwise(Context context) {
        this(context, null);
    }

    public Anticlockwise(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Anticlockwise(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置倒计时时长
     *
     * @param time 秒
     */
    public void initTime(int time) {
        mTime = time;
        mNextTime = time;
        updateTimeText();
    }

    /**
     * 从设置的时长重新开始倒计时
     */
    public void reStart() {
        // Removing the pending tick first means calling reStart twice does not make the clock
        // advance twice per second.
        stop();
        mNextTime = mTime;
        updateTimeText();
        // A zero or negative duration completes at once without scheduling any tick.
        if (mNextTime <= 0) {
            if (mListener != null) {
                mListener.onTimeComplete();
            }
            return;
        }
        postDelayed(mTick, 1000);
    }

    private void stop() {
        removeCallbacks(mTick);
    }

    private void updateTimeText() {
        int time = Math.max(mNextTime, 0);
        // Negative values show 00:00, and minutes are not capped, so 3725 seconds shows 62:05.
        setText(String.format(Locale.CHINA, "%02d:%02d", time / 60, time % 60));
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        this.mListener = listener;
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }
}
