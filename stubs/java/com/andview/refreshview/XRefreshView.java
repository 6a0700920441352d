// Stand-in for com.andview.refreshview.XRefreshView (pull-to-refresh / load-more container), written
// from this app's callers. It wraps one scrolling view: a pull-down past the threshold, or
// startRefresh(), calls the listener's onRefresh; reaching the end of the content (or a pull-up at
// the end) calls onLoadMore while load-more is enabled.
package com.andview.refreshview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Sets the header, or the content itself when no custom header is set, straight to each offset
 * with no animation. It shows no header or footer unless one is given through setCustomHeaderView
 * or setCustomFooterView, while the library supplies default ones and scrolls the header back
 * smoothly.
 */
public class XRefreshView extends LinearLayout {

    private static final int THRESHOLD_DP = 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private XRefreshViewListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = false;
    private boolean mAutoLoadMore = true;
    private boolean mMoveForHorizontal = false;
    private boolean mRefreshing;
    private boolean mLoading;
    private View mHeaderView;
    private View mFooterView;
    private boolean mScrollHooked;
    private int mOffset;
    private final int mThreshold;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mPullingDown;
    private boolean mPullingUp;
    private boolean mHorizontalGesture;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mThreshold = (int) (THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        if (!enable) {
            mLoading = false;
            showFooter(false);
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    public void setCustomHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mOffset));
    }

    public void setCustomFooterView(View footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        // The content takes the height left over, so the footer stays on screen below it.
        View content = getContentView();
        if (content != null && content.getLayoutParams() instanceof LayoutParams) {
            LayoutParams contentLp = (LayoutParams) content.getLayoutParams();
            contentLp.height = 0;
            contentLp.weight = 1;
            content.setLayoutParams(contentLp);
        }
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setVisibility(mLoading ? VISIBLE : GONE);
    }

    /**
     * Starts a refresh as if the header had been pulled open. The callback is posted, so a listener
     * set later in the same pass still receives it.
     */
    public void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) {
                    return;
                }
                moveHeader(mThreshold);
                notifyRefresh(false);
            }
        });
    }

    public void stopRefresh() {
        mRefreshing = false;
        moveHeader(0);
    }

    public void stopLoadMore() {
        mLoading = false;
        showFooter(false);
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    private boolean canContentScrollUp() {
        View content = getContentView();
        return content != null && content.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        View content = getContentView();
        return content != null && content.canScrollVertically(1);
    }

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoadMore();
                }
            };

    /**
     * A RecyclerView reports its own scrolling; any other content is watched through the
     * window's scroll notifications while this view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = getContentView();
        if (content instanceof RecyclerView) {
            if (!mScrollHooked) {
                ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0) {
                            checkAutoLoadMore();
                        }
                    }
                });
                mScrollHooked = true;
            }
        } else if (content != null) {
            getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
    }

    private void checkAutoLoadMore() {
        if (mAutoLoadMore && canContentScrollUp() && !canContentScrollDown()) {
            startLoadMore(true);
        }
    }

    private void startLoadMore(boolean silence) {
        if (!mPullLoadEnable || mLoading || mRefreshing || mListener == null) {
            return;
        }
        mLoading = true;
        showFooter(true);
        mListener.onLoadMore(silence);
    }

    private void showFooter(boolean show) {
        if (mFooterView != null) {
            mFooterView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private void notifyRefresh(boolean pullDown) {
        if (mListener != null) {
            mListener.onRefresh();
            mListener.onRefresh(pullDown);
        }
    }

    private void moveHeader(int offset) {
        mOffset = offset;
        if (mHeaderView != null) {
            ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
            lp.height = offset;
            mHeaderView.setLayoutParams(lp);
        } else {
            View content = getContentView();
            if (content != null) {
                content.setTranslationY(offset);
            }
        }
        if (mListener != null) {
            mListener.onHeaderMove(offset / (double) mThreshold, offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return decideDrag(ev);
            default:
                return false;
        }
    }

    private void startGesture(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mPullingDown = false;
        mPullingUp = false;
        mHorizontalGesture = false;
    }

    private boolean decideDrag(MotionEvent ev) {
        if (mPullingDown || mPullingUp) {
            return true;
        }
        if (mHorizontalGesture) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (mMoveForHorizontal && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mHorizontalGesture = true;
            return false;
        }
        if (dy > mTouchSlop && mPullRefreshEnable && !mRefreshing && !mLoading && !canContentScrollUp()) {
            mPullingDown = true;
        } else if (dy < -mTouchSlop && mPullLoadEnable && !mRefreshing && !mLoading && !canContentScrollDown()) {
            mPullingUp = true;
        }
        return mPullingDown || mPullingUp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (decideDrag(ev) && mPullingDown) {
                    moveHeader(Math.max(0, (int) ((ev.getY() - mDownY) / 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullingDown) {
                    mPullingDown = false;
                    if (mListener != null) {
                        mListener.onRelease(mOffset);
                    }
                    if (mOffset >= mThreshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        mRefreshing = true;
                        moveHeader(mThreshold);
                        notifyRefresh(true);
                    } else {
                        moveHeader(0);
                    }
                } else if (mPullingUp) {
                    mPullingUp = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore(false);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
