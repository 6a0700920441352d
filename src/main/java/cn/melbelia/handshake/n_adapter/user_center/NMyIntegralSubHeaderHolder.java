/*
 * Month header of the points list: given a month's timestamp, it fetches that month's income and
 * expenditure totals and shows them under a month label. onBindView records the timestamp in mTime
 * and starts the request. The callback writes into the views only if mTime still matches the time
 * it asked about.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NIntegralCountDto;

import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.DateUtil;

import java.util.Calendar;

public class NMyIntegralSubHeaderHolder extends BaseItemHolder {

    @Bind(R.id.tv_month)
    TextView mTvMonth;

    @Bind(R.id.tv_income)
    TextView mTvIncome;


    @Bind(R.id.tv_disburse)
    TextView mTvDisburse;

    /**
     * Timestamp of the month this holder is currently bound to; it lets a late response for an
     * earlier binding be told apart from the current one.
     */
    private long mTime;


    public NMyIntegralSubHeaderHolder(View itemView) {
        super(itemView);
        mTvMonth = (TextView) itemView.findViewById(R.id.tv_month);
        mTvIncome = (TextView) itemView.findViewById(R.id.tv_income);
        mTvDisburse = (TextView) itemView.findViewById(R.id.tv_disburse);
    }

    @Override
    public void onBindView(BaseItem baseItem) {


        if (baseItem.getDate() != null) {
            mTime = (Long) baseItem.getDate();
            getmyIntegralCount(mTime);

        }
    }


    private void getmyIntegralCount(final long time) {
        Http.http.createApi(NUserApi.class).myIntegralCount(Http.sessionId, Http.user_la, time).enqueue(new CallBack<NIntegralCountDto>() {
            @Override
            public void success(NIntegralCountDto response) {
                // A recycled holder may be rebound to another month before the reply arrives.
                // Comparing the captured time with mTime drops the older reply, so it cannot
                // overwrite the newer month.
                if (response != null && time == mTime) {


                    String[] mCurrentTime = DateUtil.parseToString(Calendar.getInstance().getTimeInMillis(), "yyyy;MM").split(";");
                    String[] mCreateTime = DateUtil.parseToString(response.getShowDate(), "yyyy;MM").split(";");

                    // When the returned show date falls in the current year and month, the label
                    // reads 本月. Otherwise it is built from the year y and month m as y年/m月.
                    if (mCurrentTime[0].equals(mCreateTime[0]) && mCurrentTime[1].equals(mCreateTime[1])) {
                        mTvMonth.setText("本月");
                    } else {
                        mTvMonth.setText(mCreateTime[0] + "年/" + mCreateTime[1] + "月");
                    }


                    mTvIncome.setText("收入:" + response.getIncome());
                    mTvDisburse.setText("支出:" + response.getExpenditure());
                }
            }

            @Override
            public void fail(int code, String errorMsg) {

            }
        });
    }


}
