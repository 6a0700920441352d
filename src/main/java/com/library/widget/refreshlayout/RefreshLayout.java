/*
 * Adds pull-up loading to SwipeRefreshLayout, whose own pull-down refresh is forwarded to
 * onPullDownToRefresh. onInterceptTouchEvent records the down position and claims a gesture once
 * startPullUp holds; onTouchEvent then consumes it and, on release far enough up, shows the
 * spinner and calls onPullUpToRefresh. mDownY and mPullingUp carry the gesture state between the
 * two.
 */
package com.library.widget.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 支持下拉刷新和上拉加载的刷新控件
 * <p>
 * 下拉由SwipeRefreshLayout处理；方向为BOTH时，内容已滚动到底部后向上拖动超过一定距离，松手后回调上拉加载。
 * 默认只允许下拉(TOP)。
 */
public class RefreshLayout extends SwipeRefreshLayout {

    /** 上拉触发加载的距离，dp */
    private static final int PULL_UP_DISTANCE_DP = 48;

    private RefreshLayoutDirection mDirection = RefreshLayoutDirection.TOP;
    private OnRefreshListener mListener;
    private final int mTouchSlop;
    private final float mPullUpDistance;
    private float mDownY;
    private boolean mPullingUp;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 48 dp in pixels: with density 2 this is 96 px.
        mPullUpDistance = PULL_UP_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        // The bridge reads mListener at refresh time, so the listener may be set after
        // construction.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onPullDownToRefresh();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置允许的刷新方向
     */
    public void setDirection(RefreshLayoutDirection direction) {
        this.mDirection = direction;
    }

    private boolean canPullUp() {
        return mDirection == RefreshLayoutDirection.BOTH;
    }

    /**
     * 内容是否还能向下滚动(未到底部)
     */
    private boolean canChildScrollDown() {
        // Only the first child that is not an ImageView is checked; with no such child the content
        // counts as at its end.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // SwipeRefreshLayout自带的圆形进度是ImageView，跳过
            if (!(child instanceof ImageView)) {
                return child.canScrollVertically(1);
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled or refreshing, pull-up tracking is skipped and the superclass decides
        // alone.
        if (!isEnabled() || isRefreshing()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture from the child, so later events
                // arrive in onTouchEvent.
                if (startPullUp(ev)) {
                    mPullingUp = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 内容已到底部且手指向上移动超过touchSlop时开始上拉
     */
    private boolean startPullUp(MotionEvent ev) {
        // Measured from the down point: with a touch slop of 16 px, a move from y = 500 to 480
        // qualifies if the content is at its end.
        return canPullUp() && mDownY - ev.getY() > mTouchSlop && !canChildScrollDown();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // 子控件不处理触摸时，移动事件不经过onInterceptTouchEvent，直接到这里
        if (!mPullingUp && action == MotionEvent.ACTION_MOVE && isEnabled() && !isRefreshing() && startPullUp(ev)) {
            mPullingUp = true;
        }
        if (mPullingUp) {
            if (action == MotionEvent.ACTION_UP) {
                mPullingUp = false;
                // A release nearer than mPullUpDistance ends the pull without loading.
                if (mDownY - ev.getY() > mPullUpDistance) {
                    // The spinner makes isRefreshing true, which stops new pull tracking until the
                    // caller ends the refresh.
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onPullUpToRefresh();
                    }
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                mPullingUp = false;
            }
            // Every event of a pull-up is consumed so the superclass cannot start a pull-down with
            // it.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnRefreshListener {
        /**
         * 下拉刷新
         */
        void onPullDownToRefresh();

        /**
         * 上拉加载
         */
        void onPullUpToRefresh();
    }
}
