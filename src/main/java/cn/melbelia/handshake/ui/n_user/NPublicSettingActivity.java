/*
 * Lists the general settings rows and opens a destination for each tap. The help and about rows
 * load fixed web pages in WebViewActivity, the feedback row opens NFeedBackActivity, and the
 * check-update row shows a fixed message dialog. The rows reach onViewClicked through the click
 * bindings, which dispatch on the clicked view's id.
 */
package cn.melbelia.handshake.ui.n_user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.n_widget.webview.WebViewActivity;
import cn.melbelia.handshake.util.H5UrlConstant;

import com.library.activity.BaseActivity;

//通用设置
public class NPublicSettingActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_help_center)
    TextView mTvHelpCenter;
    @Bind(R.id.tv_about_us)
    TextView mTvAboutUs;
    @Bind(R.id.tv_advice_feedback)
    TextView mTvAdviceFeedback;
    @Bind(R.id.tv_checked_update)
    TextView mTvCheckedUpdate;
    @Bind(R.id.tv_updatable)
    TextView mTvUpdatable;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_publish_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("通用");
    }

    @OnClick({R.id.tv_help_center, R.id.tv_advice_feedback, R.id.tv_about_us, R.id.tv_checked_update})
    public void onViewClicked(View view) {
        // Ids not listed in the cases fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.tv_help_center:
                WebViewActivity.startActivity(mContext, "帮助中心", H5UrlConstant.HELP_PAGE, null);
                break;
            case R.id.tv_advice_feedback:
                startActivity(null, NFeedBackActivity.class);
                break;
            case R.id.tv_about_us:
                WebViewActivity.startActivity(mContext, "关于我们", H5UrlConstant.ABOUT_US, null);
                break;
            case R.id.tv_checked_update:
               // The message is fixed text, so this row gives the same answer every time without
               // sending any request. The callback is set after show, which works because no
               // button can be pressed until the dialog is on screen. Both callbacks only dismiss
               // the dialog.
               final TipDialog tipDialog = new TipDialog(mContext,"当前已是最新版本","确定");
                tipDialog.show();
                tipDialog.setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onClickLeftBtn() {
                     tipDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn() {
                        tipDialog.dismiss();
                    }
                });
                break;
        }
    }
}
