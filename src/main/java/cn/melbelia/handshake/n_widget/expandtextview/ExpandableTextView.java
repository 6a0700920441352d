/*
 * Text view that collapses long text to four lines behind a toggle. It is a vertical LinearLayout
 * with a content TextView and, below it, a toggle TextView that starts hidden. setText shows the
 * whole text, then waits for layout to count the lines. Above four lines it shows the toggle and
 * collapses the text. A toggle click flips mCollapsed, and applyState sets the max lines and the
 * label to match.
 */
package cn.melbelia.handshake.n_widget.expandtextview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文本：超过收起行数时只显示前几行，点击"全文"展开，点击"收起"折叠
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 4;

    private TextView mContentTv;
    private TextView mToggleTv;
    private boolean mCollapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContentTv = new TextView(context);
        mContentTv.setTextColor(Color.parseColor("#333333"));
        mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContentTv.setLineSpacing(0, 1.2f);
        addView(mContentTv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mToggleTv = new TextView(context);
        mToggleTv.setTextColor(Color.parseColor("#FFA703"));
        mToggleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mToggleTv.setVisibility(GONE);
        mToggleTv.setOnClickListener(this);
        addView(mToggleTv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        // Resetting every time matters when the view is reused for new text, for example in list
        // rows.
        mCollapsed = true;
        // Lifting the line limit first makes the later count reflect the whole text rather than an
        // earlier four-line limit.
        mContentTv.setMaxLines(Integer.MAX_VALUE);
        mContentTv.setText(text);
        mToggleTv.setVisibility(GONE);
        // 排版完成后才知道行数
        mContentTv.post(new Runnable() {
            @Override
            public void run() {
                // Six lines show the toggle with the text collapsed to four under "全文". Four lines
                // or fewer leave the toggle hidden.
                if (mContentTv.getLineCount() > MAX_COLLAPSED_LINES) {
                    mToggleTv.setVisibility(VISIBLE);
                    applyState();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The toggle is visible only for long text, so only then can a click reach this.
        mCollapsed = !mCollapsed;
        applyState();
    }

    private void applyState() {
        if (mCollapsed) {
            mContentTv.setMaxLines(MAX_COLLAPSED_LINES);
            mToggleTv.setText("全文");
        } else {
            mContentTv.setMaxLines(Integer.MAX_VALUE);
            mToggleTv.setText("收起");
        }
    }
}
