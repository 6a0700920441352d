/*
 * Full-screen popup that displays the protocol page from H5UrlConstant.PROTOCOL in a
 * com.tencent.smtt WebView, and dims the host activity while shown. The constructor sets up the
 * WebView and starts loading the page right away, before the popup is ever shown. It also installs
 * a dismiss listener that restores the activity's opacity. showAsDropDown lowers the opacity to
 * 0.3 and shows the popup. The two close controls go through onClick, and the outside area has its
 * own listener. Every path ends in dismiss.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.util.H5UrlConstant;

import com.library.activity.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class MUserAgreementPopu implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;

    private PopupWindow popupWindow;

    private WebView webView;
    private TextView close;
    private View outsideView;
    private ImageView closeTow;

    /**
     * This is the host activity window's attributes object. Its alpha is lowered when the popup is
     * shown and restored when it is dismissed.
     */
    private WindowManager.LayoutParams params;


    /**
     * The context must be a BaseActivity, otherwise the cast throws ClassCastException.
     */
    public MUserAgreementPopu(Context context) {
        this.context = context;
        params = ((BaseActivity) context).getWindow().getAttributes();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.m_popu_user_agreement_, null);

        webView = (WebView) view.findViewById(R.id.m_popu_user_agree_webview);
        close = (TextView) view.findViewById(R.id.m_popu_user_agree_close);
        outsideView = view.findViewById(R.id.outsideView);
        closeTow = (ImageView) view.findViewById(R.id.n_skill_pay_popu_close_iv);

        close.setOnClickListener(this);
        closeTow.setOnClickListener(this);

        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //----------------------腾讯x5后端配置
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Caps the application cache at 8 * 1024 * 1024 = 8,388,608 bytes.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Appends a fixed suffix to the WebView's default user agent string rather than replacing
        // it.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "QCWS");
        // LOAD_NO_CACHE makes each load fetch the page from the network instead of using cached
        // copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webView.loadUrl(H5UrlConstant.PROTOCOL);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 添加OnDismissListener对象
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener runs on any dismissal, including outside touches and the back key,
                // so the activity always returns to alpha 1.0.
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });


        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }


    public void showAsDropDown(View parent) {
        // While the popup is shown, the activity stays at 30% opacity behind the full-screen page.
        params.alpha = 0.3f;
        ((Activity) context).getWindow().setAttributes(params);
        popupWindow.setAnimationStyle(R.style.social_pop_anim);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }


    public void dismiss() {
        popupWindow.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both close controls share one case. Any other id reaching this handler is ignored.
            case R.id.n_skill_pay_popu_close_iv:
            case R.id.m_popu_user_agree_close:
                dismiss();
                break;
        }
    }


}
