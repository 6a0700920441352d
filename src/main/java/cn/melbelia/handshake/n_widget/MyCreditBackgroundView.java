/*
 * Paints a top-to-bottom gradient circle whose center sits on the top edge, then draws a bitmap
 * resource stretched to full width near the vertical middle. The colors, the circle's horizontal
 * shift and the bitmap resource can each be changed through a setter, and each setter calls
 * invalidate so the next onDraw uses the new value.
 */
package cn.melbelia.handshake.n_widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.melbelia.handshake.R;

/**我的信誉背景
 */

public class MyCreditBackgroundView extends View {

    /**
     * The same paint is reused on every draw, and onDraw replaces its shader each time.
     */
    Paint paint;
    private int offset = 0;
    private int startColor = Color.RED;
    private int endColor = Color.BLUE;
    /**
     * onDraw decodes this resource id again on every draw.
     */
    private int forebg = R.mipmap.cheng;
    private Bitmap pic;

    public MyCreditBackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MyCreditBackgroundView(Context context) {
        this(context, null);
    }

    public MyCreditBackgroundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        LinearGradient linearGradient = new LinearGradient(getWidth() / 2, 0, getWidth() / 2, getHeight(), startColor, endColor, Shader.TileMode.CLAMP);

        paint.setShader(linearGradient);

        // The radius equals the height and the center is at y = 0, so the lower half of the circle
        // reaches exactly to the bottom edge. A positive offset moves the center to the left.
        float r = getHeight();
        canvas.drawCircle(getWidth() / 2- offset, 0, r, paint);

        pic = BitmapFactory.decodeResource(getContext().getResources(), forebg);
        // The bitmap keeps its own height but is stretched across the full width, centered
        // vertically and raised by 28 px. For a height of 400 and a bitmap height of 200, it
        // covers y = 72 to 272.
        Rect rect = new Rect(0, (getHeight() - pic.getHeight()) / 2-28, getWidth(), (getHeight() - pic.getHeight()) / 2 + pic.getHeight()-28);
        canvas.drawBitmap(pic, null, rect, null);
    }

    /**
     * 圆X轴偏移
     *
     * @param offset
     */
    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    /**
     * 设置渐变颜色
     */
    public void setStartColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    /**
     * 设置前置背景图片
     *
     * @param forebg
     */
    public void setForebg(int forebg) {
        this.forebg = forebg;
        invalidate();
    }


}
