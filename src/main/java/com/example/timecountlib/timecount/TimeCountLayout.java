/*
 * Shows a countdown panel inflated from the timecount layout, with an icon, a text view, a clock
 * and a finish view. setTime initialises and restarts the clock, hides the finish view and shows
 * the clock. When the clock reports completion through its listener, setEnd hides the clock and
 * the text and shows the finish view. The clock and the finish view start hidden, so nothing
 * counts down until setTime is called.
 */
package com.example.timecountlib.timecount;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.timecountlib.R;

public class TimeCountLayout extends FrameLayout {

    private ImageView icon;
    private TextView text;
    private TextView finish;
    private Anticlockwise anticlockwise;

    public TimeCountLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.timecount, this, true);
        icon = (ImageView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        finish = (TextView) findViewById(R.id.finish);
        anticlockwise = (Anticlockwise) findViewById(R.id.clock);
        // Both stay hidden until setTime or setEnd shows one of them.
        finish.setVisibility(GONE);
        anticlockwise.setVisibility(GONE);

        /**
         * 倒计时时间到，显示完成按钮
         */
        anticlockwise.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                setEnd();
            }
        });
    }

    public TimeCountLayout(Context context) {
        this(context, null);
    }


    public TimeCountLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTime(int time) {
        anticlockwise.initTime(time);
        finish.setVisibility(GONE);
        anticlockwise.setVisibility(VISIBLE);
        anticlockwise.reStart();
    }

    public void setEnd() {
        anticlockwise.setVisibility(GONE);
        finish.setVisibility(VISIBLE);
        text.setVisibility(GONE);
    }


}
