/*
 * Draws a countdown ring with three parts: a full track circle, a gradient arc that shrinks with
 * the remaining time, and the remaining time as mm:ss text in the centre. setTotalTime and
 * setCurrentTime take seconds and store them as tenths of a second. setCurrentTime starts a
 * TimerTask on the shared Timer; every 100 ms it takes one tenth off currentTime, refreshes the
 * text once every ten ticks and requests a redraw. The geometry and the gradient are built lazily
 * on the first onDraw, once the view has a size. Detaching from the window stops the task, and
 * attaching again resumes it.
 */
package com.example.timecountlib.timecount;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Timer;
import java.util.TimerTask;

public class CircleTimeCountView extends View {

    private Paint rearPaint;
    private Paint frontPaint;
    private RectF rectF;
    private float radius;
    private boolean isInit;
    private float strokeWidth = 15;
    private SweepGradient sweepGradient;
    /**
     * Remaining time in tenths of a second, counted down on the timer thread and read by onDraw.
     */
    private float currentTime;
    /**
     * Total time in tenths of a second; the arc's share of the ring is currentTime / totalTime, so
     * this must be set before a positive current time is drawn.
     */
    private float totalTime;
    private Timer timer = new Timer();
    private Paint textPaint;
    private String text = "00:00";
    private Rect textRect;
    private TimerTask timerTask;
    private int baseColor = Color.parseColor("#FFE0E0E0");
    private int startColor = Color.parseColor("#FFFFD220");
    private int endColor = Color.parseColor("#FFFF9E20");
    /**
     * True while a task is scheduled; it keeps setCurrentTime from starting a second task.
     */
    private boolean isRun;


    public CircleTimeCountView(Context context) {
        this(context, null);
    }

    public CircleTimeCountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTimeCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    /**
     * 初始化画笔
     */
    private void initPaint() {
        // 1.8 dip, e.g. 5 px at density 3 (5.4 + 0.5, truncated).
        strokeWidth = changePx(1.8f, 2);
        rearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rearPaint.setStrokeWidth(strokeWidth);
        rearPaint.setStyle(Paint.Style.STROKE);
        rearPaint.setColor(baseColor);

        frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        frontPaint.setStrokeWidth(strokeWidth);
        frontPaint.setStyle(Paint.Style.STROKE);
        frontPaint.setColor(Color.WHITE);
        frontPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(changePx(12f, 1));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);//设置字体为默认加粗字体
        textPaint.setColor(Color.parseColor("#ff333333"));
        textRect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textRect);
    }


    /**
     * 单位转换（1: sp，2: dip）
     */
    private int changePx(float num, int type) {
        // Rounds to nearest by adding 0.5 before truncation; any type other than 1 or 2 gives -1.
        if (type == 1) {
            final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
            return (int) (num * scale + 0.5f);
        } else if (type == 2) {
            final float scale = getContext().getResources().getDisplayMetrics().density;
            return (int) (num * scale + 0.5f);
        }
        return -1;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        int mWidth = 400;
        int mHeight = 400;

        // Only a WRAP_CONTENT side is replaced by 400 px; when neither side wraps, the size
        // measured by super.onMeasure stands.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(mWidth, mHeight);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(mWidth, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, mHeight);
        }
    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // init needs the laid-out width and height, which are only known by the time the view is
        // drawn.
        if (!isInit) {
            init();
        }

        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, rearPaint);
        if (currentTime > 0) {
            // The sweep is the remaining fraction of 360 degrees, and the start shifts so that
            // start plus sweep is always 540, ending the arc at 180 degrees; e.g. 300 of 600
            // tenths starts at 360 and sweeps 180.
            canvas.drawArc(rectF, 180 + ((1 - currentTime / totalTime) * 360), 360 * (currentTime / totalTime), false, frontPaint);
        }
        // Centres the string using the bounds measured for the current text; the baseline sits
        // half the text height below the centre.
        canvas.drawText(text, getWidth() / 2 - (textRect.right - textRect.left) / 2, getHeight() / 2 + (textRect.bottom - textRect.top) / 2, textPaint);

    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        frontPaint.setStrokeWidth(strokeWidth);
        rearPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * 设置渐变色
     */
    public void setCircleColor(int baseColor, int startColor, int endColor) {
        this.baseColor = baseColor;
        this.startColor = startColor;
        this.endColor = endColor;
        rearPaint.setColor(baseColor);
        // Builds a two-colour gradient centred on the current size; before the first draw, init
        // replaces it with the six-colour gradient built from the colours stored here.
        sweepGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, startColor, endColor);
        frontPaint.setShader(sweepGradient);
        invalidate();
    }

    public void setCurrentTime(int time) {
        // Converts seconds to tenths; if a task is already running, only the value changes and
        // that task keeps counting down from it.
        this.currentTime = time * 10;
        if (!isRun) {
            // A new countdown leaves the expiry label: colour and bounds are those of the time.
            changeText();
            textPaint.setColor(Color.parseColor("#ff333333"));
            textPaint.getTextBounds(text, 0, text.length(), textRect);
            // Runs on the Timer's own thread, which is why redraws go through postInvalidate.
            timerTask = new TimerTask() {

                int count = 0;

                @Override
                public void run() {
                    currentTime--;
                    count++;
                    // Ten ticks of 100 ms make one second, so the text changes once per second.
                    if (count == 10) {
                        count = 0;
                        changeText();
                    }
                    postInvalidate();
                    // At zero the label becomes the expiry text in red and the task cancels
                    // itself, so the next setCurrentTime can schedule a new task on the same
                    // Timer.
                    if (currentTime <= 0) {
                        text = "订单失效";
                        textPaint.setColor(Color.RED);
                        textPaint.getTextBounds(text, 0, text.length(), textRect);
                        postInvalidate();
                        timerTask.cancel();
                        isRun = false;
                    }
                }
            };
            timer.schedule(timerTask, 0, 100);
            isRun = true;
        }
    }

    private void changeText() {
        // Minutes and seconds from tenths: 905 gives 905 / 600 = 1 minute and (905 % 600) / 10 =
        // 30 seconds, shown as 01:30; each part is zero-padded to two digits.
        int min = (int) (currentTime / 600);
        int second = ((int) (currentTime % 600)) / 10;
        if (min <= 9) {
            text = "0" + String.valueOf(min) + ":";
        } else {
            text = String.valueOf(min) + ":";
        }
        if (second <= 9) {
            text += "0" + second;
        } else {
            text += second;
        }


    }


    /**
     * The task is cancelled and purged when the view leaves its window, so the Timer thread holds
     * no view; a countdown with time left goes on when the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isRun) {
            timerTask.cancel();
            timer.purge();
            isRun = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // timerTask is null only if no countdown was ever started; an expired countdown has
        // currentTime 0 and is not resumed.
        if (!isRun && timerTask != null && currentTime > 0) {
            // The cast binds before the division, so the restart rounds down to whole seconds: 905
            // tenths resume as 90 seconds, i.e. 900.
            setCurrentTime((int) currentTime / 10);
        }
    }


    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime * 10;
    }


    /**
     * 初始化
     */
    private void init() {
        // The ring is inset by one stroke width from the left and right edges; width 400 and
        // stroke 5 give radius 195 and an arc box from x 5 to 395, centred vertically.
        radius = getWidth() / 2f - strokeWidth;
        rectF = new RectF(strokeWidth, getHeight() / 2 - radius, strokeWidth + radius * 2, getHeight() / 2 + radius);
        rearPaint.setColor(baseColor);
        // With null positions the six colours sit at 0, 0.2, 0.4, 0.6, 0.8 and 1 of the turn. The
        // end colour is therefore solid from 0.2 to 0.4, and the start colour is solid over the
        // last 40%.
        sweepGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, new int[]{
                startColor,
                endColor,
                endColor,
                startColor,
                startColor,
                startColor,
        }, null);
        frontPaint.setShader(sweepGradient);
        isInit = true;
    }


}
