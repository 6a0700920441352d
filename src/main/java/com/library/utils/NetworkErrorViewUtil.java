/*
 * Replaces a screen's content with an inflated network-error layout, then restores the original
 * views and runs OnRetryCallback when the user taps its tv_error view. Both overloads post their
 * work to the UI thread, snapshot the content ViewGroup's children in order, clear it, can keep
 * the first child as a title bar, and add the error view sized to fill the parent. The activity
 * form takes the first child of the window's root view as the content. The fragment form uses the
 * fragment's getContentView and runs only when the fragment is user-visible and has an activity.
 */
package com.library.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.R;
import com.library.activity.BaseActivity;
import com.library.activity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示网络请求失败界面
 */

@Deprecated
public class NetworkErrorViewUtil {

    public static void showErrorView(final BaseActivity context, final boolean remainTitleBar, final OnRetryCallback callback) {
        context.runOnUiThread(new  Runnable() {
            @Override
            public void run() {
                // The cast assumes the root view's first child is a ViewGroup; any other view type
                // throws ClassCastException here.
                final ViewGroup contentView = (ViewGroup) getContentView(context);
                // The snapshot is taken before removeAllViews so the same View objects can be
                // re-added in their original order on retry.
                final List<View> views = new ArrayList<>();
                int len = contentView.getChildCount();
                for (int i = 0; i < len; i++) {
                    views.add(i, contentView.getChildAt(i));
                }
                // Inflated with a null parent, so the layout root's own size attributes are not
                // applied; the MATCH_PARENT params created below size it instead.
                View errorView = LayoutInflater.from(context).inflate(R.layout.layout_network_error, null);
                errorView.findViewById(R.id.tv_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing first also removes the error view and any kept title bar,
                        // because a view can have only one parent; re-adding at index i restores
                        // the original order.
                        contentView.removeAllViews();
                        int len = views.size();
                        for (int i = 0; i < len; i++) {
                            contentView.addView(views.get(i), i);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("retry", true);
                        if (callback != null) {
                            callback.callback();
                        }
                    }
                });
                contentView.removeAllViews();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // With remainTitleBar the first child, for example a toolbar at index 0, stays
                // above the error view. With no children the flag has no effect.
                if (remainTitleBar && views.size() > 0) {
                    //如果需要保留标题栏
                    contentView.addView(views.get(0));
                }
                contentView.addView(errorView, layoutParams);
            }
        });
    }

    public static void showErrorView(final BaseFragment context, final boolean remainTitleBar, final OnRetryCallback callback) {
        // When the fragment is hidden or detached, nothing runs: no error view appears and the
        // callback is never registered.
        if (context.getUserVisibleHint() && context.getActivity() != null) {
            context.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final ViewGroup contentView = (ViewGroup) context.getContentView();
                    final List<View> views = new ArrayList<>();
                    int len = contentView.getChildCount();
                    for (int i = 0; i < len; i++) {
                        views.add(i, contentView.getChildAt(i));
                    }
                    final View errorView = LayoutInflater.from(context.getContext()).inflate(R.layout.layout_network_error, null);
                    errorView.findViewById(R.id.tv_error).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The later children were moved into errorView below, so they must be
                            // detached from it before contentView can take them back.
                            contentView.removeAllViews();
                            ( (ViewGroup)errorView).removeAllViews();

                            int len = views.size();
                            for (int i = 0; i < len; i++) {
                                contentView.addView(views.get(i), i);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("retry", true);
                            if (callback != null) {
                                callback.callback();
                            }
                        }
                    });
                    contentView.removeAllViews();

                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    if (remainTitleBar && views.size() > 0) {
                        //如果需要保留标题栏
                        contentView.addView(views.get(0));
                        // Unlike the activity form, this one moves children 1 and up into the
                        // error view instead of dropping them. With three children, index 0 stays
                        // in contentView and indices 1 and 2 go into errorView. This needs the
                        // inflated layout root to be a ViewGroup.
                        int len1 = views.size();
                        for (int i = 1; i < len1; i++) {
                            ( (ViewGroup)errorView).addView(views.get(i));
                        }
                    }
                    contentView.addView(errorView, layoutParams);
                }
            });
        }
    }

    private static View getContentView(BaseActivity context) {
        // The window's root view is cast to ViewGroup, and its child at index 0 serves as the
        // content container for the activity form.
        return ((ViewGroup) context.getWindow().getDecorView().getRootView()).getChildAt(0);
    }

    public interface OnRetryCallback {
        /**
         * 重新加载
         */
        void callback();
    }
}
