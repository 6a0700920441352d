/*
 * Shows a bottom sheet of share targets (QQ, WeChat chat, WeChat Moments, QZone, Weibo) with
 * report, delete and cancel rows, and sends the stored title, introduction, link and image URL to
 * the chosen platform through ShareSDK. A constructor inflates the layout and binds the views, so
 * callers can then chain the visibility setters and setCallBack before showing it. Every click
 * goes through onViewClicked, which runs one share method or CallBack hook and then dismisses. All
 * five share methods attach the same platformActionListener, which reports the result as toasts on
 * the owning BaseActivity.
 */
package cn.melbelia.handshake.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.library.activity.BaseActivity;
import com.library.utils.LogUtil;

import java.util.HashMap;

public class ShareDialog extends Dialog {
    @Bind(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @Bind(R.id.ll_qq)
    LinearLayout mLlQq;
    @Bind(R.id.ll_frinend)
    LinearLayout mLlFrinend;
    @Bind(R.id.ll_weibo)
    LinearLayout mLlWeibo;
    @Bind(R.id.ll_qzone)
    LinearLayout mLlQzone;
    @Bind(R.id.v_line)
    View mVLine;
    @Bind(R.id.tv_report)
    TextView mTvReport;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    /**
     * The context passed to either constructor must be a BaseActivity, or the cast throws
     * ClassCastException. Here it is used only to show toasts.
     */
    private BaseActivity activity;
    private CallBack mCallBack;
    /**
     * Share payload, set only by the five-argument constructor. With the one-argument constructor
     * all four stay null when a share row is tapped.
     */
    private String title;
    private String introduction;
    private String link;
    private String imageUrl;

    public ShareDialog(Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_share);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        activity = (BaseActivity) context;
    }

    /**
     * Stores the payload that every share method reads; the values are passed on unchanged.
     */
    public ShareDialog(Context context, String title, String introduction, String link, String imageUrl) {
        super(context, R.style.Dialog);
        activity = (BaseActivity) context;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        this.title = title;
        this.introduction = introduction;
        this.link = link;
        this.imageUrl = imageUrl;
    }

    /**
     * Unconditionally switches the footer to report mode: the divider and report row are shown and
     * the delete row is hidden.
     */
    public ShareDialog setReportVisible() {
        mVLine.setVisibility(View.VISIBLE);
        mTvDelete.setVisibility(View.GONE);
        mTvReport.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Acts only on someone else's content. When isSelf is true, the footer keeps whatever
     * visibility the layout or an earlier call gave it.
     */
    public ShareDialog setReportVisible(boolean isSelf) {
        if (!isSelf) {
            mVLine.setVisibility(View.VISIBLE);
            mTvDelete.setVisibility(View.GONE);
            mTvReport.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Always shows the divider and exactly one of delete (own content) or report (others'
     * content).
     */
    public ShareDialog setReportDeleteVisible(boolean isSelf) {
        mVLine.setVisibility(View.VISIBLE);
        if (isSelf) {
            mTvDelete.setVisibility(View.VISIBLE);
            mTvReport.setVisibility(View.GONE);
        } else {
            mTvDelete.setVisibility(View.GONE);
            mTvReport.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Each channel flag maps true to VISIBLE and false to GONE, so hidden rows take no space. The
     * report flag can only hide: true leaves the footer as it was, so call order matters. For
     * example, showChannel(..., false) after setReportDeleteVisible(true) hides delete, while the
     * reverse order shows it again.
     */
    public ShareDialog showChannel(boolean qq, boolean wxfriend, boolean wxcircle, boolean qqzone, boolean weibo, boolean report) {
        mLlQq.setVisibility(qq ? View.VISIBLE : View.GONE);
        mLlWechat.setVisibility(wxfriend ? View.VISIBLE : View.GONE);
        mLlFrinend.setVisibility(wxcircle ? View.VISIBLE : View.GONE);
        mLlQzone.setVisibility(qqzone ? View.VISIBLE : View.GONE);
        mLlWeibo.setVisibility(weibo ? View.VISIBLE : View.GONE);
        if (!report) {
            mVLine.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.GONE);
            mTvReport.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is configured on every start: anchored to the bottom, animated with the
        // dialog style, stretched across the display and dimmed behind.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width comes from the display metrics, for example 1080 on a display 1080 pixels wide.
        // Height is reread from the current attributes, so it stays as it was.
        window.setLayout(dm.widthPixels, window.getAttributes().height);
        WindowManager.LayoutParams lp = window.getAttributes();
        // dimAmount only takes effect with FLAG_DIM_BEHIND, which is added just below; 0.5 darkens
        // the screen behind the dialog halfway.
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * These ids match the eight listeners in the view binder. The wechat id starts a WeChat chat
     * share and the frinend id a WeChat Moments share.
     */
    @OnClick({R.id.ll_qq, R.id.ll_wechat, R.id.ll_frinend, R.id.ll_qzone, R.id.ll_weibo, R.id.tv_report, R.id.tv_delete, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_qq:
                qq(title, introduction, link, imageUrl);
                break;
            case R.id.ll_wechat:
                wechat(title, introduction, link, imageUrl);
                break;
            case R.id.ll_frinend:
                wechatMoment(title, introduction, link, imageUrl);
                break;
            case R.id.ll_qzone:
                qZone(title, introduction, link, imageUrl);
                break;
            case R.id.ll_weibo:
                weibo(title, introduction, link, imageUrl);
                break;
            case R.id.tv_report:
                if (mCallBack != null) mCallBack.onReport();
                break;
            case R.id.tv_delete:
                if (mCallBack != null) mCallBack.onDelete();
                break;
            // Cancel does nothing itself and relies on the dismiss below.
            case R.id.tv_cancel:
                break;
        }
        // Runs after every listed click, so the dialog closes right after a share call or a
        // CallBack hook.
        dismiss();
    }

    private void weibo(String title, String introduction, String link, String imageUrl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        // Weibo gets no separate URL field, so the link is appended to the text after a space. For
        // example, introduction "Great read" and link "L" give "Great read L".
        sp.setText(introduction + " " + link);
        sp.setImageUrl(imageUrl);
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        sinaWeibo.setPlatformActionListener(platformActionListener);
        sinaWeibo.share(sp);
    }

    private void wechatMoment(String title, String introduction, String link, String imageUrl) {
        Platform.ShareParams wechat = new Platform.ShareParams();
        // SHARE_WEBPAGE sends a web page share: title, text and image describe the page given to
        // setUrl.
        wechat.setShareType(Platform.SHARE_WEBPAGE);
        wechat.setTitle(title);
        wechat.setText(introduction);
        wechat.setImageUrl(imageUrl);
        wechat.setUrl(link);
        Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
        pf.setPlatformActionListener(platformActionListener);
        pf.share(wechat);
    }

    public void qq(String title, String introduction, String link, String imageUrl) {
        Platform.ShareParams qq = new Platform.ShareParams();
        qq.setTitle(title);
        qq.setText(introduction);
        qq.setImageUrl(imageUrl);
        // QQ and QZone take the link through setTitleUrl, the address the shared title points to,
        // rather than setUrl.
        qq.setTitleUrl(link);
        Platform pf = ShareSDK.getPlatform(QQ.NAME);
        pf.setPlatformActionListener(platformActionListener);
        pf.share(qq);
    }

    public void qZone(String title, String introduction, String link, String imageUrl) {
        Platform.ShareParams qq = new Platform.ShareParams();
        qq.setTitle(title);
        qq.setText(introduction);
        qq.setImageUrl(imageUrl);
        qq.setTitleUrl(link);
        Platform pf = ShareSDK.getPlatform(QZone.NAME);
        pf.setPlatformActionListener(platformActionListener);
        pf.share(qq);
    }

    private void wechat(String title, String introduction, String link, String imageUrl) {
        Platform.ShareParams wechat = new Platform.ShareParams();
        wechat.setShareType(Platform.SHARE_WEBPAGE);
        wechat.setTitle(title);
        wechat.setText(introduction);
        wechat.setImageUrl(imageUrl);
        wechat.setUrl(link);
        Platform pf = ShareSDK.getPlatform(Wechat.NAME);
        // isClientValid checks for an installed WeChat client. When it is missing, only a toast is
        // shown; the listener and share calls below still run.
        if (!pf.isClientValid()) {
            activity.showToast("没有安装微信");
        }
        pf.setPlatformActionListener(platformActionListener);
        pf.share(wechat);
    }

    /**
     * One listener shared by all five platforms. The platform argument is ignored, and the action
     * code is only logged for unrecognized errors.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            activity.showToast("分享成功");
            LogUtil.e("share", "成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Missing-client failures are told apart by searching the throwable's toString, which
            // starts with its class name, for the exception class name. Any other error shows a
            // generic failure toast and logs its message and action code.
            if (throwable.toString().contains("WechatClientNotExistException")){

                activity.showToast("您尚未安装微信客户端");
            } else if (throwable.toString().contains("TencentSSOClientNotInstalledException")){
                activity.showToast("您尚未安装QQ客户端");
            }else {
                activity.showToast("分享失败");
                LogUtil.e("share", throwable.getMessage());
                LogUtil.e("share", i + "");
            }
            LogUtil.e("share", "失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            activity.showToast("取消分享");
            LogUtil.e("share", "取消");
        }
    };

    /**
     * Returns this so it can be chained with the visibility setters. Passing null turns off the
     * report and delete hooks, since onViewClicked checks for null.
     */
    public   ShareDialog setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * Hooks for the report and delete rows; each is called before the dialog dismisses.
     */
    public interface CallBack {
        void onReport();

        void onDelete();
    }
}
