/*
 * Binds one order recommendation row from the NIndexOrderParam in the bound BaseItem: avatar,
 * nickname, distance, title, quoted flag, description, address, time, price and class tag. Items
 * whose time type is 1 also get a per-second countdown held in this holder's CountDownTimer. That
 * timer is cancelled whenever the holder is rebound, because RecyclerView reuses holders for other
 * rows. A tap either goes to ScanOrderRecycleViewAdapter.itemClick or opens the order detail
 * activity with the order id.
 */
package cn.melbelia.handshake.n_adapter.home_item;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NIndexOrderParam;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity1_1_7;

import com.library.activity.BaseActivity;
import com.library.utils.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class RecommendItemHolder extends BaseItemHolder {

    private RoundedImageView mAvatarIv;
    private TextView mNickNameTv;
    private TextView mClassTypeTv;
    private TextView tipTime;
    private TextView intervaTime;
    private LinearLayout timeLl;
    private TextView mTitleTv;
    private TextView mPriceTv;
    private TextView mContentTv;
    private TextView mLocationTv;
    private TextView mDistanceTv;
    private TextView mTimeTv;
    private TextView mIsJoin;

    /**
     * Set on each bind and read by the click listener, so a click acts on the row currently shown.
     */
    private BaseItem mCurItem;
    /**
     * At most one timer per holder; it writes into intervaTime and tipTime until it is cancelled
     * or finishes.
     */
    CountDownTimer countDownTimer;

    public RecommendItemHolder(final View itemView, final RecyclerView.Adapter mAdapter) {
        super(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast runs before the adapter check, so the item's data must be an
                // NIndexOrderParam even when the click is handed to the adapter.
                NIndexOrderParam nIndexOrderParam = (NIndexOrderParam) mCurItem.getDate();
                Bundle bundle = new Bundle();
                if (mAdapter instanceof ScanOrderRecycleViewAdapter) {
                    ((ScanOrderRecycleViewAdapter)mAdapter).itemClick(mCurItem);
                } else {
                    bundle.putInt("order_id", nIndexOrderParam.getOrderId());
                    ((BaseActivity)itemView.getContext()).startActivity(bundle, NRequirementDetailsActivity1_1_7.class);
                }
            }
        });

        mAvatarIv = (RoundedImageView) itemView.findViewById(R.id.item_order_avatar_iv);
        mNickNameTv = (TextView) itemView.findViewById(R.id.item_order_nickname_tv);
        mClassTypeTv = (TextView) itemView.findViewById(R.id.item_order_type_tv);
        tipTime = itemView.findViewById(R.id.item_order_tip_time_tv);
        intervaTime = itemView.findViewById(R.id.item_order_interva_time_tv);
        timeLl = itemView.findViewById(R.id.item_order_time_ll);
        mTitleTv = (TextView) itemView.findViewById(R.id.item_order_title_tv);
        mPriceTv = (TextView) itemView.findViewById(R.id.item_order_price_tv);
        mContentTv = (TextView) itemView.findViewById(R.id.item_order_content_tv);
        mLocationTv = (TextView) itemView.findViewById(R.id.item_order_position_tv);
        mDistanceTv = (TextView) itemView.findViewById(R.id.item_order_distance_tv);
        mTimeTv = (TextView) itemView.findViewById(R.id.item_order_time_tv);
        mIsJoin = (TextView) itemView.findViewById(R.id.item_order_isapply_tv);


    }

    @Override
    public void onBindView(BaseItem baseItem) {
        mCurItem = baseItem;
        // With no data nothing is updated, so the views keep whatever the holder showed for its
        // previous row.
        if (baseItem.getDate() != null) {
            NIndexOrderParam orderResult = (NIndexOrderParam) baseItem.getDate();
            //头像
            if (TextUtils.isEmpty(orderResult.getAvatar())) {
                Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).into(mAvatarIv);
            } else {
                Picasso.with(itemView.getContext()).load(orderResult.getAvatar()).resize(100, 100).into(mAvatarIv);
            }
            //昵称
            mNickNameTv.setText(orderResult.getNickName() + "");
            //距离
            float distance = (float) orderResult.getDistance();
            // Distances are in kilometres: 2.5 shows "2.5 km", and 0.5 shows "500.0 m" because the
            // float product keeps its decimal.
            if (distance >= 1) {
                mDistanceTv.setText(distance + " km");
            } else {
                mDistanceTv.setText(distance * 1000 + " m");
            }
            //标题
            mTitleTv.setText(orderResult.getTitle() + "");
            //设置是否显示"已报价"
            if (orderResult.getIsJoin()==1) {
                mIsJoin.setVisibility(View.VISIBLE);
            } else {
                mIsJoin.setVisibility(View.GONE);
            }

            //描述
            if (TextUtils.isEmpty(orderResult.getDescript())) {
                mContentTv.setVisibility(View.GONE);
            } else {
                mContentTv.setVisibility(View.VISIBLE);
                mContentTv.setText(orderResult.getDescript() + "");
            }

            //地址
            mLocationTv.setText(orderResult.getItemSimpleAddress() + "");

            //时间
            if (orderResult.getExpectTime() == 0) {
                // This branch runs when expectTime is 0 and uses the start time string instead. It
                // catches any formatting exception and falls back to "未知时间", while a non-zero
                // expectTime is turned into a string and formatted without a catch.
                if (TextUtils.isEmpty(orderResult.getStartTime())) {
                    mTimeTv.setText("未知时间");
                } else {
                    try {
                        mTimeTv.setText(DateUtil.getBetweenThreeDay(orderResult.getStartTime()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        mTimeTv.setText("未知时间");
                    }
                }
            } else {
                mTimeTv.setText(DateUtil.getBetweenThreeDay("" + orderResult.getExpectTime()));
            }

            //服务价格
            mPriceTv.setText(orderResult.getShowPriceStr().trim());

            //分类类型(服务分类)
            mClassTypeTv.setVisibility(baseItem.isCheck() ? View.VISIBLE : View.INVISIBLE);
            // The tag is made INVISIBLE rather than GONE when isCheck is false, so its space stays
            // in the layout; its text is set either way.
            mClassTypeTv.setText(orderResult.getProName());

            // Cancelling first stops a timer started for a previous row from still writing into
            // these reused views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            //需求倒计时是否显示
            if (orderResult.getItemTimeType() == 1){
                intervaTime.setVisibility(View.VISIBLE);
                tipTime.setVisibility(View.VISIBLE);

                // getMilliseconds() is multiplied by 1000 for the timer, so it is taken as a count
                // of seconds, and the timer ticks once a second. Zero or a negative value shows
                // the ended state right away.
                if (orderResult.getMilliseconds() > 0){
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = new CountDownTimer(orderResult.getMilliseconds()*1000,1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            StringBuilder smin = new StringBuilder();
                            StringBuilder ssec = new StringBuilder();

                            // Splits the remaining time into days, hours, minutes and seconds, but
                            // only minutes and seconds are shown, each padded to two digits and
                            // joined by a full-width colon. For example, 125000 ms left gives 0
                            // days, 0 hours, 2 minutes and 5 seconds, shown as "02：05".
                            long day = millisUntilFinished/ (1000*60*60*24);
                            long hour = (millisUntilFinished - day*(1000*60*60*24))/(1000*60*60);
                            long minue = (millisUntilFinished - day*(1000*60*60*24) - hour*(1000*60*60))/(1000*60);
                            long second = (millisUntilFinished-day*(1000*60*60*24)- hour*(1000*60*60)- minue*(1000*60))/1000;
                            String min = String.valueOf(minue);
                            String sec = String.valueOf(second);
                            if (minue >= 0 && minue <=9){
                                smin.append("0"+min);
                            }else {
                                smin.append(min);
                            }
                            if (second >= 0 && second <= 9){
                                ssec.append("0"+sec);
                            }else {
                                ssec.append(sec);
                            }
                            intervaTime.setText(smin+"："+ssec);
                        }

                        // Shows "已结束" and hides the tip label, the same end state as a
                        // non-positive duration.
                        @Override
                        public void onFinish() {
                            intervaTime.setText("已结束");
                            tipTime.setVisibility(View.GONE);
                        }
                    };
                    countDownTimer.start();
                } else {
                    intervaTime.setText("已结束");
                    tipTime.setVisibility(View.GONE);
                }

            } else {
                // Rows without a countdown hide both countdown views, and the whole time block is
                // shown only when isCheck is true.
                timeLl.setVisibility(baseItem.isCheck()?View.VISIBLE:View.GONE);
                intervaTime.setVisibility(View.GONE);
                tipTime.setVisibility(View.GONE);
            }
        }
    }
}
