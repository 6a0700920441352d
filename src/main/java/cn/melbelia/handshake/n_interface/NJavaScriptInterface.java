/*
 * Abstract bridge whose two annotated methods can be called from page JavaScript once a subclass
 * instance is registered on a WebView.
 */
package cn.melbelia.handshake.n_interface;

import android.webkit.JavascriptInterface;

public abstract class  NJavaScriptInterface {
    @JavascriptInterface
    public abstract void openImage(final String imgUrl);

    @JavascriptInterface
    public abstract void toShare(String url,String type);
}
