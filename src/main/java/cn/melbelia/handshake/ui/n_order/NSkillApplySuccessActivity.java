/*
 * Holds the order id and the peer's chat id read from the bundle. The order button fetches the
 * order's current status first and only then opens the order page with both values, closing this
 * page; the chat button opens a single chat with the stored chat id and leaves this page open.
 */
package cn.melbelia.handshake.ui.n_order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.ui.n_friend.NChatActivity;
import cn.melbelia.handshake.ui.n_join_detail.NJoinSkillRootActivity;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;

/**
 * 购买技能支付成功：可查看这笔订单，或与卖家聊天
 */
public class NSkillApplySuccessActivity extends BaseActivity {

    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;

    private int mOrderId;
    private String mHxId;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Both keys fall back when absent: order id 0, chat id empty.
        mOrderId = bundle.getInt("orderid", 0);
        mHxId = bundle.getString("hxid", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_skill_apply_success;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mHeaderTitle.setText("支付成功");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.n_activity_skill_apply_success_order_tv, R.id.n_activity_skill_apply_success_chat_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_skill_apply_success_order_tv: //查看订单
                showOrder();
                break;
            case R.id.n_activity_skill_apply_success_chat_tv: //联系TA
                // An empty chat id, including a missing one, stops here with a toast instead of
                // opening a chat with no peer.
                if (TextUtils.isEmpty(mHxId)) {
                    showToast("暂时无法联系对方");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", NChatActivity.TYPE_SINGLE);
                bundle.putString("hxid", mHxId);
                // This page stays open, so back from the chat returns here.
                startActivity(bundle, NChatActivity.class);
                break;
        }
    }

    /**
     * 先取订单当前状态，再打开买家的订单详情
     */
    private void showOrder() {
        // Each callback below dismisses the loading indicator shown here.
        showLoading();
        Http.http.createApi(NOrderDetailsApi.class)
                .getServerOrderStatus(1, Http.sessionId, mOrderId)
                .enqueue(new CallBack<Integer>() {
                    @Override
                    public void success(Integer response) {
                        dismissLoading();
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderid", mOrderId);
                        // Passes the status the server just returned together with the order id.
                        bundle.putInt("orderstatus", response);
                        startActivity(bundle, NJoinSkillRootActivity.class);
                        // Finished only on success; a failure leaves the page up with a toast
                        // carrying the server message.
                        finish();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast("获取订单详情错误:-" + errorMsg);
                    }
                });
    }
}
