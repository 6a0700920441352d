/*
 * getItemOffsets, onDraw and onDrawOver all resolve titles through two linear scans of the index
 * map: an exact match marks a group's first row, and the largest start not past a position names
 * the group that position is in. The gap reserved by getItemOffsets is exactly where onDraw
 * paints, and the pinned title is pushed up by the next group's first row. All drawing shares one
 * Paint whose color is reset on each call.
 */
package cn.melbelia.handshake.ui.n_friend.contactsadapter.wigets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 通讯录分组标题：在每组第一项上方画出索引名，并把当前所在组的标题悬浮在列表顶部。
 * indexMap为 索引名 -> 该组第一项在列表中的位置，位置小于headerViewCount的项不属于任何组
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Held by reference, so edits to the caller's map change later lookups.
     */
    private Map<String, Integer> mIndexMap;
    private Paint mPaint;
    private Rect mBounds;
    /**
     * Header height in pixels, 30 dp by default; the offsets, the painted gaps and the pinned
     * title all use it.
     */
    private int mTitleHeight;
    private int mColorTitleBg = 0xfff2f2f2;
    private int mColorTitleFont = 0xff000000;
    private int mHeaderViewCount = 0;
    private int mPaddingLeft;

    public SuspensionDecoration(Context context) {
        this(context, new HashMap<String, Integer>());
    }

    public SuspensionDecoration(Context context, Map<String, Integer> indexMap) {
        mIndexMap = indexMap;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBounds = new Rect();
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mPaddingLeft = (int) (15 * density);
        // 16 sp text, scaled by the user's font scale through scaledDensity.
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    /**
     * Paint takes this size in pixels, not sp.
     */
    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setIndexData(Map<String, Integer> indexMap) {
        mIndexMap = indexMap;
        return this;
    }

    /**
     * 以position开头的组的索引名，不是组的第一项时为null
     */
    private String getTitleStartAt(int position) {
        if (position < mHeaderViewCount || mIndexMap == null) {
            return null;
        }
        for (Map.Entry<String, Integer> entry : mIndexMap.entrySet()) {
            // If two names share a start, whichever the map's iteration reaches first wins.
            if (entry.getValue() != null && entry.getValue() == position) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * position所在组的索引名
     */
    private String getTitleOf(int position) {
        if (position < mHeaderViewCount || mIndexMap == null) {
            return null;
        }
        String title = null;
        int start = -1;
        for (Map.Entry<String, Integer> entry : mIndexMap.entrySet()) {
            Integer value = entry.getValue();
            // Keeps the largest start at or before position: with {A:1, B:4}, position 3 gives A
            // and position 4 gives B; the strict > lets the first of equal starts stand.
            if (value != null && value <= position && value > start) {
                start = value;
                title = entry.getKey();
            }
        }
        return title;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && getTitleStartAt(position) != null) {
            // Only a group's first row gets a top offset, making room for its title.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String title = getTitleStartAt(position);
            if (title != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The title sits right above the child's top margin, filling the gap reserved in
                // getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, title);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // findFirstVisibleItemPosition exists only on LinearLayoutManager, so other layouts get no
        // pinned title.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        String title = getTitleOf(position);
        if (title == null) {
            return;
        }
        // Null when that row has no view holder laid out; the push-up step is then skipped.
        View child = parent.findViewHolderForLayoutPosition(position) == null ? null
                : parent.findViewHolderForLayoutPosition(position).itemView;
        int top = parent.getPaddingTop();
        // 下一组的标题顶上来时，把当前悬浮标题推上去
        String next = getTitleOf(position + 1);
        // Example: 90 px titles, zero top padding, first child bottom at 60 px and the next row in
        // a new group give top = -30, so the pinned title ends at the child's bottom.
        if (child != null && next != null && !next.equals(title) && child.getBottom() < top + mTitleHeight) {
            top = child.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + mTitleHeight, title);
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String title) {
        // Background first, then the color switches for the text; both must be set on every call
        // because the Paint is shared.
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(title, 0, title.length(), mBounds);
        // Vertical centering uses mTitleHeight rather than bottom - top; every caller passes a box
        // of that height.
        c.drawText(title, left + mPaddingLeft, top + (mTitleHeight + mBounds.height()) / 2f, mPaint);
    }
}
