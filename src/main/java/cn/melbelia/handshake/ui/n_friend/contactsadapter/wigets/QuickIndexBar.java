/*
 * Draws 27 labels, A to Z then #, in equal cells down the view and reports the label under the
 * finger while it is pressed or dragged. onSizeChanged sets the cell height that both drawing and
 * touch mapping use, so a touch maps to the label drawn at that spot. The listener hears a label
 * only when it changes, until lifting or cancelling resets that state.
 */
package cn.melbelia.handshake.ui.n_friend.contactsadapter.wigets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧的字母索引条，按下或滑过某个字母时回调该字母
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint mPaint;
    private float mCellHeight;
    /**
     * Label last reported in the current touch, or -1 between touches.
     */
    private int mTouchIndex = -1;
    private OnTouchLetterListener mListener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchLetterListener(OnTouchLetterListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCellHeight = h * 1.0f / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect bounds = new Rect();
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            mPaint.getTextBounds(letter, 0, letter.length(), bounds);
            float x = (getWidth() - mPaint.measureText(letter)) / 2;
            // Centers the glyph bounds in cell i: with 20 px cells and 8 px tall text, cell 2's
            // baseline lands at 40 + 14 = 54.
            float y = mCellHeight * i + (mCellHeight + bounds.height()) / 2;
            canvas.drawText(letter, x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With 20 px cells a touch at y = 45 gives index 2, "C"; before the first layout
                // the cell height is zero and the touch is skipped.
                int index = mCellHeight > 0 ? (int) (event.getY() / mCellHeight) : -1;
                if (index >= 0 && index < LETTERS.length && index != mTouchIndex) {
                    mTouchIndex = index;
                    if (mListener != null) {
                        mListener.onTouchLetter(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the index lets the next press on the same letter fire again.
                mTouchIndex = -1;
                break;
        }
        // Consuming DOWN keeps the following MOVE events coming to this view.
        return true;
    }

    public interface OnTouchLetterListener {
        void onTouchLetter(String word);
    }
}
