/*
 * Builds a fixed "loading more" row in code: a small spinning progress bar and a grey hint text,
 * centred in a horizontal layout. It keeps no state and has no methods, and nothing here changes
 * the text after construction.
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
 * XRefreshView的加载更多底部视图，加载时由XRefreshView显示
 */
public class XRefreshViewFooter extends LinearLayout {

    public XRefreshViewFooter(Context context) {
        this(context, null);
    }

    public XRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Sizes are given in dp and multiplied by screen density, so at density 2.0 the 12dp
        // padding becomes 24 pixels; the int cast drops any fraction.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setPadding(0, padding, 0, padding);

        ProgressBar progressBar = new ProgressBar(context);
        // A 20dp square spinner with an 8dp gap before the text.
        int size = (int) (20 * density);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = (int) (8 * density);
        addView(progressBar, progressParams);

        TextView hintTv = new TextView(context);
        hintTv.setTextColor(Color.parseColor("#999999"));
        hintTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintTv.setText("正在加载...");
        addView(hintTv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
