/*
 * Draws the pull-down header as a spinner plus hint text kept at the bottom edge, and switches
 * between an idle look and a refreshing look based only on its own height. As the header grows or
 * shrinks, each size change compares the new height with a 60dp threshold. The spinner and text
 * are flipped only when the height crosses that threshold, so mRefreshing is the one piece of
 * state.
 */
package cn.melbelia.handshake.n_widget.xrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * XRefreshView的下拉头：随下拉高度露出，拉过刷新距离后显示正在刷新
 */
public class XRefreshViewHeader extends LinearLayout {

    /**
     * 触发刷新的下拉距离，与XRefreshView一致
     */
    private static final int REFRESH_HEIGHT_DP = 60;

    private ProgressBar mProgressBar;
    private TextView mHintTv;
    /**
     * Threshold in pixels, derived once from density in the constructor.
     */
    private int mRefreshHeight;
    /**
     * Which look is currently shown; it starts false to match the idle text and the hidden spinner
     * set up in the constructor.
     */
    private boolean mRefreshing;

    public XRefreshViewHeader(Context context) {
        this(context, null);
    }

    public XRefreshViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Content stays at the bottom edge while the header's height changes.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        float density = context.getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (REFRESH_HEIGHT_DP * density);
        int padding = (int) (18 * density);
        setPadding(0, 0, 0, padding);

        mProgressBar = new ProgressBar(context);
        int size = (int) (20 * density);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = (int) (8 * density);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar, progressParams);

        mHintTv = new TextView(context);
        mHintTv.setTextColor(Color.parseColor("#999999"));
        mHintTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHintTv.setText("下拉刷新");
        addView(mHintTv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example at density 3.0: the threshold is 180px, so heights 0 to 179 keep the idle look
        // and 180 or more show the refreshing look.
        boolean refreshing = h >= mRefreshHeight;
        // Returning when the state is unchanged avoids resetting the text and visibility on every
        // size change during a drag.
        if (refreshing == mRefreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            mProgressBar.setVisibility(VISIBLE);
            mHintTv.setText("正在刷新...");
        } else {
            mProgressBar.setVisibility(GONE);
            mHintTv.setText("下拉刷新");
        }
    }
}
