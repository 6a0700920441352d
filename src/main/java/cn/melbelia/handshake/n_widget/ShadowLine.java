/*
 * Fills its whole area with a top-to-bottom gradient from fully transparent to translucent dark
 * grey, forming a soft shadow strip. The gradient is rebuilt on every draw from the current size,
 * so it always spans the full height.
 */
package cn.melbelia.handshake.n_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉框阴影线条
 */

public class ShadowLine extends View {

    private Paint mShadowPaint;

    public ShadowLine(Context context) {
        this(context,null);
    }

    public ShadowLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShadowLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint(){
        // The shader is left unset here because onDraw sets one on every draw.
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Alpha rises from 0x00 at the top to 0x55 at the bottom. Because the gradient ends
        // exactly at the view's height, CLAMP has nothing to extend.
        LinearGradient linearGradient = new LinearGradient(getWidth() / 2, 0, getWidth() / 2, getHeight(), 0x00FFFFFF, 0x55333333, Shader.TileMode.CLAMP);
        mShadowPaint.setShader(linearGradient);
        canvas.drawRect(new Rect(0,0,getWidth(),getHeight()),mShadowPaint);
    }
}
