/*
 * Base for screens that share one startup order in onCreate: inflate the subclass layout, wire an
 * optional back icon and title view, bind annotated views, pass the intent extras to onGetBundle,
 * then call init. It also provides intent helpers with optional extras, finish methods that set a
 * result, toasts, and one lazily built loading dialog that onDestroy dismisses before unbinding
 * views.
 */
package com.library.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.library.R;

import butterknife.ButterKnife;

/**
 * Activity基类
 * <p>
 * 子类提供布局(getViewId)，在onGetBundle中读取传入参数，在init中初始化界面
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The activity itself, for subclasses and anonymous listeners that need it as a context.
     */
    protected BaseActivity mContext;

    /** 标题栏的返回键(iv_back)，布局中没有时为null */
    protected ImageView mIvBack;

    /** 标题栏的标题(tv_title)，布局中没有时为null */
    protected TextView mTvTitle;

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getViewId());
        // 标题栏的返回键，子类用@OnClick绑定时以子类为准
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        if (mIvBack != null) {
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Needs the layout inflated by setContentView; a required id absent from it makes this
        // call fail before onGetBundle or init run.
        ButterKnife.bind(this);
        // 子类在onGetBundle里会用到已绑定的控件
        Bundle bundle = getIntent().getExtras();
        // With no extras a new empty Bundle is passed instead, so onGetBundle never receives null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        onGetBundle(bundle);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a dialog still showing from a request in progress from outliving
        // the destroyed window.
        dismissLoading();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 获取传入的参数，没有参数时为空的Bundle
     */
    protected void onGetBundle(Bundle bundle) {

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
     * 设置标题栏(tv_title)的文字
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Layouts without tv_title still get the window title set by super.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * 跳转
     *
     * @param bundle 参数，可为null
     * @param cls    目标Activity
     */
    public void startActivity(Bundle bundle, Class<?> cls) {
        // A null bundle sends the intent without extras; a target extending this class then gets
        // an empty Bundle in onGetBundle.
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 带返回结果的跳转
     */
    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 结束当前Activity
     */
    public void finishSimple() {
        finish();
    }

    /**
     * 设置RESULT_OK并结束当前Activity
     */
    public void finishResult() {
        // No data Intent is attached, so the caller's onActivityResult receives null data.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 设置RESULT_OK和返回数据并结束当前Activity
     */
    public void finishResult(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        // The dialog is created once and reused by later calls; the isShowing check prevents
        // showing it twice, and touches outside it do not close it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissLoading() {
        // Does nothing when the dialog was never created or is already hidden, so onDestroy and
        // each request callback can call it without checks.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
