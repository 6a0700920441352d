/*
 * Paints a solid block of one color with a 5-pixel shadow strip along its bottom edge. The color
 * comes from index 0 of the ShadowView styleable attributes, with 0xFFFC9153 as the default. Each
 * draw resets the paint's shader before the solid fill and then sets a gradient for the strip.
 */
package cn.melbelia.handshake.n_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.melbelia.handshake.R;

/**阴影
 */

public class ShadowView extends View {

    private Paint mShadowPaint;
    private int mBackgroundColor;

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowView);
        // The default applies when the attribute is absent, which includes a null attrs.
        mBackgroundColor = ta.getColor(0,0xFFFC9153);
        // The TypedArray must not be read after recycle, so the color is copied into the field
        // first.
        ta.recycle();
        // This comes after the color has been read so the paint receives the styled color.
        initPaint();
    }

    private void initPaint(){
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setColor(mBackgroundColor);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without this reset the solid fill would be painted with the gradient left over from the
        // previous draw.
        mShadowPaint.setShader(null);
        // The solid part stops 5 px above the bottom; for a height of 60 it covers y = 0 to 55.
        canvas.drawRect(new Rect(0,0,getWidth(),getHeight()-5),mShadowPaint);

        // Over the last 5 px the strip fades from black at 0x55 alpha at y = 55 to transparent at
        // the bottom edge.
        LinearGradient linearGradient = new LinearGradient(getWidth() / 2, getHeight()-5, getWidth() / 2, getHeight(), 0x55000000, 0x00FFFFFF, Shader.TileMode.CLAMP);
        mShadowPaint.setShader(linearGradient);
        canvas.drawRect(new Rect(0,getHeight()-5,getWidth(),getHeight()),mShadowPaint);

    }
}
