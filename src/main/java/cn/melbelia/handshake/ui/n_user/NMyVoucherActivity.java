/*
 * Lists the user's coupons once when the screen is created, falling back to an empty-state
 * container when there are none. init builds the list view and adapter around mData and then
 * issues the single request; on success the response is appended into mData and the adapter is
 * notified.
 */
package cn.melbelia.handshake.ui.n_user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.MyCouponDto;
import cn.melbelia.handshake.n_adapter.user_center.NMyVoucherListAdapter;
import cn.melbelia.handshake.n_api.NUserApi;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.ArrayList;
import java.util.List;

public class NMyVoucherActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.ll_no_voucher)
    LinearLayout mLlNoVoucher;

    /**
     * Passed to the adapter at construction and filled in place by the request callback; it is
     * assigned only in init.
     */
    private List<MyCouponDto> mData;
    private NMyVoucherListAdapter mAdapter;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_my_voucher;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("我的抵用券");
        mData = new ArrayList<>();
        mAdapter = new NMyVoucherListAdapter(mData);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setAdapter(mAdapter);
        // Called only from init, so vouchers load once per activity creation, not on each resume.
        myCouponRequest();
    }

    private void myCouponRequest() {
        showLoading();
        Http.http.createApi(NUserApi.class).myCoupon(Http.sessionId, Http.user_la).enqueue(new CallBack<List<MyCouponDto>>() {
            @Override
            public void success(List<MyCouponDto> response) {
                dismissLoading();
                // A null response leaves the list and views unchanged; only the loading indicator
                // is dismissed.
                if (response != null) {
                    mData.addAll(response);
                    mAdapter.notifyDataSetChanged();
                    // Checked after adding, so an empty response on the first load hides the list
                    // and shows the no-voucher container; nothing in this class switches them
                    // back.
                    if (mData.size() <= 0) {
                        mRecyclerview.setVisibility(View.GONE);
                        mLlNoVoucher.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                // Failure only shows the server's message; the list keeps its previous state.
                showToast(errorMsg);
            }
        });
    }

}
