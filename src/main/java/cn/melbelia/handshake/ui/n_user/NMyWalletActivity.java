/*
 * Shows the user's wallet balance, reloaded from the server on every resume, and routes clicks to
 * recharge, withdraw, transaction details or a pay-password menu. getMyWalletRequest stores the
 * balance and the has-pay-password flag in fields; the withdraw click passes both to the withdraw
 * screen and the menu uses the flag to pick its label, so both reflect the last successful
 * request. Clicks arrive through onViewClicked, dispatched on the clicked view's id.
 */
package cn.melbelia.handshake.ui.n_user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.UserApi;
import cn.melbelia.handshake.dto.MyWalletDto;
import cn.melbelia.handshake.n_dto.NWalletItemDto;
import cn.melbelia.handshake.n_widget.popdialog.MyWalletPopDialog;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NMyWalletActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    ImageButton mTvRight;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.btn_recharge)
    TextView mBtnRecharge;
    @Bind(R.id.btn_withdraw)
    TextView mBtnWithdraw;
    /**
     * Created during field initialization, so Http.http must already be set up when the activity
     * is instantiated.
     */
    private UserApi mUserApi = Http.http.createApi(UserApi.class);
    /**
     * Stays false, and mBalance stays 0, until the first successful wallet response arrives.
     */
    private boolean hasPayPassword;
    private double mBalance;
    private final static int RC_CHANGE_PASSWORD = 1001;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_my_wallet;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the balance after returning from the recharge,
        // withdraw or detail screens.
        getMyWalletRequest();
    }

    private void getMyWalletRequest() {
        showLoading();
        mUserApi.getWallet(Http.sessionId).enqueue(new CallBack<MyWalletDto>() {
            @Override
            public void success(MyWalletDto response) {
                dismissLoading();
                // A null response leaves the previous balance, flag and label in place.
                if (response != null) {
                    hasPayPassword = response.getHasPayPassword();
                    // mBalance keeps the unrounded parsed value for the withdraw screen, while the
                    // label shows the same value formatted by to2Decimal.
                    mBalance = StringUtil.toDouble(response.getBalance());
                    mTvBalance.setText(StringUtil.to2Decimal(StringUtil.toDouble(response.getBalance())));

                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    @OnClick({R.id.btn_recharge, R.id.btn_withdraw, R.id.tv_detail, R.id.tv_right, R.id.tv_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                showDialog();
                break;
            case R.id.btn_recharge:
                startActivity(null, NRechargeActivity.class);
                break;
            case R.id.btn_withdraw:
                Bundle bundle1 = new Bundle();
                // Withdraw receives the balance and password flag from the last successful wallet
                // request, under the keys balance and hasPassword.
                bundle1.putDouble("balance", mBalance);
                bundle1.putBoolean("hasPassword", hasPayPassword);
                startActivity(bundle1, NWithDrawActivity.class);
                break;
            case R.id.tv_detail:
                startActivity(null, NWalletDetailActivity.class);
                break;
        }
    }

    /**
     * Builds a one-item menu whose label reads "set trade password" or "change trade password"
     * depending on hasPayPassword, and shows it below the header's right button; choosing the item
     * opens the phone-code screen in either case.
     */
    private void showDialog() {

        List<NWalletItemDto> data = new ArrayList<>();
        MyWalletPopDialog popDialog;
        if (!hasPayPassword) {
            data.add(new NWalletItemDto(R.drawable.shezimima, "设置交易密码"));
            popDialog = new MyWalletPopDialog(this);
        } else {
            data.add(new NWalletItemDto(R.drawable.shezimima, "修改交易密码"));
            popDialog = new MyWalletPopDialog(this);
        }
        popDialog.setData(data);
        popDialog.setCallBack(new MyWalletPopDialog.CallBack() {
            @Override
            public void callBack(int position) {
                if (!hasPayPassword) {
                    startActivity(null, NSendPhoneCodeActivity.class);
                } else {
                    startActivity(null, NSendPhoneCodeActivity.class);
                }
            }
        });
        // Anchored to mTvRight, the header button whose click opened this menu.
        popDialog.showAsDropDown(mTvRight);

    }


}
