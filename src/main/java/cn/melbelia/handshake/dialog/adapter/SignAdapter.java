/*
 * Fills one calendar cell per Date with its day of month, then styles it by one of three cases. A
 * day outside the month of currentCalendar is grey with no background. Today gets a round blue
 * background. Any other day is marked with an icon and orange text when its yyyy-MM-dd form equals
 * some AttendDto date string. newView builds a ViewHolder and stores it as the view's tag, and
 * holderView reads it back from that tag.
 */
package cn.melbelia.handshake.dialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.AttendDto;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignAdapter extends MBaseAdapter<Date> {

    /**
     * Shared by every instance and used only to compare today with the cell date at day precision.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Calendar currentCalendar;//当前月日历类
    /**
     * Scanned in full for each in-month cell that is not today.
     */
    private List<AttendDto> DailyList;


    public SignAdapter(Context mContext, List<Date> mList, Calendar currentCalendar, List<AttendDto> DailyList) {
        super(mContext, mList, R.layout.item_sing);
        this.currentCalendar = currentCalendar;
        this.DailyList = DailyList;
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
    }

    @Override
    protected void holderView(View convertView, Date itemObject, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        Date datePosition = itemObject;
        holder.tvDate.setText(String.valueOf(datePosition.getDate()));
        Date currentDate = currentCalendar.getTime();

        //需要显示的月份不一致时
        if (datePosition.getMonth() != currentDate.getMonth()) {
            holder.tvDate.setTextColor(Color.parseColor("#b6b6b6"));
            // The background is cleared because a recycled view may still carry a blue or icon
            // background from an earlier cell.
            holder.tvDate.setBackground(null);
            return;
        } else {
            Date nowDate = new Date();//当前日期
            //当前显示的日是否等于系统时间
            String now_yyy_MM_dd = sdf.format(nowDate);
            String position_yyy_MM_dd = sdf.format(datePosition);
            // Today takes the blue branch below even if it is signed, so the sign icon never
            // appears on today's cell.
            if (!now_yyy_MM_dd.equals(position_yyy_MM_dd)) {
                boolean isSigned = false;
                for (int i = 0; i < DailyList.size(); i++) {
                    // The loop stops at the first match, and an empty DailyList leaves the day
                    // unsigned.
                    if (DateUtil.parseToString(itemObject.getTime(), "yyyy-MM-dd").equals(DailyList.get(i).getDateString())) {
                        isSigned = true;
                        break;
                    }
                }

                if (isSigned) {
                    holder.tvDate.setBackgroundResource(R.mipmap.icon_tag);
                    holder.tvDate.setTextColor(Color.parseColor("#ffb668"));
                } else {
                    holder.tvDate.setBackground(null);
                    holder.tvDate.setTextColor(Color.parseColor("#252a2e"));
                }
            } else {
                holder.tvDate.setTextColor(Color.parseColor("#252a2e"));
                holder.tvDate.setBackgroundResource(R.drawable.shape_round_blue);
            }
        }
    }

    /**
     * Holds the cell's TextView. ButterKnife.bind fills tvDate through the generated binder, which
     * assigns the field directly, so the field must stay non-private.
     */
    class ViewHolder {
        @Bind(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
