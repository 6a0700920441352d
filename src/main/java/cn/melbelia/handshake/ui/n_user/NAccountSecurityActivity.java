/*
 * Account-and-security screen with two entries, both of which open NModifyPhoneActivity. An int
 * "changeType" extra tells that screen which change to make. The @Bind fields and the @OnClick
 * method match the assignments and listeners in the ViewBinder above.
 */
package cn.melbelia.handshake.ui.n_user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;

import com.library.activity.BaseActivity;

public class NAccountSecurityActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tv_change_phone)
    TextView mTvChangePhone;
    @Bind(R.id.tv_alert_password)
    TextView mTvAlertPassword;

    /**
     * This screen takes no extras, so the incoming bundle is ignored.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_account_security;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("账号与安全");
    }

    @OnClick({R.id.tv_change_phone, R.id.tv_alert_password})
    public void onViewClicked(View view) {
        Bundle b;
        // The phone entry passes changeType 1 and the password entry passes 2. A view id not
        // listed here falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_change_phone:
                b=new Bundle();
                b.putInt("changeType",1);
                startActivity(b,NModifyPhoneActivity.class);
                break;
            case R.id.tv_alert_password:
                b=new Bundle();
                b.putInt("changeType",2);
                startActivity(b,NModifyPhoneActivity.class);
                break;
        }
    }
}
