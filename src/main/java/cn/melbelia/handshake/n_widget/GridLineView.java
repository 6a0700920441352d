/*
 * Custom view that draws a background bitmap and two overlapping circles centred on the view, one
 * shifted left and one shifted right by offset. It also draws two line bitmaps, each running from
 * a view edge to the outer rim of the nearer circle. Changing offset or the circle color redraws
 * the view.
 */
package cn.melbelia.handshake.n_widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.melbelia.handshake.R;

public class GridLineView extends View {
    public GridLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Chains through the two-argument constructor to the three-argument one, so init runs once on
     * every construction path.
     */
    public GridLineView(Context context) {
        this(context, null);
    }

    Paint paint;

    private void init() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#33ffffff"));
    }

    public GridLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int offset = 12;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bgBound = new Rect(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.xian), null, bgBound, null);
        // The radius is a fifth of the width: for width 500 it is 100, and with offset 12 the
        // circle centres fall at 238 and 262.
        float cicleRadius = getWidth() / 2.5f / 2;
        canvas.drawCircle(getWidth() / 2 - offset, getHeight() / 2, cicleRadius, paint);
        canvas.drawCircle(getWidth() / 2 + offset, getHeight() / 2, cicleRadius, paint);
        Bitmap tempLeftLineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zuoxian);
        // The right edge is the left circle's outer rim, 250 - 100 - 12 = 138 for width 500;
        // vertically the bitmap keeps its own height and is centred.
        Rect leftLineBound = new Rect(0, (getHeight() - tempLeftLineBitmap.getHeight()) / 2, (int) (getWidth() / 2 - cicleRadius - offset), (getHeight() - tempLeftLineBitmap.getHeight()) / 2 + tempLeftLineBitmap.getHeight());
        canvas.drawBitmap(tempLeftLineBitmap, null, leftLineBound, null);


        Bitmap tempRightLineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.youxian);
        // Mirrors the left line, starting at the right circle's outer rim, 250 + 100 + 12 = 362
        // for width 500.
        Rect rightLineBound = new Rect((int) (getWidth() / 2 + cicleRadius + offset), (getHeight() - tempRightLineBitmap.getHeight()) / 2, getWidth(), (getHeight() - tempRightLineBitmap.getHeight()) / 2 + tempRightLineBitmap.getHeight());
        canvas.drawBitmap(tempRightLineBitmap, null, rightLineBound, null);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }


    private String colorValue;

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
        // Color.parseColor throws IllegalArgumentException on strings it cannot parse.
        paint.setColor(Color.parseColor(colorValue));
        invalidate();
    }
}
