/*
 * Lays its children out in one horizontal row, each visible child after the first overlapping the
 * previous one, for stacked avatars. onMeasure and onLayout must walk the children with the same
 * rules so the measured width matches where children end up. Both skip GONE children, and both
 * advance by 70% of a child's width (1 - OVERLAP), so the next child covers the last 30% of the
 * one before. All children are top-aligned at the top padding.
 */
package cn.melbelia.handshake.n_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 头像横向叠放：后一个头像压住前一个头像的一部分
 */
public class OverlapAvator extends ViewGroup {

    /**
     * 相邻头像重叠的宽度占头像宽度的比例
     */
    private static final float OVERLAP = 0.3f;

    public OverlapAvator(Context context) {
        super(context);
    }

    public OverlapAvator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        int visible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The first visible child adds its full width and each later one adds 70% of its own.
            // Three 100px children give 100 + 70 + 70 = 240, plus the horizontal padding.
            width += visible == 0 ? w : (int) (w * (1 - OVERLAP));
            height = Math.max(height, child.getMeasuredHeight());
            visible++;
        }
        // The height is the tallest child plus the vertical padding, since every child starts at
        // the same top.
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            child.layout(left, top, left + w, top + child.getMeasuredHeight());
            // Stepping by 70% of this child's width, truncated to int, makes the next child start
            // inside it and cover its last 30%. With 100px children the lefts are 0, 70 and 140
            // after the left padding.
            left += (int) (w * (1 - OVERLAP));
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without their own params get WRAP_CONTENT, so measureChild measures them
        // at their natural size.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
