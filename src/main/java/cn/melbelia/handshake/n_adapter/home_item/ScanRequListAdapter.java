/*
 * Binds order rows, whose data is an NIndexOrderParam, into a single requirement layout and fills
 * in the avatar, texts, distance, time, price and a live countdown. addAllDates fills the list,
 * and onBindViewHolder sets each row and its click listener. Countdown timers belong to the holder
 * that shows them. A holder's timer is cancelled when the holder is bound again or recycled, and
 * every started timer is also kept in countDownMap so that cancelAllTimers can stop them together.
 * Clicks go to the listener set with setmOrderItemsClickListener.
 */
package cn.melbelia.handshake.n_adapter.home_item;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NIndexOrderParam;

import com.library.utils.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ScanRequListAdapter extends RecyclerView.Adapter<ScanRequListAdapter.RecommendItemHolder> {

    private Context mContext;
    private List<BaseItem> mItemList;

    private OnOrderItemsClickListener mOrderItemsClickListener;

    public void setmOrderItemsClickListener(OnOrderItemsClickListener mOrderItemsClickListener) {
        this.mOrderItemsClickListener = mOrderItemsClickListener;
    }

    /**
     * countDownMap is created here, so cancelAllTimers and onBindViewHolder can always rely on
     * having a map.
     */
    public ScanRequListAdapter(Context context) {
        this.mContext = context;
        this.mItemList = new ArrayList<>();
        countDownMap = new SparseArray<>();
    }

    /**
     * Clearing redraws the whole list, while appending reports only the new range from the old
     * size: 4 kept rows plus 2 new ones report 2 rows inserted at position 4.
     */
    public void addAllDates(List<BaseItem> list, boolean isClear) {
        if (isClear) {
            mItemList.clear();
        }
        int position = mItemList.size();
        mItemList.addAll(list);
        if (isClear) {
            this.notifyDataSetChanged();
        } else {
            this.notifyItemRangeInserted(position, list.size());
        }
    }

    @Override
    public RecommendItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RecommendItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_requirement_1_1_7, viewGroup, false));
    }

    /**
     * Timers are keyed by the hash code of a holder's countdown TextView, so binding the same
     * holder again stores under the same key and replaces the older entry.
     */
    private SparseArray<CountDownTimer> countDownMap;


    @Override
    public void onBindViewHolder(RecommendItemHolder recommendItemHolder, int position) {
        BaseItem item = mItemList.get(position);
        // Rows with no data return here without setting any view or click listener.
        if (item.getDate() == null) {
            return;
        }
        // Every item's data must be an NIndexOrderParam; any other type fails this cast with a
        // ClassCastException.
        final NIndexOrderParam orderResult = (NIndexOrderParam) item.getDate();

        // An empty avatar path falls back to the bundled default image; otherwise the remote image
        // is resized to 100 by 100 pixels.
        if (TextUtils.isEmpty(orderResult.getAvatar())) {
            Picasso.with(mContext).load(R.drawable.ease_default_avatar).into(recommendItemHolder.mAvatarIv);
        } else {
            Picasso.with(mContext).load(orderResult.getAvatar()).resize(100, 100).into(recommendItemHolder.mAvatarIv);
        }
        // Concatenating with an empty string shows a null value as the text null instead of
        // throwing.
        recommendItemHolder.mNickNameTv.setText("" + orderResult.getNickName());

        // Distances of 1 and above are shown in kilometres, while smaller ones are multiplied by
        // 1000 and shown in metres: 2.5 gives 2.5 km and 0.5 gives 500.0 m.
        float distance = (float) orderResult.getDistance();
        if (distance >= 1) {
            recommendItemHolder.mDistanceTv.setText(distance + " km");
        } else {
            recommendItemHolder.mDistanceTv.setText(distance * 1000 + " m");
        }
        recommendItemHolder.mTitleTv.setText("" + orderResult.getTitle());
        if (orderResult.getIsJoin() == 1) {
            recommendItemHolder.mIsJoin.setVisibility(View.VISIBLE);
        } else {
            recommendItemHolder.mIsJoin.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(orderResult.getDescript())) {
            recommendItemHolder.mContentTv.setVisibility(View.GONE);
        } else {
            recommendItemHolder.mContentTv.setVisibility(View.VISIBLE);
            recommendItemHolder.mContentTv.setText("" + orderResult.getDescript());
        }
        recommendItemHolder.mLocationTv.setText("" + orderResult.getItemSimpleAddress());
        // An expect time of 0 means the start time string is used instead; an empty start time, or
        // one that makes the formatter throw, shows the fixed fallback text.
        if (orderResult.getExpectTime() == 0) {
            if (TextUtils.isEmpty(orderResult.getStartTime())) {
                recommendItemHolder.mTimeTv.setText("未知时间");
            } else {
                try {
                    recommendItemHolder.mTimeTv.setText(DateUtil.getBetweenThreeDay(orderResult.getStartTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                    recommendItemHolder.mTimeTv.setText("未知时间");
                }
            }
        } else {
            // A non-zero expect time goes to the same formatter as its decimal string.
            recommendItemHolder.mTimeTv.setText(DateUtil.getBetweenThreeDay("" + orderResult.getExpectTime()));
        }
        recommendItemHolder.mPriceTv.setText(orderResult.getShowPriceStr().trim());

        // INVISIBLE keeps the label's space in the row, which GONE would not.
        recommendItemHolder.mClassTypeTv.setVisibility(item.isCheck() ? View.VISIBLE : View.INVISIBLE);


        recommendItemHolder.mClassTypeTv.setText(orderResult.getProName());
        // Item time type 1 shows the countdown; any other value hides it and shows the time row
        // only for checked items.
        if (orderResult.getItemTimeType() == 1) {
            recommendItemHolder.intervaTime.setVisibility(View.VISIBLE);
            recommendItemHolder.tipTime.setVisibility(View.VISIBLE);
            // A reused holder may still carry a running timer from its earlier row, and that timer
            // would keep writing into this row's text.
            if (recommendItemHolder.countDownTimer != null) {
                recommendItemHolder.countDownTimer.cancel();
            }
            if (orderResult.getMilliseconds() > 0) {
                // The value is multiplied by 1000 to give the timer length in milliseconds, and
                // the timer ticks once a second, so 90 gives a 90000 ms countdown.
                recommendItemHolder.countDownTimer = new CountDownTimer(orderResult.getMilliseconds() * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {

                        StringBuilder smin = new StringBuilder();
                        StringBuilder ssec = new StringBuilder();

                        // The remaining milliseconds are split into days, hours, minutes and
                        // seconds, but only minutes and seconds are shown, each padded to two
                        // digits: 125000 ms gives minute 2 and second 5, shown as 02 and 05 around
                        // the colon.
                        long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                        long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                        long minue = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                        long second = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minue * (60 * 1000)) / 1000;

                        String min = String.valueOf(minue);
                        String sec = String.valueOf(second);
                        if (minue < 0 || minue > 9) {
                            smin.append(min);
                        } else {
                            smin.append("0" + min);
                        }

                        if (second < 0 || second > 9) {
                            ssec.append(sec);
                        } else {
                            ssec.append("0" + sec);
                        }
                        recommendItemHolder.intervaTime.setText(smin + "：" + ssec);
                    }

                    // When time runs out, the fixed end text replaces the countdown and the tip is
                    // hidden, which is the same state the else branch below sets for a
                    // non-positive value.
                    public void onFinish() {
                        recommendItemHolder.intervaTime.setText("已结束");
                        recommendItemHolder.tipTime.setVisibility(View.GONE);
                    }
                };

                recommendItemHolder.countDownTimer.start();
                // Storing the timer here lets cancelAllTimers reach the timers of holders that are
                // never recycled.
                countDownMap.put(recommendItemHolder.intervaTime.hashCode(), recommendItemHolder.countDownTimer);
            } else {
                recommendItemHolder.intervaTime.setText("已结束");
                recommendItemHolder.tipTime.setVisibility(View.GONE);
            }

        } else {
            recommendItemHolder.timeLl.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
            recommendItemHolder.intervaTime.setVisibility(View.GONE);
            recommendItemHolder.tipTime.setVisibility(View.GONE);
        }


        // A new listener is set on each bind and captures this row's item, so a reused holder
        // reports the item it currently shows.
        recommendItemHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderItemsClickListener != null) {
                    mOrderItemsClickListener.onClick(item);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(RecommendItemHolder holder) {
        super.onViewRecycled(holder);
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        return this.mItemList.size();
    }

    /**
     * Cancels each timer in the map, whether or not its holder is still bound; no entries are
     * removed.
     */
    public void cancelAllTimers() {
        if (countDownMap != null) {
            int length = countDownMap.size();
            for (int i = 0; i < length; i++) {
                CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
                if (cdt != null) {
                    cdt.cancel();
                }
            }
        }
    }

    /**
     * Looks up every row view once when the holder is created, and countDownTimer is the timer
     * currently writing into intervaTime.
     */
    public class RecommendItemHolder extends RecyclerView.ViewHolder {

        public View mItemView;
        public RoundedImageView mAvatarIv;
        public TextView mNickNameTv;
        public TextView mDistanceTv;
        public TextView mTitleTv;
        public TextView mContentTv;
        public TextView mLocationTv;
        public TextView mTimeTv;
        public TextView mPriceTv;
        public TextView mClassTypeTv;
        public TextView intervaTime;
        public TextView tipTime;
        public LinearLayout timeLl;
        public TextView mIsJoin;
        public CountDownTimer countDownTimer;


        public RecommendItemHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            this.mAvatarIv = (RoundedImageView) itemView.findViewById(R.id.item_order_avatar_iv);
            this.mNickNameTv = (TextView) itemView.findViewById(R.id.item_order_nickname_tv);
            this.mClassTypeTv = (TextView) itemView.findViewById(R.id.item_order_type_tv);
            tipTime = (TextView) itemView.findViewById(R.id.item_order_tip_time_tv);
            this.intervaTime = (TextView) itemView.findViewById(R.id.item_order_interva_time_tv);
            timeLl = (LinearLayout) itemView.findViewById(R.id.item_order_time_ll);
            this.mTitleTv = (TextView) itemView.findViewById(R.id.item_order_title_tv);
            this.mPriceTv = (TextView) itemView.findViewById(R.id.item_order_price_tv);
            this.mContentTv = (TextView) itemView.findViewById(R.id.item_order_content_tv);
            this.mLocationTv = (TextView) itemView.findViewById(R.id.item_order_position_tv);
            this.mDistanceTv = (TextView) itemView.findViewById(R.id.item_order_distance_tv);
            this.mTimeTv = (TextView) itemView.findViewById(R.id.item_order_time_tv);
            this.mIsJoin = (TextView) itemView.findViewById(R.id.item_order_isapply_tv);

        }
    }


    public interface OnOrderItemsClickListener {
        void onClick(BaseItem item);
    }
}
