/*
 * Draws five stars: for each, an empty gray star and then an orange copy clipped to the part of
 * the rating that falls on it. The rating in mStar is set in code through setStar, which clamps it
 * to 0..5 and snaps it to halves or whole stars. Touch input is handled only while a listener is
 * set. A touch maps its x position to a star count, rounding up, and the listener is told only
 * when that count changes. The star size follows the laid-out content height, with 14dp as the
 * fallback.
 */
package cn.melbelia.handshake.n_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条。设置了OnRatingChangeListener后可以点击或拖动评分
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int STAR_SIZE_DP = 14;
    private static final int STAR_PADDING_DP = 3;

    /**
     * Current rating. setStar keeps it in 0..5; touch keeps it at 0.5 or 1 at least, depending on
     * mHalfStar.
     */
    private float mStar;
    /**
     * Read only when a rating is next set. Calling halfStar does not re-snap a rating that is
     * already stored, so call it before setStar.
     */
    private boolean mHalfStar;
    private OnRatingChangeListener mOnRatingChangeListener;

    private Paint mFillPaint;
    private Paint mEmptyPaint;
    private Path mStarPath = new Path();
    private float mDensity;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setColor(Color.parseColor("#FFA703"));
        mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEmptyPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    /**
     * 是否可以显示和选择半颗星；为false时评分按整颗星取整
     */
    public void halfStar(boolean halfStar) {
        mHalfStar = halfStar;
    }

    public void setStar(float star) {
        // Clamp first, then snap. With half stars, 3.3 becomes round(6.6) / 2 = 3.5; without them
        // it becomes round(3.3) = 3. The values -1 and 7 become 0 and 5.
        star = Math.max(0, Math.min(STAR_COUNT, star));
        if (mHalfStar) {
            star = Math.round(star * 2) / 2f;
        } else {
            star = Math.round(star);
        }
        mStar = star;
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    private float starSize() {
        // Before layout getHeight() is 0, so h is not positive and the 14dp default size is used.
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h > 0 ? h : STAR_SIZE_DP * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, size is 28 and padding is 6. The width is then 28*5 + 6*4 = 164 and the
        // height is 28, each plus the view's own padding.
        int size = (int) (STAR_SIZE_DP * mDensity);
        int padding = (int) (STAR_PADDING_DP * mDensity);
        int width = size * STAR_COUNT + padding * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        int height = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        float padding = STAR_PADDING_DP * mDensity;
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + padding);
            buildStar(left, top, size);
            // The empty star is drawn in full first, so any part the fill clip leaves out still
            // shows gray.
            canvas.drawPath(mStarPath, mEmptyPaint);
            // Fraction of star i that is covered. With mStar 3.5, stars 0 to 2 get 1, star 3 gets
            // 0.5 and is filled only over its left half, and star 4 gets -0.5, clamped to 0, so it
            // is skipped.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                // save and restore keep this star's clip from narrowing the drawing of later
                // stars.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(mStarPath, mFillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Rebuilds the shared mStarPath as a ten-point star. Points every 36 degrees alternate between
     * the outer radius (half the size) and an inner radius of 0.4 of that. The path starts at -90
     * degrees, so the first point is the top tip. The path is shared, so it must be rebuilt right
     * before each star is drawn.
     */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the bar is display-only and touches get View's default handling.
        if (mOnRatingChangeListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = starSize();
                float padding = STAR_PADDING_DP * mDensity;
                float x = event.getX() - getPaddingLeft();
                // Each star plus its gap spans size + padding. At size 28 and padding 6, x = 80
                // gives 80 / 34 ≈ 2.35. That rounds up to 3 whole stars, or ceil(4.7) / 2 = 2.5
                // with half stars. A touch in a gap counts toward the next star.
                float star = x / (size + padding);
                // 按半颗或整颗向上取，至少一颗星
                star = mHalfStar ? (float) Math.ceil(star * 2) / 2f : (float) Math.ceil(star);
                // A touch at or left of the padding gives 0, which is raised to the minimum of 0.5
                // or 1. A touch past the last star is capped at 5.
                star = Math.max(mHalfStar ? 0.5f : 1, Math.min(STAR_COUNT, star));
                // Dragging within the same star or half gives an unchanged value and so no
                // repeated listener calls.
                if (star != mStar) {
                    mStar = star;
                    invalidate();
                    mOnRatingChangeListener.onRatingChange(mStar);
                }
                return true;
        }
        // Returning true for every action, including ACTION_DOWN, keeps this view receiving the
        // rest of the gesture while a listener is set.
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
