/*
 * Header row of the points list: it shows the user's points balance and opens
 * NExchangeIntegralActivity from its exchange button. Every bind ignores the given item and asks
 * the server for the balance again. The answer is written into tv_score only when it is not null.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.ui.n_user.NExchangeIntegralActivity;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;

public class NMyIntegralHeaderHolder extends BaseItemHolder {


    TextView mTvScore;
    TextView mTvExchange;
    private Context mContext;


    public NMyIntegralHeaderHolder(View itemView, final Context context) {
        super(itemView);
        mContext = context;
        mTvScore = (TextView) itemView.findViewById(R.id.tv_score);
        mTvExchange = (TextView) itemView.findViewById(R.id.tv_exchange);

        // The click handler casts the context it was given to BaseActivity, so the holder must be
        // created with a BaseActivity context.
        mTvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).startActivity(null, NExchangeIntegralActivity.class);

            }
        });
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        getmyIntegralAccount();


    }


    private void getmyIntegralAccount() {
        // The request carries Http.sessionId and Http.user_la as they are at the moment of the
        // call.
        Http.http.createApi(NUserApi.class).myIntegralAccount(Http.sessionId, Http.user_la).enqueue(new CallBack<Integer>() {
            @Override
            public void success(Integer response) {
                if (response != null) {
                    mTvScore.setText(response+"");
                }
            }

            @Override
            public void fail(int code, String errorMsg) {

            }
        });
    }
}
