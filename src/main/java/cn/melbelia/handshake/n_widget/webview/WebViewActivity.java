/*
 * Shows a page by URL, or inline HTML when no URL is given. startActivity packs the title, URL and
 * content into extras. onGetBundle reads them into fields that init then uses, so it must run
 * before init. init sets up the back button and the WebView, then loads the URL if present, else
 * the content. Back presses step back through the web history before closing. onDestroy releases
 * the WebView.
 */
package cn.melbelia.handshake.n_widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import cn.melbelia.handshake.R;

import com.library.activity.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 显示静态网页(用户协议、帮助中心、关于我们、积分规则、发布须知)，没有url时显示传入的html内容
 */
public class WebViewActivity extends BaseActivity {

    private String mTitle;
    private String mUrl;
    private String mContent;

    private WebView mWebView;

    public static void startActivity(Context context, String title, String url, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("content", content);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        // A non-activity context, such as the application, cannot start an activity without
        // NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // These keys must match the ones written in startActivity.
        mTitle = bundle.getString("title");
        mUrl = bundle.getString("url");
        mContent = bundle.getString("content");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 返回键先在网页中后退
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle(mTitle);
        mWebView = (WebView) findViewById(R.id.web_view);
        // Script and DOM storage are enabled for pages that need them to render.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link clicks inside this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                // Page callbacks can arrive after finish() has been called, so the loading UI is
                // skipped then.
                if (!isFinishing()) {
                    showLoading();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (!isFinishing()) {
                    dismissLoading();
                }
            }
        });
        // The URL wins when both are given; with neither, the page stays blank. Inline HTML uses
        // about:blank as its base, so relative references in it have no site to resolve against.
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        } else if (mContent != null) {
            mWebView.loadDataWithBaseURL("about:blank", mContent, "text/html", "UTF-8", "");
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back in web history first and finishes only when there is nothing to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes tearing down, so its resources are
        // released here.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
