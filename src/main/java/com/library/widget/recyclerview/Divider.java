/*
 * Item decoration that reserves the theme's list-divider height below each item and paints the
 * divider there across the list's padded width; with no divider in the theme it reserves and draws
 * nothing.
 */
package com.library.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的分割线，使用主题的listDivider
 */
public class Divider extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;

    public Divider(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        // The TypedArray is recycled right after reading because it is a pooled resource.
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // bottomMargin puts the divider below the row's margin, and translationY keeps it with
            // the row while it animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last included, gets the divider height as its bottom offset.
        outRect.set(0, 0, 0, mDivider == null ? 0 : mDivider.getIntrinsicHeight());
    }
}
