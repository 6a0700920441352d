/*
 * Displays a fixed result screen for account binding that carries no data of its own: BaseActivity
 * inflates the getViewId layout and binds the two header fields before calling init, which sets
 * the title and makes the header's left button close the screen, the same thing the done text view
 * does.
 */
package cn.melbelia.handshake.ui.n_user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;

import com.library.activity.BaseActivity;

/**
 * 绑定提现账户成功
 */
public class NBindAccountSuccessActivity extends BaseActivity {

    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;

    @Override
    protected int getViewId() {
        return R.layout.n_activity_bind_account_success;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mHeaderTitle.setText("绑定账号");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.n_activity_bind_account_success_done_tv)
    public void onClick(View view) {
        finish();
    }
}
