/*
 * Base for fragments that keep one root view across view recreation. onCreateView inflates the
 * layout only the first time and otherwise detaches the cached view from its old parent; it then
 * binds annotated views and runs init on every call. It also records the attached context and
 * offers intent and toast helpers like the activity base.
 */
package com.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Fragment基类
 * <p>
 * 子类提供布局(getViewId)，在init中初始化界面
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    /** 布局根view */
    protected View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached root again, so init must cope with running on views that
        // are already set up, and getLayoutView runs only after the first inflation.
        if (mRootView == null) {
            mRootView = inflater.inflate(getViewId(), container, false);
            getLayoutView();
        } else if (mRootView.getParent() != null) {
            // 复用已创建的布局，先从原父布局移除
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        ButterKnife.bind(this, mRootView);
        init(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields but keeps mRootView, so the next onCreateView rebinds
        // the same views.
        ButterKnife.unbind(this);
    }

    /**
     * 布局id
     */
    protected abstract int getViewId();

    /**
     * 初始化
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * 布局创建后、绑定控件前回调，子类按需重写
     */
    public void getLayoutView() {

    }

    /**
     * 布局根view
     */
    public View getContentView() {
        return mRootView;
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showToast(String msg) {
        // getActivity is null after the fragment detaches, for example when a request finishes
        // after leaving the screen, and the toast is then skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }
}
