package com.library.widget.refreshlayout;

/**
 * RefreshLayout允许的刷新方向
 */
public enum RefreshLayoutDirection {
    /** 只允许下拉刷新 */
    TOP,
    /** 下拉刷新和上拉加载都允许 */
    BOTH
}
