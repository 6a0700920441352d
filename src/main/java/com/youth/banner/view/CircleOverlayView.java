/*
 * Draws a circular reveal between banner images as a DoubleBanner pages. setBitmapMap supplies the
 * images and registers this view as the page listener. onMeasure allocates an offscreen bitmap
 * with its canvas. onPageScrolled picks the incoming image, the side the circle grows from and its
 * radius. onDraw paints the incoming image, then the current one with a circle cut out of it.
 */
package com.youth.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.youth.banner.DoubleBanner;

import java.util.List;

public class CircleOverlayView extends View implements ViewPager.OnPageChangeListener {

    private Bitmap trueShowMap;            //真正显示的图
    private Bitmap circleShowMap;           //画布上相交的图
    private Bitmap circleCanvasMap;         //画布上相交后的最终图

    private Paint paint;
    private int srcWidth, srcHeight;

    private RectF rectF;

    private Canvas topCanvas;
    private float radius = 0;
    /**
     * Previous positionOffset, compared with the new one to tell the drag direction.
     */
    private float offset = 0;

    private boolean leftSlide;

    private List<Bitmap> imagesSourcesList;

    private DoubleBanner doubleBanner;

    public CircleOverlayView(Context context) {
        this(context, null);
    }

    public CircleOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        init();
    }

    public void setBitmapMap(List<Bitmap> images, DoubleBanner doubleBanner) {
        this.imagesSourcesList = images;
        // The list must not be empty; its first image is shown first.
        this.trueShowMap = images.get(0);

        postInvalidate();

        //监听轮播图的滑动
        this.doubleBanner = doubleBanner;
        doubleBanner.setOnPageChangeListener(this);
    }

    private void init() {
        paint = new Paint();
        // With alpha 0 and DST_IN, the circle multiplies the destination alpha by zero, cutting a
        // transparent hole in the current image.
        paint.setAlpha(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until the view is measured and a scroll has chosen an incoming image.
        if (circleShowMap == null || trueShowMap == null || circleCanvasMap == null)
            return;

        canvas.drawBitmap(circleShowMap, null, rectF, null);
        // The current image is redrawn offscreen each frame, restoring pixels the previous circle
        // erased.
        topCanvas.drawBitmap(trueShowMap, null, rectF, null);
        // The circle is centred on the right edge when sliding left and on the left edge
        // otherwise, at mid-height.
        topCanvas.drawCircle(leftSlide ? srcWidth : 0, srcHeight / 2, radius, paint);
        canvas.drawBitmap(circleCanvasMap, null, rectF, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        srcWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        srcHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        rectF = new RectF(0, 0, srcWidth, srcHeight);
        // A zero size keeps any previously allocated bitmap.
        if (srcWidth > 0 && srcHeight > 0) {
            circleCanvasMap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_4444);
            topCanvas = new Canvas(circleCanvasMap);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: with srcWidth 1000 and the offset rising to 0.4, radius is 1050 * 0.4 = 420;
        // past the last position the next image wraps to index 0.
        if (positionOffset >= offset && positionOffset != 0) {//向左滑动
            circleShowMap = imagesSourcesList.get(position + 1 >= imagesSourcesList.size() ? 0 : position + 1);
            leftSlide = true;
            radius = (srcWidth + 50) * positionOffset;
        } else if (positionOffset < offset && positionOffset != 0) {//向右滑动
            circleShowMap = imagesSourcesList.get(position);
            leftSlide = false;
            // Example: offset falling to 0.6 gives 1050 * (1 - 0.6) = 420, growing as the drag
            // returns toward the left page.
            radius = (srcWidth + 50) * (1 - positionOffset);
        }
        //滑动之后
        if (positionOffset == 0 && circleShowMap != null) {
            radius = srcWidth + 100;
            trueShowMap = circleShowMap;
        }
        offset = positionOffset;
        invalidate();
    }


    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
