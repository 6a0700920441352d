/*
 * Draws a radar face on every onDraw by building a new ARGB_8888 bitmap and copying it to the
 * canvas at the origin. The bitmap holds three concentric radial-gradient discs of radius w/2, w/3
 * and w/6, plus a sweep gradient over the full disc. All shapes are centered on the view and sized
 * from its width, so a square view shows whole circles.
 */
package cn.melbelia.handshake.n_widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.melbelia.handshake.R;

/**雷达图
 */

public class RadarView extends View {

    /**
     * One paint draws every layer with a different shader swapped in, so the order of the
     * set-and-draw steps decides the result.
     */
    private Paint mRadarPaint;
    private Paint mCirclePaint;

    /**
     * The paints are created only by the two-argument constructor, the one used by layout
     * inflation.
     */
    public RadarView(Context context) {
        super(context, null);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint(){
        mRadarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(Color.BLACK);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(1);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(initRadarBitmap(),0,0,null);
    }

    private Bitmap initRadarBitmap(){
        // A new bitmap is allocated on every draw. Bitmap.createBitmap needs a width and height
        // above 0.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(),getHeight(),Bitmap.Config.ARGB_8888);
        Canvas drawCanvas = new Canvas(bitmap);
        // The gradient runs from transparent white at the center to black at 0x66 alpha at radius
        // w/2, which is the disc's full radius.
        RadialGradient radialGradient1 = new RadialGradient(getWidth()/2,getHeight()/2,getWidth()/2,0x00FFFFFF,0x66000000, Shader.TileMode.CLAMP);
        mRadarPaint.setShader(radialGradient1);
        drawCanvas.drawCircle(getWidth()/2,getHeight()/2,getWidth()/2,mRadarPaint);

        // The disc has radius w/3 but the gradient still spans w/2, so the disc ends before its
        // darkest color. For a width of 300 the disc radius is 100 and the gradient radius is 150.
        RadialGradient radialGradient2 = new RadialGradient(getWidth()/2,getHeight()/2,getWidth()/2,0x00FFFFFF,0xAA000000, Shader.TileMode.CLAMP);
        mRadarPaint.setShader(radialGradient2);
        drawCanvas.drawCircle(getWidth()/2,getHeight()/2,getWidth()/3,mRadarPaint);

        // This innermost disc of radius w/6 is drawn after the larger ones and so lies on top. Its
        // gradient starts at 0x44 alpha black rather than transparent.
        RadialGradient radialGradient3 = new RadialGradient(getWidth()/2,getHeight()/2,getWidth()/2,0x44000000,0xFF000000, Shader.TileMode.CLAMP);
        mRadarPaint.setShader(radialGradient3);
        drawCanvas.drawCircle(getWidth()/2,getHeight()/2,getWidth()/6,mRadarPaint);

        // The sweep runs clockwise from the positive x axis, fading from white at 0xAA alpha to
        // transparent. Together with the rotation applied by RadarSearchView it forms the turning
        // beam.
        SweepGradient sweepGradient = new SweepGradient(getWidth()/2,getHeight()/2,0xAAFFFFFF,0x00FFFFFF);
        mRadarPaint.setShader(sweepGradient);
        drawCanvas.drawCircle(getWidth()/2,getHeight()/2,getWidth()/2,mRadarPaint);

        return bitmap;
    }

    private void drawRadarPic(Canvas canvas){
        Bitmap pic = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher);
        // An 80 × 80 px square centered on the view; the launcher icon is scaled to fill it.
        Rect rect = new Rect(getWidth()/2-40, getHeight()/2-40, getWidth()/2+40, getHeight()/2+40);
        canvas.drawBitmap(pic, null, rect, null);
    }

}
