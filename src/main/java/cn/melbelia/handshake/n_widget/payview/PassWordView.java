/*
 * Draws a six-cell password box with rounded corners and a filled circle for each digit entered.
 * It keeps the digits in a StringBuilder with a separate count. Callers add and remove characters
 * through appendPwd, deletePwd and clearPwd. Reaching six entries triggers the InputFinishListener
 * with the collected string.
 */
package cn.melbelia.handshake.n_widget.payview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class PassWordView extends View {
    /**
     * Inset in pixels between the view edge and the drawn border, used by both measuring and
     * drawing.
     */
    private int padding = 10;
    private int radius = 8;
    private int strokeWidth = 1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint circlePaint;
    private StringBuilder stringBuilder;
    /**
     * Counts accepted appendPwd calls rather than characters; single-digit arguments keep it equal
     * to the builder's length.
     */
    private int pwdLength;
    private InputFinishListener inputFinishListener;

    public void setInputFinishListener(InputFinishListener inputFinishListener) {
        this.inputFinishListener = inputFinishListener;
    }

    public PassWordView(Context context) {
        this(context, null);
    }

    public PassWordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassWordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#dddddd"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#666666"));

        stringBuilder = new StringBuilder();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Wrap-content sizes are six 48dp cells plus padding; at density 2 that is 96*6+20 = 596
        // px wide and 96+20 = 116 px tall.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(dip2px(getContext(), 48) * 6 + padding * 2, dip2px(getContext(), 48) + padding * 2);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(dip2px(getContext(), 48) * 6 + padding * 2, heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, dip2px(getContext(), 48) + padding * 2);
        } else {
            setMeasuredDimension(widthSpecSize, heightSpecSize);
        }
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole value
        // instead of truncating.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //1.首先画一个圆角的边框
        RectF rect = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Width of each of the six cells inside the padding; 596 px wide gives (596-20)/6 = 96.
        int itemWidth = (getWidth() - padding - padding) / 6;
        //2.画边框的分割线
        Path path = new Path();
        // Five vertical lines split the box into six cells.
        for (int i = 0; i < 5; i++) {
            path.reset();
            path.moveTo(padding + (i + 1) * itemWidth, padding);
            path.lineTo(padding + (i + 1) * itemWidth, getHeight() - padding);
            canvas.drawPath(path, paint);
        }
        //3.画填充数据的小球
        int circleRadius = 0;
        // The dot is a sixth of the smaller of cell width and view height; with 96 px cells and
        // 116 px height the radius is 16.
        if (itemWidth > getHeight()) {
            circleRadius = (getHeight() / 6);
        } else {
            circleRadius = (itemWidth / 6);
        }
        for (int i = 0; i < pwdLength; i++) {
            // Each dot is centred horizontally in its cell and vertically in the view.
            canvas.drawCircle(padding + (itemWidth / 2) + itemWidth * i, getHeight() / 2, circleRadius, circlePaint);
        }
    }

    /**
     * Input past the sixth entry is ignored until deletePwd or clearPwd lowers the count.
     */
    public void appendPwd(Object c) {
        if (pwdLength != 6) {
            pwdLength++;
            stringBuilder.append(c);
            invalidate();
            // The listener fires only on the append that reaches six, once per filling.
            if (pwdLength == 6 && inputFinishListener != null) {
                inputFinishListener.inputFinish(stringBuilder.toString());
            }
        }
    }

    public void deletePwd() {
        if (pwdLength > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            pwdLength--;
            invalidate();
        }
    }

    public void clearPwd() {
        stringBuilder.delete(0, stringBuilder.length());
        pwdLength = 0;
        invalidate();
    }

    public String getPwd() {
        return stringBuilder.toString();
    }

    public int getPwdLength() {
        return pwdLength;
    }

    public interface InputFinishListener {
        void inputFinish(String appendPwd);
    }
}
