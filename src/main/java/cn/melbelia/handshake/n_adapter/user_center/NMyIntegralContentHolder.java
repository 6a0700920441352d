/*
 * Shows one points-history record: when it happened, its text, and the signed amount. onBindView
 * takes the NMyIntegralDetailDto carried in the BaseItem, and it leaves the views untouched when
 * the item carries no data.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NMyIntegralDetailDto;

import com.library.utils.DateUtil;

import java.util.Calendar;

public class NMyIntegralContentHolder extends BaseItemHolder {

    TextView mTvTime;
    TextView mTvTitle;
    TextView mTvDetail;
    Context mContext;

    NMyIntegralDetailDto mDetailDto;


    public NMyIntegralContentHolder(View itemView, NMyIntegralListAdapter nMyIntegralListAdapter, Context mContext) {


        super(itemView);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvDetail = (TextView) itemView.findViewById(R.id.tv_detail);
        this.mContext = mContext;
    }

    @Override
    public void onBindView(BaseItem baseItem) {

        if (baseItem.getDate() != null) {
            mDetailDto = (NMyIntegralDetailDto) baseItem.getDate();

            // Both times are formatted as MM-dd-HH-mm and split on "-", which gives month, day,
            // hour and minute. A record whose month and day match today shows its time, for
            // example 14:05; any other record shows month and day, for example 03/07.
            String[] mCurrentTime = DateUtil.parseToString(Calendar.getInstance().getTimeInMillis(), "MM-dd-HH-mm").split("-");
            String[] mCreateTimg = DateUtil.parseToString(mDetailDto.getCreateTime(), "MM-dd-HH-mm").split("-");
            if (mCurrentTime[0].equals(mCreateTimg[0]) && mCurrentTime[1].equals(mCreateTimg[1])) {
                mTvTime.setText(mCreateTimg[2] + ":" + mCreateTimg[3]);
            } else {
                mTvTime.setText(mCreateTimg[0] + "/" + mCreateTimg[1]);
            }

            mTvTitle.setText(mDetailDto.getText());
            // Integral type 1 is shown as a gain with "+"; every other type is shown with "-".
            mTvDetail.setText(mDetailDto.getIntegralType() == 1 ? "+" + mDetailDto.getIntegralValue() : "-" + mDetailDto.getIntegralValue());


        }
    }
}
