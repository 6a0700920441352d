/*
 * Shows a list of vouchers that can be bought with points and lets the user exchange one. init
 * builds the adapter over the shared mData list, then loads that list from the server with the
 * session id. The TipLayout switches between empty, content and network-error states based on the
 * result. A button press in a row reaches onBtnExchange, which either shows a notice or posts the
 * exchange for that row's id. A successful exchange broadcasts event 1001 and shows a confirmation
 * dialog.
 */
package cn.melbelia.handshake.ui.n_user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.user_center.NExchangeIntegralAdapter;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NExchangeTicketDto;
import cn.melbelia.handshake.n_widget.TipLayout;
import cn.melbelia.handshake.n_widget.popdialog.ExchangeInteralSuccessDialog;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NExchangeIntegralActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.tipLayout)
    TipLayout mTipLayout;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place to keep the
     * reference the adapter was given.
     */
    private List<NExchangeTicketDto> mData;
    private NExchangeIntegralAdapter mAdapter;
    /**
     * Chooses what an exchange tap does: 0 shows a notice, 1 performs the exchange, and any other
     * value does nothing.
     */
    private int version = 0;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_exchange_integral;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("积分兑换");
        mData = new ArrayList<>();
        mAdapter = new NExchangeIntegralAdapter(mData);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setAdapter(mAdapter);
        // The load needs mAdapter and mData created first, since its callback fills the list and
        // notifies the adapter.
        getCouponList();
        initListener();
    }

    private void getCouponList() {
        showLoading();
        Http.http.createApi(NUserApi.class).couponList(Http.sessionId).enqueue(new CallBack<List<NExchangeTicketDto>>() {
            @Override
            public void success(List<NExchangeTicketDto> response) {
                dismissLoading();
                // A null body leaves the list and tip state unchanged. Only a non-null list
                // replaces the contents, and an empty one, for example zero items, shows the empty
                // state instead of the content.
                if (response != null) {
                    mData.clear();
                    mData.addAll(response);
                    mAdapter.notifyDataSetChanged();
                    if (mData.size() <= 0) {
                        mTipLayout.showEmpty();
                    } else {
                        mTipLayout.showContent();
                    }

                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                mTipLayout.showNetError();
                showToast(errorMsg);
            }
        });
    }

    private void initListener() {
        mAdapter.setItemClick(new NExchangeIntegralAdapter.ItemClick() {
            @Override
            public void onBtnExchange(int position) {
                if (version == 0) {
                    new TipDialog(mContext, "该版本暂未开通积分兑换功能", "知道了").show();
                } else if (version == 1) {
                    integralExchange(position);
                }
            }
        });
    }

    private void integralExchange(final int position) {
        showLoading();
        // The position indexes mData, so it must still refer to the same row when the callback
        // runs. The id sent and the credit shown both come from that row.
        Http.http.createApi(NUserApi.class).integralExchange(Http.user_la, mData.get(position).getId()).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                // Posts the integer 1001 on the default bus, where any subscriber registered for
                // Integer events receives it.
                EventBus.getDefault().post(1001);
                final ExchangeInteralSuccessDialog dialog = new ExchangeInteralSuccessDialog(mContext, mData.get(position).getExchangeCredit(), "你已成功兑换抵用券，请于\"我的抵用券\"模块查看");
                dialog.show();
                dialog.setCallback(new ExchangeInteralSuccessDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }
}
