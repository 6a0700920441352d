/*
 * Hosts a web page that is either loaded from the url passed to startActivity or built from HTML
 * content, and connects that page to native code. The page reaches native code in three ways. It
 * can call the JavaScript object "app", whose toShare stores the share ids and whose openImage
 * offers sharing or saving an image. It can navigate to URLs that shouldOverrideUrlLoading
 * intercepts for payment, login and sharing. It can open a file input, which starts the Matisse
 * picker and is answered in onActivityResult. A payment URL runs praseJosn, which fills the order
 * fields, checks the order status and calls requestPay. requestPay goes on to yue, weixin or
 * zhifubao, and each successful payment opens the order list and finishes this activity.
 */
package cn.melbelia.handshake.n_widget.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dialog.ShareDialog;
import cn.melbelia.handshake.n_api.NPayApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NShareInfoDto;
import cn.melbelia.handshake.n_interface.NJavaScriptInterface;
import cn.melbelia.handshake.n_widget.payview.PasswordPopupDialog;
import cn.melbelia.handshake.n_widget.popdialog.DinnerShareDialog;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_user.NSetDealPasswordActivity;
import cn.melbelia.handshake.util.H5UrlConstant;
import cn.melbelia.handshake.util.LoginUtil;
import cn.melbelia.handshake.util.PayUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewDinnerHomeActivity extends BaseActivity {

    /**
     * Filled by the ViewBinder. rootView anchors the image popup, and shareMenu is the share
     * button that onReceivedTitle shows only for one page title.
     */
    @Bind(R.id.rootview)
    View rootView;
    @Bind(R.id.iv_right)
    ImageView shareMenu;

    private String mTitle;
    private String mUrl;
    private String mContent;
    /**
     * Image address from the last openImage call. It is kept so that onRequestPermissionsResult
     * can retry the save after the storage permission is granted.
     */
    private String mSrc;

    private boolean isLogin = true;

    /**
     * Set by openFileChooserForH5 and answered in onActivityResult. The page's file input gets no
     * result until onReceiveValue is called on it.
     */
    private ValueCallback<Uri[]> mValueCallback;
    private WebView mWebView;
    /**
     * Receives the outcome of every share started by wechat and reports it with a toast.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            showToast("分享成功");
            LogUtil.e("share", "成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

            // The error is told apart only by the exception class name in its text, so each
            // missing client gets its own message and any other error is logged with its code.
            if (throwable.toString().contains("WechatClientNotExistException")) {// 判断是否安装微信客户端
                showToast("您尚未安装微信客户端");
            } else if (throwable.toString().contains("TencentSSOClientNotInstalledException")) {// 判断腾讯的QQ是否安装
                showToast("您尚未安装QQ客户端");
            } else {
                showToast("分享失败");
                throwable.printStackTrace();
                LogUtil.e("share", throwable.getMessage());
                LogUtil.e("share", i + "");
            }

            LogUtil.e("share", "失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            showToast("取消分享");
            LogUtil.e("share", "取消");
        }
    };
    /**
     * Set by the page through toShare with quotes stripped. doShare sends them to getShareInfo,
     * and showUnderrepresentedDialog puts them into the detail URL. Both stay null until the page
     * calls toShare.
     */
    private String dId;
    private String tId;

    /**
     * Packs the three values under the keys that onGetBundle reads. Pass a null url to show
     * content as HTML, because init loads content only when url is null.
     */
    public static void startActivity(BaseActivity context, String title, String url, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("content", content);
        context.startActivity(bundle, WebViewDinnerHomeActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        mTitle = bundle.getString("title");
        mUrl = bundle.getString("url");
        mContent = bundle.getString("content");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Routes the toolbar back button through onBackPressed, so it first steps back through the
        // page history before closing.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle(mTitle);
        //WebView
        mWebView = (WebView) findViewById(R.id.web_view);
        // JavaScript must be on for the "app" interface and the page scripts. DOM storage, the app
        // cache and the database below let pages keep data between loads.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);


        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB app cache kept under the application's cache
        // directory.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setDatabaseEnabled(true);
        // Appends the token QCWS directly to the default user agent, with no separator, so pages
        // can check for it.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "QCWS");
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Exposed to page scripts as window.app. Both methods below are callable from JavaScript
        // because of @JavascriptInterface.
        mWebView.addJavascriptInterface(new NJavaScriptInterface() {
            //保存分享相关id
            @Override
            @JavascriptInterface
            public void toShare(String did, String tid) {
                // Removes every double quote, so a value sent as "\"42\"" arrives as "42". A null
                // argument would throw here.
                dId = did.replace("\"", "");
                tId = tid.replace("\"", "");
            }

            //分享二维码图片
            @Override
            @JavascriptInterface
            public void openImage(String imgSrc) {

                // Stored in a field because the dialog buttons and the permission callback read it
                // later, not this parameter.
                mSrc = imgSrc;
                DinnerShareDialog dinnerShareDialog = new DinnerShareDialog(WebViewDinnerHomeActivity.this);
                dinnerShareDialog.setOnItemClickeListener(new DinnerShareDialog.OnItemClickeListener() {
                    @Override
                    public void shareWeChatListener() {
                        // Shares through WeChat with a fixed title, text and link. mSrc is read
                        // when the button is tapped, so a newer openImage call changes which image
                        // is sent.
                        wechat("二维码分享", "饭局群二维码", "http://www.dinnerapp.example", mSrc);
                        dinnerShareDialog.dismiss();
                    }

                    @Override
                    public void savePicListener() {
                        dinnerShareDialog.dismiss();
                        // From Android 6.0 (API 23) the storage permission is granted at run time.
                        // Request code 1001 leads to onRequestPermissionsResult, which saves mSrc
                        // once the permission is granted. Older versions grant it at install, so
                        // the image is saved directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int hasWriteContactsPermission = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
                            if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                                doImageSave(mSrc);
                            } else {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                            }
                        } else {
                            doImageSave(mSrc);
                        }

                    }
                });

                // Interface methods are called on a WebView background thread, so showing the
                // popup is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dinnerShareDialog.showAsDropDown(rootView, null);
                    }
                });

            }

        }, "app");
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
                // Only the page titled 饭局详情 gets the share button. INVISIBLE hides the button's
                // parent while keeping its space in the layout.
                if (title.equals("饭局详情")) {
                    ((View) shareMenu.getParent()).setVisibility(View.VISIBLE);
                    shareMenu.setImageResource(R.drawable.quxiaodingdan_xiala);
                } else {
                    ((View) shareMenu.getParent()).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView this app handles the chooser, so mValueCallback
                // must later be answered in onActivityResult.
                openFileChooserForH5(filePathCallback);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                super.openFileChooser(uploadMsg, acceptType, capture);
            }
        });

        shareMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Example: for ...&"isHelp":"0","payMethod":1,...&dinnerh5pay, splitting on &
                // makes the last piece "dinnerh5pay", and the piece before it is the JSON body
                // without braces. The body itself must not contain &, or only its last part would
                // be taken.
                if (url.endsWith("&dinnerh5pay")) {
                    //调用支付
                    String[] temp = url.split("&");
                    String stripe = temp[temp.length-2];//获取支付的JSON
                    praseJosn(stripe);
                } else if (url.endsWith("unlogin")) {  //请求需要登录，跳转到登录页面
                    showToast("请登录后再进行操作");
                    LoginUtil.checkLogin(WebViewDinnerHomeActivity.this, true);
                } else if (url.endsWith("share")) {
                    doShare();
                } else {
                    // Any other URL is loaded in this same WebView. Because the method returns
                    // true below, the WebView does no loading of its own.
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }


            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                Log.e("WebViewLoad", "url:" + url);
                if (!isFinishing()) {
                    // Network images stay blocked from page start until onPageFinished unblocks
                    // them, so text shows first. The isFinishing checks keep the loading UI from
                    // being touched while the activity closes.
                    mWebView.getSettings().setBlockNetworkImage(true);//加载图片之前屏蔽掉网络图片加载
                    showLoading();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.e("WebViewLoad", "url:" + url);
                if (!isFinishing()) {
                    mWebView.getSettings().setBlockNetworkImage(false);//加载完所有图片之后再显示图片
                    dismissLoading();
                }
            }


        });
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        } else {
            // Used only when url is null. The about:blank base URL gives relative links in the
            // content no server to resolve against.
            mWebView.loadDataWithBaseURL("about:blank", getHtmlContent(mContent), "text/html", "UTF-8", "");
        }
    }

    //选择图片或拍照
    private void openFileChooserForH5(ValueCallback<Uri[]> filePathCallback) {

        // Kept for onActivityResult, which answers this callback when the picker returns.
        mValueCallback = filePathCallback;
        // Allows up to three images plus camera capture. Photos are stored through the file
        // provider authority, and the result comes back with request code 1001.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(3)
                .capture(true)//设置拍摄
                .captureStrategy(new CaptureStrategy(true, "cn.melbelia.handshake.provider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .forResult(1001);

    }

    /**
     * Held in a field because Picasso keeps targets only weakly. Without it, the target could be
     * collected before onBitmapLoaded runs.
     */
    private Target mSaveTarget;

    //保存到相册
    private void doImageSave(String imgSrc) {

        // The external storage root joined with the standard Pictures directory name. The image is
        // written there directly.
        final String galleryPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES;
        mSaveTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                try {
                    // The file name comes from the bitmap's hash code, not from imgSrc.
                    File file = new File(galleryPath, bitmap.hashCode() + ".png");
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // The quality value 100 is ignored for PNG, which is lossless. The finally
                        // block closes the stream even when compress throws.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        out.close();
                    }
                    showToast("图片成功保存在" + file.getAbsolutePath());
                } catch (IOException e) {
                    showToast("图片保存失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                showToast("保存图片中...");
            }
        };
        // Loads asynchronously. onPrepareLoad shows the saving toast, and onBitmapLoaded writes
        // the file.
        Picasso.with(this).load(imgSrc).into(mSaveTarget);

    }

    /**
     * Fetches share content from the server for the stored ids and shows the share dialog with its
     * title, text, link and image.
     */
    private void doShare() {

        showLoading();
        // Example: tId of null, "" or "0" sends an empty themeId, while "15" is sent as it is.
        String themeId = (TextUtils.isEmpty(tId) || "0".equals(tId)) ? "" : tId;
        Http.http.createApi(NUserApi.class)
                .getShareInfo(Http.sessionId, 7, dId, themeId)
                .enqueue(new CallBack<NShareInfoDto>() {
                    @Override
                    public void success(NShareInfoDto response) {
                        dismissLoading();
                        ShareDialog shareDialog = new ShareDialog(WebViewDinnerHomeActivity.this, response.getTitle(), response.getContent(), response.getLink(), response.getImageUrl())
                                .showChannel(false, true, true, false, false, false);
                        shareDialog.show();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast("分享失败:" + errorMsg);
                    }
                });
    }

    /**
     * Builds the share parameters and hands them to the WeChat platform; the result arrives in
     * platformActionListener.
     */
    private void wechat(String title, String introduction, String link, String imageUrl) {

        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(2);
        shareParams.setTitle(title);
        shareParams.setText(introduction);
        shareParams.setImageUrl(imageUrl);
        shareParams.setUrl(link);
        Platform pf = ShareSDK.getPlatform(Wechat.NAME);
        // A missing client only adds a toast here. The share still runs, and any failure reaches
        // platformActionListener.onError.
        if (!pf.isClientValid()) {
            //微信没有安装
            showToast("没有安装微信");
        }
        pf.setPlatformActionListener(platformActionListener);
        // 执行图文分享
        pf.share(shareParams);

    }

    /**
     * Order data filled by praseJosn and read later by requestPay and yue when the order is
     * submitted, so praseJosn must run first.
     */
    private String isHelp;
    private String joinNum;
    private String dinnerId;
    private String name;
    private String phone;
    private String email;

    /**
     * Turns the payload taken from a payment URL into order fields, then asks the server for the
     * order status before paying.
     */
    private void praseJosn(String stripe) {

        showLoading();
        // Example: a stripe of "isHelp":"0","joinNum":"2" becomes {"isHelp":"0","joinNum":"2"}.
        // Any of the seven keys missing throws JSONException, which the catch reports.
        String temp = "{" + stripe + "}";
        try {
            final JSONObject jsonObject = new JSONObject(temp);
            isHelp = jsonObject.getString("isHelp");
            joinNum = jsonObject.getString("joinNum");
            dinnerId = jsonObject.getString("dinnerId");
            name = jsonObject.getString("name");
            phone = jsonObject.getString("phone");
            email = jsonObject.getString("email");
            // Read as an int, so a value that is not a number also lands in the catch.
            final int payMethod = jsonObject.getInt("payMethod");
            //查询订单支付状态，1 为待支付
            Http.http.createApi(NPayApi.class)
                    .getDinnerOrderStatus(Http.sessionId, dinnerId, Http.user_la)
                    .enqueue(new CallBack<Integer>() {
                        @Override
                        public void success(Integer response) {
                            // Only status 1 goes on to payment. Any other status is reported as
                            // already paid. The loading indicator stays up into requestPay.
                            if (response == null) {
                                dismissLoading();
                                showToast("获取支付状态失败");
                            } else {
                                if (response == 1) {
                                    requestPay(payMethod);
                                } else {
                                    dismissLoading();
                                    showToast("该订单已经支付");
                                }
                            }
                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            dismissLoading();
                            showToast("获取支付状态失败:" + errorMsg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("支付请求出现异常");
            dismissLoading();
        }

    }

    private void requestPay(int payMethod) {

        // payMethod 3 goes to yue, which checks the pay password before submitting. Every other
        // value submits the order here.
        if (payMethod == 3) {//余额

            yue();

        } else {
            Http.http.createApi(NPayApi.class)
                    .submitDinnerOrder(Http.sessionId, joinNum, dinnerId, name, phone, email, payMethod + "", isHelp, Http.user_la)
                    .enqueue(new CallBack<String>() {
                        @Override
                        public void success(String response) {
                            // Passes the submit response to the matching handler: 2 goes to
                            // zhifubao and 1 goes to weixin. Any other value reaches neither.
                            if (payMethod == 2) {//支付宝
                                zhifubao(response);
                            } else if (payMethod == 1) {//微信
                                weixin(response);
                            }
                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            // Code 500119 gets its own dialog, which offers to reload the detail
                            // page. Every other failure shows a retry toast.
                            if (code == 500119) {
                                showUnderrepresentedDialog();
                            } else {
                                showToast("支付失败,请重新支付");
                            }
                            dismissLoading();
                        }
                    });

        }
    }

    //格式化html文本
    public String getHtmlContent(String htmlContent) {

        // Each img tag gets a style that limits it to the page width. The result is the full
        // serialized document built by Jsoup.
        Document doc_Dis = Jsoup.parse(htmlContent);

        Elements ele_Img = doc_Dis.getElementsByTag("img");

        if (ele_Img.size() == 0) {
            return doc_Dis.toString();
        }

        for (Element element : ele_Img) {
            // attr replaces any style already on the tag rather than adding to it.
            element.attr("style", "max-width:100%;height:auto;");
        }
        return doc_Dis.toString();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history first and finishes only when no earlier page is
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its parent and stopped before destroy, and
            // super.onDestroy runs only after that.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the code given to Matisse in openFileChooserForH5.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                List<Uri> mSelected = Matisse.obtainResult(data);
                // Copies the picked list into the array type that the file chooser callback
                // expects, one Uri per selected image.
                Uri[] uris = new Uri[mSelected.size()];
                for (int i = 0; i < mSelected.size(); i++) {
                    uris[i] = mSelected.get(i);
                }
                mValueCallback.onReceiveValue(uris);
            } else {
                // A cancelled picker still answers with null, which tells the page that no file
                // was chosen.
                mValueCallback.onReceiveValue(null);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted result triggers doImageSave(mSrc), and each denied one shows a toast asking
        // the user to allow it manually.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                showToast("部分权限受限，无法完成保存！请手动允许后再次保存");
            } else {
                doImageSave(mSrc);
            }
        }
    }

    //余额
    private PasswordPopupDialog passwordDialog;

    /**
     * Checks that a pay password exists, then asks for it in a popup and submits the order with
     * payMethod 3 once it is verified.
     */
    private void yue() {
        showLoading();
        // hasPayPassword
        Http.http.createApi(NUserApi.class)
                .hasPayPassword("1")
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        // Both branches build a new dialog, so every successful check shows a
                        // fresh PasswordPopupDialog.
                        if (passwordDialog == null) {
                            passwordDialog = new PasswordPopupDialog(WebViewDinnerHomeActivity.this);
                        } else {
                            passwordDialog = null;
                            passwordDialog = new PasswordPopupDialog(WebViewDinnerHomeActivity.this);
                        }
                        passwordDialog.show();
                        passwordDialog.setVerifyResultListener(new PasswordPopupDialog.VerifyResultListener() {
                            @Override
                            public void onResult(boolean successful, String message) {
                                if (successful) {
                                    showToast(message);
                                    showLoading();
                                    // Sends the order fields saved by praseJosn, with the pay
                                    // method fixed to "3".
                                    Http.http.createApi(NPayApi.class)
                                            .submitDinnerOrder(Http.sessionId, joinNum, dinnerId, name, phone, email, 3 + "", isHelp, Http.user_la)
                                            .enqueue(new CallBack<String>() {
                                                @Override
                                                public void success(String response) {
                                                    showToast("支付成功");
                                                    dismissLoading();
                                                    // After 2000 ms this opens the order list at page 0,
                                                    // sets RESULT_OK and finishes. weixin and zhifubao
                                                    // end the same way.
                                                    mWebView.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            WebViewActivity.startActivity(WebViewDinnerHomeActivity.this, "饭局订单", H5UrlConstant.DINNER_ORDER_LIST + Http.sessionId + "&page=0", null);
                                                            setResult(Activity.RESULT_OK);
                                                            finish();
                                                        }
                                                    }, 2000);
                                                }

                                                @Override
                                                public void fail(int code, String errorMsg) {
                                                    if (code == 500119) {
                                                        showUnderrepresentedDialog();
                                                    } else {
                                                        showToast("支付失败,请重新支付");
                                                    }
                                                    dismissLoading();
                                                }
                                            });
                                } else {
                                    showToast(message);
                                }
                            }
                        });

                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        // Any failure of hasPayPassword is treated as having no pay password. The
                        // right button opens the password setup screen, and the left button only
                        // closes the dialog.
                        final TipDialog tipDialog = new TipDialog(mContext, "您还未设置支付密码，是否前往设置或者选择其他支付方式完成支付？", "选择其他方式", "去设置");
                        tipDialog.show();
                        tipDialog.setCallBack(new TipDialog.CallBack() {
                            @Override
                            public void onClickLeftBtn() {
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onClickRightBtn() {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                // Starts the password setup screen with type 1 in its bundle.
                                startActivity(bundle, NSetDealPasswordActivity.class);
                            }
                        });
                    }
                });
    }

    private void showUnderrepresentedDialog() {
        // A single-button tip. Its right-button callback reloads the detail page for the current
        // ids.
        new TipDialog(this, "名额被抢了o(╥﹏╥)o， 费用将原路退还。", "我知道了").setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
            }

            @Override
            public void onClickRightBtn() {
                // Example: tId "15" and dId "7" append &themeId=15&listId=7 after the session id.
                mWebView.loadUrl(H5UrlConstant.DINNER_DETAIL + Http.sessionId + "&themeId=" + tId + "&listId=" + dId);
            }
        }).show();
    }

    private void weixin(String data) {
        try {
            // The submit response must be JSON with these seven keys. A missing key throws, and
            // the catch shows its message.
            JSONObject payobject = new JSONObject(data);
            PayUtil.wxPay(this, payobject.getString("appid"), payobject.getString("partnerid"), payobject.getString("prepayid")
                    , payobject.getString("package"), payobject.getString("noncestr"), payobject.getString("timestamp")
                    , payobject.getString("sign"), new PayUtil.WXPayCallback() {
                        @Override
                        public void wxCallback(final boolean successful, String error_codeMsg) {
                            if (successful) {
                                mWebView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        WebViewActivity.startActivity(WebViewDinnerHomeActivity.this, "饭局订单", H5UrlConstant.DINNER_ORDER_LIST + Http.sessionId + "&page=0", null);
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                }, 2000);
                            } else {
                                LogUtil.e("微信支付失败原因：" + error_codeMsg);
                                showToast("支付失败,请重新支付！");
                            }
                        }
                    });
        } catch (JSONException e) {
            showToast("支付出现异常:" + e.getMessage());
            e.printStackTrace();
        }
        // Runs as soon as wxPay returns or after a parse error, before the payment result arrives
        // in wxCallback.
        dismissLoading();
    }

    private void zhifubao(String data) {
        // The loading indicator is dismissed before the raw response string is passed to
        // PayUtil.zfbPay.
        dismissLoading();
        PayUtil.zfbPay(data, this, new PayUtil.ZFBPayCallback() {
            @Override
            public void zfbCallback(boolean successful, String result) {
                if (successful) {
                    mWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WebViewActivity.startActivity(WebViewDinnerHomeActivity.this, "饭局订单", H5UrlConstant.DINNER_ORDER_LIST + Http.sessionId + "&page=0", null);
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }, 2000);
                } else {
                    showToast("支付失败,请重新支付！");
                }
            }
        });
    }

}
