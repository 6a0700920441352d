/*
 * ItemDecoration whose subclass returns a Decoration for each adapter position: four pixel insets
 * plus a way to paint them. The Rect overload of getItemOffsets turns those insets into item
 * offsets. onDraw paints each positive side in the space just outside the child's margins. Both
 * callers ask getItemOffsets(int) again for every visible item on every pass, so it should return
 * consistent values cheaply.
 */
package cn.melbelia.handshake.n_widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 按位置给每个条目单独设置四周的间隔，并在间隔处绘制
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * @return 该位置条目的间隔，null表示没有间隔
     */
    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, get no insets.
        Decoration decoration = position == RecyclerView.NO_POSITION ? null : getItemOffsets(position);
        if (decoration == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Decoration decoration = getItemOffsets(position);
            if (decoration == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Growing the child's bounds by its margins puts the painted strips exactly in the
            // inset space, which lies outside the margins.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            if (decoration.left > 0) {
                // The left and right strips span the full height including the top and bottom
                // insets, so they fill the corners; the top and bottom strips span only the margin
                // box width. A box of (100,200)-(300,400) with all insets 10 gives left
                // (90,190)-(100,410), top (100,190)-(300,200), right (300,190)-(310,410) and
                // bottom (100,400)-(300,410).
                decoration.drawItemOffsets(c, left - decoration.left, top - decoration.top, left, bottom + decoration.bottom);
            }
            if (decoration.top > 0) {
                decoration.drawItemOffsets(c, left, top - decoration.top, right, top);
            }
            if (decoration.right > 0) {
                decoration.drawItemOffsets(c, right, top - decoration.top, right + decoration.right, bottom + decoration.bottom);
            }
            if (decoration.bottom > 0) {
                decoration.drawItemOffsets(c, left, bottom, right, bottom + decoration.bottom);
            }
        }
    }

    /**
     * 条目四周的间隔(px)，以及间隔处的画法
     */
    public abstract static class Decoration {
        /**
         * Inset sizes in px. getItemOffsets applies them as given, while onDraw paints only the
         * sides whose size is above zero.
         */
        public int left;
        public int top;
        public int right;
        public int bottom;

        public abstract void drawItemOffsets(Canvas c, int left, int top, int right, int bottom);
    }

    /**
     * 用纯色填充的间隔
     */
    public static class ColorDecoration extends Decoration {
        public int decorationColor = Color.BLACK;
        /**
         * The colour is set on each draw, so a change to decorationColor shows on the next pass.
         */
        private Paint mPaint = new Paint();

        @Override
        public void drawItemOffsets(Canvas c, int left, int top, int right, int bottom) {
            mPaint.setColor(decorationColor);
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
