/*
 * Receives the clicked item view and its adapter position.
 */
package com.library.adapter.recyclerview;

import android.view.View;

/**
 * 列表项点击回调
 */
public interface OnItemListener {

    void onItem(View view, int position);
}
